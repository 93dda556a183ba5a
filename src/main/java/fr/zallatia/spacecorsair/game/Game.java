/*
 * Game is the central hub of the Android game. It registers itself in ObjectRegistry, owns the
 * GameThread and the TextureLibrary, and drives the game through its phases. Construction comes
 * first. setView must follow before loadTextures can run on a GL context, which pushes every
 * texture into static setters on the entity, HUD and loot classes. loadLastUsedLevel then builds
 * the player ship, the level and the camera. Once the surface is ready, onSurfaceReady starts the
 * music, tells the UI handler to drop the splash and resumes the thread. Map mode, pause and
 * player death change state shared with GameThread and with the camera in ObjectRegistry.
 */
package fr.zallatia.spacecorsair.game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.activity.message.MessageBuilder;
import fr.zallatia.spacecorsair.business.ennemis.Albatros;
import fr.zallatia.spacecorsair.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsair.business.ennemis.Croiseur;
import fr.zallatia.spacecorsair.business.ennemis.DefensorShip;
import fr.zallatia.spacecorsair.business.ennemis.FixedTourelle;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.mission.Mission;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.business.player.PlayerInfo;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.player.XpBuilder;
import fr.zallatia.spacecorsair.business.projectiles.EnergyBullet;
import fr.zallatia.spacecorsair.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsair.business.projectiles.Missile;
import fr.zallatia.spacecorsair.business.world.Asteroid;
import fr.zallatia.spacecorsair.business.world.BigAsteroid;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.civil.SquidCivilShip;
import fr.zallatia.spacecorsair.business.world.civil.TransportCivilShip;
import fr.zallatia.spacecorsair.business.world.civil.TurtleCivilSpaceShip;
import fr.zallatia.spacecorsair.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsair.business.world.station.MissionStation;
import fr.zallatia.spacecorsair.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsair.display.AnimatedDrawable;
import fr.zallatia.spacecorsair.display.Background;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Explosion1Animated;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.display.TextureLibrary;
import fr.zallatia.spacecorsair.display.hud.HudImages;
import fr.zallatia.spacecorsair.display.hud.Joystick;
import fr.zallatia.spacecorsair.display.hud.MenuButonLink;
import fr.zallatia.spacecorsair.display.hud.Radar;
import fr.zallatia.spacecorsair.engine.Camera;
import fr.zallatia.spacecorsair.engine.GameThread;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.Builder.LevelBuilder;
import fr.zallatia.spacecorsair.game.Level.Level;
import fr.zallatia.spacecorsair.view.MainView;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds both public state and game-wide flags that GameThread and other classes read through
 * ObjectRegistry.INSTANCE.game, so field changes here are visible across threads only as far as
 * each field allows.
 */
public class Game {
	/**
	 * UI-side handler that messages such as the splash-removal request are posted to; replaced
	 * through updateHandler when the UI side changes.
	 */
	public Handler handler;
	/**
	 * Created once in the constructor and never reassigned here, so the null check in setHandler
	 * is only a guard.
	 */
	public GameThread gameThread;
	/**
	 * Volatile so that a thread other than the one running onSurfaceReady sees the switch to true
	 * without extra locking; it is never set back to false in this class.
	 */
	public volatile boolean started = false;
	
	/**
	 * Set to true by setMapMode; requestUnSetMapMode does not clear it, so leaving map mode is
	 * finished elsewhere, by code that reads the flags set on gameThread.
	 */
	public boolean mapMode = false;
	/**
	 * Snapshot of the player ship's position taken on entering map mode; the camera is re-centred
	 * on it when map mode is left. It is reused in place through setSameAs rather than replaced.
	 */
	public Vector2 beforeMapModePlayerPos = new Vector2();
	/**
	 * Level in play; onSurfaceReady reads its music resource and onPlayerDeath asks it to
	 * reinitialise, so it must be set before either runs.
	 */
	public Level currentLevel;
	public PlayerInfo playerInfo;
	/**
	 * Inventory charged the death penalty in onPlayerDeath; it must be non-null by then.
	 */
	public Inventory playerCurrentShipInventory;
	
	/**
	 * Supplies the Android Context for every texture load, so setView must be called before
	 * loadTextures.
	 */
	MainView view;
	/**
	 * Loader used for every texture in this class; created in the constructor so it exists before
	 * any GL surface does.
	 */
	TextureLibrary textureLibrary;
	public Context context;
	
	/**
	 * Builds the game around the UI handler, without a view, level or textures; those come from
	 * setView, loadLastUsedLevel and loadTextures.
	 */
	public Game(Context context, Handler handler) {
		Log.d("JDE", "Creating game instance");
		// Registers this instance as the global game before anything else, so code reached through
		// ObjectRegistry, including the GameThread built just below, can find it.
		ObjectRegistry.INSTANCE.game = this;
		
		this.handler = handler;
		
		// The thread gets both this game and the handler; the handler it holds is changed later
		// only through setHandler or updateHandler.
		gameThread = new GameThread(this, handler);
		textureLibrary = new TextureLibrary();
		this.context = context;
	}
	
	/**
	 * Enters map mode by remembering where the ship is, raising mapMode and zeroing the thread's
	 * map scroll speed so the map starts still.
	 */
	public void setMapMode(){
		// Copies the coordinates into the existing vector instead of keeping a reference, so the
		// saved point does not follow the ship while the map is shown.
		beforeMapModePlayerPos.setSameAs(ObjectRegistry.INSTANCE.playerShip.position);
		
		mapMode = true;
		// Cleared here and set again in requestUnSetMapMode, so the thread can tell whether map
		// mode is being set up or left.
		gameThread.doneSetMapMode = false;
		gameThread.decalSpeedX = 0;
		gameThread.decalSpeedY = 0;
	}
	
	/**
	 * Asks the game thread to come back from the map and restores camera and input state at once.
	 * mapMode itself stays true here.
	 */
	public void requestUnSetMapMode(){
		// These two flags are the request; the thread, not this method, carries out the actual
		// return.
		gameThread.doneSetMapMode = true;
		gameThread.requestBackFromMap = true;
		
		// Puts the camera zoom offset back to the fixed map-mode zoom constant rather than to any
		// value saved on entry.
		ObjectRegistry.INSTANCE.camera.curZDecal = Camera.defaultMapModeZoom;
		// Setting the shoot event index to -1 and stopping the ship's fire drops any shot touch
		// still held while the map was open.
		gameThread.shootEventIndex = -1;
		ObjectRegistry.INSTANCE.playerShip.isShooting = false;
		// Re-centres the camera on the position saved by setMapMode; if setMapMode never ran, this
		// is the default-constructed vector.
		ObjectRegistry.INSTANCE.camera.centerPosition.setSameAs(beforeMapModePlayerPos);
	}
	
	/**
	 * Passes a new handler to the thread only; unlike updateHandler it leaves this.handler as it
	 * was, so onSurfaceReady would still post to the old one.
	 */
	public void setHandler(Handler handler){
		if (gameThread != null){
			gameThread.setHandler(handler);
		}
	}
	

	/**
	 * Loads every texture and hands each to the static setter of the class that draws it. It needs
	 * a live GL10 context and a view set by setView, since all loads use the view's Context.
	 * Because the targets are static, a second call replaces the textures for every instance of
	 * each class.
	 */
	public void loadTextures(GL10 gl) {
		// The local texture variable is reused later for the bullet and missile textures; each
		// value is passed to its setter before the variable is overwritten.
		Texture texture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.asteroid);
		Asteroid.setTexture(texture);

		Texture playerTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.player_ship_1);
		PlayerShip.setBasicTexture(playerTexture);
		Texture playerGaz1 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.reacteurplayer1);
		Texture playerGaz2 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.reacteurplayer2);
		Texture playerGaz3 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.reacteurplayer3);
		Texture playerGaz4 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.reacteurplayer4);
		Texture playerGaz5 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.reacteurplayer5);
		PlayerShip.setGazTextures(playerGaz1, playerGaz2, playerGaz3, playerGaz4, playerGaz5);
		
		
		Texture ennemisGaz1 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.react_ennemis1);
		Texture ennemisGaz2 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.react_ennemis2);
		Texture ennemisGaz2b = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.react_ennemis2a);
		Texture ennemisGaz3 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.react_ennemis3);
		
		// The three engine-flame textures are loaded once and shared by several ship classes, so a
		// change to one image changes all of them.
		BasicEnnemyShip.setGazTextures(ennemisGaz1, ennemisGaz2, ennemisGaz3);
		DefensorShip.setGazTextures(ennemisGaz1, ennemisGaz2, ennemisGaz3);
		// Albatros is the one ship class here given a different second flame frame, ennemisGaz2b;
		// the other ships get ennemisGaz2.
		Albatros.setGazTextures(ennemisGaz1, ennemisGaz2b, ennemisGaz3);
		TransportCivilShip.setGazTextures(ennemisGaz1, ennemisGaz2, ennemisGaz3);
		TurtleCivilSpaceShip.setGazTextures(ennemisGaz1, ennemisGaz2, ennemisGaz3);
		SquidCivilShip.setGazTextures(ennemisGaz1, ennemisGaz2, ennemisGaz3);
		
		
		Texture shieldTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.bouclier_blanc);
		PlayerShip.setShieldTexture(shieldTexture);
		
		// The three background layers are loaded through the overload with a trailing true, unlike
		// the other textures; the same flag would be needed for any new background layer.
		Texture backTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.back_star, true);
		Texture backFogTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.back_fog, true);
		Texture backGridTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.back_grid, true);
		
		// The background is built at a fixed size of 8192 by 8192 from the star, fog and grid
		// textures.
		Background back = new Background(new Vector2(8192.0f, 8192.0f), backTexture, backFogTexture, backGridTexture);
		
		// The renderer picks up the background through ObjectRegistry, so gameRenderer must
		// already be registered when this runs.
		ObjectRegistry.INSTANCE.gameRenderer.backgroundObject = back;
		
		Texture jstickTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.joystick);
		Joystick.initTexture(jstickTexture);
		
		Texture menuTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.menu);
		MenuButonLink.initTexture(menuTexture);
		
		
		
		
		Texture radarTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.radar);
		Radar.initTexture(radarTexture);
		
		
		
		texture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.whitebullet);
		EnergyBullet.setTexture(texture);
		
		
		Texture laserTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.laser_court);
		EnergyLaser.setTexture(laserTexture);
		
		texture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.missile2);
		Missile.setTexture(texture);
		
		Texture missile_tuyere1 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.tuyere1);
		Texture missile_tuyere2 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.tuyere2);
		Texture missile_tuyere3 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.tuyere3);
		Texture missile_tuyere4 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.tuyere4);
		
		Missile.setTuyereDrawable(missile_tuyere1, missile_tuyere2, missile_tuyere3, missile_tuyere4);
		
		Texture miniAttackWarning = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.alert);
		Missile.setMiniTexture(miniAttackWarning, Vector2.VECTOR_32);


		Texture bigAsteTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.asteroid2);
		BigAsteroid.setTexture(bigAsteTexture);
		
		Texture portalTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.spacegate);
		Texture portalTextureMini = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.spacegatemini);
		Portal.setTexture(portalTexture);
		Portal.setMiniTexture(portalTextureMini);
		
		
		
		Texture ennemisTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.ennemis_1);
		BasicEnnemyShip.setTexture(ennemisTexture);
		
		Texture tourelleTex = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.tourelle);
		// The turret is given the big asteroid texture as its second texture, so the
		// bigAsteTexture loaded above must stay loaded before this line.
		FixedTourelle.setTexture(tourelleTex, bigAsteTexture);
		
		Texture canonShip1 = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.canon_ship1);
		// canonShip1 is loaded once and passed as the cannon texture to Albatros, DefensorShip and
		// each civil ship class below.
		Albatros.setTexture(textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.mini_croiseur), canonShip1);
		
		Croiseur.setTexture(textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.croiseur));

		Texture tradeStationTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.station2);
		Texture tradeStationTextureMini = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.station2_mini);
		BasicTradeStation.setTexture(tradeStationTexture);
		BasicTradeStation.setMiniTexture(tradeStationTextureMini);
		
		Texture missionStationTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.station_militaire);
		Texture missionStationTextureMini = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.station_militaire_mini);
		MissionStation.setTexture(missionStationTexture);
		MissionStation.setMiniTexture(missionStationTextureMini);
		
		Texture mineStationTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.station_mine);
		Texture mineStationTextureMini = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.station_mine_mini);
		ThreeDockStation.setTexture(mineStationTexture);
		ThreeDockStation.setMiniTexture(mineStationTextureMini);
		
		Texture defensorTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.defensor);
		DefensorShip.setTexture(defensorTexture, canonShip1);


		Texture civilShipTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.transporteur);
		TransportCivilShip.setTexture(civilShipTexture, canonShip1);
		
		TurtleCivilSpaceShip.setTexture(textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.civil1), canonShip1);
		
		civilShipTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.civil3);
		SquidCivilShip.setTexture(civilShipTexture, canonShip1);
		
		Texture heartTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.heart);
		HudImages.setHeartTexture(heartTexture);
		
		Texture shieldHUDTexture = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.shield_hud2);
		HudImages.setShieldTexture(shieldHUDTexture);
		
		Texture missileButtonTex = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.hud_missile);
		HudImages.missileButon.setTexture(missileButtonTex);
		
		Texture laserButtonTex = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.hud_laser);
		HudImages.laserButon.setTexture(laserButtonTex);

		// The two mission textures are loaded inline as arguments and not kept anywhere else in
		// this class.
		Mission.setTargetTexture(textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.target), 
									textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.cross));
		
		// Explosion frames and loot icons are loaded last, through their own methods, with the
		// same GL context.
		loadAnimatedExplosionTexture(gl);
		initLootTexture(gl);
	}
	
	/**
	 * Loads the explosion animation's frames into an array, in order, and registers them with
	 * their timing on Explosion1Animated.
	 */
	public void loadAnimatedExplosionTexture(GL10 gl){
		// NBR_FRAME sets both the array length and the frame count given to initFluidArray, so it
		// must equal the number of load lines below.
		final int NBR_FRAME = 56;
		final int ANIMATION_SPEED = 15;
	
		Texture[] textures = new Texture[NBR_FRAME];
		
		int curTextureIndex = 0;
		
		// The index starts at 0 and goes up once after each load except the last, so the 56th
		// frame lands at index 55. Adding a frame without raising NBR_FRAME would throw
		// ArrayIndexOutOfBoundsException.
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode1f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode2f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode3f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode4f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode5f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode6f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode7f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode8f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode9f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode10f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode11f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode12f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode13f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode14f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode15f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode16f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode17f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode18f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode19f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode20f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode21f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode22f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode23f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode24f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode25f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode26f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode27f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode28f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode29f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode30f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode31f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode32f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode33f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode34f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode35f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode36f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode37f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode38f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode39f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode40f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode41f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode42f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode43f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode44f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode45f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode46f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode47f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode48f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode49f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode50f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode51f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode52f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode53f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode54f);
		curTextureIndex++;
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode55f);
		curTextureIndex++;
		// The last frame fills index NBR_FRAME - 1, which leaves no null slot in the array.
		textures[curTextureIndex] = textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.explode56f);
		
		// Builds the per-frame timing array from the frame count and the speed constant of 15;
		// both are passed straight to AnimatedDrawable.initFluidArray.
		long[] interval = AnimatedDrawable.initFluidArray(NBR_FRAME, ANIMATION_SPEED);
		Explosion1Animated.load(textures, interval, Vector2.VECTOR_64);
	}
	
	/**
	 * Gives every loot type a Drawable of one fixed size. Where types share an image, one Drawable
	 * object is built once and handed to every type in the group, so anything that changes that
	 * Drawable changes all of them.
	 */
	private void initLootTexture(GL10 gl){
		// Every loot icon shares this single 180 by 180 size vector.
		final Vector2 lootSize = new Vector2(180.0f, 180.0f);
		SpaceObjectType.stone.setDrawable(new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.lootstone)));
		SpaceObjectType.diamond.setDrawable(new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.lootdiamond)));
		SpaceObjectType.ruby.setDrawable(new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.lootrubis)));
		SpaceObjectType.malachite.setDrawable(new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.lootmalachite)));
		SpaceObjectType.energyCell.setDrawable(new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.loot_energy)));
		SpaceObjectType.instaRepair.setDrawable(new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.loot_repair)));
		SpaceObjectType.missionContrebandeBox.setDrawable(new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.loot_contenaire)));
		
		Drawable missiledrawable = new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.loot_missile));
		SpaceObjectType.missile.setDrawable(missiledrawable);
		
		// Reusing the missiledrawable variable is safe because SpaceObjectType.missile already
		// holds the first Drawable; all the missile and rocket module types below share the second
		// one.
		missiledrawable = new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.missilemod));
		SpaceObjectType.hydraRoquetteLevel0.setDrawable(missiledrawable);
		SpaceObjectType.hydraRoquetteLevel3.setDrawable(missiledrawable);
		SpaceObjectType.mosquitoMissileLevel0.setDrawable(missiledrawable);
		SpaceObjectType.mosquitoMissileLevel3.setDrawable(missiledrawable);
		SpaceObjectType.mosquitoMissileLevel6.setDrawable(missiledrawable);
		SpaceObjectType.torpedoMissileLevel3.setDrawable(missiledrawable);
		SpaceObjectType.torpedoMissileLevel6.setDrawable(missiledrawable);
		
		// The three gold loot tiers share one Drawable, as do the thirty shield types and the
		// sixty laser types further down.
		Drawable goldDrawable = new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.loot_gold));
		SpaceObjectType.goldLootBasic.setDrawable(goldDrawable);
		SpaceObjectType.goldLootExtra.setDrawable(goldDrawable);
		SpaceObjectType.goldLootFine.setDrawable(goldDrawable);
		
		Drawable genericShieldDrawable = new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.loot_shield_basic));
		SpaceObjectType.mediocreShieldLevel0.setDrawable(genericShieldDrawable);
		SpaceObjectType.mediocreShieldLevel1.setDrawable(genericShieldDrawable);
		SpaceObjectType.mediocreShieldLevel2.setDrawable(genericShieldDrawable);
		SpaceObjectType.mediocreShieldLevel3.setDrawable(genericShieldDrawable);
		SpaceObjectType.mediocreShieldLevel4.setDrawable(genericShieldDrawable);
		SpaceObjectType.mediocreShieldLevel5.setDrawable(genericShieldDrawable);
		SpaceObjectType.mediocreShieldLevel6.setDrawable(genericShieldDrawable);
		SpaceObjectType.mediocreShieldLevel7.setDrawable(genericShieldDrawable);
		SpaceObjectType.mediocreShieldLevel8.setDrawable(genericShieldDrawable);
		SpaceObjectType.mediocreShieldLevel9.setDrawable(genericShieldDrawable);
		
		
		SpaceObjectType.basicShieldLevel0.setDrawable(genericShieldDrawable);
		SpaceObjectType.basicShieldLevel1.setDrawable(genericShieldDrawable);
		SpaceObjectType.basicShieldLevel2.setDrawable(genericShieldDrawable);
		SpaceObjectType.basicShieldLevel3.setDrawable(genericShieldDrawable);
		SpaceObjectType.basicShieldLevel4.setDrawable(genericShieldDrawable);
		SpaceObjectType.basicShieldLevel5.setDrawable(genericShieldDrawable);
		SpaceObjectType.basicShieldLevel6.setDrawable(genericShieldDrawable);
		SpaceObjectType.basicShieldLevel7.setDrawable(genericShieldDrawable);
		SpaceObjectType.basicShieldLevel8.setDrawable(genericShieldDrawable);
		SpaceObjectType.basicShieldLevel9.setDrawable(genericShieldDrawable);
		
		
		SpaceObjectType.decentShieldLevel0.setDrawable(genericShieldDrawable);
		SpaceObjectType.decentShieldLevel1.setDrawable(genericShieldDrawable);
		SpaceObjectType.decentShieldLevel2.setDrawable(genericShieldDrawable);
		SpaceObjectType.decentShieldLevel3.setDrawable(genericShieldDrawable);
		SpaceObjectType.decentShieldLevel4.setDrawable(genericShieldDrawable);
		SpaceObjectType.decentShieldLevel5.setDrawable(genericShieldDrawable);
		SpaceObjectType.decentShieldLevel6.setDrawable(genericShieldDrawable);
		SpaceObjectType.decentShieldLevel7.setDrawable(genericShieldDrawable);
		SpaceObjectType.decentShieldLevel8.setDrawable(genericShieldDrawable);
		SpaceObjectType.decentShieldLevel9.setDrawable(genericShieldDrawable);
		
		

		Drawable standardLaserDrawable = new Drawable(lootSize, textureLibrary.loadTexture(this.view.getContext(), gl, R.drawable.loot_laser));
		SpaceObjectType.standardLaserLevel0.setDrawable(standardLaserDrawable); 
		SpaceObjectType.standardLaserLevel1.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardLaserLevel2.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardLaserLevel3.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardLaserLevel4.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardLaserLevel5.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardLaserLevel6.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardLaserLevel7.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardLaserLevel8.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardLaserLevel9.setDrawable(standardLaserDrawable);

		SpaceObjectType.standardFastLaserLevel0.setDrawable(standardLaserDrawable); 
		SpaceObjectType.standardFastLaserLevel1.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardFastLaserLevel2.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardFastLaserLevel3.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardFastLaserLevel4.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardFastLaserLevel5.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardFastLaserLevel6.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardFastLaserLevel7.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardFastLaserLevel8.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardFastLaserLevel9.setDrawable(standardLaserDrawable);
		
		SpaceObjectType.standardSlowLaserLevel0.setDrawable(standardLaserDrawable); 
		SpaceObjectType.standardSlowLaserLevel1.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardSlowLaserLevel2.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardSlowLaserLevel3.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardSlowLaserLevel4.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardSlowLaserLevel5.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardSlowLaserLevel6.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardSlowLaserLevel7.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardSlowLaserLevel8.setDrawable(standardLaserDrawable);
		SpaceObjectType.standardSlowLaserLevel9.setDrawable(standardLaserDrawable);
		
		
		
		
		
		
		SpaceObjectType.mediocreLaserLevel0.setDrawable(standardLaserDrawable); 
		SpaceObjectType.mediocreLaserLevel1.setDrawable(standardLaserDrawable);
		SpaceObjectType.mediocreLaserLevel2.setDrawable(standardLaserDrawable);
		SpaceObjectType.mediocreLaserLevel3.setDrawable(standardLaserDrawable);
		SpaceObjectType.mediocreLaserLevel4.setDrawable(standardLaserDrawable);
		SpaceObjectType.mediocreLaserLevel5.setDrawable(standardLaserDrawable);
		SpaceObjectType.mediocreLaserLevel6.setDrawable(standardLaserDrawable);
		SpaceObjectType.mediocreLaserLevel7.setDrawable(standardLaserDrawable);
		SpaceObjectType.mediocreLaserLevel8.setDrawable(standardLaserDrawable);
		SpaceObjectType.mediocreLaserLevel9.setDrawable(standardLaserDrawable);
		
		SpaceObjectType.decentLaserLevel0.setDrawable(standardLaserDrawable); 
		SpaceObjectType.decentLaserLevel1.setDrawable(standardLaserDrawable);
		SpaceObjectType.decentLaserLevel2.setDrawable(standardLaserDrawable);
		SpaceObjectType.decentLaserLevel3.setDrawable(standardLaserDrawable);
		SpaceObjectType.decentLaserLevel4.setDrawable(standardLaserDrawable);
		SpaceObjectType.decentLaserLevel5.setDrawable(standardLaserDrawable);
		SpaceObjectType.decentLaserLevel6.setDrawable(standardLaserDrawable);
		SpaceObjectType.decentLaserLevel7.setDrawable(standardLaserDrawable);
		SpaceObjectType.decentLaserLevel8.setDrawable(standardLaserDrawable);
		SpaceObjectType.decentLaserLevel9.setDrawable(standardLaserDrawable);
		

		SpaceObjectType.exceptionalLaserLevel0.setDrawable(standardLaserDrawable); 
		SpaceObjectType.exceptionalLaserLevel1.setDrawable(standardLaserDrawable);
		SpaceObjectType.exceptionalLaserLevel2.setDrawable(standardLaserDrawable);
		SpaceObjectType.exceptionalLaserLevel3.setDrawable(standardLaserDrawable);
		SpaceObjectType.exceptionalLaserLevel4.setDrawable(standardLaserDrawable);
		SpaceObjectType.exceptionalLaserLevel5.setDrawable(standardLaserDrawable);
		SpaceObjectType.exceptionalLaserLevel6.setDrawable(standardLaserDrawable);
		SpaceObjectType.exceptionalLaserLevel7.setDrawable(standardLaserDrawable);
		SpaceObjectType.exceptionalLaserLevel8.setDrawable(standardLaserDrawable);
		SpaceObjectType.exceptionalLaserLevel9.setDrawable(standardLaserDrawable);
	}


	/**
	 * Must be called before loadTextures, which reads the Context of this view for every texture
	 * load.
	 */
	public void setView(MainView mainView) {
		this.view = mainView;
	}
	
	
	
	/**
	 * Starts the game thread. Nothing here prevents a second call, so callers must start it only
	 * once.
	 */
	public void startGame(){
		gameThread.start();
	}
	
	/**
	 * Saves the ship's current life into playerInfo before pausing the thread, so the value kept
	 * is the one at pause time.
	 */
	public void pause(){
		// The check skips the save when no player ship exists yet. The life is cast to int, which
		// drops any fractional part, and playerInfo must already be set.
		if (PlayerShip.instance() != null)
			ObjectRegistry.INSTANCE.game.playerInfo.updateCurLife((int)PlayerShip.instance().life);
		gameThread.pauseGame();
	}
	
	public void resume(){
	}
	
	/**
	 * Creates the player ship, loads the last level with a fallback, and sets up a camera that
	 * follows the ship.
	 */
	public void loadLastUsedLevel(){
		// The new ship is not stored here; the rest of this method and later code reach it through
		// ObjectRegistry.INSTANCE.playerShip and PlayerShip.instance().
		new PlayerShip();
		
		try{
			// Any exception from loading the last level leads to the named fallback level; a
			// failure in that fallback call is not caught and leaves this method.
			LevelBuilder.jumpToLastLevel();
		}catch(Exception e){
			//if something went wrong with the last loaded level etc, go to "genesis"
			LevelBuilder.jumpToLevel("genesis", ">planck Pride<");
		}
		
		// The camera is built after the level, and its target is read from the registry, so the
		// ship created above must be registered by then.
		Camera camera = new Camera();
		camera.target = ObjectRegistry.INSTANCE.playerShip;
		ObjectRegistry.INSTANCE.camera = camera;
		
	}
	
	/**
	 * Charges a credit penalty, restores the ship and asks the level to reinitialise, which keeps
	 * the same ship object in play.
	 */
	public void onPlayerDeath(){
		PlayerShip player = PlayerShip.instance();
		// XpBuilder computes the penalty amount, and removeCredit takes it from the current ship's
		// inventory.
		int moneyPenality = XpBuilder.getDeathMoneyPenality();
		playerCurrentShipInventory.removeCredit(moneyPenality);
		
		player.setFullLifeAndShieldUp();
		// This only requests the reinitialisation from the level; the actual work happens
		// elsewhere.
		currentLevel.requestLevelReinit();
		// Clears the removed flag so the restored ship is kept in play, and resets the
		// missile-on-me counter so no earlier lock carries over.
		player.removed = false;
		player.nbrMissileOnMe = 0;
	}
	
	
	/**
	 * Runs once the drawing surface is ready: it marks the game started, handles music, asks the
	 * UI to remove the splash screen and resumes the thread.
	 */
	public void onSurfaceReady() {
		// The flag is set before anything else, so other threads see the game as started even
		// while the steps below are still running.
		started = true;
		// With no music selected yet, the current level's track is started; otherwise the track
		// already chosen resumes, so pausing and coming back keeps the same music.
		if (!ObjectRegistry.INSTANCE.musicManager.isMusicSelected())
			ObjectRegistry.INSTANCE.musicManager.playMusicResource(currentLevel.musicResourceId);
		else
			ObjectRegistry.INSTANCE.musicManager.resumeMusic();
		// The message takes its target from obtainMessage, so it goes to whatever this.handler
		// holds at this moment.
		Message splashRemoveMessage = handler.obtainMessage();
        Bundle bundle = new Bundle();
        
        // The action is sent as the enum constant's name under the key ACTION; the receiver has to
        // match that key and string.
        bundle.putString("ACTION", MessageBuilder.MessageType.MESSAGE_REMOVE_SPLASH.name());
        splashRemoveMessage.setData(bundle);
        handler.sendMessage(splashRemoveMessage);
        
        // Input queued during loading or pause is discarded before the thread resumes, so stale
        // touches do not act on the first frames.
        this.gameThread.clearInputQueue();
		this.gameThread.resumeGame();
	}

	/**
	 * Replaces the handler both here and in the thread, keeping the two in step, unlike
	 * setHandler, which updates the thread only.
	 */
	public void updateHandler(Handler handler) {
		this.handler = handler;
		gameThread.setHandler(handler);
	}

	
}
