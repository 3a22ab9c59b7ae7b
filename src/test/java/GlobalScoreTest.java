/*
 * Drives the score-sending form and the global scorecard against a local HTTP server. The JVM's
 * HTTP proxy properties send the game's requests to a free local port, where either the
 * ScoreServer stub or a handler written for the test answers. The tests check that a sent score is
 * ranked and listed best first, that a reply written in two parts is read whole, and that a
 * hang-up brings the error alert and then a form holding only the Back hint, on both screens. The
 * server is stopped after each test.
 */
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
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
		// Binding port 0 lets the system choose a free port. The socket is closed so that the test
		// server can bind the same port, and the proxy properties send every HTTP URL in this JVM
		// there.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	/** Answers the game's HTTP with handler, on the port that proxyToFreePort gives. */
	void serve(HttpHandler handler) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", proxyToFreePort()), 0);
		server.createContext("/", handler);
		server.start();
	}

	/** Waits long enough for the screen that asked to be shown, or for a sent piece to arrive alone. */
	static void pause() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Only StringItems are joined, so the name field is skipped and the result holds just the
	 * reply text or the hint.
	 */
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
		// The name form exists only if the score earned a local place; saving it with its empty
		// name moves on to the wannacompete screen, where Left soft opens the sending form.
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
		// 150 is above the stored 100, so the stub puts the sent name first. The space in the name
		// reaches the stub as %20 and is decoded back.
		waitFor(() -> text(screen).equals("Ann Lee - 150 is number 1."));
		screen.commandAction(screen.backCommand, screen);
		settle(menu);
		// After Back the menu is on entry 0; two Downs reach the hall-of-fame entry, whose Left
		// soft opens the global list built from the stub's reply.
		press(menu, DOWN, DOWN, SELECT, LEFT_SOFT);
		GlobalScoreScreen global = midlet.globalScoreScreen;
		assertShown(global);
		waitFor(() -> text(global).startsWith("Top 10 scores"));
		assertEquals("Top 10 scores\n1. Ann Lee - 150\n2. Bo - 100\n", text(global));
	}

	@Test
	public void aReplyThatArrivesInTwoPiecesIsReadWhole() throws Exception {
		serve(exchange -> {
			byte[] body = "Ann~~150~~Bo~~100".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			// The first 9 bytes, "Ann~~150~", end in the middle of a "~~" separator, so a reader
			// that stopped at the first data it received would break the list.
			out.write(body, 0, 9);
			out.flush();
			pause();
			out.write(body, 9, body.length - 9);
			out.close();
		});
		toMenu();
		press(menu, DOWN, DOWN, SELECT, LEFT_SOFT);
		GlobalScoreScreen global = midlet.globalScoreScreen;
		waitFor(() -> text(global).startsWith("Top 10 scores"));
		assertEquals("Top 10 scores\n1. Ann - 150\n2. Bo - 100\n", text(global));
	}

	@Test
	public void withNoReplyBothScreensShowTheErrorThenOnlyTheBackHint() throws Exception {
		// Hangs up without a reply.
		serve(exchange -> {
			pause();
			// Closing the exchange without sending headers makes the game's read fail, which leads
			// to the error path.
			exchange.close();
		});
		toMenu();
		press(menu, DOWN, DOWN, SELECT, LEFT_SOFT);
		GlobalScoreScreen global = midlet.globalScoreScreen;
		waitFor(() -> midlet.display.getCurrent() instanceof Alert);
		waitFor(() -> midlet.display.getCurrent() == global);
		// A size of 1 shows that the form was emptied and then given only the hint.
		assertEquals(1, global.size());
		assertEquals(BACK_HINT, text(global));
		global.commandAction(global.backCommand, global);
		settle(menu);
		assertEquals("menu", menu.screen);
		assertEquals(0, menu.selected);

		// The same hang-up handler then answers the score submission, so the sending form takes
		// the same error path.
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
