package com.belmera.crickfever;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the splash image full screen for three seconds, then opens Start.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ImageView splash_image = new ImageView(this);
		splash_image.setImageResource(R.drawable.splash);
		splash_image.setScaleType(ImageView.ScaleType.FIT_XY);
		// Replaces the layout set above, so only the stretched image is shown.
		setContentView(splash_image);
		// Sleeps off the UI thread so the splash can draw during the wait.
		Thread logoTimer = new Thread() {
			public void run() {
				try {
					// show the splash for three seconds
					sleep(3000);
					Intent menuIntent = new Intent(getApplicationContext(),Start.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// Back during the wait has already finished the splash, and then Start stays closed.
					if (!isFinishing()) startActivity(menuIntent);
					finish();
				} catch (Exception e) {
				} finally {
					// Runs even if the sleep is interrupted, so the splash never stays open. A
					// second finish() has no further effect.
					finish();
				}
			}
		};
		logoTimer.start();
	}

}
