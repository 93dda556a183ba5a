/*
 * Builds the static stat tables for three kinds of civil ships, indexed by level, together with
 * the loot tables those ships drop. Three rarity-keyed loot maps are built with LootRangeBuilder
 * and wrapped in LootConfig objects, each with a LootProbability profile. Each static block then
 * creates ten EnnemisSpec entries and fills levels 0 to 6 field by field. Each filled level points
 * at one of those LootConfig objects and at a missile spec from MissileSpecBuilder. Callers read
 * the public arrays by level, and the arrays and their spec objects can be changed in place.
 * Several levels share one LootConfig instance, so changing a config or its map affects every
 * level that uses it.
 */
package fr.zallatia.spacecorsair.business.world.civil;

import fr.zallatia.spacecorsair.business.ennemis.EnnemisSpec;
import fr.zallatia.spacecorsair.business.loot.LootConfig;
import fr.zallatia.spacecorsair.business.loot.LootProbability;
import fr.zallatia.spacecorsair.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpecBuilder;

import java.util.List;
import java.util.Map;

/**
 * Holds only static data, and every table is filled once the class has been initialized.
 */
public class CivilSpecByLevel {
    /**
     * Loot pool for levels 0 to 3, keyed by rarity. Entries that take a third argument (3 or 6)
     * pass that integer to LootRangeBuilder.add, and the other entries use the two-argument form.
     * Equipment here runs from level 0 up to level 3, and this map has no EXCEPTIONAL entry.
     */
    public static final Map<LootRarety, List<SpaceObjectType>> lootMap0a3 = new LootRangeBuilder()
        .add(LootRarety.BASIC, SpaceObjectType.energyCell, 3)
        .add(LootRarety.BASIC, SpaceObjectType.goldLootBasic, 6)
        .add(LootRarety.FINE, SpaceObjectType.goldLootFine, 6)
        .add(LootRarety.FINE, SpaceObjectType.missile, 6)
        .add(LootRarety.RARE, SpaceObjectType.instaRepair)
        .add(LootRarety.RARE, SpaceObjectType.diamond)
        .add(LootRarety.RARE, SpaceObjectType.ruby)
        .add(LootRarety.FINE, SpaceObjectType.basicShieldLevel0)
        .add(LootRarety.FINE, SpaceObjectType.basicShieldLevel1)
        .add(LootRarety.FINE, SpaceObjectType.basicShieldLevel2)
        .add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel0)
        .add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel1)
        .add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel2)
        .add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel3)
        .add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel0)
        .add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel1)
        .add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel2)
        .add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel3)
        .add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel0)
        .add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel1)
        .add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel2)
        .add(LootRarety.FINE, SpaceObjectType.mediocreLaserLevel0)
        .add(LootRarety.FINE, SpaceObjectType.mediocreLaserLevel1)
        .add(LootRarety.FINE, SpaceObjectType.mediocreLaserLevel2)
        .add(LootRarety.FINE, SpaceObjectType.mediocreLaserLevel3)
        .add(LootRarety.RARE, SpaceObjectType.decentLaserLevel0)
        .add(LootRarety.RARE, SpaceObjectType.decentLaserLevel1)
        .add(LootRarety.RARE, SpaceObjectType.decentLaserLevel2)
        .build();

    /**
     * Wraps lootMap0a3 with the BASIC profile. The squid table uses this config for levels 0 to 3,
     * while the turtule table uses the BASIC_EASIER variant on the next line.
     */
    public static final LootConfig level0a3CivilLoot = new LootConfig(LootProbability.BASIC,lootMap0a3);
    /**
     * Shares the same lootMap0a3 object with level0a3CivilLoot and differs only in its probability
     * profile, so an edit to the map changes both configs.
     */
    public static final LootConfig level0a3CivilLootPlus = new LootConfig(LootProbability.BASIC_EASIER,lootMap0a3);

    /**
     * Loot pool for levels 4 to 6 in the tables below. It keeps the same resource entries and
     * extra counts as lootMap0a3, but its equipment runs from level 3 to level 6. It is the only
     * map here with an EXCEPTIONAL entry.
     */
    public static final Map<LootRarety, List<SpaceObjectType>> lootMap3a6 = new LootRangeBuilder()
        .add(LootRarety.BASIC, SpaceObjectType.energyCell, 3)
        .add(LootRarety.BASIC, SpaceObjectType.goldLootBasic, 6)
        .add(LootRarety.FINE, SpaceObjectType.goldLootFine, 6)
        .add(LootRarety.FINE, SpaceObjectType.missile, 6)
        .add(LootRarety.RARE, SpaceObjectType.instaRepair)
        .add(LootRarety.RARE, SpaceObjectType.diamond)
        .add(LootRarety.RARE, SpaceObjectType.ruby)
        .add(LootRarety.FINE, SpaceObjectType.basicShieldLevel4)
        .add(LootRarety.FINE, SpaceObjectType.basicShieldLevel5)
        .add(LootRarety.FINE, SpaceObjectType.basicShieldLevel3)
        .add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel4)
        .add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel5)
        .add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel6)
        .add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel4)
        .add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel5)
        .add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel6)
        .add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel4)
        .add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel5)
        .add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel6)
        .add(LootRarety.FINE, SpaceObjectType.mediocreLaserLevel4)
        .add(LootRarety.FINE, SpaceObjectType.mediocreLaserLevel5)
        .add(LootRarety.FINE, SpaceObjectType.mediocreLaserLevel6)
        .add(LootRarety.RARE, SpaceObjectType.decentLaserLevel4)
        .add(LootRarety.RARE, SpaceObjectType.decentLaserLevel5)
        .add(LootRarety.RARE, SpaceObjectType.decentLaserLevel6)
        .add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel3)
        .build();

    /**
     * The squid table uses this config for levels 4 to 6, and the turtule table uses the
     * BASIC_EASIER variant on the next line for the same levels.
     */
    public static final LootConfig level3a6CivilLoot = new LootConfig(LootProbability.BASIC,lootMap3a6);
    public static final LootConfig level3a6CivilLootPlus = new LootConfig(LootProbability.BASIC_EASIER,lootMap3a6);

    /**
     * Transport-only pool with no equipment and with malachite added. Its extra counts are smaller
     * than in the level maps: goldLootFine gets 2, and goldLootBasic and missile get none. One
     * pool covers every filled transport level, 0 to 6.
     */
    public static final Map<LootRarety, List<SpaceObjectType>> lootMap0a6Transport = new LootRangeBuilder()
        .add(LootRarety.BASIC, SpaceObjectType.energyCell, 3)
        .add(LootRarety.BASIC, SpaceObjectType.goldLootBasic)
        .add(LootRarety.FINE, SpaceObjectType.goldLootFine,2)
        .add(LootRarety.FINE, SpaceObjectType.missile)
        .add(LootRarety.FINE, SpaceObjectType.malachite)
        .add(LootRarety.RARE, SpaceObjectType.diamond)
        .add(LootRarety.RARE, SpaceObjectType.ruby)
        .build();

    /**
     * Uses the TRANSPORTER profile, and it is the only config in this class built on that profile.
     */
    public static final LootConfig level0a6TransportLoot = new LootConfig(LootProbability.TRANSPORTER,lootMap0a6Transport);

    /**
     * Indexed by ship level. Static initializers run top to bottom, so the LootConfig fields above
     * must stay declared before this block, or the block would read them while they are still
     * null. Ten slots are created, but only levels 0 to 6 are filled below. Slots 7 to 9 keep
     * EnnemisSpec defaults apart from the turn factor.
     */
    public static final EnnemisSpec [] turtuleCivilSpec = new EnnemisSpec[10];
    static {
        // Gives every slot its own EnnemisSpec before any level block runs, so the field
        // assignments below never hit an empty slot. The shared turn factor is set once here for
        // all ten slots.
        for(int i = 0; i < turtuleCivilSpec.length; i++) {
            turtuleCivilSpec[i] = new EnnemisSpec();
            turtuleCivilSpec[i].maxTurnFactor = 0.36f;
        }

        // Level 0 baseline: life 500, damage 15, and loot from the 0-3 pool with the BASIC_EASIER
        // profile. Life rises 500, 600, 700, 750, 800, 850, 900 and damage rises 15, 16, 19, 22,
        // 25, 25, 27 over levels 0 to 6. Xp, reload, missile count and missile reload time stay
        // fixed at every level.
        int level = 0;
        turtuleCivilSpec[level].xp = 50;
        turtuleCivilSpec[level].life = 500;
        turtuleCivilSpec[level].shootReload = 2000;
        turtuleCivilSpec[level].shootDamage = 15;
        turtuleCivilSpec[level].missileCount = 3;
        turtuleCivilSpec[level].missileReloadTime = 20000;
        // The minimum missile distance shrinks with level: 1500 at levels 0-1, 1400 at levels 2-3,
        // 1300 at levels 4-5 and 1000 at level 6.
        turtuleCivilSpec[level].missileMinDistance = 1500;
        turtuleCivilSpec[level].antiMissileCount = 0;
        turtuleCivilSpec[level].lootConfig = level0a3CivilLootPlus;
        turtuleCivilSpec[level].desengagementDistance = 6000;
        // Levels 0 to 4 pass 0 to getAlbatrosSpec, and levels 5 and 6 pass 3.
        turtuleCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 1;
        turtuleCivilSpec[level].xp = 50;
        turtuleCivilSpec[level].life = 600;
        turtuleCivilSpec[level].shootReload = 2000;
        turtuleCivilSpec[level].shootDamage = 16;
        turtuleCivilSpec[level].missileCount = 3;
        turtuleCivilSpec[level].missileReloadTime = 20000;
        turtuleCivilSpec[level].missileMinDistance = 1500;
        turtuleCivilSpec[level].antiMissileCount = 0;
        turtuleCivilSpec[level].lootConfig = level0a3CivilLootPlus;
        turtuleCivilSpec[level].desengagementDistance = 6000;
        turtuleCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 2;
        turtuleCivilSpec[level].xp = 50;
        turtuleCivilSpec[level].life = 700;
        turtuleCivilSpec[level].shootReload = 2000;
        turtuleCivilSpec[level].shootDamage = 19;
        turtuleCivilSpec[level].missileCount = 3;
        turtuleCivilSpec[level].missileReloadTime = 20000;
        turtuleCivilSpec[level].missileMinDistance = 1400;
        turtuleCivilSpec[level].antiMissileCount = 0;
        turtuleCivilSpec[level].lootConfig = level0a3CivilLootPlus;
        turtuleCivilSpec[level].desengagementDistance = 6000;
        turtuleCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 3;
        turtuleCivilSpec[level].xp = 50;
        turtuleCivilSpec[level].life = 750;
        turtuleCivilSpec[level].shootReload = 2000;
        turtuleCivilSpec[level].shootDamage = 22;
        turtuleCivilSpec[level].missileCount = 3;
        turtuleCivilSpec[level].missileReloadTime = 20000;
        turtuleCivilSpec[level].missileMinDistance = 1400;
        turtuleCivilSpec[level].antiMissileCount = 0;
        turtuleCivilSpec[level].lootConfig = level0a3CivilLootPlus;
        turtuleCivilSpec[level].desengagementDistance = 6000;
        turtuleCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        // Level 4 is the first level to draw from the 4-6 pool, so the loot switch comes one level
        // before the missile spec switch at level 5.
        level = 4;
        turtuleCivilSpec[level].xp = 50;
        turtuleCivilSpec[level].life = 800;
        turtuleCivilSpec[level].shootReload = 2000;
        turtuleCivilSpec[level].shootDamage = 25;
        turtuleCivilSpec[level].missileCount = 3;
        turtuleCivilSpec[level].missileReloadTime = 20000;
        turtuleCivilSpec[level].missileMinDistance = 1300;
        turtuleCivilSpec[level].antiMissileCount = 0;
        turtuleCivilSpec[level].lootConfig = level3a6CivilLootPlus;
        turtuleCivilSpec[level].desengagementDistance = 6000;
        turtuleCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 5;
        turtuleCivilSpec[level].xp = 50;
        turtuleCivilSpec[level].life = 850;
        turtuleCivilSpec[level].shootReload = 2000;
        turtuleCivilSpec[level].shootDamage = 25;
        turtuleCivilSpec[level].missileCount = 3;
        turtuleCivilSpec[level].missileReloadTime = 20000;
        turtuleCivilSpec[level].missileMinDistance = 1300;
        turtuleCivilSpec[level].antiMissileCount = 0;
        turtuleCivilSpec[level].lootConfig = level3a6CivilLootPlus;
        turtuleCivilSpec[level].desengagementDistance = 6000;
        // From this level the argument is 3. Levels 4 to 6 therefore differ from levels 0 to 3 in
        // loot, and levels 5 and 6 also differ in missile spec.
        turtuleCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);

        level = 6;
        turtuleCivilSpec[level].xp = 50;
        turtuleCivilSpec[level].life = 900;
        turtuleCivilSpec[level].shootReload = 2000;
        turtuleCivilSpec[level].shootDamage = 27;
        turtuleCivilSpec[level].missileCount = 3;
        turtuleCivilSpec[level].missileReloadTime = 20000;
        turtuleCivilSpec[level].missileMinDistance = 1000;
        turtuleCivilSpec[level].antiMissileCount = 0;
        turtuleCivilSpec[level].lootConfig = level3a6CivilLootPlus;
        turtuleCivilSpec[level].desengagementDistance = 6000;
        turtuleCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
    }

    /**
     * Squid table, laid out like the turtule table, with the same 10-slot size and 0.36f turn
     * factor. It is weaker: life runs from 400 to 700 and damage from 12 to 18, and it uses the
     * plain BASIC loot configs. The same top-to-bottom rule applies, so this block must stay below
     * the LootConfig fields.
     */
    public static final EnnemisSpec [] squidCivilSpec = new EnnemisSpec[10];

    static {
        for(int i = 0; i < squidCivilSpec.length; i++) {
            squidCivilSpec[i] = new EnnemisSpec();
            squidCivilSpec[i].maxTurnFactor = 0.36f;
        }

        // Squid reload starts at 4000 and drops at each level: 3800, 3700, 3600, 3500, 3200 and
        // 3000 at level 6. The turtule reload, by contrast, stays fixed at 2000.
        int level = 0;
        squidCivilSpec[level].xp = 50;
        squidCivilSpec[level].life = 400;
        squidCivilSpec[level].shootReload = 4000;
        squidCivilSpec[level].shootDamage = 12;
        squidCivilSpec[level].missileCount = 3;
        squidCivilSpec[level].missileReloadTime = 20000;
        // Unlike the turtule, the squid's missileMinDistance stays at 1500 for every filled level.
        squidCivilSpec[level].missileMinDistance = 1500;
        squidCivilSpec[level].antiMissileCount = 0;
        squidCivilSpec[level].lootConfig = level0a3CivilLoot;
        squidCivilSpec[level].desengagementDistance = 6000;
        squidCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 1;
        squidCivilSpec[level].xp = 50;
        squidCivilSpec[level].life = 500;
        squidCivilSpec[level].shootReload = 3800;
        squidCivilSpec[level].shootDamage = 13;
        squidCivilSpec[level].missileCount = 3;
        squidCivilSpec[level].missileReloadTime = 20000;
        squidCivilSpec[level].missileMinDistance = 1500;
        squidCivilSpec[level].antiMissileCount = 0;
        squidCivilSpec[level].lootConfig = level0a3CivilLoot;
        squidCivilSpec[level].desengagementDistance = 6000;
        squidCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 2;
        squidCivilSpec[level].xp = 50;
        squidCivilSpec[level].life = 550;
        squidCivilSpec[level].shootReload = 3700;
        squidCivilSpec[level].shootDamage = 14;
        squidCivilSpec[level].missileCount = 3;
        squidCivilSpec[level].missileReloadTime = 20000;
        squidCivilSpec[level].missileMinDistance = 1500;
        squidCivilSpec[level].antiMissileCount = 0;
        squidCivilSpec[level].lootConfig = level0a3CivilLoot;
        squidCivilSpec[level].desengagementDistance = 6000;
        squidCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 3;
        squidCivilSpec[level].xp = 50;
        squidCivilSpec[level].life = 600;
        squidCivilSpec[level].shootReload = 3600;
        squidCivilSpec[level].shootDamage = 15;
        squidCivilSpec[level].missileCount = 3;
        squidCivilSpec[level].missileReloadTime = 20000;
        squidCivilSpec[level].missileMinDistance = 1500;
        squidCivilSpec[level].antiMissileCount = 0;
        squidCivilSpec[level].lootConfig = level0a3CivilLoot;
        squidCivilSpec[level].desengagementDistance = 6000;
        squidCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 4;
        squidCivilSpec[level].xp = 50;
        squidCivilSpec[level].life = 620;
        squidCivilSpec[level].shootReload = 3500;
        squidCivilSpec[level].shootDamage = 16;
        squidCivilSpec[level].missileCount = 3;
        squidCivilSpec[level].missileReloadTime = 20000;
        squidCivilSpec[level].missileMinDistance = 1500;
        squidCivilSpec[level].antiMissileCount = 0;
        // Loot switches to the 4-6 pool at this level, the same boundary as the turtule table. The
        // missile spec argument switches to 3 one level later, at level 5.
        squidCivilSpec[level].lootConfig = level3a6CivilLoot;
        squidCivilSpec[level].desengagementDistance = 6000;
        squidCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 5;
        squidCivilSpec[level].xp = 50;
        squidCivilSpec[level].life = 650;
        squidCivilSpec[level].shootReload = 3200;
        squidCivilSpec[level].shootDamage = 17;
        squidCivilSpec[level].missileCount = 3;
        squidCivilSpec[level].missileReloadTime = 20000;
        squidCivilSpec[level].missileMinDistance = 1500;
        squidCivilSpec[level].antiMissileCount = 0;
        squidCivilSpec[level].lootConfig = level3a6CivilLoot;
        squidCivilSpec[level].desengagementDistance = 6000;
        squidCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);

        level = 6;
        squidCivilSpec[level].xp = 50;
        squidCivilSpec[level].life = 700;
        squidCivilSpec[level].shootReload = 3000;
        squidCivilSpec[level].shootDamage = 18;
        squidCivilSpec[level].missileCount = 3;
        squidCivilSpec[level].missileReloadTime = 20000;
        squidCivilSpec[level].missileMinDistance = 1500;
        squidCivilSpec[level].antiMissileCount = 0;
        squidCivilSpec[level].lootConfig = level3a6CivilLoot;
        squidCivilSpec[level].desengagementDistance = 6000;
        squidCivilSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
    }

    /**
     * Transport table, with a lower turn factor of 0.26f and far more life: 1800 at level 0 rising
     * to 3500 at level 6. One loot config, level0a6TransportLoot, serves all filled levels.
     */
    public static final EnnemisSpec [] transportSpec = new EnnemisSpec[10];
    static {
        for(int i = 0; i < transportSpec.length; i++) {
            transportSpec[i] = new EnnemisSpec();
            transportSpec[i].maxTurnFactor = 0.26f;
        }

        int level = 0;
        // Xp is 50 at level 0, 70 at levels 1 to 3 and 100 at levels 4 to 6. Transport is the only
        // table whose xp changes with level.
        transportSpec[level].xp = 50;
        transportSpec[level].life = 1800;
        transportSpec[level].shootReload = 2000;
        transportSpec[level].shootDamage = 15;
        // The missile values differ from the other tables: six missiles, a missile reload of 10000
        // instead of 20000, and missileMinDistance 100 at every level. Levels 5 and 6 raise the
        // count to 7.
        transportSpec[level].missileCount = 6;
        transportSpec[level].missileReloadTime = 10000;
        transportSpec[level].missileMinDistance = 100;
        transportSpec[level].antiMissileCount = 0;
        transportSpec[level].lootConfig = level0a6TransportLoot;
        transportSpec[level].desengagementDistance = 6000;
        transportSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 1;
        // Sets the same 0.26f that the loop already gave this slot, so changing the turn factor
        // for levels 1 to 6 means editing both the loop and these blocks.
        transportSpec[level].maxTurnFactor = 0.26f;
        transportSpec[level].xp = 70;
        transportSpec[level].life = 2000;
        transportSpec[level].shootReload = 2000;
        transportSpec[level].shootDamage = 15;
        transportSpec[level].missileCount = 6;
        transportSpec[level].missileReloadTime = 10000;
        transportSpec[level].missileMinDistance = 100;
        transportSpec[level].antiMissileCount = 0;
        transportSpec[level].lootConfig = level0a6TransportLoot;
        transportSpec[level].desengagementDistance = 6000;
        transportSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 2;
        transportSpec[level].maxTurnFactor = 0.26f;
        transportSpec[level].xp = 70;
        transportSpec[level].life = 2300;
        transportSpec[level].shootReload = 2000;
        transportSpec[level].shootDamage = 17;
        transportSpec[level].missileCount = 6;
        transportSpec[level].missileReloadTime = 10000;
        transportSpec[level].missileMinDistance = 100;
        transportSpec[level].antiMissileCount = 0;
        transportSpec[level].lootConfig = level0a6TransportLoot;
        transportSpec[level].desengagementDistance = 6000;
        transportSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 3;
        transportSpec[level].maxTurnFactor = 0.26f;
        transportSpec[level].xp = 70;
        transportSpec[level].life = 2700;
        // Reload falls from 2000 at levels 0-2 to 1900 here, then to 1800, 1700 and 1500 at level
        // 6.
        transportSpec[level].shootReload = 1900;
        transportSpec[level].shootDamage = 20;
        transportSpec[level].missileCount = 6;
        transportSpec[level].missileReloadTime = 10000;
        transportSpec[level].missileMinDistance = 100;
        transportSpec[level].antiMissileCount = 0;
        transportSpec[level].lootConfig = level0a6TransportLoot;
        transportSpec[level].desengagementDistance = 6000;
        transportSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 4;
        transportSpec[level].maxTurnFactor = 0.26f;
        transportSpec[level].xp = 100;
        transportSpec[level].life = 3000;
        transportSpec[level].shootReload = 1800;
        transportSpec[level].shootDamage = 21;
        transportSpec[level].missileCount = 6;
        transportSpec[level].missileReloadTime = 10000;
        transportSpec[level].missileMinDistance = 100;
        transportSpec[level].antiMissileCount = 0;
        transportSpec[level].lootConfig = level0a6TransportLoot;
        transportSpec[level].desengagementDistance = 6000;
        transportSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        level = 5;
        transportSpec[level].maxTurnFactor = 0.26f;
        transportSpec[level].xp = 100;
        transportSpec[level].life = 3300;
        transportSpec[level].shootReload = 1700;
        transportSpec[level].shootDamage = 21;
        transportSpec[level].missileCount = 7;
        transportSpec[level].missileReloadTime = 10000;
        transportSpec[level].missileMinDistance = 100;
        transportSpec[level].antiMissileCount = 0;
        transportSpec[level].lootConfig = level0a6TransportLoot;
        transportSpec[level].desengagementDistance = 6000;
        // The missile spec argument switches to 3 at level 5 here too, while loot stays on the
        // single transport config.
        transportSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);

        level = 6;
        transportSpec[level].maxTurnFactor = 0.26f;
        transportSpec[level].xp = 100;
        transportSpec[level].life = 3500;
        transportSpec[level].shootReload = 1500;
        transportSpec[level].shootDamage = 23;
        transportSpec[level].missileCount = 7;
        transportSpec[level].missileReloadTime = 10000;
        transportSpec[level].missileMinDistance = 100;
        transportSpec[level].antiMissileCount = 0;
        transportSpec[level].lootConfig = level0a6TransportLoot;
        transportSpec[level].desengagementDistance = 6000;
        transportSpec[level].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
    }
}
