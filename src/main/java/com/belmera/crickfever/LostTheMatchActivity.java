/*
 * Shows the lost-match screen with a banner and three actions. One opens the score board, one
 * shares an image with a store link, and retry returns to overs selection with the player's name.
 * On creation it also renders the splash drawable to JPEG bytes kept in the public field image.
 * Back reopens Start rather than any earlier screen.
 */
package com.belmera.crickfever;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LostTheMatchActivity extends Activity {
	String extStorageDirectory;
	FileOutputStream fo;
	private Bitmap bmImg;
	public byte[] image;

	AdClass ad = new AdClass();
	LinearLayout layout;
	LinearLayout strip1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.lostlayout);

		extStorageDirectory = Environment.getExternalStorageDirectory()
				.toString();
		// decodeResource yields a full bitmap. Quality 100 is JPEG's least lossy setting.
		bmImg = BitmapFactory.decodeResource(getResources(), R.drawable.splash);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bmImg.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		image = bos.toByteArray();
		layout = findViewById(R.id.AdMobAd);
		strip1 = ad.layout_strip(LostTheMatchActivity.this);
		layout.addView(strip1);
		ad.AdMobBanner1(LostTheMatchActivity.this);

	}

	public void ok(View v) {
		// The full-page ad is requested before the score board is opened and this screen finishes.
		ad.RevMobFullPageAd(this);
		Intent i = new Intent(LostTheMatchActivity.this, Score_Board.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
		finish();
	}

	public void share(View v) {
		// The shared picture is the site_icon drawable, not a capture of the match.
		Bitmap b = BitmapFactory.decodeResource(getResources(),
				R.drawable.site_icon);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		// Every share writes to the same fixed path in external storage. createNewFile returns
		// false when the file already exists, and FileOutputStream then truncates and overwrites
		// it.
		File f = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "temporary_file.jpg");
		try {
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			fo.write(bytes.toByteArray());
			fo.close();
		} catch (IOException e) {
			// On an IOException only the stack trace is printed, and the share still goes ahead
			// with the same file Uri.
			e.printStackTrace();
		}
		share.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(f));
		share.putExtra(Intent.EXTRA_TITLE, "Cricket Fever 2017");
		share.putExtra(Intent.EXTRA_SUBJECT, "Cricket Fever 2017");
		share.putExtra(
				Intent.EXTRA_TEXT,
				"Cricket Fever 2017\nhttps://play.google.com/store/apps/details?id=com.belmera.crickfever");
		// createChooser asks the user to pick the receiving app each time.
		startActivity(Intent.createChooser(share, "Send your image"));
	}

	/**
	 * Hands the player's name from the match on to Select_Overs, so the next match keeps it.
	 */
	public void retry(View v) {
		Intent i = new Intent(LostTheMatchActivity.this, Select_Overs.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// getStringExtra yields null when this screen was opened without a "name" extra, and that
		// null is passed on.
		i.putExtra("name", getIntent().getStringExtra("name"));
		startActivity(i);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), Start.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}
}
