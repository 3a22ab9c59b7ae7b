/*
 * Checks the local top-score table kept by ScoreStore. A qualifying score brings the name form,
 * goes into the sixth slot and is sorted into place. A score that only ties the lowest entry skips
 * the name form and leaves the store unchanged. Loading from an empty store leaves the caller's
 * arrays as they were, and a saved table loads back with the highest score first and each name
 * moved with its score.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TopScoreTest extends HeadlessGame {

	/** From the game-over screen, once its message has run: SUBMIT SCORE. */
	void submitScore() {
		paint(menu, 100);
		press(menu, DOWN, SELECT);
	}

	@Test
	public void aQualifyingScoreIsSavedWithTheNameAndListedInItsPlace() throws Exception {
		// 150 falls between 200 and 100, so it takes the second place and the last entry, 5, drops
		// off the list.
		ScoreStore.saveScores(new String[] { "Al", "Bo", "Cy", "Di", "Ed", "Fe" },
				new int[] { 200, 100, 50, 20, 10, 5 });
		toMenu();
		curlingGameOver(true);
		submitScore();
		assertEquals(150, game.finalScore);
		ScoreScreen screen = midlet.scoreScreen;
		assertShown(screen);
		screen.nameField.setString("Ann");
		screen.commandAction(screen.saveCommand, screen);
		settle(menu);
		assertEquals("wannacompete", menu.screen);
		// Right soft on wannacompete returns to the menu, and three Downs reach the top-score
		// entry.
		press(menu, RIGHT_SOFT, DOWN, DOWN, DOWN, SELECT);
		paint(menu, 1);
		assertEquals("topscore", menu.screen);
		assertArrayEquals(new String[] { "Al", "Ann", "Bo", "Cy", "Di", "Ed" }, ScoreStore.playerNames);
		assertArrayEquals(new int[] { 200, 150, 100, 50, 20, 10 }, ScoreStore.scoreValues);
	}

	@Test
	public void aScoreThatBeatsNoListedEntryGoesStraightToWannacompete() throws Exception {
		// The score will be 0, a tie with the lowest listed entry.
		ScoreStore.saveScores(new String[] { "Al", "Bo", "Cy", "Di", "Ed", "Fe" },
				new int[] { 200, 100, 50, 20, 0, 0 });
		toMenu();
		curlingGameOver(false);
		submitScore();
		settle(menu);
		assertEquals("wannacompete", menu.screen);
		String[] names = new String[6];
		int[] values = new int[6];
		ScoreStore.loadScores(names, values);
		assertArrayEquals(new String[] { "Al", "Bo", "Cy", "Di", "Ed", "Fe" }, names);
		assertArrayEquals(new int[] { 200, 100, 50, 20, 0, 0 }, values);
	}

	@Test
	public void anEmptyStoreLeavesTheDefaultsAndASavedTableLoadsBackInOrder() {
		String[] names = { "A", "B", "C", "D", "E", "F" };
		int[] values = { 0, 0, 0, 0, 0, 0 };
		// The emulator runs with an in-memory record store, so nothing is saved yet and loading
		// leaves the arrays untouched.
		ScoreStore.loadScores(names, values);
		assertArrayEquals(new String[] { "A", "B", "C", "D", "E", "F" }, names);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0 }, values);
		// The table is saved unsorted: 9 with B comes first and 1 with C comes last when it is
		// loaded back.
		ScoreStore.saveScores(names, new int[] { 5, 9, 1, 7, 3, 2 });
		String[] loadedNames = new String[6];
		int[] loadedValues = new int[6];
		ScoreStore.loadScores(loadedNames, loadedValues);
		assertArrayEquals(new String[] { "B", "D", "A", "E", "F", "C" }, loadedNames);
		assertArrayEquals(new int[] { 9, 7, 5, 3, 2, 1 }, loadedValues);
	}

}
