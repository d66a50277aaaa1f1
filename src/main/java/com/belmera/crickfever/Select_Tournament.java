/*
 * Offers three tournament choices: Outside_house, Friends and School. Each starts Input_PlayerName
 * and finishes this screen. The three listeners are identical and none passes the choice along, so
 * later screens can't tell which one was tapped. A banner strip is placed in the AdMobAd
 * container.
 */
package com.belmera.crickfever;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Select_Tournament extends Activity {
	AdClass ad = new AdClass();
	TextView menu;
	RelativeLayout touch;
	LinearLayout group;
	LinearLayout rate;
	LinearLayout moreapp;
	LinearLayout layout;
	LinearLayout strip1;

	LinearLayout strip_ad;
	LinearLayout layout_ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ad.StartAppAds(Select_Tournament.this);
		setContentView(R.layout.activity_select__tournament);

		layout = findViewById(R.id.AdMobAd);
		strip1 = ad.layout_strip(Select_Tournament.this);
		layout.addView(strip1);
		ad.AdMobBanner1(Select_Tournament.this);
		// CLEAR_TOP with SINGLE_TOP reuses an Input_PlayerName already on the back stack instead
		// of stacking a second one. finish keeps this screen off the stack.
		findViewById(R.id.Outside_house).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(),
								Input_PlayerName.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
						finish();
					}
				});
		findViewById(R.id.Friends).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(),
								Input_PlayerName.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
						finish();
					}
				});
		findViewById(R.id.School).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(),
								Input_PlayerName.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
						finish();
					}
				});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Start finished itself when it opened this screen, so Back has to launch it again.
		startActivity(new Intent(getApplicationContext(), Start.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();

	}
}
