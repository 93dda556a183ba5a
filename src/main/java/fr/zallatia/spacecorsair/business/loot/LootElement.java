/*
 * Models a dropped loot item floating in space: it drifts with decaying speed, expires after its
 * rarity's lifetime, is pulled in when the player is near and is collected on contact. Instances
 * come from GamePools, so init or missionInit must run before use and resets every state field.
 * doPhysic runs each frame and calls processLoot while in pickup range; processLoot sends gold to
 * credits and other items to the inventory. registerYourselfToDrawQueue fades and tints the item,
 * and recycleToPool reports uncollected loot to the achievement listener.
 */
package fr.zallatia.spacecorsair.business.loot;

import android.os.SystemClock;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.text.TextMessage;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;

import java.util.HashMap;
import java.util.Map;

public final class LootElement extends Element
{
	// maximum initial speed on each axis of a spawned loot
	private static final float SPEED_MARGE = 0.5f;

	// distance at which the loot is picked up by the player
	private static int LOOT_RANGE = 50;
	/**
	 * Within this distance doPhysic adds a pull to the loot speed each frame.
	 */
	private static int MOOVETOPLAYER_RANGE = 500;
	/**
	 * The mission tractor beam is only drawn while the player is closer than this.
	 */
	private static int TRACTOR_BEAM_RANGE = 250;

	public static Map<SpaceObjectType, Drawable> drawableMap = new HashMap<>();

	/**
	 * Uptime in milliseconds of the last inventory-full check that passed the 45 second throttle
	 * in processLoot; shared by every loot.
	 */
	static long lastInvFullMsg = 0;

	/**
	 * Remaining time before removal, set from the rarity lifetime and decreased in doPhysic unless
	 * stayForEver is set.
	 */
	private long lifeTimeInMilliSec = 0;
	public SpaceObjectType spaceObjectType;
	public boolean stayForEver = false;
	public boolean visibleTractorBeam = false;

	/**
	 * Set once the item is collected or discarded, so recycleToPool does not report it as missed.
	 */
	boolean looted = false;

	@Override
	public Drawable getDrawableObject()
	{
		return spaceObjectType.drawable;
	}

	@Override
	public Drawable getMiniDrawableObject()
	{
		return null;
	}

	@Override
	public Vector2 getPhysicDimension()
	{
		return Vector2.VECTOR_32;
	}

	@Override
	public void doPhysic(Long elapsed)
	{
		super.doPhysic(elapsed);
		if (!stayForEver)
		{
			// Example: a BASIC loot starts at 30 * 1000 = 30000 ms and is removed once the summed
			// frame times pass that.
			lifeTimeInMilliSec -= elapsed;
			if (lifeTimeInMilliSec < 0)
			{
				remove();
			}
		}

		// si loot collecteur
		if (distanceToPlayer < MOOVETOPLAYER_RANGE)
		{
			// The heading is the player-to-loot angle in degrees, wrapped to 360 and offset by 90,
			// then normalized.
			float targetAngle = normalizeSpin((float) Math.toDegrees(PlayerShip.instance().position.getAngularWithInRad(position)) % 360f + 90);
			// The pull grows as the loot gets closer: with 16 ms elapsed at distance 150 it is 0.2
			// * 16 / 200 = 0.016; the +50 keeps the divisor positive at distance 0.
			float force = 0.2f * elapsed / (distanceToPlayer + 50f);

			tempVector.set(0f, force);
			tempVector.applyRotation(Math.toRadians(targetAngle));
			speed.add(tempVector);
		}

		if (isInPlayerLootRange())
		{
			processLoot();
		}
	}

	public LootElement init(Element from, SpaceObjectType spaceObjectType)
	{
		// Copies the source distance so first-frame range checks use it rather than a value left
		// over from the pooled object.
		distanceToPlayer = from.distanceToPlayer;
		this.spaceObjectType = spaceObjectType;
		doesColideWithOthers = false;
		speedDeperditionfactor = 1.01f;
		hasSpeedDeperdition = true;
		position.setSameAs(from.position);
		// Must follow setSameAs, because it offsets from the source position and resets speed.
		initRandomDirectionAndPosition(from);
		lifeTimeInMilliSec = this.spaceObjectType.getRarety().getLifeTimeInSec() * 1000;

		drawOnRadar = true;
		radarColorB = 0.5f;
		radarColorG = 1.0f;
		radarColorR = 0.0f;
		radarPointSize = 4f;
		spin = 180f;
		a = 1.0f;
		// Pooled elements keep old values, so these flags are reset here; a stale looted flag
		// would hide a missed loot from recycleToPool.
		stayForEver = false;
		visibleTractorBeam = false;
		looted = false;

		return this;
	}

	// for mission ... loot placed at a given position, with a visible tractor beam
	public LootElement missionInit(Vector2 position, SpaceObjectType spaceObjectType)
	{
		// Starts far outside the pull and pickup ranges so the item is not collected at once.
		distanceToPlayer = 10000f;
		this.spaceObjectType = spaceObjectType;
		doesColideWithOthers = false;
		speedDeperditionfactor = 1.01f;
		hasSpeedDeperdition = true;
		this.position.setSameAs(position);
		lifeTimeInMilliSec = this.spaceObjectType.getRarety().getLifeTimeInSec() * 1000;

		drawOnRadar = true;
		radarColorB = 0.5f;
		radarColorG = 1.0f;
		radarColorR = 0.0f;
		radarPointSize = 4f;
		spin = 180f;
		a = 1.0f;
		stayForEver = false;
		// Unlike init, this applies no random offset or speed and shows the tractor beam.
		visibleTractorBeam = true;
		looted = false;

		return this;
	}


	private void initRandomDirectionAndPosition(Element from)
	{
		speed.set(0.0f, 0.0f);

		// 2 * random * 0.5 lies in [0, 1), so each axis speed lies in [-0.5, 0.5).
		float randSpeedX = (float) (-1.0 / 2 + 2 * Math.random() * SPEED_MARGE);
		float randSpeedY = (float) (-1.0 / 2 + 2 * Math.random() * SPEED_MARGE);

		speed.add(randSpeedX, randSpeedY);


		float dimXSource = from.getDrawableObject().dimensions.x / 2;
		float dimYSource = from.getDrawableObject().dimensions.y / 2;

		// Scatters the spawn point within the source sprite bounds: for a source 64 wide, x shifts
		// by a value in [-32, 32).
		float posX = (float) (-dimXSource + 2 * Math.random() * dimXSource);
		float posY = (float) (-dimYSource + 2 * Math.random() * dimYSource);

		position.add(posX, posY);
	}


	protected boolean isInPlayerLootRange()
	{
		return distanceToPlayer <= LOOT_RANGE;
	}

	protected void processLoot()
	{
		// case the game is exiting, don't load anything more ...
		if (!ObjectRegistry.INSTANCE.playerShip.removed)
		{
			if (ObjectRegistry.INSTANCE.currentMission != null)
			{
				// The mission engine can veto the pickup; the loot then stays and is retried each
				// frame while in range.
				boolean allowedToLoot = ObjectRegistry.INSTANCE.currentMission.missionEngine.onPlayerLoot(this);
				if (!allowedToLoot) return; // mission don't allow to loot
			}

			// si possible, ramasser ...
			Inventory playerInventory = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory;

			switch (spaceObjectType)
			{
				case goldLootBasic:
				case goldLootFine:
				case goldLootExtra:
					// case for gold exchange on loot

					int price = (int) (Math.random() * spaceObjectType.getObjectPrice().getBuyPrice()) + 1;
					TextMessage goldMessage = GamePools.newGoldMessage().init("+" + price + " c", ObjectRegistry.INSTANCE.playerShip);

					ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(goldMessage);

					playerInventory.addCredit(price);
					AchievementEventListener.onLoot(spaceObjectType);

					looted = true;
					remove();
					break;

				default:
					// case for all lootable object

					SpaceObject curSpaceObject = new SpaceObject(spaceObjectType, 1);

					// On failure, such as a full inventory, non-missile loot stays in space and is
					// retried while in range.
					if (playerInventory.addObject(curSpaceObject))
					{
						// added to the inventory
						TextMessage lootMessage = GamePools.newLootMessage().init(spaceObjectType, ObjectRegistry.INSTANCE.playerShip);

						ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(lootMessage);
						remove();
						if (spaceObjectType.equals(SpaceObjectType.missile))
						{
							// Keeps the ship's missile count in step with the inventory after a
							// missile pickup.
							PlayerShip.instance().updateRemainingMissiles();
						}

						ObjectRegistry.INSTANCE.soundManager.playLoot();
						AchievementEventListener.onLoot(spaceObjectType);
						looted = true;
					}
					else
					{
						if (curSpaceObject.getSpaceObjectType().equals(SpaceObjectType.missile))
						{
							// remove missiles when inventory full
							looted = true;

							remove();
						}

						long upTime = SystemClock.uptimeMillis();
						// Updates the timestamp at most once per 45 seconds of uptime.
						if (lastInvFullMsg + 45000 < upTime)
						{
							lastInvFullMsg = upTime;
						}
					}
			}
		}
	}

	@Override
	public void registerYourselfToDrawQueue()
	{
		// Fades over the last 10 seconds: 2500 ms left gives alpha 0.25.
		if (lifeTimeInMilliSec < 10000) this.a = (float) lifeTimeInMilliSec / 10000;

		// White by default; only EXCEPTIONAL and LEGENDARY get a tint, and other rarities fall
		// through unchanged.
		float r = 1.0f, g = 1.0f, b = 1.0f;
		switch (spaceObjectType.getRarety())
		{
			case EXCEPTIONAL:
			{
				// EXCEPTIONAL orange
				r = 1.0f;
				g = 0.81960785f;
				b = 0.28627452f;
				break;
			}
			case LEGENDARY:
			{
				// LEGENDARY pink
				r = 1.0f;
				g = 0.26666668f;
				b = 0.9019608f;
				break;
			}
		}

		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);
		if (visibleTractorBeam && distanceToPlayer < TRACTOR_BEAM_RANGE)
		{
			tempVector.setSameAs(position);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1.0f, 0.33f);
		}

	}

	@Override
	public void recycleToPool()
	{
		// Loot that was collected or discarded skips the missed-loot report; loot removed by
		// expiry or any other path triggers it.
		if (!looted)
		{
			AchievementEventListener.onPlayerMissedLoot(this);
		}
		super.recycleToPool();
	}
}
