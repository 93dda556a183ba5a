/*
 * Runs the game's simulation loop on its own thread and connects touch and sensor input, physics,
 * collisions and render requests. Each iteration waits for the renderer and drains the input
 * queue. It then either steps every level element and resolves collisions, or, in map mode, only
 * pans and zooms the camera. Finally it swaps the render queues and sleeps to fill a 16 ms frame.
 * Elements near the camera are kept in an array sorted by minX, which the sweep-and-prune
 * collision pass reads. Other threads feed input through a bounded queue, pause and resume through
 * a shared lock, and receive UI requests as delayed Handler messages.
 */
package fr.zallatia.spacecorsair.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;

import fr.zallatia.spacecorsair.activity.input.InputObject;
import fr.zallatia.spacecorsair.activity.message.MessageBuilder;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.mission.Mission;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.hud.HudImages;
import fr.zallatia.spacecorsair.display.hud.Joystick;
import fr.zallatia.spacecorsair.display.hud.MenuButonLink;
import fr.zallatia.spacecorsair.display.hud.Radar;
import fr.zallatia.spacecorsair.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsair.game.Game;
import fr.zallatia.spacecorsair.game.achievements.Achievement;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsair.textengine.TextSize;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * One instance drives one game. Every field below except the static ones is written only from its
 * run loop or from input handling inside that loop, unless a method says otherwise.
 */
public class GameThread extends Thread {
	/**
	 * Latest accelerometer reading, copied from the input queue in processInput; the player ship
	 * is told to reread it through accelDirty.
	 */
	public static float curAccelX, curAccelY, curAccelZ;
	/**
	 * Capacity of nearbyElements; addToNearByElement stops inserting two slots short of it, so at
	 * most 1998 elements take part in collisions per step.
	 */
	public static final int MAX_NEARBY_ELEM = 2000;
	public static final int TIME_MUSIC_COMES_NORMAL = 10;
	private static final String PLAYER_POS = "Player pos : ";
	/**
	 * Half-width, in world units, of the square around the camera centre whose collidable elements
	 * are tested for collisions.
	 */
	public static int NEARBY_DISTANCE = 3000;
	/**
	 * Camera distance used for the last xDelta/yDelta computation, so updateViewDeltaZ recomputes
	 * them only when the zoom changes.
	 */
	public static float lastCamDecal = 0;
	/**
	 * Full width and height of the world area visible at the current camera distance;
	 * isElementVisible uses half of each on either side of the camera centre.
	 */
	static float xDelta, yDelta;
	/**
	 * Volatile because requestStop sets it from another thread and the loop must see the change.
	 */
	volatile boolean running = true;
	public boolean paused = false;
	/**
	 * Pointer id holding the fire zone, or -1 when no finger is shooting.
	 */
	public int shootEventIndex = -1;
	/**
	 * Pointer id holding the joystick, or -1 when no finger is on it.
	 */
	int gazEventIndex = -1;
	/**
	 * Collidable elements near the camera, kept sorted by ascending minX; only the first
	 * nearbyElementCount slots are meaningful and it is rebuilt every step.
	 */
	public Element[] nearbyElements = new Element[MAX_NEARBY_ELEM];
	int nearbyElementCount = 0;
	long lastTime = SystemClock.uptimeMillis();
	/**
	 * Countdowns in milliseconds, decreased by each physics step's delta and reset by their
	 * handler once they reach zero or below.
	 */
	long tenSecNextTime = 10 * 1000;
	long thirtySecNextTime = 30 * 1000;
	long oneSecondNextTime = 1000;
	boolean stressMusicEnabled = false;
	public long stressMusicRemaining = 0;
	int visibleElement = 0;
	int lastVisibleElement = 0;
	public boolean doneSetMapMode = false;
	public boolean requestBackFromMap = false;
	/**
	 * Active list of the sweep-and-prune pass, reused each step to avoid allocation.
	 */
	List<Element> sapElements = new ArrayList<Element>(20);
	/**
	 * Bounded to 100 inputs; feedInput blocks producers when it is full.
	 */
	private ArrayBlockingQueue<InputObject> inputQueue = new ArrayBlockingQueue<InputObject>(100);
	/**
	 * Held while the queue is drained or cleared, so the two never interleave.
	 */
	private Object inputQueueMutex = new Object();
	/**
	 * Shared scratch vector; methods that return it or pass it to the render queue reuse the same
	 * instance, so a result is only valid until the next use.
	 */
	public Vector2 tempVector = new Vector2();
	// Map Mode variables
	int[] id = new int[10];
	/**
	 * Map-mode camera inertia in world units per step, set when a drag is released and decayed in
	 * doDisplayMap.
	 */
	public float decalSpeedX, decalSpeedY;
	/**
	 * Time the current map drag started, used to tell a tap from a flick.
	 */
	long timetoucheMap;
	long lastClick = -1; // in ms
	CameraTouchMode mapMode = CameraTouchMode.NONE;
	int moveEventId = -1; // id of the event if Mode map is "move"
	int pinchEventId = -1; // id of the 2d event if mode map is "pinch"
	float originalPinchDistance = -1; // cache pour le pinch
	Vector2 pinch1Position = new Vector2();
	Vector2 pinch2Position = new Vector2();
	Vector2 initialMoveTouchPosition = new Vector2(0, 0);
	Vector2 initialCamPosition = new Vector2(0, 0);
	// end map mode variables
	private Handler msgHandler;
	/**
	 * Guards paused and is the monitor the loop waits on while paused; resumeGame and requestStop
	 * notify it.
	 */
	private Object mPauseLock;
	private Game game;

	public GameThread(Game _game, Handler m_handler) {
		game = _game;
		msgHandler = m_handler;
		mPauseLock = new Object();
	}

	public void requestStop() {
		running = false;
		// A paused loop is woken, so that it sees running and ends.
		synchronized (mPauseLock) {
			mPauseLock.notifyAll();
		}

	}

	public void setHandler(Handler _handler) {
		msgHandler = _handler;
	}

	/**
	 * Picks a whole-degree angle in 0..359 and returns the point at the given distance from the
	 * player ship in that direction. For example, angle 0 and distance 1000 gives the ship
	 * position plus (1000, 0). The result is tempVector itself, so callers must copy it before
	 * anything else uses tempVector.
	 */
	private Vector2 getNewRandomSource(long distance) {
		int angle = (int) (Math.random() * 360f);

		double rangle = Math.toRadians(angle);
		double xPos = Math.cos(rangle);
		double yPos = Math.sin(rangle);
		tempVector.setSameAs(ObjectRegistry.INSTANCE.playerShip.position);

		tempVector.x += distance * xPos;
		tempVector.y += distance * yPos;
		return tempVector;
	}

	public void everyThirtySec() {
		// Fires the far-away achievement once the ship is more than 100000 units from the level
		// origin; the done flag avoids reporting it again.
		if (!Achievement.getFarAway.done && ObjectRegistry.INSTANCE.playerShip.position.length() > 100000) {
			AchievementEventListener.onPlayerFarAwayFromCenterOfLevel();
		}
		ObjectRegistry.INSTANCE.game.currentLevel.animator.onEveryThirtySec();
		// The countdown is reset to a full period rather than carrying the overshoot, so a step
		// that ends 5 ms late delays every later tick by 5 ms.
		thirtySecNextTime = 30 * 1000;
	}

	public void everyTenSec() {
		if (ObjectRegistry.INSTANCE.currentMission != null) {
			ObjectRegistry.INSTANCE.currentMission.missionEngine.onEveryTenGameSec();
		}
		ObjectRegistry.INSTANCE.game.currentLevel.animator.onEveryTenSec();
		tenSecNextTime = 10 * 1000;
	}

	public void everyOneSeconds() {

		oneSecondNextTime = 1000;
	}

	/**
	 * Main game loop
	 */
	@Override
	public void run() {
		long etime;
		lastTime = SystemClock.uptimeMillis();
		while (running) {
			if (game.started) {
				// Blocks until the renderer has finished drawing, so physics never changes element
				// state while a frame is being drawn.
				ObjectRegistry.INSTANCE.gameRenderer.waitUntilDrawingCompleted();
				long startTime = SystemClock.uptimeMillis();
				long tempsEcoule = startTime - lastTime;
				
				// Physics are processed only when more than 12 ms have elapsed
				if (tempsEcoule > 12 && !paused) {

					long millisDelta = tempsEcoule;
					// the delta is bounded to 100 ms to avoid brutal jumps of the elements
					if (millisDelta > 100) {
						millisDelta = 100;
					}
					lastTime = startTime;

					processInput();

					// In map mode the world is frozen: timers, camera following and element
					// physics are skipped and only the map camera moves.
					if (ObjectRegistry.INSTANCE.game.mapMode) {
						doDisplayMap(millisDelta);
					} else {
						oneSecondNextTime -= millisDelta;
						tenSecNextTime -= millisDelta;
						thirtySecNextTime -= millisDelta;
						// The camera follows its target before physics so that visibility and
						// radar positions this step use the updated view.
						ObjectRegistry.INSTANCE.camera.snapToTarget(millisDelta);
						doPhysic(millisDelta);
						ObjectRegistry.INSTANCE.priceConf.lastGameMillisec += millisDelta;
						ObjectRegistry.INSTANCE.game.playerInfo.onTime(millisDelta);
						if (WelcomeMessage.isActive) {
							WelcomeMessage.updateCounter(millisDelta);
						}
						if (oneSecondNextTime <= 0) {
							everyOneSeconds();
						}

						if (tenSecNextTime <= 0) {
							everyTenSec();
						}

						if (thirtySecNextTime <= 0) {
							everyThirtySec();
						}
					} // end else (not mapMode) of do physic loop
				} // end if pas de pause et tps écoulé > 12ms
					// fin de l'iteration physique

				// calcul et elements graphique
				// physique finie, requetes au renderer maintenant
				long endTime = SystemClock.uptimeMillis();
				etime = endTime - startTime;

				// Hands this step's render requests to the renderer; it runs even when no physics
				// step happened.
				ObjectRegistry.INSTANCE.renderQueue.swapQueues(ObjectRegistry.INSTANCE.gameRenderer);

				// Sleeps the rest of a 16 ms frame; for example, 6 ms of work leads to a 10 ms
				// sleep, and 16 ms or more leads to none.
				if (etime < 16) {
					try {
						Thread.sleep(16 - etime);
					} catch (InterruptedException e) {
					}
				}

				// The loop parks here while paused, and only requestStop or resumeGame wakes it.
				synchronized (mPauseLock) {
					if (paused) {
						while (paused && running) {
							try {
								mPauseLock.wait();
							} catch (InterruptedException e) {
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Waits for the current frame to finish drawing before setting paused, so pausing never cuts a
	 * frame. The loop finishes its current iteration before it reaches the wait.
	 */
	public synchronized void pauseGame() {
		synchronized (mPauseLock) {
			ObjectRegistry.INSTANCE.gameRenderer.waitUntilDrawingCompleted();
			paused = true;
		}
	}

	/**
	 * Reapplies the ship's gear before waking the loop, so the first step after a pause uses the
	 * current equipment.
	 */
	public void resumeGame() {
		synchronized (mPauseLock) {
			paused = false;
			ObjectRegistry.INSTANCE.playerShip.applyGear();
			mPauseLock.notifyAll();
		}
	}

	/**
	 * Acquires this object's monitor, so it returns only after any commitChanges running in
	 * doPhysic has finished.
	 */
	public synchronized void waitCommitPhysicEnded() {
	}

	/**
	 * Map-mode step: moves the map camera, then draws on-screen elements or their edge miniatures
	 * without running their physics. Radar points are still drawn.
	 */
	private void doDisplayMap(Long diff) {
		

		if (game.currentLevel != null) {
			// Reset so that no collision candidates remain from the last normal step;
			// drawOnRadarAndCalcNearby adds none while mapMode is set.
			nearbyElementCount = 0;
			Element curElement;

			updateViewDeltaZ();
			
				// The camera eases toward the map view over several steps until
				// snapToTargetMapMode reports it has arrived.
				if (!doneSetMapMode) {
					doneSetMapMode = ObjectRegistry.INSTANCE.camera.snapToTargetMapMode(diff);
				}
				// move current to shown map
				if (requestBackFromMap) {
					// Map mode is left only once the camera reports it is back on the player, so
					// the transition animates first.
					if (ObjectRegistry.INSTANCE.camera.backToPlayerMapMode(diff)) {
						ObjectRegistry.INSTANCE.game.mapMode = false;
						requestBackFromMap = false;
					}
				} else {
					// Inertia applies only when no finger is dragging. Y is subtracted to match
					// the drag handler, which also inverts Y.
					if (moveEventId == -1) {

						ObjectRegistry.INSTANCE.camera.centerPosition.x += decalSpeedX;
						ObjectRegistry.INSTANCE.camera.centerPosition.y -= decalSpeedY;
						// Speed decays toward zero by diff/70 per step and snaps to zero once
						// smaller. Example: with diff 16 the decay is about 0.23, so a speed of 3
						// reaches zero after 14 steps.
						if (Math.abs(decalSpeedX) > (float) diff / 70.0f) {
							if (decalSpeedX > 0) {
								decalSpeedX -= (float) diff / 70.0f;
							} else {
								decalSpeedX += (float) diff / 70.0f;
							}
						} else {
							decalSpeedX = 0;
						}
						if (Math.abs(decalSpeedY) > (float) diff / 70.0f) {
							if (decalSpeedY > 0) {
								decalSpeedY -= (float) diff / 70.0f;
							} else {
								decalSpeedY += (float) diff / 70.0f;
							}
						} else {
							decalSpeedY = 0;
						}
					}
				}
			
			
			// physic for all elements
			int elemSize = game.currentLevel.elements.size();
			for (int itemIndex = 0; itemIndex < elemSize; itemIndex++) {
				curElement = game.currentLevel.elements.get(itemIndex);
				drawOnRadarAndCalcNearby(curElement);
				if (isElementVisible(curElement)) {
					curElement.registerYourselfToDrawQueue();
				} else {
					drawMiniature(curElement);
				}
			}
			
		}
	}

	/**
	 * Normal step: advances every element, builds the sorted nearby list, queues drawing, resolves
	 * collisions, runs the mission engine, then moves draw-only elements. Changes are committed
	 * last.
	 */
	private void doPhysic(Long diff) {
		
		nearbyElementCount = 0; // for CD
		if (game.currentLevel != null) {
			Element curElement;

			// View extents must be current before the isElementVisible calls below.
			updateViewDeltaZ();
			visibleElement = 0;
			// physic for all elements
			int elemSize = game.currentLevel.elements.size();
			for (int itemIndex = 0; itemIndex < elemSize; itemIndex++) {
				curElement = game.currentLevel.elements.get(itemIndex);
				curElement.doPhysic(diff);
				drawOnRadarAndCalcNearby(curElement);
				if (isElementVisible(curElement)) {
					visibleElement++;
					curElement.registerYourselfToDrawQueue();
				} else {
					drawMiniature(curElement);

				}
			}
			// Runs after every element has moved, so collisions use this step's final positions
			// and bounds.
			doCollisionsSAP();

			if (ObjectRegistry.INSTANCE.currentMission != null) {
				ObjectRegistry.INSTANCE.currentMission.missionEngine.onDoPhysic(diff);
			}
			doPhysicDrawOnly(diff);

			if (visibleElement != lastVisibleElement) {
				lastVisibleElement = visibleElement;
				
			}
			// Holds this object's monitor while committing, which pauseGame and
			// waitCommitPhysicEnded also take, so they cannot run during the commit.
			synchronized (this) {
				game.currentLevel.commitChanges();
			}
		}

	}

	/**
	 * Sweep and prune along X. Because nearbyElements is sorted by minX, an active element whose
	 * maxX is below the new element's minX cannot overlap it or any later element, so it is
	 * dropped. Example: A[0..10], B[5..15], C[12..20]. For B, A stays and A–B is tested. For C, A
	 * is dropped and only B–C is tested.
	 */
	private void doCollisionsSAP() {
		Element curElement, otherElement;

		sapElements.clear();
		if (nearbyElementCount > 0) {
			sapElements.add(nearbyElements[0]);
		}
		for (int i = 1; i < nearbyElementCount; i++) {
			otherElement = nearbyElements[i];
			int listSize = sapElements.size();
			int y = 0;
			while (y < listSize) {
				curElement = sapElements.get(y);
				if (curElement.maxX < otherElement.minX) {
					listSize--;
					sapElements.remove(y);
				} else {
					y++;
					int intrication = curElement.testColide(otherElement);
					// A positive test result means no contact. Otherwise the negated value is
					// passed to applyColide, so applyColide receives a value of zero or more.
					if (intrication > 0)
						continue;
					curElement.applyColide(otherElement, intrication * -1);
				}
			}
			sapElements.add(otherElement);
		}
	}

	/**
	 * Offsets are measured from the camera centre, so distanceToPlayer holds the distance to the
	 * camera centre. Elements are added to nearbyElements if they are collidable and inside a
	 * 2×NEARBY_DISTANCE square around it.
	 */
	private void drawOnRadarAndCalcNearby(Element curElement) {
		float x = ObjectRegistry.INSTANCE.camera.centerPosition.x - curElement.position.x;
		float y = ObjectRegistry.INSTANCE.camera.centerPosition.y - curElement.position.y;

		if (curElement.isColidable() && Math.abs(x) < NEARBY_DISTANCE && Math.abs(y) < NEARBY_DISTANCE
				&& !ObjectRegistry.INSTANCE.game.mapMode) {
			addToNearByElement(curElement);
		}

		float distToPlayer = FloatMath.sqrt(x * x + y * y);
		curElement.distanceToPlayer = distToPlayer;
		if (curElement.drawOnRadar || curElement.isMissionObjective) {
			float radarPortee = ObjectRegistry.INSTANCE.playerShip.radarPortee;
			// The radar is circular: only elements closer than radarPortee appear. An offset is
			// scaled so that range maps to DEMI_DIM − 20 pixels from the radar centre. For
			// example, an element at half range to the right is drawn (DEMI_DIM − 20)/2 to the
			// right.
			if (distToPlayer < ObjectRegistry.INSTANCE.playerShip.radarPortee) {
				if (curElement.isMissionObjective) {
					// Mission objectives use the target icon in their objective colour; other
					// radar elements become coloured points.
					ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector.setSameAs(Radar.drawPosition).add(
							(Radar.DEMI_DIM - 20) * -x / radarPortee, (Radar.DEMI_DIM - 20) * -y / radarPortee), true,
							Mission.targetRadarDrawable, 0, true, curElement.missionObjectiveColor.a,
							curElement.missionObjectiveColor.r, curElement.missionObjectiveColor.g,
							curElement.missionObjectiveColor.b);
				} else { // radar point
					ObjectRegistry.INSTANCE.renderQueue.addToPointWaitingQueue(tempVector.setSameAs(Radar.drawPosition)
							.add((Radar.DEMI_DIM - 20) * -x / radarPortee, (Radar.DEMI_DIM - 20) * -y / radarPortee),
							true, curElement.radarColorR, curElement.radarColorG, curElement.radarColorB, 1.0f,
							curElement.radarPointSize);
				}
			}
		}

	}

	/**
	 * Insertion sort by minX. An equal minX goes after the existing ones because only a strictly
	 * greater minX stops the search. Example: [1,5,9] plus 5 gives position 2 and [1,5,5,9]. Later
	 * entries shift one slot right.
	 */
	private void addToNearByElement(Element elem) {
		// Once 1998 elements are stored, further elements are silently left out of collision
		// testing for this step.
		if (nearbyElementCount == MAX_NEARBY_ELEM - 2) {
			return; // free slots kept for CD usage
		}
		int pos = nearbyElementCount;
		for (int i = 0; i < nearbyElementCount; i++) {
			if (nearbyElements[i].minX > elem.minX) {
				pos = i;
				break;
			}
		}
		for (int i = nearbyElementCount; i > pos; i--) {
			nearbyElements[i] = nearbyElements[i - 1];
		}
		nearbyElements[pos] = elem;
		nearbyElementCount++;
	}

	/**
	 * Draws an off-screen element as an icon pinned 20 px inside the screen edge that lies in the
	 * direction from the player to the element. A distance label is added when the element asks
	 * for one.
	 */
	private void drawMiniature(Element curElement) {

		float ma = 1.0f;
		float mb = 1.0f;
		float mg = 1.0f;
		float mr = 1.0f;
		// l'objectif de mission ecrase la miniature de base
		Drawable miniature;
		if (curElement.isMissionObjective) {
			miniature = Mission.targetDrawable;
			ma = curElement.missionObjectiveColor.a;
			mr = curElement.missionObjectiveColor.r;
			mg = curElement.missionObjectiveColor.g;
			mb = curElement.missionObjectiveColor.b;
		} else {
			miniature = curElement.getMiniDrawableObject();
		}
		// Elements without a miniature, and not mission objectives, get no edge marker.
		if (miniature == null)
			return;

		// Fixed miniatures are always drawn at 180°; others turn with the element.
		float spin = 180f;
		if (!curElement.isMiniaturefixed) {
			spin = curElement.spin;
		}
		float deltaX = ObjectRegistry.INSTANCE.playerShip.position.x - curElement.position.x;
		float deltaY = ObjectRegistry.INSTANCE.playerShip.position.y - curElement.position.y;
		int distance = (int) ObjectRegistry.INSTANCE.playerShip.position.distance(curElement.position);
		// on recupere le centre de la miniature de l'objet
		// puis en fonction de ce centre, selon son emplacement on va positionner
		// la miniature sur les cotés
		double angleInRad = ObjectRegistry.INSTANCE.playerShip.position.getAngularWithInRad(curElement.position);
		float angleInDeg = Element.normalizeSpin((float) Math.toDegrees(angleInRad));
		// The four screen-corner angles split directions into top, bottom, right and left edges.
		// The right edge's test wraps around angle 0, which is why it uses "or".
		if (angleInDeg >= GameRenderer.screenAngleTopRight && angleInDeg <= GameRenderer.screenAngleTopLeft) {
			// on peut facilement projeter sur l'axe X
			// on a deja OppÃ¨, on cherche le plus proche
			// oppÃ¨ = hyp * sinus(angle en rad)
			tempVector.y = GameRenderer.screenWidthY - 20;
			// Projects the direction onto the top edge: horizontal offset = height / tan(angle).
			// At 90° tan is huge, so the icon sits at the horizontal centre.
			tempVector.x = GameRenderer.screenMidWidthX + (float) ((GameRenderer.screenMidWidthY - 20) / Math.tan(angleInRad));

			// add the miniature drawable
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, true, miniature, spin, true, ma, mr, mg, mb);

			if (curElement.drawDistanceOnMiniature) {
				tempVector.y -= 40;
				// The distance text is placed 40 px below the icon.
				ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, true, "" + distance, 1.0f, 0.89f,
						0.29f, 1.0f, TextSize.LITTLE);
			}
		} else if (angleInDeg >= GameRenderer.screenAngleBottomLeft && angleInDeg <= GameRenderer.screenAngleBottomRight) {
			// axe X
			tempVector.y = 20;
			// Same projection for the bottom edge, with the sign flipped because the direction
			// points downward.
			tempVector.x = GameRenderer.screenMidWidthX - (float) ((GameRenderer.screenMidWidthY - 20) / Math.tan(angleInRad));

			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, true, miniature, spin, true, ma, mr, mg, mb);
			if (curElement.drawDistanceOnMiniature) {
				tempVector.y += 20;
				ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, true, "" + distance, 1.0f, 0.89f,
						0.29f, 1.0f, TextSize.LITTLE);
			}
		} else if (angleInDeg >= GameRenderer.screenAngleBottomRight || angleInDeg <= GameRenderer.screenAngleTopRight) {
			// axe y, cotÃ© droit
			tempVector.x = GameRenderer.screenWidthX - 20;
			// On the side edges, vertical offset = half width × tan(angle). Example: 0° gives tan
			// 0, so the icon is centred vertically on the right edge.
			tempVector.y = GameRenderer.screenMidWidthY + ((float) Math.tan(angleInRad)) * (GameRenderer.screenMidWidthX - 20);

			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, true, miniature, spin, true, ma, mr, mg, mb);
			if (curElement.drawDistanceOnMiniature) {
				// ne pas prendre en compte la taille de la miniature, trop tard pour refaire un reglage
				tempVector.y -= 40;
				tempVector.x -= 20;
				ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, true, "" + distance, 1.0f, 0.89f,
						0.29f, 1.0f, TextSize.LITTLE);
			}
		} else if (angleInDeg >= GameRenderer.screenAngleTopLeft && angleInDeg <= GameRenderer.screenAngleBottomLeft) {
			// axe y, cotÃ© gauche
			tempVector.x = 20;
			tempVector.y = GameRenderer.screenMidWidthY - ((float) Math.tan(angleInRad)) * (GameRenderer.screenMidWidthX - 20);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, true, miniature, spin, true, ma, mr, mg, mb);
			if (curElement.drawDistanceOnMiniature) {
				tempVector.y -= 40;
				ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, true, "" + distance, 1.0f, 0.89f,
						0.29f, 1.0f, TextSize.LITTLE);
			}

		}
	}

	/**
	 * Draw-only elements move and may be drawn, but take no part in radar, collisions or
	 * miniatures. Their list size is reread on every iteration.
	 */
	private void doPhysicDrawOnly(Long diff) {
		Element curElement;
		for (int itemIndex = 0; itemIndex < game.currentLevel.drawOnlyElements.size(); itemIndex++) {
			curElement = game.currentLevel.drawOnlyElements.get(itemIndex);
			curElement.doPhysic(diff);
			if (isElementVisible(curElement)) {
				curElement.registerYourselfToDrawQueue();
				visibleElement++;

			}
		}
	}

	/**
	 * put waits for space when the queue already holds 100 inputs. It waits outside the mutex, so
	 * the game thread can still empty the queue meanwhile.
	 */
	public void feedInput(InputObject input) {
		try {
			inputQueue.put(input);
		} catch (InterruptedException e) {
			// On interruption the input is logged and not queued.
			Log.e("JDE", e.getMessage(), e);
		}
	}

	/**
	 * Returns every pending input to its pool without handling it; failures on single items are
	 * ignored so the drain always completes.
	 */
	public void clearInputQueue() {
		synchronized (inputQueueMutex) {
			ArrayBlockingQueue<InputObject> queue = inputQueue;
			// Empty the queue
			while (!queue.isEmpty()) {
				try {
					queue.take().returnToPool();
				} catch (Exception e) {
					
				}
			}
		}
	}

	/**
	 * Runs on the game thread at the start of each physics step. take cannot block here, because
	 * the queue was just seen non-empty and every other taker holds the same mutex.
	 */
	private void processInput() {
		synchronized (inputQueueMutex) {
			ArrayBlockingQueue<InputObject> queue = inputQueue;
			// Empty the queue
			while (!queue.isEmpty()) {
				try {
					InputObject input = queue.take();
					if (input.isAccelEvent) {
						curAccelX = input.accX;
						curAccelY = input.accY;
						curAccelZ = input.accZ;
						ObjectRegistry.INSTANCE.playerShip.accelDirty = true;
					} else { // motion event
						switch (input.eventType) {
							// Event type 1 is consumed with no effect; type 2 carries a motion
							// event.
							case 1:
							break;
							case 2:
								if (ObjectRegistry.INSTANCE.game.mapMode) {
									// PAS DE THREADSAFE EN MODE MAP !
									processInputEventMapMode(input.motionEvent);
								} else {
									processInputEvent(input.motionEvent);
								}
								break;
						}
					}
					// Each input goes back to its pool right after handling, so handlers must not
					// keep input or its motion event.
					input.returnToPool();
				} catch (InterruptedException e) {
					Log.e("JDE", e.getMessage(), e);
				}
			}
			
		}
	}

	/**
	 * Visible size at the camera distance d = curZDecal + camZ is d·aspect·tan(fov) wide and
	 * d·tan(fov) high. Example: d 1000, tan(fov) 0.5, aspect 1.5 gives 750 × 500, that is ±375 by
	 * ±250 around the centre.
	 */
	public static void updateViewDeltaZ() {
		Camera cam = ObjectRegistry.INSTANCE.camera;
		if (cam.curZDecal + GameRenderer.camZ != lastCamDecal) {
			// MaJ xDelta, yDelta : pas de transfo ou autre
			xDelta = (float) ((cam.curZDecal + GameRenderer.camZ) * GameRenderer.aspect * Math.tan(GameRenderer.fov_radians));
			yDelta = (float) ((cam.curZDecal + GameRenderer.camZ) * Math.tan(GameRenderer.fov_radians));
			lastCamDecal = cam.curZDecal + GameRenderer.camZ;
		}
	}

	/**
	 * 
	 * @param element
	 *            to calculate visibility
	 * @return true if the bounding box of the element overlaps the visible area
	 */
	public static boolean isElementVisible(Element element) {
		Camera cam = ObjectRegistry.INSTANCE.camera;
		float xMin = cam.centerPosition.x - xDelta / 2;
		float xMax = cam.centerPosition.x + xDelta / 2;
		float yMin = cam.centerPosition.y - yDelta / 2;
		float yMax = cam.centerPosition.y + yDelta / 2;
		/*
		 * Test basique rectangulaire : Xmax, Xmin et Ymax, Ymin
		 */
		Vector2 phD = element.getDimToTestIfVisibleOnScreen();
		// The cast binds to phD.x before the division, so sizes are truncated and then halved as
		// integers: 15.8 gives 15, then 7.
		int sizeXd2 = (int) phD.x / 2;
		int sizeYd2 = (int) phD.y / 2;
		// Axis-aligned box overlap with strict comparisons, so a box that only touches the view
		// edge counts as not visible.
		return element.position.x + sizeXd2 > xMin && element.position.x - sizeXd2 < xMax && element.position.y - sizeYd2 < yMax
				&& element.position.y + sizeYd2 > yMin;
		

	}

	/**
	 * Two clicks less than 400 ms apart count as a double click. Example: clicks at 1000 and 1300
	 * ms trigger it, and a third at 1600 triggers it again because lastClick moves each time. The
	 * initial -1 makes the first click never qualify.
	 */
	public void cameraClick(float x, float y) {
		Long cTime = SystemClock.uptimeMillis();
		if (cTime - lastClick < 400) {
			cameraDoubleClick(x, y);
		}
		lastClick = cTime;
	}

	/**
	 * A double click resets the camera zoom offset to 2500.
	 */
	public void cameraDoubleClick(float x, float y) {
		ObjectRegistry.INSTANCE.camera.curZDecal = 2500;
	}

	/**
	 * Map-mode touch handling: the radar toggles map mode, the menu button opens the menu, and any
	 * other touch pans with one finger, flicks for inertia, or zooms with a second finger.
	 */
	public void processInputEventMapMode(MotionEvent event) {
		PlayerShip playerShip = PlayerShip.instance();
		if (event == null) {
			Log.d("JDE", "Event null, returning");
			return;
		}
		
		// Only the first four pointers are examined. On a move, every pointer is handled;
		// otherwise only the pointer named in the action is handled.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		int pointerCount = event.getPointerCount();
		for (int i = 0; i < 4; i++) {
			if (i >= pointerCount)
				id[i] = -1;
			else if ((event.getAction() == MotionEvent.ACTION_MOVE) || (i == pointerIndex)) {
				// this can be moved to a callback, but method is too expensive
				int eventId = event.getPointerId(i);
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					// ces Ã©vÃ¨nements doivent etre calculÃ©s hors
					// game thread (albeit Ã§a n'est pas une catastrophe)
					id[i] = eventId;
					int curX = (int) event.getX(i);
					int curY = (int) event.getY(i);
					if (Radar.doesTouche(curX, curY)) {
						if (!ObjectRegistry.INSTANCE.game.mapMode) {
							ObjectRegistry.INSTANCE.game.setMapMode();
						} else {
							ObjectRegistry.INSTANCE.game.requestUnSetMapMode();
						}
					} else if (MenuButonLink.doesTouche(curX, curY)) {

						showGameMenu();

					} else {// hors bouton : camera control (zoom et deplacement
						// The first free finger starts a drag and records the touch and camera
						// positions so that later moves are absolute offsets from them.
						if (moveEventId == -1) { // new move
							moveEventId = eventId;
							initialMoveTouchPosition.set(curX, curY);
							initialCamPosition.setSameAs(ObjectRegistry.INSTANCE.camera.centerPosition);
							timetoucheMap = SystemClock.uptimeMillis();
							mapMode = CameraTouchMode.MOOVE;
						} else if (pinchEventId == -1) { // new pinch
							// this is the second event, we start a pinch
							// operation
							pinchEventId = eventId;
							mapMode = CameraTouchMode.PINCH;
							pinch1Position.setSameAs(initialMoveTouchPosition);
							pinch2Position.set(curX, curY);
							originalPinchDistance = pinch1Position.distance(pinch2Position);
							decalSpeedX = 0;
							decalSpeedY = 0;
						}
					}

					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					Log.d("JDE", "MAP MODE B4 :"+mapMode.toString());
					// l'action relachÃ©e n'a pas tjrs le mÃªme pointerId
					if (moveEventId == eventId) {
						switch (mapMode) {
						case NONE:// normal en mapMode
							decalSpeedX = 0;
							decalSpeedY = 0;
							break;
						case MOOVE:
							float xDecal = (initialMoveTouchPosition.x - event.getX(i));
							float yDecal = (initialMoveTouchPosition.y - event.getY(i));
							double dist = Math.sqrt(xDecal * xDecal + yDecal * yDecal);

							Long deltaTouchTime = SystemClock.uptimeMillis() - timetoucheMap;
							// A release under 300 ms and within 50 px is treated as a click, which
							// can form a double click.
							if (deltaTouchTime < 300 && dist < 50) {
								cameraClick(event.getX(i), event.getY(i));
							}
							// cam decal = dist par cycle
							// cela nous donne la vitesse a appliquer en map
							// mode
							if (deltaTouchTime > 0) {
								// The flick speed is 30 × offset / duration. Example: 150 px in
								// 100 ms gives 45 units per step, then doDisplayMap decays it.
								decalSpeedX = ((30.0f) * xDecal) / deltaTouchTime;
								decalSpeedY = ((30.0f) * yDecal) / deltaTouchTime;
							} else {
								decalSpeedX = 0;
								decalSpeedY = 0;
							}
							break;
						case PINCH:
							break;
						}
						mapMode = CameraTouchMode.NONE;
						moveEventId = -1;
					}
					if (pinchEventId == eventId) {
						pinchEventId = -1;
						mapMode = CameraTouchMode.NONE;
					}
					id[i] = -1;
					Log.d("JDE", "MAP MODE AFTER :"+mapMode.toString());
					break;
				case MotionEvent.ACTION_MOVE:
					
					switch (mapMode) {
					case NONE:// do nothing
						break;
					case MOOVE:
						if (moveEventId == eventId) {
							// The camera follows the finger at 1.3× its offset from the start,
							// with Y inverted between screen and world.
							float xNewDecal = (initialMoveTouchPosition.x - event.getX(i)) * (1.3f);
							float yNewDecal = (initialMoveTouchPosition.y - event.getY(i)) * (1.3f);
							ObjectRegistry.INSTANCE.camera.centerPosition.x = initialCamPosition.x + xNewDecal;
							ObjectRegistry.INSTANCE.camera.centerPosition.y = initialCamPosition.y - yNewDecal;
						}
						break;
					case PINCH:
						// re-calc distence
						if (moveEventId == eventId) {
							pinch1Position.set(event.getX(i), event.getY(i));
						}
						if (pinchEventId == eventId) {
							pinch2Position.set(event.getX(i), event.getY(i));
						}
						// Each move sends only the change since the last event, because the
						// current distance becomes the new baseline. Example: fingers going from
						// 200 to 180 px apart send requestMapPinch(60); spreading them sends a
						// negative value.
						float pinchDistance = pinch1Position.distance(pinch2Position);
						float distDelta = originalPinchDistance - pinchDistance;

						ObjectRegistry.INSTANCE.camera.requestMapPinch(3 * distDelta);
						originalPinchDistance =  pinchDistance;
						break;
					}
					break;
				}
			}// fin si mon action
		}// fin analyse tactile
	}

	/**
	 * In-flight touch handling: the joystick sets thrust and heading, the radar toggles map mode,
	 * the missile button fires a missile, the right 300 px strip holds fire, and otherwise the
	 * menu button opens the menu.
	 */
	public void processInputEvent(MotionEvent event) {
		PlayerShip playerShip = PlayerShip.instance();
		if (event != null) {
			
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			int pointerCount = event.getPointerCount();
			for (int i = 0; i < 4; i++) {
				if (i >= pointerCount)
					id[i] = -1;
				else if ((event.getAction() == MotionEvent.ACTION_MOVE) || (i == pointerIndex)) {
					// this can be moved to a callback, but method is too
					// expensive
					int eventId = event.getPointerId(i);
					int curX;
					int curY;
					switch (action) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN:
						// ces Ã©vÃ¨nements doivent etre calculÃ©s
						// hors game thread (albeit Ã§a n'est pas une
						// catastrophe)
						id[i] = eventId;
						curX = (int) event.getX(i);
						curY = (int) event.getY(i);
						if (Joystick.doesTouche(curX, curY)) {
							// tempVector receives the thrust percentage in x and the angle in y. A
							// negative percentage leaves the ship unchanged, but the finger still
							// becomes the joystick pointer.
							Joystick.getAccelInPourcAndAngle(curX, curY, this.tempVector);
							if (tempVector.x >= 0) {
								// Force scales linearly with the percentage. Example: 50% of a
								// maximum of 200 gives 100, and thrust counts as active only above
								// zero.
								playerShip.curPouseeForce = tempVector.x * playerShip.maxPouseeForce / 100.0f;
								playerShip.curPouseePourcentage = tempVector.x;
								playerShip.isPousee = (playerShip.curPouseeForce > 0);
								playerShip.targetAngle = (int) tempVector.y;
							}
							gazEventIndex = eventId;
						} else if (Radar.doesTouche(curX, curY)) {
							if (!ObjectRegistry.INSTANCE.game.mapMode) {
								ObjectRegistry.INSTANCE.game.setMapMode();
							} else {
								ObjectRegistry.INSTANCE.game.requestUnSetMapMode();
							}
						} else if (HudImages.missileButon.doesTouche(curX, curY)) {
							ObjectRegistry.INSTANCE.playerShip.requestMissileShoot();
						} else if (curX > GameRenderer.screenWidthX - 300) {
							ObjectRegistry.INSTANCE.playerShip.isShooting = true;
							shootEventIndex = eventId;
						} else if (MenuButonLink.doesTouche(curX, curY)) {

							showGameMenu();

						}
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_POINTER_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						if (shootEventIndex == eventId) {
							ObjectRegistry.INSTANCE.playerShip.isShooting = false;
							shootEventIndex = -1;
						}
						// Releasing the joystick stops thrust and sets the target angle to the
						// current spin with no turning speed, so the ship holds its heading.
						if (gazEventIndex == eventId) {
							ObjectRegistry.INSTANCE.playerShip.isPousee = false;
							playerShip.curPouseePourcentage = 0;
							playerShip.targetAngle = (int) playerShip.spin;
							playerShip.spinSpeed = 0f;
							gazEventIndex = -1;
						}
						id[i] = -1;
						break;
					case MotionEvent.ACTION_MOVE: // a finger moved
						id[i] = eventId;
						curX = (int) event.getX(i);
						curY = (int) event.getY(i);
						// aucun doigt sur le joystick, test actuel
						if ((gazEventIndex == -1) && Joystick.doesTouche(curX, curY)) {
							// tatouage du pointer
							gazEventIndex = eventId;
						}

						// doigt de gaze
						if (gazEventIndex == eventId) {
							Joystick.getAccelInPourcAndAngle(curX, curY, this.tempVector);

							if (tempVector.x >= 0) {
								playerShip.curPouseePourcentage = tempVector.x;
								playerShip.curPouseeForce = tempVector.x * playerShip.maxPouseeForce / 100.0f;
								playerShip.isPousee = (playerShip.curPouseeForce > 0);
								playerShip.targetAngle = (int) tempVector.y;
							}
						}
						break;
					}
				}// fin si mon action
			}// fin analyse tactile
		}
	}

	/**
	 * Each UI request is a message whose Bundle carries the message type's name under "ACTION". It
	 * is posted with a delay and handled on the Handler's thread, not on the game thread.
	 */
	public void showDialog() {

		Message newMsg = msgHandler.obtainMessage();
		Bundle msgContent = new Bundle();
		msgContent.putString("ACTION", MessageBuilder.MessageType.MESSAGE_TEST.name());
		newMsg.setData(msgContent);
		msgHandler.sendMessageDelayed(newMsg, 50);
	}

	public void showGameMenu() {
		Message newMsg = msgHandler.obtainMessage();
		Bundle msgContent = new Bundle();
		msgContent.putString("ACTION", MessageBuilder.MessageType.MESSAGE_MENU.name());
		newMsg.setData(msgContent);
		msgHandler.sendMessageDelayed(newMsg, 50);
	}

	public void showStationMenu() {
		Message newMsg = msgHandler.obtainMessage();
		Bundle msgContent = new Bundle();
		msgContent.putString("ACTION", MessageBuilder.MessageType.MESSAGE_STATION.name());
		newMsg.setData(msgContent);
		msgHandler.sendMessageDelayed(newMsg, 50);
	}

	public void onAchievementCompleted(Achievement completedAchievement) {
		Message newMsg = msgHandler.obtainMessage();
		Bundle msgContent = new Bundle();
		msgContent.putString("ACTION", MessageBuilder.MessageType.MESSAGE_ACHIEVEMENT_DONE.name());
		// The achievement's name is added under "ACHIEVE" so the receiver knows which one
		// completed.
		msgContent.putString("ACHIEVE", completedAchievement.name());
		newMsg.setData(msgContent);
		msgHandler.sendMessageDelayed(newMsg, 15);
	}

	public void showMissionMenu() {
		Message newMsg = msgHandler.obtainMessage();
		Bundle msgContent = new Bundle();
		msgContent.putString("ACTION", MessageBuilder.MessageType.MESSAGE_MISSION.name());
		newMsg.setData(msgContent);
		msgHandler.sendMessageDelayed(newMsg, 50);
	}

	public void onPlayerDead() {
		Message newMsg = msgHandler.obtainMessage();
		Bundle msgContent = new Bundle();
		msgContent.putString("ACTION", MessageBuilder.MessageType.MESSAGE_PLAYER_DEAD.name());
		newMsg.setData(msgContent);
		// Delayed 4000 ms, so the death screen is requested 4 seconds after the event.
		msgHandler.sendMessageDelayed(newMsg, 4000);
	}

	/* ******************************************************* */
	/* PRIVATE INNER CLASSES */
	/* ******************************************************* */
	private enum CameraTouchMode {
		/**
		 * NONE means no map gesture, MOOVE a one-finger drag, and PINCH a two-finger zoom.
		 */
		NONE, MOOVE, PINCH
	}
}
