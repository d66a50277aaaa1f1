package com.belmera.crickfever;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class WinActivity extends Activity {
	String extStorageDirectory;
	FileOutputStream fo;
	private Bitmap bmImg ;
	public byte[] image;

	// Shared by the worker thread and the runnables it posts to the UI thread.
	AtomicInteger frame = new AtomicInteger(0);
	// image view for cup 
	ImageView cup;

	// layout to hold ad
	LinearLayout layout,layout1;

	//  layout which will hold our ad
	LinearLayout strip1,strip11;

	AdClass ad = new AdClass();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.winlayout);

		//  path of the external storage directory
		extStorageDirectory = Environment.getExternalStorageDirectory().toString();

		//Creating a byte array to store an image 

		// getting image to sent 
		bmImg = BitmapFactory.decodeResource(getResources(),R.drawable.splash); 

		//  stream to hold the compressed image
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		// compressing the image as JPEG
		bmImg.compress(Bitmap.CompressFormat.JPEG, 100, bos); 
		// Keeps the splash image as JPEG bytes at full quality.
		image = bos.toByteArray();

		// image view to hold cup
		cup = findViewById(R.id.imageView1);

		// setting layout to for ad
		layout = findViewById(R.id.AdMobAd);
		strip1 = ad.layout_strip(this);
		layout.addView(strip1);
		ad.AdMobBanner(this);

		/* animation for winner
		 * thread
		 * runnable r 
		 * handler
		 */

		MediaPlayer crowd_music = MediaPlayer.create(getApplicationContext(),R.raw.crowd);
		crowd_music.start();
		crowd_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});

		// Created on the main thread in onCreate, so posted runnables run there and may touch the
		// views.
		final Handler handler = new Handler();

		Runnable r = new Runnable() {
			public void run() {
				frame.set(1);
				// Ends once the screen is finishing; only the frame already being paced is posted after that.
				while (frame.get() <= 15 && !isFinishing()) 
				{
					// Copy the counter, because frame changes again before the posted runnable runs on
					// the UI thread.
					final int value = frame.get();
					pauseBetweenFrames();
					handler.post(new Runnable() {
						@Override
						public void run() {    
							if(value == 1)  
								cup.setBackgroundResource(R.drawable.cup1);
							else if(value == 2)
								cup.setBackgroundResource(R.drawable.cup2);
							else if(value == 3 )
								cup.setBackgroundResource(R.drawable.cup3);

							else if(value == 4)
							{
								cup.setBackgroundResource(R.drawable.cup4);
								// Resetting frame to 0 sends the worker loop back to the start: its next
								// increment gives 1 whether it comes before or after this reset, so
								// cup1 to cup4 keep cycling. Values above 4 post nothing visible.
								frame.set(0);
							}
						}
					});
					frame.incrementAndGet();
				}
			}
		};
		new Thread(r).start();
	}

	private void pauseBetweenFrames() {
		try {
			// Paces the animation: one frame every 150 ms, so a full cup1 to cup4 cycle takes
			// about 600 ms.
			Thread.sleep(150);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


	// method called when user presses ok button
	public void ok(View v)
	{
		ad.RevMobFullPageAd(this);
		// CLEAR_TOP with SINGLE_TOP reuses an existing Score_Board instance instead of stacking a
		// new one.
		startActivity(
				new Intent(getApplicationContext(), Score_Board.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		// Finish so this screen is not left on the back stack.
		finish();
	}

	// method called when user presses share button
	public void share(View v)
	{
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.site_icon);
		Intent share = new Intent(Intent.ACTION_SEND);

		share.setType("image/jpeg");

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");

		try {
			// Returns false if the file already exists. The stream below overwrites it either way.
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			fo.write(bytes.toByteArray());
			fo.close();
		} catch (IOException e) {
			// If writing fails, the share chooser still opens.
			e.printStackTrace();
		}

		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
		share.putExtra(Intent.EXTRA_TITLE, "Cricket Fever 2017");
		share.putExtra(Intent.EXTRA_SUBJECT, "Cricket Fever 2017");
		share.putExtra(Intent.EXTRA_TEXT, "Cricket Fever 2017" +"\n"+
				"https://play.google.com/store/apps/details?id=com.belmera.crickfever");
		startActivity(Intent.createChooser(share, "Send your image"));

	}

	//  method called when user presses back button
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		startActivity(
				new Intent(getApplicationContext(), Start.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}


}
