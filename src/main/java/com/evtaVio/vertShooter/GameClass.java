package com.evtaVio.vertShooter;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Main loop: the splash for 120 frames, then the menu (while paused) and play. The game state is
 * kept in static fields.
 */
public class GameClass implements ApplicationListener {

	public boolean wantsAd = true;
	// Variables
	// Declare the variables
	static OrthographicCamera camera; // Declares the basic camera
	private SpriteBatch batch; // Declares the sprite batch
	static Texture texture; // Declares the main texture
	static Music music;

	private Enemy boss;

	private Sprite sprPlayer;
	private TextureRegion starTexture; // Texture for the star background
	private float[] starX = new float[20]; // Defined the stars X location,
	// supports up to 20 stars
	private float[] starY = new float[20]; // Define's the stars Y location.
	static boolean mouseDownPrev = false; // Used to check if the finger was
	// down in the previous frame (Use to detect a tap)
	static boolean mouseDown1Prev = false;
	static float mouseX, mouseY, mouseXPrev,
	mouseYPrev; // Mouse positions
	static float mouseHSpeed, mouseVSpeed; // Speed the mouse is moving at
	private Color backColor = new Color(Color.BLACK); // Background color
	private Color backTexColor = new Color(0.8f, 1f, 0.8f, 0.8f); // Background sprite texture
	static Sound sndUpgrade, sndExplode, sndExplode2, sndHit, sndHyperBoost; // Sounds
	static Sound sndGun1, sndGun2, sndGun3, sndGun4, sndGun5, sndLaser1, sndLaser2;
	static boolean vibrate = false; // Should the game vibrate?
	static LinkedList<Bullet> bullets = new LinkedList<Bullet>(); // Creates the Bullet List
	static LinkedList<Enemy> enemies = new LinkedList<Enemy>(); // Creates the Enemy List
	static LinkedList<Fireball> fireballs = new LinkedList<Fireball>(); // Creates the Fireball List
	static LinkedList<Upgrade> upgrades = new LinkedList<Upgrade>(); // Creates the Upgrade List
	static LinkedList<Message> messages = new LinkedList<Message>(); // Creates the Message List

	static Player player; // Player class

	static Sprite sprFlashing; // Sprite that is drawn over the entire screen (Flash effect)
	static int step = 0; // The number of frames played in the current game
	static int pausestep = 0; // The number of frames since the game was run
	static int backgroundNumber = 0; // Current background number
	private int playerRespawn = -1; // Frames until player respawn
	private int playerLives = 1; // Lives player has remaining
	static float shaking = 0; // How much the screen shakes (Camera is offset from 0,0 by this)
	static float shakingX = 0; // Shaking for x
	static float shakingY = 0; // Shaking for y
	static int score = 0; // Scored gained this game
	static int fps = 0; // FPS for the game
	static int fpscount = 0; // Internal counter for fps count
	static long timelast = 0; // Time used to check if a second has passed
	static long timedelta = 0; // Time between frames
	static boolean hasBoss = false; // Is a boss currently in play?

	static boolean hashyperboost = false; // True if a hyperboost upgrade is on screen
	static boolean skippedLastFrame = false; // True if the last frame was skipped
	static boolean paused = true; // True if the game is paused (Always true at start, because the main menu is drawn with paused code)
	static boolean started = false; // Did the player press start?
	static boolean editsensitivity = false; // Is the player editing the sensitivity?
	static boolean editsensitivity2 = false; // Is the sensitivity slider being dragged?

	static boolean achievementsGotten[] = new boolean[20]; // Has the player gotten the achievement?
	static String achievementsText[] = new String[achievementsGotten.length]; // Text of achievement (Short description)
	static String achievementsName[] = new String[achievementsGotten.length]; // Achievement name
	static boolean viewingAchievements = false; // Is the player currently viewing the achievement page?
	static float achievementsScroll = 0; // How far down is the player in relation to the top
	static float achievementsScrollSpeed = 0; // Scroll speed per frame


	static float achievementDisplay = -1, achievementDisplayTime = 0; // Used to display achievemnts

	static float soundVolume = 1f, musicVolume = 1f, sensitivity = 1f, controlHoldDown = 0; // Volume and controls
	static float backgroundScroll = 0f, backgroundtexHue = 0; // Background variables

	static Preferences prefs, prefs2, prefs3; // Retrieved preferences
	static int highscore = 0;
	private boolean ishighscore = false; // Is the score currently a highscore?
	private boolean resettingHighscore = false;// Is the player resetting the highscore?
	private boolean firstTime = false; // Is this the first time the game is running?
	private int secondminutecounter = 0; // Seconds since minute update (For minutes played statistic)

	static BitmapFont font; // Font

	static int lastPausedStep = -10; // Last step the game was paused.

	static TextureRegion[] healthtextures = new TextureRegion[4]; // Textures used for boss hp and player hp
	static Sprite[] uitextures = new Sprite[10]; // Textures used for ui display
	static Sprite[] logo = new Sprite[2]; // The game logo

	static Sprite[] backgroundSprite = new Sprite[3]; // Background sprites (Moves up across screen)
	static String platform = "null"; // Name of the platform the game is running on (android/desktop)

	private float uioffset[] = new float[5]; // How far the UI text (PRESS START, OPTIONS, etc) is offset from its
	// normal position
	static long statistics[] = new long[5]; // Actual statistics as longs

	// Internal Texture Handler
	static TextureRegion texturearray[] = new TextureRegion[100]; // Internal texture list array (Uses offsets)
	static int texturearrayoffsets[] = {0,10,20,30,40,50,60,70,80,90}; // The positions that are offsets for each subarray
	// Subarrays are used in a section (Player, Enemy, etc) to make each section easier to to understand
	static TextureRegion backgrounds[] = new TextureRegion[1]; // Array of background textures

	public static void loadTextureRegions(){ // Loads the texture regions from data/texture.png

		int section = 0; // Player Section
		// An entry's index is the section's offset plus the slot, giving each section at most 10
		// slots.
		texturearray[texturearrayoffsets[section]+0] = new TextureRegion(texture, 128,0,64,64); // Player
		texturearray[texturearrayoffsets[section]+1] = new TextureRegion(texture, 96,0,32,32); // Player Booster
		texturearray[texturearrayoffsets[section]+2] = new TextureRegion(texture, 96,32,32,32); // Player Turret
		texturearray[texturearrayoffsets[section]+3] = new TextureRegion(texture, 96,64,32,32); // Player Shield
		section = 1; // Upgrade Section
		texturearray[texturearrayoffsets[section]+0] = new TextureRegion(texture, 0,32,32,32); // Extra Bullets Upgrade
		texturearray[texturearrayoffsets[section]+1] = new TextureRegion(texture, 32,0,32,32); // Invincible Upgrade
		texturearray[texturearrayoffsets[section]+2] = new TextureRegion(texture, 64,0,32,32); // Hyperboost Upgrade
		texturearray[texturearrayoffsets[section]+3] = new TextureRegion(texture, 64,32,32,32); // Extra Points Upgrade
		texturearray[texturearrayoffsets[section]+4] = new TextureRegion(texture, 32,64,32,32); // Extra Bullets Upgrade (Back)
		texturearray[texturearrayoffsets[section]+5] = new TextureRegion(texture, 64,64,32,32); // Hyperboost Upgrade (Back)
		texturearray[texturearrayoffsets[section]+6] = new TextureRegion(texture, 32,96,32,32); // Invincible Upgrade (Front)
		texturearray[texturearrayoffsets[section]+7] = new TextureRegion(texture, 64,96,32,32); // Explosion Upgrade (Front)
		texturearray[texturearrayoffsets[section]+8] = new TextureRegion(texture, 128,128,128,128); // Shield
		section = 2; // Enemy Section
		texturearray[texturearrayoffsets[section]+0] = new TextureRegion(texture, 192,0,32,64); // Enemy Type 1
		texturearray[texturearrayoffsets[section]+1] = new TextureRegion(texture, 224,0,32,64); // Enemy Type 2
		texturearray[texturearrayoffsets[section]+2] = new TextureRegion(texture, 256,0,32,64); // Enemy Type 3
		texturearray[texturearrayoffsets[section]+3] = new TextureRegion(texture, 288,0,32,64); // Boss
		section = 3; // Enemy Bullet Section
		texturearray[texturearrayoffsets[section]+0] = new TextureRegion(texture, 192,64,32,64); // Enemy Bullet Type 1
		texturearray[texturearrayoffsets[section]+1] = new TextureRegion(texture, 224,64,32,64); // Enemy Bullet Type 2
		texturearray[texturearrayoffsets[section]+2] = new TextureRegion(texture, 256,64,32,64); // Enemy Bullet Type 3
		texturearray[texturearrayoffsets[section]+3] = new TextureRegion(texture, 288,64,32,64); // Enemy Bullet Type 3 (Tracking)
		backgrounds[0] = new TextureRegion(new Texture(Gdx.files.internal("data/background1.png"))); // Background 1
		backgrounds[0].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear); // Enables linear texture filtering
		for(int i = 0; i < backgroundSprite.length; i++){
			// backgrounds holds one region, so backgroundNumber must stay 0.
			backgroundSprite[i] = new Sprite(backgrounds[backgroundNumber]); // Creates 3 background sprites, which will be positioned at -1,0 and 1(-y+h,0,y+h)
		}
	}


	public static void explode(float mx, float my, int life, double size){
		explode(mx,my,life,size,0); // Explode with default delay of 0
	}
	public static void explode(float mx, float my, int life, double size, int delay){ // Explode at location
		// Clamps size to 3, which caps the flash alpha floor at 1/3 and the shake added at 12.
		size = Math.min(size, 3); // Size that is safe to use
		sprFlashing.setColor(1,1,Math.max(sprFlashing.getColor().b, 0f), (float) Math.max(sprFlashing.getColor().a, size/9)); // Sets the colors for the flash.
		shaking+=4*size; // Adds 4*size to shaking
		int i = 0; // Counting variable
		// size is a double, so the count rounds up. Size 1.5 gives 9 fireballs, size 0.1 gives 1,
		// and the cap is 18.
		while(i < Math.min(size,3)*6){ // Creates 6*size(max is 18, size >3 aren't multiplied) Fireballs
			Fireball fireball = new Fireball((float) (30*size-60*size*Math.random())+mx,(float) (30*size-60*size*Math.random())+my,(int) (life*(Math.random()+0.5)),(float) (0.25+(0.25+size)*Math.random())); // Creates a fireball at mx,my with a lifetime of lifetime plus or minus 50%, with a size between .25 and .25+size
			fireball.setDelay(delay); // Sets the fireball delay
			fireballs.add(fireball); // Adds the ball to the fireballs list
			i++; // Count ++
		}
		i = 0; // Resests i's value
		while(i < Math.min(size,3)*6){ // Creates 6*size(max is 18, size >3 aren't multiplied)
			Fireball fireball = new Fireball(mx,my,life,(float) (0.25+(0.25+size)*Math.random())); // Creates a fireball at mx,my with a lifetime of lifetime, with a size between .25 and .25+size
			fireball.setDirection(360*Math.random()); // Random direction
			fireball.setSpeed((float) (6*size*Math.random())); // Speed of fireball
			fireball.setFriction(0.93f); // Friction of fireball
			fireball.setDelay(delay); // Sets the fireball delay
			fireballs.add(fireball); // Adds the fireball to the fireball list
			i++; // Count++
		}
		if(vibrate){ // Can the game vibrate?
			// size is already clamped to 3, so max(5, size) is always 5 and the vibration is
			// always 100 ms.
			Gdx.input.vibrate((int) (20*Math.max(5,size))); // Vibrates for at least 100ms (20ms*5)
		}
	}

	public static void explode(float mx, float my, int life, double size, double dir, double spd){ // Explode at location with props for direction and speed
		// With i = 0, the speed and direction terms are zero. The offset is (15 - 30·rand)·size on
		// x and (15 - 50·rand)·size on y, with no delay.
		for(int i = 0; i < 1; i++){ // Currently only creates 1 explosion
			double size2 = size; // Clone size
			if(size>3){ // Checks it max requirement
				size2 = 3;
			}
			// Calculate the offset based on direction, speed, size and random
			explode(MathEx.lengthdirX((float)(spd*i), dir)+mx+(float)((i*3+15-(i*3+30)*Math.random())*size2), MathEx.lengthdirY((float)(spd*8*i), dir)+my+(float)((i*3+15-(i*3+50)*Math.random())*size2), life, size/(0.5f*(float)i+1f),i*10);
		}
	}


	@Override
	public void create() {
		// Variable set up (For preferences)

		Gdx.graphics.setVSync(false);

		// Load Preferences
		try{

			// prefs, prefs2 and prefs3 all refer to the same preferences file. Each block falls
			// back to its own defaults on failure.
			prefs = Gdx.app.getPreferences("VertShooterPrefs"); // Name of preferences file is VertShooterPrefs
			highscore = prefs.getInteger("highScore"); // Highscore
			// Playability
			musicVolume = prefs.getFloat("musicVolume", 1); // Music volume (0 - 1)
			soundVolume = prefs.getFloat("soundVolume", 1); // Sound volume (0 - 1, unedited sounds)
			vibrate = prefs.getBoolean("vibrate"); // Vibration (Unsupported devices beware, emulators or otherwise)
			sensitivity = prefs.getFloat("sensitivity", 1); // Mouse sensitivity (-1 or 0.05 - 2)
			firstTime = !prefs.contains("sensitivity"); // No sensitivity saved yet
		}catch(Exception e){
			Gdx.app.error("Error!",e.toString());
			prefs.putInteger("highScore", 0);
			prefs.putFloat("musicVolume", 1);
			prefs.putFloat("soundVolume", 1);
			prefs.putBoolean("vibrate", false);
			prefs.putFloat("sensitivity", 1);
			musicVolume = 1;
			soundVolume = 1;
			sensitivity = 1;
			firstTime = true;
		}

		try{
			prefs2 = Gdx.app.getPreferences("VertShooterPrefs");
			statistics[0] = prefs2.getLong("bulletsFired");
			statistics[1] = prefs2.getLong("minutesPlayed");
			statistics[2] = prefs2.getLong("enemiesKilled");
			statistics[3] = prefs2.getLong("gamesPlayed");
			statistics[4] = prefs2.getLong("hyperBoosts");
		}catch(Exception e){
			Gdx.app.error("Error!",e.toString());
			prefs2.putLong("bulletsFired", 0);
			prefs2.putLong("minutesPlayed", 0);
			prefs2.putLong("enemiesKilled", 0);
			prefs2.putLong("gamesPlayed", 0);
			prefs2.putLong("hyperBoosts", 0);
			for(int i = 0; i < statistics.length; i++){
				statistics[i] = 0;
			}
		}

		// Names must be filled before the achievement flags are read, because each preference key
		// is built from the name.
		updateAchievementText();

		try{
			prefs3 = Gdx.app.getPreferences("VertShooterPrefs");
			for(int i = 0; i < achievementsGotten.length; i++){
				// Slots 12 to 19 have no name, so string concatenation turns them all into the one
				// key ending in "null". Renaming an achievement changes its key, and the stored
				// state under the old key is no longer read.
				achievementsGotten[i] = prefs3.getBoolean("Achievements"+achievementsName[i]);
			}
		}catch(Exception e){
			for(int i = 0; i < achievementsGotten.length; i++){
				if(prefs3.contains("Achievements"+achievementsName[i])){
					achievementsGotten[i] = prefs3.getBoolean("Achievements"+achievementsName[i]);
				}else{
					achievementsGotten[i] = false;
					prefs3.putBoolean("Achievements"+achievementsName[i], false);
				}
			}
		}

		for (int i = 0; i < performance.length;i++){
			performance[i] = 0;
		}

		// Actual loading code

		Gdx.gl.glEnable( GL20.GL_BLEND );


		// Camera code
		// The game works in a fixed 360×600 space. Touch input is unprojected into it, so the hit
		// areas below use these units.
		camera = new OrthographicCamera(360,600); // Creates an Orthogrpahic Camera with width 360 and height 600
		camera.setToOrtho(false, 360, 600);

		// Spritebatch Setup
		batch = new SpriteBatch(450); // Creates a Spritebatch to draw objects

		for(int i = 0; i < uioffset.length; i++){
			uioffset[i] = 1000+1000*i; // Default offset for ui elements to 1000+(1000*n)
		}

		// Texture loading
		texture = new Texture(Gdx.files.internal("data/texture.png")); // Loads all textures from texture.png
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear); // Enables linear texture filtering

		// Handle the textures
		Texture logotex = new Texture(Gdx.files.internal("data/spaceraider.png")); // Created logo
		logo[0] = new Sprite(new TextureRegion(logotex, 0,0,256,90)); // Part1
		logo[1] = new Sprite(new TextureRegion(logotex, 0,90,256,90)); // Part2
		logo[0].setScale(5); // To 5x scale
		logo[1].setScale(5); // To 5x scale
		logo[0].setPosition(0, -800); // Outside the screen
		logo[1].setPosition(0, -800); // Outside the screen

		healthtextures[0] = new TextureRegion(texture, 10,96,5,7);
		healthtextures[1] = new TextureRegion(texture, 5,96,5,7);
		healthtextures[2] = new TextureRegion(texture, 0,96,5,7);
		healthtextures[3] = new TextureRegion(texture, 15,96,5,7); // Shield


		uitextures[0] = new Sprite(new TextureRegion(texture, 0,224,32,32)); // Speaker
		uitextures[1] = new Sprite(new TextureRegion(texture, 32,224,32,32)); // Disabled overlay
		uitextures[2] = new Sprite(new TextureRegion(texture, 64,224,32,32)); // Music
		uitextures[3] = new Sprite(new TextureRegion(texture, 96,224,32,32)); // Vibrate
		uitextures[4] = new Sprite(new TextureRegion(texture, 0,192,32,32)); // Controls
		uitextures[5] = new Sprite(new TextureRegion(texture, 32,192,32,32)); // Achievement Icon


		uitextures[0].setPosition(camera.viewportWidth-40, 8); // Sets the speaker's position to the bottom right
		uitextures[2].setPosition(camera.viewportWidth-88, 8); // Sets the music's position to left of the speaker
		uitextures[3].setPosition(camera.viewportWidth-136, 8); // Vibrate texture
		uitextures[4].setPosition(camera.viewportWidth-184, 8); // Controls texture
		uitextures[5].setPosition(camera.viewportWidth-42, camera.viewportHeight-42); // Achievement texture

		sprFlashing = new Sprite(new TextureRegion(texture, 1,161,1,1)); // Single pixel on the texture
		// The 1×1 texel is scaled around its centre to twice the view size, so it still covers the
		// screen while the camera shakes.
		sprFlashing.setScale(camera.viewportWidth*2,camera.viewportHeight*2); // For 2x width and height
		sprFlashing.setColor(0, 0, 0, 0.5f); // half transparent black

		// Sound loading

		sndUpgrade = loadSound("data/sounds/upgrade.wav");
		sndExplode = loadSound("data/sounds/explosion.wav");
		sndExplode2 = loadSound("data/sounds/explosion2.wav");
		sndGun1 = loadSound("data/sounds/gun1.wav");
		sndGun2 = loadSound("data/sounds/gun2.wav");
		sndGun3 = loadSound("data/sounds/gun3.wav");
		sndGun4 = loadSound("data/sounds/gun4.wav");
		sndGun5 = loadSound("data/sounds/gun5.wav");
		sndLaser1 = loadSound("data/sounds/lasergun1.wav");
		sndLaser2 = loadSound("data/sounds/lasergun2.wav");
		sndHit = loadSound("data/sounds/hit.wav");
		sndHyperBoost = loadSound("data/sounds/hyperboost.wav");
		// Music loading
		music = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/music.mp3")); // Load the music
		music.setLooping(true); // Loop the music
		music.play();


		for(int i = 0; i < starX.length; i++){ // Loops through the stars
			starX[i] = (float) (camera.viewportWidth*Math.random()); // Sets the x of the star to a random x
			starY[i] = (float) (camera.viewportHeight*Math.random()); // Sets the y of the star to a random y
		}
		starTexture = new TextureRegion(texture,45,45,8,8); // Creates the star texture
		player = new Player(camera.viewportWidth/2,50,100); // Creates the player at centerx, 50(from bottom) with a maximum of 100 hp


		// Font loading
		font = new BitmapFont(Gdx.files.internal("data/fonts/calibri.fnt"),
				Gdx.files.internal("data/fonts/calibri.png"), false, true);

		// Now that everything is loaded, check if the game is muted. If it is, mute the music.
		if(musicVolume == 0){
			music.setVolume(0);
		}

		updateAchievementText();
		// Must come after the texture is loaded, since every region cuts from it.
		loadTextureRegions(); // Loads TextureRegions from texture.png

	}

	public void updateAchievements(){
		for(int i = 0; i < achievementsGotten.length; i++){
			if(achievementsGotten[i] != true){ // Dont check for true achievements
				boolean gotten = false;
				switch(i){
				case 0:
					if(highscore >= 10000){
						gotten = true;
					}
					break;
				case 1:
					if(highscore >= 100000){
						gotten = true;
					}
					break;
				case 2:
					if(highscore >= 1000000){
						gotten = true;
					}
					break;
				case 3:if (statistics[0]>100000){
					gotten = true;
				}
				break;
				case 4:if (statistics[0]>1000000){
					gotten = true;
				}
				break;
				// statistics[1] counts minutes, so 60, 120, 300 and 900 minutes match the 1, 2, 5
				// and 15 hour texts.
				case 5:if (statistics[1]>60){
					gotten = true;
				}
				break;
				case 6:if (statistics[1]>120){
					gotten = true;
				}
				break;
				case 7:if (statistics[1]>60*5){
					gotten = true;
				}
				break;
				case 8:if (statistics[1]>60*15){
					gotten = true;
				}
				break;
				// Counts bullets alive at this moment, not bullets fired in total.
				case 9:if (bullets.size()>50){
					gotten = true;
				}
				break;
				case 10:if (bullets.size()>100){
					gotten = true;
				}
				break;
				case 11:if (bullets.size()>150){
					gotten = true;
				}
				break;
				}
				if(gotten){
					achievementsGotten[i] = true;
					displayAchievement(i);
				}
			}
		}



	}

	/**
	 * Shows the achievement for 360 frames, about 6 seconds at 60 fps.
	 */
	public void displayAchievement(int i){
		achievementDisplay = i;
		achievementDisplayTime = 60*6;
		// The achievement is written and flushed as soon as it is earned, so it survives a crash
		// before the next save.
		prefs3.putBoolean("Achievements"+achievementsName[i],true);
		prefs3.flush();
	}

	public void updateAchievementText(){
		// IDs
		achievementsName[0] = "N00b";
		achievementsText[0] = "Get a high score of 10,000";
		achievementsName[1] = "Pro";
		achievementsText[1] = "Get a high score of 100,000";
		achievementsName[2] = "God";
		achievementsText[2] = "Get a high score of 1,000,000";
		achievementsName[3] = "Trigger Happy";
		achievementsText[3] = "Fire 100,000 bullets";
		achievementsName[4] = "Psychopath";
		achievementsText[4] = "Fire 1,000,000 bullets";
		achievementsName[5] = "Loser";
		achievementsText[5] = "Play for an hour";
		achievementsName[6] = "Even more of a loser";
		achievementsText[6] = "Play for 2 hours";
		achievementsName[7] = "Loser King";
		achievementsText[7] = "Play for 5 hours";
		achievementsName[8] = "Loser God";
		achievementsText[8] = "Play for 15 hours";
		achievementsName[9] = "Crazzzzy";
		achievementsText[9] = "50 bullets on the screen";
		achievementsName[10] = "Insaneeee";
		achievementsText[10] = "100 bullets on the screen";
		achievementsName[11] = "Too much lag";
		achievementsText[11] = "150 bullets on the screen";
	}


	@Override
	public void dispose() {
		sndUpgrade.dispose();
		sndExplode2.dispose();
		sndHyperBoost.dispose();
		sndGun1.dispose();
		sndGun2.dispose();
		sndGun3.dispose();
		sndGun4.dispose();
		sndGun5.dispose();
		sndExplode.dispose();
		sndLaser1.dispose();
		sndLaser2.dispose();
		sndHit.dispose();
		music.dispose();
		batch.dispose();
		texture.dispose();
		font.dispose();
		logo[0].getTexture().dispose();
		backgrounds[0].getTexture().dispose();
	}
	public Sound loadSound(String sound){
		Sound t = Gdx.audio.newSound(Gdx.files.internal(sound));
		// Each sound is played once at zero volume right after loading, so the call makes no
		// audible sound.
		t.play(0);
		return t;
	}
	public void fps(){
		fpscount++; // frame counter++
		// timelast holds only the milliseconds within the current second. When the current value
		// wraps below it, a new second has begun. For example, last 980 and now 15 counts as one
		// second.
		if(System.currentTimeMillis()%1000 < timelast){ //If a second has passed
			fps = fpscount;
			fpscount = 0;
			secondminutecounter++;
			// Achievements are checked once per second. Minutes played rise after every 60 such
			// seconds.
			updateAchievements(); // Checked once per second

			if(secondminutecounter >= 60){
				statistics[1] ++;
				secondminutecounter = 0;
			}
		}
		// The subtraction uses full milliseconds minus the stored sub-second part. For example,
		// 123015 - 980 = 122035, and % 1000 gives 35 ms.
		timedelta = (System.currentTimeMillis()-timelast)%1000; // Actual delta code
		if(skippedLastFrame){ //If the last frame was skipped
			timedelta = 1;
		}
		timelast = System.currentTimeMillis()%1000;
	}

	private int performance[] = new int[5]; // Objects updated per list this frame

	public void render() {
		// The high score is written and flushed on every frame the score exceeds it, not only once
		// per game.
		if(score > highscore){
			highscore = score; // Set the new highscore
			if(ishighscore != true){// First time the highscore has been surpassed this game.
				if(player != null){ // Inform the player if able
					messages.add(new Message("NEW HIGH SCORE!",player.getX(), player.getY()));
				}
			}
			ishighscore = true; // Highscore has been exceeded
			try{
				prefs.putInteger("highScore",score); // Insert the highscore
				prefs.flush(); // Update it
			}catch(Exception e){
				messages.add(new Message(""+e.getMessage(), 0,player.getY()));
				messages.add(new Message("An error has occured!", 0,player.getY()+30));
				messages.add(new Message("Please contact the developer!", 0,player.getY()+60));
			}

		}

		// Game
		fps(); // Calculate FPS
		pausestep++;
		camera.update(); // Updates the camera.
		// Call this when you change the camera settings or after the camera has moved.

		if(pausestep >= 120){ // Shows the splash screen for the first 120 frames
			Vector3 touchPos = new Vector3(); // Creates a vector that points at the touch position.
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0); // Sets the touch position's vector based on the finger coordinates
			camera.unproject(touchPos); // Unproject finger coordinates onto the game screen.
			mouseX = touchPos.x; // Mouse position = position of projection on the game screen
			mouseY = touchPos.y;
			if(!paused){ // Game update
				editsensitivity = false;
				if((step % 5) == 0){ // ticks every 5th frame
					backColor = new Color(MathEx.hsvToRgb((float) ((step*1.0/(60*100))%1),1f, 0.08f)); // Full hue cycle every 6000 frames
				}
				double unflash = 0.994;
				// At 0.994 per frame, the flash halves in about 115 frames.
				sprFlashing.setColor((float) (sprFlashing.getColor().r*unflash),(float) (sprFlashing.getColor().g*unflash),(float) (sprFlashing.getColor().b*unflash),(float)(sprFlashing.getColor().a*unflash)); // Fades out the screen flash
				// # # # GAME CODE # # #
				if(shaking > 3){
					// Large shakes decay by 10% per frame. The extra 0.1 per frame brings small
					// values down to 0, which is the floor.
					shaking = (float) (shaking*0.9);
				}
				shaking-=0.1f;
				if(shaking<0){
					shaking = 0;
				}
				// The previous shake offset is undone before the new one is applied, so the camera
				// never drifts. Each new offset lies within ±1.25 × shaking.
				camera.translate(-1*shakingX,-1*shakingY,0); // Remove the current shake
				shakingX=(float) ((Math.random()-0.5)*shaking*2.5);
				shakingY=(float) ((Math.random()-0.5)*shaking*2.5);
				camera.translate(shakingX,shakingY,0);
				step++; // 1 more step has passed

				touchPos = new Vector3(); // Creates a vector that points at the touch position.
				// Screen y grows downward while the camera's y grows upward, so the vertical delta
				// is negated.
				touchPos.set(Gdx.input.getDeltaX(), -Gdx.input.getDeltaY(), 0); // Sets the touch position's vector based on the finger coordinates
				mouseHSpeed = touchPos.x*sensitivity;
				mouseVSpeed = touchPos.y*sensitivity;


				for(int i = 0; i < starX.length; i++){
					if(starY[i]<0){
						starY[i]=camera.viewportHeight; // Returns it to the top
						starX[i] = (float) (camera.viewportWidth*Math.random()); // Chooses a random X to return to.
					}
					starY[i]-=1;
				}

				if(player != null){ // Player is alive
					player.update();
					if(platform.equals("desktop")){
						// On desktop the player is placed straight at the mouse, after its own
						// update.
						player.setX(mouseX);
						player.setY(mouseY);
					}
					// A death also saves all statistics, so they persist even if the app is closed
					// mid-game.
					if(!player.isAlive()){
						if(boss != null){
							for(int i = 2; i < boss.weapons.length; i++){
								boss.weapons[i] = -1;
							}
							boss.setHp(boss.getHp()/2);
							// The max hp is kept above 5100 on purpose: the enemy loop treats any
							// enemy with max hp over 5000 as the boss, so halving must not drop it
							// below that threshold.
							boss.setHpmax(Math.max(boss.getHpmax()/2,5100));
						}
						player = null;
						// That is 300 frames, about 5 seconds at 60 fps, before the respawn or
						// game-over check.
						playerRespawn = 60*5;
						playerLives -= 1;
						// Player stats are:
						// 0 = Bullets Fired
						// 1 = Minutes Played
						// 2 = Enemies Killed
						// 3 = Games Played
						// 4 = Times HyperBoosted
						statistics[3] ++;
						prefs2.putLong("bulletsFired",statistics[0]); // Long
						prefs2.putLong("minutesPlayed",statistics[1]); // Long
						prefs2.putLong("enemiesKilled",statistics[2]); // Long
						prefs2.putLong("gamesPlayed",statistics[3]); // Long
						prefs2.putLong("hyperBoosts",statistics[4]); // Long
						prefs2.flush();
					}
				}

				// -1 means no respawn is pending. Reaching -1 ends the game when no lives remain;
				// otherwise it spawns a new player.
				if(playerRespawn != -1){
					playerRespawn --;
					if(playerRespawn == -1){
						if(playerLives == 0){
							started = false;
							paused = true;
							if(platform.equals("android")){
								AdBuddiz.getInstance().showAd();
							}
						}else{
							player = new Player(camera.viewportWidth/2,50,100);
						}

					}
				}

				// The chance is per frame and is skipped while a boss was present in the last
				// pass.
				if((Math.random() < 0.0007) && (hasBoss == false)){ // Boss spawning
					enemies.add(new Enemy((float) (camera.viewportWidth*0.5),camera.viewportHeight,0)); // Creates a new enemy that moves down the screen in the center of the screen
				}
				if(player != null){ // Is there a player?
					if((Math.random() < (0.02+0.0025*player.getStrength())) && (hasBoss == false)){ // Regular enemy spawning, more often at higher strength
						int tempEnemyType = (int) ((Math.random()*3)+1); // 1,2, or 3
						float tempEnemyX = (float) (camera.viewportWidth*Math.random());
						enemies.add(new Enemy(tempEnemyX,camera.viewportHeight,tempEnemyType)); // Creates a new enemy that moves down the screen on a random x
						int tempEnemyFormation;
						// A formation is rolled only 5% of the time, and roll 0 is a single enemy,
						// so about 4% of spawns are formations.
						if(Math.random()<0.05){
							tempEnemyFormation = (int) (Math.random()*5); // Formation
						}else{
							tempEnemyFormation = 0;
						}
						switch(tempEnemyFormation){
						case 1:
							enemies.add(new Enemy(tempEnemyX+30,camera.viewportHeight+30,tempEnemyType));
							enemies.add(new Enemy(tempEnemyX+60,camera.viewportHeight+60,tempEnemyType));
							enemies.add(new Enemy(tempEnemyX-30,camera.viewportHeight+30,tempEnemyType));
							enemies.add(new Enemy(tempEnemyX-60,camera.viewportHeight+60,tempEnemyType));

							break;
						case 2:
							enemies.add(new Enemy(tempEnemyX+40,camera.viewportHeight+40,tempEnemyType));
							enemies.add(new Enemy(tempEnemyX+40,camera.viewportHeight+0,tempEnemyType));
							enemies.add(new Enemy(tempEnemyX,camera.viewportHeight+40,tempEnemyType));
							break;
						case 3:
							enemies.add(new Enemy(tempEnemyX+35,camera.viewportHeight+15,tempEnemyType));
							enemies.add(new Enemy(tempEnemyX+70,camera.viewportHeight+30,tempEnemyType));
							enemies.add(new Enemy(tempEnemyX-35,camera.viewportHeight-15,tempEnemyType));
							break;
						case 4:
							enemies.add(new Enemy(tempEnemyX-35,camera.viewportHeight+15,tempEnemyType));
							enemies.add(new Enemy(tempEnemyX-70,camera.viewportHeight+30,tempEnemyType));
							enemies.add(new Enemy(tempEnemyX+35,camera.viewportHeight-15,tempEnemyType));
							break;
						}
					}
				}

				// Upgrade spawning
				if((Math.random() < 0.0005)){ // 1 upgrade every ~33 seconds
					upgrades.add(new Upgrade((float) (camera.viewportWidth*Math.random()),camera.viewportHeight, 1)); // Creates a new upgrade at a random x and the top of the screen, with type 1, that moves down the screen
				}
				if((Math.random() < 0.0004) && (hashyperboost != true)){ // 1 hyperboost every ~41 seconds
					upgrades.add(new Upgrade((float) (camera.viewportWidth*Math.random()),camera.viewportHeight, 2)); // Creates a new upgrade at a random x and the top of the screen, with type 2, that moves down the screen
				}
				if(Math.random() < 0.0003){ // 1 invincible every ~55 seconds
					upgrades.add(new Upgrade((float) (camera.viewportWidth*Math.random()),camera.viewportHeight, 3)); // Creates a new upgrade at a random x and the top of the screen, with type 3, that moves down the screen
				}

				for (int i = 0; i < performance.length;i++){
					performance[i] = 0;
				}

				// Removal goes through the iterator; removing from a LinkedList inside a for-each
				// loop would throw ConcurrentModificationException.
				Iterator<Bullet> b = bullets.iterator();
				while(b.hasNext()) {
					performance[0]++;
					Bullet B = b.next();
					B.update();
					if((B.getX()>camera.viewportWidth+10)||(B.getX()<-10)||(B.getY()>camera.viewportHeight+10)||(B.getY()<-10)){ //If bullet goes past the screen, remove it! (Cleanup)
						B.setAlive(false);
					}
					if(!B.isAlive()) b.remove(); //If the bullet has been destroyed, remove it from the list
				}

				Iterator<Enemy> e = enemies.iterator();
				hasBoss = false;
				while(e.hasNext()){
					performance[1]++;
					Enemy E = e.next();
					// Boss detection rests only on max hp above 5000. hasBoss is rebuilt on every
					// update pass, so spawn checks earlier in the frame see the previous frame's
					// value.
					if(E.getHpmax()>5000){
						boss = E;
						hasBoss = true;
					}
					E.update();
					// The large margin above the top keeps enemies spawned above the view, such as
					// formation members, from being removed at once.
					if((E.getX()>camera.viewportWidth+100)||(E.getX()<-100)||(E.getY()>camera.viewportHeight+1000)||(E.getY()<-100)){ //If enemy goes past the screen, remove it! (Cleanup)
						E.setAlive(false);
					}
					if(!E.isAlive()){
						if(E == boss){
							boss = null;
						}
						e.remove(); //If the enemy has been blown up, remove it from the list
					}
				}

				Iterator<Fireball> f = fireballs.iterator();
				while(f.hasNext()){
					performance[2]++;
					Fireball F = f.next();
					F.update();
					if((F.getX()>camera.viewportWidth+100)||(F.getX()<-100)||(F.getY()>camera.viewportHeight+100)||(F.getY()<-100)){ //If fireball goes past the screen, remove it! (Cleanup)
						F.setAlive(false);
					}
					if(!F.isAlive()) f.remove(); //If the fireball has been blown up, remove it from the list
				}

				// Rebuilt on every update pass from the upgrade list, so at most one hyperboost
				// upgrade is spawned while one is on screen.
				hashyperboost = false;
				Iterator<Upgrade> upgr = upgrades.iterator();
				while(upgr.hasNext()) {
					performance[3]++;
					Upgrade U = upgr.next();
					U.update();
					if(U.getType() == 2){
						hashyperboost = true;
					}
					if((U.getX()>camera.viewportWidth+100)||(U.getX()<-100)||(U.getY()>camera.viewportHeight+100)||(U.getY()<-100)){ //If upgrade goes past the screen, remove it! (Cleanup)
						U.setAlive(false);
					}
					if(!U.isAlive()) upgr.remove(); //If the upgrade has been picked up, remove it from the list
				}

				Iterator<Message> m = messages.iterator();
				while(m.hasNext()) {
					performance[4]++;
					Message M = m.next();
					M.update();
					if(!M.isAlive()) m.remove(); //If the message has expired, remove it from the list
				}
			}

			// The flag is cleared here and set again at the next step, on every frame past the
			// splash. So fps() sees it as true on each following frame.
			skippedLastFrame = false;
			Gdx.gl.glClearColor(backColor.r, backColor.g, backColor.b, 1f); // Clears the background
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // Clears the screen

			skippedLastFrame = true;

			batch.setProjectionMatrix(camera.combined); // Tells the SpriteBatch to use the defined camera
			batch.begin(); // Begins the SpriteBatch
			if(!paused){
				backgroundScroll-=0.05f;
				if(backgroundScroll < -(backgroundSprite[0].getHeight())){
					backgroundScroll = 0;
				}
				// At 0.08 per frame over the range 0..254, one hue cycle takes about 3175 frames.
				backgroundtexHue += 0.08f;
				if(backgroundtexHue > 254){
					backgroundtexHue = 0;
				}
				backTexColor = MathEx.hsvToRgb(backgroundtexHue/255, 0.2f, 1f);
			}
			// Background setup (Must be drawn first as it is on the furthest playable back
			for(int i = 0; i < backgroundSprite.length; i++){
				backgroundSprite[i].setColor(backTexColor);
				// Sprite i sits at scroll + (2 - i) × height, so the three sprites are stacked one
				// region height apart. Resetting scroll from -height to 0 shifts them by exactly
				// one tile, so the wrap is invisible.
				backgroundSprite[i].setY((backgroundScroll+(i-2)*-backgrounds[backgroundNumber].getRegionHeight())); // Scroll down the screen slowly during the game
				backgroundSprite[i].draw(batch);
			}

			if(!viewingAchievements){ // Dont draw these if viewing achievements screen
				for(int i = 0; i < starX.length; i++){
					batch.draw(starTexture,starX[i],starY[i]); // Draws a star
				}

				if(player != null){
					player.getSprite2().draw(this.batch);
					player.getSprite().draw(this.batch);
					player.getSprite3().draw(this.batch);
					player.getSprite4().draw(this.batch);
					player.getSpriteBoost().draw(this.batch);
					player.getSpriteShield().draw(this.batch);
				}
				for(Bullet bullet : bullets){
					bullet.getSprite().draw(this.batch); // Draws the bullet
				}

				for(Enemy enemy : enemies){  // Enemy drawing
					if(enemy.type == 0){ //Boss
						enemy.drawBoss(batch); // Drawn with different code

					}else{
						enemy.getSprite().draw(this.batch); // Non Boss Enemy Code
					}
				}
				for(Fireball fireball : fireballs){
					fireball.getSprite().draw(this.batch);
				}

				for(Upgrade upgrade : upgrades){
					if(upgrade.getSprite2()!=null){
						upgrade.getSprite2().draw(this.batch);
					}
					upgrade.getSprite().draw(this.batch);
					batch.draw(texturearray[texturearrayoffsets[1]+0], upgrade.getX()-0, upgrade.getY()-0, 32,32, 32, 32, 2, 2, 0); // Draws an overlayed sprite
				}

				for(Message message : messages){
					message.draw(batch);
				}

				// Drawn after the game objects so the flash and the pause dimming tint everything
				// beneath the HUD.
				sprFlashing.draw(this.batch);

				// Health
				if(boss != null && started){
					// Draws x health segements for a boss (20)
					for(int i = 0; i < 20; i++){
						// The 20 segments start at x = 200, 6 px apart. Segment i is lit when i/20
						// ≤ hp/hpmax, so at half health segments 0 to 10 are lit.
						if(i/20.0 <= (boss.getHp()*1.0/boss.getHpmax())){
							batch.draw(healthtextures[1], i*6+200, camera.viewportHeight-8); // Normal health texture
						}else{
							batch.draw(healthtextures[0], i*6+200, camera.viewportHeight-8); // Black (lost) health texture
						}
					}

				}
				if(player != null && started){
					// Draws x health segements for a player (10)
					for(int i = 0; i < 10; i++){
						// Each segment stands for 10 hp out of 100. For example, hp 35 lights
						// segments 0 to 3. Segment 0 stays lit even at 0 hp.
						if(i*10 <= player.getHp()){
							batch.draw(healthtextures[2], i*6+1, 1);
						}else{
							batch.draw(healthtextures[0], i*6+1, 1); // Black (lost) health texture
						}
					}

				}

			}



			if(started){
				font.draw(this.batch, ""+score, 8, camera.viewportHeight-8); // Draws your score
			}
			if(resettingHighscore){
				font.draw(this.batch, "Tap again to reset hi score",camera.viewportWidth/2-80, camera.viewportHeight-8);
			}else{
				if(started){
					if(achievementDisplay == -1){
						// The high score and the level swap every 300 frames of pausestep, which
						// keeps counting while paused.
						if(score == 0 || ((pausestep/300)%2 == 0) || player == null){
							font.draw(this.batch, "HI SCORE:"+highscore, camera.viewportWidth/2-80, camera.viewportHeight-8);
						}else{
							if(player != null){
								font.draw(this.batch, "LVL:"+(player.getStrength()+1), camera.viewportWidth/2-40, camera.viewportHeight-8);
							}
						}
					}
				}
			}
			if(achievementDisplay != -1){
				font.draw(this.batch,"Achievement!: "+achievementsName[(int) achievementDisplay],100,camera.viewportHeight-8); // Draws the achievement name
				font.draw(this.batch,""+achievementsText[(int) achievementDisplay],60,camera.viewportHeight-28); // Draws the achievement text
				batch.draw(uitextures[5],30,camera.viewportHeight-52); // Draws the achievement logo
				achievementDisplayTime--; // Count down the display time
				if(achievementDisplayTime <= 0){
					achievementDisplay = -1; // Hide the achievement
				}
			}
			if(Gdx.input.isKeyPressed(Keys.A)){ // Debug info
				font.draw(this.batch, "FPS:"+fps, 5, camera.viewportHeight-220); // Let the user know how fast the game is running
				font.draw(this.batch, "Mouse:"+(int)mouseX+","+(int)mouseY, 5, camera.viewportHeight-250); // Mouse position
				if(player != null){ // Player
					font.draw(this.batch, "Player:"+(int)player.getX()+","+(int)player.getY(), 5, camera.viewportHeight-280); // Player position
				}
			}

			if(paused){ // Allow the user to know that the game is paused.
				// Cycles through the five statistics, showing each for 120 frames.
				switch((pausestep/120)%5){
				case 0:
					font.draw(this.batch, "BULLETS FIRED:"+statistics[0],10, 110);
					break;
				case 1:
					font.draw(this.batch, "MINUTES PLAYED:"+statistics[1],10, 110);
					break;
				case 2:
					font.draw(this.batch, "ENEMIES KILLED:"+statistics[2],10, 110);
					break;
				case 3:
					font.draw(this.batch, "GAMES PLAYED:"+statistics[3],10, 110);
					break;
				case 4:
					font.draw(this.batch, "HYPERBOOSTS:"+statistics[4],10, 110);
					break;
				}

				// A sensitivity of 0 is not valid, so it falls back to 1. -1 marks follow-finger
				// mode.
				if(sensitivity == 0){
					sensitivity = 1;
				}

				// Reset every paused frame to dim the scene behind the menu. The pause toggle
				// clears it to transparent.
				sprFlashing.setColor(0, 0, 0, 0.6f); // Very dark
				font.draw(this.batch, "OPTIONS", 100, 25);
				if(started != true){ // Paused but have not started yet
					for(int i = 0; i < uioffset.length; i++){
						// Each offset shrinks by 10% per frame. 1000 falls below 2 after about 60
						// frames, and later entries start larger, so they arrive later.
						uioffset[i] *= 0.9; // Move texts offsets to 0.
					}

					if(score != 0){
						font.draw(this.batch, "GAME OVER",camera.viewportWidth/2-40-uioffset[0],camera.viewportHeight/2+105);
						font.draw(this.batch, "Final score:"+score,camera.viewportWidth/2-60-uioffset[1],camera.viewportHeight/2+75);
						if(ishighscore){
							font.draw(this.batch, "New High Score!",camera.viewportWidth/2-60-uioffset[4],camera.viewportHeight/2-75);
						}
					}
					font.draw(this.batch, "Ready?",camera.viewportWidth/2-30-uioffset[2],camera.viewportHeight/2+25);
					font.draw(this.batch, platform+" version",10,camera.viewportHeight-10);


					if(platform.equals("android")){
						font.draw(this.batch, "Tap with 2 fingers to start",camera.viewportWidth/2-100-uioffset[3],camera.viewportHeight/2-25);

					}else if(platform.equals("desktop")){
						font.draw(this.batch, "Press [SPACE] to start",camera.viewportWidth/2-90-uioffset[3],camera.viewportHeight/2-25);

					}
				}else{ // Paused during a game
					font.draw(this.batch, "PAUSED",camera.viewportWidth/2-30,camera.viewportHeight/2+25);
					if(platform.equals("android")){
						font.draw(this.batch, "TAP WITH 2 FINGERS TO RESUME",camera.viewportWidth/2-120,camera.viewportHeight/2-25);

					}else if(platform.equals("desktop")){
						font.draw(this.batch, "PRESS [SPACE] TO RESUME",camera.viewportWidth/2-90,camera.viewportHeight/2-25);

					}
				}
				if(viewingAchievements){
					sprFlashing.setColor(Color.BLACK); // Black Backdrop
					sprFlashing.draw(this.batch);
					font.draw(this.batch,"ACHIEVEMENTS",40,450); // Title
					// Starts at the first row not yet scrolled off. For example, scroll 120 starts
					// at row 3; rows are 50 px apart.
					for(int i = (int) (achievementsScroll+49)/50; i < achievementsGotten.length; i++){
						if((achievementsName[i]!=null)){
							font.setColor(Color.GRAY);
							if(achievementsGotten[i]){
								font.setColor(Color.WHITE);
							}
							font.draw(this.batch,achievementsName[i],35,420-i*50+achievementsScroll); // Name
							font.draw(this.batch,achievementsText[i],40,400-i*50+achievementsScroll); // Description
							font.setColor(Color.WHITE);
						}
					}
					if(Gdx.input.isTouched() && mouseDownPrev){
						achievementsScrollSpeed = mouseY-mouseYPrev;
					}else if(platform.equals("desktop") && (Gdx.input.isKeyPressed(Keys.DOWN) || Gdx.input.isKeyPressed(Keys.UP))){
						if(Gdx.input.isKeyPressed(Keys.DOWN)){
							achievementsScrollSpeed = 5;
						}else{
							achievementsScrollSpeed = -5;
						}

					}else{
						achievementsScrollSpeed*=0.96;
					}
					achievementsScroll += achievementsScrollSpeed;
					// Scroll is clamped to 0..(20 + 1) × 50 = 1050.
					achievementsScroll = Math.min(Math.max(achievementsScroll, 0), (achievementsGotten.length+1)*50);
				}

				batch.draw(uitextures[5],camera.viewportWidth-42,camera.viewportHeight-42);

				// Draw the speaker texture
				uitextures[0].draw(batch);
				// Draw the music texture
				uitextures[2].draw(batch);
				// Draw the vibration texture
				if(platform.equals("android")){
					uitextures[3].draw(batch);
				}
				// Draw the control texture
				if(platform.equals("android")){
					uitextures[4].draw(batch);
				}
				if(started != true){
					// Each icon grows in as its text offset shrinks. An offset of 48 or more gives
					// scale 1.1 - 1.1 = 0, an offset of 4 gives 1.1 (a brief overshoot), and an
					// offset of 0 settles at 1.0.
					uitextures[0].setScale((float) (1.1-Math.max(Math.abs(Math.min(uioffset[3],48)/(40.0)-0.1),0)));
					uitextures[2].setScale((float) (1.1-Math.max(Math.abs(Math.min(uioffset[2],48)/(40.0)-0.1),0)));
					uitextures[3].setScale((float) (1.1-Math.max(Math.abs(Math.min(uioffset[1],48)/(40.0)-0.1),0)));
					uitextures[4].setScale((float) (1.1-Math.max(Math.abs(Math.min(uioffset[0],48)/(40.0)-0.1),0)));
				}else{
					for(int i = 0; i < uitextures.length; i++){

						if(uitextures[i] != null){
							uitextures[i].setScale(1);
						}
					}
				}
				if(soundVolume != 1){
					batch.draw(uitextures[1],camera.viewportWidth-40,8);
				}
				if(musicVolume != 1){
					batch.draw(uitextures[1],camera.viewportWidth-88,8);
				}
				if(vibrate != true){
					if(platform.equals("android")){
						batch.draw(uitextures[1],camera.viewportWidth-136,8);
					}
				}
				if(editsensitivity){
					if(sensitivity != -1){

						if(!platform.equals("android")){ //No sensitivity editing on desktops
							editsensitivity = false;
						}

						// Suppressed while the hold hint (frames 21 to 119) is shown, so the two
						// texts don't overlap at the same spot.
						if(controlHoldDown == 0 || controlHoldDown > 60*2){
							font.draw(this.batch, "Editing Sensitivity",10,85);
						}
						// Draws 40 segments, one per 0.05 of sensitivity, each 7 px apart. The
						// segments are lit up to the current value.
						for(float i = 0; i < 2; i+=0.05f){
							if(i < sensitivity){
								batch.draw(healthtextures[3], 20+(i*140), 60);
							}else{
								batch.draw(healthtextures[0], 20+(i*140), 60);
							}
						}
						if(Gdx.input.isTouched()){
							if(mouseY<90 && mouseY > 50){
								editsensitivity2 = true;
							}
						}

						// The value is saved and flushed on every frame the slider is shown.
						prefs.putFloat("sensitivity", sensitivity); // Save the preference
						prefs.flush(); // Write the preferences

						if(editsensitivity2){ // Is the slider being dragged?
							// Maps the touch x onto the slider, at 140 px per unit starting at x =
							// 20. For example, x = 160 gives 1.0. The result is clamped to
							// 0.05..2.
							sensitivity = (float) Math.max(0.05,Math.min(2, (mouseX-20)/140));
						}
					}else{
						if(controlHoldDown == 0 || controlHoldDown > 60*2){
							prefs.putFloat("sensitivity", sensitivity); // Save the preference
							prefs.flush(); // Write the preferences
							// Control method 2 (Player will follow your finger)
							font.draw(this.batch, "Player will follow finger",10,85);

						}
					}
				}

				// The logo scale eases from its current value toward 1 by 20% per frame. The y
				// position moves 99.8% of the way to its target each frame.
				logo[0].setScale(logo[0].getScaleX()+((1-logo[0].getScaleX())*0.2f));
				logo[1].setScale(logo[1].getScaleX()+((1-logo[1].getScaleX())*0.2f));

				logo[0].setPosition(logo[0].getX()+((1-logo[0].getX())*0.1f),logo[0].getY()+((camera.viewportHeight-100-logo[0].getY())*0.998f));
				logo[1].setPosition(logo[1].getX()+((120-logo[1].getX())*0.1f),logo[1].getY()+((camera.viewportHeight-160-logo[1].getY())*0.998f));

				logo[0].draw(batch);
				logo[1].draw(batch);

			}else{
				// Scale 0 hides the logo during play, so it grows back in each time the menu
				// reopens.
				logo[0].setScale(0);
				logo[1].setScale(0);
			}
			if(Gdx.input.isTouched()){ // Update the touch position for the menu input below
				touchPos = new Vector3();// Creates a vector that points at the touch position.
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);// Sets the touch position's vector based on the finger coordinates
				camera.unproject(touchPos);// Unproject finger coordinates
				// onto the game screen.
				mouseX = touchPos.x;
				mouseY = touchPos.y;
			}
			// Menu taps act only on the first frame the finger is down (!mouseDownPrev), so
			// holding does not toggle repeatedly.
			if(paused && Gdx.input.isTouched() && !mouseDownPrev){
				// The top-right 50×50 corner toggles the achievements page.
				if(mouseX > camera.viewportWidth-50 && mouseY > camera.viewportHeight-50){ // If the touch was on the achievement icon
					if(vibrate){
						Gdx.input.vibrate(50);
					}
					if(viewingAchievements){
						viewingAchievements = false;
					}else{
						viewingAchievements = true;
					}
				}
			}
			if(paused && Gdx.input.isTouched() && !mouseDownPrev){ // If the game is paused and the screen was just touched
				// The bottom-right hit zones are 48 px wide each: speaker, then music, vibrate and
				// controls moving left. All sit below y = 48.
				if(mouseX > camera.viewportWidth-48 && mouseY < 48){ // If the touch was on the speaker texture
					if(vibrate){
						Gdx.input.vibrate(50);
					}
					if(soundVolume == 1){
						prefs.putFloat("soundVolume", 0); // Save the preference
						soundVolume = 0;
					}else{
						prefs.putFloat("soundVolume", 1); // Save the preference
						soundVolume = 1;
					}
					prefs.flush();
				}
			}
			if(paused && Gdx.input.isTouched() && !mouseDownPrev){ // Could music be on?
				if(mouseX > camera.viewportWidth-96 && mouseX < camera.viewportWidth-48 && mouseY < 48){ // If the touch was on the music texture
					if(vibrate){
						Gdx.input.vibrate(50);
					}
					if(musicVolume == 1){
						musicVolume = 0;
						music.setVolume(0);
						prefs.putFloat("musicVolume", 0); // Save the preference

					}else{
						musicVolume = 1;
						music.setVolume(1);
						prefs.putFloat("musicVolume", 1); // Save the preference
					}
					prefs.flush();
				}
			}
			if(paused && Gdx.input.isTouched() && !mouseDownPrev){ // Could vibrate be on?
				if(mouseX > camera.viewportWidth-144 && mouseX < camera.viewportWidth-96 && mouseY < 48){ // If the touch was on the vibrate texture
					// The buzz is given only when vibration is being turned on, as feedback that
					// it now works.
					if(vibrate == false){
						Gdx.input.vibrate(50);
					}
					if(vibrate){
						vibrate = false;

						prefs.putBoolean("vibrate", false); // Save the preference
					}else{

						vibrate = true;
						prefs.putBoolean("vibrate", true); // Save the preference

					}
					prefs.flush();
				}
			}
			if(paused && Gdx.input.isTouched() && mouseX > camera.viewportWidth-192 && mouseX < camera.viewportWidth-144 && mouseY < 48){ // If the control texture is being held
				// Fires only on the exact frame the hold reaches 120, toggling between
				// follow-finger mode (-1) and relative mode (1) once per hold.
				if(controlHoldDown == 120){
					if(sensitivity == -1){
						editsensitivity = true;
						sensitivity = 1;
					}else{
						editsensitivity = true;
						sensitivity = -1;
					}
					prefs.putFloat("sensitivity", sensitivity); // Save the preference
					prefs.flush();
				}else if(controlHoldDown < 60*2 && controlHoldDown > 20){
					font.draw(this.batch, "Hold down to change control mode",10,85);
				}
				controlHoldDown++;
			}else{
				controlHoldDown = 0;
			}
			if(paused && Gdx.input.isTouched() && !mouseDownPrev){

				if(mouseX > camera.viewportWidth-192 && mouseX < camera.viewportWidth-144 && mouseY < 48){ // If the touch was on the control texture
					if(vibrate){
						Gdx.input.vibrate(50);
					}
					if(editsensitivity != true){
						if(firstTime){
							firstTime = false;
							sensitivity = 1;
						}
						editsensitivity = true;
					}else{
						editsensitivity = false;
						editsensitivity2 = false;
					}
				}
			}
			if(paused && Gdx.input.isTouched() && !mouseDownPrev && started){ // Could the highscore be reset?
				if(mouseX > camera.viewportWidth*0.25 && mouseX < camera.viewportWidth*0.75 && mouseY > camera.viewportHeight-40){ // If the touch was on the highscore text
					if(vibrate){
						Gdx.input.vibrate(50);
					}

					// Resetting needs two taps on the top text. Any other paused tap while started
					// cancels the pending reset.
					if(resettingHighscore){
						highscore = 0;
						prefs.putInteger("highScore",highscore); // Save the preference
						prefs.flush(); // Write the preferences
						resettingHighscore = false;
					}else{
						resettingHighscore = true;
					}
				}else{
					resettingHighscore = false;
				}

			}
			// Pausing is edge-triggered on a second finger or SPACE through mouseDown1Prev, so one
			// press toggles exactly once.
			if((Gdx.input.isKeyPressed(Keys.SPACE) || Gdx.input.isTouched(1)) && mouseDown1Prev == false){
				System.gc(); // Collect garbage on pause toggle
				viewingAchievements = false;
				paused = !paused;
				lastPausedStep = step;
				resettingHighscore = false;
				sprFlashing.setColor(0, 0, 0, 0f); // Fully transparent

				if(paused == false && started != true){ // Not paused and not started
					started = true;

					playerLives = 1;
					// A value of 1 means a fresh player is created two frames later (1 → 0 → -1),
					// replacing any player left from the menu.
					playerRespawn = 1;
					// Start a game
					score = 0;
					// Reset the arrays
					bullets = new LinkedList<Bullet>();
					enemies = new LinkedList<Enemy>();
					fireballs = new LinkedList<Fireball>();
					upgrades = new LinkedList<Upgrade>();
					backColor = new Color(Color.BLACK);
					step = 0;
					hasBoss = false;
					boss=null;
					ishighscore = false; // Not a highscore
					for(int j = 0; j < uioffset.length; j++){
						uioffset[j] = 1000+1000*j; // Default offset for ui elements to 1000+(1000*n)
					}
				}
				if(paused == true && started == true){ // Paused during a game: reset screen shaking
					shaking = 0;
					// Undoes the last shake offset so the paused menu is drawn from the unshaken
					// camera position.
					camera.translate(-shakingX,-shakingY,0);
					shakingX=0;
					shakingY=0;
				}
			}
			mouseXPrev = mouseX;// Sets the old mouse X and Y to the current mouse X and Y
			mouseYPrev = mouseY;
			// The previous-frame flags are updated only after all menu checks above have read
			// them. Moving this earlier would make every tap look like a held finger.
			mouseDownPrev = false;// Reset the previous-frame touch flags
			mouseDown1Prev = false;
			if(Gdx.input.isTouched()){
				mouseDownPrev = true;// The finger is down this frame
			}else{
				editsensitivity2 = false;
			}
			if((Gdx.input.isTouched(1) || Gdx.input.isKeyPressed(Keys.SPACE))){
				mouseDown1Prev = true;
			}

			batch.end(); // Ends the SpriteBatch, it is run last.

		}else{

			// The splash starts light grey and fades to black. For example, frame 1 gives 0.59,
			// and frame 60 onward gives 0.
			float clco = Math.max((60-pausestep)/100f,0);
			Gdx.gl.glClearColor(clco,clco,clco, 1f); // Clears the background
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // Clears the screen
			batch.setProjectionMatrix(camera.combined); // Tells the SpriteBatch to use the defined camera
			batch.begin(); // Begins the SpriteBatch
			font.draw(this.batch, "ACME SOFTWORKS", 95, 320);
			batch.end();
		}
	}


	public void resize(int width, int height) {

	}

	/**
	 * When the app is paused, the game is paused and the music is muted. resume() does not unpause
	 * the game.
	 */
	public void pause() {
		paused = true;
		music.setVolume(0);
	}

	/**
	 * Music is restored only when it is not switched off, since the volume is only ever 0 or 1.
	 */
	public void resume() {
		if(musicVolume != 0){
			music.setVolume(1);
		}
	}

}
