/*
 * Keeps a time view and a date view showing the current clock, rewriting both on each minute-tick
 * broadcast. The views are passed in at construction, and both must be non-null for anything to be
 * written. Nothing is shown until the first tick arrives.
 */
package app.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClockReceiver extends BroadcastReceiver {
   public TextView timeView, dateView;

    public ClockReceiver(TextView timeView, TextView dateView){
        super();
        this.timeView = timeView;
        this.dateView = dateView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
            if (timeView != null && dateView != null) {
                SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
                timeView.setText(timeformat.format(Calendar.getInstance().getTime()));

                SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM");
                String date = dayFormat.format(new Date());
                SimpleDateFormat day = new SimpleDateFormat("EEE");
                // Day name, then day and month, e.g. "Mon, 05 Mar" in an English locale.
                dateView.setText(day.format(Calendar.getInstance().getTime()) + ", " + date);
            }
        }
    }
}
