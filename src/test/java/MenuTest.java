/*
 * Checks the menu canvas: how many paints the loading screen lasts, wrapping across six entries,
 * each entry opening its screen with Right soft returning to entry 0, Down scrolling the
 * instructions only while held, and the exit entry destroying the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends HeadlessGame {

	@Test
	public void loadingTakesTwentyTwoPaintsThenSelectShowsTheMenu() throws Exception {
		settle(menu);
		// Each loading paint adds 5 to frame; the loop may have painted a few before it stopped.
		paint(menu, 21 - menu.frame / 5);
		assertEquals("loading", menu.screen);
		paint(menu, 1);
		assertEquals("intro", menu.screen);
		press(menu, SELECT);
		assertEquals("menu", menu.screen);
		// Started again, the MIDlet's frame loop paints the shown canvas by itself.
		int tick = menu.tick;
		// Because the display already exists, only a new frame-loop thread is started and the
		// screens are not rebuilt.
		midlet.startApp();
		waitFor(() -> menu.tick > tick + 2);
	}

	@Test
	public void menuWrapsAndSelectOpensEachEntry() {
		toMenu();
		// From entry 0, Up wraps to entry 5, and Down then wraps back to 0.
		press(menu, UP);
		assertEquals(5, menu.selected);
		press(menu, DOWN);
		assertEquals(0, menu.selected);
		String[] screens = { "instruction", "HOF", "topscore", "about" };
		for (int i = 0; i < screens.length; i++) {
			// Each return resets the selection to 0, so i + 1 presses reach entry i + 1.
			for (int d = 0; d <= i; d++) {
				press(menu, DOWN);
			}
			press(menu, SELECT);
			paint(menu, 1);
			assertEquals(screens[i], menu.screen);
			press(menu, RIGHT_SOFT);
			assertEquals("menu", menu.screen);
			assertEquals(0, menu.selected);
		}
		press(menu, SELECT);
		assertEquals("start game", menu.screen);
	}

	@Test
	public void instructionsScrollWhileDownIsHeldAndStopAtTheEnd() {
		toMenu();
		press(menu, DOWN, SELECT);
		press(menu, DOWN);
		paint(menu, 3);
		// Three paints at 5 each give -15, and after the key is released the list stays still.
		assertEquals(-15, menu.scrollY);
		menu.keyReleased(DOWN);
		paint(menu, 3);
		assertEquals(-15, menu.scrollY);
		press(menu, DOWN);
		paint(menu, 30);
		// Thirty held paints would pass -55, so the scroll stops at its end.
		assertEquals(-55, menu.scrollY);
		press(menu, RIGHT_SOFT);
		assertEquals("menu", menu.screen);
	}

	@Test
	public void exitDestroysTheMidlet() {
		toMenu();
		press(menu, UP, SELECT);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

}
