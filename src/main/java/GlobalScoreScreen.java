import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class GlobalScoreScreen extends Form implements CommandListener,
		Runnable {

	BarRouge_N60 midlet;
	Command cancelCommand;
	Command backCommand;
	Thread worker;
	private String[][] score;
	private String ret;
	private Alert alertErrorConnecting;
	HttpConnection conn;

	GlobalScoreScreen(BarRouge_N60 midlet) {

		super("Global Scorecard");

		this.midlet = midlet;

		this.cancelCommand = new Command("Cancel", Command.CANCEL, 2);
		this.backCommand = new Command("Back", Command.BACK, 2);

		this.append("Retrieving top 10 scores ... ");
		this.addCommand(this.cancelCommand);
		this.setCommandListener(this);

		// Initialise Connection Error Alert
		alertErrorConnecting = new Alert("Connection Error");
		alertErrorConnecting
				.setString("Couldn't retrieve data from the server.");
		alertErrorConnecting.setType(AlertType.ERROR);
		alertErrorConnecting.setTimeout(1000);

		// The download runs on its own thread so the constructor returns at once and Cancel can be
		// pressed while the request is pending.
		worker = new Thread(this);
		worker.start();

	}

	public final void commandAction(Command c, Displayable d) {

		if (c == this.cancelCommand || c == this.backCommand) {

			this.cancelCommand = null;
			this.alertErrorConnecting = null;
			this.backCommand = null;

			midlet.rougeCanvas.screen = "menu";
			midlet.rougeCanvas.selected = 0;
			midlet.display.setCurrent(midlet.rougeCanvas);
		}

		return;
	}

	public final void run() {

		InputStream iStrm = null;
		try {

			// Eleven rows: a separator after the tenth pair moves row to 10, while only rows 0 to
			// 9 are shown.
			this.score = new String[11][2];
			ret = "";
			conn = (HttpConnection) Connector
					.open("http://www.scores.example/backend/globalhighscore.asp?game=BarRouge&series=60&top=10");
			
			System.out.println("Connection established "+conn);
			iStrm = conn.openInputStream();
			System.out.println("line executed ");
			
			// Query the response headers; only the length is used
			conn.getType();
			// getLength gives -1 when the response carries no length, which sends reading to the
			// byte-by-byte loop.
			int len = (int) conn.getLength();
			conn.getResponseCode();
			
			if (len > 0) {
				byte[] data = new byte[len];
				// The body may arrive in pieces, so reading goes on until all len bytes are in.
				new DataInputStream(iStrm).readFully(data);
				for (int ii = 0; ii < data.length; ii++) {
					ret = ret + (char) data[ii];
				}
				
			} else {
				// Length unknown: read byte by byte until the end
				int ch;
				while ((ch = iStrm.read()) != -1) {
					ret = ret + (char) ch;
				}
			}

			showScores();

			// After Cancel the menu is shown, and the form is left as it is.
			if (this.backCommand == null) {
				return;
			}
			// Cancel is replaced by Back on success and on failure alike.
			this.removeCommand(this.cancelCommand);
			this.addCommand(this.backCommand);

		} catch (Exception e) {
			
			if (this.backCommand == null) {
				return;
			}
			midlet.rougeCanvas.screen = "menu";
			// The alert shows for one second, then the display returns to this form, which is
			// cleared to hold only the Back hint.
			midlet.display.setCurrent(this.alertErrorConnecting, this);
			while (this.size() > 0) {
				this.delete(this.size() - 1);
			}
			
			e.printStackTrace();
			
			this.removeCommand(this.cancelCommand);
			this.addCommand(this.backCommand);
			this.append("Press \"Back\" to go back to the Main Menu.");
			
		} finally {

			// Close Connection Related Instances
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

	private final void showScores() {

		try {

			// Remove the "Retrieving" message.
			this.delete(0);

			int row = 0;
			int column = 0;

			// Start the first cell empty.
			this.score[0][0] = "";

			// Parse the "~~"-separated name/score pairs.
			for (int i = 0; i < this.ret.length(); i++) {

				// Example: "A~~5~~B~~7" gives score[0] = {A, 5} and score[1] = {B, 7}.
				if ((this.ret.charAt(i) == '~')
						&& (this.ret.charAt(i + 1) == '~')) {

					if (column == 1) {
						column = 0;
						row++;
					} else {
						column++;
					}

					this.score[row][column] = "";

					// Skips the second '~' of the pair.
					i++;

				} else {

					this.score[row][column] += this.ret.charAt(i);

				}

			}

			try {

				// Clear the form.
				while (this.size() > 0) {
					this.delete(this.size() - 1);
				}
			} catch (Exception e) {
			}

			// Output the final results.
			this.append("Top 10 scores" + "\n");

			for (int i = 0; i < 10; i++) {

				// Skip rows that the server did not fill.
				if ((this.score[i][0] != null)
						&& (this.score[i][0].length() != 0)
						&& !"null".equals(this.score[i][0]))
					this.append("" + (i + 1) + ". " + this.score[i][0] + " - "
							+ this.score[i][1] + "\n");

			}

		} catch (Exception e) {
			System.out.println("cud not format");
			// run() shows the error alert for a reply that cannot be read.
			throw e;
		}

	}

}
