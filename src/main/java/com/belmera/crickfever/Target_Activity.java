/*
 * Sets up the chase for a match. From the overs count sent by Select_Overs it draws a random
 * computer score and shows it with the overs and a target one run higher. It then passes the
 * score, overs and name on to T20MainGame. Only the values 5, 10 and 20 have a branch. Back
 * returns to Select_Overs carrying the name, so the name survives a change of overs.
 */
package com.belmera.crickfever;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class Target_Activity extends Activity {
	ImageButton ok;
	int over;
	int target;
	int randomscore;
	TextView overs, randomtarget, cpuscored;
	Random random;
	String name;
	AdClass ad = new AdClass();
	TextView menu;
	RelativeLayout touch;
	LinearLayout group;
	LinearLayout rate;
	LinearLayout moreapp;
	LinearLayout layout;
	LinearLayout strip1;
	LinearLayout layout1;
	LinearLayout strip2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ad.StartAppAds(Target_Activity.this);
		setContentView(R.layout.target_activity);

		layout = findViewById(R.id.RevMobAd);
		strip1 = ad.layout_strip(Target_Activity.this);
		layout.addView(strip1);
		ad.AdMobBanner1(Target_Activity.this);

		randomtarget = findViewById(R.id.randomtarget);
		overs = findViewById(R.id.overs);
		cpuscored = findViewById(R.id.cpuscore);
		ok = findViewById(R.id.ok);
		random = new Random();

		// The name is read only when an "overs" extra is present. Without it, over stays 0 and
		// name stays null.
		if (getIntent().hasExtra("overs")) {
			Bundle b = getIntent().getExtras();
			over = b.getInt("overs");
			name = b.getString("name");
		}
		// nextInt(20) returns 0 to 19, so the score falls in 40 to 59. For example, 7 gives a
		// score of 47 and a target of 48.
		if (over == 5) {
			overs.setText("5");
			randomscore = random.nextInt(20) + 40;
			cpuscored.setText(Integer.toString(randomscore));
			target = randomscore + 1;
			randomtarget.setText(Integer.toString(target));
		}
		if (over == 10) {
			overs.setText("10");
			// nextInt(50) returns 0 to 49, giving scores from 70 to 119.
			randomscore = random.nextInt(50) + 70;
			cpuscored.setText(Integer.toString(randomscore));
			target = randomscore + 1;
			randomtarget.setText(Integer.toString(target));
		}
		if (over == 20) {
			overs.setText("20");
			// nextInt(70) returns 0 to 69, giving scores from 130 to 199.
			randomscore = random.nextInt(70) + 130;
			cpuscored.setText(Integer.toString(randomscore));
			target = randomscore + 1;
			randomtarget.setText(Integer.toString(target));
		}
	}

	/**
	 * If no overs branch ran, randomscore is still 0, and 0 is what gets sent.
	 */
	public void ok(View v) {

		Intent i = new Intent(Target_Activity.this, T20MainGame.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The "target" extra carries randomscore, the computer's score, not the target shown (score + 1).
		i.putExtra("target", randomscore);
		// T20MainGame receives the overs under the key "over", while this screen read them from
		// "overs".
		i.putExtra("over", over);
		i.putExtra("name", name);
		startActivity(i);
		finish();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), Select_Overs.class).putExtra("name", name)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}

}
