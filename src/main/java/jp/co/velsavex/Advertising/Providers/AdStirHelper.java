/*
 * Keeps one AdstirView, built by doOnCreate from the AdStir_MediaCode resource, and returns it
 * aligned to the bottom centre. doOnPause and doOnDestroy both pass the activity to
 * AdstirTerminate.init.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;

import com.ad_stir.AdstirTerminate;
import com.ad_stir.AdstirView;

import jp.co.velsavex.BakuFu.R;

public class AdStirHelper
{
	private static String TAG = "AdStirHelper";
	private static AdstirView adstirView;
	
	public static void doOnCreate(Activity activity)
	{
		Log.v( TAG, "doOnCreate() :: Initializing AdStir... ID ='"+activity.getResources().getString(R.string.AdStir_MediaCode)+"'" );
		
		adstirView = new AdstirView(activity, activity.getResources().getString(R.string.AdStir_MediaCode), 1);
	}
	
	/**
	 * Gravity is set again each time the view is fetched; this throws NullPointerException if
	 * doOnCreate has not run.
	 */
	public static AdstirView getView()
	{
		adstirView.setGravity(Gravity.BOTTOM|Gravity.CENTER);
		return adstirView;
	}

    public static void doOnDestroy( Activity activity )
    {      
		AdstirTerminate.init(activity);
    }
	
	public static void doOnPause(Activity activity)
	{
		AdstirTerminate.init(activity);
	}

}
