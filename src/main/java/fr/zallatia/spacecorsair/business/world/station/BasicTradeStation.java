/*
 * A fixed trade station with six dock points placed in a hexagon around its centre. Each physics
 * tick runs the base station update, and the dock logic only when the player is within 1000 units.
 * Drawing queues the station sprite, an extra entry for each dock that is currently pulling the
 * player, and the station name centred near the top edge. setTexture and setMiniTexture fill
 * static drawables shared by all instances and must be called before drawing.
 */
package fr.zallatia.spacecorsair.business.world.station;

import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.textengine.TextSize;

public class BasicTradeStation extends Station {

	public static Vector2 physicalDimension = new Vector2(230, 230);
	public static Vector2 drawableDimension = new Vector2(600, 600);

	public final static int STATION_DETECTION_START = 1000;
	public final static int DECK_DETECTION_START = 140;

	private static Drawable mainDrawable;
	protected static Drawable miniDrawable;

	/**
	 * nbrDocks is a compile-time constant, so it is already 6 here even though it is declared
	 * below.
	 */
	protected DockPoint[] docks = new DockPoint[nbrDocks];

	public final static int nbrDocks = 6;

	public static Texture MAIN_TEXTURE;
	public static Texture MINI_TEXTURE;

	@Override
	public Drawable getDrawableObject() {
		return mainDrawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return miniDrawable;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicalDimension;
	}

	@Override
	public Vector2 getDimToTestIfVisibleOnScreen() {
		return drawableDimension;
	}

	public static void setTexture(Texture txmain) {
		MAIN_TEXTURE = txmain;
		mainDrawable = new Drawable(drawableDimension, txmain);
	}

	public static void setMiniTexture(Texture txmini) {
		MINI_TEXTURE = txmini;
		miniDrawable = new Drawable(new Vector2(50, 50), txmini);
	}

	/**
	 * The dock objects are built once here; init only re-initialises them, so calling init again
	 * does not create new ones.
	 */
	public BasicTradeStation() {
		for (int i = 0; i < nbrDocks; i++) {
			docks[i] = new DockPoint();
		}
	}

	@Override
	public BasicTradeStation init(Vector2 position, String name) {
		super.init(position, name);
		spinSpeed = 0;
		
		// With factor 2 the offsets are 200, 110 and 230: two docks at (0, ±230) and four at
		// (±200, ±110).
		float factor=2f;
		float offsetX = 100*factor;
		float offsetY = 55*factor;
		float offsetDiag = 115*factor;

		// Every dock starts pulling the player from 140 units away.
		docks[0].init(this, new Vector2(0, offsetDiag), DECK_DETECTION_START);
		docks[1].init(this, new Vector2(offsetX, offsetY), DECK_DETECTION_START);
		docks[2].init(this, new Vector2(offsetX, -offsetY), DECK_DETECTION_START);
		docks[3].init(this, new Vector2(0, -offsetDiag), DECK_DETECTION_START);
		docks[4].init(this, new Vector2(-offsetX, -offsetY), DECK_DETECTION_START);
		docks[5].init(this, new Vector2(-offsetX, offsetY), DECK_DETECTION_START);

		return this;
	}

	@Override
	public void registerYourselfToDrawQueue() {
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r,
				g, b);
		for (int i = 0; i < nbrDocks; i++) {
			// The docking flag holds only for the tick where the dock pulled the player, so this
			// entry appears only while the player is being drawn in.
			if (docks[i].docking) {
				tempVector.setSameAs(position).add(docks[i].positionRelative);
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position,
						false, 0.8f, 0.48f, 1, 0.33f);
			}
		}

		// textDecal at -1 means the name width has not been measured yet; half of it centres the
		// name on the station.
		if (textDecal == -1) {
			textDecal = GameRenderer.glTextMedium.getLength(name) / 2;
		}
		textPos.setSameAs(position);
		textPos.add(-textDecal, drawableDimension.y / 2 - 30);

		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(textPos, false, name, 1f, 0.89f, 0.29f, 1, TextSize.MEDIUM);
	}

	@Override
	public void doPhysic(Long elapsed) {
		super.doPhysic(elapsed);
		// Docks are only updated while the player is close, so a dock in RELOADING only counts
		// down during those ticks.
		if (distanceToPlayer < STATION_DETECTION_START) {
			handleDockingIa(elapsed);
		}
	}

	public void handleDockingIa(Long elapsed) {
		for (int i = 0; i < docks.length; i++) {
			docks[i].doPhysic(elapsed);
		}
	}

}
