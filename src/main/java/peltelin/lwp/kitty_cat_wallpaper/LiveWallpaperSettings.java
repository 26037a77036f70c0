/*
 * Preference screen for the wallpaper. It shows the xml/preferences entries stored in the
 * G.PREFERENCES file and sets G.preferencesChanged on every change, so the wallpaper service
 * reloads on its next resume. The rate, top and banner entries open Google Play pages, with a
 * toast when no store app handles them. It also sends start and time-on-screen analytics events,
 * and keeps one interstitial ad that is loaded in onCreate and shown from onStop.
 */
package peltelin.lwp.kitty_cat_wallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.startapp.android.publish.StartAppAd;

import utils.AppRater;
import utils.G;
import utils.Utils;

public class LiveWallpaperSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

	/**
	 * Set in onStart and read in onStop to report time on screen in milliseconds.
	 */
	private long startedTime;
	/**
	 * Static, so showAd can reach it; created by initStartAppAd and dropped in onDestroy so it
	 * never holds a destroyed screen.
	 */
	private static StartAppAd startAppAd;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Must come before addPreferencesFromResource, so the entries read and write the same file
        // the wallpaper service opens.
        getPreferenceManager().setSharedPreferencesName(G.PREFERENCES);
        
        
        // The preferences layout is looked up by name at run time rather than through a generated
        // R field.
        int liveWallpaperSettings = Utils.getResourceIdByName(this, "xml/preferences", getPackageName());
        addPreferencesFromResource(liveWallpaperSettings);
        
        
        // Registered here and removed in onDestroy, so changes are flagged only while this screen
        // exists.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        //Set On Click Listener
        
        //buttons
        findPreference("rateButton").setOnPreferenceClickListener(this);
        findPreference("topButton").setOnPreferenceClickListener(this);
        
        //banners
        findPreference("banner1").setOnPreferenceClickListener(this);
        findPreference("banner2").setOnPreferenceClickListener(this);
        
        EasyTracker.getInstance().setContext(this);
       
		initStartAppAd();
		
        AppRater.app_launched(this);
	}

	@Override
	protected void onStart() {
		EasyTracker.getInstance().activityStart(this);

        EasyTracker.getTracker().sendEvent(getPackageName(), "Start", "start", null);          
		startedTime = System.currentTimeMillis();
		
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Timing is sent before activityStop, while the tracker session is still open.
		EasyTracker.getTracker().sendTiming("timing", System.currentTimeMillis() - startedTime, "usageLiveWallapperPreference", "total");

		
		EasyTracker.getInstance().activityStop(this);

		//show ad
		runOnUiThread(new Runnable() {
			@Override
			public void run() { 
					Utils.p("show ad!");
					showAd();
				}
		});
		
		
		super.onStop();
	}
	@Override
	protected void onDestroy() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        // Clearing the static field lets the next onCreate build a fresh ad tied to the new
        // screen.
        startAppAd = null;

		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Any key sets the flag; the wallpaper service clears it after scheduling a reload.
		G.preferencesChanged = true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Log.d("debug", "prefer" + preference.getTitle());
		
        // The market: scheme needs a store app; without one, startActivity throws
        // ActivityNotFoundException and a toast is shown instead.
        try {
        if (preference.getKey().equals("rateButton")) {
  	       Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
  	       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  	     	startActivity(intent);
        } else if (preference.getKey().equals("topButton")) {

        	//open market
     	       Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Studio"));
     	       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     	     	startActivity(intent);
        } else if (preference.getKey().equals("banner1")) {
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.lwp.aquarium"));
 	       	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 	     	startActivity(intent);
        } else if (preference.getKey().equals("banner2")) {
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.lwp.nexus_live_wallpaper"));
 	       	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 	     	startActivity(intent);
        }
        } catch(ActivityNotFoundException e) {
        	Utils.showToast(getApplicationContext(), "Oh! Sorry, I can not find Google Play :(", Toast.LENGTH_LONG);
        }
    // Returning false leaves the default click handling in place.
    return false;
	}
	
	private void initStartAppAd() {
		// Only one ad object exists at a time; a second settings screen reuses it.
		if(startAppAd == null) {
			startAppAd = new StartAppAd(this);
			startAppAd.loadAd();
		}
		
	}
	/**
	 * Returns false when no ad object exists; otherwise returns the result of showAd and queues
	 * the next ad load.
	 */
	public static boolean showAd() {

		boolean show = false;
		 // show interstitial ad
		if(startAppAd != null) {
			show = startAppAd.showAd(); // show the ad
			startAppAd.loadAd(); // load the next ad
		} else
			Utils.p("ad not loaded");
		
		return show;
	}
}
