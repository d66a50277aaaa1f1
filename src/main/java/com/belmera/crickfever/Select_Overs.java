/*
 * Lets the player pick a match length and starts Target_Activity with an overs count and the name
 * received from Input_PlayerName. The three handlers differ only in the overs value they send, and
 * each finishes this screen.
 */
package com.belmera.crickfever;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Select_Overs extends Activity {
	String name;
	AdClass ad = new AdClass();
	TextView menu;
	RelativeLayout touch;
	LinearLayout group;
	LinearLayout rate;
	LinearLayout moreapp;
	LinearLayout layout;
	LinearLayout strip1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ad.StartAppAds(Select_Overs.this);
		setContentView(R.layout.select_over);
		layout = findViewById(R.id.AdMobAd);
		strip1 = ad.layout_strip(Select_Overs.this);
		layout.addView(strip1);
		ad.AdMobBanner1(Select_Overs.this);
		// name stays null when the extra is absent. The null is forwarded unchanged.
		if (getIntent().hasExtra("name")) {
			name = getIntent().getExtras().getString("name");
		}
	}

	/**
	 * Sends 5, which Target_Activity turns into a computer score from 40 to 59.
	 */
	public void overs5(View v) {
		Intent intent = new Intent(Select_Overs.this, Target_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("name", name);
		intent.putExtra("overs", 5);
		startActivity(intent);
		finish();
	}

	/**
	 * Sends 10, which Target_Activity turns into a computer score from 70 to 119.
	 */
	public void overs10(View v) {
		Intent intent = new Intent(Select_Overs.this, Target_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("overs", 10);
		intent.putExtra("name", name);
		startActivity(intent);
		finish();
	}

	public void overs15(View v) {
		Intent intent = new Intent(Select_Overs.this, Target_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// This handler sends 20, the value checked by Target_Activity's 20-over branch. A value
		// other than 5, 10 or 20 would match no branch there.
		intent.putExtra("overs", 20);
		intent.putExtra("name", name);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back starts Input_PlayerName with no extras, so the name typed earlier is not restored
		// there.
		startActivity(new Intent(getApplicationContext(),

		Input_PlayerName.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}
}
