/*
 * Runs the game's front-end screens on one full-screen canvas: a loading bar, a blinking intro,
 * the main menu and its info screens, a pause menu, game selection with scrolling credits, and the
 * game-over sequence. One string field, screen, picks both what paint draws and how keyPressed
 * reads each key. Key handling changes that string or hands the display to other screens reached
 * through midlet, mainly gameCanvas, whose flags it also reads and sets. paint advances the
 * animation counters (tick, frame, creditScroll, scrollY), so each animation steps once per paint
 * call. The first loading paint starts a worker thread that prepares the MIDI player. The intro
 * screen starts that music and the menu stops it.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Implements Runnable so that run can build the music player on its own thread while paint keeps
 * drawing the loading bar.
 */
public final class BarRougeCanvas extends FullCanvas implements Runnable {
   BarRouge_N60 midlet;
   int width;
   int height;
   /**
    * Every branch in paint, keyPressed and keyReleased compares this with equals against fixed
    * literals, so a new screen needs matching strings in each of those places.
    */
   String screen = "loading";
   /**
    * Highlighted index in whichever list the current screen shows. One field serves all four
    * lists, so the code resets it to 0 at several screen changes to keep it in range.
    */
   int selected = 0;
   /**
    * Counter whose meaning depends on the screen. On loading it is the bar width in pixels. On
    * intro it is the blink counter. On "start game" it counts credit frames, and any value of 150
    * or more means the game choices are active.
    */
   int frame = 0;
   /**
    * Vertical offset added to scrolling text and to the menu buttons. It is 0 at rest and goes
    * negative to move content up.
    */
   int scrollY;
   /**
    * Scroll direction: 0 idle, 1 up, 2 down. Key presses set it, keyReleased clears it, and the
    * instruction branch of paint moves scrollY by 5 per frame while it is non-zero.
    */
   int scrollDir = 0;
   /**
    * Bumped on every paint. The instruction arrows use tick % 8 to vanish one frame in eight and
    * so blink.
    */
   int tick = 0;
   /**
    * Set only after all nine images load. If any createImage throws, it stays false and the whole
    * set is tried again on the next loading frame.
    */
   boolean imagesLoaded;
   Image arrowUp;
   Image arrowDown;
   Image joyImage;
   Image buttonOff;
   Image buttonOn;
   Image introImage;
   Image titleImage;
   Image background;
   Image gameOverImage;
   int competeTicks = 0;
   /**
    * Starts at 0 and falls by 3 on each "start game" paint. Credit lines are drawn relative to it.
    */
   int creditScroll;
   /**
    * Stays null until run succeeds, which is why the menu and game-over code test it before
    * calling stop.
    */
   Player player;
   /**
    * Entry 0 is relabelled by paint to CONTINUE or PLAY AGAIN from gameCanvas state. The index
    * order must match the selected branches in keyPressed.
    */
   String[] menuItems = new String[]{"START", "INSTRUCTIONS", "GLOBAL SCORECARD", "TOP SCORE", "ABOUT KESTREL GAMES", "EXIT"};
   String[] submenuItems = new String[]{"CONTINUE", "NEW GAME", "MENU", "QUIT"};
   String[] gameItems = new String[]{"A Drink for the Lady", "Tequila Switch", "Cocktail Toss up"};
   String[] gameOverItems = new String[]{"PLAY AGAIN", "SUBMIT SCORE", "MAIN MENU"};
   public String[] aboutLines = new String[]{"Did you know that Fugu", "is a fatal delicacy?", "Now experience the same", "heart pounding but yet", "deliciously prepared,", "menu of games", "@ www.kestrel.example.", "What r u waiting for?", "Get Hooked!"};
   public String[] instructionLines = new String[]{"Club Lantern allows you", "to play 3 uniquely", "distinctive games in a", "fun filled mobile atmosphere.", "Paint the town red", "with your gaming skills,", "submit your scores and   ", "you may just become", "the uncrowned party animal", "in the entire world."};
   public String[] creditLines = new String[]{"", "", "", "", "", "", "", "Traditionally untraditional", "is the best way to describe", "Club Lantern,", "the staple for the", "city's nightlife,", "home for international DJ's", "and destination for the", "most beautiful people.", "Come on in and join the party."};

   /**
    * Screen size is read once here and reused for every layout calculation.
    */
   BarRougeCanvas(BarRouge_N60 midlet) {
      this.midlet = midlet;
      this.width = this.getWidth();
      this.height = this.getHeight();
   }

   // Loads the background music in a separate thread
   public final void run() {
      try {
         // If the resource or player cannot be created, the exception is printed and player stays
         // null. The intro's start call then throws inside its own catch on each frame.
         this.player = Manager.createPlayer(this.getClass().getResourceAsStream("/bar_rouge.mid"), "audio/midi");
         this.player.prefetch();
         this.player.realize();
      } catch (IOException ex) {
         System.out.println("not created" + ex);
      } catch (MediaException ex) {
         System.out.println("not created" + ex);
      }

   }

   /**
    * Clears to white first. Every screen then draws over the whole area, and anchor 20 is
    * TOP|LEFT, 17 is TOP|HCENTER and 3 is HCENTER|VCENTER.
    */
   public final void paint(Graphics g) {
      g.setColor(255, 255, 255);
      g.fillRect(0, 0, this.width, this.height);
      ++this.tick;
      if (this.screen.equals("loading")) {
         // frame is 0 only on the very first loading paint, since it rises by 5 straight after, so
         // exactly one loader thread is started.
         if (this.frame == 0) {
            (new Thread(this)).start();
         }

         g.drawImage(this.midlet.splashImage, this.width / 2, this.height / 2, 3);
         g.setColor(0, 0, 0);
         // The black track is 105 pixels wide, matching the cut-off below, so the red fill of
         // width frame grows across it in 5-pixel steps.
         g.fillRect(39, 192, 105, 8);
         g.setColor(255, 0, 0);
         g.fillRect(39, 192, this.frame, 8);
         this.frame += 5;
         // Paint k draws width 5(k−1) and then sets frame to 5k. The 22nd paint draws the full
         // 105, sets 110, and switches to intro. The return skips the image block, which earlier
         // frames have already run.
         if (this.frame > 105) {
            this.screen = "intro";
            return;
         }

         // Loading runs after the bar is drawn, so the first frame shows the bar before the slow
         // image decoding.
         if (!this.imagesLoaded) {
            try {
               this.joyImage = Image.createImage("/joy.png");
               this.buttonOff = Image.createImage("/btn0.png");
               this.buttonOn = Image.createImage("/btn1.png");
               this.introImage = Image.createImage("/intro.png");
               this.titleImage = Image.createImage("/menu_title.png");
               this.gameOverImage = Image.createImage("/gameover.png");
               this.arrowUp = Image.createImage("/arrup1.png");
               this.arrowDown = Image.createImage("/arrdown.png");
               this.background = Image.createImage("/menu_bg.png");
               this.imagesLoaded = true;
            } catch (Exception ex) {
               System.out.println("Intro Images not created " + ex);
            }
         }
      } else if (this.screen.equals("intro")) {
         g.drawImage(this.introImage, 0, 0, 20);
         // frame arrives here as 110 from the loading screen. The first intro paint makes it 111
         // and resets it to 0 below, after which it cycles 1 to 21 until a select key leaves the
         // intro.
         ++this.frame;

         try {
            // Called on every intro frame. A missing player raises a NullPointerException, which
            // the catch absorbs.
            this.player.start();
         } catch (Exception ex) {
            System.out.println("Exception in Playing Intro Sound " + ex);
         }

         // Hides the prompt image when frame is a multiple of 10, giving a short blink each cycle.
         if (this.frame % 10 != 0) {
            g.drawImage(this.joyImage, this.width / 2, this.height - 15, 17);
         }

         // Resets the cycle; the intro screen itself stays until keyPressed changes it.
         if (this.frame > 20) {
            this.frame = 0;
            return;
         }
      } else if (this.screen.equals("submenu")) {
         g.drawImage(this.background, 0, 0, 20);
         g.drawImage(this.titleImage, this.width / 2, 10, 17);

         // Buttons sit 25 pixels apart from y 97, and each label is drawn 4 pixels lower so it
         // lands inside its button.
         for (int i = 0; i < this.submenuItems.length; ++i) {
            if (i == this.selected) {
               g.drawImage(this.buttonOn, this.width / 2, 97 + i * 25, 17);
            } else {
               g.drawImage(this.buttonOff, this.width / 2, 97 + i * 25, 17);
            }

            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString(this.submenuItems[i], this.width / 2, 101 + i * 25, 17);
         }
      } else if (this.screen.equals("menu")) {
         try {
            if (this.player != null) {
               // Stops the music on every menu frame. The null test covers the loader thread not
               // having finished yet.
               this.player.stop();
            }
         } catch (Exception ex) {
            System.out.println("Exception in Playing Intro Sound " + ex);
         }

         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
         g.drawImage(this.background, 0, 0, 20);
         g.drawImage(this.titleImage, this.width / 2, 10, 17);
         // Relabels item 0 from gameCanvas flags: a running game offers CONTINUE, a finished one
         // PLAY AGAIN. Otherwise the label is left as it was.
         if (this.midlet.gameCanvas.started == 1 && this.midlet.gameCanvas.gameOver == 0) {
            this.menuItems[0] = "CONTINUE";
         } else if (this.midlet.gameCanvas.started == 1 && this.midlet.gameCanvas.gameOver == 1) {
            this.menuItems[0] = "PLAY AGAIN";
         }

         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

         for (int i = 0; i < this.menuItems.length; ++i) {
            if (i == this.selected) {
               // The highlighted button is drawn one pixel lower than the others. Only the buttons
               // take scrollY.
               g.drawImage(this.buttonOn, this.width / 2, 65 + i * 23 + this.scrollY, 17);
            } else {
               g.drawImage(this.buttonOff, this.width / 2, 64 + i * 23 + this.scrollY, 17);
            }

            g.drawString(this.menuItems[i], this.width / 2, 68 + i * 23, 17);
         }

         // Restores the full clip so that later drawing is not cut off.
         g.setClip(0, 0, this.width, this.height);
      } else {
         if (this.screen.equals("start game")) {
            try {
               // Drops the midlet's splash reference here because only the loading branch draws
               // it.
               if (this.midlet.splashImage != null) {
                  this.midlet.splashImage = null;
               }
            } catch (Exception ex) {
               System.out.println("intro images null " + ex);
            }

            g.drawImage(this.background, 0, 0, 20);
            g.drawImage(this.titleImage, this.width / 2, 10, 17);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            ++this.frame;
            this.creditScroll -= 3;
            // Scroll the credits first, then show the game choice
            if (this.frame < 150) {
               // Limits the credits to a 122-pixel band starting at y 60, under the title image.
               g.setClip(0, 60, this.width, 122);

               for (int i = 0; i < this.creditLines.length; ++i) {
                  this.drawOutlinedText(g, this.creditLines[i], this.width / 2, 65 + this.creditScroll + i * 15, 0, 0, 0, 255, 255, 255);
               }

               g.setClip(0, 0, this.width, this.height);
               // The credits last 16 × 15 = 240 pixels, so they end once creditScroll drops below
               // −250, which is 84 paints at 3 pixels each. Entering with the intro's frame of at
               // most 21, this test fires well before frame reaches 150, and it forces frame to
               // 150 to open the choices.
               if (this.creditScroll + this.creditLines.length * 15 < -10) {
                  this.frame = 150;
                  return;
               }

               // While credits play, no choices are drawn, and keyPressed ignores select because
               // frame is still under 150.
               return;
            }

            for (int i = 0; i < this.gameItems.length; ++i) {
               if (i == this.selected) {
                  g.drawImage(this.buttonOn, this.width / 2, 97 + i * 25, 17);
               } else {
                  g.drawImage(this.buttonOff, this.width / 2, 97 + i * 25, 17);
               }

               g.drawString(this.gameItems[i], this.width / 2, 101 + i * 25, 17);
            }
         } else {
            if (this.screen.equals("game over")) {
               // Runs on every paint of this screen, so gameOverCount grows by one per frame shown
               // and not once per game.
               this.midlet.gameCanvas.gameOver = 1;
               ++this.midlet.gameCanvas.gameOverCount;
               g.setColor(44, 0, 0);
               g.fillRect(0, 0, this.width, this.height);
               g.drawImage(this.gameOverImage, this.width / 2, this.height - 131, 17);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
               // Trial version finished
               if (this.midlet.gameCanvas.trialMode != 0 && this.midlet.gameCanvas.trialExpired != 0) {
                  g.setColor(0, 0, 0);
                  g.fillRect(0, 0, this.width, this.height);
                  g.setColor(255, 255, 255);
                  g.drawImage(this.midlet.rougeCanvas.background, 0, 0, 20);
                  g.drawImage(this.midlet.rougeCanvas.titleImage, this.width / 2, 10, 17);
                  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                  this.midlet.rougeCanvas.drawOutlinedText(g, "Now that you have", this.width / 2, 80, 0, 0, 0, 255, 255, 255);
                  this.midlet.rougeCanvas.drawOutlinedText(g, "played the trial", this.width / 2, 95, 0, 0, 0, 255, 255, 255);
                  this.midlet.rougeCanvas.drawOutlinedText(g, "version of the game,", this.width / 2, 110, 0, 0, 0, 255, 255, 255);
                  this.midlet.rougeCanvas.drawOutlinedText(g, "download the full", this.width / 2, 125, 0, 0, 0, 255, 255, 255);
                  this.midlet.rougeCanvas.drawOutlinedText(g, "version from myGlobe", this.width / 2, 140, 0, 0, 0, 255, 255, 255);
                  this.midlet.rougeCanvas.drawOutlinedText(g, "gamezone wap site.", this.width / 2, 155, 0, 0, 0, 255, 255, 255);
                  g.drawImage(this.midlet.rougeCanvas.joyImage, this.width / 2, this.height - 15, 17);
                  // popupOffset stays put at 0. Once some other code makes it non-zero, it grows
                  // by 5 each frame and slides the popup down.
                  if (this.midlet.gameCanvas.popupOffset != 0) {
                     this.midlet.gameCanvas.popupOffset += 5;
                  }

                  this.midlet.gameCanvas.gameOverTimer++;
                  this.selected = 0;
                  return;
               }

               // For the first 100 paints counted by gameOverTimer, the popup is shown in place of
               // the menu. keyPressed accepts a menu choice only once the timer reaches 100.
               if (this.midlet.gameCanvas.gameOverTimer >= 0 && this.midlet.gameCanvas.gameOverTimer < 100) {
                  g.drawImage(this.midlet.gameCanvas.popup1, this.width / 2, this.height / 2 - 108 + this.midlet.gameCanvas.popupOffset, 17);
                  g.drawImage(this.midlet.gameCanvas.ladyWithDrink, this.width - 30, this.height / 2 - 101 + this.midlet.gameCanvas.popupOffset, 17);
                  BarCanvas.textRenderer.drawText(g, "That was the", this.width / 2 - 18, this.height / 2 - 78 + this.midlet.gameCanvas.popupOffset, 20, false);
                  BarCanvas.textRenderer.drawText(g, "last drink.", this.width / 2 - 18, this.height / 2 - 66 + this.midlet.gameCanvas.popupOffset, 20, false);
                  BarCanvas.textRenderer.drawText(g, "GO HOME", this.width / 2 - 18, this.height / 2 - 54 + this.midlet.gameCanvas.popupOffset, 20, false);
                  if (this.midlet.gameCanvas.popupOffset != 0) {
                     this.midlet.gameCanvas.popupOffset += 5;
                  }

                  this.midlet.gameCanvas.gameOverTimer++;
                  // Forces the highlight to the first item so the menu opens on PLAY AGAIN after
                  // the popup.
                  this.selected = 0;
                  return;
               }

               g.setColor(44, 0, 0);

               // Game-over buttons are packed 20 pixels apart from the top of the screen, with
               // labels 4 pixels lower.
               for (int i = 0; i < this.gameOverItems.length; ++i) {
                  if (i == this.selected) {
                     g.drawImage(this.buttonOn, this.width / 2, 15 + i * 20, 17);
                  } else {
                     g.drawImage(this.buttonOff, this.width / 2, 15 + i * 20, 17);
                  }

                  g.setColor(255, 255, 255);
                  g.drawString(this.gameOverItems[i], this.width / 2, 19 + i * 20, 17);
               }
            } else if (this.screen.equals("instruction")) {
               g.drawImage(this.background, 0, 0, 20);
               g.drawImage(this.titleImage, this.width / 2, 10, 17);
               g.drawString("Instructions", this.width / 2, 50, 17);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
               g.setColor(255, 255, 255);
               // The text is clipped to the band from y 65 to 185.
               g.setClip(0, 65, this.width, 120);
               // Ten lines at 16 pixels put the text's end at 235. Arrows and scrolling apply only
               // when that passes height − 75; with a height of 208, for example, 235 > 133, so
               // scrolling is on.
               if (75 + this.instructionLines.length * 16 > this.height - 75) {
                  if (this.scrollY < 0 && this.tick % 8 != 0) {
                     g.drawImage(this.arrowUp, this.width - 2, 70, 24);
                  }

                  if (75 + this.instructionLines.length * 16 + this.scrollY > this.height - 75 && this.tick % 8 != 0 && this.scrollY >= -50) {
                     // Anchor 40 is BOTTOM|RIGHT, placing the arrow's corner at the given point.
                     g.drawImage(this.arrowDown, this.width - 2, this.height - 27, 40);
                  }

                  if (this.scrollDir == 1) {
                     // Moving up stops at 0: from −5 one step of +5 reaches 0, and the test then
                     // fails.
                     if (this.scrollY < 0) {
                        this.scrollY += 5;
                     }
                  } else if (this.scrollDir == 2 && this.scrollY >= -50 && 75 + this.instructionLines.length * 16 + this.scrollY > this.height - 75) {
                     // Moving down is allowed while scrollY ≥ −50, so the last step goes from −50
                     // to −55, which is the lowest offset.
                     this.scrollY -= 5;
                  }
               }

               g.setColor(255, 255, 255);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

               for (int i = 0; i < this.instructionLines.length; ++i) {
                  g.drawString(this.instructionLines[i], this.width / 2, 75 + i * 16 + this.scrollY, 17);
               }

               g.setClip(0, 0, this.width, this.height);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
               // The label sits in the bottom-right corner, matching the right soft key that
               // returns to the menu.
               g.drawString("Back", this.width, this.height, 40);
            } else if (this.screen.equals("topscore")) {
               g.drawImage(this.background, 0, 0, 20);
               g.drawImage(this.titleImage, this.width / 2, 10, 17);
               g.setColor(255, 255, 255);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
               g.drawString("Top Score", this.width / 2, 60, 17);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
               // Reloads the stored scores into ScoreStore's shared arrays on every frame this
               // screen is drawn.
               ScoreStore.loadScores(ScoreStore.playerNames, ScoreStore.scoreValues);

               // Draws one row fewer than there are entries, with names at x 35 and scores at x
               // 110.
               for (int i = 0; i < ScoreStore.scoreValues.length - 1; ++i) {
                  g.drawString("" + ScoreStore.playerNames[i], 35, i * 20 + 87, 20);
                  g.drawString("" + ScoreStore.scoreValues[i], 110, i * 20 + 87, 20);
               }

               // There are n horizontal rules for the n − 1 rows, 20 pixels apart from y 82, so
               // each row has a line above and below it.
               for (int i = 0; i < ScoreStore.scoreValues.length; ++i) {
                  g.drawLine(5, 82 + i * 20, this.width - 5, 82 + i * 20);
               }

               for (int i = 0; i < 3; ++i) {
                  // x works out as 5 + i × (width/2 − 5), giving 5, width/2 and width − 5. That is
                  // a left border, a centre divider and a right border spanning the ruled rows.
                  g.drawLine(5 + i * (this.width / 2 - 5), 82, 5 + i * (this.width / 2 - 5), 82 + (ScoreStore.scoreValues.length - 1) * 20);
               }

               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
               g.drawString("Back", this.width, this.height, 40);
            } else if (this.screen.equals("wannacompete")) {
               g.drawImage(this.background, 0, 0, 20);
               g.drawImage(this.titleImage, this.width / 2, 10, 17);
               g.setColor(255, 255, 255);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
               g.drawString("Submit your score to", this.width / 2, 80, 17);
               g.drawString("compete with gamers", this.width / 2, 95, 17);
               g.drawString("all round the globe.", this.width / 2, 110, 17);
               g.drawString("(This feature will", this.width / 2, 125, 17);
               g.drawString("depend on carrier ", this.width / 2, 140, 17);
               g.drawString("networks and handset", this.width / 2, 155, 17);
               g.drawString("compatibility.)", this.width / 2, 170, 17);
               ++this.competeTicks;
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
               // The labels match the soft keys: the left soft key (−6) opens the compete screen
               // and the right soft key (−7) returns to the menu.
               g.drawString("Yes", 5, this.height - 12, 20);
               g.drawString("No", this.width - 15, this.height - 12, 20);
            } else if (this.screen.equals("about")) {
               g.drawImage(this.background, 0, 0, 20);
               g.drawImage(this.titleImage, this.width / 2, 10, 17);
               g.setColor(255, 255, 255);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
               g.drawString("About Kestrel Games", this.width / 2, 50, 17);
               g.setClip(0, 70, this.width, 120);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

               for (int i = 0; i < this.aboutLines.length; ++i) {
                  // Lines are 12 pixels apart and clipped to the band from y 70 to 190.
                  g.drawString("" + this.aboutLines[i], this.width / 2, 70 + i * 12 + this.scrollY, 17);
               }

               g.setClip(0, 0, this.width, this.height);
               g.setColor(255, 255, 255);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
               g.drawString("Back", this.width, this.height, 40);
            } else if (this.screen.equals("HOF")) {
               g.drawImage(this.background, 0, 0, 20);
               g.drawImage(this.titleImage, this.width / 2, 10, 17);
               g.setColor(255, 255, 255);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
               g.drawString("Global Scorecard", this.width / 2, 67, 17);
               g.setColor(255, 255, 255);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
               g.drawString("List of top 10 players", this.width / 2, 90, 17);
               g.drawString("and their score.", this.width / 2, 105, 17);
               g.drawString("Downloading data may", this.width / 2, 120, 17);
               g.drawString("take some time.", this.width / 2, 135, 17);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
               g.drawString("Back", this.width - 2, this.height - 12, 24);
               // The left soft key acts on this label by opening the global score screen; the
               // right soft key goes back.
               g.drawString("Continue", 2, this.height - 12, 20);
            }
         }
      }

   }

   // Draws text with a one-pixel outline in the first colour and the fill in the second
   public final void drawOutlinedText(Graphics g, String text, int x, int y, int outlineRed, int outlineGreen, int outlineBlue, int fillRed, int fillGreen, int fillBlue) {
      // Four copies offset by one pixel in each direction form the outline, then the fill copy
      // goes on top. Anchor 17 centres the text on x, and g is left set to the fill colour.
      g.setColor(outlineRed, outlineGreen, outlineBlue);
      g.drawString(text, x - 1, y, 17);
      g.drawString(text, x + 1, y, 17);
      g.drawString(text, x, y + 1, 17);
      g.drawString(text, x, y - 1, 17);
      g.setColor(fillRed, fillGreen, fillBlue);
      g.drawString(text, x, y, 17);
   }

   /**
    * -1, -2 and -5 are up, down and select; -6 and -7 are the left and right soft keys; the digit
    * keys 2, 8 and 5 mirror up, down and select.
    */
   public final void keyPressed(int keyCode) {
      switch(keyCode) {
      case -7:
         // The right soft key backs out of any of the five info screens, clearing selection,
         // scroll and the compete counter so the next visit starts fresh.
         if (this.screen.equals("HOF") || this.screen.equals("wannacompete") || this.screen.equals("instruction") || this.screen.equals("about") || this.screen.equals("topscore")) {
            this.screen = "menu";
            this.selected = 0;
            this.scrollY = 0;
            this.competeTicks = 0;
         }
         break;
      case -6:
         if (this.screen.equals("HOF")) {
            // A new screen object is built on each press, and the display moves to it.
            this.midlet.globalScoreScreen = new GlobalScoreScreen(this.midlet);
            this.midlet.display.setCurrent(this.midlet.globalScoreScreen);
         } else if (this.screen.equals("wannacompete")) {
            this.midlet.competeScreen = new CompeteScreen(this.midlet);
            this.midlet.display.setCurrent(this.midlet.competeScreen);
         }
      // Case −6 has no break, so it falls through to this shared break and does nothing more.
      case -4:
      case -3:
      default:
         break;
      case -2:
      case Canvas.KEY_NUM8:
         // Each list moves its highlight down and wraps from the last index to 0, using its own
         // length.
         if (this.screen.equals("menu")) {
            ++this.selected;
            if (this.selected > this.menuItems.length - 1) {
               this.selected = 0;
            }
         } else if (this.screen.equals("submenu")) {
            ++this.selected;
            if (this.selected > this.submenuItems.length - 1) {
               this.selected = 0;
            }
         } else if (this.screen.equals("start game")) {
            ++this.selected;
            if (this.selected > this.gameItems.length - 1) {
               this.selected = 0;
            }
         } else if (this.screen.equals("game over")) {
            ++this.selected;
            if (this.selected > this.gameOverItems.length - 1) {
               this.selected = 0;
            }
         } else if (this.screen.equals("instruction") || this.screen.equals("about")) {
            // On the scrolling screens, pressing only sets a direction. paint does the moving and
            // keyReleased stops it.
            this.scrollDir = 2;
         }
         break;
      case -1:
         if (this.screen.equals("menu")) {
            --this.selected;
            if (this.selected < 0) {
               this.selected = this.menuItems.length - 1;
            }
         } else if (this.screen.equals("submenu")) {
            --this.selected;
            if (this.selected < 0) {
               this.selected = this.submenuItems.length - 1;
            }
         } else if (this.screen.equals("start game")) {
            --this.selected;
            if (this.selected < 0) {
               this.selected = this.gameItems.length - 1;
            }
         } else if (this.screen.equals("game over")) {
            --this.selected;
            if (this.selected < 0) {
               this.selected = this.gameOverItems.length - 1;
            }
         } else if (this.screen.equals("instruction") || this.screen.equals("about")) {
            this.scrollDir = 1;
         }
      // Case −1 reaches this point by falling through from above and stops at this break.
      case Canvas.KEY_NUM6:
      case Canvas.KEY_NUM4:
         break;
      // Key 2 repeats the up-key logic branch for branch, so a change to one should be made in
      // both.
      case Canvas.KEY_NUM2:
         if (this.screen.equals("menu")) {
            --this.selected;
            if (this.selected < 0) {
               this.selected = this.menuItems.length - 1;
            }
         } else if (this.screen.equals("submenu")) {
            --this.selected;
            if (this.selected < 0) {
               this.selected = this.submenuItems.length - 1;
            }
         } else if (this.screen.equals("start game")) {
            --this.selected;
            if (this.selected < 0) {
               this.selected = this.gameItems.length - 1;
            }
         } else if (this.screen.equals("game over")) {
            --this.selected;
            if (this.selected < 0) {
               this.selected = this.gameOverItems.length - 1;
            }
         } else if (this.screen.equals("instruction") || this.screen.equals("about")) {
            this.scrollDir = 1;
         }
         break;
      case -5:
      case Canvas.KEY_NUM5:
         // Any select on the intro jumps to the menu and leaves frame at its current intro count.
         if (this.screen.equals("intro")) {
            this.screen = "menu";
            return;
         }

         if (this.screen.equals("menu")) {
            // CONTINUE goes back to the running game as it was.
            if (this.selected == 0 && this.midlet.gameCanvas.started == 1 && this.midlet.gameCanvas.gameOver == 0) {
               this.midlet.display.setCurrent(this.midlet.gameCanvas);
            } else if (this.selected == 0) {
               try {
                  this.screen = "start game";
               } catch (Exception ex) {
                  System.out.println("menu " + ex);
               }
            } else if (this.selected == 1) {
               this.scrollY = 0;
               this.screen = "instruction";
            } else if (this.selected == 2) {
               this.screen = "HOF";
            } else if (this.selected == 3) {
               this.screen = "topscore";
            } else if (this.selected == 4) {
               this.screen = "about";
            } else if (this.selected == 5) {
               this.exitGame();
            }

            return;
         }

         if (this.screen.equals("submenu")) {
            if (this.selected == 0) {
               this.midlet.display.setCurrent(this.midlet.gameCanvas);
            } else if (this.selected == 1) {
               // Juggling gets its own reset before the shared reset. The game then restarts with
               // gameOver cleared.
               if (BarCanvas.gameMode == "juggling") {
                  this.midlet.gameCanvas.resetJuggling();
               }

               this.midlet.gameCanvas.reset();
               this.midlet.gameCanvas.gameOver = 0;
               this.midlet.display.setCurrent(this.midlet.gameCanvas);
            } else if (this.selected == 2) {
               // Setting frame to 150 here means a later visit to game selection skips the credits
               // and shows the choices at once.
               this.frame = 150;
               this.selected = 0;
               this.screen = "menu";
            } else if (this.selected == 3) {
               this.exitGame();
            }

            return;
         }

         if (this.screen.equals("start game")) {
            // Select is ignored until the credits finish.
            if (this.frame >= 150) {
               if (this.selected == 0) {
                  this.midlet.gameCanvas.reset();
                  // Index 0, 1 and 2 map to the three mode strings in gameItems order. Each branch
                  // calls reset before it sets the mode and switches the display.
                  BarCanvas.gameMode = "curling";
                  this.midlet.display.setCurrent(this.midlet.gameCanvas);
               } else if (this.selected == 1) {
                  this.midlet.gameCanvas.reset();
                  BarCanvas.gameMode = "matka";
                  this.midlet.display.setCurrent(this.midlet.gameCanvas);
               } else if (this.selected == 2) {
                  this.midlet.gameCanvas.reset();
                  BarCanvas.gameMode = "juggling";
                  this.midlet.display.setCurrent(this.midlet.gameCanvas);
               }
            }

            return;
         }

         // In an expired trial, any select on the game-over screen submits the score, whatever
         // item is highlighted.
         if (this.midlet.gameCanvas.trialMode != 0 && this.midlet.gameCanvas.trialExpired != 0 && this.screen.equals("game over")) {
            this.midlet.gameCanvas.submitScore();
            return;
         }

         // Menu choices count only after the 100-frame popup, matching the popup check in paint.
         if (this.screen.equals("game over") && this.midlet.gameCanvas.gameOverTimer >= 100) {
            try {
               if (this.player != null) {
                  this.player.stop();
               }
            } catch (Exception ex) {
               System.out.println("Exception in Playing Intro Sound " + ex);
            }

            if (this.selected == 0) {
               this.selected = 0;
               this.midlet.gameCanvas.reset();
               this.midlet.gameCanvas.introTick = -40;
               this.midlet.gameCanvas.gameOver = 0;
               this.midlet.display.setCurrent(this.midlet.gameCanvas);
            } else if (this.selected == 1) {
               this.midlet.gameCanvas.submitScore();
            } else if (this.selected == 2) {
               // Returning to the menu this way also sets frame to 150, which skips the credits on
               // the next game selection.
               this.frame = 150;
               this.selected = 0;
               this.screen = "menu";
            }

            return;
         }
      }

   }

   /**
    * Releasing up or down stops scrolling on the menu, instruction and about screens, so the text
    * moves only while a key is held.
    */
   public final void keyReleased(int keyCode) {
      switch(keyCode) {
      case -2:
      case Canvas.KEY_NUM8:
         if (this.screen.equals("menu") || this.screen.equals("instruction") || this.screen.equals("about")) {
            this.scrollDir = 0;
         }
         break;
      case -1:
      case Canvas.KEY_NUM2:
         if (this.screen.equals("menu") || this.screen.equals("instruction") || this.screen.equals("about")) {
            this.scrollDir = 0;
         }
         break;
      default:
         break;
      }

   }

   final void exitGame() {
      // Asks the application manager to end the MIDlet at once. Under MIDP this path does not call
      // destroyApp.
      this.midlet.notifyDestroyed();
   }
}
