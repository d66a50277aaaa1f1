/*
 * Collects the player's name and hands it to overs selection, while a banner strip sits in the
 * AdMobAd container. Moving forward or back starts the neighbouring screen and finishes this one,
 * so this screen is never left beneath the next one on the back stack.
 */
package com.belmera.crickfever;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Input_PlayerName extends Activity {

	ImageButton ok;
	EditText etname;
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
	LinearLayout strip11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ad.StartAppAds(Input_PlayerName.this);
		setContentView(R.layout.input_playername);

		layout = findViewById(R.id.AdMobAd);
		strip1 = ad.layout_strip(Input_PlayerName.this);
		layout.addView(strip1);
		ad.AdMobBanner(Input_PlayerName.this);
		ok = findViewById(R.id.ok);
		etname = findViewById(R.id.name);
	}

	public void ok(View v) {
		// The input is trimmed, so a blank field yields an empty string, not null, and that string
		// is sent on.
		name = etname.getText().toString().trim();
		Intent i = new Intent(Input_PlayerName.this, Select_Overs.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("name", name);
		startActivity(i);
		finish();
		// The full-page ad is requested only after the next screen has been started and this one
		// finished.
		ad.StartAppFullPage(Input_PlayerName.this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back leads to tournament selection, the screen that opened this one, since that screen
		// finished itself.
		startActivity(new Intent(getApplicationContext(),

		Select_Tournament.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}
}
