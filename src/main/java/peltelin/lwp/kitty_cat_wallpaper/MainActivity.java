/*
 * Launcher screen with three buttons: open the system live wallpaper chooser, open the settings
 * screen, or search Google Play. Each one finishes this activity once its activity has started.
 * onCreate sends an analytics start event and loads an ad, and the ad object then receives the
 * pause, resume and back-press callbacks.
 */
package peltelin.lwp.kitty_cat_wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.startapp.android.publish.StartAppAd;

import utils.AppRater;
import utils.Utils;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Created in onCreate; the lifecycle methods below assume it is already set.
	 */
	private StartAppAd startAppAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setDisplayElements();
		
		EasyTracker.getInstance().setContext(this);
		EasyTracker.getInstance().activityStart(this);

        EasyTracker.getTracker().sendEvent(getPackageName(), "Start", "start", null);          
        
		startAppAd = new StartAppAd(this);
		startAppAd.loadAd();
        
        
        AppRater.app_launched(this);
	}
	
	private void setDisplayElements() {
		findViewById(R.id.goToSettings).setOnClickListener(this);
		findViewById(R.id.setAsWallpaper).setOnClickListener(this);
		findViewById(R.id.goToGooglePlay).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setAsWallpaper:
				// The toast names the wallpaper so the user knows which entry to pick in the
				// chooser.
				Utils.showToast(getApplicationContext(), "Select \"" + getString(R.string.app_name_wallpaper) + "\"", Toast.LENGTH_LONG);
				try {
					Intent intent = new Intent();
					// If the chooser cannot be started, any exception keeps this screen open and
					// shows a toast instead.
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					startActivity(intent);
					finish();
				} catch(Exception e) {
					Utils.showToast(getApplicationContext(), "Oh! Sorry, I can not find default Wallpaper Chooser. Please, Do it manually :(", Toast.LENGTH_LONG);

				}
				
				break;
			case R.id.goToSettings:
				Intent intent = new Intent(MainActivity.this, LiveWallpaperSettings.class);
				
				startActivity(intent);
				// Settings opens in the same task, and this screen closes behind it.
				finish();
				break;
				
			case R.id.goToGooglePlay:
				
				Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Studio"));
				intentMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Without a store app, startActivity throws; a toast tells so and this screen stays.
				try {
				startActivity(intentMarket);
				finish();
				} catch(ActivityNotFoundException e) {
					Utils.showToast(getApplicationContext(), "Oh! Sorry, I can not find Google Play :(", Toast.LENGTH_LONG);
				}
				
				break;

			default:
				break;
		}
		
		
	}
	@Override
	protected void onPause() {
		super.onPause();
	    
		// The ad follows this activity's pause and resume through the forwarded calls.
		this.startAppAd.onPause();

	}
	
	@Override
	protected void onResume() {
	    super.onResume();

	    this.startAppAd.onResume();
	}
	
	@Override
	public void onBackPressed() {
	    // The ad sees the back press before the default handling closes the activity.
	    this.startAppAd.onBackPressed();
	    super.onBackPressed();
	}
}
