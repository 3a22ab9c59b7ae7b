import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the speech-bubble lines in black, in the small system font.
 */
final class TextRenderer {

	// Every caller passes false for the last argument, which changes nothing.
	final void drawText(Graphics g, String text, int x, int y, int anchor, boolean flag) {

		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0, 0, 0);
		g.drawString(text, x, y, anchor);

	}

}
