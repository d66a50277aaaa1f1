/*
 * Shows the how-to-play layout locked to landscape. Back reopens Start, which finished itself on
 * the way here, and then closes this screen.
 */
package com.belmera.crickfever;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

public class Help_Activity extends Activity {

	AdClass ad = new AdClass();
	LinearLayout layout;
	LinearLayout strip1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.help_activity);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed already starts finishing this activity. Start has to be launched
		// explicitly because it is no longer on the back stack.
		startActivity(new Intent(getApplicationContext(), Start.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}
}
