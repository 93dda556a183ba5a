/*
 * One docking slot of a station, at a fixed offset from the station centre. Its doPhysic acts on
 * the status: when FREE it measures the player's distance and, within range, adds a small push to
 * the player's speed that points toward the dock. It locks the player in once they are close and
 * slow. undock moves the slot to RELOADING, and after a 5000 ms countdown the slot is FREE again.
 */
package fr.zallatia.spacecorsair.business.world.station;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

public class DockPoint {

	/** distance de myse en place, puis de bloquage du vaiseau. */
	public static final int DOCK_DISTANCE = 5;

	/** vitesse max accrochage du vaisseau. */
	public static final float DOCK_MAX_SPEED = 0.3f;

	/** interval avant un prochain dock. */
	public static final int DOCK_RELOAD_TIME = 5000;

	public Station parent;
	public Vector2 positionRelative = new Vector2();
	public DockStatus status = DockStatus.FREE;
	public Element takenBy = null;
	/**
	 * 5000 is far beyond any pull range, so the dock counts as out of reach until its first FREE
	 * tick.
	 */
	public int distanceToPlayer = 5000;
	public int applyForceMiniDistance = 5000;
	public int reloadCounter = 0;

	/**
	 * Reset at the start of every doPhysic, so it only says whether the pull was applied in the
	 * latest tick.
	 */
	public boolean docking = false;

	public Vector2 anchorPoint1 = new Vector2();
	public Vector2 anchorPoint2 = new Vector2();

	private Vector2 tempVector = new Vector2();

	public DockPoint init(Station parent, Vector2 pos, int applyForceDistance) {
		this.parent = parent;
		this.positionRelative.setSameAs(pos);
		status = DockStatus.FREE;
		takenBy = null;
		this.distanceToPlayer = 5000;
		this.applyForceMiniDistance = applyForceDistance;

		return this;
	}

	public void doPhysic(Long elapsedFct) {
		docking = false;
		switch (status) {
		case FREE:
			PlayerShip player = ObjectRegistry.INSTANCE.playerShip;
			tempVector.setSameAs(parent.position).add(positionRelative);
			// The world position of the dock is the station position plus the offset; the distance
			// is cut to an int.
			distanceToPlayer = (int) (tempVector.distance(player.position));

			if (distanceToPlayer <= applyForceMiniDistance) {
				docking = true;

				// Angle from the dock to the player, in degrees plus 90, normalised, so that
				// rotating the vector (0, force) by it gives a push toward the dock.
				float spinRequired = Element.normalizeSpin(
						(((float) Math.toDegrees((tempVector.getAngularWithInRad(player.position)))
								% 360f) + 90f));
				// ok tourner le player vers le dock....
				float forceTourne = 0.07f * elapsedFct / (distanceToPlayer + 200);

				tempVector.set(0, forceTourne);
				tempVector.applyRotation(Math.toRadians(spinRequired));
				player.speed.add(tempVector);

				// Docking needs both less than 5 units and a speed below 0.3; a fast pass through
				// the dock does not lock.
				if ((distanceToPlayer < DOCK_DISTANCE) && (player.speed.length() < DOCK_MAX_SPEED)) {
					initDocked(player);
				}
			}
			break;
		case RELOADING:
			reloadCounter -= elapsedFct;
			if (reloadCounter <= 0) {
				status = DockStatus.FREE;
			}
			break;
		// DOCKED, DOCKING and DISABLED do nothing here, so a docked slot stays taken until undock
		// is called.
		default:
			break;
		}
	}

	public void initDocking(Element player) {

	}

	/**
	 * Stops the element dead and marks the slot as taken; only an element flagged isPlayer
	 * triggers the player and station callbacks, and the cast relies on that flag.
	 */
	public void initDocked(Element player) {
		player.isDocked = true;
		player.speed.set(0, 0);
		takenBy = player;
		status = DockStatus.DOCKED;
		if (player.isPlayer) {
			((PlayerShip) player).onDock(this);
			parent.onPlayerDock();
		}
	}

	/**
	 * Needs a prior initDocked, since it reads takenBy; the slot then waits DOCK_RELOAD_TIME
	 * before it can pull again.
	 */
	public void undock() {
		takenBy.isDocked = false;
		status = DockStatus.RELOADING;
		reloadCounter = DOCK_RELOAD_TIME;
	}

}
