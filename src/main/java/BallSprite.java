/*
 * Draws a ball that moves between a right and a left hand along one of three fixed arcs, one step
 * per paint call, and reports catches and misses through flags on midlet.gameCanvas. Each paint
 * draws the ball for the current step, tests a hand at step 6 or 36, moves step, then counts new
 * catches into scoreBuffer. One full cycle: a right catch at step 6 runs step down to 0, resets it
 * to 1, and climbs to 36; a left catch there runs step up to 47 and back down to 6. Reaching 0 or
 * 47 uncaught while juggleStarted is set raises juggleBanner.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BallSprite {

	/**
	 * Read only in paint, for the gameCanvas flags, hand positions, overlaps test and scoreBuffer.
	 */
	BarRouge_N60 midlet;
	/**
	 * Position of the waypoint for the current step, used by the hand test. Steps below 3 and from
	 * 42 up leave the previous values.
	 */
	int lastX;
	int lastY;
	/**
	 * Selects path1, path2 or path3 in paint; set by the constructor.
	 */
	int pathSet;
	/**
	 * Counts forward steps. The hand tests run only once it is above 20, and it is reset to 0 when
	 * step returns to 0 after a right catch.
	 */
	int bounceCount = 0;
	// Ball positions along each of the three arcs.
	int[][] path1 = new int[][] { new int[] { 114, 138 },
			new int[] { 109, 114 }, new int[] { 92, 80 }, new int[] { 82, 48 },
			new int[] { 87, 28 }, new int[] { 72, -2 }, new int[] { 76, -8 },
			new int[] { 27, -3 }, new int[] { 13, 18 }, new int[] { 19, 40 },
			new int[] { 18, 75 }, new int[] { -1, 110 }, new int[] { -3, 137 },
			new int[] { 19, 166 }, new int[] { 19, 176 } };
	/**
	 * Same 15-point layout as path1; negative x values put the left part of the image off the left
	 * edge of the canvas.
	 */
	int[][] path2 = new int[][] { new int[] { 114, 145 },
			new int[] { 109, 121 }, new int[] { 94, 99 }, new int[] { 82, 75 },
			new int[] { 82, 55 }, new int[] { 62, 25 }, new int[] { 66, 19 },
			new int[] { 17, 24 }, new int[] { 3, 45 }, new int[] { -1, 66 },
			new int[] { 3, 92 }, new int[] { -7, 107 }, new int[] { -4, 134 },
			new int[] { 19, 166 }, new int[] { 19, 176 } };
	/**
	 * Starts 10 pixels further right than path2 (124 against 114) and swings out to x = -21 at
	 * waypoint 11.
	 */
	int[][] path3 = new int[][] { new int[] { 124, 145 },
			new int[] { 128, 121 }, new int[] { 112, 87 }, new int[] { 102, 55 },
			new int[] { 87, 35 }, new int[] { 72, 25 }, new int[] { 76, 19 },
			new int[] { 27, 24 }, new int[] { 13, 45 }, new int[] { -1, 68 },
			new int[] { -2, 82 }, new int[] { -21, 117 },
			new int[] { -13, 144 }, new int[] { 19, 166 },
			new int[] { 19, 176 } };
	/**
	 * Shared by every BallSprite, loaded by the first constructor that finds them null, and picked
	 * per waypoint in paint.
	 */
	static Image b1;
	static Image b2;
	static Image b3;
	static Image b4;
	static Image b5;
	static Image b6;
	static Image b7;
	static Image b8;
	/**
	 * Arc position that selects the waypoint in paint; each paint call moves it by at most one in
	 * the movement branches.
	 */
	int step;
	/**
	 * Number of paints in a row with hit1 set while juggleReady is set; a catch scores only in the
	 * paint where this reaches 1.
	 */
	int hold1;
	int hold2;
	/**
	 * Set by the left-hand test at step 36, as hit2 is by the right-hand test at step 6; a catch
	 * by either hand clears the other flag.
	 */
	public boolean hit1 = false;
	public boolean hit2 = false;
	/**
	 * With the hand flags it sets the direction of step: hit2 with bounced lowers it, hit2 without
	 * raises it, hit1 with bounced raises it, hit1 without lowers it.
	 */
	public boolean bounced = false;

	/**
	 * With hit1, hit2 and bounced all false, no branch of paint changes step, so the ball stays at
	 * stepArg until one of them is set.
	 */
	BallSprite(BarRouge_N60 midlet, int dir, int stepArg, int pathSetArg) {

		this.midlet = midlet;
		this.step = stepArg;
		this.pathSet = pathSetArg;

		try {

			// Each image is loaded only while still null, so later instances reuse it; if one load
			// throws, that image and the ones after it stay null and are tried again by the next
			// constructor.
			if (b1 == null) {
				b1 = Image.createImage("/b1new.png");
			}

			if (b2 == null) {
				b2 = Image.createImage("/b2new.png");
			}

			if (b3 == null) {
				b3 = Image.createImage("/b3new.png");
			}

			if (b4 == null) {
				b4 = Image.createImage("/b4new.png");
			}

			if (b5 == null) {
				b5 = Image.createImage("/b5new.png");
			}

			if (b6 == null) {
				b6 = Image.createImage("/b6new.png");
			}

			if (b7 == null) {
				b7 = Image.createImage("/b7new.png");
			}

			if (b8 == null) {
				b8 = Image.createImage("/b8new.png");
			}
		} catch (Exception e) {
			System.out.println("Ball Images Not Loaded");
		}

	}

	/**
	 * Each waypoint is held for three steps. For steps 3 to 41 the index is step / 3 - 1, so step
	 * 20 draws path[5]. Steps below 3 and from 42 to 47 draw the ball 30 to 135 pixels below
	 * waypoint 1 or 11. Only waypoints 0 to 12 are read. Anchor 20 is Graphics.TOP | Graphics.LEFT
	 * (16 + 4), so each point is the image's top-left corner. A pathSet other than 1, 2 or 3 draws
	 * nothing, but the hand test and movement below still run.
	 */
	public final void paint(DirectGraphics dg, Graphics gc) {

		// All three branches run the same step table, each against its own path array.
		if (this.pathSet == 1) {

			if (this.step <= 0) {

				// Below step 3 the ball is drawn only while hit1 is set and hit2 is not, which is
				// the case where the movement code lowers step; for path1, step 0 puts it at y =
				// 114 + 135 = 249.
				if ((midlet.gameCanvas.juggleStarted == true) && (this.hit2 != true)
						&& (this.hit1 == true)) {
					gc.drawImage(b6, this.path1[1][0], this.path1[1][1] + 135,
							20);
				}

			} else if (this.step < 3) {

				if ((midlet.gameCanvas.juggleStarted == true) && (this.hit2 != true)
						&& (this.hit1 == true)) {
					gc.drawImage(b6, this.path1[1][0], this.path1[1][1] + 90,
							20);
				}

			} else if (this.step < 6) {

				// Steps 3 to 5 draw 45 pixels below waypoint 1, continuing the 90 and 135 offsets
				// of lower steps, unless hit2 or bounced is set; then b7 is drawn on waypoint 0
				// instead.
				if ((this.hit2 != true) && (this.bounced != true)) {
					gc.drawImage(b6, this.path1[1][0], this.path1[1][1] + 45,
							20);
				} else {
					gc.drawImage(b7, this.path1[0][0], this.path1[0][1], 20);
				}

				// lastX and lastY become waypoint 0 whichever of the two images was drawn.
				this.lastX = this.path1[0][0];
				this.lastY = this.path1[0][1];

			} else if (this.step < 9) {

				// From here to step 38 each branch draws one waypoint, and the images cycle b6,
				// b5, b4, b3, b2, b1, b8, b7, b6, b5, b4.
				gc.drawImage(b6, this.path1[1][0], this.path1[1][1], 20);
				this.lastX = this.path1[1][0];
				this.lastY = this.path1[1][1];

			} else if (this.step < 12) {

				gc.drawImage(b5, this.path1[2][0], this.path1[2][1], 20);
				this.lastX = this.path1[2][0];
				this.lastY = this.path1[2][1];

			} else if (this.step < 15) {

				gc.drawImage(b4, this.path1[3][0], this.path1[3][1], 20);
				this.lastX = this.path1[3][0];
				this.lastY = this.path1[3][1];

			} else if (this.step < 18) {

				gc.drawImage(b3, this.path1[4][0], this.path1[4][1], 20);
				this.lastX = this.path1[4][0];
				this.lastY = this.path1[4][1];

			} else if (this.step < 21) {

				gc.drawImage(b2, this.path1[5][0], this.path1[5][1], 20);
				this.lastX = this.path1[5][0];
				this.lastY = this.path1[5][1];

			} else if (this.step < 24) {

				gc.drawImage(b1, this.path1[6][0], this.path1[6][1], 20);
				this.lastX = this.path1[6][0];
				this.lastY = this.path1[6][1];

			} else if (this.step < 27) {

				gc.drawImage(b8, this.path1[7][0], this.path1[7][1], 20);
				this.lastX = this.path1[7][0];
				this.lastY = this.path1[7][1];

			} else if (this.step < 30) {

				gc.drawImage(b7, this.path1[8][0], this.path1[8][1], 20);
				this.lastX = this.path1[8][0];
				this.lastY = this.path1[8][1];

			} else if (this.step < 33) {

				gc.drawImage(b6, this.path1[9][0], this.path1[9][1], 20);
				this.lastX = this.path1[9][0];
				this.lastY = this.path1[9][1];

			} else if (this.step < 36) {

				gc.drawImage(b5, this.path1[10][0], this.path1[10][1], 20);
				this.lastX = this.path1[10][0];
				this.lastY = this.path1[10][1];

			} else if (this.step < 39) {

				gc.drawImage(b4, this.path1[11][0], this.path1[11][1], 20);
				this.lastX = this.path1[11][0];
				this.lastY = this.path1[11][1];

			} else if (this.step < 42) {

				// A missed left hand starts the drop: 30, 60 and then 90 pixels under waypoint 11
				// over steps 39 to 47. This branch still moves lastX and lastY to waypoint 12.
				if (this.hit1 == true) {
					gc.drawImage(b3, this.path1[12][0], this.path1[12][1], 20);
				} else {
					gc.drawImage(b4, this.path1[11][0], this.path1[11][1] + 30,
							20);
				}

				this.lastX = this.path1[12][0];
				this.lastY = this.path1[12][1];

			} else if (this.step < 45) {

				if (this.hit1 != true) {
					gc.drawImage(b4, this.path1[11][0], this.path1[11][1] + 60,
							20);
				}

			} else if (this.step < 48) {

				if (this.hit1 != true) {
					gc.drawImage(b4, this.path1[11][0], this.path1[11][1] + 90,
							20);
				}

			}

		} else if (this.pathSet == 2) {

			if (this.step <= 0) {

				if ((midlet.gameCanvas.juggleStarted == true) && (this.hit2 != true)
						&& (this.hit1 == true)) {
					gc.drawImage(b6, this.path2[1][0], this.path2[1][1] + 135,
							20);
				}

			} else if (this.step < 3) {

				if ((midlet.gameCanvas.juggleStarted == true) && (this.hit2 != true)
						&& (this.hit1 == true)) {
					gc.drawImage(b6, this.path2[1][0], this.path2[1][1] + 90,
							20);
				}

			} else if (this.step < 6) {

				if ((this.hit2 != true) && (this.bounced != true)) {
					gc.drawImage(b6, this.path2[1][0], this.path2[1][1] + 45,
							20);
				} else {
					gc.drawImage(b7, this.path2[0][0], this.path2[0][1], 20);
				}

				this.lastX = this.path2[0][0];
				this.lastY = this.path2[0][1];

			} else if (this.step < 9) {

				gc.drawImage(b6, this.path2[1][0], this.path2[1][1], 20);
				this.lastX = this.path2[1][0];
				this.lastY = this.path2[1][1];

			} else if (this.step < 12) {

				gc.drawImage(b5, this.path2[2][0], this.path2[2][1], 20);
				this.lastX = this.path2[2][0];
				this.lastY = this.path2[2][1];

			} else if (this.step < 15) {

				gc.drawImage(b4, this.path2[3][0], this.path2[3][1], 20);
				this.lastX = this.path2[3][0];
				this.lastY = this.path2[3][1];

			} else if (this.step < 18) {

				gc.drawImage(b3, this.path2[4][0], this.path2[4][1], 20);
				this.lastX = this.path2[4][0];
				this.lastY = this.path2[4][1];

			} else if (this.step < 21) {

				gc.drawImage(b2, this.path2[5][0], this.path2[5][1], 20);
				this.lastX = this.path2[5][0];
				this.lastY = this.path2[5][1];

			} else if (this.step < 24) {

				gc.drawImage(b1, this.path2[6][0], this.path2[6][1], 20);
				this.lastX = this.path2[6][0];
				this.lastY = this.path2[6][1];

			} else if (this.step < 27) {

				gc.drawImage(b8, this.path2[7][0], this.path2[7][1], 20);
				this.lastX = this.path2[7][0];
				this.lastY = this.path2[7][1];

			} else if (this.step < 30) {

				gc.drawImage(b7, this.path2[8][0], this.path2[8][1], 20);
				this.lastX = this.path2[8][0];
				this.lastY = this.path2[8][1];

			} else if (this.step < 33) {

				gc.drawImage(b6, this.path2[9][0], this.path2[9][1], 20);
				this.lastX = this.path2[9][0];
				this.lastY = this.path2[9][1];

			} else if (this.step < 36) {

				gc.drawImage(b5, this.path2[10][0], this.path2[10][1], 20);
				this.lastX = this.path2[10][0];
				this.lastY = this.path2[10][1];

			} else if (this.step < 39) {

				gc.drawImage(b4, this.path2[11][0], this.path2[11][1], 20);
				this.lastX = this.path2[11][0];
				this.lastY = this.path2[11][1];

			} else if (this.step < 42) {

				if (this.hit1 == true) {
					gc.drawImage(b3, this.path2[12][0], this.path2[12][1], 20);
				} else {
					gc.drawImage(b4, this.path2[11][0], this.path2[11][1] + 30,
							20);
				}

				this.lastX = this.path2[12][0];
				this.lastY = this.path2[12][1];

			} else if (this.step < 45) {

				if (this.hit1 != true) {
					gc.drawImage(b4, this.path2[11][0], this.path2[11][1] + 60,
							20);
				}

			} else if (this.step < 48) {

				if (this.hit1 != true) {
					gc.drawImage(b4, this.path2[11][0], this.path2[11][1] + 90,
							20);
				}
			}

		} else if (this.pathSet == 3) {

			if (this.step <= 0) {

				if ((midlet.gameCanvas.juggleStarted == true) && (this.hit2 != true)
						&& (this.hit1 == true)) {
					gc.drawImage(b6, this.path3[1][0], this.path3[1][1] + 135,
							20);
				}

			} else if (this.step < 3) {

				if ((midlet.gameCanvas.juggleStarted == true) && (this.hit2 != true)
						&& (this.hit1 == true)) {
					gc.drawImage(b6, this.path3[1][0], this.path3[1][1] + 90,
							20);
				}

			} else if (this.step < 6) {

				if ((this.hit2 != true) && (this.bounced != true)) {
					gc.drawImage(b6, this.path3[1][0], this.path3[1][1] + 45,
							20);
				} else {
					gc.drawImage(b7, this.path3[0][0], this.path3[0][1], 20);
				}

				this.lastX = this.path3[0][0];
				this.lastY = this.path3[0][1];

			} else if (this.step < 9) {

				gc.drawImage(b6, this.path3[1][0], this.path3[1][1], 20);
				this.lastX = this.path3[1][0];
				this.lastY = this.path3[1][1];

			} else if (this.step < 12) {

				gc.drawImage(b5, this.path3[2][0], this.path3[2][1], 20);
				this.lastX = this.path3[2][0];
				this.lastY = this.path3[2][1];

			} else if (this.step < 15) {

				gc.drawImage(b4, this.path3[3][0], this.path3[3][1], 20);
				this.lastX = this.path3[3][0];
				this.lastY = this.path3[3][1];

			} else if (this.step < 18) {

				gc.drawImage(b3, this.path3[4][0], this.path3[4][1], 20);
				this.lastX = this.path3[4][0];
				this.lastY = this.path3[4][1];

			} else if (this.step < 21) {

				gc.drawImage(b2, this.path3[5][0], this.path3[5][1], 20);
				this.lastX = this.path3[5][0];
				this.lastY = this.path3[5][1];

			} else if (this.step < 24) {

				gc.drawImage(b1, this.path3[6][0], this.path3[6][1], 20);
				this.lastX = this.path3[6][0];
				this.lastY = this.path3[6][1];

			} else if (this.step < 27) {

				gc.drawImage(b8, this.path3[7][0], this.path3[7][1], 20);
				this.lastX = this.path3[7][0];
				this.lastY = this.path3[7][1];

			} else if (this.step < 30) {

				gc.drawImage(b7, this.path3[8][0], this.path3[8][1], 20);
				this.lastX = this.path3[8][0];
				this.lastY = this.path3[8][1];

			} else if (this.step < 33) {

				gc.drawImage(b6, this.path3[9][0], this.path3[9][1], 20);
				this.lastX = this.path3[9][0];
				this.lastY = this.path3[9][1];

			} else if (this.step < 36) {

				gc.drawImage(b5, this.path3[10][0], this.path3[10][1], 20);
				this.lastX = this.path3[10][0];
				this.lastY = this.path3[10][1];

			} else if (this.step < 39) {

				gc.drawImage(b4, this.path3[11][0], this.path3[11][1], 20);
				this.lastX = this.path3[11][0];
				this.lastY = this.path3[11][1];

			} else if (this.step < 42) {

				if (this.hit1 == true) {
					gc.drawImage(b3, this.path3[12][0], this.path3[12][1], 20);
				} else {
					gc.drawImage(b4, this.path3[11][0], this.path3[11][1] + 30,
							20);
				}

				this.lastX = this.path3[12][0];
				this.lastY = this.path3[12][1];

			} else if (this.step < 45) {

				if (this.hit1 != true) {
					gc.drawImage(b4, this.path3[11][0], this.path3[11][1] + 60,
							20);
				}

			} else if (this.step < 48) {

				if (this.hit1 != true) {
					gc.drawImage(b4, this.path3[11][0], this.path3[11][1] + 90,
							20);
				}
			}
		}

		// Check whether the ball meets one of the two hands at the arc ends.
		if ((this.bounceCount > 20) && (midlet.gameCanvas.juggleBanner != true)) {

			// step changes by at most one per paint, so each pass tests the left hand in one
			// paint. lastX and lastY are waypoint 11 here, set by the step-36 branch earlier in
			// this same call.
			if ((this.step == 36) && (this.hit1 != true)) {

				// For path1, waypoint 11 is (-1, 110), so the ball point passed is b4.getWidth() -
				// 16 and b4.getHeight() + 95; the hand side is leftHandX at y 155 with 30 and 15.
				this.hit1 = midlet.gameCanvas.overlaps(gc, midlet.gameCanvas.leftHandX, 155, 30, 15,
						b4.getWidth() - 15 + this.lastX, b4.getHeight() - 15
								+ this.lastY, 10, 10);

				// A left catch after a right catch sets bounced. Clearing hit2 means only one hand
				// holds the ball at a time.
				if (this.hit1 == true) {
					if (this.hit2 == true) {
						this.bounced = true;
					}
					this.hit2 = false;
				}
			}

			if ((this.step == 6) && (this.hit2 != true)) {

				// lastX and lastY are waypoint 1 here; for path1 that gives b6.getWidth() + 54 and
				// b6.getHeight() + 99, and this test passes 20 where the left test passes 30.
				this.hit2 = midlet.gameCanvas.overlaps(gc, midlet.gameCanvas.rightHandX, 155, 20, 15, b6
						.getWidth()
						- 55 + this.lastX, b6.getHeight() - 15 + this.lastY,
						10, 10);

				// Unlike a left catch, a right catch sets bounced every time.
				if (this.hit2 == true) {
					this.hit1 = false;
					this.bounced = true;
				}
			}
		}

		// Advance the ball along its arc, or end the round when it is missed.
		if ((this.bounced == true) && (this.hit1 != true) && (this.hit2 != true)
				&& (this.step < 47)) {
			// Applies only while bounced is set and no hand holds the ball; step stops rising at
			// 47.
			this.step++;
			this.bounceCount++;
		} else if ((this.step == 47) && (this.hit1 != true)
				&& (midlet.gameCanvas.juggleStarted == true)) {
			// The ball reached step 47 uncaught. Setting juggleBanner also stops the hand tests
			// above.
			midlet.gameCanvas.juggleBanner = true;
		} else if ((this.step == 0) && (this.hit2 != true)
				&& (midlet.gameCanvas.juggleStarted == true)) {
			// A ball back at step 0 without hit2 set ends the round the same way.
			midlet.gameCanvas.juggleBanner = true;
		} else if ((this.hit1 == true) && (this.bounced == true)) {
			// After a left catch that followed a right catch, step climbs toward 47.
			this.step++;
			this.bounceCount++;

			// The overshoot to 48 is undone and bounced is cleared, so the next paint takes the
			// hit1 branch below and step falls back toward the right-hand test at 6, for example
			// 47, 48, 47, 46.
			if (this.step == 48) {
				this.step--;
				this.bounced = false;
			}
		} else if ((this.hit2 == true) && (this.bounced == true)) {
			// After a right catch, step falls toward 0.
			this.step--;

			// At 0, step goes back to 1 with bounced cleared, so the next paint takes the last
			// branch and climbs with hit2 still set; bounceCount starts again from 0.
			if (this.step == 0) {
				this.step++;
				this.bounced = false;
				this.bounceCount = 0;
			}
		} else if ((this.bounced != true) && (this.hit1 == true)) {
			// The left hand holds without bounced, so step falls from 47 through the right-hand
			// test at 6; if that test misses, reaching 0 ends the round in the branch above.
			this.step--;
		} else if ((this.bounced != true) && (this.hit2 == true)) {
			// The right hand holds without bounced, so step climbs toward the left-hand test at
			// 36, and on to 47 if that test misses.
			this.step++;

			// bounceCount is forced to 7 at step 7, so from there on it equals step. It is 36 when
			// the ball reaches the left hand, past the 20 the hand test needs.
			if (this.step == 7) {
				this.bounceCount = 7;
			} else {
				this.bounceCount++;
			}
		}

		// Count each new catch once.
		if ((this.hit1 == true) && (midlet.gameCanvas.juggleReady == true)) {
			// Only the paint where hold1 reaches 1 can add to scoreBuffer, and only once
			// juggleTicks is past 29, so a catch made earlier is never scored, however long it is
			// held.
			this.hold1++;
			if ((this.hold1 == 1) && (midlet.gameCanvas.juggleTicks > 29)) {
				midlet.gameCanvas.scoreBuffer++;
			}
		} else if (this.hit1 != true) {
			// Cleared only when the hand lets go, so the next catch can score again; with hit1 set
			// but juggleReady false, the count is left as it is.
			this.hold1 = 0;
		}

		// Same counting for the right hand through hold2.
		if ((this.hit2 == true) && (midlet.gameCanvas.juggleReady == true)) {
			this.hold2++;
			if ((this.hold2 == 1) && (midlet.gameCanvas.juggleTicks > 29)) {
				midlet.gameCanvas.scoreBuffer++;
			}
		} else if (this.hit2 != true) {
			this.hold2 = 0;
		}
	}
}
