import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest extends HeadlessGame {

	@Test
	public void startRollsTheCreditsThenPicksEachGame() throws Exception {
		String[] modes = { "curling", "matka", "juggling" };
		for (int i = 0; i < modes.length; i++) {
			// The menu's first entry then only continues the game, so each pick starts anew.
			if (i > 0) {
				stopMidlet();
				startMidlet();
			}
			toMenu();
			press(menu, SELECT);
			// Select is ignored while the credits roll.
			press(menu, SELECT);
			assertEquals("start game", menu.screen);
			settle(menu);
			startGame(i);
			assertSame(modes[i], BarCanvas.gameMode);
		}
	}

	@Test
	public void curlingLandedGlassScoresAndMissesCostLives() throws Exception {
		toMenu();
		startGame(0);
		game.keyPressed(SELECT);
		paint(game, 60);
		game.keyPressed(SELECT);
		throwGlass(5, 11);
		assertEquals(150, game.curlingScore);
		assertEquals(2, game.curlingStage);
		assertEquals(3, game.curlingLives);
		paint(game, 10);
		game.keyPressed(SELECT);
		// A glass that runs into the second glass bounces off it once, and the round is lost.
		paint(game, 7);
		game.keyPressed(SELECT);
		paint(game, 9);
		game.keyPressed(SELECT);
		paintUntil(() -> game.roundPhase == 79);
		assertFalse(game.overlaps(g, 106 + game.throwOffset, game.glassY - 1, 8, 11, game.secondGlassX,
				game.secondGlassY, 8, 11));
		paintUntil(() -> game.roundPhase == 0);
		assertEquals(2, game.curlingLives);
		assertEquals(150, game.curlingScore);
		// Stages 2 and 3 landed; stage 4 is played next.
		throwGlass(7, 11);
		paint(game, 10);
		game.keyPressed(SELECT);
		throwGlass(4, 11);
		assertEquals(400, game.curlingScore);
		assertEquals(4, game.curlingStage);
		assertNotEquals("game over", menu.screen);
		paint(game, 10);
		game.keyPressed(SELECT);
		throwGlass(1, 0);
		assertEquals(2, game.curlingLives);
		throwGlass(1, 0);
		throwGlass(1, 0);
		assertEquals(0, game.curlingLives);
		paint(game, 1);
		assertEquals("game over", menu.screen);
		settle(menu);
	}

	/** Moves the pointer to the glass in column slot (1 to 3) and picks it. */
	void pick(int slot) {
		paintUntil(() -> game.danceFrame > 62);
		paint(game, 1);
		while (game.pointerX < 40 + (slot - 1) * 50) {
			game.keyPressed(RIGHT);
			paint(game, 1);
		}
		while (game.pointerX > 40 + (slot - 1) * 50) {
			game.keyPressed(LEFT);
			paint(game, 1);
		}
		game.keyPressed(SELECT);
		paint(game, 10);
		game.keyPressed(SELECT);
		paint(game, 1);
	}

	@Test
	public void matkaPickingTheLemonScoresAndAWrongPickCostsALife() throws Exception {
		toMenu();
		startGame(1);
		game.keyPressed(SELECT);
		paintUntil(() -> game.danceFrame > 62);
		pick(game.dancerSlot);
		assertEquals(5, game.matkaScore);
		assertEquals(3, game.livesLeft);
		paintUntil(() -> game.danceFrame > 62);
		pick(game.dancerSlot % 3 + 1);
		assertEquals(5, game.matkaScore);
		assertEquals(2, game.livesLeft);
	}

	@Test
	public void jugglingCatchesScoreAndDropsCostLives() throws Exception {
		toMenu();
		startGame(2);
		game.keyPressed(SELECT);
		paint(game, 50);
		game.keyPressed(SELECT);
		assertTrue(game.juggleStarted);
		paintUntil(() -> game.leftGlass.hit1);
		paint(game, 1);
		assertEquals(1, game.juggleScore);
		paintUntil(() -> game.juggleBanner);
		assertEquals(3, game.juggleLivesLeft);
		paintUntil(() -> game.juggleLivesLeft == 2);
		assertFalse(game.juggleBanner);
		game.keyPressed(SELECT);
		paintUntil(() -> game.juggleLivesLeft == 1);
		game.keyPressed(SELECT);
		paintUntil(() -> game.juggleLivesLeft == 0);
		assertEquals("game over", menu.screen);
		settle(menu);
	}

	@Test
	public void pauseFreezesTheGameAndTheSubmenuDoesWhatItSays() throws Exception {
		toMenu();
		startGame(0);
		paint(game, 1);
		game.keyPressed(RIGHT_SOFT);
		int tick = game.introTick;
		paint(game, 5);
		assertEquals(tick, game.introTick);
		game.keyPressed(RIGHT_SOFT);
		paint(game, 1);
		assertEquals(tick + 1, game.introTick);
		// CONTINUE
		game.keyPressed(LEFT_SOFT);
		assertEquals("submenu", menu.screen);
		settle(menu);
		press(menu, SELECT);
		settle(game);
		// NEW GAME starts again from the credits.
		game.keyPressed(SELECT);
		paint(game, 1);
		assertTrue(game.introShown);
		game.keyPressed(LEFT_SOFT);
		press(menu, DOWN, SELECT);
		settle(game);
		assertFalse(game.introShown);
		assertEquals(-250 + 1, game.introTick);
		// MENU, whose first entry CONTINUE goes back to the game without a new start.
		game.keyPressed(LEFT_SOFT);
		press(menu, DOWN, DOWN, SELECT);
		assertEquals("menu", menu.screen);
		settle(menu);
		paint(menu, 1);
		assertEquals("CONTINUE", menu.menuItems[0]);
		press(menu, SELECT);
		settle(game);
		assertEquals(-250 + 2, game.introTick);
		// QUIT
		game.keyPressed(LEFT_SOFT);
		press(menu, UP, SELECT);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void gameOverShowsItsMessageThenPlayAgainAndMainMenuWork() throws Exception {
		toMenu();
		curlingGameOver(false);
		assertEquals("game over", menu.screen);
		// The emulator paints a newly shown canvas once by itself.
		paint(menu, 99 - game.gameOverTimer);
		press(menu, SELECT);
		assertEquals("game over", menu.screen);
		paint(menu, 1);
		assertEquals(0, game.popupOffset);
		// PLAY AGAIN opens the same game on the request popup, without the credits.
		press(menu, SELECT);
		settle(game);
		assertSame("curling", BarCanvas.gameMode);
		paint(game, 1);
		assertTrue(game.introShown);
		assertEquals(0, game.creditY);
		// MAIN MENU, whose first entry now reads PLAY AGAIN.
		paint(game, 50);
		game.keyPressed(SELECT);
		for (int miss = 0; miss < 3; miss++) {
			throwGlass(1, 0);
		}
		paint(game, 1);
		settle(menu);
		paint(menu, 100);
		press(menu, DOWN, DOWN, SELECT);
		assertEquals("menu", menu.screen);
		paint(menu, 1);
		assertEquals("PLAY AGAIN", menu.menuItems[0]);
		// It opens the game choice without the credits.
		press(menu, SELECT, SELECT);
		settle(game);
	}

	@Test
	public void anExpiredTrialShowsTheDownloadMessageAndSubmitsAtOnce() throws Exception {
		toMenu();
		game.trialMode = 1;
		game.trialExpired = 1;
		curlingGameOver(false);
		paint(menu, 1);
		assertTrue(game.gameOverTimer > 0);
		press(menu, SELECT);
		assertEquals(1, game.scoreSubmitted);
		assertEquals("wannacompete", menu.screen);
	}

}
