import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: builds the menu and game canvases, shows the menu and repaints the canvases about
 * ten times a second, since each paint advances a screen by one frame.
 */
public final class BarRouge_N60 extends MIDlet implements Runnable {

	Display display;
	BarCanvas gameCanvas;
	BarRougeCanvas rougeCanvas;
	Image splashImage;
	ScoreScreen scoreScreen;
	GlobalScoreScreen globalScoreScreen;
	CompeteScreen competeScreen;
	Thread frameLoop;

	public final void startApp() {

		// startApp runs again after a pause; the screens are built on the first call only.
		if (this.display == null) {
			this.display = Display.getDisplay(this);
			try {
				this.splashImage = Image.createImage("/splash.png");
			} catch (Exception e) {
				System.out.println("Splash image not created " + e);
			}
			// The menu's paint reads gameCanvas, so both exist before the menu is shown.
			this.rougeCanvas = new BarRougeCanvas(this);
			this.gameCanvas = new BarCanvas(this);
			this.display.setCurrent(this.rougeCanvas);
		}

		this.frameLoop = new Thread(this);
		this.frameLoop.start();

	}

	public final void pauseApp() {
		this.frameLoop = null;
	}

	public final void destroyApp(boolean unconditional) {
		this.frameLoop = null;
	}

	// Repaints until pauseApp or destroyApp drops this thread; a canvas that is not shown ignores
	// the request.
	public final void run() {

		Thread me = Thread.currentThread();
		while (this.frameLoop == me) {
			this.rougeCanvas.repaint();
			this.gameCanvas.repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}

	}

}
