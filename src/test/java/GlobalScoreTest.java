import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.net.URL;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

public class GlobalScoreTest extends HeadlessGame {

	static final String BACK_HINT = "Press \"Back\" to go back to the Main Menu.";

	HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** Sends the game's HTTP, which goes through java.net.URL, to this machine's port. */
	static int proxyToFreePort() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	static String text(Form form) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < form.size(); i++) {
			if (form.get(i) instanceof StringItem) {
				sb.append(((StringItem) form.get(i)).getText());
			}
		}
		return sb.toString();
	}

	/** From the game-over screen: SUBMIT SCORE, then Yes on "wannacompete". */
	CompeteScreen compete() throws Exception {
		paint(menu, 100);
		press(menu, DOWN, SELECT);
		if (midlet.scoreScreen != null) {
			midlet.scoreScreen.commandAction(midlet.scoreScreen.saveCommand, midlet.scoreScreen);
		}
		settle(menu);
		press(menu, LEFT_SOFT);
		assertShown(midlet.competeScreen);
		return midlet.competeScreen;
	}

	@Test
	public void aSentScoreIsListedOnTheGlobalScorecardBestFirst() throws Exception {
		server = ScoreServer.start(proxyToFreePort());
		// Another player's phone has sent a lower score.
		new URL("http://www.scores.example/backend/submitscore.asp?game=BarRouge&series=60&name=Bo&score=100")
				.openStream().close();
		toMenu();
		curlingGameOver(true);
		CompeteScreen screen = compete();
		screen.nameField.setString("Ann Lee");
		screen.commandAction(screen.sendCommand, screen);
		waitFor(() -> text(screen).equals("Ann Lee - 150 is number 1."));
		screen.commandAction(screen.backCommand, screen);
		settle(menu);
		press(menu, DOWN, DOWN, SELECT, LEFT_SOFT);
		GlobalScoreScreen global = midlet.globalScoreScreen;
		assertShown(global);
		waitFor(() -> text(global).startsWith("Top 10 scores"));
		assertEquals("Top 10 scores\n1. Ann Lee - 150\n2. Bo - 100\n", text(global));
	}

	@Test
	public void withNothingListeningBothScreensShowTheErrorThenOnlyTheBackHint() throws Exception {
		proxyToFreePort();
		toMenu();
		press(menu, DOWN, DOWN, SELECT, LEFT_SOFT);
		GlobalScoreScreen global = midlet.globalScoreScreen;
		waitFor(() -> midlet.display.getCurrent() instanceof Alert);
		waitFor(() -> midlet.display.getCurrent() == global);
		assertEquals(1, global.size());
		assertEquals(BACK_HINT, text(global));
		global.commandAction(global.backCommand, global);
		settle(menu);
		assertEquals("menu", menu.screen);
		assertEquals(0, menu.selected);

		startGame(0);
		curlingGameOver(false);
		CompeteScreen screen = compete();
		screen.commandAction(screen.sendCommand, screen);
		waitFor(() -> midlet.display.getCurrent() instanceof Alert);
		waitFor(() -> midlet.display.getCurrent() == screen);
		assertEquals(1, screen.size());
		assertEquals(BACK_HINT, text(screen));
	}

}
