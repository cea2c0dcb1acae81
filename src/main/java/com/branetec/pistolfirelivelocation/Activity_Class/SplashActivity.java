package com.branetec.pistolfirelivelocation.Activity_Class;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.branetec.pistolfirelivelocation.R;

import app.activity.SplashInitCallback;

/**
 * Launcher screen. SplashInitCallback sets up the ads and opens the home screen when online.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The layout is set first, so it is in place before SplashInitCallback runs.
        // onResult(true) starts that callback at once.
        new SplashInitCallback(this).onResult(true);
    }
}
