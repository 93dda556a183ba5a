/*
 * Draws each game frame and the HUD with OpenGL ES. Another thread hands over a render queue
 * through setDrawQueue. The GL thread waits for that handover in onDrawFrame, then draws the
 * background, the queued elements, the current level's animated elements and the HUD.
 * onSurfaceChanged sets the projection, screen size, HUD layout and fonts, and stores them in
 * static fields that the HUD drawing and text placement read. HUD values and text offsets are
 * cached in fields that hold sentinel values (-1 or -10) until computed, so the bars and offsets
 * are only recomputed when the value they track changes or the surface changes.
 */
package fr.zallatia.spacecorsair.engine;

import android.opengl.GLU;
import android.os.SystemClock;
import android.util.Log;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.display.AnimatedDrawable;
import fr.zallatia.spacecorsair.display.Background;
import fr.zallatia.spacecorsair.display.RenderElement;
import fr.zallatia.spacecorsair.display.TextureLibrary;
import fr.zallatia.spacecorsair.display.hud.HudImages;
import fr.zallatia.spacecorsair.display.hud.InfoBar;
import fr.zallatia.spacecorsair.display.hud.Joystick;
import fr.zallatia.spacecorsair.display.hud.MenuButonLink;
import fr.zallatia.spacecorsair.display.hud.Radar;
import fr.zallatia.spacecorsair.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsair.textengine.GLText;
import fr.zallatia.spacecorsair.textengine.TextSize;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {
	/**
	 * Screen size in pixels. setScreenSize overwrites these on every surface change, and the HUD
	 * layout code reads them.
	 */
	public static int screenWidthX=1,screenWidthY=1;
	public static int screenMidWidthX=1,screenMidWidthY=1;
	/**
	 * Angles in degrees from the screen center to each corner, normalized by
	 * Element.normalizeSpin.
	 */
	public static float screenAngleTopRight=1,screenAngleTopLeft=1,screenAngleBottomLeft=1,screenAngleBottomRight=1;
	public static Vector2 screenCenter=new Vector2();
	
	//HUD
	private RenderElement[] renderQueue;
	private int renderQueueSize;
	/**
	 * Integer life percent last pushed to lifeBar. drawHud only calls setValue when the cast ship
	 * life differs from this value.
	 */
	public int lastPlayerLifeInPourc=-10;
	int lastXpValue=-1;
	/**
	 * When one of these offsets is -1, drawHud computes it on first use. onSurfaceChanged sets
	 * them back to -1 because they depend on screen size and fonts.
	 */
	int decalLevel=-1;
	int decalLevelName=-1;
	int decalMapMode=-1;
	public static InfoBar lifeBar;
	public static InfoBar xpBar;
	
	/**
	 * Monitor for the drawQueueChanged handshake between the threads calling setDrawQueue or
	 * onPause and the GL thread waiting in waitUntilIHaveSomethingtoDraw.
	 */
	private Object drawLock=new Object();
	private boolean drawQueueChanged=false;
	
	//custom background
	public Background backgroundObject= null;
	
	//missile counter
	public static int nbrMissileDecalY = -1;
	public static int nbrMissileDecalX = -1;
	
	/**
	 * Caches the counter string and the half-widths used to center the missile text, so the fonts
	 * are measured only when the count changes. For example, nbr=3 gives "3 Ready !". Needs
	 * glTextNormal and glTextLittle loaded by initGLTexts first.
	 */
	public static void updateMissileCount(int nbr){
		nbrMissile=""+nbr;
		lastNbrMissile=nbr;
		nbrMissileDecalX=(int)GameRenderer.glTextNormal.getLength(nbrMissile)/2;
		nbrMissileDecalY = (int)GameRenderer.glTextNormal.getCharHeight()/2;
		MISSILE_READY_MESSAGE_SPACE=lastNbrMissile+MISSILE_READY_MESSAGE;
		missileReadyDecalX=(int)GameRenderer.glTextLittle.getLength(MISSILE_READY_MESSAGE_SPACE)/2;
	}
	
	public static void initLaserAndMissileButonPos() {
		// Button side is 10% of the screen width, multiplied before dividing to keep integer
		// precision: width 1080 gives 1080*120/1200 = 108.
		int dim = screenWidthX * 120 / 1200;
		int decalBorder = 30;
		HudImages.missileButon.imageDim.set(dim,dim);
		HudImages.laserButon.imageDim.set(dim,dim);
		HudImages.missileButon.demiDim=dim/2; 	//When the image is scalée
		HudImages.laserButon.demiDim=dim/2;
		// Keep the missile button below the radar
		int posYMissile = screenMidWidthY;
		// The cap is the radar center minus the radar half-size, a 20 px gap and half the button.
		// When mid-height is above that cap, the button center moves down to it.
		int minHeightBecauseOfRadar = Radar.POSY - Radar.DEMI_DIM - 20 - dim/2;
		if (posYMissile > minHeightBecauseOfRadar) {
			posYMissile = minHeightBecauseOfRadar;
		}
		HudImages.missileButon.initImagePos(Radar.POSX, posYMissile);
		// The laser button shares the radar's x and sits half a button plus 30 px from the bottom
		// edge.
		HudImages.laserButon.initImagePos(Radar.POSX, dim/2 + decalBorder);
	}
	
	/**
	 * Order matters here: Radar and MenuButonLink must be positioned first, because the button
	 * placement reads Radar.POSX/POSY and missionTextYPos reads MenuButonLink.drawPosition. The
	 * bars are recreated, which is why onSurfaceChanged resets the last* caches afterwards.
	 */
	private static void reloadHud(){
		Joystick.initPosition();
		Radar.initPosition();
		MenuButonLink.initPosition();
		initLaserAndMissileButonPos();
		missionTextYPos=(int)(MenuButonLink.drawPosition.y - MenuButonLink.DEMI_DIM - 15);

		//TOP
		lifeBar=InfoBar.newRed(new Vector2(screenMidWidthX, 20), screenWidthX/3, 10);
		shieldBar=InfoBar.newBlue(new Vector2(screenMidWidthX, 40), screenWidthX/3, 10);
		xpBar=InfoBar.newTransparentWhite(new Vector2(screenMidWidthX, screenWidthY-20),(int)(screenWidthX/2.5f), 5);
		// The icon x is mid-screen minus a sixth of the width, which is half a bar width, minus
		// 20. Width 1200 gives 600-200-20 = 380.
		HudImages.heartPos.set(screenMidWidthX-(screenWidthX/6)-20,screenWidthY-20);
		HudImages.shieldPos.set(screenMidWidthX-(screenWidthX/6)-20,screenWidthY-40);
	}
	
	
	/**
	 * Blocks the GL thread on drawLock until setDrawQueue or onPause sets the flag, then clears
	 * the flag so each handover releases one frame. The while loop re-checks after spurious
	 * wakeups, and an interrupt just waits again.
	 */
	private void waitUntilIHaveSomethingtoDraw(){
		synchronized(drawLock){
			if (!drawQueueChanged){
				while (!drawQueueChanged){
					try{
						drawLock.wait();
					}catch (InterruptedException ie){
						//Continue
					}
				}
			}
			drawQueueChanged=false;
		}
	}
	
	public void drawBackground(GL10 gl){
		if (backgroundObject!=null) backgroundObject.draw(gl);
	}
	@Override
	public void onDrawFrame(GL10 gl) {
		// While the game thread is paused, the frame neither waits for a queue nor draws.
		if (!ObjectRegistry.INSTANCE.game.gameThread.paused){
			waitUntilIHaveSomethingtoDraw();
			// Shares the monitor with the synchronized setDrawQueue, so the queue reference and
			// its size cannot change partway through a frame.
			synchronized(this){
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);	
				gl.glClearColor(0, 0, 0, 0);
				this.drawBackground(gl);
				// Each element is reset right after it is drawn, so the queue's elements are
				// cleared for the producer's next fill.
				for (int objIndex=0;objIndex<renderQueueSize;objIndex++){
					renderQueue[objIndex].draw(gl);
					renderQueue[objIndex].reset();
				}
				this.drawAnimatedElements(gl);
				this.drawHud(gl);
			}
		}
	}
	
	
	@Override
	public void loadTextures(GL10 gl, TextureLibrary textureLibrary) {
	}
	
	@Override
	public void flushTextures(GL10 gl, TextureLibrary textureLibrary) {
	}
	 
	 public void drawAnimatedElements(GL10 gl){
		 // One timestamp per frame, so every animation picks its sprite against the same clock.
		 long currentMillis=SystemClock.uptimeMillis();
		 int animatedElements=ObjectRegistry.INSTANCE.game.currentLevel.animatedElements.size();

		 for (int animIndex=0;animIndex<animatedElements;animIndex++){
			 AnimatedDrawable anim =ObjectRegistry.INSTANCE.game.currentLevel.animatedElements.get(animIndex);
			 anim.updateCurrentSprite(currentMillis);
			 anim.getDrawable().draw(gl,anim.position, anim.spin, anim.cameraRelative , 1);
		 }
	 }
	 
	 /**
	  * Makes the next drawHud re-center the level name and push the life value to lifeBar again.
	  */
	 public void resetHudPrecalculedPOs(){
			decalLevelName=-1;
			lastPlayerLifeInPourc=-1;
	 }
	 
	
	public static String nbrMissile="0";
	public static int lastNbrMissile = -1;
	public static final String MISSILE_READY_MESSAGE = " Ready !";
	public static final String LIFE_TEXT = "Life";
	public static float LIFE_TEXT_SIZE=0;
	/**
	 * updateMissileCount replaces this initial text.
	 */
	public static String MISSILE_READY_MESSAGE_SPACE="15 Ready !";
	public static int missileReadyDecalX=-1;
	
	/**
	 * Radar and level name are always drawn. Map mode shows only the map caption besides those.
	 * Otherwise the joystick and missile/laser buttons are drawn unless hideHud is set, followed
	 * by the menu, bars, level text, welcome message and mission text.
	 */
	public void drawHud(GL10 gl){
		
		 if (decalLevelName==-1){
			 // Centers the level name on the radar's x by subtracting half of (text length - 1).
			 decalLevelName=(int) (Radar.drawPosition.x-((glTextLittle.getLength(ObjectRegistry.INSTANCE.game.currentLevel.name)-1)/2));
		 }

		//Always
		Radar.draw(gl);
		drawText(gl, ObjectRegistry.INSTANCE.game.currentLevel.name, 
				 decalLevelName,
				 Radar.POSY - Radar.DEMI_DIM - 10,
				 0.8f, 0.48f, 1.0f, 0.33f, true,TextSize.LITTLE);
		
		
		if  (ObjectRegistry.INSTANCE.game.mapMode ){
			 if (decalMapMode==-1){
				 decalMapMode=(int) (screenMidWidthX-((glTextLarge.getLength(MAP_MODE_TEXT)-1)/2));
			 }
			 drawText(gl,MAP_MODE_TEXT, decalMapMode, screenWidthY-50, 1f, 1f, 1f, 1f, true,TextSize.LARGE);
		}else{
			
			if (!ObjectRegistry.INSTANCE.config.hideHud){
				Joystick.draw(gl);
				// Missile and lazer button
				
				if (lastNbrMissile!=ObjectRegistry.INSTANCE.playerShip.missileCount){
					updateMissileCount(ObjectRegistry.INSTANCE.playerShip.missileCount);
				}
				
				// Button tint: red with no missiles, pure green when ready, and a red-to-green
				// blend during cooldown. With 500 ms of 2000 ms remaining, ratio = 0.25, so r =
				// 0.25 and g = 0.75.
				if (ObjectRegistry.INSTANCE.playerShip.missileCount <= 0){
					HudImages.missileButon.r=1;
					HudImages.missileButon.g=0;
					HudImages.missileButon.b=0;
				}else{
					if (ObjectRegistry.INSTANCE.playerShip.nextShootMissileAllowed>0){
						long maxTime=ObjectRegistry.INSTANCE.playerShip.milleSecBetweenMissileShots;
						long curRemain=ObjectRegistry.INSTANCE.playerShip.nextShootMissileAllowed;
						float ratio=(float)curRemain/maxTime;
						HudImages.missileButon.r=ratio;
						HudImages.missileButon.g=1-ratio;
						HudImages.missileButon.b=0;
						HudImages.missileButon.a=1;
					}else{
						HudImages.missileButon.r=0;
						HudImages.missileButon.g=1;
						HudImages.missileButon.b=0;
						HudImages.missileButon.a=1;
					}
				}
				
				HudImages.missileButon.draw(gl);
				HudImages.laserButon.draw(gl);
				
				//Draw the missile counter
				float r=0.48f;
				float g=1.0f;
				float b=0.33f;
				if(lastNbrMissile == 0){
					r=1f;
					g=0.2f;
					b=0.2f;
				}
				// "N Ready !" shows only when the cooldown has ended and at least one missile
				// remains. It is centered on the button's x with missileReadyDecalX.
				if( (ObjectRegistry.INSTANCE.playerShip.nextShootMissileAllowed <= 0) && (lastNbrMissile > 0)){
					drawText(gl, MISSILE_READY_MESSAGE_SPACE,
							 (int) (HudImages.missileButon.imagePos.x - missileReadyDecalX),
							 screenWidthY - (int)(HudImages.missileButon.imagePos.y + HudImages.missileButon.demiDim + nbrMissileDecalY), 
							 1f, r, g, b, true,TextSize.LITTLE);
				}
			}
			
			
			
			//Menu Button
			 MenuButonLink.draw(gl);
			 //Life
			 if (lastPlayerLifeInPourc!=(int)ObjectRegistry.INSTANCE.playerShip.lifeInPourc){
				 // The comparison uses the cast integer, so a change from 73.2 to 73.9 does not
				 // update the bar.
				 lifeBar.setValue(ObjectRegistry.INSTANCE.playerShip.lifeInPourc);
				 
				 lastPlayerLifeInPourc=(int)ObjectRegistry.INSTANCE.playerShip.lifeInPourc;
			 }
			 lifeBar.draw(gl);
			 HudImages.drawHeart(gl);


				 // Shield
				 if (lastShieldValueInPourc!=(int)ObjectRegistry.INSTANCE.playerShip.shield.valueInPourc){
					 shieldBar.setValue(ObjectRegistry.INSTANCE.playerShip.shield.valueInPourc);
					 
					 lastShieldValueInPourc=(int)ObjectRegistry.INSTANCE.playerShip.shield.valueInPourc;
				 }
				 shieldBar.draw(gl);
				 HudImages.drawShield(gl);

			
			 //Xp
			 if (lastXpValue!=(int)ObjectRegistry.INSTANCE.game.playerInfo.levelPourc){
				 xpBar.setValue(ObjectRegistry.INSTANCE.game.playerInfo.levelPourc);
				 lastXpValue=(int)ObjectRegistry.INSTANCE.game.playerInfo.levelPourc;
			 }
			 xpBar.draw(gl);
			 
			 //Level Text
			 if (decalLevel==-1){
				 // Measured on the fixed string "Level 999" rather than the current level text, so
				 // the label's x stays put as the text changes. It ends 1 px before
				 // xpBar.xPosition.
				 decalLevel=(int) ((xpBar.xPosition-glTextLittle.getLength("Level 999"))-1);
			 }
			 drawText(gl,ObjectRegistry.INSTANCE.game.playerInfo.playerLevelText,decalLevel, 10, 0.35f, 1, 1, 1, true,TextSize.LITTLE);
			
			 // Draw Welcome Message
			 if (WelcomeMessage.isActive){
				 drawWelcomeMessage(gl); //Must be done after most thing's so it superpose
			 }
			 
			 // Draw Mission Instruction
			 if (ObjectRegistry.INSTANCE.currentMission!=null){
			 	// missionTextYPos comes from reloadHud and sits 15 px past the menu button's edge.
			 	drawText(gl, ObjectRegistry.INSTANCE.currentMission.missionEngine.getCurrentInstruction(), 5, missionTextYPos, 1f, 1f, 0.8392157f, 0.34901962f, true, TextSize.LITTLE);
			 }
		}
	}
	
	public static int missionTextYPos;
	
	int lastShieldValueInPourc = -10;
	public static InfoBar shieldBar;

	/**
	 * Fades in over the first 1000 ms of displayCounter and out over the last 3000 ms of
	 * totalTime. Counter 500 gives alpha 0.5. Counter 3500 gives delta 1500, so alpha is 0.5.
	 * Because the fade-in check runs last, it wins whenever both windows apply.
	 */
	private void drawWelcomeMessage(GL10 gl){
		if (!WelcomeMessage.sizeSet){
			WelcomeMessage.calcMsgDemiSize(glTextLarge);
		}
		final int totalTime=5000; //Doit être > 4000
		float alpha=1;
		float delta = ((float)totalTime-WelcomeMessage.displayCounter);
		if (((float)totalTime-WelcomeMessage.displayCounter)<3000){
			alpha=delta/3000f;
		}
		if (WelcomeMessage.displayCounter <1000){
			alpha=WelcomeMessage.displayCounter/1000f;
		}
		// The upper line sits a quarter of half-height above center and the lower line a third of
		// half-height below, each centered using the precomputed half widths.
		drawText(gl, WelcomeMessage.messageHaut, screenMidWidthX-WelcomeMessage.msgDemiSizeHaut, screenMidWidthY+(screenMidWidthY/4), alpha, 1, 1, 1, true,TextSize.LARGE);
		drawText(gl, WelcomeMessage.messageBas, screenMidWidthX-WelcomeMessage.msgDemiSizeBas, screenMidWidthY-(screenMidWidthY/3), alpha, 1, 1, 1, true,TextSize.LARGE);
	}

	public static final String MAP_MODE_TEXT = "Map Mode";
	public static GLText glTextLittle;
	public static GLText glTextLarge;
	public static GLText glTextNormal;
	public static GLText glTextMedium;
	/**
	 * Picks the font for textSize. Camera-relative coordinates are screen pixels shifted to a
	 * center origin: x=5 on a 1080-wide screen becomes -535. Other coordinates are taken relative
	 * to the camera center, with z pushed back by the camera's curZDecal. Texturing is enabled
	 * only for this draw. Fonts must already be loaded by initGLTexts.
	 */
	public static void drawText(GL10 gl,String text,int x,int y,float a,float r,float g,float b, boolean isCameraRelative,TextSize textSize){
		GLText thisGlText=null;
		switch (textSize) {
			case LITTLE:
				thisGlText=glTextLittle;
				break;
			case MEDIUM:
				thisGlText=glTextMedium;
				break;
			case LARGE:
				thisGlText=glTextLarge;
				break;
			case NORMAL:
				thisGlText=glTextNormal;
				break;
		}
		float z=-ObjectRegistry.INSTANCE.config.Zindex;
		int dx=x;
		int dy=y;
		if (isCameraRelative==false){
			z-=ObjectRegistry.INSTANCE.camera.curZDecal;
			dx=(int) (x-ObjectRegistry.INSTANCE.camera.centerPosition.x);
			dy=(int) (y-ObjectRegistry.INSTANCE.camera.centerPosition.y);
		}else{
			dx=x-screenMidWidthX;
			dy=y-screenMidWidthY;
		}
		
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_TEXTURE_2D);			// Enable Texture Mapping
		thisGlText.begin(r, g, b, a);
		thisGlText.draw(text, dx, dy,z);
		thisGlText.end();
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
	
	public static float aspect,camZ;
	public static float fov_degrees=45;
	public static float fov_radians=(fov_degrees/180)*3.1415926535f;
	
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Log.d("JDE", "surface changed x:"+width+" y:"+height);
		aspect=(float)width / (float)height;
		// Distance at which the vertical field of view spans exactly `height` pixels, so one unit
		// at z=0 is one pixel. Height 1080 gives 540/tan(22.5°) ≈ 1303.7. height/2 is integer
		// division.
		camZ=( (float)(height/2) )/((float) Math.tan((fov_radians/2)));
		// Camera.MINIDECAL is 300 above 1100 px wide and grows linearly as the width shrinks:
		// width 550 gives toAdd = 300*550/1100 = 150, so 450.
		if (width>1100){
			Camera.MINIDECAL=300;
		}else{
			int toAdd=(300*(1100-width))/1100;
			Camera.MINIDECAL=300+toAdd;
		}
		Log.d("JDE", "cam decal : "+Camera.MINIDECAL);
		if (width==0){
			width=1;
		}
		gl.glViewport(0, 0, width, height);  
		gl.glMatrixMode(GL10.GL_PROJECTION);						// Select The Projection Matrix
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, fov_degrees, aspect, camZ/10,10*camZ);
		GLU.gluLookAt(gl, 0,0,camZ,  0,0,0,  0,1,0);
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();
		
			if (!ObjectRegistry.INSTANCE.game.started){
				ObjectRegistry.INSTANCE.game.startGame(); //Must be done first time UI is ready
			}
		
		// Layout comes first, then the fonts are reloaded, then the caches are reset so drawHud
		// recomputes offsets and pushes bar values into the newly created bars.
		setScreenSize(width,height);
		initGLTexts(gl);
		lastXpValue=-1; //Will make the text redesigned
		decalLevel=decalLevelName=decalMapMode=-1; //Will place the texts again
		ObjectRegistry.INSTANCE.game.loadTextures(gl);
		ObjectRegistry.INSTANCE.game.onSurfaceReady(); //Must be done after most thing's
		lastPlayerLifeInPourc=-10;
		lastShieldValueInPourc = -10;
		Log.d("JDE", "OPENGL TEXTURE LOADED");
	}
	
	
	
	/**
	 * Halves use integer division, so 1081 gives 540. The corner angles are taken from the center
	 * via getAngularWithInRad and converted to degrees. reloadHud runs last because it reads these
	 * fields.
	 */
	private static void setScreenSize(int x, int y) {
		screenWidthX=x;
		screenWidthY=y;
		screenMidWidthX=x/2;
		screenMidWidthY=y/2;
		
		screenCenter.set(screenMidWidthX, screenMidWidthY);
		Vector2 center=new Vector2(x/2,y/2);
		Vector2 topRight=new Vector2(x, y);
		Vector2 topLeft=new Vector2(0, y);
		Vector2 bottomRight=new Vector2(x, 0);
		Vector2 bottomLeft=new Vector2(0, 0);
		screenAngleTopRight=Element.normalizeSpin( (float) Math.toDegrees(center.getAngularWithInRad(topRight)));
		screenAngleTopLeft=Element.normalizeSpin((float) Math.toDegrees(center.getAngularWithInRad(topLeft)));
		screenAngleBottomLeft=Element.normalizeSpin((float) Math.toDegrees(center.getAngularWithInRad(bottomLeft)));
		screenAngleBottomRight=Element.normalizeSpin((float) Math.toDegrees(center.getAngularWithInRad(bottomRight)));
		
		reloadHud();
	}

	private void initGLTexts(GL10 gl){
		glTextLittle=new GLText(gl,ObjectRegistry.INSTANCE.game.context.getAssets());
		glTextLittle.load( "Roboto-Regular.ttf", 14, 2, 2 );
		drawText(gl,"test",0,0,1,1,1,1, true,TextSize.LITTLE);
		// Measured once, right after the little font loads.
		LIFE_TEXT_SIZE = glTextLittle.getLength("Life");

		glTextNormal=new GLText(gl,ObjectRegistry.INSTANCE.game.context.getAssets());
		glTextNormal.load( "Roboto-Regular.ttf", 18, 2, 2 );
		drawText(gl,"test",0,0,1,1,1,1, true,TextSize.NORMAL);

		glTextMedium=new GLText(gl,ObjectRegistry.INSTANCE.game.context.getAssets());
		glTextMedium.load( "Starjedi.ttf", 34, 20, 20);
		drawText(gl,"test",0,0,1,1,1,1, true,TextSize.MEDIUM);

		glTextLarge=new GLText(gl,ObjectRegistry.INSTANCE.game.context.getAssets());
		glTextLarge.load( "space_age.ttf",60, 40, 40);
		drawText(gl,"test",0,0,1,1,1,1, true,TextSize.LARGE);
	}
	
	@Override
	public void onSurfaceLost() {
		Log.d("JDE", "Surface lost");
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glEnable(GL10.GL_TEXTURE_2D);			
	  gl.glShadeModel(GL10.GL_SMOOTH);
	  gl.glClearColor(0,0,0,0.5f);
	  gl.glClearDepthf(1.0f);                                // Z-Buffer Stuff
	  gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_NICEST);
	 
	  gl.glEnable(GL10.GL_BLEND);
	  gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public GameRenderer(){
		ObjectRegistry.INSTANCE.gameRenderer=this;
	}
	
	/**
	 * The body is empty, but the method takes this object's monitor. A caller therefore blocks
	 * until any frame in progress leaves its synchronized(this) block.
	 */
	public synchronized void waitUntilDrawingCompleted(){
		
	}
	
	
	/**
	 * Stores the array itself, not a copy, under this monitor, then sets the flag and notifies
	 * drawLock to release the waiting GL thread.
	 */
	public synchronized void setDrawQueue(RenderElement[] renderQueue,int renderQueueSize){
		this.renderQueue=renderQueue;
		this.renderQueueSize=renderQueueSize;
		synchronized(drawLock){
			this.drawQueueChanged=true;
			drawLock.notify();
		}
		
	}
	/**
	 * Releases the GL thread waiting in waitUntilIHaveSomethingtoDraw even though no new queue was
	 * handed over. That frame draws whatever queue was last set.
	 */
	public synchronized void onPause(){
		synchronized(drawLock){
			this.drawQueueChanged=true;
			drawLock.notify();
		}
	}
}
