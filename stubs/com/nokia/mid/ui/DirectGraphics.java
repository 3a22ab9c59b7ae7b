/*
 * Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves: image
 * drawing with a manipulation, of which the game uses the horizontal flip.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

	int FLIP_HORIZONTAL = 1;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);

}
