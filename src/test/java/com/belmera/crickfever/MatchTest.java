/*
 * Drives T20MainGame through whole deliveries. start opens it with a computer score, overs and a
 * name. frame moves the shadow clock on and redraws the game's view onto a canvas that records
 * each drawn string, and touch sends a single press. A test either plays frames until a state is
 * reached or sets the game's public fields to place the ball. It then checks the game's fields,
 * the texts of the latest frame and the result rows the game stored.
 */
package com.belmera.crickfever;

import static com.belmera.crickfever.ScreensTest.next;
import static com.belmera.crickfever.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/** Plays the match as a player does: the view drawn frame after frame on an 800x480 canvas. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.belmera.crickfever")
public class MatchTest {

	T20MainGame game;
	View view;
	/**
	 * Holds only the latest frame's strings, because frame clears the list before drawing. Each
	 * string is trimmed, so checks such as "0 /1" match without padding.
	 */
	final List<String> texts = new ArrayList<>();
	/**
	 * Only drawText is overridden, so shapes and bitmaps still draw into the 800x480 bitmap while
	 * every string is captured instead of painted.
	 */
	final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text.trim());
		}
	};

	@Before
	public void sounds() {
		// Gives every media source empty info, so the shadow player can take the game's sounds
		// without each source being registered first.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/** Opens the match as Target_Activity does and draws its first frame. */
	void start(int computerScore, int overs) {
		game = open(T20MainGame.class, new Intent().putExtra("target", computerScore)
				.putExtra("over", overs).putExtra("name", "Ann"));
		// The game's drawing view is taken as the first child of the content frame rather than by
		// id.
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		frame(0);
	}

	void frame(long ms) {
		// The clock moves before the draw, so any clock-based step in the game sees ms elapsed;
		// frame(0) redraws without moving time.
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
		texts.clear();
		view.draw(canvas);
	}

	void touch(float x, float y) {
		// Only ACTION_DOWN is sent, with down and event time 0; no ACTION_UP follows.
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Frames of 20 ms until done, at most two minutes of play. */
	void playUntil(BooleanSupplier done) {
		// 6000 frames of 20 ms come to 120 s of game time. The assert after the loop fails the
		// test when the state never arrives, instead of letting it carry on.
		for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
			frame(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Waits for the next delivery to reach the middle of the batsman, then touches HIT. */
	void hitNextBall() {
		// The wait ends when ballrelease is 1, the ball's x is left of the batsman's middle, and
		// its y lies strictly inside the batsman's height.
		playUntil(() -> game.ballrelease == 1 && game.ballx < game.playerx + game.playerwidth / 2
				&& game.bally > game.playery && game.bally < game.playery + game.playerheight);
		touch(700, 430);
		frame(250);
		// ballrelease is a floating-point field, hence the zero delta. A value of 2 after 250 ms
		// shows the HIT touch counted as a hit.
		assertEquals(2, game.ballrelease, 0);
	}

	/** Puts the ball on the stumps, as a delivery that beat the bat. */
	void ballAtStumps() {
		game.ballrelease = 1;
		// The ball sits at the wicket's right edge, a quarter of the way down its height, with
		// ballrelease 1 as for a live delivery.
		game.ballx = game.wicketx + game.wicketwidth;
		game.bally = game.wickety + game.wicketheight / 4;
	}

	/** Puts a hit ball just short of the boundary line at the given height. */
	void ballAtLine(int height) {
		game.ballrelease = 2;
		// With a width of 800, x is 720 minus the ball width minus 10. slopex width/40 with slopey
		// 0 then carries the ball straight across the line at the given height.
		game.ballx = game.width * 9 / 10 - game.ballwidth - 10;
		game.bally = height;
		game.slopex = game.width / 40;
		game.slopey = 0;
	}

	static List<String> results() {
		// Reads every stored result as NAME:SCORE. The tests expect SCORE 2 for a win and 1 for a
		// loss.
		SQLiteDatabase db = RuntimeEnvironment.getApplication()
				.openOrCreateDatabase("CirckeFeverData", Context.MODE_PRIVATE, null);
		List<String> rows = new ArrayList<>();
		Cursor cr = db.rawQuery("SELECT NAME, SCORE FROM CirckeFever", null);
		while (cr.moveToNext()) {
			rows.add(cr.getString(0) + ":" + cr.getInt(1));
		}
		cr.close();
		db.close();
		return rows;
	}

	@Test
	public void playBowlsAfterTheDemoAndAShotScoresWithTheUmpiresCall() {
		start(40, 5);
		// The 5000 ms frame lets the opening demo finish, after which init is 1 and ballrelease 0.
		// A touch in the middle of the screen then sets ballrelease to 3.
		frame(5000);
		assertEquals(1, game.init);
		assertEquals(0, game.ballrelease, 0);
		touch(400, 240);
		frame(20);
		assertEquals(3, game.ballrelease, 0);

		hitNextBall();
		playUntil(() -> game.decisionmade != 0);
		int runs = game.score;
		// Indexed by the runs of the shot: 1 to 4 and 6 each have a call. Index 5 is empty, and so
		// is index 0.
		String[] calls = { "", "1 Run", "2 Runs", "3 Runs", "FOUR", "", "SIXER" };
		assertTrue(texts.contains(calls[runs]));
		assertEquals(runs, game.decisionmade);
		// Score reads runs /wickets, and the runs still needed count down from 41, the computer's
		// 40 plus one. After a FOUR it shows 37.
		assertTrue(texts.contains(runs + " /0"));
		assertTrue(texts.contains(String.valueOf(41 - runs)));

		playUntil(() -> game.ballrelease == 0);
		frame(20);
		// One ball of 5 six-ball overs gives 0.1 overs and 29 balls left.
		assertTrue(texts.contains("0.1"));
		assertTrue(texts.contains("29"));
		// ballrelease stays 0 through 2900 ms and reaches 3 within another 200 ms, so the next
		// delivery follows roughly three seconds after the last one ended.
		frame(2900);
		assertEquals(0, game.ballrelease, 0);
		frame(200);
		assertEquals(3, game.ballrelease, 0);
	}

	@Test
	public void pauseAndAnyKeyShowTheDialogWhoseButtonsResumeRestartOrQuit() {
		start(40, 5);
		touch(400, 240);
		frame(20);
		// (40, 460), bottom left, is the pause touch. It sets paused to 1 and shows the dialog;
		// its positive button clears paused again.
		touch(40, 460);
		assertEquals(1, game.paused);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted before dialog and game state are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(0, game.paused);

		// Non-zero score, balls and wickets make the restart visible. After NEGATIVE the frame
		// shows 0 /0, 0.0 and 30 balls left, with init 1 and paused still 1.
		game.score = 12;
		game.ballsbowled = 7;
		game.wicketsfalled = 2;
		// Any key, here A, pauses the game just as the touch does.
		game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals(1, game.paused);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		frame(20);
		assertEquals(1, game.init);
		assertEquals(1, game.paused);
		assertTrue(texts.contains("0 /0"));
		assertTrue(texts.contains("0.0"));
		assertTrue(texts.contains("30"));

		game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		// NEUTRAL leaves for Start and finishes the game.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		next(game, Start.class);
		assertTrue(game.isFinishing());
	}

	@Test
	public void reachingTheTargetRecordsAWinAndOpensTheWinScreen() {
		// A computer score of 0 sets a target of 1, so the first scoring hit wins and stores Ann
		// with 2.
		start(0, 5);
		touch(400, 240);
		hitNextBall();
		playUntil(game::isFinishing);
		next(game, WinActivity.class);
		assertEquals(List.of("Ann:2"), results());
	}

	@Test
	public void oversUsedUpShortOfTheTargetRecordALossAndRetryKeepsTheName() {
		start(40, 1);
		touch(400, 240);
		// No touch is made after the start, so each of the six balls of the single over passes
		// unplayed until the game finishes.
		playUntil(game::isFinishing);
		assertEquals(6, game.ballsbowled);
		assertEquals(List.of("Ann:1"), results());

		LostTheMatchActivity lost = open(LostTheMatchActivity.class, next(game, LostTheMatchActivity.class));
		ScreensTest.click(lost, "RETRY");
		// RETRY carries the player's name back to overs selection.
		assertEquals("Ann", next(lost, Select_Overs.class).getStringExtra("name"));
	}

	@Test
	public void aWicketCountsOnceAndTheDeliveryOnceItsAnimationEnds() {
		start(40, 5);
		touch(400, 240);
		ballAtStumps();
		// The wait is on decisionmade 7, the value the game holds while OUT is drawn.
		playUntil(() -> game.decisionmade == 7);
		assertTrue(texts.contains("OUT"));
		playUntil(() -> game.ballrelease == 0);
		// Both counts rise by exactly one, and only once ballrelease is back at 0, however many
		// frames the ball spent at the stumps.
		assertEquals(1, game.wicketsfalled);
		assertEquals(1, game.ballsbowled);
		frame(20);
		assertTrue(texts.contains("0 /1"));
	}

	@Test
	public void theTenthWicketLosesTheMatchOnce() {
		start(40, 5);
		touch(400, 240);
		// Nine wickets already down, so this ball at the stumps is the tenth.
		game.wicketsfalled = 9;
		ballAtStumps();
		playUntil(game::isFinishing);
		assertEquals(10, game.wicketsfalled);
		next(game, LostTheMatchActivity.class);
		// Five more seconds after finishing must not store a second result; the table still holds
		// one loss.
		frame(5000);
		assertEquals(List.of("Ann:1"), results());
	}

	@Test
	public void runsGoByTheHeightAtWhichTheBallCrossesTheLineOncePerDelivery() {
		start(1000, 5);
		touch(400, 240);
		// Smaller y is higher in the view. Crossing at 40 gives 6 runs, at 120 gives 4, at 200
		// gives 3, at 280 gives 2 and at 400 gives 1.
		int[] heights = { 40, 120, 200, 280, 400 };
		int[] runs = { 6, 4, 3, 2, 1 };
		for (int i = 0; i < heights.length; i++) {
			int before = game.score;
			ballAtLine(heights[i]);
			playUntil(() -> game.ballrelease == 0);
			assertEquals(runs[i], game.score - before);
			// Each crossing adds its runs once and also counts the delivery once.
			assertEquals(i + 1, game.ballsbowled);
		}
	}

	@Test
	public void aHitIsAimedAtItsFifthsPointMovedByWhereTheBallMeetsTheBat() {
		start(1000, 5);
		touch(400, 240);
		// A copy, so the expected points keep the values they had before any hit.
		float[] points = game.aimpointy.clone();
		// The fifths from 1 down to 4, then 0, the top fifth of the batsman.
		for (int fifth : new int[] { 1, 2, 3, 4, 0 }) {
			// The ball sits at the batsman's middle x and 5 px below the top of the chosen fifth.
			float x = game.playerx + game.playerwidth / 2, y = game.playery + game.playerheight * fifth / 5 + 5;
			game.ballrelease = 1;
			game.ballx = x;
			game.bally = y;
			touch(700, 430);
			frame(250);
			assertEquals(2, game.ballrelease, 0);
			// Extends the line from (x, y) with gradient slopey/slopex out to the fifth's aim x,
			// giving the height the hit is aimed at.
			float aimed = y + game.slopey / game.slopex * (game.aimpointx[fifth] - x);
			// The ball's distance above the batsman's middle, scaled so the batsman's full height
			// maps to a quarter of the view height. For example, 10 px above middle on a 100 px
			// batsman in a 480 px view moves the aim up by 10*480/4/100 = 12 px.
			float moved = (game.playery + game.playerheight / 2 - y) * game.height / 4 / game.playerheight;
			assertEquals(points[fifth] - moved, aimed, 0.01);
			playUntil(() -> game.ballrelease == 0);
		}
	}

	@Test
	public void theInningsEndsOnItsLastBallHoweverThatBallEnds() {
		// The three ways the sixth ball can end: off the left edge unplayed, at the stumps, and
		// across the line at mid height.
		Runnable[] lastBalls = {
				() -> { game.ballrelease = 1; game.ballx = -game.ballwidth - 1; },
				this::ballAtStumps,
				() -> ballAtLine(game.height / 2) };
		for (Runnable lastBall : lastBalls) {
			start(40, 1);
			touch(400, 240);
			// Five balls are already counted, so whichever way the next ball ends, it is the last
			// one.
			game.ballsbowled = 5;
			lastBall.run();
			playUntil(game::isFinishing);
			assertEquals(6, game.ballsbowled);
			next(game, LostTheMatchActivity.class);
		}
		// The database persists across the loop's three matches, so each adds its own loss row.
		assertEquals(List.of("Ann:1", "Ann:1", "Ann:1"), results());
	}
}
