/*
 * Shows up to three stored match results from the private SQLite database CirckeFeverData. It
 * reads the CirckeFever table, whose NAME and SCORE columns sit at cursor indices 1 and 2. A SCORE
 * of 1 is shown as LOST and 2 as WON; any other value leaves that score view as laid out. The
 * database is opened, read and closed inside onCreate, so nothing stays open once the screen is
 * built. Back reopens Start.
 */
package com.belmera.crickfever;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Score_Board extends Activity {
	TextView name1,name2,name3;
	TextView score1,score2,score3;
String name;
int score;
SQLiteDatabase db;
/**
 * IF NOT EXISTS lets this run on every launch, so on a first run the query below finds an empty
 * table instead of failing.
 */
final String stmt="CREATE TABLE IF NOT EXISTS CirckeFever( ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT,SCORE INTEGER);";
Cursor cr;

AdClass ad = new AdClass();
LinearLayout layout;
LinearLayout strip1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.score_board);
		
		layout = findViewById(R.id.AdMobAd);
		strip1 = ad.layout_strip(this);
		layout.addView(strip1);
		ad.AdMobBanner(Score_Board.this);
		
		name1=findViewById(R.id.name1);
		name2=findViewById(R.id.name2);
		name3=findViewById(R.id.name3);
		score1=findViewById(R.id.score1);
		score2=findViewById(R.id.score2);
		score3=findViewById(R.id.score3);
		

db = openOrCreateDatabase("CirckeFeverData", Context.MODE_PRIVATE, null);
		db.execSQL(stmt);
		// There is no ORDER BY, so "last" means the last row in the order SQLite returns them.
		cr = db.query("CirckeFever",null, null, null, null, null, null);
		
		// Show the three most recent results, newest first
		if(cr.moveToLast())
		{
			name=cr.getString(1);
			score=cr.getInt(2);
			name1.setText(cr.getString(1));
			if(score==1)
			score1.setText("LOST");
			else
			if(score==2)
			score1.setText("WON");
		}
		// With fewer than three rows moveToPrevious returns false, and the remaining name and
		// score views keep their layout text. On an empty table moveToLast fails as well, so all
		// three rows stay untouched.
		if(cr.moveToPrevious())
		{
			
			name2.setText(cr.getString(1));
			score=cr.getInt(2);
			if(score==1)
			score2.setText("LOST");
			else
			if(score==2)
			score2.setText("WON");
		}
		if(cr.moveToPrevious())
		{

			name3.setText(cr.getString(1));
			score=cr.getInt(2);
			if(score==1)
			score3.setText("LOST");
			else
			if(score==2)
			score3.setText("WON");
		}
		

// Both are closed here, so later lifecycle methods can't reuse cr or db without reopening them.
cr.close();
db.close();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		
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
