/*
 * Shows the end screen reached from Start's Back, with buttons to return to Start or just close
 * this screen. When AppStatus reports a connection, the with_internet panel gets an app-wall
 * strip; otherwise the without_internet panel is shown instead. On creation it also asks once for
 * a rating. The "RATEME" flag in default shared preferences starts true, and either dialog button
 * sets it false, so the dialog does not reappear after any answer. The two home buttons both
 * reopen Start, and the two exit buttons both just finish this screen.
 */
package com.belmera.crickfever;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import mobmatrix.justinappwall.mmsdk.moreapps.NewCategoryMoreApps;

public class Exit1 extends Activity {

	AdClass ads = new AdClass();
	LinearLayout strip_ad;
	LinearLayout layout_ad;
	Dialog dialog;
	SharedPreferences pref;
	boolean isfirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ads.StartAppAds(Exit1.this);
		setContentView(R.layout.exit1);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		/*-----------------------FOR AD COUNT-----------------------*/
		ads.sharedPreferenceReturning(Exit1.this, "onetime");
		/*-----------------------FOR AD COUNT-----------------------*/
		/*-----------------------FOR RATE US AT FIRST TIME-----------------------*/
		isfirst = pref.getBoolean("RATEME", true);
		// A missing key reads as true, so on a fresh install the dialog appears on the first
		// visit.
		if (isfirst) {
			customDialog();
		}
		/*-----------------------FOR RATE US AT FIRST TIME-----------------------*/
		if (AppStatus.getInstance(Exit1.this).isOnline()) {
			// INVISIBLE, not GONE, so the hidden panel keeps its layout space in both branches.
			findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
			findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);
			NewCategoryMoreApps newcategoryMoreApps = new NewCategoryMoreApps();
			newcategoryMoreApps.MoreAppWall(Exit1.this, "SSI");
			layout_ad = findViewById(R.id.recyclerView_layout);
			// The strip built by the app wall goes into the recyclerView_layout container. Offline
			// this whole step is skipped.
			strip_ad = newcategoryMoreApps.layout_recycle(Exit1.this);
			layout_ad.addView(strip_ad);

		} else {
			findViewById(R.id.with_internet).setVisibility(View.INVISIBLE);
			findViewById(R.id.without_internet).setVisibility(View.VISIBLE);

		}

		findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// CLEAR_TOP with SINGLE_TOP reuses a Start instance already on the back stack and
				// clears what lies above it, instead of stacking a new copy. finish then removes
				// this screen.
				Intent i = new Intent(getApplicationContext(), Start.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				finish();
			}
		});
		findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only this activity is finished. No other screen is started.
				finish();
			}
		});

		findViewById(R.id.home1).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						
						Intent i = new Intent(getApplicationContext(), Start.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(i);
						finish();

					}

				});

		findViewById(R.id.exit1).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						finish();
					}
				});

	}

	public void customDialog() {
		dialog = new Dialog(this,
				android.R.style.Theme_NoTitleBar_Fullscreen);
		// requestFeature has to come before setContentView on the dialog, because Android throws
		// if a window feature is requested after content is added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets the dialogbox1 layout draw its own shape over the
		// activity.
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialogbox1);

		dialog.findViewById(R.id.NO_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// commit writes synchronously, so the flag is stored before the dialog
						// closes.
						SharedPreferences.Editor edit = pref.edit();
						edit.putBoolean("RATEME", false);
						edit.commit();
						dialog.dismiss();
					}
				});

		dialog.findViewById(R.id.YES_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The rating action runs first, then the flag is cleared exactly as for
						// the NO button.
						ads.rateMe(Exit1.this);
						SharedPreferences.Editor edit = pref.edit();
						edit.putBoolean("RATEME", false);
						edit.commit();
						dialog.dismiss();
					}
				});

		// Not cancelable, so Back and outside touches can't close it. Only the two buttons dismiss
		// it, and both clear the flag.
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// Back is disabled on the exit screen
	}
}
