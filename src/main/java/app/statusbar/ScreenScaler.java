/*
 * Scales sizes designed for a 760 by 1280 pixel reference screen to the actual display, which is
 * measured once at construction. Each method multiplies by the ratio of real to reference size on
 * one axis. scaleHeightBelowStatusBar first subtracts the status-bar height from the screen
 * height.
 */
package app.statusbar;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

public class ScreenScaler
{
	public Context context;
	
	public float screenHeight, screenWidth;
	//Resolution 760*1280
	final float sHeight = 1280;
	final float sWidth = 760;
	
	public ScreenScaler(Context con, Activity activity)
	{
		context = con;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;	
	}
	
	public int scaleHeight( float origin )
	{
		// E.g. on a screen 1920 pixels high, 100 becomes 1920/1280*100 = 150.
		return (int) ((screenHeight / sHeight) * origin);
	}
	
	public int scaleWidth( float origin )
	{
		return (int) ((screenWidth / sWidth) * origin);
	}

	public int scaleWidthByBase( float origin )
	{
		origin=origin*100/sWidth;
		return (int) (((screenWidth*origin)/100));
	}
	
	public int scaleHeightBelowStatusBar( float origin )
	{
		int statusBarHeight = 0;
		
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// The resource id is 0 when the system dimension is missing, which leaves the full screen
		// height.
		if (resourceId > 0)
		{
		    statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		}
		
		float height = ( screenHeight -  statusBarHeight);
		
		float ratio = origin*100/sHeight;
		
		return (int) (((height * ratio)/100));
		
	}
	
	public void applyLayout( View view, int l, int t, int r, int b, int height, int width)
	{
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) view.getLayoutParams();
		param.width = height;
		// The height is the width argument less 5%, so 200 becomes 190.
		param.height = (int) (width - width*0.05f);
		param.setMargins(l, t, r, b);
		view.setLayoutParams(param);
		
		
	}
	
	
}
