/*
 * Keeps one static ObjectPool per kind of game object, with a factory method for each. A factory
 * reuses a pooled instance or, when getObject returns null, builds a new one and stores the pool
 * in its myPool field. Returned objects are not reset here; callers such as EnnemisFactory set
 * them up with an init method. The random asteroid methods chain two draws: the first picks big or
 * normal size, the second picks gold or plain. All members are static, so every caller shares the
 * same pools.
 */
package fr.zallatia.spacecorsair.business.factory;

import fr.zallatia.spacecorsair.business.ennemis.Albatros;
import fr.zallatia.spacecorsair.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsair.business.ennemis.DefensorShip;
import fr.zallatia.spacecorsair.business.ennemis.FixedTourelle;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.projectiles.EnergyBullet;
import fr.zallatia.spacecorsair.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsair.business.projectiles.Missile;
import fr.zallatia.spacecorsair.business.world.Asteroid;
import fr.zallatia.spacecorsair.business.world.BigAsteroid;
import fr.zallatia.spacecorsair.business.world.BigGoldAsteroid;
import fr.zallatia.spacecorsair.business.world.GoldAsteroid;
import fr.zallatia.spacecorsair.business.world.InvisiblePoint;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.civil.SquidCivilShip;
import fr.zallatia.spacecorsair.business.world.civil.TransportCivilShip;
import fr.zallatia.spacecorsair.business.world.civil.TurtleCivilSpaceShip;
import fr.zallatia.spacecorsair.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsair.business.world.station.DestroyablePirateStation;
import fr.zallatia.spacecorsair.business.world.station.MissionStation;
import fr.zallatia.spacecorsair.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsair.display.Explosion1Animated;
import fr.zallatia.spacecorsair.display.GoldTextMessage;
import fr.zallatia.spacecorsair.display.Particule;
import fr.zallatia.spacecorsair.display.text.LootTextMessage;
import fr.zallatia.spacecorsair.display.text.XpTextMessage;
import fr.zallatia.spacecorsair.engine.ObjectPool;

public class GamePools {

	/**
	 * Chance per draw that an asteroid of either size comes out gold: 15 in 1000.
	 */
	private static final double GOLD_ASTEROID_PROBA = 0.015;
	/**
	 * Chance that newRandomSizeAsteroid picks a big asteroid: 1 in 4.
	 */
	private static final double BIG_ASTEROID_RATIO = 0.25;

	/**
	 * Each pool gets its own count argument. Particles take the largest, 5000, and asteroids 2500.
	 * Stations, portals and invisible points take only 5 or 10.
	 */
	public static final ObjectPool<EnergyBullet> energyBulletPool = new ObjectPool<EnergyBullet>(500);
	public static final ObjectPool<Particule> particulePool = new ObjectPool<Particule>(5000);
	public static final ObjectPool<Asteroid> asteroidPool = new ObjectPool<Asteroid>(2500);
	public static final ObjectPool<GoldAsteroid> goldAsteroidPool = new ObjectPool<GoldAsteroid>(500);
	public static final ObjectPool<BigAsteroid> bigAsteroidPool = new ObjectPool<BigAsteroid>(500);
	public static final ObjectPool<BigGoldAsteroid> bigGoldAsteroidPool = new ObjectPool<BigGoldAsteroid>(100);
	/**
	 * These four enemy pools back the EnnemisFactory builders through newBasicEnnemyShip,
	 * newDefensor, newAlbatros and newFixedTourelle.
	 */
	public static final ObjectPool<BasicEnnemyShip> basicEnnemisPool = new ObjectPool<BasicEnnemyShip>(500);
	public static final ObjectPool<DefensorShip> defensorPool = new ObjectPool<DefensorShip>(500);
	public static final ObjectPool<Albatros> albatrosPool = new ObjectPool<Albatros>(500);
	public static final ObjectPool<FixedTourelle> fixedTourellePool = new ObjectPool<FixedTourelle>(250);
	public static final ObjectPool<Portal> portalPool = new ObjectPool<Portal>(10);
	public static final ObjectPool<BasicTradeStation> stationPool = new ObjectPool<BasicTradeStation>(10);
	public static final ObjectPool<MissionStation> missionStationPool = new ObjectPool<MissionStation>(5);
	/**
	 * The pool named threeDockStationPool holds ThreeDockStation objects and feeds newThreeDockStation.
	 */
	public static final ObjectPool<ThreeDockStation> threeDockStationPool = new ObjectPool<ThreeDockStation>(5);
	public static final ObjectPool<LootElement> lootPool = new ObjectPool<LootElement>(300);
	/**
	 * Missiles, lasers and explosions get 1000 each, the largest counts after particles and
	 * asteroids.
	 */
	public static final ObjectPool<Missile> missilePool = new ObjectPool<Missile>(1000);
	public static final ObjectPool<EnergyLaser> energyLaserPool = new ObjectPool<EnergyLaser>(1000);
	public static final ObjectPool<Explosion1Animated> explosionAnimated1Pool = new ObjectPool<Explosion1Animated>(1000);
	/**
	 * Each floating text message kind gets 60.
	 */
	public static final ObjectPool<XpTextMessage> xpMessagePool = new ObjectPool<XpTextMessage>(60);
	public static final ObjectPool<GoldTextMessage> goldMessagePool = new ObjectPool<GoldTextMessage>(60);
	public static final ObjectPool<LootTextMessage> lootMessagePool = new ObjectPool<LootTextMessage>(60);
	public static final ObjectPool<InvisiblePoint> invisiblePointPool = new ObjectPool<InvisiblePoint>(5);
	public static final ObjectPool<DestroyablePirateStation> destroyPirateStationPool = new ObjectPool<DestroyablePirateStation>(5);
	public static final ObjectPool<TransportCivilShip> transportShipPool = new ObjectPool<TransportCivilShip>(50);
	public static final ObjectPool<TurtleCivilSpaceShip> turtleCivilPool = new ObjectPool<TurtleCivilSpaceShip>(100);
	public static final ObjectPool<SquidCivilShip> squidCivilPool = new ObjectPool<SquidCivilShip>(100);

	/**
	 * Every newX method below follows this pattern. A null from getObject is the only signal to
	 * construct a new object, and each new object has its myPool set to the pool of its own kind.
	 */
	public static SquidCivilShip newSquidCivilShip()
	{
		SquidCivilShip returnObject = squidCivilPool.getObject();
		if(returnObject == null)
		{
			returnObject = new SquidCivilShip();
			returnObject.myPool = squidCivilPool;
		}
		return returnObject;
	}

	public static TurtleCivilSpaceShip newTurtleCivilSpaceShip()
	{
		TurtleCivilSpaceShip returnObject = turtleCivilPool.getObject();
		if(returnObject == null)
		{
			returnObject = new TurtleCivilSpaceShip();
			returnObject.myPool = turtleCivilPool;
		}
		return returnObject;
	}

	public static TransportCivilShip newTransportCivilShip()
	{
		TransportCivilShip returnObject = transportShipPool.getObject();
		if(returnObject == null)
		{
			returnObject = new TransportCivilShip();
			returnObject.myPool = transportShipPool;
		}
		return returnObject;
	}
	public static LootTextMessage newLootMessage()
	{
		LootTextMessage returnObject = lootMessagePool.getObject();
		if(returnObject == null)
		{
			returnObject = new LootTextMessage();
			returnObject.myPool = lootMessagePool;
		}
		return returnObject;
	}


	/**
	 * The pirate station has its own pool, separate from the trade, mission and three-dock station
	 * pools.
	 */
	public static DestroyablePirateStation newDestroyablePirateStation()
	{
		DestroyablePirateStation returnObject = destroyPirateStationPool.getObject();
		if(returnObject == null)
		{
			returnObject = new DestroyablePirateStation();
			returnObject.myPool = destroyPirateStationPool;
		}
		return returnObject;
	}

	public static InvisiblePoint newInvisiblePoint()
	{
		InvisiblePoint returnObject = invisiblePointPool.getObject();
		if(returnObject == null)
		{
			returnObject = new InvisiblePoint();
			returnObject.myPool = invisiblePointPool;
		}
		return returnObject;
	}

	public static ThreeDockStation newThreeDockStation()
	{
		ThreeDockStation returnObject = threeDockStationPool.getObject();
		if(returnObject == null)
		{
			returnObject = new ThreeDockStation();
			returnObject.myPool = threeDockStationPool;
		}
		return returnObject;
	}

	public static MissionStation newMissionStation()
	{
		MissionStation returnObject = missionStationPool.getObject();
		if(returnObject == null)
		{
			returnObject = new MissionStation();
			returnObject.myPool = missionStationPool;
		}
		return returnObject;
	}

	public static GoldTextMessage newGoldMessage()
	{
		GoldTextMessage returnObject = goldMessagePool.getObject();
		if(returnObject == null)
		{
			returnObject = new GoldTextMessage();
			returnObject.myPool = goldMessagePool;
		}
		return returnObject;
	}

	public static XpTextMessage newXpMessage()
	{
		XpTextMessage returnObject = xpMessagePool.getObject();
		if(returnObject == null)
		{
			returnObject = new XpTextMessage();
			returnObject.myPool = xpMessagePool;
		}
		return returnObject;
	}

	public static BasicTradeStation newBasicTradeStation()
	{
		BasicTradeStation returnObject = stationPool.getObject();
		if(returnObject == null)
		{
			returnObject = new BasicTradeStation();
			returnObject.myPool = stationPool;
		}
		return returnObject;
	}

	/**
	 * Loot has no random variant; every call draws from lootPool.
	 */
	public static LootElement newLoot()
	{
		LootElement returnObject = lootPool.getObject();
		if(returnObject == null)
		{
			returnObject = new LootElement();
			returnObject.myPool = lootPool;
		}
		return returnObject;
	}

	public static Portal newPortal()
	{
		Portal returnObject = portalPool.getObject();
		if(returnObject == null)
		{
			returnObject = new Portal();
			returnObject.myPool = portalPool;
		}
		return returnObject;
	}

	public static Missile newMissile()
	{
		Missile returnObject = missilePool.getObject();
		if(returnObject == null)
		{
			returnObject = new Missile();
			returnObject.myPool = missilePool;
		}
		return returnObject;
	}

	/**
	 * Declared to return BigAsteroid, so callers see the BigGoldAsteroid only through that type.
	 * It still comes from bigGoldAsteroidPool, not bigAsteroidPool.
	 */
	public static BigAsteroid newBigGoldAsteroid()
	{
		BigGoldAsteroid returnObject = bigGoldAsteroidPool.getObject();
		if(returnObject == null)
		{
			returnObject = new BigGoldAsteroid();
			returnObject.myPool = bigGoldAsteroidPool;
		}
		return returnObject;
	}

	/**
	 * Plain big asteroid, reached from newRandomBigAsteroid 98.5% of the time.
	 */
	public static BigAsteroid newBigAsteroid()
	{
		BigAsteroid returnObject = bigAsteroidPool.getObject();
		if(returnObject == null)
		{
			returnObject = new BigAsteroid();
			returnObject.myPool = bigAsteroidPool;
		}
		return returnObject;
	}

	public static Particule newParticule()
	{
		Particule returnObject = particulePool.getObject();
		if(returnObject == null)
		{
			returnObject = new Particule();
			returnObject.myPool = particulePool;
		}
		return returnObject;
	}

	/**
	 * FixedTourelle.onDestroyed takes its explosion from here and adds it to the level's
	 * toAddAnimated list.
	 */
	public static Explosion1Animated newExplosionAnimated1()
	{
		Explosion1Animated returnObject = explosionAnimated1Pool.getObject();
		if(returnObject == null)
		{
			returnObject = new Explosion1Animated();
			returnObject.myPool = explosionAnimated1Pool;
		}
		return returnObject;
	}

	/**
	 * FixedTourelle takes its shots from here and calls init(damage, lifetime, shooter) on each
	 * before placing it.
	 */
	public static EnergyLaser newEnergyLaser()
	{
		EnergyLaser returnObject = energyLaserPool.getObject();
		if(returnObject == null)
		{
			returnObject = new EnergyLaser();
			returnObject.myPool = energyLaserPool;
		}
		return returnObject;
	}

	/**
	 * A turret builds its life bar in its constructor, so only newly built turrets create one;
	 * reused turrets keep theirs.
	 */
	public static FixedTourelle newFixedTourelle()
	{
		FixedTourelle returnObject = fixedTourellePool.getObject();
		if(returnObject == null)
		{
			returnObject = new FixedTourelle();
			returnObject.myPool = fixedTourellePool;
		}
		return returnObject;
	}

	/**
	 * Enemies come back with whatever state they last had; EnnemisFactory then calls
	 * initLevelConfig on them.
	 */
	public static Albatros newAlbatros()
	{
		Albatros returnObject = albatrosPool.getObject();
		if(returnObject == null)
		{
			returnObject = new Albatros();
			returnObject.myPool = albatrosPool;
		}
		return returnObject;
	}

	public static DefensorShip newDefensor()
	{
		DefensorShip returnObject = defensorPool.getObject();
		if(returnObject == null)
		{
			returnObject = new DefensorShip();
			returnObject.myPool = defensorPool;
		}
		return returnObject;
	}

	public static BasicEnnemyShip newBasicEnnemyShip()
	{
		BasicEnnemyShip returnObject = basicEnnemisPool.getObject();
		if(returnObject == null)
		{
			returnObject = new BasicEnnemyShip();
			returnObject.myPool = basicEnnemisPool;
		}
		return returnObject;
	}

	/**
	 * Plain small asteroid, reached from newRandomAsteroid 98.5% of the time.
	 */
	public static Asteroid newAsteroid()
	{
		Asteroid returnObject = asteroidPool.getObject();
		if(returnObject == null)
		{
			returnObject = new Asteroid();
			returnObject.myPool = asteroidPool;
		}
		return returnObject;
	}

	/**
	 * Like newBigGoldAsteroid, the instance comes from goldAsteroidPool but is typed as Asteroid.
	 */
	public static Asteroid newGoldAsteroid()
	{
		GoldAsteroid returnObject = goldAsteroidPool.getObject();
		if(returnObject == null)
		{
			returnObject = new GoldAsteroid();
			returnObject.myPool = goldAsteroidPool;
		}
		return returnObject;
	}

	public static EnergyBullet newEnergyBullet()
	{
		EnergyBullet returnObject = energyBulletPool.getObject();
		if(returnObject == null)
		{
			returnObject = new EnergyBullet();
			returnObject.myPool = energyBulletPool;
		}
		return returnObject;
	}

	
	public static Asteroid newRandomAsteroid()
	{
		// Math.random() is below 0.015 on about 15 draws in 1000, giving a gold asteroid;
		// otherwise a plain one.
		if(Math.random() < GOLD_ASTEROID_PROBA)
		{
			return GamePools.newGoldAsteroid();
		}
		else
		{
			return GamePools.newAsteroid();
		}
	}
	
	
	public static Asteroid newRandomBigAsteroid()
	{
		if(Math.random() < GOLD_ASTEROID_PROBA)
		{
			// The BigAsteroid from newBigGoldAsteroid returns as Asteroid, so BigAsteroid is a
			// subtype of Asteroid.
			return GamePools.newBigGoldAsteroid();
		}
		else
		{
			return GamePools.newBigAsteroid();
		}
	}
	
	/**
	 * Size is drawn first and gold second. That gives big gold 0.25 × 0.015 = 0.00375, big plain
	 * 0.24625, normal gold 0.75 × 0.015 = 0.01125 and normal plain 0.73875, summing to 1.
	 */
	public static Asteroid newRandomSizeAsteroid()
	{
		if(Math.random() < BIG_ASTEROID_RATIO)
		{
			return newRandomBigAsteroid();
		}
		else
		{
			return newRandomAsteroid();
		}
	}
	
}
