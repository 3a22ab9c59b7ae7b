/*
 * Runs three bar mini-games on one full-screen canvas, chosen by the static gameMode string. In
 * "curling" the player aims and powers a glass sliding down a table toward a coaster; in "matka"
 * three glasses are shuffled over a hidden lemon and the player picks one; in "juggling" three
 * BallSprite glasses fly between two movable hands. Each call to paint both advances the selected
 * game by one frame and draws it, while keyPressed and keyReleased only set flags and counters
 * that the next paint acts on. Every mode opens with a scrolling text intro over the menu canvas's
 * background, and when the game ends it hands the display back to midlet.rougeCanvas with screen
 * set to "game over". reset restores all three games before a new one, resetRound and
 * resetJuggling clear state between attempts, and submitScore copies the active mode's score into
 * finalScore and opens the next screen.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final public class BarCanvas extends FullCanvas {
  BarRouge_N60 midlet;  
  /**
   * Receives the score of the ended game: submitScore copies it from the active mode, and
   * resetJuggling copies juggleScore when the last juggling life is lost.
   */
  int finalScore = 0;
  int roundCount = 0;
  int scoreSubmitted = 0;
  int started;
  int gameOver;
  int gameOverCount;
  int gameOverTimer;
  int trialMode;
  int trialExpired;
  /**
   * Static, so every BarCanvas shares it, and each constructor replaces it; all instances draw
   * popup text with the renderer created most recently.
   */
  public static TextRenderer textRenderer;
  int canvasWidth;
  int canvasHeight;
  int screenWidth;
  int screenHeight;
  
    
    /**
     * Phase clock for every mode, raised by one per paint. Below -50 the scrolling intro runs; in
     * curling, -50 to -1 shows the opening popup and 0 onwards is play, where tick 10 starts the
     * first pan and ticks above 10 allow aiming. reset starts it at -250, and a won curling round
     * sets it to 0, so each new stage replays the pan.
     */
    int introTick = -100;
    /**
     * Drives the floor flashing through tileTick%7 in drawTiles; resetRound sets it to 0 so every
     * attempt starts on the same phase.
     */
    int tileTick = 0;
    int creditTicks = 0;
    /**
     * Vertical offset of the intro text, lowered 3 px per frame. Line i is drawn at
     * 65+creditY+i*15, so with the 18 curlingLines the text is gone once creditY+270 < -10, which
     * first holds at creditY -282, on the 94th frame.
     */
    int creditY;
    /**
     * Right edge of the next floor tile; drawTiles resets it to 176 for each row and steps it 52
     * px left, so seven tiles run from 176 down to -136 before scrollX is added.
     */
    int tileX = 176;
    /**
     * How far the table scene is shifted right, 0 to 184; every scene x in the curling drawing and
     * collision code adds it. Aiming needs it at 0 unless the arrow is already showing.
     */
    int scrollX = 0;
    /**
     * Frames spent at the 184 px end of a pan; after 10 the pan stops by clearing panning.
     */
    int scrollPause = 0;
    
    /*Curling variables*/
    int aimStage;
    /**
     * Vertical travel of the sliding glass, added to glassY's base of 88; positive values move the
     * glass down the screen.
     */
    int throwAccum; 
    /**
     * bottleAngleY and bottleAngleX hold the angleTable row used by the current throw; both 0
     * means no angle has been taken yet, which is why the row is copied only while both are 0.
     * flipAngles negates them on a bounce.
     */
    int bottleAngleY;
    int bottleAngleX;
    /**
     * Index 0 to 12 into angleTable and into the arrow images; it sweeps while aiming and freezes
     * when aimStage becomes 1, so its value then fixes the throw's direction.
     */
    int animFrame;
    /**
     * Sweep direction: 0 counts animFrame up to 12, 1 counts it back down to 0.
     */
    int animDir;
    /**
     * Throw state: 0 aiming, 1 power meter sweeping, 2 power locked by the second select press and
     * turned into a band on that one frame, 3 throw running until the round ends.
     */
    int aimState;
   
    /**
     * Copy of powerMeter taken when power is locked, 0 to 70; paint turns it into throwLevel in
     * bands of 10.
     */
    int powerLocked;
    /**
     * Sweeps 0 to 70 in steps of 5 while aimState is 1, and is also the width in pixels of the red
     * power bar.
     */
    int powerMeter;
    int powerDir;
    /**
     * Multiplier for each frame's movement step; the movement code runs only while it is above 0,
     * so setting it to 0 holds the glass still.
     */
    int throwStrength = 0;
    /**
     * Power band 0 to 7 from powerLocked; 0 means the lock caught an empty meter and the glass
     * never moves.
     */
    int throwLevel = 0;
    /**
     * Horizontal distance the throw may cover; paint ends the throw once -throwOffset reaches it.
     * The two most sideways angles override it with 150, and a straight level 7 throw with 275.
     */
    int throwRange = 0;
    /**
     * Divisor for the fastest step of each trajectory; reset and resetRound set it to 1.
     */
    int throwScale = 1;
    /**
     * Counts frames in the later part of a throw and picks the step size the trajectory uses:
     * under 10, 10 to 19, 20 to 29, and 30 and above, with straight throws adding a 30 to 39 step.
     */
    int throwCount = 0;
    /**
     * Round timeline. In curling it stays 0 during a throw, counts 1 to 19 in paint once the throw
     * is over, 20 to 79 in drawReactionText while the popup shows, and at 80 triggers resetRound.
     * In juggling it times the failure popup from 0 to 80 before resetJuggling.
     */
    int roundPhase = 0;
    //Positions of the bottles, the bowl and the second glass
    int bottle1X;
    int bottle1Y;
    int bottle2X;
    int bottle2Y;
    int bottle3X;
    int bottle3Y;
    int bowlX;
    int bowlY;
    int secondGlassX;
    int secondGlassY;
    
    
    /**
     * Table layout 1 to 5; paint sets the bottle, bowl and second glass positions from it every
     * frame. A won round advances it, and after stage 5 resetRound wraps it to 1 and ends the
     * game.
     */
    int curlingStage = 1;
    
    //Collision variables
    int hitTimerBottle1= 0;
    /**
     * Collision cooldowns: 0 means the obstacle is tested each frame. After a bounce against it
     * the counter is set to 1, climbs by one per frame and rearms at 10, so the same obstacle
     * cannot bounce the glass again for nine frames while they still overlap.
     */
    int hitTimerBottle3 = 0;
    int hitTimerBottle2 = 0;
    int hitTimerMan3 = 0;
    int hitTimerMan1= 0;
    int hitTimerMan = 0;
    int hitTimerBowl = 0;
    int hitTimerSecondGlass;
   
   
    /**
     * Attempts left at the current stage; resetRound takes one after a miss and refills it to 3
     * after a win.
     */
    int curlingLives = 3;
    /**
     * Curling score, raised only in drawReactionText.
     */
    int curlingScore = 0;
    
    /**
     * Vertical offset of the popup, subtracted from its y so it starts 200 px low and slides up.
     * Curling adds 8 and juggling 5 per frame until it is exactly 0, which works because both
     * steps divide 200, in 25 and 40 frames.
     */
    int popupOffset = -200;
    /**
     * Aim directions as {x, y} pairs, one per animFrame. The trajectory code matches each pair
     * exactly; the sign of x decides whether the glass drifts down the screen (positive) or up
     * (negative), and row 6, {0,-20}, is the straight throw along the table.
     */
    int angleTable[][] = {
    {18,-9},
    {15,-12},
    {12,-15},
    {9,-18},
    {6,-18},
    {3,-18},
    {0,-20},
    {-3,-18},
    {-6,-18},
    {-9,-18},
    {-12,-15},
    {-15,-12},
    {-18,-9}
    };
    /**
     * Sort keys for painting back to front: the bottom edge y of each of the five movable table
     * objects.
     */
    int depthKeys[] = new int[6];
    /**
     * Object ids in painting order after the sort: 0 the sliding glass, 1 to 3 the bottles, 4 the
     * second glass.
     */
    int depthOrder[] = new int[5];
    /**
     * throwTimer, throwOffset and glassY are static and shared by every BarCanvas. resetRound and
     * reset put them back to 0, 0 and 88.
     */
    static int throwTimer = 0;
    static int throwOffset = 0;
    static int glassY = 88;
    /**
     * Toggled by key code -7; while set, paint draws only the PAUSED banner and advances no game
     * state.
     */
    boolean paused = false;
    //Control variables
    boolean introShown = false;
    boolean panning = false;
    /**
     * Set once the aim arrow has been drawn, which lets aiming and select continue even when the
     * view has not scrolled back to 0.
     */
    boolean arrowShown = false;
    /**
     * Set by flipAngles when a straight throw bounces off the far end; it turns off the leftward
     * straight branch and also ends the round in paint.
     */
    boolean flipped = false;
    
    //Collision flags: bottles, patrons at the table (named by their images), bowl, second glass
    boolean hitFlagBottle1 = false;
    boolean hitFlagBottle3 = false;
    boolean hitFlagBottle2 = false;
    boolean hitFlagMan3 = false;
    boolean hitFlagMan2 = false;
    boolean hitFlagMan1 = false;
    boolean hitFlagMan = false;
    boolean hitFlagGirl = false;
    boolean hitFlagBowl = false;
    boolean hitFlagSecondGlass= false;
    
    /**
     * Set once per round when the glass is judged to be on the lady's coaster; resetRound reads it
     * to choose between the next stage and a lost life.
     */
    boolean roundWon = false;
    
    //GAME MODE HANDLING
    static String gameMode;
    
   /*Images*/
   Image currentTile, tileLight, tileDark, curlingTable,
   manCurling, man1Curling, man2Curling, man3Curling, girlCurling,
   bottle1, bottle2, bottle3, coaster1, glass3a, newGlass, chairShadow,
   barman1, barman2, coaster2, bowl, popup1, ladyWithDrink, bar1, bar2, glassLifeIcon;
    
    //Arrows
    Image arrow1, arrow2, arrow3, arrow4, arrow5, arrow6, arrow7;
    Image currentArrow;
    
    //Intro texts
    public String[] curlingLines = {"", "", "", "", "", "", "","What\u2019s your \u2018cool\u2019 quotient?","Act like the player you want","to be and impress the foxy","lady by sliding her a drink.", "Overdo it and get revealed","for the nerd","that you actually are.", "Slide the glass with the ","correct angle and power ","so that it reaches", "the coaster near the lady."};
    public String[] matkaLines = {"", "", "", "", "", "", "","Does your level of","concentration increase","with each shot of Tequila?","Prove medical science","wrong and take the test.","Hidden in one of the","glasses is a slice of lemon.","Watch closely and","track the glasses."};    
    public String[] juggleLines = {"", "", "", "", "", "", "","Ever dreamed of being","Tom Cruise in 'Cocktail',","now's your chance to","get behind the bar","and show your stuff.","Juggle the bottles","without dropping them."};
    /**
     * Matka lives; one is lost when select ends a round whose pick was wrong.
     */
    int livesLeft = 3;
    /**
     * Gains 5 times difficultyMode per correct pick. Three correct picks at mode 1 make 15, which
     * switches difficultyMode to 2; one more correct pick makes 25, and paint ends the game at
     * exactly 25.
     */
    int matkaScore = 0;
    /**
     * Counts 0 to 10 to bob the pick arrow, which sits 3 px lower for the first six counts.
     */
    int flagFrame = 0;
    /**
     * Blinks the prompt image in the result popup: the image is hidden on multiples of 10, and the
     * counter restarts after 20.
     */
    int resultTimer = 0;
    
    /**
     * Set by select once the shuffle is over; it starts the lift and reveal in paint and blocks
     * further pointer moves.
     */
    public boolean finalPress = false;
    
    /**
     * Set when the lifted glass is the lemon's glass; it picks the popup text and decides whether
     * ending the round costs a life.
     */
    public boolean pickedWell = false;
    
    /**
     * Set by select once the reveal has run past step 8; the next paint then starts a fresh round.
     */
    public boolean pressedLate = false;
    
    //Juggle variables:
    Image arrowUp, lifeFull, lifeEmpty;
    /**
     * The three juggled glasses; this class sets their bounced, hit1, hit2, step, bounceCount,
     * lastX and lastY fields and calls their paint each frame.
     */
    BallSprite leftGlass;
    BallSprite middleGlass;
    BallSprite rightGlass;
    
    /**
     * x of the left hand image; it moves with the right hand, 5 px per frame while a direction key
     * is held.
     */
    int leftHandX = 19;
    
    int rightHandX = 108;
    
    
    /**
     * Held direction for the hands: 0 none, 1 left, 2 right; keyPressed sets it and keyReleased
     * clears it.
     */
    int keyMoveDir;
    /**
     * Frames since juggling started; the middle glass joins at 31, the right at 61, and the hands
     * respond to keys only after 50.
     */
    int juggleTicks;
    int frameCounter;
    int pulseTick;
    /**
     * Source of the juggling score: paint copies it into juggleScore after drawing each frame, so
     * the value on screen lags it by one frame.
     */
    int scoreBuffer = 0;
    int juggleScore = 0;
    /**
     * When juggleDone is set, juggling is held only if this differs from 1; reset sets it to 1.
     */
    int difficultyLevel = 1;
    /**
     * Juggling lives; resetJuggling takes one after each failure popup and ends the game at 0.
     */
    int juggleLivesLeft = 3;
    
    
    //Matka variables:
    int danceFrame;
    /**
     * Which glass, 0 to 2 for glasses 1 to 3, the lemon is shown going under; 3 after a pick, so
     * no reveal block draws.
     */
    int danceMode;
    /**
     * Glass 1 to 3 that now holds the lemon; each real swap exchanges it when its glass is one of
     * the swapped pair.
     */
    int dancerSlot;
    /**
     * Where the lemon is drawn until its glass covers it.
     */
    int lemonX = 80;
    int lemonY = 175;
    /**
     * Number of swap passes for this round, 10 to 19.
     */
    int danceMaxRepeats;
    /**
     * Passes done plus 1. With danceMaxRepeats 10, passes ending at counts 2 to 10 restart at
     * frame 45 and the one ending at 11 jumps to 61, so exactly 10 passes run.
     */
    int danceRepeats = 1; 
    /**
     * Pair being swapped: 1 glasses 1 and 2, 2 glasses 2 and 3, 3 glasses 1 and 3. After each pass
     * a random value 0 to 2 is drawn and 0 becomes 3.
     */
    int danceSide = 1;
    /**
     * Swap pattern: 0 and 1 exchange the pair, one glass riding at y 112 and the other at 152 in
     * opposite roles; 2 and 3 move the pair toward each other and back without exchanging. After a
     * 2 or 3 pass the next pattern is drawn from 0 and 1 only, so a feint is always followed by a
     * real swap.
     */
    int danceVariant;
    /**
     * Pick arrow x: 40, 90 or 140, matching glasses 1, 2 and 3.
     */
    int pointerX = 40;
    int pointerMove;
    /**
     * Frames since the pick: 1 to 7 lift the chosen glass and score at 4, 8 to 11 show the lemon
     * under its real glass, and later frames show all glasses down.
     */
    int sequenceStep;
    /**
     * Background clock; the background image alternates every five ticks.
     */
    int animTick; 
    /**
     * Shuffle speed 1 to 3; higher modes end each real swap sooner, at frame 52, 50 or 49.
     */
    int difficultyMode = 1;
    /**
     * Frame at which the current swap pass completes, set by the table for the current pattern and
     * speed.
     */
    int danceTarget;
     
    int juggleBonus = 0;
    /**
     * Horizontal shift of the hand3 and hand3Flip images, moved with the hands by the direction
     * keys.
     */
    int juggleOffset = 0;
    
    
    /**
     * Row 1 plus juggleOffset places the hand3 image on the right; row 1 of juggleGlassPositions
     * places hand3Flip on the left.
     */
    int glassPositions[][] = {
{108,170},
{108,166},
{108,176}
    };
    int juggleGlassPositions[][] = {
{19,170},
{19,166},
{19,176}
    };
    
    /**
     * Matka glass positions. Each glass rests at x 22, 73 or 124 and y 132; during a swap one
     * glass of the pair rides at y 112 and the other at 152 so their paths cross without overlap.
     */
    public int dancerX1 = 22;
    public int dancerX2 = 73;
    public int dancerX3 = 124;
    
    public int dancerY1 = 132;
    public int dancerY2 = 132;
    public int dancerY3 = 132;
    /**
     * juggleStarted is set by the first select, juggleDone holds the game, juggleBanner shows the
     * failure popup, and reset and resetJuggling set juggleReady to true.
     */
    public boolean juggleStarted = false;
    public boolean juggleDone = false;
    public boolean juggleBanner = false;
    public boolean juggleReady = true;
    //Hands
    Image hand2, hand1, dance1a, dance1b, ladySit, table1, juggleBg, hand3, hand3Flip;
    
    public Image lemonIcon, tequilaGlass, liftedGlass;
    /**
     * Math.abs(random.nextInt()%n) gives 0 to n-1, because the remainder's magnitude is always
     * below n.
     */
    Random random = new Random();
    
    
    /**
     * Reads the screen size, creates the shared text renderer and loads every image and the three
     * BallSprite glasses this canvas uses.
     */
    BarCanvas(BarRouge_N60 midlet1){
        midlet = midlet1;
       
        // canvasWidth and screenWidth hold the same width, and canvasHeight and screenHeight the
        // same height; the code uses both names.
        canvasWidth = this.getWidth();
        canvasHeight = this.getHeight();
        screenWidth = canvasWidth;
        screenHeight = canvasHeight;
        
        textRenderer = new TextRenderer();
        
        //Now load images
        try {
            // All loads share one try block, so the first resource that cannot be loaded skips
            // every load after it; the exception is printed and construction still completes.
            bar1 = Image.createImage("/bar1.png");
            lifeFull = Image.createImage("/live.png");
            lifeEmpty = Image.createImage("/live2.png");
            
            tileLight = Image.createImage("/tile1.png");
            
            tileDark = Image.createImage("/tile2.png");            
            popup1 = Image.createImage("/popup1.png");
           ladyWithDrink = Image.createImage("/ladywithdrink.png");
           
               if (curlingTable == null) {
       curlingTable = Image.createImage("/curlingtable-leftnew.png");
       
       }
               if (girlCurling == null) {
       girlCurling = Image.createImage("/girl-curling.png");
       }
       if (manCurling == null) {
       manCurling = Image.createImage("/man-curling.png");
       }
       
       if (man1Curling == null) {
       man1Curling = Image.createImage("/man1-curling.png");
       }           
       if (man2Curling == null) {
       man2Curling = Image.createImage("/man2-curling.png");
       }
       if (man3Curling == null) {
       man3Curling = Image.createImage("/man3-curling.png");
       }
       if (bottle1 == null) {
       bottle1 = Image.createImage("/bottle1.png");
       }
       if (bottle2 == null) {
       bottle2 = Image.createImage("/bottle2.png");
       }
       if (bottle3 == null) {
       bottle3 = Image.createImage("/bottle3.png");
       }
       
       if (coaster1 == null) {
       coaster1 = Image.createImage("/coaster1.png");
       }
       
       if (glass3a == null) {
       glass3a = Image.createImage("/glass3a.png");
       }
       if (newGlass == null) {
       newGlass = Image.createImage("/newglass.png");
       }
       if (chairShadow == null) {
       chairShadow = Image.createImage("/chairshado.png");
       }
       if (barman1 == null) {
       barman1 = Image.createImage("/barman1.png");
       }
       if (barman2 == null) {
       barman2 = Image.createImage("/barman2.png");
       }
       if (coaster2 == null) {
       coaster2 = Image.createImage("/coaster2.png");
       }
       if (bowl == null) {
       bowl = Image.createImage("/bowl.png");
       }
       if (bar2 == null) {
       bar2 = Image.createImage("/bar2.png");
        
       }
       if (glassLifeIcon == null) {
       glassLifeIcon = Image.createImage("/glasslife.png");
       }
       //Arrows
       if (arrow1 == null) {
       arrow1 = Image.createImage("/arro1.png");
       }
       if (arrow2 == null) {
       arrow2 = Image.createImage("/arro2.png");
       }
       if (arrow3 == null) {
       arrow3 = Image.createImage("/arro3.png");
       }
       if (arrow4 == null) {
       arrow4 = Image.createImage("/arro4.png");
       }
       if (arrow5 == null) {
       arrow5 = Image.createImage("/arro5.png");
       }
       if (arrow6 == null) {
       arrow6 = Image.createImage("/arro6.png");
       }
       if (arrow7 == null) {
       arrow7 = Image.createImage("/arro7.png");         
       }
       // Default tile until drawTiles picks one per tile.
       currentTile = tileDark;
       if (lemonIcon == null) {
       lemonIcon = Image.createImage("/lemon1.png");
       }
       if (tequilaGlass == null) {
       tequilaGlass = Image.createImage("/taquila-glassnew.png");
       }
       // A second Image from the same file, drawn for whichever glass is lifted.
       if (liftedGlass == null) {
       liftedGlass = Image.createImage("/taquila-glassnew.png");
       }
       if (arrowUp == null) {
       arrowUp = Image.createImage("/arrup.png");  
       }
       if (ladySit == null) {
       ladySit = Image.createImage("/ladysit.png");                 
       }
       if (dance1a == null) {
       dance1a = Image.createImage("/dance1a.png");     
       }
       if (dance1b == null) {
       dance1b = Image.createImage("/dance1b.png");
       }
       if (table1 == null) {
       table1 = Image.createImage("/tablenew1.png");
       }
       // b1 to b8 are static fields of BallSprite, so these checks load them once for every
       // BallSprite and every BarCanvas.
       if (BallSprite.b1 == null) {
       BallSprite.b1 = Image.createImage("/b1new.png");           
       }
       if (BallSprite.b2 == null) {
       BallSprite.b2 = Image.createImage("/b2new.png");           
       }
       if (BallSprite.b3 == null) {
       BallSprite.b3 = Image.createImage("/b3new.png");           
       }
       if (BallSprite.b4 == null) {
       BallSprite.b4 = Image.createImage("/b4new.png");           
       }
       if (BallSprite.b5 == null) {
       BallSprite.b5 = Image.createImage("/b5new.png");           
       }
       if (BallSprite.b6 == null) {
       BallSprite.b6 = Image.createImage("/b6new.png");           
       }
       if (BallSprite.b7 == null) {
       BallSprite.b7 = Image.createImage("/b7new.png");           
       }
       if (BallSprite.b8 == null) {
       BallSprite.b8 = Image.createImage("/b8new.png");           
       }
       // Each is created with midlet, position 0,0 and a last argument of 2, 3 or 1; resetJuggling
       // later resets their fields between attempts.
       if (leftGlass == null) {
       leftGlass = new BallSprite(midlet, 0,0, 2);
       }
       if (middleGlass == null) {
       middleGlass = new BallSprite(midlet, 0,0, 3);
       }
       if (rightGlass == null) {
       rightGlass = new BallSprite(midlet, 0,0, 1);
       }
       if (hand2 == null) {
       hand2 = Image.createImage("/hand2new.png");
       }
       if (hand3 == null) {
       hand3 = Image.createImage("/hand3.png");
       }
       if (hand1 == null) {
       hand1 = Image.createImage("/hand1new.png");
       }
       if (hand3Flip == null) {
       hand3Flip = Image.createImage("/hand3flip.png");
       }
       if (juggleBg == null) {
       juggleBg = Image.createImage("/jugglebg.png");
       }
           
  } catch (Exception ex) {
      System.out.println("Curling images not found "+ex);
            
       }
        
    }
    public final void paint(Graphics g) {
    // DirectGraphics draws the lifted matka glass mirrored and is passed to each BallSprite's
    // paint.
    DirectGraphics dg = DirectUtils.getDirectGraphics(g);
    // The banner is a white rounded bar 20 px tall at mid-height; anchor 17 is TOP|HCENTER, so the
    // text is centred on canvasWidth/2.
    if (paused) {
    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
    g.setColor(0xFFFFFF);
    g.fillRoundRect(5,  (canvasHeight/2)-10, canvasWidth-10, 20, 10, 10);
    g.setColor(0);
    g.drawString("PAUSED", canvasWidth/2, (canvasHeight/2)-5, 17);
        
}
if (!paused) {    
    pulseTick++;
    if (pulseTick > 100) {
    pulseTick = 0;
    }
    // gameMode is compared with == against literals, so only a value that is the same interned
    // string, as any literal of that text is, selects a mode.
    if(gameMode == "curling") {
    introTick++;
    tileTick++;
    // Scrolling intro, kept inside the band y 60 to 182 by the clip; it ends when the text leaves
    // the band or when introTick climbs to -50 by itself, whichever comes first.
    if (introTick < -50 && introShown == false) { //Intro Screen        
             //Clean sheet
       g.setColor(0,0,0);
       g.fillRect(0,0,canvasWidth,canvasHeight);
       
       creditTicks+=5;
       
       g.drawImage(midlet.rougeCanvas.background, 0,0, 20);
       g.drawImage(midlet.rougeCanvas.titleImage, canvasWidth/2, 10, 17);
       
       g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        creditY-=3;
        g.setClip(0,60,canvasWidth,122); 
       for (int i = 0; i < curlingLines.length; i++) {
       
       midlet.rougeCanvas.drawOutlinedText(g, curlingLines[i],canvasWidth/2,65+creditY+(i*15),0,0,0,255,255,255);
       
        }
       g.setClip(0,0,canvasWidth,canvasHeight); 
       // Once the last line is 10 px above the band, introTick jumps to -50, which ends the text
       // and in curling starts the 50-frame opening popup.
       if (creditY+(curlingLines.length*15)<-10) {
            introTick=-50;
        }
    }
    else if (introTick < 0 ) {
        // introShown is set here so select no longer skips; the popup shows until introTick
        // reaches 0.
        introShown = true;
           g.setColor(0,0,0);
       g.fillRect(0,0,screenWidth,screenHeight);
       drawTiles(g);       
       g.drawImage(popup1, screenWidth/2, screenHeight/2-48, 17);
       g.drawImage(ladyWithDrink, screenWidth-30, screenHeight/2-41, 17);
       
       textRenderer.drawText(g, "Hey handsome,", screenWidth/2-18, screenHeight/2-18, 20, false);
       textRenderer.drawText(g, "can you get", screenWidth/2-18, screenHeight/2-6, 20, false);
       textRenderer.drawText(g, "me a drink?", screenWidth/2-20, screenHeight/2+6, 20, false);
                            
           g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    
    } else {
        // Play continues while lives remain; the branch for 0 lives ends the game.
        if (curlingLives > 0) {
    // The first pan starts 10 frames into play and shows the table before aiming is allowed.
    if (introTick == 10) {
    panning = true;
    
    }
    // The view pans right while panning is set: 4 px per frame before a throw, 5 while a glass is
    // moving. It pans back only while no throw has moved (throwOffset 0).
    if (panning && throwOffset == 0) {
    scrollX+=4;
    } else if (panning && throwLevel > 0 && throwStrength > 0 && throwTimer > 0 &&  roundPhase == 0) {
     scrollX+=5;
    }
        else if (panning == false && scrollX > 0 && throwOffset == 0) {
        scrollX-=4;
        }
    // 184 is a multiple of 4, so panning back at 4 per frame lands exactly on 0, which aiming
    // requires. scrollPause holds the far end for 10 frames before panning is cleared.
    if (scrollX >= 184) {
    scrollX = 184;
    
    scrollPause++;   
    }
    drawTiles(g);
    if (scrollPause >= 10) {
    panning = false;
    scrollPause = 0;
    
    }
    // Stage layouts in scene coordinates, reassigned every frame; a curlingStage outside 1 to 5
    // keeps the positions set last.
    if (curlingStage == 1) {
     bottle1X = 110;
     bottle1Y = 55;
     bottle2X = -74;
     bottle2Y = 52;
     bottle3X = -20;
     bottle3Y = 60;
     bowlX = -60;
     bowlY = 70;
     secondGlassX = 95;
     secondGlassY = 60;
    } else if (curlingStage == 2) {
     bottle1X = 50;
     bottle1Y = 100;
     bottle2X = -110;
     bottle2Y = 80;
     bottle3X = -1;
     bottle3Y = 80;
     bowlX = -40;
     bowlY = 100;
     secondGlassX = -50;
     secondGlassY = 80;
    } else if (curlingStage == 3)   {
     bottle1X = -70;
     bottle1Y = 80;
     bottle2X = -60;
     bottle2Y = 90;
     bottle3X = -100;
     bottle3Y = 80;
     bowlX = 0;
     bowlY = 60;
     secondGlassX = -25;
     secondGlassY = 70;
    } else if (curlingStage == 4)  {
     bottle1X = 75;
     bottle1Y = 60;
     bottle2X = -50;
     bottle2Y = 80;
     bottle3X = -1;
     bottle3Y = 60;
     bowlX = 10;
     bowlY = 105;
     secondGlassX = 95;
     secondGlassY = 60;
    } else if (curlingStage == 5)  {
     bottle1X = -80;
     bottle1Y = 100;
     bottle2X = -50;
     bottle2Y = 80;
     bottle3X = 0;
     bottle3Y = 110;
     bowlX = -60;
     bowlY = 70;
     secondGlassX = 95;
     secondGlassY = 60;
    }
    //Paint order:
    //First the chairshadows
    g.drawImage(chairShadow,72+10+scrollX,13, 20);
    g.drawImage(chairShadow,9+10+scrollX,15, 20);
    g.drawImage(chairShadow,-47+10+scrollX,16, 20);
    g.drawImage(chairShadow,-121+10+scrollX,11, 20);
    g.drawImage(chairShadow,-172+10+scrollX,22, 20);
    //Next the curling table
    g.drawImage(curlingTable, -188+scrollX, 58, 20);
    //Next the coasters
    g.drawImage(coaster1, -130+scrollX, 68, 20);
    g.drawImage(coaster2, -85+scrollX, 75, 20);
    g.drawImage(coaster2, 95+scrollX-10, 75, 20);
    // Aiming runs only after the first pan has begun, and only while the view is home or the arrow
    // is already up.
    if (introTick > 10) {
    if (scrollX == 0 || arrowShown == true) {
     if (aimStage == 0) {
      // animFrame rises to 12 and falls back to 0 one step per frame, so a full sweep over the 13
      // directions takes 24 frames.
      if (animDir == 0) {
    
       animFrame++;
       if (animFrame >= 12) {
        animDir = 1;
        }
    } else if (animDir == 1) {
    
        animFrame--;
       if (animFrame <= 0) {
        animDir = 0;}
        
    }
        // Pairs of frames share one of seven arrow images, arrow7 at animFrame 0 and 1 down to
        // arrow1 at 11 and 12, with frame 6 alone using arrow4.
        switch(animFrame) {
        case 0:
        currentArrow = arrow7;       
        break;
        case 1:
        currentArrow = arrow7;
        break;
        case 2:
        currentArrow = arrow6;
        break;
        case 3:
        currentArrow = arrow6;
        break;
        case 4:
        currentArrow = arrow5;
        break;
        case 5:
        currentArrow = arrow5;
        break;
        case 6:
        currentArrow = arrow4;
        break;
        case 7:
        currentArrow = arrow3;
        break;
        case 8:
        currentArrow = arrow3;
        break;
        case 9:
        currentArrow = arrow2;
        break;
        case 10:
        currentArrow = arrow2;
        break;
        case 11:
        currentArrow = arrow1;
        break;
        case 12:
        currentArrow = arrow1;
        break;
        default:
        break;
        }
        arrowShown = true;
        g.setColor(255,255,255);
     } else if (aimStage == 1 && aimState == 1) {
        g.setColor(255,255,255);
        //Throw
        arrowShown = false;
      
    }
     // Power sweeps while aimState is 1, 5 per frame from 0 up to 70 and back, so one full cycle
     // takes 28 frames.
     if (aimState == 1) { 
     if (powerDir == 0) {
     powerMeter+=5; 
    
     if (powerMeter >= 70) {
      powerDir = 1;
   
     }
     } else if (powerDir == 1) {
     powerMeter-=5; 
   
      if (powerMeter <= 0) {
      powerDir = 0;
      }
     }
     }
     
    } 
    }
    //Power lock
    
    if (aimState == 2) {
  
    // Runs on the single frame aimState is 2 and turns the locked power into a band, with
    // throwRange and throwTimer starting equal. powerLocked 35 gives level 4 with range and timer
    // 135. A lock of 0 gives timer 0, so the round ends at once with the glass unmoved.
    if (powerLocked == 0) {
    throwLevel = 0;
    throwStrength = 0;
    throwRange = 0;
    throwTimer = 0;
    } else if (powerLocked <= 10) {
    throwLevel = 1;
    throwStrength = 1;
    throwRange = 27;
    throwTimer = 27;
    } else if (powerLocked <= 20) {
    throwLevel = 2;
    throwStrength = 2;
    throwRange = 54;
    throwTimer = 54;
    } else if (powerLocked <= 30) {
    throwLevel = 3;
    throwStrength = 3;
    throwRange = 108;
    throwTimer = 108;
    } else if (powerLocked <= 40) {
    throwLevel = 4;
    throwStrength = 4;
    throwRange = 135;
    throwTimer = 135;
    } else if (powerLocked <= 50) {
    throwLevel = 5;
    throwStrength = 5;
    throwRange = 162;
    throwTimer = 162;
    } else if (powerLocked <= 60) {
    throwLevel = 6;
    throwStrength = 6;
    throwRange = 233;
    throwTimer = 233;
    } else if (powerLocked <= 70) {
    throwLevel = 7;
    throwStrength = 7;
    throwRange = 268;
    throwTimer = 268; 
    }
    // Moving to state 3 keeps this block from running again during the throw.
    aimState = 3;
    }
        
    // The direction is copied from animFrame only at launch, while both components are still 0;
    // flipAngles changes it afterwards.
    if (bottleAngleX == 0 && bottleAngleY == 0) {    
    if (throwLevel >0) {
    bottleAngleY = angleTable[animFrame][1];
    bottleAngleX = angleTable[animFrame][0];
    }
    }   //Give the throw its trajectory:
    // Per-frame movement for the locked angle. throwOffset is horizontal travel, negative moving
    // the glass left from x 107. throwAccum is vertical travel added to glassY's base of 88. Rows
    // with positive X push the glass down the screen, rows with negative X push it up. Each branch
    // must match an angleTable pair exactly, or no branch moves the glass. The step uses
    // throwStrength from the previous frame, which on the first frame still equals throwLevel, so
    // a level 4 throw first moves 4 times the base step.
    if (throwLevel != 0 && throwStrength > 0 && throwTimer > 0) {
    
    // Each angle has four step sizes picked by throwCount: under 10 the largest, divided by
    // throwScale; 10 to 19 and 20 to 29 smaller ones; 30 and above one pixel per strength unit.
    // The last frame of the budget, throwTimer 1, takes the 10 to 19 step. For this row a first
    // frame at strength 1 moves x by -1 and y by +6.
    if (bottleAngleY == -9 && bottleAngleX == 18) {
     // On the four most sideways rows, levels 6 and 7 are held to a multiplier of 1, so their
     // first frame does not move 6 or 7 times the base step.
     if (throwLevel == 7 || throwLevel == 6) {
         throwStrength = 1;
     }
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (1*throwStrength);
            throwAccum += (4*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (1*throwStrength); 
            throwAccum += (2*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (1*throwStrength/throwScale); 
            throwAccum += (6*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum += (1*throwStrength); 
     }
     // The two outer rows ignore the band's range and stop the throw at 150 px of horizontal
     // travel.
     throwRange = 150;
    } else if (bottleAngleY == -12 && bottleAngleX == 15) {
        if (throwLevel == 7 || throwLevel == 6) {
         throwStrength = 1;
     }
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (2*throwStrength);
            throwAccum += (4*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (1*throwStrength); 
            throwAccum += (2*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (2*throwStrength/throwScale); 
            throwAccum += (5*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum += (1*throwStrength); 
     }
        } else if (bottleAngleY == -15 && bottleAngleX == 12) {
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (2*throwStrength);
            throwAccum += (3*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (1*throwStrength); 
            throwAccum += (2*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (3*throwStrength/throwScale); 
            throwAccum += (4*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum += (1*throwStrength); 
     }    
        } else if (bottleAngleY == -18 && bottleAngleX == 9) {
    if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (3*throwStrength);
            throwAccum += (2*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (2*throwStrength); 
            throwAccum += (1*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (4*throwStrength/throwScale); 
            throwAccum += (3*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum += (1*throwStrength); 
     }
        } else if (bottleAngleY == -18 && bottleAngleX == 6) {
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (3*throwStrength);
            throwAccum += (2*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (2*throwStrength); 
            throwAccum += (1*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (4*throwStrength/throwScale); 
            throwAccum += (2*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum += (1*throwStrength); 
     }
     } else if (bottleAngleY == -18 && bottleAngleX == 3) {
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (3*throwStrength);
            throwAccum += (1*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (2*throwStrength); 
            throwAccum += (1*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (4*throwStrength/throwScale); 
            throwAccum += (1*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum += (1*throwStrength); 
     }
      } else if (bottleAngleY == -20 && bottleAngleX == 0 && !flipped) {
         // A straight level 7 throw may travel 275 px, beyond the 268 px cap that holds for every
         // other angle.
         if(throwLevel == 7) {
           throwRange = 275;
         }
         
     // Straight throws use five step sizes, 5, 4, 3, 2 and 1 per strength unit for throwCount 0-9,
     // 10-19, 20-29, 30-39 and 40 on; the fastest one also clears throwAccum so the glass stays on
     // its starting line.
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (4*throwStrength);
           
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (3*throwStrength); 
           
     } else if (throwCount >=30 && throwCount < 40 || throwTimer == 1) {
            throwOffset -= (2*throwStrength);
            
     } else if (throwCount < 40 && throwTimer != 1) {
            throwOffset -= (5*throwStrength/throwScale); 
            throwAccum = 0;
     } else {
            throwOffset -= (1*throwStrength);
     }
    }  else if (bottleAngleY == 20 && bottleAngleX == 0 && throwLevel == 7) {
         
     // After flipAngles turns a straight level 7 throw into {0, 20}, the same step sizes run with
     // a positive sign and slide the glass back to the right.
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset += (4*throwStrength);
           
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset += (3*throwStrength); 
           
     } else if (throwCount >=30 && throwCount < 40 || throwTimer == 1) {
            throwOffset += (2*throwStrength);
            
     } else if (throwCount < 40 && throwTimer != 1) {
            throwOffset += (5*throwStrength/throwScale); 
            throwAccum = 0;
     } else {
            throwOffset += (1*throwStrength);
     }
    } else if (bottleAngleY == -18 && bottleAngleX == -3) {
     
     // Negative-x rows mirror the positive ones, subtracting from throwAccum so the glass climbs
     // toward the 60 limit.
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (3*throwStrength);
            throwAccum -= (1*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (2*throwStrength); 
            throwAccum -= (1*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (4*throwStrength/throwScale); 
            throwAccum -= (1*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum -= (1*throwStrength); 
     }
        } else if (bottleAngleY == -18 && bottleAngleX == -6) {
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (3*throwStrength);
            throwAccum -= (1*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (2*throwStrength); 
            throwAccum -= (1*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (4*throwStrength/throwScale); 
            throwAccum -= (2*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum -= (1*throwStrength); 
     }
     } else if (bottleAngleY == -18 && bottleAngleX == -9) {
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (3*throwStrength);
            throwAccum -= (2*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (2*throwStrength); 
            throwAccum -= (1*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (4*throwStrength/throwScale); 
            throwAccum -= (3*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum -= (1*throwStrength); 
     }
        } else if (bottleAngleY == -15 && bottleAngleX == -12) {
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (2*throwStrength);
            throwAccum -= (3*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (1*throwStrength); 
            throwAccum -= (2*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (3*throwStrength/throwScale); 
            throwAccum -= (4*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum -= (1*throwStrength); 
     }
        } else if (bottleAngleY == -12 && bottleAngleX == -15) {
            if (throwLevel == 7 || throwLevel == 6) {
         throwStrength = 1;
      }
     
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (2*throwStrength);
            throwAccum -= (4*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (2*throwStrength); 
            throwAccum -= (2*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (2*throwStrength/throwScale); 
            throwAccum -= (5*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum -= (1*throwStrength); 
     }
        } else if (bottleAngleY == -9 && bottleAngleX == -18) {
            if (throwLevel == 7 || throwLevel == 6) {
         throwStrength = 1;
      }
     if (throwCount >=10 && throwCount < 20 || throwTimer == 1) {
            throwOffset -= (1*throwStrength);
            throwAccum -= (4*throwStrength);
     } else if (throwCount >=20 && throwCount < 30 || throwTimer == 1) {
            throwOffset -= (1*throwStrength); 
            throwAccum -= (2*throwStrength);       
     } else if (throwCount < 30 && throwTimer != 1) {
            throwOffset -= (1*throwStrength/throwScale); 
            throwAccum -= (6*throwStrength/throwScale); 
     } else {
            throwOffset -= (1*throwStrength);
            throwAccum -= (1*throwStrength); 
     }
           throwRange = 150; 
        }
     // glassY is the glass's screen y, 88 plus throwAccum, held to 60..120. Reaching either limit
     // counts as a bounce below.
     glassY = 88+throwAccum;
       
    if (glassY <= 60) {
    glassY = 60;
    } else if (glassY >= 120) {
    glassY = 120;
    }
    
    }
    // Every angle but the straight one is capped at 268 px of leftward travel; throwTimer 1 is
    // counted down to 0 below, so the throw ends this frame.
    if (-(throwOffset) >= 268 && bottleAngleY != -20) {
     throwOffset = -268; 
     throwTimer = 1;

}
      // Sets the next frame's step multiplier and spends one frame of budget. At every level this
      // block leaves the multiplier at 1. throwCount advances every frame at level 1, never at
      // level 2, and at levels 3 to 7 only once the glass has passed half of throwRange, which
      // moves the trajectory onto its smaller steps.
      if (throwLevel > 0 && throwStrength >= 0 && throwTimer > 0) {
      if (throwLevel == 1) {
        throwStrength = 1;
        throwCount++;
      } else if (throwLevel == 2) {
       if (-(throwOffset) < (throwRange/2)) {
       throwStrength = 1;
       
       } else {
        if (-(throwOffset) < (throwRange/3)) {
        throwStrength = 2;
        
       } else {
        throwStrength = 1;
       
       }
       }
      
      } else if (throwLevel == 3) {
       if (-(throwOffset) < (throwRange/2)) {
       throwStrength = 1;
       
       } else {
        if (-(throwOffset) < (throwRange/4)) {
        throwStrength = 2;
        
       } else if (-(throwOffset) < (throwRange/5)) {
       throwStrength = 3;
      
       } else if (-(throwOffset) < (throwRange/3)) {
       throwStrength = 2;
      
       } else {
       throwStrength = 1;
       throwCount++;
       }
       }
      
      } else if (throwLevel == 4) {
      if (-(throwOffset) < (throwRange/2)) {
       throwStrength = 1;
       
       } else {
        if (-(throwOffset) < (throwRange/4)) {
        throwStrength = 2;
       
       } else if (-(throwOffset) < (throwRange/6)) {
       throwStrength = 3;
     
       } else if (-(throwOffset) < (throwRange/7)) {
       throwStrength = 4;
       
       } else if (-(throwOffset) < (throwRange/5)) {
       throwStrength = 3;
    
       } else if (-(throwOffset) < (throwRange/3)) {
       throwStrength = 2; 
     
       } else {
       throwStrength = 1;
       throwCount++;
       }
       }
      
      } else if (throwLevel == 5) {
       if (-(throwOffset) < (throwRange/2)) {
       throwStrength = 1;
       
       } else {
        if (-(throwOffset) < (throwRange/4)) {
        throwStrength = 2;
      
       } else if (-(throwOffset) < (throwRange/6)) {
       throwStrength = 3;
    
       } else if (-(throwOffset) < (throwRange/8)) {
       throwStrength = 4;
      
       }  else if (-(throwOffset) < (throwRange/9)) {
       throwStrength = 5;
      
       }   else if (-(throwOffset) < (throwRange/7)) {
       throwStrength = 4;
     
       } else if (-(throwOffset) < (throwRange/5)) {
       throwStrength = 3;
    
       } else if (-(throwOffset) < (throwRange/3)) {
       throwStrength = 2; 
     
       } else {
       throwStrength = 1;
       throwCount++;
       }
       }

     } else if (throwLevel == 6) {
      
       if (-(throwOffset) < (throwRange/2)) {
       throwStrength = 1;
       
       } else {
        if (-(throwOffset) < (throwRange/4)) {
        throwStrength = 2;
    
       } else if (-(throwOffset) < (throwRange/6)) {
       throwStrength = 3;
       
       } else if (-(throwOffset) < (throwRange/8)) {
       throwStrength = 4;
      
       }  else if (-(throwOffset) < (throwRange/10)) {
       throwStrength = 5;
     
       }  else if (-(throwOffset) < (throwRange/11)) {
       throwStrength = 6;
      
       } else if (-(throwOffset) < (throwRange/9)) {
       throwStrength = 5; 
      
       }   else if (-(throwOffset) < (throwRange/7)) {
       throwStrength = 4;
       
       } else if (-(throwOffset) < (throwRange/5)) {
       throwStrength = 3;
     
       } else if (-(throwOffset) < (throwRange/3)) {
       throwStrength = 2; 
      
       } else {
       throwStrength = 1;
       throwCount++;
       }
       }
      
     }  else if (throwLevel == 7) {
      if (-(throwOffset) < (throwRange/2)) {
       throwStrength = 1;
       
       } else {
        if (-(throwOffset) < (throwRange/4)) {
        throwStrength = 2;
       
       } else if (-(throwOffset) < (throwRange/6)) {
       throwStrength = 3;
      
       } else if (-(throwOffset) < (throwRange/8)) {
       throwStrength = 4;
       
       }  else if (-(throwOffset) < (throwRange/10)) {
       throwStrength = 5;
      
       }  else if (-(throwOffset) < (throwRange/12)) {
       throwStrength = 6;
     
       }   else if (-(throwOffset) < (throwRange/13)) {
       throwStrength = 7;
     
       }   else if (-(throwOffset) < (throwRange/11)) {
       throwStrength = 6;
       
       } else if (-(throwOffset) < (throwRange/9)) {
       throwStrength = 5;
      
       }   else if (-(throwOffset) < (throwRange/7)) {
       throwStrength = 4;
      
       } else if (-(throwOffset) < (throwRange/5)) {
       throwStrength = 3;
       
       } else if (-(throwOffset) < (throwRange/3)) {
       throwStrength = 2;
      
       } else {
       throwStrength = 1;
       throwCount++;
       }
       
       }
   }
      // throwTimer is the throw's frame budget: it starts equal to the band's range, only falls,
      // and the throw ends when it reaches 0.
      throwTimer--;
        
      }
     
       // Each test takes the glass box, 9x11 at glassY-1, as box a and an obstacle's hit box as b;
       // scrollX is added on both sides and cancels, so the test works in scene space. For stage
       // 1, bottle1 at 110,55 is tested as the 7x11 box at 110,60.
       if (hitTimerBottle1 == 0) {         
            hitFlagBottle1 = overlaps(g, 106+scrollX+throwOffset, glassY-1, 9, 11, bottle1X+scrollX, bottle1Y+5, 7, 11);
        } else {
        hitTimerBottle1++;
        }
       
        if (hitTimerBottle3 == 0) {
            hitFlagBottle3 = overlaps(g, 106+scrollX+throwOffset, glassY-1, 9, 11, bottle3X+scrollX, bottle3Y+7, 8, 10);
         } else {
        hitTimerBottle3++;
        }
         
         if (hitTimerBottle2 == 0) {
            hitFlagBottle2 = overlaps(g, 106+scrollX+throwOffset, glassY-1, 9, 11, bottle2X+scrollX, bottle2Y+13, 11, 11);
         } else {
        hitTimerBottle2++;
        }
            
            if (hitTimerMan3 == 0) {
              // The patrons' boxes are fixed scene rectangles, the same at every stage.
              hitFlagMan3 = overlaps(g, 107+scrollX+throwOffset, glassY, 8, 11, 48+10+scrollX, 37+10, 13, 25);
            } else {
            hitTimerMan3++;
            }
           
            // hitFlagMan2 and hitFlagGirl have no cooldown and are tested every frame.
            hitFlagMan2 = overlaps(g, 107+scrollX+throwOffset, glassY, 8, 11, 8+scrollX+10, 65, 34, 13);
            if (hitTimerMan1 == 0) {
            hitFlagMan1 = overlaps(g, 107+scrollX+throwOffset, glassY, 8, 11, -46+scrollX+10, 64, 21, 9);
            } else {
            hitTimerMan1++;
            }
            if (hitTimerMan == 0 ) {
            hitFlagMan = overlaps(g, 107+scrollX+throwOffset, glassY, 8, 11, -109+scrollX+10, 60, 22, 12);
            } else {
            hitTimerMan++;
            }
            hitFlagGirl = overlaps(g, 106+scrollX+throwOffset, glassY, 8, 11, -175+scrollX+10, 65, 26, 11);
           // The bowl is passed as box a and the glass as b because overlaps only looks for b's
           // corners and centre inside a; the 17x18 bowl box can hold the glass without any bowl
           // point falling inside the glass.
           if (hitTimerBowl == 0) {
           hitFlagBowl = overlaps(g, bowlX+scrollX-2, bowlY-2, 17, 18, 106+scrollX+throwOffset, (glassY-1), 9, 11);
           } else {
        hitTimerBowl++;
        }
            // Any bowl contact ends the throw on the spot by zeroing strength and budget, so the
            // round is judged with the glass where it stopped.
            if (hitFlagBowl == true) {
            if (glassY > bowlY || (glassY + 11) < (bowlY + 18)) {
            hitFlagBowl = false;
            }
            throwStrength = 0;
            throwTimer = 0;
            }
            
            if (hitTimerSecondGlass == 0) {
             hitFlagSecondGlass = overlaps(g, 106+scrollX+throwOffset, (glassY-1), 8, 11, secondGlassX+scrollX, secondGlassY, 8, 11);
             } else {
        hitTimerSecondGlass++;
        }
            
            // Cooldowns rearm here after the increments above, so a counter set to 1 reaches 10
            // and rearms after nine frames without tests.
            if (hitTimerBottle1 == 10) {
    
    hitTimerBottle1 = 0;
    
    }
    if (hitTimerBottle3 == 10) {
    
    hitTimerBottle3 = 0;
    
    }
    if (hitTimerBottle2 == 10) {
    
    hitTimerBottle2 = 0;
    
    }
    if (hitTimerMan3 == 10) {
    
    hitTimerMan3 = 0;
    
    }
    if (hitTimerMan1 == 10) {
    
    hitTimerMan1 = 0;
    
    }
    if (hitTimerMan == 10) {
    
    hitTimerMan = 0;
    
    }
    if (hitTimerBowl == 10) {
    
    hitTimerBowl = 0;
    
    }
    if (hitTimerSecondGlass== 10) {
    
    hitTimerSecondGlass = 0;
    
    }
               // A bounce happens when glassY has reached its 60 or 120 limit, when a straight
               // throw has gone 268 px, or when any obstacle flag is set. Only the first set flag,
               // in the order below, starts its cooldown.
               if ((glassY <= 60 || glassY >= 120)  || (-(throwOffset) >= 268 && bottleAngleY == -20 && !flipped) || hitFlagBottle1 || hitFlagBottle3 || hitFlagBottle2 || hitFlagMan3 || hitFlagMan2 || hitFlagMan1 || hitFlagMan || hitFlagGirl ||hitFlagBowl || hitFlagSecondGlass)  
    
    {
    if (hitFlagBottle1 == true) {
            hitTimerBottle1 = 1;
            } else if (hitFlagBottle3 == true) {
            hitTimerBottle3 = 1;
            } else if (hitFlagBottle2 == true) {
            hitTimerBottle2 = 1;
            } else if (hitFlagMan3 == true) {
            hitTimerMan3 = 1;
            
            } else if (hitFlagMan1 == true) {
            hitTimerMan1 = 1;
           
           } else if (hitFlagMan == true) {
            hitTimerMan = 1;
            
            } else if (hitFlagBowl == true) {
            hitTimerBowl = 1;
            } else if (hitFlagSecondGlass == true) {
            hitTimerSecondGlass = 1;
            }
            
           // flipAngles reverses the drift and charges the budget; the flags are then cleared so
           // the next frame starts with fresh tests.
           flipAngles();
   
   hitFlagBottle1 = false;
   hitFlagBottle3 = false;
   hitFlagBottle2 = false;
   hitFlagMan3 = false;
   hitFlagMan1= false;
   hitFlagMan = false;
   hitFlagBowl = false;
   hitFlagSecondGlass = false;
    }
    
   g.drawImage(manCurling, -109+scrollX, 10, 20);
   g.drawImage(man1Curling, -43+scrollX, 0, 20);
   g.drawImage(man2Curling,9+10+scrollX, 19, 20);
   
   g.drawImage(girlCurling, -169+scrollX, 26, 20);
   
   g.drawImage(bowl,bowlX+scrollX,bowlY,20);
   
   // Sort keys are bottom edges, each image's y plus its height: 11 for the glasses, and 16, 24
   // and 18 for the bottles. In stage 1 with glassY 88 the keys are 99, 71, 76, 78 and 71, so the
   // sliding glass is drawn last, in front of every bottle.
   depthKeys[0] = glassY+11;
   depthKeys[1] = bottle1Y+16;
   depthKeys[2] = bottle2Y+24;
   depthKeys[3] = bottle3Y+18;
   depthKeys[4] = secondGlassY+11;
   
   depthOrder[0] = 0;
   depthOrder[1] = 1;
   depthOrder[2] = 2;
   depthOrder[3] = 3;
   depthOrder[4] = 4; 
   
    //Sort by bottom edge so nearer objects are painted last
     for (int i = 0; i < 4; i++) {
    // Exchange sort over five entries: each slot takes any later smaller key, and the id moves
    // with it so depthOrder stays aligned with depthKeys.
    for (int j = i+1; j < 5; j++) {
    if (depthKeys[i] > depthKeys[j]) {
    int tmp = depthKeys[i];
    depthKeys[i] = depthKeys[j];
    depthKeys[j] = tmp;
    int tmp1 = depthOrder[i]; 
    depthOrder[i] = depthOrder[j];
    depthOrder[j] = tmp1;
    }
    }
    }
    for (int i = 0; i < 5; i++) {
    if (depthOrder[i] == 0) {
    g.drawImage(glass3a, 107+scrollX+throwOffset, glassY, 20);
   
    } else if (depthOrder[i] == 1) {
    g.drawImage(bottle1, bottle1X+scrollX, bottle1Y, 20);
    
    } else if (depthOrder[i] == 2) {
    g.drawImage(bottle2, bottle2X+scrollX, bottle2Y, 20);
    
    } else if (depthOrder[i] == 3)  {
    g.drawImage(bottle3, bottle3X+scrollX, bottle3Y, 20);
    } else if (depthOrder[i] == 4)  {
    g.drawImage(newGlass, secondGlassX+scrollX, secondGlassY, 20);
    }
    }
    
  // Once the glass is 60 px out, the view follows it, panning right 5 px per frame while the throw
  // runs.
  if (-(throwOffset) > 60) {
  if (throwLevel > 0 && throwStrength > 0) {
   panning = true;
   
   }
  }
  // When the throw has stopped and the round timeline has begun, the following pan is switched
  // off.
  if (throwStrength == 0 || throwTimer == 0 ) {
    
      if (roundPhase != 0) {    
      panning = false;
      }
    }
 // A throw at strength 1 that has passed its range is stopped by zeroing the multiplier, which
 // keeps the movement block from running on the next frame.
 if (throwStrength == 1 && -(throwOffset) > throwRange) {
  
  throwStrength = 0;
  
   }
    // man3Curling and the barman are drawn after the sorted objects so they cover the glass near
    // the start line.
    g.drawImage(man3Curling,65+scrollX, 15, 20);
    // The barman switches to his second image once power is locked.
    if (aimState >= 2) {
    g.drawImage(barman2,42+scrollX, 88, 20);
    
    } else {
    g.drawImage(barman1, 42+scrollX, 88, 20);
    
    }
   //ROUND HANDLING
     if (roundPhase >= 20 && roundPhase < 80) {
    // Frames 1 to 19 after a throw only wait; 20 to 79 slide in and show the reaction popup; 80
    // resets the round.
    if (popupOffset != 0) {
    popupOffset+=8;
    
    }
     drawReactionText(g);
 
    } else if (roundPhase == 80) {
   // resetRound may already have advanced curlingStage, so this test sees the stage that follows
   // the one just played; after stage 5 resetRound itself wraps it to 1 and ends the game.
   resetRound();
      if(curlingStage == 6) {
      try {
              midlet.rougeCanvas.player.start();
            } catch(Exception ex) {
              System.out.println("Exception in Playing Intro Sound "+ex);
            }
      midlet.rougeCanvas.screen = "game over";
      midlet.display.setCurrent(midlet.rougeCanvas);
      }
    } else if ((-(throwOffset) >= throwRange || throwTimer <= 0 || flipped) && aimState == 3) {
     // A throw is over when it has covered throwRange, spent its budget, or bounced while
     // straight; requiring aimState 3 keeps the timeline still before any throw.
     roundPhase++;
    }   
   // HUD: the arrow image for the current aim, and the power bar growing leftward from x 145 to a
   // width of powerMeter.
   g.drawImage(bar2, 65, screenHeight-63, 20);
   g.drawImage(currentArrow, 153, 157, 20);
   g.setColor(0xFF0000);  
   g.fillRect(145-powerMeter,192,powerMeter,12);    
   g.drawImage(bar1, 0, 0, 20);
    // One life icon per remaining life, 18 px apart from x 117.
    for (int i = 0; i < curlingLives; i++) {
   g.drawImage(glassLifeIcon, 117+(i*18), 5, 20);
   }   g.setColor(0xFFFFFF);
    
   g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
   g.drawString("" + curlingScore,75,7,17);
   
    } else if (curlingLives == 0){ //GAME OVER for Curling! -- Go to normal game over screen
    // With no lives left the menu canvas's player starts and the display returns to that canvas on
    // its game over screen; this repeats on any later frame while curlingLives stays 0.
    try {
              midlet.rougeCanvas.player.start();
            } catch(Exception ex) {
              System.out.println("Exception in Playing Intro Sound "+ex);
            }
      midlet.rougeCanvas.screen = "game over";
      midlet.display.setCurrent(midlet.rougeCanvas);
    
    }
    
    }
    
    } else if(gameMode == "matka") {
    // Matka and juggling paint a solid fill first; the intro or game screen then covers it.
    g.setColor (255,255,0);
    g.fillRect(0,0,canvasWidth,canvasHeight);
    introTick++;
    if (introTick < -50 && introShown == false) { //Intro Screen     
    creditTicks+=5;
    g.drawImage(midlet.rougeCanvas.background, 0,0, 20);
       g.drawImage(midlet.rougeCanvas.titleImage, canvasWidth/2, 10, 17);
    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        creditY-=3;
        g.setClip(0,60,canvasWidth,122); 
       for (int i = 0; i < matkaLines.length; i++) {
       
      midlet.rougeCanvas.drawOutlinedText(g, matkaLines[i],canvasWidth/2,65+creditY+(i*15),0,0,0,255,255,255);
       
        }
       g.setClip(0,0,canvasWidth,canvasHeight); 
       if (creditY+(matkaLines.length*15)<-10) {
            introTick=-50;
        }
    } else {
    if (livesLeft  > 0) {
        // Reaching exactly 25 ends the game before anything else is drawn.
        if (matkaScore == 25) {
        midlet.rougeCanvas.screen = "game over";
      midlet.display.setCurrent(midlet.rougeCanvas);
      
      } else {    
      introShown = true;
      danceFrame++;
      animTick++;
      g.setColor(0,0,0);
      g.fillRect(0,0,canvasWidth,canvasHeight);
      // animTick%10 above 4 picks the second background image, so each image stays for five
      // frames.
      if ((animTick) % 10 > 4) {
      g.drawImage(dance1b, 0, 0, 20);
      } else {
      g.drawImage(dance1a, 0, 0, 20);
      }
      g.drawImage(ladySit, 0, 67, 20);
      g.drawImage(table1, 0,130,20);
      
      // At frame 20 a random glass hides the lemon; dancerSlot and danceSide both start on it, so
      // the first pass always involves that glass, and the round's pass count and first pattern
      // are drawn.
      if (danceFrame == 20) {
    danceMode = Math.abs(random.nextInt()%3);
    if (danceMode == 0) {
    dancerSlot = 1;
    danceSide = 1;
    }
    if (danceMode == 1) {
    dancerSlot = 2;
    danceSide = 2;
    }
    if (danceMode == 2) {
    dancerSlot = 3;
    danceSide = 3;
    }
    danceMaxRepeats = 10+ Math.abs(random.nextInt()%10);
    danceVariant = Math.abs(random.nextInt()%4);
    }
    //The lemon is hidden under the glass picked by danceMode
    if (danceMode == 0) {
    // This mode clears pressedLate every frame, which is how the flag is spent after a late select
    // has set danceMode back to 0.
    pressedLate = false;
    // Glass 1 slides right and down over the lemon and back: frames 21 to 26 add 3 to x and y, 28
    // to 30 add 11 and 3, and 34 to 36 and 38 to 43 undo both, ending at home 22,132. It is drawn
    // lifted and mirrored on frames 26 to 29, and the lemon disappears after frame 30.
    if (danceFrame > 20 && danceFrame < 27) {
    dancerX1+=3;
    dancerY1+=3;
    }
    if (danceFrame > 27 && danceFrame < 31) {
    dancerX1+=11;
    dancerY1+=3;
    }
    if (danceFrame > 33  && danceFrame < 37) {
    dancerX1-=11;
    dancerY1-=3;
    }
    if (danceFrame > 37 && danceFrame < 44) {
    dancerX1-=3;
    dancerY1-=3;
    }
    // On a side-3 pass the three glasses are drawn in an order set by danceVariant, so glass 1 or
    // glass 3 ends on top where their paths cross.
    if (danceSide == 3 && danceFrame > 44) {
    if (danceVariant == 1 || danceVariant  == 2) {
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    } else {
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    
    }
    
    } else {
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    // Before the shuffle the lifted, mirrored image replaces the normal glass while it is over the
    // lemon, and the lemon stays visible until the glass has covered it.
    if (danceFrame > 25 && danceFrame < 30) {
    dg.drawImage(liftedGlass,dancerX1,dancerY1,20,DirectGraphics.FLIP_HORIZONTAL);
    }
    if (danceFrame < 31) {
    g.drawImage(lemonIcon,lemonX,lemonY,20);
    }
    if (danceFrame >= 26 && danceFrame <= 29) {
    } else {
    
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    }
   
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    }
    }
    // Glass 2's reveal is shorter: it dips over frames 21 to 25, drops to 73,161 at frame 27,
    // rises 7 px a frame on 29 to 32 back to 73,132, and then jumps straight to frame 44.
    if (danceMode == 1) {
    
    if (danceFrame > 20 && danceFrame < 23) {
    dancerY2+=5;
    
    }
    
    if (danceFrame > 23 && danceFrame < 25) {
    dancerX2-=10;
    dancerY2+=5;
    }
    if (danceFrame > 24 && danceFrame < 26) {
    dancerX2-=10;
    dancerY2+=2;
    }
    if (danceFrame == 27) {
    dancerX2+=20;
    dancerY2+=12;
    }
    if (danceFrame == 28) {
    dancerY2--;
    }
    if (danceFrame > 28 &&  danceFrame < 33) {
    dancerY2-=7;
    }
    if (danceFrame == 33) {
    danceFrame = 44;
    }
    
    if (danceSide == 3 && danceFrame > 44) {
    if (danceVariant == 1 || danceVariant  == 2) {
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    } else {
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    
    }
    
    } else {
    
    if (danceFrame > 24 && danceFrame < 27) {
    dg.drawImage(liftedGlass,dancerX2,dancerY2,20,DirectGraphics.FLIP_HORIZONTAL);
    }
    if (danceFrame < 27) {
    g.drawImage(lemonIcon,lemonX,lemonY,20);
    }
    if (danceFrame >= 25 && danceFrame <= 26) {
    
    } else {
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);  
    }
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    
    }
    }
    // Glass 3 mirrors glass 1's path leftward; its lifted image is drawn without mirroring.
    if (danceMode == 2) {
    if (danceFrame > 20 && danceFrame < 27) {
    dancerX3-=3;
    dancerY3+=3;
    }
    if (danceFrame > 27 && danceFrame < 31) {
    dancerX3-=11;
    dancerY3+=3;
    }
    if (danceFrame > 33  && danceFrame < 37) {
    dancerX3+=11;
    dancerY3-=3;
    }
    if (danceFrame > 37 && danceFrame < 44) {
    dancerX3+=3;
    dancerY3-=3;
    }
    if (danceSide == 3 && danceFrame > 44) {
    if (danceVariant == 1 || danceVariant  == 2) {
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    } else {
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    
    }
    
    } else {
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    if (danceFrame > 25 && danceFrame < 30) {
    g.drawImage(liftedGlass,dancerX3, dancerY3, 20);
    }
    if (danceFrame < 31) {
     g.drawImage(lemonIcon,lemonX,lemonY,20);
    }
    if (danceFrame  >= 26 && danceFrame <= 29) {
    } else {
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    }
    
    }
    }
    //Shuffle: each pass swaps a pair of glasses over a few frames
    if (danceFrame > 44 && danceFrame < 60) {
    
    // Pattern 0: the first glass of the pair rides at y 112 and the second at 152 while their x
    // positions cross in even steps; speed 1 takes seven frames, 46 to 52, speed 2 five and speed
    // 3 four.
    if (danceVariant == 0) {
    
    if (danceSide == 1) {
    
    if (difficultyMode == 1) {
    danceTarget = 52;
    if (danceFrame == 46) {
    dancerX1 = 29;
    dancerX2 = 66;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 36;
    dancerX2 = 59;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 44;
    dancerX2 = 52;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 49) {
    dancerX1 = 52;
    dancerX2 = 44;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 50) {
    dancerX1 = 59;
    dancerX2 = 36;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 51) {
    dancerX1 = 66;
    dancerX2 = 29;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 52) {
       dancerX1 = 73;
       dancerX2 = 22;
       dancerY1 = 132;
       dancerY2 = 132;
    } 
    }
    if (difficultyMode == 2) {
    danceTarget = 50;
    if (danceFrame == 46) {
    dancerX1 = 32;
    dancerX2 = 63;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 42;
    dancerX2 = 53;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 53;
    dancerX2 = 42;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 49) {
    dancerX1 = 63;
    dancerX2 = 32;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    
    if (danceFrame == 50) {
    dancerX1 = 73;
    dancerX2 = 22;
    dancerY1 = 132;
    dancerY2 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX1 = 35;
    dancerX2 = 60;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 48;
    dancerX2 = 48;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 60;
    dancerX2 = 35;
    dancerY2 = 112;
    dancerY2 = 152;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 73;
    dancerX2 = 22;
    dancerY1 = 132;
    dancerY2 = 132;
    }
    }
    
    // At the end of a pass the lemon follows the swap if its glass was in the pair. Setting
    // danceFrame to 45 or 61 also keeps the later side and pattern blocks in this frame from
    // acting on the newly drawn values, since none of their tables or targets match 45 or 61.
    if (danceTarget == danceFrame) {
    if (dancerSlot == 1) {
    dancerSlot = 2;
    } else if (dancerSlot == 2) {
    dancerSlot = 1;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    danceVariant = Math.abs(random.nextInt()%4);
    // The last table frame leaves the pair at each other's homes; resetting x puts each glass back
    // at its own home, while the dancerSlot exchange above carries the swap.
    dancerX1 = 22;
    dancerX2 = 73;
    }
    
    }
    
    if (danceSide == 2) {
    
    if (difficultyMode == 1) {
    danceTarget = 52;
    if (danceFrame == 46) {
    dancerX2 = 80;
    dancerX3 = 117;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX2 = 88;
    dancerX3 = 110;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 48) {
    dancerX2 = 96;
    dancerX3 = 103;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 49) {
    dancerX2 = 103;
    dancerX3 = 96;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 50) {
    dancerX2 = 110;
    dancerX3 = 88;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 51) {
    dancerX2 = 117;
    dancerX3 = 80;
    dancerY2 = 112;
    dancerY3 = 152;
    
    }
    if (danceFrame == 52) {
    dancerX2 = 124;
    dancerX3 = 73;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 2) {
    danceTarget = 50;
    if (danceFrame == 46) {
    dancerX2 = 83;
    dancerX3 = 114;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX2 = 93;
    dancerX3 = 104;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 48) {
    dancerX2 = 104;
    dancerX3 = 93;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 49) {
    dancerX2 = 114;
    dancerX3 = 83;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    
    if (danceFrame == 50) {
    dancerX2 = 124;
    dancerX3 = 73;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX2 = 86;
    dancerX3 = 110;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX2 = 98;
    dancerX3 = 98;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 48) {
    dancerX2 = 110;
    dancerX3 = 86;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    
    if (danceFrame == 49) {
    dancerX2 = 124;
    dancerX3 = 73;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    
    if (danceTarget == danceFrame) {
    if (dancerSlot == 2) {
    dancerSlot = 3;
    } else if (dancerSlot == 3) {
    dancerSlot = 2;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    danceVariant = Math.abs(random.nextInt()%4);
    dancerX2 = 73;
    dancerX3 = 124;
    }
    
    }
    
    if (danceSide == 3) {
    
    if (difficultyMode == 1) {
    danceTarget = 52;
    if (danceFrame == 46) {
    dancerX1 = 36;
    dancerX3 = 110;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 52;
    dancerX3 = 96;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 68;
    dancerX3 = 82;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 49) {
    dancerX1 = 82;
    dancerX3 = 68;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 50) {
    dancerX1 = 96;
    dancerX3 = 52;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 51) {
    dancerX1 = 110;
    dancerX3 = 36;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 52) {
    dancerX1 = 124;
    dancerX3 = 73;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 2) {
    danceTarget = 50;
    if (danceFrame == 46) {
    dancerX1 = 42;
    dancerX3 = 104;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 62;
    dancerX3 = 84;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 84;
    dancerX3 = 62;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 104;
    dancerX3 = 42;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 50) {
    dancerX1 = 124;
    dancerX3 = 12;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX1 = 48;
    dancerX3 = 99;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 74;
    dancerX3 = 74;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 99;
    dancerX3 = 48;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 124;
    dancerX3 = 22;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    
    if (danceTarget == danceFrame) {
    if (dancerSlot == 3) {
    dancerSlot = 1;
    } else if (dancerSlot == 1) {
    dancerSlot = 3;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    danceVariant = Math.abs(random.nextInt()%4);
    dancerX1 = 22;
    dancerX3 = 124;
    }
    
    }
    }
    // Pattern 1 is the same exchange with the roles reversed: the first glass rides low at 152 and
    // the second high at 112.
    if (danceVariant == 1) {
    if (danceSide == 1) {
    
    if (difficultyMode == 1) {
    danceTarget = 52;
    if (danceFrame == 46) {
    dancerX1 = 29;
    dancerX2 = 66;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 36;
    dancerX2 = 59;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 44;
    dancerX2 = 52;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 49) {
    dancerX1 = 52;
    dancerX2 = 44;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 50) {
    dancerX1 = 59;
    dancerX2 = 36;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 51) {
    dancerX1 = 66;
    dancerX2 = 29;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 52) {
       dancerX1 = 73;
       dancerX2 = 22;
       dancerY1 = 132;
       dancerY2 = 132;
    } 
    }
    if (difficultyMode == 2) {
    danceTarget = 50;
    if (danceFrame == 46) {
    dancerX1 = 32;
    dancerX2 = 63;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 42;
    dancerX2 = 53;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 53;
    dancerX2 = 42;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 49) {
    dancerX1 = 63;
    dancerX2 = 32;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    
    if (danceFrame == 50) {
    dancerX1 = 73;
    dancerX2 = 22;
    dancerY1 = 132;
    dancerY2 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX1 = 35;
    dancerX2 = 60;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 48;
    dancerX2 = 48;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 60;
    dancerX2 = 35;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 73;
    dancerX2 = 22;
    dancerY1 = 132;
    dancerY2 = 132;
    }
    }
    
    if (danceTarget == danceFrame) {
    if (dancerSlot == 1) {
    dancerSlot = 2;
    } else if (dancerSlot == 2) {
    dancerSlot = 1;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    danceVariant = Math.abs(random.nextInt()%4);
    dancerX1 = 22;
    dancerX2 = 73;
    }
    
    }
    
    if (danceSide == 2) {
    
    if (difficultyMode == 1) {
    danceTarget = 52;
    if (danceFrame == 46) {
    dancerX2 = 80;
    dancerX3 = 117;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX2 = 88;
    dancerX3 = 110;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX2 = 96;
    dancerX3 = 103;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 49) {
    dancerX2 = 103;
    dancerX3 = 96;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 50) {
    dancerX2 = 110;
    dancerX3 = 88;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 51) {
    dancerX2 = 117;
    dancerX3 = 80;
    dancerY2 = 152;
    dancerY3 = 112;
    
    }
    if (danceFrame == 52) {
    dancerX2 = 124;
    dancerX3 = 73;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 2) {
    danceTarget = 50;
    if (danceFrame == 46) {
    dancerX2 = 83;
    dancerX3 = 114;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX2 = 93;
    dancerX3 = 104;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX2 = 104;
    dancerX3 = 93;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 49) {
    dancerX2 = 114;
    dancerX3 = 83;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    
    if (danceFrame == 50) {
    dancerX2 = 124;
    dancerX3 = 73;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX2 = 86;
    dancerX3 = 111;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX2 = 98;
    dancerX3 = 98;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX2 = 111;
    dancerX3 = 86;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    
    if (danceFrame == 49) {
    dancerX2 = 124;
    dancerX3 = 73;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    
    if (danceTarget == danceFrame) {
    if (dancerSlot == 2) {
    dancerSlot = 3;
    } else if (dancerSlot == 3) {
    dancerSlot = 2;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    danceVariant = Math.abs(random.nextInt()%4);
    dancerX2 = 73;
    dancerX3 = 124;
    }
    
    }
    
    if (danceSide == 3) {
    
    if (difficultyMode == 1) {
    danceTarget = 52;
    if (danceFrame == 46) {
    dancerX1 = 36;
    dancerX3 = 110;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 52;
    dancerX3 = 96;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 68;
    dancerX3 = 82;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 49) {
    dancerX1 = 82;
    dancerX3 = 68;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 50) {
    dancerX1 = 96;
    dancerX3 = 52;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 51) {
    dancerX1 = 110;
    dancerX3 = 36;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 52) {
    dancerX1 = 124;
    dancerX3 = 73;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 2) {
    danceTarget = 50;
    if (danceFrame == 46) {
    dancerX1 = 42;
    dancerX3 = 104;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 62;
    dancerX3 = 84;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 84;
    dancerX3 = 62;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 104;
    dancerX3 = 42;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 50) {
    dancerX1 = 124;
    dancerX3 = 12;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX1 = 48;
    dancerX3 = 99;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 74;
    dancerX3 = 74;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 99;
    dancerX3 = 48;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 124;
    dancerX3 = 22;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    
    if (danceTarget == danceFrame) {
    if (dancerSlot == 3) {
    dancerSlot = 1;
    } else if (dancerSlot == 1) {
    dancerSlot = 3;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    danceVariant = Math.abs(random.nextInt()%4);
    dancerX1 = 22;
    dancerX3 = 124;
    }
    
    }
    }
    // Pattern 2 feints: the pair approaches, nearly meets and returns to its start, so the lemon
    // stays put and dancerSlot keeps its value.
    if (danceVariant == 2) {
    if (danceSide == 1) {
    
    if (difficultyMode == 1) {
    danceTarget = 53;
    if (danceFrame == 46) {
    dancerX1 = 29;
    dancerX2 = 66;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 36;
    dancerX2 = 59;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 44;
    dancerX2 = 52;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 49) {
    dancerX1 = 52;
    dancerX2 = 44;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 50) {
    dancerX1 = 44;
    dancerX2 = 52;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 51) {
    dancerX1 = 36;
    dancerX2 = 59;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 52) {
       dancerX1 = 29;
       dancerX2 = 66;
       dancerY1 = 152;
       dancerY2 = 112;
    } 
    if (danceFrame == 53) {
       dancerX1 = 29;
       dancerX2 = 73;
       dancerY1 = 132;
       dancerY2 = 132;
    } 
    }
    if (difficultyMode == 2) {
    danceTarget = 51;
    if (danceFrame == 46) {
    dancerX1 = 32;
    dancerX2 = 63;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 42;
    dancerX2 = 53;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 53;
    dancerX2 = 42;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 49) {
    dancerX1 = 42;
    dancerX2 = 53;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 50) {
    dancerX1 = 32;
    dancerX2 = 63;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 51) {
    dancerX1 = 22;
    dancerX2 = 73;
    dancerY1 = 132;
    dancerY2 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX1 = 35;
    dancerX2 = 60;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 48;
    dancerX2 = 48;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 35;
    dancerX2 = 60;
    dancerY1 = 152;
    dancerY2 = 112;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 22;
    dancerX2 = 73;
    dancerY1 = 132;
    dancerY2 = 132;
    }
    }
    
    if (danceTarget == danceFrame) {
    if (dancerSlot == 1) {
    dancerSlot = 1;
    } else if (dancerSlot == 2) {
    dancerSlot = 2;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    // After a feint the next pattern is drawn from 0 and 1 only.
    danceVariant = Math.abs(random.nextInt()%2);
    dancerX1 = 22;
    dancerX2 = 73;
    }
    
    }
    
    if (danceSide == 2) {
    
    if (difficultyMode == 1) {
    danceTarget = 53;
    if (danceFrame == 46) {
    dancerX2 = 80;
    dancerX3 = 117;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX2 = 88;
    dancerX3 = 110;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX2 = 96;
    dancerX3 = 103;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 49) {
    dancerX2 = 103;
    dancerX3 = 96;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 50) {
    dancerX2 = 96;
    dancerX3 = 103;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 51) {
    dancerX2 = 88;
    dancerX3 = 110;
    dancerY2 = 152;
    dancerY3 = 112;
    
    }
    if (danceFrame == 52) {
    dancerX2 = 80;
    dancerX3 = 117;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 53) {
    dancerX2 = 73;
    dancerX3 = 124;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 2) {
    danceTarget = 51;
    if (danceFrame == 46) {
    dancerX2 = 83;
    dancerX3 = 114;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX2 = 93;
    dancerX3 = 104;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX2 = 104;
    dancerX3 = 93;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 49) {
    dancerX2 = 93;
    dancerX3 = 104;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    
    if (danceFrame == 50) {
    dancerX2 = 83;
    dancerX3 = 114;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 51) {
    dancerX2 = 73;
    dancerX3 = 124;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX2 = 86;
    dancerX3 = 111;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX2 = 98;
    dancerX3 = 98;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX2 = 86;
    dancerX3 = 111;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    
    if (danceFrame == 49) {
    dancerX2 = 124;
    dancerX3 = 73;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    
    if (danceTarget == danceFrame) {
    if (dancerSlot == 2) {
    dancerSlot = 2;
    } else if (dancerSlot == 3) {
    dancerSlot = 3;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    danceVariant = Math.abs(random.nextInt()%2);
    dancerX2 = 73;
    dancerX3 = 124;
    }
    
    }
    
    if (danceSide == 3) {
    
    if (difficultyMode == 1) {
    danceTarget = 53;
    if (danceFrame == 46) {
    dancerX1 = 36;
    dancerX3 = 110;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 52;
    dancerX3 = 96;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 68;
    dancerX3 = 82;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 49) {
    dancerX1 = 82;
    dancerX3 = 68;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 50) {
    dancerX1 = 68;
    dancerX3 = 82;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 51) {
    dancerX1 = 52;
    dancerX3 = 96;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 52) {
    dancerX1 = 36;
    dancerX3 = 110;
    dancerY1 = 152;
    dancerY3 = 132;
    }
    if (danceFrame == 53) {
    dancerX1 = 22;
    dancerX3 = 124;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 2) {
    danceTarget = 51;
    if (danceFrame == 46) {
    dancerX1 = 42;
    dancerX3 = 104;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 62;
    dancerX3 = 84;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 84;
    dancerX3 = 62;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 62;
    dancerX3 = 84;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 50) {
    dancerX1 = 42;
    dancerX3 = 104;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 51) {
    dancerX1 = 22;
    dancerX3 = 124;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX1 = 48;
    dancerX3 = 99;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 47) {
    dancerX1 = 74;
    dancerX3 = 74;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX1 = 48;
    dancerX3 = 99;
    dancerY1 = 152;
    dancerY3 = 112;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 124;
    dancerX3 = 22;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    
    if (danceTarget == danceFrame) {
    if (dancerSlot == 3) {
    dancerSlot = 3;
    } else if (dancerSlot == 1) {
    dancerSlot = 1;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    danceVariant = Math.abs(random.nextInt()%2);
    dancerX1 = 22;
    dancerX3 = 124;
    }
    
    }
    }
    // Pattern 3 is the feint with the first glass riding high instead of low.
    if (danceVariant == 3) {
    if (danceSide == 1) {
    
    if (difficultyMode == 1) {
    danceTarget = 53;
    if (danceFrame == 46) {
    dancerX1 = 29;
    dancerX2 = 66;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 36;
    dancerX2 = 59;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 44;
    dancerX2 = 52;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 49) {
    dancerX1 = 52;
    dancerX2 = 44;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 50) {
    dancerX1 = 44;
    dancerX2 = 52;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 51) {
    dancerX1 = 36;
    dancerX2 = 59;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 52) {
       dancerX1 = 29;
       dancerX2 = 66;
       dancerY1 = 112;
       dancerY2 = 152;
    } 
    if (danceFrame == 53) {
       dancerX1 = 29;
       dancerX2 = 73;
       dancerY1 = 132;
       dancerY2 = 132;
    } 
    }
    if (difficultyMode == 2) {
    danceTarget = 51;
    if (danceFrame == 46) {
    dancerX1 = 32;
    dancerX2 = 63;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 42;
    dancerX2 = 53;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 53;
    dancerX2 = 42;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 49) {
    dancerX1 = 42;
    dancerX2 = 53;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 50) {
    dancerX1 = 32;
    dancerX2 = 63;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 51) {
    dancerX1 = 22;
    dancerX2 = 73;
    dancerY1 = 132;
    dancerY2 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX1 = 35;
    dancerX2 = 60;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 48;
    dancerX2 = 48;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 35;
    dancerX2 = 60;
    dancerY1 = 112;
    dancerY2 = 152;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 22;
    dancerX2 = 73;
    dancerY1 = 132;
    dancerY2 = 132;
    }
    }
    
    if (danceTarget == danceFrame) {
    if (dancerSlot == 1) {
    dancerSlot = 1;
    } else if (dancerSlot == 2) {
    dancerSlot = 2;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    danceVariant = Math.abs(random.nextInt()%2);
    dancerX1 = 22;
    dancerX2 = 73;
    }
    
    }
    
    if (danceSide == 2) {
    
    if (difficultyMode == 1) {
    danceTarget = 53;
    if (danceFrame == 46) {
    dancerX2 = 80;
    dancerX3 = 117;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX2 = 88;
    dancerX3 = 110;
    dancerY2 = 152;
    dancerY3 = 112;
    }
    if (danceFrame == 48) {
    dancerX2 = 96;
    dancerX3 = 103;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 49) {
    dancerX2 = 103;
    dancerX3 = 96;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 50) {
    dancerX2 = 96;
    dancerX3 = 103;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 51) {
    dancerX2 = 88;
    dancerX3 = 110;
    dancerY2 = 112;
    dancerY3 = 152;
    
    }
    if (danceFrame == 52) {
    dancerX2 = 80;
    dancerX3 = 117;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 53) {
    dancerX2 = 73;
    dancerX3 = 124;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 2) {
    danceTarget = 51;
    if (danceFrame == 46) {
    dancerX2 = 83;
    dancerX3 = 114;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX2 = 93;
    dancerX3 = 104;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 48) {
    dancerX2 = 104;
    dancerX3 = 93;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 49) {
    dancerX2 = 93;
    dancerX3 = 104;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    
    if (danceFrame == 50) {
    dancerX2 = 83;
    dancerX3 = 114;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 51) {
    dancerX2 = 73;
    dancerX3 = 124;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX2 = 86;
    dancerX3 = 111;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX2 = 98;
    dancerX3 = 98;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 48) {
    dancerX2 = 86;
    dancerX3 = 111;
    dancerY2 = 112;
    dancerY3 = 152;
    }
    
    if (danceFrame == 49) {
    dancerX2 = 124;
    dancerX3 = 73;
    dancerY2 = 132;
    dancerY3 = 132;
    }
    }
    
    if (danceTarget == danceFrame) {
    if (dancerSlot == 2) {
    dancerSlot = 2;
    } else if (dancerSlot == 3) {
    dancerSlot = 3;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    danceVariant = Math.abs(random.nextInt()%2);
    dancerX2 = 73;
    dancerX3 = 124;
    }
    
    }
    
    if (danceSide == 3) {
    
    if (difficultyMode == 1) {
    danceTarget = 53;
    if (danceFrame == 46) {
    dancerX1 = 36;
    dancerX3 = 110;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 52;
    dancerX3 = 96;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 68;
    dancerX3 = 82;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 49) {
    dancerX1 = 82;
    dancerX3 = 68;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 50) {
    dancerX1 = 68;
    dancerX3 = 82;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 51) {
    dancerX1 = 52;
    dancerX3 = 96;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 52) {
    dancerX1 = 36;
    dancerX3 = 110;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 53) {
    dancerX1 = 22;
    dancerX3 = 124;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 2) {
    danceTarget = 51;
    if (danceFrame == 46) {
    dancerX1 = 42;
    dancerX3 = 104;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 62;
    dancerX3 = 84;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 84;
    dancerX3 = 62;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 62;
    dancerX3 = 84;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 50) {
    dancerX1 = 42;
    dancerX3 = 104;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 51) {
    dancerX1 = 22;
    dancerX3 = 124;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    if (difficultyMode == 3) {
    danceTarget = 49;
    if (danceFrame == 46) {
    dancerX1 = 48;
    dancerX3 = 99;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 47) {
    dancerX1 = 74;
    dancerX3 = 74;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    if (danceFrame == 48) {
    dancerX1 = 48;
    dancerX3 = 99;
    dancerY1 = 112;
    dancerY3 = 152;
    }
    
    if (danceFrame == 49) {
    dancerX1 = 124;
    dancerX3 = 22;
    dancerY1 = 132;
    dancerY3 = 132;
    }
    }
    
    if (danceTarget == danceFrame) {
    if (dancerSlot == 3) {
    dancerSlot = 3;
    } else if (dancerSlot == 1) {
    dancerSlot = 1;
    }
    danceRepeats++;
    if (danceRepeats <= danceMaxRepeats) {
    danceFrame = 45;
    } else if (danceRepeats >= danceMaxRepeats) {
    danceRepeats = 1;
    danceFrame = 61;
    }
    danceSide = Math.abs(random.nextInt()%3);
    if (danceSide == 0) {
    danceSide = 3;
    }
    danceVariant = Math.abs(random.nextInt()%2);
    dancerX1 = 22;
    dancerX3 = 124;
    }
    
    }
    }
    
    }
    
    // Choosing phase, reached two frames after the shuffle has jumped to 61.
    if (danceFrame > 62) {
    if (flagFrame <= 5) {
    g.drawImage(arrowUp, pointerX-8, 180, 20);
    } else {
    g.drawImage(arrowUp, pointerX-8, 177, 20);
    }
    if (flagFrame >= 10) {
    flagFrame = 0;
    
    } else {
      flagFrame++;
    }   
    // pointerMove 0 or 1 is a one-step request from the keys. The pointer moves one 50 px column
    // and is clamped, so from 40 it rests only at 40, 90 or 140, the columns of glasses 1, 2 and
    // 3. Setting 2 leaves it idle until the next key.
    if (pointerMove == 0) {
    pointerX-=50;
    if (pointerX <= 40) {
      pointerX = 40;
      
    }
    pointerMove = 2;
    }
    if (pointerMove == 1) {
    pointerX+=50;
    if (pointerX >= 140) {
      pointerX = 140;
    }
    pointerMove = 2;
    }
    //The player has picked a glass
    if (finalPress) {
    
      // danceMode 3 keeps every reveal block from drawing, leaving the glasses to this block.
      danceMode = 3;
      sequenceStep++;
      
     // Steps 1 to 7 lift the chosen glass. If it holds the lemon it is drawn lifted in place and
     // pickedWell is set; otherwise it is drawn 10 px right and 8 px up. The score is added once,
     // at step 4.
     if (sequenceStep > 0 && sequenceStep < 8) {
    if (dancerSlot == 1 && pointerX == 40) {
    g.drawImage(liftedGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    
     pickedWell = true;
    if (sequenceStep == 4) {
    matkaScore +=5*difficultyMode;
    }
    } else if (dancerSlot == 2 && pointerX == 90) {
    g.drawImage(liftedGlass, dancerX2, dancerY2, 20);    
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    
   pickedWell = true;
    if (sequenceStep == 4) {
    matkaScore +=5*difficultyMode;
    }
    } else if (dancerSlot == 3 && pointerX == 140) {
    g.drawImage(liftedGlass, dancerX3, dancerY3, 20);  
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    
    pickedWell = true;
    if (sequenceStep == 4) {
    matkaScore +=5*difficultyMode;
    }
    
    } else if (pointerX == 40) {
    g.drawImage(liftedGlass, dancerX1+10, dancerY1-8, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    
    } else if (pointerX == 90) {
    g.drawImage(liftedGlass, dancerX2+10, dancerY2-8, 20);    
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    
    } else if (pointerX == 140) {
    g.drawImage(liftedGlass, dancerX3+10, dancerY3-8, 20);  
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    
    }
     } else if (sequenceStep > 7 && sequenceStep < 12 && pickedWell) {
    // Steps 8 to 11 raise the lemon's glass 12 px and show the lemon under it, whether or not the
    // pick was right.
    if (dancerSlot == 1) {
    g.drawImage(liftedGlass,dancerX1, dancerY1-12, 20);
    g.drawImage(lemonIcon, 29,158,20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    } else if (dancerSlot == 2) {
    g.drawImage(liftedGlass,dancerX2, dancerY2-12, 20);
    g.drawImage(lemonIcon, 78,158,20);
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    } else if (dancerSlot == 3) {
    g.drawImage(liftedGlass,dancerX3, dancerY3-12, 20);
    g.drawImage(lemonIcon, 130,158,20);
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    } 
   } else if (sequenceStep > 7 && sequenceStep < 12) {
    if (!pickedWell) {
    if (dancerSlot == 1) {
    g.drawImage(liftedGlass,dancerX1, dancerY1-12, 20);
    g.drawImage(lemonIcon, 29,158,20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    } else if (dancerSlot == 2) {
    g.drawImage(liftedGlass,dancerX2, dancerY2-12, 20);
    g.drawImage(lemonIcon, 78,158,20);
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    } else if (dancerSlot == 3) {
    g.drawImage(liftedGlass,dancerX3, dancerY3-12, 20);
    g.drawImage(lemonIcon, 130,158,20);
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    }
   }
    
     } else {
    // From step 12 on all three glasses rest until select is pressed again.
    g.drawImage(tequilaGlass, dancerX1, dancerY1, 20);
    g.drawImage(tequilaGlass, dancerX2, dancerY2, 20);
    g.drawImage(tequilaGlass, dancerX3, dancerY3, 20);
    
     } if (pickedWell) {
    
       // The popup follows pickedWell, which a correct pick sets on step 1, so each outcome shows
       // its own text from the first frame.
       g.drawImage(popup1, canvasWidth/2, canvasHeight/2-52, 17);
       textRenderer.drawText(g, "You picked well.", canvasWidth/2, canvasHeight/2-27, 20, false);
       textRenderer.drawText(g, "Time for another", canvasWidth/2, canvasHeight/2-12, 20, false);
       textRenderer.drawText(g, "Tequila Shot", canvasWidth/2, canvasHeight/2+3, 20, false);
    
    resultTimer++;
    // The prompt image is hidden whenever resultTimer is a multiple of 10, which makes it blink.
    if (resultTimer % 10 != 0) {
    g.setColor(0xFF0000);    
    g.drawImage(midlet.rougeCanvas.joyImage, canvasWidth/2, canvasHeight-15, 17);
    }
    if (resultTimer > 20) {
    resultTimer = 0;
    }
    } else {
    g.drawImage(popup1, canvasWidth/2, canvasHeight/2-52, 17);
    textRenderer.drawText(g, "You got it", canvasWidth/2, canvasHeight/2-27, 20, false);
   textRenderer.drawText(g, "wrong this time.", canvasWidth/2, canvasHeight/2-12, 20, false);
   textRenderer.drawText(g, "Concentrate", canvasWidth/2, canvasHeight/2+3, 20, false);
    
    resultTimer++;
    if (resultTimer % 10 != 0) {
    g.setColor(0xFF0000);    
    g.drawImage(midlet.rougeCanvas.joyImage, canvasWidth/2, canvasHeight-12, 17);
    }
    if (resultTimer > 20) {
    resultTimer = 0;
    }
    
    } if (pressedLate) {
    // A late select restarts the round from frame 1, so a new hidden glass is chosen at frame 20;
    // a wrong pick costs a life here, and a right one only clears pickedWell.
    danceMode = 0;
    danceFrame =1;
    if (!pickedWell) {
    livesLeft--;
    } else {
    pickedWell = false;
    }
    sequenceStep = 0;
    finalPress = false;
    //Reset values!
    }
    }
    }
    g.drawImage(bar1, 0,0, 20);
    // A score of 15 moves the shuffle to speed 2.
    if (matkaScore == 15) {
    difficultyMode = 2;    
    }
    g.setColor(0xFFFFFF);
    
    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    g.drawString("" + matkaScore,75,7,17);
   // Full icons for the lives left, then empty icons in the remaining slots: with livesLeft 1 the
   // full icon is at x 117 and empty ones at 153 and 135.
   for (int i = 0; i < livesLeft; i++) {
   g.drawImage(lifeFull, 117+(i*18), 5, 20);
   }
   for (int i = 3; i > livesLeft; i--) {
   g.drawImage(lifeEmpty, 117+((i-1)*18), 5, 20);
   }
    }
    } else {
    // With no lives left the menu canvas takes over on its game over screen with its selection set
    // to 0.
    try {
              midlet.rougeCanvas.player.start();
            } catch(Exception ex) {
              System.out.println("Exception in Playing Intro Sound "+ex);
            }
    midlet.rougeCanvas.screen = "game over";
    midlet.rougeCanvas.selected = 0;
    midlet.display.setCurrent(midlet.rougeCanvas);
    }
    }
    
    } else if(gameMode == "juggling") {
    g.setColor (255,0,0);
    g.fillRect(0,0,canvasWidth,canvasHeight);
    introTick++;
    if (introTick < -50 && introShown == false) { //Intro Screen   
    creditTicks+=5;
    
       g.drawImage(midlet.rougeCanvas.background, 0,0, 20);
       g.drawImage(midlet.rougeCanvas.titleImage, canvasWidth/2, 10, 17);
    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        creditY-=3;
        g.setClip(0,60,canvasWidth,122); 
       for (int i = 0; i < juggleLines.length; i++) {
       midlet.rougeCanvas.drawOutlinedText(g, juggleLines[i],canvasWidth/2,65+creditY+(i*15),0,0,0,255,255,255);
        }
       g.setClip(0,0,canvasWidth,canvasHeight); 
       if (creditY+(juggleLines.length*15)<-10) {
            introTick=-50;
        }
       
    } else {
   introShown = true;
   
   // While juggleDone is clear the game runs; once it is set and difficultyLevel is not 1, the
   // game is held with juggleTicks at 0 and juggleStarted cleared.
   if (!juggleDone) {
    
    frameCounter++;
   g.setColor(0,0,0);
   g.fillRect(0,0,canvasWidth,canvasHeight);
   g.drawImage(juggleBg, 0, 0, 20);
   // The left hand shows hand3Flip while any glass has hit1 set with step at least 42, and hand1
   // otherwise.
   if (juggleBanner == false) {
    if ((leftGlass.hit1 && leftGlass.step >= 42) || (middleGlass.hit1 && middleGlass.step >= 42) || (rightGlass.hit1 && rightGlass.step >= 42)) {
      g.drawImage(hand3Flip, juggleGlassPositions[1][0]+juggleOffset, juggleGlassPositions[1][1], 20);
      } else if ((!leftGlass.hit1 || leftGlass.step <= 42) && (!middleGlass.hit1 || middleGlass.step <= 42) && (!rightGlass.hit1 || rightGlass.step <= 42)) {
      g.drawImage(hand1, leftHandX, 160, 20);
      }
      // The right hand shows hand2 only after juggling has started, on frames other than 30 and
      // 60, and while no glass has hit2 set with step below 3; otherwise hand3 is drawn.
      if (juggleStarted && (!leftGlass.hit2 || leftGlass.step >= 3) && (!middleGlass.hit2 || middleGlass.step >= 3) && (!rightGlass.hit2 || rightGlass.step >= 3) && juggleTicks != 30 && juggleTicks != 60) {
      if (juggleStarted && (!leftGlass.hit2 || leftGlass.step >= 3) && (!middleGlass.hit2 || middleGlass.step >= 3) && (!rightGlass.hit2 || rightGlass.step >= 3)) {
      g.drawImage(hand2, rightHandX, 160, 20);
      }
      } else {
      g.drawImage(hand3, glassPositions[1][0]+juggleOffset, glassPositions[1][1], 20);
      }
      // Held keys move both hands and the hand3 images 5 px per frame; keyReleased clears
      // keyMoveDir.
      if (keyMoveDir == 1) { 
      leftHandX-=5;
      rightHandX-=5;
      }
      if (keyMoveDir == 2) {
      leftHandX +=5;
      rightHandX +=5;
      }
      if (keyMoveDir == 1) {
        juggleOffset -= 5;
      } else if (keyMoveDir == 2) {
        juggleOffset += 5;
      }
      if (leftHandX <= 0) {
      leftHandX = 0;
       }
       // Both hands move 5 px per step and are kept on screen. The left hand stays between 0 and
       // canvasWidth-105. The right hand snaps to 70 once it reaches 65, and stops at
       // canvasWidth-35.
       if (leftHandX >= canvasWidth-105) {
      leftHandX =canvasWidth-105;
      }
      if (rightHandX <= 65) {
      rightHandX = 70;
      }
       if (rightHandX >= canvasWidth-35) {
      rightHandX = canvasWidth-35;
      }
      
      if (juggleStarted) {
        
      juggleTicks++;
      
       // Glasses join one by one: the left from the start, the middle at tick 31 and the right at
       // 61, each marked bounced on its first frame.
       leftGlass.paint(dg, g);
   if (juggleTicks > 30) {
   if (juggleTicks == 31) {
   middleGlass.bounced = true;

   }
   middleGlass.paint(dg, g);
   }
   if (juggleTicks > 60) {
   if (juggleTicks == 61) {
   rightGlass.bounced = true;
    
   }
   rightGlass.paint(dg, g);
   }
      } else if (!juggleStarted) {
       leftGlass.paint(dg, g);
      }
       } else if (juggleBanner) {
       
        // During the failure popup both hands and all three glasses are still drawn.
        g.drawImage(hand1, leftHandX, 160, 20);
        g.drawImage(hand2, rightHandX, 160, 20);
        
        leftGlass.paint(dg, g);
middleGlass.paint(dg, g);
       
        rightGlass.paint(dg, g);
        
        // roundPhase counts 0 to 79 here and popupOffset rises 5 per frame to 0, so the popup
        // slides up over 40 frames and holds for 40 more before resetJuggling.
        if (roundPhase >= 0 && roundPhase < 80) {
        
      if (popupOffset != 0) {
    popupOffset+=5;
    }
     g.drawImage(popup1, screenWidth/2, screenHeight/2-48-popupOffset, 17);
       
       textRenderer.drawText(g, "Who is going", screenWidth/2, screenHeight/2-25-popupOffset, 20, false);
       textRenderer.drawText(g, "to clean all", screenWidth/2, screenHeight/2-13-popupOffset, 20, false);
       textRenderer.drawText(g, "the shattered", screenWidth/2, screenHeight/2-1-popupOffset, 20, false);
       textRenderer.drawText(g, "glass?", screenWidth/2, screenHeight/2+11-popupOffset, 20, false);
      
     roundPhase++;
    
    } else if (roundPhase == 80) {
    resetJuggling(); 
    
    }
    
       }
   } else if (juggleDone && difficultyLevel != 1) {
   
   juggleTicks = 0;
    juggleStarted = false;
   
   }
   
   // Bottom HUD: the score, then full and empty life icons laid out as in matka.
   g.drawImage(bar1, 0,screenHeight-20, 20);
   g.setColor(0xFFFFFF);
   
   g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
   g.drawString("" + juggleScore,75,screenHeight-13,17);
   for (int i = 0; i < juggleLivesLeft; i++) {
   g.drawImage(lifeFull, 117+(i*18), screenHeight-15, 20);
   }
   for (int i = 3; i > juggleLivesLeft; i--) {
   g.drawImage(lifeEmpty, 117+((i-1)*18), screenHeight-15, 20);
   }
   // The score drawn above is last frame's value; this copy shows on the next frame.
   juggleScore = scoreBuffer;
    g.setColor(0,0,0); 
   }
    g.setColor(0,0,0);       
   }
    
    }
    
    }
    
    /**
     * Draws a floor of four rows of seven tiles spaced 52 px apart, at y 0, 52, 104 and 156,
     * shifted by scrollX. Anchor 24 is TOP|RIGHT, so tileX is each tile's right edge. Within a row
     * light and dark tiles alternate, and each row swaps its colours when tileTick%7 passes from 3
     * to 4, so the floor flashes on a seven-frame cycle.
     */
    public final void drawTiles(Graphics g) {
    tileX = 176;
       for (int i = 0; i < 7; i++) {
       if (tileTick%7 <= 3) {
       if (i == 0 | i == 2 | i == 4 | i == 6) {
       currentTile = tileLight;       
       } else {
       currentTile = tileDark; 
       }        
       } else {
       if (i == 0 | i == 2 | i == 4 | i == 6) {
       currentTile = tileDark;       
       } else {
       currentTile = tileLight; 
       }  
       }
       g.drawImage(currentTile, tileX+scrollX, 0, 24);
      
       tileX-=52;     
       }
       
       tileX = 176;
       for (int i = 0; i < 7; i++) {
       if (tileTick%7 > 3) {
       if (i == 1 | i == 3 | i == 5 | i == 7) {
       currentTile = tileDark;       
       } else {
       currentTile = tileLight; 
       }        
       } else {
       if (i == 1 | i == 3 | i == 5 | i == 7) {
       currentTile = tileLight;       
       } else {
       currentTile = tileDark; 
       }  
       }
       g.drawImage(currentTile, tileX+scrollX, 52, 24);
       tileX-=52;     
       }
       tileX = 176;
       for (int i = 0; i < 7; i++) {
      if (tileTick%7 > 3) {
       if (i == 0 | i == 2 | i == 4 | i == 6) {
       currentTile = tileLight;       
       } else {
       currentTile = tileDark; 
       }        
       } else    {
       if (i == 0 | i == 2 | i == 4 | i == 6) {
       currentTile = tileDark;       
       } else {
       currentTile = tileLight; 
       }  
       }
       g.drawImage(currentTile, tileX+scrollX, 104, 24);
       
       tileX-=52;     
       }
       tileX = 176;
       for (int i = 0; i < 7; i++) {
       if (tileTick%7 <= 3) {
       if (i == 1 | i == 3 | i == 5 | i == 7) {
       currentTile = tileDark;       
       } else {
       currentTile = tileLight; 
       }        
       } else {
       if (i == 1 | i == 3 | i == 5 | i == 7) {
       currentTile = tileLight;       
       } else {
       currentTile = tileDark; 
       }  
       }
       g.drawImage(currentTile, tileX+scrollX, 156, 24);
       tileX-=52;     
       }      
    }
    
    /**
     * Draws the lady's reaction popup for one frame of the round timeline, judges whether the
     * glass stopped on her coaster, and raises roundPhase by one; calling it is what moves the
     * timeline from 20 to 80.
     */
    public final void drawReactionText(Graphics g) {    
     
     g.drawImage(popup1, screenWidth/2, screenHeight/2-48-popupOffset, 17);
       g.drawImage(ladyWithDrink, screenWidth-30, screenHeight/2-41-popupOffset, 17);
      
     // The win test works in scene space because scrollX cancels: the glass span 107+throwOffset
     // to 115+throwOffset must lie strictly inside -150 to -113, so throwOffset -256 to -229, and
     // the bottom edge glassY+11 must be 66 to 82, which with glassY clamped at 60 means glassY 60
     // to 71.
     g.setColor(255,255,255);
     g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    
    //Did the glass stop on the lady's coaster?
    if (107+scrollX+throwOffset > -150+scrollX && 115+scrollX+throwOffset < -113+scrollX && (glassY+11) > 65 && (glassY+11) < 83 ) {
     // This runs on every popup frame, so roundWon limits the award to once per round. It
     // pays 50 per life left, so a first-try success is worth 150. resetRound reads the flag to
     // advance the stage instead of taking a life.
     if (!roundWon) {
     roundWon = true;
     curlingScore += (50*curlingLives);
     }
     // Stage 5 is the last, so its success popup has a single line.
     if (curlingStage != 5) {
     textRenderer.drawText(g, "Thats my man!", screenWidth/2-18, screenHeight/2-25-popupOffset, 20, false);
       textRenderer.drawText(g, "But im", screenWidth/2-18, screenHeight/2-13-popupOffset, 20, false);
       textRenderer.drawText(g, "still thirsty", screenWidth/2-20, screenHeight/2-1-popupOffset, 20, false);
       textRenderer.drawText(g, "for more", screenWidth/2-18, screenHeight/2+11-popupOffset, 20, false);
      } else if (curlingStage == 5) {
      textRenderer.drawText(g, "Thats my man!", screenWidth/2-18, screenHeight/2-10-popupOffset, 20, false);
      
      }
    
     } else {
  
    // A miss shows one of three texts by the lives left; the life is only taken later in
    // resetRound, so 3 marks the first miss.
    if (curlingLives == 3) {
     
    textRenderer.drawText(g, "That ain't", screenWidth/2-18, screenHeight/2-25-popupOffset, 20, false);
    
    textRenderer.drawText(g, "cool kiddo.", screenWidth/2-18, screenHeight/2-13-popupOffset, 20, false);
    textRenderer.drawText(g, "Im sitting", screenWidth/2-18, screenHeight/2-1-popupOffset, 20, false);
    textRenderer.drawText(g, "over here", screenWidth/2-18, screenHeight/2+11-popupOffset, 20, false);
    } else if (curlingLives == 2) {    
    textRenderer.drawText(g, "Whats up", screenWidth/2-18, screenHeight/2-18-popupOffset, 20, false);
    textRenderer.drawText(g, "with you", screenWidth/2-18, screenHeight/2-6-popupOffset, 20, false);
    textRenderer.drawText(g, "four eyes?", screenWidth/2-18, screenHeight/2+6-popupOffset, 20, false);
     
    } else if (curlingLives == 1) {
    textRenderer.drawText(g, "U ain't", screenWidth/2-18, screenHeight/2-25-popupOffset, 20, false);
    textRenderer.drawText(g, "for me.", screenWidth/2-18, screenHeight/2-13-popupOffset, 20, false);
    textRenderer.drawText(g, "Go home &", screenWidth/2-18, screenHeight/2-1-popupOffset, 20, false);
    textRenderer.drawText(g, "get a life", screenWidth/2-18, screenHeight/2+11-popupOffset, 20, false);
    }
    }
    
    roundPhase++;
    }
    
   /**
    * Bounces the glass. Each x of the locked angle is negated, reversing the vertical drift, and
    * the budget shrinks more the more sideways the angle, 16 for ±3 up to 256 for ±18. The pairs
    * have distinct magnitudes, so one flip cannot trigger a later test. A straight throw instead
    * turns y -20 into 20 and sets flipped. A level 4 throw at ±18 has a budget of at most 135, so
    * one bounce drives throwTimer below 0 and ends it.
    */
   public final void flipAngles() {
   if (bottleAngleX == 3) {
   bottleAngleX = -3;
   throwTimer-=16;
   } else if (bottleAngleX == -3) {
   bottleAngleX = 3;
   throwTimer-=16;
   }
   if (bottleAngleX == 6) {
   throwTimer-=32;
   bottleAngleX = -6;
   } else if (bottleAngleX == -6) {
   bottleAngleX = 6;
   throwTimer-=32;
   }
   if (bottleAngleX == 9) {
   throwTimer-=32;
   bottleAngleX = -9; 
   
   } else if (bottleAngleX == -9) {
   throwTimer-=32;
   bottleAngleX = 9; 
   
   }
   if (bottleAngleX == 12) {
   bottleAngleX = -12;
   throwTimer-=64;
   
   } else if (bottleAngleX == -12) {
   bottleAngleX = 12;
   throwTimer-=64;
   
   }
   if (bottleAngleX == 15) {
   bottleAngleX = -15;
   throwTimer-=128;
   
   } else if (bottleAngleX == -15) {
   bottleAngleX = 15;
   throwTimer-=128;
   
   }
   if (bottleAngleX == 18) {
   bottleAngleX = -18;
   throwTimer-=256;
   
   } else if (bottleAngleX == -18) {
   bottleAngleX = 18;   
   throwTimer-=256;
   
   }
   if (bottleAngleY == -20) {   
   bottleAngleY = 20;
   flipped = true;
   }
      
    }
      
// True when a corner or the centre of box b lies inside box a
public final boolean overlaps(Graphics g,int aX, int aY, int aW, int aH, int bX, int bY, int bW, int bH) {
        
        // Every comparison is strict, so a point lying exactly on a's edge does not count. Only
        // b's four corners and centre are tried, so a b box larger than a can straddle it without
        // a hit.
        boolean ret = false;
        if ((bX > aX) && (bX < aX+aW) && (bY >  aY) && (bY < aY+aH)) {
            ret = true;
        } else if (((bX+bW) > aX) && ((bX+bW) < aX+aW) && (bY >  aY) && (bY < aY+aH) ) {
            ret = true;
        } else if (((bX+bW) > aX) && ((bX+bW) < aX+aW) && ((bY+bH) >  aY) && ((bY+bH) < aY+aH) ) {
            ret = true;
        } else if ((bX > aX) && (bX < aX+aW) && ((bY+bH) >  aY) && ((bY+bH) < aY+aH)) {
            ret = true;
        } else if ((bX+(bW/2) > aX) && (bX+(bW/2) < aX+aW) && ((bY+(bH/2)) >  aY) && ((bY+(bH/2)) < aY+aH)) {
            ret = true;
        }
        return ret;
    }

/**
 * Clears all per-throw state after the reaction popup, and settles the round from roundWon:
 * either the next stage or one life fewer.
 */
public final void resetRound() {
throwAccum = 0;
    animFrame = 0;
     animDir = 0;
     arrowShown = false;
     
     bottleAngleY = 0;
     bottleAngleX = 0;
     // arrow7 is the image for animFrame 0, where the sweep restarts.
     currentArrow = arrow7;
     // With scrollX at 0 the view is home, so aiming is allowed at once after a miss.
     scrollX = 0;
     throwRange = 0;
     throwScale = 1;
     throwCount = 0;
     aimStage = 0;
     aimState = 0;
     tileTick = 0;
     panning = false;
     flipped = false;
     scrollPause = 0;
     powerLocked = 0;
     powerMeter = 0;
     powerDir = 0;
     throwLevel = 0;
     throwOffset = 0;
     // glassY is static, so this resets the value shared by every BarCanvas.
     glassY = 88;
     roundPhase = 0;
     popupOffset = -200;
    throwTimer = 0;
    throwStrength = 0;
    hitFlagSecondGlass = false;
     hitFlagBowl = false;
     hitFlagGirl = false;
     hitFlagMan = false;
     hitFlagMan1 = false;
     hitFlagMan2 = false;
     hitFlagMan3 = false;
     hitFlagBottle2 = false;
     hitFlagBottle3 = false;
     hitFlagBottle1 = false;
     hitTimerBottle1= 0;
    hitTimerBottle3 = 0;
    hitTimerBottle2 = 0;
    hitTimerMan3 = 0;
    hitTimerMan1 = 0;
    hitTimerMan = 0;
    hitTimerBowl = 0;
    hitTimerSecondGlass = 0;
    
    // The depth arrays restart from the positions of the stage just played; paint rebuilds both
    // every frame.
    depthKeys[0] = glassY+11;
   depthKeys[1] = bottle1Y+16;
   depthKeys[2] = bottle2Y+24;
   depthKeys[3] = bottle3Y+18;
   depthKeys[4] = secondGlassY+11;
   depthOrder[0] = 0;
   depthOrder[1] = 1;
   depthOrder[2] = 2;
   depthOrder[3] = 3;
   depthOrder[4] = 4; 
     // A win refills lives, advances the stage and sets introTick to 0 so the stage opens with the
     // pan again at tick 10.
     if (roundWon) {
     roundWon = false;
     introTick=0;
     curlingLives = 3;
     curlingStage++;
    
            if (curlingStage == 6) {
            curlingStage = 1;
              try {
              midlet.rougeCanvas.player.start();
            } catch(Exception ex) {
              System.out.println("Exception in Playing Intro Sound "+ex);
            }
                    midlet.rougeCanvas.screen = "game over";
                    midlet.display.setCurrent(midlet.rougeCanvas);   
            }    
      } else {  
    // A miss costs a life; at 0 the next paint ends the game.
    curlingLives--;
    }
}   
    
/**
 * Clears a juggling attempt after the failure popup: hands, glasses and popup return to their
 * start and one life is taken. Losing the last life records juggleScore as finalScore and hands
 * the display to the menu canvas's game over screen.
 */
public final void resetJuggling() {
juggleTicks = 0;
juggleOffset = 0;
// Hands restart at 38 and 103, not at the field start values 19 and 108.
leftHandX = 38;
rightHandX = 103;
juggleStarted = false;
leftGlass.bounced = false;
middleGlass.bounced = false;
rightGlass.bounced = false;
juggleReady = true;
leftGlass.bounceCount = middleGlass.bounceCount = rightGlass.bounceCount = 0;
leftGlass.step = middleGlass.step = rightGlass.step = 0;
leftGlass.hit1 = leftGlass.hit2 = false;
middleGlass.hit1 = middleGlass.hit2 = false;
rightGlass.hit1 = rightGlass.hit2 = false;
leftGlass.lastX = 0;
leftGlass.lastY = 0;
middleGlass.lastX = 0;
middleGlass.lastY = 0;
rightGlass.lastX = 0;
rightGlass.lastY = 0;
roundPhase = 0;
popupOffset = -200;
juggleBanner = false;
juggleLivesLeft--;
if(juggleLivesLeft == 0) {
   finalScore = juggleScore;
     try {
              midlet.rougeCanvas.player.start();
            } catch(Exception ex) {
              System.out.println("Exception in Playing Intro Sound "+ex);
            }
      midlet.rougeCanvas.screen = "game over";
      midlet.rougeCanvas.selected = 0;
      midlet.display.setCurrent(midlet.rougeCanvas); 
}
  
}   

/**
 * Puts all three games back at their start, scores and lives included. submitScore reads the mode
 * scores, so it has to run before this clears them.
 */
public final void reset() {
started = 1;
gameOverTimer = 0;
introShown = false;
creditTicks = 0;
creditY = 0;

curlingLives = 3;
livesLeft = 3;
 curlingStage = 1;
   curlingScore = 0;
    throwAccum = 0;
    animFrame = 0;
     animDir = 0;
     arrowShown = false;
     
     bottleAngleY = 0;
     bottleAngleX = 0;
     // This starts the arrow at arrow1, where resetRound uses arrow7; the sweep replaces it on the
     // first aiming frame.
     currentArrow = arrow1;
     scrollX = 0;
     throwRange = 0;
     throwScale = 1;
     throwCount = 0;
     aimStage = 0;
     aimState = 0;
     // The intro now ends when its text scrolls off or 200 frames later when introTick reaches
     // -50, whichever comes first.
     introTick = -250; 
     
     tileTick = 0;
     panning = false;
     flipped = false;
     scrollPause = 0;
     powerLocked = 0;
     powerMeter = 0;
     powerDir = 0;
     throwLevel = 0;
     throwOffset = 0;
     glassY = 88;
     roundPhase = 0;
     popupOffset = -200;
    throwTimer = 0;
    throwStrength = 0;
     hitFlagSecondGlass = false;
     hitFlagBowl = false;
     hitFlagGirl = false;
     hitFlagMan = false;
     hitFlagMan1 = false;
     hitFlagMan2 = false;
     hitFlagMan3 = false;
     hitFlagBottle2 = false;
     hitFlagBottle3 = false;
     hitFlagBottle1 = false;
     hitTimerMan3 = 0;
     hitTimerBottle2 = 0;
    hitTimerBottle3 = 0;
    hitTimerBottle1 = 0;    
    hitTimerMan1 = 0;
    hitTimerMan = 0;
    hitTimerBowl = 0;
    hitTimerSecondGlass = 0;
    depthKeys[0] = glassY+11;
   depthKeys[1] = bottle1Y+16;
   depthKeys[2] = bottle2Y+24;
   depthKeys[3] = bottle3Y+18;
   depthKeys[4] = secondGlassY+11;
   depthOrder[0] = 0;
   depthOrder[1] = 1;
   depthOrder[2] = 2;
   depthOrder[3] = 3;
   depthOrder[4] = 4;               
   
   juggleTicks = 0;
juggleStarted = false;
    juggleDone = false;
    juggleBanner = false;
    juggleReady = true;
     finalPress = false;
    
     pickedWell = false;
     pressedLate = false;
    leftHandX = 38;
    rightHandX = 103;
    
    difficultyLevel = 1;
    juggleLivesLeft = 3;
    lemonX = 80;
    lemonY = 175;
    danceRepeats = 1; 
    danceSide = 1;
    pointerX = 40;
    
    difficultyMode = 1;
    dancerX1 = 22;
    dancerX2 = 73;
    dancerX3 = 124;
    dancerY1 = 132;
    dancerY2 = 132;
    dancerY3 = 132;
    juggleTicks = 0;
    pulseTick = 0;
    frameCounter = 0;
    scoreBuffer = 0;
    juggleScore = 0;
    dancerSlot = 0;
    danceMode = 0;
    danceFrame = 0;
    danceMaxRepeats = 0;
    pointerMove = 0;
    danceVariant = 0;
    sequenceStep = 0;
    animTick = 0;
    danceTarget = 0;
    matkaScore = 0;
     
}

/**
 * Copies the active mode's score into finalScore and opens the next screen from how it ranks.
 */
public final void submitScore() {
            
           scoreSubmitted = 1;
           if (gameMode == "curling") {
            finalScore = curlingScore;
            } else if (gameMode == "matka") {
            finalScore = matkaScore;
           } else if (gameMode == "juggling") {
           
            finalScore = juggleScore;
            }
            // Only matkaScore is cleared here; the other mode scores stay until reset.
            matkaScore = 0;
            System.out.println("score=" + finalScore);
       
       ScoreStore.loadScores(ScoreStore.playerNames, ScoreStore.scoreValues);
            // A score that beats none of the five stored values leads to the "wannacompete"
            // screen; otherwise a new ScoreScreen opens. With stored values 100, 80, 60, 40 and
            // 20, a final score of 20 goes to "wannacompete" and 21 to the ScoreScreen.
            if (finalScore <= ScoreStore.scoreValues[0] 
                  && finalScore <= ScoreStore.scoreValues[1]
                  && finalScore <= ScoreStore.scoreValues[2]
                  && finalScore <= ScoreStore.scoreValues[3]
                  && finalScore <= ScoreStore.scoreValues[4]) {
          
            midlet.rougeCanvas.screen = "wannacompete";
            midlet.display.setCurrent(midlet.rougeCanvas);
            } else {
               
                midlet.scoreScreen = new ScoreScreen(midlet);
               midlet.display.setCurrent(midlet.scoreScreen);
               
            }
           return;
            }   
  
/**
 * Turns key presses into state for the next paint; each keypad digit shares its case with a
 * negative key code.
 */
public final void keyPressed(int keyCode) {
  
  switch(keyCode){  
    case Canvas.KEY_NUM0:  
    
    break;     
    case -1:
    case Canvas.KEY_NUM2:
    break;
    case -3:
    case Canvas.KEY_NUM4: //move left
    // In curling, left starts a pan across the table, but only before an aim has been fixed.
    if (gameMode == "curling") {
    if (aimStage == 0) {
    panning = true;
    }
    } else if (gameMode == "matka" && finalPress == false) {
    // One column per press; paint applies pointerMove and then parks it at 2.
    pointerMove = 0;
    } else if (gameMode == "juggling" && juggleTicks > 50) {
    
    keyMoveDir = 1;
    }
    break; 
    case -4:
    case Canvas.KEY_NUM6: //move right
    if (gameMode == "matka" && finalPress == false) {
    pointerMove = 1;
    } else if (gameMode == "juggling" && juggleTicks > 50) {
    
    keyMoveDir = 2;
    }
    break;
    case -5:
    case Canvas.KEY_NUM5: { //select / take aim
    // The first select skips the intro by setting introTick to -50, which in curling still shows
    // the 50-frame opening popup.
    if (!introShown) {
      introShown = true;
      introTick = -50;
      
    } else {
       if(gameMode == "curling") {
       // Aiming input is taken only after the first pan began, with the view home or the arrow up,
       // and with no round or throw running. The first press fixes the aim and starts the power
       // sweep; the second sets aimState 2 and copies powerLocked in the same press, so paint sees
       // both together.
       if (introTick > 10 && (scrollX == 0 || arrowShown) && roundPhase == 0 && throwTimer == 0) {
       
        if (aimStage == 0) {
       aimState = 1;
       aimStage = 1;
       } else if (aimState == 1) {
       aimState = 2;
       }
       if (aimState == 2) {
       powerLocked = powerMeter;
       }
        
        }
       // When no throw is running, select also snaps the view home and stops panning.
       if (throwTimer == 0 && roundPhase == 0) {
      panning = false;
      
      scrollX = 0;
       
       }
       
       } else if (gameMode == "juggling") {
       // The first select starts juggling and releases the left glass.
       if (!juggleStarted) {
       juggleStarted = true;
       leftGlass.bounced = juggleStarted;
       juggleBonus+=10;
       }
       if (roundPhase == 0) {
       juggleBanner = false;
       }
       juggleDone = false;
       } else if (gameMode == "matka") {
       // Select during the choosing phase makes the pick; after reveal step 8 it ends the round.
       if (danceFrame > 62) {
       
       finalPress = true;
       }
       if (sequenceStep > 8) {
       
       pressedLate = true;
       }
     // With no matka lives left, select also leaves for the game over screen.
     if (livesLeft == 0) {
    try {
              midlet.rougeCanvas.player.start();
            } catch(Exception ex) {
              System.out.println("Exception in Playing Intro Sound "+ex);
            }
            midlet.rougeCanvas.screen = "game over";
            midlet.display.setCurrent(midlet.rougeCanvas);
            }
       } 
       }
                            
    break;
    }   
    case -2:
    case Canvas.KEY_NUM8: {
   
    break;
    }   
      default:  
      // -6 opens the menu canvas's submenu unless paused; -7 toggles pause.
      if (keyCode == -6) {
      if (!paused) {
      midlet.rougeCanvas.selected = 0;
      midlet.rougeCanvas.screen = "submenu";
      midlet.display.setCurrent(midlet.rougeCanvas);
      
      }
      } else if (keyCode == -7) {
      if (paused) {
      paused = false;
      
      } else if (!paused) {
      paused = true;
      
      }
      }
      break; 
  }
  }
  
  /**
   * Releasing left or right stops the juggling hands; no other key needs release handling.
   */
  public final void keyReleased(int key) {
         switch(key){
           case Canvas.KEY_NUM2:
           break;
           case -3:
           case Canvas.KEY_NUM4:
           if (gameMode == "juggling") {
              
          keyMoveDir = 0;
         
      }
           break;
           case -4:
           case Canvas.KEY_NUM6:
      if (gameMode == "juggling") {
              
          keyMoveDir = 0;
         
      }
           break;
           }
         }
  
  }
