/*
 * Checks each menu and result screen on its own. open builds an activity through setup, click
 * presses the view showing a given text, and next and back read the screen the activity asked to
 * start. Tests follow the path from Start through tournament, name, overs and target to the game.
 * They then check the win and loss screens, Score_Board and Exit1, including the extras passed
 * along, the strips shown online or hidden offline, sharing, and the stored results.
 */
package com.belmera.crickfever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup takes the activity through create, start, resume and visible, so its views are
		// laid out and shown.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	/** The next screen the activity started, checked by class. */
	static Intent next(Activity from, Class<?> expected) {
		// Takes the head of the started-activity queue, so repeated calls see the starts in order;
		// a screen that started nothing fails here on the null intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static Intent back(Activity screen, Class<?> expected) {
		// Back must both start the expected screen and finish this one.
		screen.onBackPressed();
		Intent intent = next(screen, expected);
		assertTrue(screen.isFinishing());
		return intent;
	}

	/** Clicks the view that shows the given text, as a player would. */
	static void click(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches case-insensitively on contained text, so the text must pick
		// out exactly one view. The assert reports the text when none or several match.
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(text, 1, found.size());
		// performClick returns true only when a click listener ran, so a button without a listener
		// fails here.
		assertTrue(found.get(0).performClick());
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes AppStatus.isOnline answer false for every screen opened
		// afterwards in this test.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void menuOpensTournamentHelpAndExitWithAdStripsOnline() {
		Start start = open(Start.class);
		// Online, Start puts exactly one child into the app-wall frame and one into the Ad frame.
		assertEquals(1, ((ViewGroup) start.findViewById(R.id.recyclerView_layout)).getChildCount());
		assertEquals(1, ((ViewGroup) start.findViewById(R.id.Ad)).getChildCount());
		click(start, "START");
		next(start, Select_Tournament.class);

		start = open(Start.class);
		click(start, "HOW TO PLAY");
		next(start, Help_Activity.class);

		// Back from the menu opens Exit1 instead of simply leaving.
		back(open(Start.class), Exit1.class);
	}

	@Test
	public void menuOfflineHidesTheAppWall() {
		offline();
		Start start = open(Start.class);
		// Offline, the app-wall frame is GONE and the Ad frame gets no child.
		assertEquals(View.GONE, start.findViewById(R.id.recyclerView_layout).getVisibility());
		assertEquals(0, ((ViewGroup) start.findViewById(R.id.Ad)).getChildCount());
	}

	@Test
	public void helpShowsHowToPlayAndBackReturnsToStart() {
		Help_Activity help = open(Help_Activity.class);
		ArrayList<View> found = new ArrayList<>();
		// "Touch HIT" is matched as contained text within the help's how-to-play text.
		help.getWindow().getDecorView().findViewsWithText(found, "Touch HIT", View.FIND_VIEWS_WITH_TEXT);
		assertTrue(found.get(0).isShown());
		back(help, Start.class);
	}

	@Test
	public void eachTournamentOpensPlayerName() {
		// Every tournament button leads to the same name screen.
		for (String choice : new String[] { "OUTSIDE HOUSE", "FRIENDS", "SCHOOL" }) {
			Select_Tournament tournament = open(Select_Tournament.class);
			click(tournament, choice);
			next(tournament, Input_PlayerName.class);
		}
		back(open(Select_Tournament.class), Start.class);
	}

	@Test
	public void playerNameIsTrimmedAndPassedToOvers() {
		Input_PlayerName input = open(Input_PlayerName.class);
		((EditText) input.findViewById(R.id.name)).setText("  Ann ");
		input.findViewById(R.id.ok).performClick();
		assertEquals("Ann", next(input, Select_Overs.class).getStringExtra("name"));

		input = open(Input_PlayerName.class);
		input.findViewById(R.id.ok).performClick();
		assertEquals("", next(input, Select_Overs.class).getStringExtra("name"));

		back(open(Input_PlayerName.class), Select_Tournament.class);
	}

	@Test
	public void oversButtonsSendFiveTenAndTwentyWithTheName() {
		String[] buttons = { "5 OVERS", "10 OVERS", "20 OVERS" };
		int[] overs = { 5, 10, 20 };
		for (int i = 0; i < 3; i++) {
			Select_Overs select = open(Select_Overs.class, new Intent().putExtra("name", "Ann"));
			click(select, buttons[i]);
			Intent target = next(select, Target_Activity.class);
			// The count travels under the key "overs" here; Target_Activity passes it on to the
			// game under "over".
			assertEquals(overs[i], target.getIntExtra("overs", 0));
			assertEquals("Ann", target.getStringExtra("name"));
		}
		back(open(Select_Overs.class), Input_PlayerName.class);
	}

	@Test
	public void targetIsTheComputersScorePlusOneAndStartsTheMatch() {
		int[] overs = { 5, 10, 20 };
		// Allowed computer scores for 5, 10 and 20 overs: 40 to 59, 70 to 119 and 130 to 199.
		int[] low = { 40, 70, 130 };
		int[] high = { 59, 119, 199 };
		for (int i = 0; i < 3; i++) {
			Target_Activity target = open(Target_Activity.class,
					new Intent().putExtra("overs", overs[i]).putExtra("name", "Ann"));
			int cpu = Integer.parseInt(((TextView) target.findViewById(R.id.cpuscore)).getText().toString());
			assertEquals(String.valueOf(overs[i]), ((TextView) target.findViewById(R.id.overs)).getText().toString());
			assertTrue(cpu >= low[i] && cpu <= high[i]);
			// The shown target is the computer's score plus one, so 52 shows 53. The game,
			// however, receives the unchanged 52 under "target".
			assertEquals(String.valueOf(cpu + 1), ((TextView) target.findViewById(R.id.randomtarget)).getText().toString());

			target.findViewById(R.id.ok).performClick();
			Intent game = next(target, T20MainGame.class);
			assertEquals(cpu, game.getIntExtra("target", -1));
			assertEquals(overs[i], game.getIntExtra("over", -1));
			assertEquals("Ann", game.getStringExtra("name"));
		}
		Target_Activity target = open(Target_Activity.class, new Intent().putExtra("overs", 5).putExtra("name", "Ann"));
		// Back keeps the name, so Select_Overs can pass it on again.
		assertEquals("Ann", back(target, Select_Overs.class).getStringExtra("name"));
	}

	@Test
	public void winCyclesTheCupPlaysTheCrowdAndLeadsToScores() throws Exception {
		ArrayList<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Records every media player created, so the crowd sound's state can be read.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		WinActivity win = open(WinActivity.class);
		// The first player created is already started once the screen is up.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		Set<Integer> cups = new HashSet<>();
		// Up to 40 rounds of 100 ms, ending early once all four cup drawables have been seen. The
		// sleep lets real time pass, and idle then runs whatever the main looper has due.
		for (int i = 0; i < 40 && cups.size() < 4; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			View cup = win.findViewById(R.id.imageView1);
			// The cup may have no background before its first change, so a null is skipped.
			if (cup.getBackground() != null) {
				cups.add(shadowOf(cup.getBackground()).getCreatedFromResId());
			}
		}
		assertEquals(Set.of(R.drawable.cup1, R.drawable.cup2, R.drawable.cup3, R.drawable.cup4), cups);

		click(win, "OK");
		next(win, Score_Board.class);
		// Once the screen is finished the cup stops changing.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		View cup = win.findViewById(R.id.imageView1);
		cup.setBackground(null);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(cup.getBackground());
		// Back from the win screen returns to Start.
		back(open(WinActivity.class), Start.class);
	}

	@Test
	public void lostLeadsToScoresOrRetry() {
		LostTheMatchActivity lost = open(LostTheMatchActivity.class);
		click(lost, "OK");
		next(lost, Score_Board.class);

		lost = open(LostTheMatchActivity.class);
		click(lost, "RETRY");
		next(lost, Select_Overs.class);

		back(open(LostTheMatchActivity.class), Start.class);
	}

	@Test
	public void bothResultScreensShareTheIconWithTheStoreLink() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		File file = new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg");
		for (Activity result : new Activity[] { open(WinActivity.class), open(LostTheMatchActivity.class) }) {
			// Deleted first, so a non-empty file proves this screen wrote the image.
			file.delete();
			click(result, "SHARE");
			assertTrue(file.length() > 0);
			Intent chooser = shadowOf(result).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser wraps the actual ACTION_SEND intent under EXTRA_INTENT.
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("image/jpeg", share.getType());
			assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
			assertEquals("Cricket Fever 2017", share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals("Cricket Fever 2017", share.getStringExtra(Intent.EXTRA_TITLE));
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.belmera.crickfever"));
		}
	}

	@Test
	public void scoreBoardShowsTheThreeNewestResultsNewestFirst() {
		// With no stored results the first row shows "-".
		assertEquals("-", ((TextView) open(Score_Board.class).findViewById(R.id.name1)).getText().toString());

		SQLiteDatabase db = RuntimeEnvironment.getApplication()
				.openOrCreateDatabase("CirckeFeverData", Context.MODE_PRIVATE, null);
		String[] names = { "Ann", "Bob", "Cid", "Dee" };
		for (int i = 0; i < 4; i++) {
			ContentValues row = new ContentValues();
			row.put("NAME", names[i]);
			// Scores alternate 1, 2, 1, 2, giving Ann 1, Bob 2, Cid 1 and Dee 2 in insertion
			// order.
			row.put("SCORE", i % 2 == 0 ? 1 : 2);
			db.insert("CirckeFever", null, row);
		}
		db.close();

		Score_Board board = open(Score_Board.class);
		int[] nameIds = { R.id.name1, R.id.name2, R.id.name3 };
		int[] scoreIds = { R.id.score1, R.id.score2, R.id.score3 };
		// Newest first and three rows only, so Ann, the oldest, is left out. A score of 2 reads
		// WON and 1 reads LOST.
		String[] shown = { "Dee WON", "Cid LOST", "Bob WON" };
		for (int i = 0; i < 3; i++) {
			assertEquals(shown[i], ((TextView) board.findViewById(nameIds[i])).getText() + " "
					+ ((TextView) board.findViewById(scoreIds[i])).getText());
		}
		back(board, Start.class);
	}

	@Test
	public void exitAsksToRateUntilAnsweredAndOffersHomeOrExit() {
		Exit1 exit = open(Exit1.class);
		// Opening Exit1 shows the rate prompt straight away.
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals(View.VISIBLE, exit.findViewById(R.id.with_internet).getVisibility());
		assertEquals(View.INVISIBLE, exit.findViewById(R.id.without_internet).getVisibility());
		assertEquals(1, ((ViewGroup) exit.findViewById(R.id.recyclerView_layout)).getChildCount());
		// YES closes the prompt and opens the store page for this package.
		prompt.findViewById(R.id.YES_button).performClick();
		assertFalse(prompt.isShowing());
		Intent store = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("details?id=com.belmera.crickfever"));
		// Back does nothing here; only the buttons leave.
		exit.onBackPressed();
		assertFalse(exit.isFinishing());
		exit.findViewById(R.id.home).performClick();
		next(exit, Start.class);
		exit = open(Exit1.class);
		// The latest dialog is still the first one, so an answered prompt is not shown again.
		assertEquals(prompt, ShadowDialog.getLatestDialog());
		exit.findViewById(R.id.exit).performClick();
		assertTrue(exit.isFinishing());

		// Clearing the default preferences makes Exit1 ask again on the next open.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
		offline();
		exit = open(Exit1.class);
		prompt = ShadowDialog.getLatestDialog();
		// Offline, the two layouts swap: without_internet is VISIBLE and with_internet INVISIBLE.
		assertEquals(View.VISIBLE, exit.findViewById(R.id.without_internet).getVisibility());
		assertEquals(View.INVISIBLE, exit.findViewById(R.id.with_internet).getVisibility());
		// NO closes the prompt without starting anything.
		prompt.findViewById(R.id.NO_button).performClick();
		assertFalse(prompt.isShowing());
		assertNull(shadowOf(exit).getNextStartedActivity());
		// exit1 and home1 are the offline counterparts of exit and home.
		exit.findViewById(R.id.exit1).performClick();
		assertTrue(exit.isFinishing());
		exit = open(Exit1.class);
		// After NO, too, reopening shows no new prompt.
		assertEquals(prompt, ShadowDialog.getLatestDialog());
		exit.findViewById(R.id.home1).performClick();
		next(exit, Start.class);
	}
}
