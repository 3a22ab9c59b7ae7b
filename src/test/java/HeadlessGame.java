import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in the headless emulator, as ../shared/emulator.md shows, and plays it by
 * painting its frames one at a time and pressing its keys.
 */
abstract class HeadlessGame {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6,
			RIGHT_SOFT = -7;

	BarRouge_N60 midlet;
	BarRougeCanvas menu;
	BarCanvas game;
	Graphics g;

	@Before
	public void startMidlet() throws Exception {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "BarRouge_N60" });
		midlet = (BarRouge_N60) MIDletBridge.getCurrentMIDlet();
		menu = midlet.rougeCanvas;
		game = midlet.gameCanvas;
		// The test paints every frame itself, so the MIDlet's frame loop is stopped first.
		Thread loop = midlet.frameLoop;
		midlet.pauseApp();
		loop.join();
		settle(menu);
		g = Image.createImage(176, 220).getGraphics();
	}

	@After
	public void stopMidlet() {
		midlet.pauseApp();
	}

	void paint(BarRougeCanvas c, int frames) {
		for (int i = 0; i < frames; i++) {
			c.paint(g);
		}
	}

	void paint(BarCanvas c, int frames) {
		for (int i = 0; i < frames; i++) {
			c.paint(g);
		}
	}

	void press(BarRougeCanvas c, int... keys) {
		for (int key : keys) {
			c.keyPressed(key);
		}
	}

	/** Paints the game until the condition holds, failing after a bound. */
	void paintUntil(BooleanSupplier done) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("game did not get there", i < 2000);
			game.paint(g);
		}
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
		}
	}

	/** Waits for the display to show d, which it does after setCurrent returns. */
	void assertShown(Displayable d) throws InterruptedException {
		waitFor(() -> midlet.display.getCurrent() == d);
	}

	/**
	 * Waits for c to be shown and for the paint that the emulator gives a newly shown canvas: the
	 * emulator's events run in order, so a few rounds of callSerially let that chain finish.
	 */
	void settle(Canvas c) throws InterruptedException {
		assertShown(c);
		for (int round = 0; round < 3; round++) {
			CountDownLatch done = new CountDownLatch(1);
			midlet.display.callSerially(done::countDown);
			assertTrue(done.await(5, TimeUnit.SECONDS));
		}
	}

	/** Loading, intro, then the menu. */
	void toMenu() {
		paint(menu, 22);
		press(menu, SELECT);
		paint(menu, 1);
	}

	/** From the menu: START, the credits, then the game at index choice. */
	void startGame(int choice) throws InterruptedException {
		press(menu, SELECT);
		while (menu.frame < 150) {
			paint(menu, 1);
		}
		for (int i = 0; i < choice; i++) {
			press(menu, DOWN);
		}
		press(menu, SELECT);
		settle(game);
	}

	/**
	 * In curling: lets the arrow sweep, freezes it, lets the meter fill, locks it and plays the
	 * round to its end.
	 */
	void throwGlass(int arrowFrames, int meterFrames) {
		paint(game, arrowFrames);
		game.keyPressed(SELECT);
		paint(game, meterFrames);
		game.keyPressed(SELECT);
		paintUntil(() -> game.roundPhase == 0 && game.aimState == 0);
	}

	/** A curling game from the menu to its game-over screen, the first glass landed if asked. */
	void curlingGameOver(boolean landFirst) throws InterruptedException {
		startGame(0);
		// Skips the credits, then ends the pan-in with select on its first frame.
		game.keyPressed(SELECT);
		paint(game, 60);
		game.keyPressed(SELECT);
		if (landFirst) {
			throwGlass(5, 11);
			paint(game, 10);
			game.keyPressed(SELECT);
		}
		for (int miss = 0; miss < 3; miss++) {
			throwGlass(1, 0);
		}
		paint(game, 1);
		settle(menu);
	}

}
