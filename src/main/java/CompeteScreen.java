/*
 * Builds a form holding a name field and the final score, and on Send starts a worker thread that
 * makes one HTTP GET with the percent-encoded name and the score, reads the reply to its end and
 * shows it in place of the form's items. If the request fails while the form is still shown, an
 * error alert appears and the form is left with only a hint to press Back. Back sets the menu
 * canvas to its first entry and shows it. Send is removed once pressed, so a form sends at most
 * once.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Sends the player's name and final score to the global scoreboard.
 */
final class CompeteScreen extends Form implements CommandListener, Runnable {

	BarRouge_N60 midlet;
	Command sendCommand;
	Command backCommand;
	TextField nameField;
	Thread worker;
	private Alert alertErrorConnecting;
	HttpConnection conn;

	CompeteScreen(BarRouge_N60 midlet) {

		super("Global Scorecard");

		this.midlet = midlet;

		this.sendCommand = new Command("Send", Command.OK, 1);
		this.backCommand = new Command("Back", Command.BACK, 2);
		this.nameField = new TextField("Your name", "", 12, TextField.ANY);

		this.append(this.nameField);
		// The score shown here is read once, when the form is built, while run reads finalScore
		// again for the request, so the form has to be built after the score is final.
		this.append("Score: " + midlet.gameCanvas.finalScore);
		this.addCommand(this.sendCommand);
		this.addCommand(this.backCommand);
		this.setCommandListener(this);

		alertErrorConnecting = new Alert("Connection Error");
		alertErrorConnecting.setString("Couldn't send the score to the server.");
		alertErrorConnecting.setType(AlertType.ERROR);
		alertErrorConnecting.setTimeout(1000);

	}

	public final void commandAction(Command c, Displayable d) {

		if (c == this.sendCommand) {

			// The request runs on its own thread, so Back stays live while it is pending.
			this.removeCommand(this.sendCommand);
			worker = new Thread(this);
			worker.start();

		} else if (c == this.backCommand) {

			// The screen name and selection are set before the canvas is shown, so it opens on the
			// menu's first entry.
			midlet.rougeCanvas.screen = "menu";
			midlet.rougeCanvas.selected = 0;
			midlet.display.setCurrent(midlet.rougeCanvas);
		}

		return;
	}

	public final void run() {

		InputStream iStrm = null;
		try {

			// conn is a field so that the finally block can close it whichever step fails. The
			// name goes through encode and the score is sent as its decimal digits.
			conn = (HttpConnection) Connector
					.open("http://www.scores.example/backend/submitscore.asp?game=BarRouge&series=60&name="
							+ encode(this.nameField.getString()) + "&score="
							+ midlet.gameCanvas.finalScore);
			iStrm = conn.openInputStream();

			String ret = "";
			int ch;
			// Reading one byte at a time until -1 collects a reply that arrives in several pieces;
			// each byte becomes one char.
			while ((ch = iStrm.read()) != -1) {
				ret = ret + (char) ch;
			}

			// The server's answer replaces the form's contents.
			while (this.size() > 0) {
				this.delete(this.size() - 1);
			}
			this.append(ret);

		} catch (Exception e) {

			// After Back the menu is shown, and the form is left as it is.
			if (!this.isShown()) {
				return;
			}
			// The alert stays for its one-second timeout and then gives way to this form, which by
			// then holds only the hint.
			midlet.display.setCurrent(this.alertErrorConnecting, this);
			while (this.size() > 0) {
				this.delete(this.size() - 1);
			}

			e.printStackTrace();

			this.append("Press \"Back\" to go back to the Main Menu.");

		} finally {

			if (iStrm != null) {
				try {
					iStrm.close();
				} catch (Exception e1) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e1) {
				}
			}

		}

	}

	// Percent-encodes each UTF-8 byte other than a letter or digit, so a space reaches the server.
	private static final String encode(String s) throws Exception {

		byte[] bytes = s.getBytes("UTF-8");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			int b = bytes[i] & 0xFF;
			if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')) {
				sb.append((char) b);
			} else {
				sb.append('%');
				// OR-ing with 0x100 keeps the leading zero: a space, 0x20, gives "120" and then
				// "%20", and 0x0A gives "%0a", in lower-case hex.
				sb.append(Integer.toHexString(0x100 | b).substring(1));
			}
		}
		return sb.toString();

	}

}
