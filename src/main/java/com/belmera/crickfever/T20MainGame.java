/*
 * Runs a touch-driven batting game in landscape, where the player must reach a run target within a
 * fixed number of balls and before losing ten wickets. The view calls invalidate at the end of
 * each onDraw, so onDraw acts as the game loop. That loop, the activity's touch and key handlers
 * and the dialog listeners all read and write the same fields of the outer activity. Each delivery
 * moves through the ballrelease codes: wait, run-up, delivery, then hit. Wickets, runs and the
 * umpire's signal are settled inside the draw methods. A win, the tenth wicket or the last ball
 * short of the target stores statusOfGame in SQLite, calls the ad helper and starts a result
 * activity.
 */
package com.belmera.crickfever;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class T20MainGame extends Activity
{
	/**
	 * Game view that keeps no state of its own; it draws from, and advances, the outer activity's
	 * fields.
	 */
	public class Cricketgame extends View
	{

		/**
		 * Decodes the starting bitmaps once. Sizes and positions wait for the first onDraw, when
		 * the canvas size is known; setting init to 0 here triggers that.
		 */
		public Cricketgame(Context context)
		{
			super(context);
			init = 0;
			background = BitmapFactory.decodeResource(getResources(), R.drawable.background_m);
			player = BitmapFactory.decodeResource(getResources(), R.drawable.player_rest1);
			pitch = BitmapFactory.decodeResource(getResources(), R.drawable.pitch);
			playshot = BitmapFactory.decodeResource(getResources(), R.drawable.hit);
			playpause = BitmapFactory.decodeResource(getResources(), R.drawable.pause);
			ball = BitmapFactory.decodeResource(getResources(), R.drawable.ball01);
			wickets = BitmapFactory.decodeResource(getResources(), R.drawable.wicket);
			wicket_falled = BitmapFactory.decodeResource(getResources(), R.drawable.wicketbowled);
			boundaryboard = BitmapFactory.decodeResource(getResources(), R.drawable.score_strip);
			bottomstrip = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_strip_play_page);
			umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpire61);
			bowler = BitmapFactory.decodeResource(getResources(), R.drawable.bowler1);
		
		
			oversbutton = BitmapFactory.decodeResource(getResources(), R.drawable.over);
			runsbutton = BitmapFactory.decodeResource(getResources(), R.drawable.runsbtn);
			demo = BitmapFactory.decodeResource(getResources(), R.drawable.demo);
			ballrelease = 0;
			showboundaryboard = false;
			random = new Random();

			// Both players are released in onDestroy. hit_music plays on every touch, and
			// crowd_music plays on sixes, fours and wickets.
			hit_music = MediaPlayer.create(getApplicationContext(), R.raw.hit);
			crowd_music = MediaPlayer.create(getApplicationContext(), R.raw.crowd);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			// Runs on the first frame after creation or after a Restart. It lays out every rect as
			// a fraction of the canvas size and resets score, balls and wickets. It ends with init
			// 1 and paused 1, so the demo overlay shows and nothing moves until the first touch.
			if (init == 0)
			{
				height = canvas.getHeight();
				width = canvas.getWidth();
				statusOfGame = 0;
				init = 1;
				paused = 1;
				backgroundrect = new Rect(0, 0, width, height);
				// The boundary board covers the right twentieth of the screen at full height.
				boundaryboardrect = new Rect(width * 19 / 20, 0, width, height);
				playerx = width * 1 / 30;
				playery = height * 4 / 10;
				playerheight = height * 4 / 10;
				// The batsman is 1.2 times as wide as he is tall; on a 720-pixel-high canvas he is
				// 288 high and 345 wide, with his top at 288.
				playerwidth = (int) (playerheight * 1.2f);
				playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);

				playeranimcount = 0;
				playertime1 = System.currentTimeMillis();
				playertime2 = playertime1;
				shotplayed = 0;

				bowlerx = width * 8 / 10;
				bowlery = playery + height / 20;
				bowlerwidth = width * 3 / 10;
				bowlerheight = playerheight;
				bowlerrect = new Rect(bowlerx, bowlery, bowlerx + bowlerwidth, bowlery + bowlerheight);
				bowleranimcount = 0;

				pitchrect = new Rect(0, height * 7 / 10, width, height * 9 / 10);

				playshotx = width * 16 / 20;
				playshoty = height * 16 / 20;
				playshotwidth = width / 6;
				playshotheight = height;
				// playshotheight holds the full height and is passed as the bottom edge, so the
				// hit button runs from 16/20 of the height down to the screen bottom.
				playshotrect = new Rect(playshotx, playshoty, playshotx + playshotwidth, playshotheight);

				playpausex = width * 1 / 50;
				playpausey = height * 18 / 20;
				playpausewidth = width / 15;
				playpauseheight = playpausewidth * 7 / 10;
				playpauserect = new Rect(playpausex, playpausey, playpausex + playpausewidth, playpausey + playpauseheight);

				// The ball starts at the right edge, level with the bowler's top; ball() replaces
				// these speeds at each new delivery.
				ballx = width;
				bally = bowlery;
				ballwidth = width / 50f;
				ballheight = ballwidth;
				ballspeedx = width / 200 + random.nextInt(width / 200);
				ballspeedy = height / 200 + random.nextInt(height / 200);
				balltime1 = System.currentTimeMillis();
				balltime2 = balltime1;
				ballrect = new Rect((int) ballx, (int) bally, (int) (ballx + ballwidth), (int) (bally + ballheight));
				falling = true;
				acceleration = 0f;

				wicketx = width * 1 / 40;
				wickety = height * 6 / 10;
				wicketwidth = (width * 2 / 40);
				wicketheight = height * 2 / 9;
				wicketsrect = new Rect(wicketx, wickety, wicketx + wicketwidth, wickety + wicketheight);
				rearwicketsrect = new Rect(width * 9 / 10, wickety, width * 9 / 10 + wicketwidth / 2, wickety + wicketheight);
				demorect = new Rect(0, 0, width, height);

				wicketbowled = 0;
				wicketbowlanim = 0;
				wicketbowledtime1 = 0;
				wicketbowledtime2 = 0;

				p = new Paint();
				p.setColor(Color.CYAN);
				p.setTextSize(height / 25);
				targetp = new Paint();
				targetp.setColor(Color.BLUE);
				targetp.setTextSize(height / 20);

				// The top fifth of the batsman aims at the top edge 3/5 across and the next fifth
				// at the top edge 4/5 across. The lower three aim at the right edge at 1/6, 2/6
				// and 3/6 of the height.
				aimpointy = new float[] { 0, 0, height * 1 / 6, height * 2 / 6, height * 3 / 6 };
				aimpointx = new float[] { width * 3 / 5, width * 4 / 5, width, width, width, };

				slopex = 0;
				slopey = 0;
				gravity = 0;

				score = 0;
				lastscore = 0;
				ballsbowled = 0;
				wicketsfalled = 0;
				bottomstriprect = new Rect(0, height * 18 / 20, width, height * 39 / 40);

				umpirex = width * 71 / 80;
				umpirey = playery;
				umpirewidth = (int) (width * 1.5f / 10);
				umpireheight = playerheight;
				umpirerect = new Rect(umpirex, umpirey, umpirex + umpirewidth, umpirey + umpireheight);

				// The runs and overs badges sit inside the bottom strip, inset by a hundredth of
				// the height top and bottom; texts() writes the score and the overs just right of
				// them.
				runsbuttonrect = new Rect(width * 1 / 10, height * 18 / 20 + height / 100, width * 2 / 10, height * 39 / 40 - height / 100);
				oversbuttonrect = new Rect(width * 3 / 10, height * 18 / 20 + height / 100, width * 4 / 10, height * 39 / 40 - height / 100);
			}
			// In a running frame each draw method also advances its part of the game, so the order
			// matters. wickets() tests the ball rect from the previous frame before ball() moves
			// it. umpire() runs after ball(), so a call made this frame is signalled at once.
			if (paused == 0)
			{
				BackgroundandPitch(canvas);
				wickets(canvas);
				player(canvas);
				ball(canvas);
				umpire(canvas);
				texts(canvas);

			}
			else
			{
				// Used while paused, during the demo or after the match (paused 1 or 10). It
				// redraws the scene from the current bitmaps and rects without touching any timer
				// or position, so play resumes where it stopped.
				BackgroundandPitch(canvas);
				wickets(canvas);
				canvas.drawBitmap(player, null, playerrect, null);
				canvas.drawBitmap(ball, null, ballrect, null);
				// Keeps the umpire and the call text on screen while paused; the signal only
				// advances in umpire().
				if (decisionmade != 0)
				{
					canvas.drawBitmap(umpire, null, umpirerect, null);
					if (decisionmade == 4)
					{
						canvas.drawText("FOUR", width * 9 / 20, height * 9 / 40, p);
					}
					if (decisionmade == 6)
					{
						canvas.drawText("SIXER", width * 9 / 20, height * 9 / 40, p);
					}
					if (decisionmade == 3)
					{
						canvas.drawText("3 Runs", width * 9 / 20, height * 9 / 40, p);
					}
					if (decisionmade == 2)
					{
						canvas.drawText("2 Runs", width * 9 / 20, height * 9 / 40, p);
					}
					if (decisionmade == 1)
					{
						canvas.drawText("1 Run", width * 9 / 20, height * 9 / 40, p);
					}
					if (decisionmade == 7)
					{
						canvas.drawText("OUT", width * 9 / 20, height * 9 / 40, p);
					}
				}
				// The bowler is drawn only during the run-up, as in ball(), which draws him only
				// in state 3.
				if (ballrelease == 3)
					canvas.drawBitmap(bowler, null, bowlerrect, null);

				texts(canvas);
				if (showboundaryboard)
				{
					canvas.drawBitmap(boundaryboard, null, boundaryboardrect, null);
				}
			}
			// The full-screen demo image covers everything until the first touch moves init to 2.
			if (init == 1)
			{
				canvas.drawBitmap(demo, null, demorect, null);
			}
			// Schedules the next onDraw at once, which makes this the game loop. The hit ball
			// moves once per frame, so its speed follows the frame rate; the other animations step
			// on elapsed-time checks.
			invalidate();

		}

		// draws the batsman: the out animation after a wicket, the resting
		// frames, or the batting frames after a shot
		public void player(Canvas canvas)
		{
			// Out animation: every 300 ms the batsman steps width/20 to the right and shows the
			// next frame. The counter is raised before it is tested, so the first tick shows out2.
			// The sixth tick, about 1.8 seconds in, puts him back in his resting place and pose.
			if (wicketbowled == 1)
			{
				wicketbowledtime2 = System.currentTimeMillis();
				if (wicketbowledtime2 - wicketbowledtime1 > 300)
				{
					wicketbowledtime1 = wicketbowledtime2;
					wicketbowlanim++;

					if (wicketbowlanim == 0)
					{
						{
							playerx += width / 20;
							playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);
							player = BitmapFactory.decodeResource(getResources(), R.drawable.out1);
						}
					}

					else if (wicketbowlanim == 1)
					{
						{
							playerx += width / 20;
							playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);
							player = BitmapFactory.decodeResource(getResources(), R.drawable.out2);
						}
					}

					else if (wicketbowlanim == 2)
					{
						{
							playerx += width / 20;
							playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);
							player = BitmapFactory.decodeResource(getResources(), R.drawable.out3);
						}
					}
					else if (wicketbowlanim == 3)
					{
						{
							playerx += width / 20;
							playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);
							player = BitmapFactory.decodeResource(getResources(), R.drawable.out4);
						}
					}
					else if (wicketbowlanim == 4)
					{
						{
							playerx += width / 20;
							playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);
							player = BitmapFactory.decodeResource(getResources(), R.drawable.out5);
						}
					}
					else if (wicketbowlanim == 5)
					{
						{
							playerx += width / 20;
							playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);
							player = BitmapFactory.decodeResource(getResources(), R.drawable.out6);
						}
					}
					else
					{
						playerx += width / 20;
						playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);
						player = BitmapFactory.decodeResource(getResources(), R.drawable.out1);

					}
					if (wicketbowlanim >= 6)
					{
						playerx = width * 1 / 30;
						playery = height * 4 / 10;
						playerheight = height * 4 / 10;
						playerwidth = (int) (playerheight * 1.2f);
						playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);
						wicketbowlanim = 0;
						player = BitmapFactory.decodeResource(getResources(), R.drawable.player_rest1);
						wicketbowled = 0;

						// The tenth wicket ends the match as a loss. paused 10 keeps onDraw out of
						// the running branch, so this block runs only once.
						if (wicketsfalled >= 10)
						{
							paused = 10;
							statusOfGame = 1;
							write_into_Database();
							ad.AdMobInterstitial1(T20MainGame.this);
							startActivity(new Intent(T20MainGame.this, LostTheMatchActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("name", name));
							finish();

						}

					}
				}
			}
			else
			{
				// With no shot in progress, the two resting frames alternate every 500 ms.
				if (shotplayed == 0)
				{
					playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);
					playertime2 = System.currentTimeMillis();
					if (playertime2 - playertime1 > 500)
					{
						playertime1 = playertime2;
						if (playeranimcount == 0)
						{
							playeranimcount = 1;
							player = BitmapFactory.decodeResource(getResources(), R.drawable.player_rest2);
						}
						else
						{
							playeranimcount = 0;
							player = BitmapFactory.decodeResource(getResources(), R.drawable.player_rest1);
						}

					}

				}
				else
				{
					playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);
					playertime2 = System.currentTimeMillis();
					// onTouchEvent set the counter to 0, so the first 200 ms tick moves it to 1,
					// shows the swing frame and tests for contact. The second tick shows rest2 and
					// ends the shot. The tap does not reset playertime1, so the first tick can
					// come on the very next frame.
					if (playertime2 - playertime1 > 200)
					{
						playertime1 = playertime2;
						playeranimcount++;

						if (playeranimcount == 0)
						{
							player = BitmapFactory.decodeResource(getResources(), R.drawable.player_5);
						}
						else if (playeranimcount == 1)
						{
							player = BitmapFactory.decodeResource(getResources(), R.drawable.player_7);
							// This is the only moment a shot can meet the ball; a ball outside the
							// hitting zone at this tick is missed.
							checkballposition();
						}
						else
						{
							player = BitmapFactory.decodeResource(getResources(), R.drawable.player_rest2);
						}

						// Puts back the hit button image that the tap swapped out, so another shot
						// can be played.
						if (playeranimcount >= 2)
						{
							shotplayed = 0;
							playeranimcount = 0;
							playshot = BitmapFactory.decodeResource(getResources(), R.drawable.hit);
						}

					}
				}
			}
			canvas.drawBitmap(player, null, playerrect, null);
		}

		// ball release is 0: waiting for the next delivery
		// ball release is 3: bowler is running
		// ball release is 1: after release and straight till the user hits it
		// ball release is 2: hit, so it follows a new curve
		public void ball(Canvas canvas)
		{
			if (ballrelease == 0)
			{
				// Whether the last delivery was hit, missed or took a wicket, the innings ends once
				// its balls are used up short of the target. A win has already set paused to 10.
				if (ballsbowled >= totalBalls && score < target)
				{
					paused = 10;
					statusOfGame = 1;
					write_into_Database();
					ad.AdMobInterstitial1(T20MainGame.this);

					startActivity(new Intent(T20MainGame.this, LostTheMatchActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("name", name));
					finish();
				}
				// balltime1 is also reset when an umpire signal ends, so the 3 seconds count from
				// the end of the signal rather than from the end of the delivery.
				balltime2 = System.currentTimeMillis();
				if (balltime2 - balltime1 > 3000)
				{
					ballrelease = 3;
					balltime1 = balltime2;
					ballx = width;
					bally = bowlery;
					// Each delivery gets new random speeds. With width 1200 and height 720, x
					// speed is 10 plus 0 to just under 6, and y speed is 4.8 plus 0 to just under
					// 1.8, in pixels per 50 ms tick.
					ballspeedx = width / 120f + random.nextInt(width) / 200f;
					ballspeedy = height / 150f + random.nextInt(height) / 400f;
					falling = true;
					bowlertime1 = System.currentTimeMillis();
					bowleranimcount = 0;
					bowler = BitmapFactory.decodeResource(getResources(), R.drawable.bowler1);

				}

			}
			else if (ballrelease == 2)
			{
				// The hit ball moves one slope step per frame, and gravity, growing by 0.5 each
				// frame, pulls it down. The casts drop the fractional part of each new position.
				ballx = (int) (ballx + slopex);
				bally = (int) (bally + slopey + gravity);
				gravity = gravity + 0.5f;

				// Runs are decided once, when the ball's right edge reaches 9/10 of the width.
				// lastscore equals score only until the runs are added, and decisionmade is 0 only
				// until a call is made. bally picks the band; with height 720, under 120 is a six,
				// 120 to 240 a four, 240 to 360 three, 360 to 480 two, and lower one.
				if (ballx + ballwidth >= width * 9 / 10)
				{
					if (lastscore == score)
					{
						if (decisionmade == 0)
						{
							showboundaryboard = false;
							if (bally < height * 1 / 6)
							{
								crowd_music.start();
								decisionmade = 6;
								score += 6;
								umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpire61);
							}
							else if (bally >= height * 1 / 6 && bally < height * 2 / 6)
							{
								decisionmade = 4;
								crowd_music.start();
								score += 4;
								umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpire41);

							}
							else if (bally >= height * 2 / 6 && bally < height * 3 / 6)
							{
								decisionmade = 3;
								score += 3;

							}
							else if (bally >= height * 3 / 6 && bally < height * 4 / 6)
							{
								decisionmade = 2;
								score += 2;

							}
							else if (bally >= height * 4 / 6)
							{
								score += 1;
								decisionmade = 1;

							}
							// Restarts the umpire's clock so the frames of this call run from now.
							umpireanimcount = 0;
							umpiretime1 = System.currentTimeMillis();

						}
					}

				}

				// The delivery ends only once the ball is past the right edge and umpire() has
				// finished the signal, resetting decisionmade to 0. lastscore then catches up with
				// score, so the next delivery can score.
				if (ballx > width && decisionmade == 0)
				{
					ballrelease = 0;
					gravity = 0;
					lastscore = score;
					ballsbowled++;
					// A win ends the match here; a last ball short of the target is left to the loss
					// check at the next ballrelease 0 frame, like every other way a delivery ends.
					if (score >= target)
					{
						paused = 10;
						statusOfGame = 2;
						write_into_Database();
						ad.AdMobInterstitial1(T20MainGame.this);
						startActivity(new Intent(T20MainGame.this, WinActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
						finish();
					
					}
				}
			}
			else if (ballrelease == 1)
			{
				// During a delivery the ball steps every 50 ms, moving left by ballspeedx and down
				// by ballspeedy.
				balltime2 = System.currentTimeMillis();
				if (balltime2 - balltime1 > 50)
				{
					balltime1 = balltime2;
					ballx -= ballspeedx;
					bally += ballspeedy;
					// The ball bounces, by reversing ballspeedy, once it falls below 8/10 of the
					// height.
					if ((bally > (height * 8 / 10)) && (falling == true))
					{
						ballspeedy *= -1;
						falling = false;
						acceleration = 0;
					}
					else if ((bally < (height * 5 / 10)) && (falling == false))
					{
						// Climbing above half height sets falling again, but ballspeedy stays
						// negative. Only the growing acceleration below then brings the ball back
						// down.
						falling = true;
					}

					// Left of the screen centre, whenever falling is set, the ball also drops by
					// an acceleration that grows 0.3 per tick and is cleared at each bounce.
					if (ballx < (width / 2) && (falling == true))
					{
						acceleration += 0.3f;
						bally += acceleration;
					}
					// A missed ball that leaves the left edge counts as bowled. This is held back
					// while the out animation runs, so a wicket delivery is counted on the first
					// tick after wicketbowled returns to 0.
					if (ballx < -ballwidth && wicketbowled == 0)
					{

						ballrelease = 0;
						acceleration = 0;
						ballsbowled++;

					}

				}
			}

			else if (ballrelease == 3)
			{
				// Run-up: the bowler frame advances every 50 ms. On the fourth tick, about 200 ms
				// in, the ball is released from the bowler's middle.
				bowlertime2 = System.currentTimeMillis();
				if (bowlertime2 - bowlertime1 > 50)
				{
					bowlertime1 = bowlertime2;
					bowleranimcount++;
					{
						if (bowleranimcount == 1)
						{
							bowler = BitmapFactory.decodeResource(getResources(), R.drawable.bowler1);
						}
						else if (bowleranimcount == 2)
						{
							bowler = BitmapFactory.decodeResource(getResources(), R.drawable.bowler3);
						}
						else if (bowleranimcount == 3)
						{
							bowler = BitmapFactory.decodeResource(getResources(), R.drawable.bowler3);
						}
						else
						{
							bowler = BitmapFactory.decodeResource(getResources(), R.drawable.bowler3);
						}

					}
					if (bowleranimcount == 4)
					{
						ballrelease = 1;
						ballanimcount = 0;
						// Repeats the first delivery step here, so the ball is already moving on
						// the release tick.
						ballx = bowlerx + bowlerwidth / 2;
						bally = bowlery;
						ballx -= ballspeedx;
						bally += ballspeedy;
						if ((bally > (height * 8 / 10)) && (falling == true))
						{
							ballspeedy *= -1;
							falling = false;
							acceleration = 0;
						}
						else if ((bally < (height * 5 / 10)) && (falling == false))
						{
							falling = true;
						}

						if (ballx < (width / 2) && (falling == true))
						{
							acceleration += 0.3f;
							bally += acceleration;
						}
						if (ballx < -ballwidth && wicketbowled == 0)
						{
							showboundaryboard = false;
							ballrelease = 0;
							acceleration = 0;
							ballsbowled++;
						}

					}
				}
				canvas.drawBitmap(bowler, null, bowlerrect, null);
			}
			// The rect is rebuilt from the float position on every running frame; wickets() tests
			// it at the start of the next frame.
			ballrect = new Rect((int) ballx, (int) bally, (int) (ballx + ballwidth), (int) (bally + ballheight));
			canvas.drawBitmap(ball, null, ballrect, null);
		}

		/**
		 * Advances the signal for the current call every 500 ms. A four alternates two frames for
		 * four ticks and ends on the fifth; a six ends on the fourth tick, one to three runs on
		 * the second, and an out on the fifth. Ending resets decisionmade to 0, which lets ball()
		 * finish a hit delivery, and restarts balltime1 for the next wait.
		 */
		public void umpire(Canvas canvas)
		{
			if (decisionmade != 0)
			{
				umpiretime2 = System.currentTimeMillis();
				if (umpiretime2 - umpiretime1 > 500)
				{
					umpiretime1 = umpiretime2;
					umpireanimcount = umpireanimcount + 1;
					if (decisionmade == 4)
					{
						if (umpireanimcount == 1)
						{
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpire42);
						}
						else if (umpireanimcount == 2)
						{
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpire41);

						}
						else if (umpireanimcount == 3)
						{
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpire42);

						}
						else if (umpireanimcount == 4)
						{
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpire41);
						}
						else if (umpireanimcount >= 5)
						{
							decisionmade = 0;
							umpireanimcount = 0;
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpirestanding);
							balltime1 = System.currentTimeMillis();
						}
					}
					else if (decisionmade == 6)
					{
						if (umpireanimcount == 1)
						{
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpire62);
						}

						else if (umpireanimcount >= 4)
						{
							decisionmade = 0;
							umpireanimcount = 0;
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpirestanding);
							balltime1 = System.currentTimeMillis();
						}
					}
					else if (decisionmade == 1)
					{
						if (umpireanimcount >= 2)
						{
							decisionmade = 0;
							umpireanimcount = 0;
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpirestanding);
							balltime1 = System.currentTimeMillis();
						}
					}
					else if (decisionmade == 2)
					{
						if (umpireanimcount >= 2)
						{
							decisionmade = 0;
							umpireanimcount = 0;
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpirestanding);
							balltime1 = System.currentTimeMillis();
						}

					}
					else if (decisionmade == 3)
					{
						if (umpireanimcount >= 2)
						{
							decisionmade = 0;
							umpireanimcount = 0;
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpirestanding);
							balltime1 = System.currentTimeMillis();
						}

					}
					else if (decisionmade == 7)
					{
						showboundaryboard = false;
						if (umpireanimcount == 1)
						{
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpireout);
						}
						else if (umpireanimcount >= 5)
						{
							decisionmade = 0;
							umpireanimcount = 0;
							umpire = BitmapFactory.decodeResource(getResources(), R.drawable.umpirestanding);
							balltime1 = System.currentTimeMillis();
						}
					}
				}
				// The call text is drawn with p, whose colour and size were last set by texts() in
				// the previous frame.
				if (decisionmade == 4)
				{
					canvas.drawText("FOUR", width * 9 / 20, height * 9 / 40, p);
				}
				else if (decisionmade == 6)
				{
					canvas.drawText("SIXER", width * 9 / 20, height * 9 / 40, p);

				}
				else if (decisionmade == 3)
				{
					canvas.drawText("3 Runs", width * 9 / 20, height * 9 / 40, p);

				}
				else if (decisionmade == 2)
				{
					canvas.drawText("2 Runs", width * 9 / 20, height * 9 / 40, p);
				}
				else if (decisionmade == 1)
				{
					canvas.drawText("1 Run", width * 9 / 20, height * 9 / 40, p);
				}
				else if (decisionmade == 7)
				{
					canvas.drawText("OUT", width * 9 / 20, height * 9 / 40, p);
				}
				canvas.drawBitmap(umpire, null, umpirerect, null);
			}
		}

		/**
		 * Detects a bowled wicket and draws the striker's wicket and the far wicket.
		 */
		public void wickets(Canvas canvas)
		{
			// Rect.intersect also shrinks ballrect to the overlap when it returns true; ball()
			// rebuilds it later in the running frame. After a hit, wicketbowled makes later
			// overlaps count for nothing until the out animation ends.
			if (ballrect.intersect(wicketsrect) && (wicketbowled == 0))
			{
				wicketbowled = 1;
				crowd_music.start();
				wicketsfalled++;
				player = BitmapFactory.decodeResource(getResources(), R.drawable.out1);
				wicketbowlanim = 0;
				wicketbowledtime1 = System.currentTimeMillis();
				playerx = width * 1 / 10;
				playery = (int) (height * 4.5f / 10);
				playerheight = (int) (height * 3.5f / 10);
				playerwidth = width * 1 / 10;
				// The batsman is moved and resized for the out frames; player() restores his
				// normal place when the animation ends.
				playerrect = new Rect(playerx, playery, playerx + playerwidth, playery + playerheight);
				decisionmade = 7;

			}
			// The fallen-wicket image shows while the out animation runs and the delivery is still
			// live.
			if (wicketbowled == 1 && ballrelease != 0)
			{
				canvas.drawBitmap(wicket_falled, null, wicketsrect, null);
			}
			else
			{
				canvas.drawBitmap(wickets, null, wicketsrect, null);
			}
			canvas.drawBitmap(wickets, null, rearwicketsrect, null);

		}

		public void BackgroundandPitch(Canvas canvas)
		{
			canvas.drawBitmap(background, null, backgroundrect, null);
			canvas.drawBitmap(pitch, null, pitchrect, null);
		}

		/**
		 * Draws the bottom strip, the buttons, the target and the score line on every frame,
		 * running or paused.
		 */
		public void texts(Canvas canvas)
		{
			canvas.drawBitmap(bottomstrip, null, bottomstriprect, null);
			canvas.drawBitmap(playshot, null, playshotrect, null);
			canvas.drawBitmap(playpause, null, playpauserect, null);
			
			if(showboundaryboard)
			{
				canvas.drawBitmap(boundaryboard, null, boundaryboardrect, null);
			}
			
			// p switches between yellow for the overs figure and red for the rest of the line, and
			// it is enlarged near the end. These settings carry into the next frame and into the
			// umpire's call text.
			p.setColor(Color.YELLOW);
			canvas.drawText("Target: " + target, width * 9 / 20, height * 3 / 20, targetp);
			canvas.drawBitmap(oversbutton, null, oversbuttonrect, null);
			// Overs are shown as completed overs and balls, so 14 balls shows 2.2.
			canvas.drawText(" " + ballsbowled / 6 + "." + ballsbowled % 6, oversbuttonrect.right, height * 19 / 20, p);
			p.setColor(Color.RED);
			// These calls share the same x and use leading spaces, so the words and the two
			// numbers below line up as one line: Need, runs, Runs in, balls, Balls.
			canvas.drawText("  Need", width * 9 / 20, height * 19 / 20, p);
			
			canvas.drawText("                                       Balls", width * 9 / 20, height * 19 / 20, p);
			canvas.drawText("                   Runs in", width * 9 / 20, height * 19 / 20, p);
			canvas.drawBitmap(runsbutton, null, runsbuttonrect, null);
			canvas.drawText(" " + score + " /" + wicketsfalled, runsbuttonrect.right, height * 19 / 20, p);
			p.setFakeBoldText(true);
			p.setAntiAlias(true);
			p.setTextSize(width * 2 / 70.0f);
			// Runs needed is target minus score, and balls left is totalBalls minus ballsbowled.
			// With target 151, score 120, 30 total balls and 18 bowled, the line shows 31 and 12.
			canvas.drawText("             " + (target - score), width * 9 / 20, height * 19 / 20, p);
			canvas.drawText("                                 "+ (((totalBalls - ballsbowled))), width * 9 / 20, height * 19 / 20, p);
		}

		// sends the hit ball towards a different part of the screen,
		// chosen by the part of the batsman it meets
		public void checkballposition()
		{
			// Contact needs the ball's left edge in the middle half of the batsman's width and its
			// top strictly inside his height. Otherwise the shot misses and ballrelease stays 1.
			if ((ballx > playerx + playerwidth * 1 / 4) && (ballx < playerx + playerwidth * 3 / 4) && (bally > playery) && (bally < playery + playerheight))
			{
				// Each fifth of the batsman uses its own aim point. diff lifts the aim by the
				// ball's height above the batsman's middle, or lowers it when the ball is below. A
				// ball at his very top, half a batsman above the middle, shifts the aim by an
				// eighth of the screen height.
				if ((bally >= playery) && (bally <= (playery + (playerheight * 1 / 5))))
				{
					// With height 720 and width 1200, the batsman spans y 288 to 576 and x 40 to
					// 385. A ball at x 200, y 300 gives ballVertDist 132, diff 132*100/288/2 ≈
					// 22.9, then ≈ 82.5 pixels, so aimy ≈ -82.5 and slopey = (-82.5 - 300) / (720
					// - 200) ≈ -0.736.
					ballVertDist = playery + playerheight / 2 - bally;
					diff = ballVertDist * 100 / playerheight / 2;
					diff = diff * (height / 2.0f) / 100;
					float aimy = aimpointy[0] - diff;

					// The ball is aimed at the target point picked for this fifth of the batsman, moved
					// up by diff, or down when diff is negative.
					// In landscape every target x is at least 3/5 of the width while the batsman
					// sits left of that, so the divisor stays positive.
					slopey = (aimy - bally) / (aimpointx[0] - ballx);
					slopex = 1;
					// Both steps are scaled by width/40, which is 30 at width 1200, giving slopex
					// 30 and slopey ≈ -22 pixels per frame. x advances at the same rate for every
					// fifth, so only slopey depends on where the ball was met.
					slopey = slopey * width / 40;
					slopex = slopex * width / 40;
					// State 2 passes the ball to the hit-ball branch of ball() from the next
					// frame.
					ballrelease = 2;
				}
				else if ((bally >= (playery + playerheight * 1 / 5)) && (bally <= (playery + playerheight * 2 / 5)))
				{
					ballVertDist = playery + playerheight / 2 - bally;
					diff = ballVertDist * 100 / playerheight / 2;
					diff = diff * (height / 2.0f) / 100;
					float aimy = aimpointy[1] - diff;

					slopey = (aimy - bally) / (aimpointx[1] - ballx);
					slopex = 1;
					slopey = slopey * width / 40;
					slopex = slopex * width / 40;
					ballrelease = 2;
				}
				else if ((bally >= (playery + playerheight * 2 / 5)) && (bally <= (playery + playerheight * 3 / 5)))
				{
					ballVertDist = playery + playerheight / 2 - bally;
					diff = ballVertDist * 100 / playerheight / 2;
					diff = diff * (height / 2.0f) / 100;
					float aimy = aimpointy[2] - diff;

					slopey = (aimy - bally) / (aimpointx[2] - ballx);
					slopex = 1;
					slopey = slopey * width / 40;
					slopex = slopex * width / 40;
					ballrelease = 2;
				}
				else if ((bally >= (playery + playerheight * 3 / 5)) && (bally <= (playery + playerheight * 4 / 5)))
				{
					ballVertDist = playery + playerheight / 2 - bally;
					diff = ballVertDist * 100 / playerheight / 2;
					diff = diff * (height / 2.0f) / 100;
					float aimy = aimpointy[3] - diff;

					slopey = (aimy - bally) / (aimpointx[3] - ballx);
					slopex = 1;
					slopey = slopey * width / 40;
					slopex = slopex * width / 40;
					ballrelease = 2;
				}
				else if ((bally >= (playery + playerheight * 4 / 5)) && (bally <= (playery + playerheight)))
				{
					ballVertDist = playery + playerheight / 2 - bally;
					diff = ballVertDist * 100 / playerheight / 2;
					diff = diff * (height / 2.0f) / 100;
					float aimy = aimpointy[4] - diff;

					slopey = (aimy - bally) / (aimpointx[4] - ballx);
					slopex = 1;
					slopey = slopey * width / 40;
					slopex = slopex * width / 40;
					ballrelease = 2;
				}
			}
		}

	}

	/**
	 * Ad helper; AdMobInterstitial1 is called with this activity just before each result screen is
	 * started.
	 */
	AdClass ad = new AdClass();

	/**
	 * Table of match results; its SCORE column receives statusOfGame, not the runs.
	 */
	final String stmt = "CREATE TABLE IF NOT EXISTS CirckeFever( "
            + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
            +"NAME TEXT,"
            +"SCORE INTEGER);"; 
	
	/**
	 * 0 means the layout is not yet computed, 1 means the demo overlay is up and waiting for the
	 * first touch, and 2 means playing.
	 */
	int init;
	SQLiteDatabase db;

	/**
	 * Per-frame step of the hit ball, set by checkballposition.
	 */
	float slopex, slopey;
	
	/**
	 * Opens or creates the database on each call and makes sure the table exists. It appends one
	 * row with the player's name and the outcome, then closes the database. It is called only from
	 * the three match endings.
	 */
	public void write_into_Database()
	{
		 db = openOrCreateDatabase("CirckeFeverData", Context.MODE_PRIVATE, null); 
         db.execSQL(stmt);
         ContentValues val = new ContentValues();
		 val.put("NAME", name);
		 val.put("SCORE",statusOfGame);      
		 db.insert("CirckeFever", null, val);
		 db.close(); 
	}
	/**
	 * Extra downward step of the hit ball; it grows by 0.5 per frame and is cleared when the
	 * delivery ends.
	 */
	float gravity;

	/**
	 * ballsbowled counts finished deliveries, including those that took a wicket; wicketsfalled
	 * counts wickets, and the tenth ends the match.
	 */
	int ballsbowled, wicketsfalled;
	Bitmap pitch, ball, background, player, wickets, umpire, oversbutton, bowler, wicket_falled, runsbutton, demo, boundaryboard, bottomstrip, playshot,
			playpause, wicketsbutton;
	int bowlerx, bowlery, bowlerwidth, bowlerheight, bowleranimcount;
	/**
	 * ballrelease holds the delivery state codes listed above ball().
	 */
	float ballx, bally, ballspeedx, ballspeedy, ballanimcount, ballwidth, ballheight, ballrelease;
	Cursor cr;
	boolean falling = true;
	float acceleration;
	int wicketheight, wicketwidth, wicketx, wickety;
	
	int playerx, playery, playerwidth, playerheight, playeranimcount;
	int playshotx, playshoty, playshotheight, playshotwidth;
	int playpausex, playpausey, playpauseheight, playpausewidth;
	int umpirex, umpirey, umpirewidth, umpireheight;
	int height, width;
	/**
	 * Score at the end of the last delivery; while it equals score, the current delivery has not
	 * been scored yet.
	 */
	int lastscore;
	/**
	 * Pairs of millisecond clocks. Each animation compares its second value with its first and
	 * moves the first forward once its interval has passed.
	 */
	long balltime1, balltime2, umpiretime1, umpiretime2, wicketbowledtime1, wicketbowledtime2, bowlertime1, bowlertime2, playertime1, playertime2;
	Rect ballrect, wicketsrect, umpirerect, rearwicketsrect, wicketbuttonrect;
	Rect bottomstriprect, backgroundrect, pitchrect, bowlerrect, playerrect, boundaryboardrect, demorect;
	Rect playshotrect, playpauserect, oversbuttonrect, runsbuttonrect;

	Random random;
	/**
	 * totalBalls is the overs extra times six; wicketbowled is 1 while the out animation runs.
	 */
	int totalBalls, score, wicketbowled;
	float diff, ballVertDist;
	/**
	 * Aim points for the hit ball, indexed by the fifth of the batsman that meets the ball.
	 */
	float[] aimpointx;
	float[] aimpointy;
	int wicketbowlanim, umpireanimcount;
	MediaPlayer hit_music,crowd_music;
	String name;


	/**
	 * shotplayed is 1 while the swing animation runs. decisionmade is the umpire's current call: 0
	 * for none, 1, 2, 3, 4 or 6 for runs, and 7 for out.
	 */
	int shotplayed, decisionmade;

	/**
	 * Set by every hit-button tap; cleared when runs are decided and during an out signal.
	 */
	boolean showboundaryboard;

	Paint p, targetp;
	/**
	 * paused is 0 while playing, 1 when stopped (including the demo) and 10 once the match is
	 * over; the touch toggle acts only on 0 and 1. statusOfGame is 0 while playing, 1 after a loss
	 * and 2 after a win.
	 */
	int target, paused,statusOfGame;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The view is built before the extras are read; it first uses target and totalBalls in
		// onDraw, after onCreate returns.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(new Cricketgame(this));

		if (getIntent().hasExtra("target"))
		{
			Bundle b = getIntent().getExtras();
			name = b.getString("name");
		
			target = b.getInt("target");
			totalBalls = b.getInt("over");
			// Overs become balls, so 5 overs give 30.
			totalBalls = totalBalls * 6;
			// A win needs score >= target, so a passed value of 150 is reached at 151 runs.
			target += 1;
		}
	}

	/**
	 * Releases both media players created in the view's constructor.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		hit_music.release();
		crowd_music.release();
	}

	/**
	 * Handles touches for the whole screen at activity level, using the layout fields the view
	 * computed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Plays the hit sound for every touch event, not only for shots.
		hit_music.start();
		float x = event.getX();
		float y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// The first touch after layout dismisses the demo and starts play; the same touch can
			// also count as a shot or a pause.
			if (init == 1)
			{
				init = 2;
				ballrelease = 0;
				paused = 0;
			}
			// A tap on the hit button starts the swing; contact is only tested later, in player().
			if (x > playshotx && x < playshotx + playshotwidth && y > playshoty && y < playshoty + playshotheight)
			{
				shotplayed = 1;
				showboundaryboard = true;

				playeranimcount = 0;
				playshot = BitmapFactory.decodeResource(getResources(), R.drawable.unhit);
			}
			// The pause area covers the left tenth of the bottom tenth, which is wider than the
			// drawn button. Pausing opens the dialog, and a second tap resumes without it.
			if (x > 0 && x < width * 1 / 10 && y > height * 9 / 10 && y < height)
			{
				if (paused == 0)
				{
					paused = 1;
					playpause = BitmapFactory.decodeResource(getResources(), R.drawable.playbtn);
					ShowalertBox();
				}
				else if (paused == 1)
				{
					paused = 0;
					playpause = BitmapFactory.decodeResource(getResources(), R.drawable.pause);
				}
			}

		}
		return super.onTouchEvent(event);
	}

	/**
	 * Any key opens the pause dialog, and the default key handling still runs afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		ShowalertBox();

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stops play and shows a dialog that closes only through one of its three buttons.
	 */
	public void ShowalertBox()
	{
		paused = 1;
		AlertDialog.Builder al = new AlertDialog.Builder(this);
		al.setMessage("T20 CRICKET GAME");
		al.setPositiveButton("Resume", new ResumeClickListener());
		al.setNegativeButton("Restart", new RestartClickListener());
		al.setNeutralButton("Quit", new QuitClickListener());
		
		al.setCancelable(false);
		al.show();
	}

	/**
	 * Quit returns to the start screen and closes this game.
	 */
	class QuitClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			startActivity(new Intent(getApplicationContext(), Start.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
			finish();
			
		}
	}

	/**
	 * Restart sets init to 0, so the next onDraw rebuilds the layout and resets score, balls and
	 * wickets. It then waits behind the demo overlay until the next touch.
	 */
	class RestartClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int whichButton)
		{
			init = 0;
			paused = 0;
		}
	}

	/**
	 * Resume restarts play and puts back the pause icon.
	 */
	class ResumeClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int whichButton)
		{
			paused = 0;
			playpause = BitmapFactory.decodeResource(getResources(), R.drawable.pause);
		}
	}
}
