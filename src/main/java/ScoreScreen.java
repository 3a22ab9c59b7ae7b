import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Asks for the player's name when the final score earns a place in the local top scores.
 */
final class ScoreScreen extends Form implements CommandListener {

	BarRouge_N60 midlet;
	Command saveCommand;
	TextField nameField;

	ScoreScreen(BarRouge_N60 midlet) {

		super("Top Score");

		this.midlet = midlet;

		this.nameField = new TextField("Your name", "", 12, TextField.ANY);
		this.saveCommand = new Command("Save", Command.OK, 1);

		this.append(this.nameField);
		this.addCommand(this.saveCommand);
		this.setCommandListener(this);

	}

	public final void commandAction(Command c, Displayable d) {

		if (c == this.saveCommand) {

			// Index 5 is the one entry not listed; saving sorts the score into its place.
			ScoreStore.playerNames[5] = this.nameField.getString();
			ScoreStore.scoreValues[5] = midlet.gameCanvas.finalScore;
			ScoreStore.saveScores(ScoreStore.playerNames, ScoreStore.scoreValues);

			midlet.rougeCanvas.screen = "wannacompete";
			midlet.display.setCurrent(midlet.rougeCanvas);
		}

		return;
	}

}
