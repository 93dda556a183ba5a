/*
 * Builds, once when the class is initialized, fixed stat tables for four enemy kinds, each a
 * ten-slot EnnemisSpec array indexed by level 0 to 9, plus the loot configurations those entries
 * point to. The static block first turns rarity-tagged item lists into maps with LootRangeBuilder
 * and wraps each map in a LootConfig with a drop probability. It then creates the arrays and fills
 * them one stat at a time across all levels. The loot configs are built first because each
 * lootConfig assignment stores the reference that exists at that moment.
 */
package fr.zallatia.spacecorsair.business.ennemis;

import fr.zallatia.spacecorsair.business.loot.LootConfig;
import fr.zallatia.spacecorsair.business.loot.LootProbability;
import fr.zallatia.spacecorsair.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpecBuilder;

import java.util.List;
import java.util.Map;

import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.*;

/**
 * Holds no instance state; callers read the public static fields, which the JVM fills by running
 * the static block on first use of the class.
 */
public class EnnemisSpecByLevel {

    /**
     * Loot shared by the albatros entries. Unlike the fields below it is not final, so it can be
     * reassigned later, but entries already built keep the LootConfig object they were given.
     */
    public static LootConfig boss0a5Loot;


    /**
     * Item pool for levels 0 to 2, used to build both level0a2loot and level0a2lootPlus, which
     * differ only in the probability passed with it.
     */
    public static final Map<LootRarety, List<SpaceObjectType>> lootMap0a2;
    /**
     * Plain variant, used by the turret and basic tables for indices 0 to 2.
     */
    public static final LootConfig level0a2loot;
    /**
     * BASIC_EASIER variant of the same pool, read by the defensor table.
     */
    public static final LootConfig level0a2lootPlus;
    /**
     * Private, unlike its two siblings, so outside code reaches this pool only through
     * level3a5loot and level3a5lootPlus.
     */
    private static final Map<LootRarety, List<SpaceObjectType>> lootMap3a5;
    public static final LootConfig level3a5loot;
    public static final LootConfig level3a5lootPlus;
    public static final Map<LootRarety, List<SpaceObjectType>> lootMap6a9;
    public static final LootConfig level6a9loot;
    public static final LootConfig level6a9lootPlus;

    /**
     * Ten defensor entries, one per level 0 to 9; any other index throws
     * ArrayIndexOutOfBoundsException. The array reference is final but the EnnemisSpec objects in
     * it are not, so every reader of a slot shares one object and a field changed there is seen by
     * all.
     */
    public static final EnnemisSpec[] defensorSpec;

    /**
     * Ten slots, but only indices 0 to 5 receive stats below; slots 6 to 9 hold objects straight
     * from the EnnemisSpec constructor.
     */
    public static final EnnemisSpec[] albatrosSpec;

    /**
     * Turret entries for levels 0 to 9; they get turn factor, life, damage, reload, xp and loot,
     * while every missile field keeps its constructor value.
     */
    public static final EnnemisSpec[] tourelleEnnemisSpec;

    /**
     * Basic enemy entries for levels 0 to 9; their missile fields are set only from index 4 up.
     */
    public static final EnnemisSpec[] basicEnnemisSpec;

    static {

        // Boss pool kept in a local variable, not a field, so afterwards it is reachable only
        // through boss0a5Loot. Every item here uses the two-argument form of add.
        Map<LootRarety, List<SpaceObjectType>> lootMap = new LootRangeBuilder()
                .add(LootRarety.BASIC, energyCell)
                .add(LootRarety.BASIC, goldLootBasic)
                .add(LootRarety.LEGENDARY, mosquitoMissileLevel3)
                .add(LootRarety.FINE, instaRepair)
                .add(LootRarety.BASIC, missile)


                .add(LootRarety.EXCEPTIONAL, torpedoMissileLevel3)

                .add(LootRarety.FINE, goldLootFine)
                .add(LootRarety.EXCEPTIONAL, goldLootExtra)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel3)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel4)

                .add(LootRarety.FINE, fastReloadShieldLevel5)
                .add(LootRarety.RARE, decentShieldLevel4)
                .add(LootRarety.RARE, decentShieldLevel5)

                .build();
        // MEDIUM_BOSS probability, unlike the BASIC and BASIC_EASIER used by the level pools;
        // albatros entries 0 to 5 all point here.
        boss0a5Loot = new LootConfig(LootProbability.MEDIUM_BOSS,
                lootMap
        );

        // Pool for levels 0 to 2. Only energyCell, goldLootBasic and missile use the
        // three-argument add. The shield and laser items cover levels 0 to 2, matching the indices
        // whose lootConfig points to configs built on this map.
        lootMap0a2 = new LootRangeBuilder()
                .add(LootRarety.BASIC, energyCell, 3)
                .add(LootRarety.BASIC, goldLootBasic, 6)
                .add(LootRarety.FINE, missile, 4)


                .add(LootRarety.RARE, instaRepair)
                .add(LootRarety.RARE, diamond)
                .add(LootRarety.RARE, ruby)


                .add(LootRarety.FINE, mediocreShieldLevel0)
                .add(LootRarety.FINE, mediocreShieldLevel1)
                .add(LootRarety.FINE, mediocreShieldLevel2)
                .add(LootRarety.FINE, basicShieldLevel0)
                .add(LootRarety.FINE, basicShieldLevel1)
                .add(LootRarety.FINE, basicShieldLevel2)
                .add(LootRarety.RARE, decentShieldLevel0)
                .add(LootRarety.RARE, decentShieldLevel1)
                .add(LootRarety.RARE, decentShieldLevel2)
                .add(LootRarety.RARE, fastReloadShieldLevel0)
                .add(LootRarety.RARE, fastReloadShieldLevel1)
                .add(LootRarety.RARE, fastReloadShieldLevel2)
                .add(LootRarety.FINE, standardFastLaserLevel0)
                .add(LootRarety.FINE, standardFastLaserLevel1)
                .add(LootRarety.FINE, standardFastLaserLevel2)

                .add(LootRarety.FINE, standardLaserLevel0)
                .add(LootRarety.FINE, standardLaserLevel1)
                .add(LootRarety.FINE, standardLaserLevel2)

                .add(LootRarety.FINE, standardSlowLaserLevel0)
                .add(LootRarety.FINE, standardSlowLaserLevel1)
                .add(LootRarety.FINE, standardSlowLaserLevel2)

                .add(LootRarety.FINE, mediocreLaserLevel0)
                .add(LootRarety.FINE, mediocreLaserLevel1)
                .add(LootRarety.FINE, mediocreLaserLevel2)
                .add(LootRarety.RARE, decentLaserLevel0)
                .add(LootRarety.RARE, decentLaserLevel1)
                .add(LootRarety.RARE, decentLaserLevel2)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel0)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel1)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel2)


                .build();

        // Both configs for this tier are built from the same map and differ only in the
        // probability argument.
        level0a2loot = new LootConfig(LootProbability.BASIC,
                lootMap0a2

        );
        level0a2lootPlus = new LootConfig(LootProbability.BASIC_EASIER,
                lootMap0a2

        );


        // Pool for levels 3 to 5, laid out like the 0 to 2 pool. Its shield and laser items are at
        // levels 3 to 5, and missile passes 5 instead of 4 as its third argument.
        lootMap3a5 = new LootRangeBuilder()
                .add(LootRarety.BASIC, energyCell, 3)
                .add(LootRarety.BASIC, goldLootBasic, 6)
                .add(LootRarety.RARE, diamond)
                .add(LootRarety.RARE, ruby)
                .add(LootRarety.RARE, instaRepair)
                .add(LootRarety.FINE, missile, 5)
                .add(LootRarety.FINE, mediocreShieldLevel3)
                .add(LootRarety.FINE, mediocreShieldLevel4)
                .add(LootRarety.FINE, mediocreShieldLevel5)
                .add(LootRarety.FINE, basicShieldLevel3)
                .add(LootRarety.FINE, basicShieldLevel4)
                .add(LootRarety.FINE, basicShieldLevel5)
                .add(LootRarety.RARE, decentShieldLevel3)
                .add(LootRarety.RARE, decentShieldLevel4)
                .add(LootRarety.RARE, decentShieldLevel5)
                .add(LootRarety.RARE, fastReloadShieldLevel3)
                .add(LootRarety.RARE, fastReloadShieldLevel4)
                .add(LootRarety.RARE, fastReloadShieldLevel5)
                .add(LootRarety.FINE, standardFastLaserLevel3)
                .add(LootRarety.FINE, standardFastLaserLevel4)
                .add(LootRarety.FINE, standardFastLaserLevel5)

                .add(LootRarety.FINE, standardLaserLevel3)
                .add(LootRarety.FINE, standardLaserLevel4)
                .add(LootRarety.FINE, standardLaserLevel5)

                .add(LootRarety.FINE, standardSlowLaserLevel3)
                .add(LootRarety.FINE, standardSlowLaserLevel4)
                .add(LootRarety.FINE, standardSlowLaserLevel5)

                .add(LootRarety.FINE, mediocreLaserLevel3)
                .add(LootRarety.FINE, mediocreLaserLevel4)
                .add(LootRarety.FINE, mediocreLaserLevel5)
                .add(LootRarety.RARE, decentLaserLevel3)
                .add(LootRarety.RARE, decentLaserLevel4)
                .add(LootRarety.RARE, decentLaserLevel5)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel3)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel4)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel5)


                .build();

        // Used by turret and basic entries 3 to 5.
        level3a5loot = new LootConfig(LootProbability.BASIC,
                lootMap3a5

        );
        // Used by defensor entries 3 to 5.
        level3a5lootPlus = new LootConfig(LootProbability.BASIC_EASIER,
                lootMap3a5

        );


        // Pool for levels 6 to 9. It covers four gear levels instead of three and raises missile's
        // third argument to 8. It also adds two launcher items: hydraRoquetteLevel3 as RARE and
        // mosquitoMissileLevel6 as EXCEPTIONAL.
        lootMap6a9 = new LootRangeBuilder()
                .add(LootRarety.BASIC, energyCell, 3)
                .add(LootRarety.BASIC, goldLootBasic, 6)
                .add(LootRarety.RARE, diamond)
                .add(LootRarety.RARE, ruby)
                .add(LootRarety.RARE, instaRepair)
                .add(LootRarety.FINE, missile, 8)
                .add(LootRarety.RARE, hydraRoquetteLevel3)

                .add(LootRarety.EXCEPTIONAL, mosquitoMissileLevel6)
                .add(LootRarety.FINE, mediocreShieldLevel6)
                .add(LootRarety.FINE, mediocreShieldLevel7)
                .add(LootRarety.FINE, mediocreShieldLevel8)
                .add(LootRarety.FINE, mediocreShieldLevel9)

                .add(LootRarety.FINE, basicShieldLevel6)
                .add(LootRarety.FINE, basicShieldLevel7)
                .add(LootRarety.FINE, basicShieldLevel8)
                .add(LootRarety.FINE, basicShieldLevel9)

                .add(LootRarety.RARE, decentShieldLevel6)
                .add(LootRarety.RARE, decentShieldLevel7)
                .add(LootRarety.RARE, decentShieldLevel8)
                .add(LootRarety.RARE, decentShieldLevel9)

                .add(LootRarety.RARE, fastReloadShieldLevel6)
                .add(LootRarety.RARE, fastReloadShieldLevel7)
                .add(LootRarety.RARE, fastReloadShieldLevel8)
                .add(LootRarety.RARE, fastReloadShieldLevel9)
                .add(LootRarety.FINE, standardFastLaserLevel6)
                .add(LootRarety.FINE, standardFastLaserLevel7)
                .add(LootRarety.FINE, standardFastLaserLevel8)
                .add(LootRarety.FINE, standardFastLaserLevel9)

                .add(LootRarety.FINE, standardLaserLevel6)
                .add(LootRarety.FINE, standardLaserLevel7)
                .add(LootRarety.FINE, standardLaserLevel8)
                .add(LootRarety.FINE, standardLaserLevel9)

                .add(LootRarety.FINE, standardSlowLaserLevel6)
                .add(LootRarety.FINE, standardSlowLaserLevel7)
                .add(LootRarety.FINE, standardSlowLaserLevel8)
                .add(LootRarety.FINE, standardSlowLaserLevel9)

                .add(LootRarety.FINE, mediocreLaserLevel6)
                .add(LootRarety.FINE, mediocreLaserLevel7)
                .add(LootRarety.FINE, mediocreLaserLevel8)
                .add(LootRarety.FINE, mediocreLaserLevel9)
                .add(LootRarety.RARE, decentLaserLevel6)
                .add(LootRarety.RARE, decentLaserLevel7)
                .add(LootRarety.RARE, decentLaserLevel8)
                .add(LootRarety.RARE, decentLaserLevel9)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel6)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel7)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel8)
                .add(LootRarety.EXCEPTIONAL, exceptionalLaserLevel9)

                .build();
        // Serves turret and basic entries 6 to 9, four slots rather than three.
        level6a9loot = new LootConfig(LootProbability.BASIC,
                lootMap6a9
        );


        // Serves defensor entries 6 to 9.
        level6a9lootPlus = new LootConfig(LootProbability.BASIC_EASIER,
                lootMap6a9
        );


        // The loop creates every slot, so no entry is null, and sets the four fields that the
        // per-level blocks below leave unchanged for every defensor level.
        defensorSpec = new EnnemisSpec[10];
        // One counter declared here and reused by all four construction loops.
        int i ;
        for (i = 0; i < defensorSpec.length; i++) {
            defensorSpec[i] = new EnnemisSpec();
            defensorSpec[i].maxTurnFactor = 0.48f;
            defensorSpec[i].missileMinDistance = 1000;
            defensorSpec[i].antiMissileCount = 0;
            defensorSpec[i].desengagementDistance = 4000;
        }


        // Index 0 gets a full set of values here, but the per-level blocks below run later and
        // overwrite several of them. For index 0 the surviving values are life 150, xp 20 and
        // lootConfig level0a2lootPlus, not the 200, 15 and level0a2loot written in this block.
        defensorSpec[0].maxTurnFactor = 0.48f;

        defensorSpec[0].xp = 15;
        defensorSpec[0].life = 200;
        defensorSpec[0].shootReload = 2000;
        defensorSpec[0].shootDamage = 5;
        defensorSpec[0].missileCount = 0;
        defensorSpec[0].missileReloadTime = 15000;
        defensorSpec[0].missileMinDistance = 1000;
        defensorSpec[0].antiMissileCount = 0;
        defensorSpec[0].lootConfig = level0a2loot;
        defensorSpec[0].desengagementDistance = 4000;
        defensorSpec[0].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        // Life rises from 150 at index 0 to 1000 at index 9. Each block below lists one stat for
        // all ten levels, so a level's full profile has to be read across the blocks.
        defensorSpec[0].life = 150;
        defensorSpec[1].life = 200;
        defensorSpec[2].life = 250;
        defensorSpec[3].life = 300;
        defensorSpec[4].life = 350;
        defensorSpec[5].life = 450;
        defensorSpec[6].life = 550;
        defensorSpec[7].life = 650;
        defensorSpec[8].life = 800;
        defensorSpec[9].life = 1000;
        // The missile spec argument steps with level: 0 for indices 0 to 3, 3 for indices 4 to 8,
        // and 6 for index 9. Indices 0 to 3 carry a spec while their missileCount below is 0.
        defensorSpec[0].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
        defensorSpec[1].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
        defensorSpec[2].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
        defensorSpec[3].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
        defensorSpec[4].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
        defensorSpec[5].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
        defensorSpec[6].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
        defensorSpec[7].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
        defensorSpec[8].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
        defensorSpec[9].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);

        // Example for index 5, read across the blocks: life 450, xp 55, shootReload 1800,
        // shootDamage 35, one missile with missileReloadTime 14000, spec from getAlbatrosSpec(3)
        // and loot from level3a5lootPlus.
        defensorSpec[0].xp = 20;
        defensorSpec[1].xp = 25;
        defensorSpec[2].xp = 30;
        defensorSpec[3].xp = 45;
        defensorSpec[4].xp = 50;
        defensorSpec[5].xp = 55;
        defensorSpec[6].xp = 60;
        defensorSpec[7].xp = 65;
        defensorSpec[8].xp = 70;
        defensorSpec[9].xp = 80;

        // Reload never grows with level, going from 2000 at indices 0 to 2 down to 1700 at indices
        // 7 to 9.
        defensorSpec[0].shootReload = 2000;
        defensorSpec[1].shootReload = 2000;
        defensorSpec[2].shootReload = 2000;
        defensorSpec[3].shootReload = 1900;
        defensorSpec[4].shootReload = 1900;
        defensorSpec[5].shootReload = 1800;
        defensorSpec[6].shootReload = 1800;
        defensorSpec[7].shootReload = 1700;
        defensorSpec[8].shootReload = 1700;
        defensorSpec[9].shootReload = 1700;

        defensorSpec[0].shootDamage = 5;
        defensorSpec[1].shootDamage = 8;
        defensorSpec[2].shootDamage = 10;
        defensorSpec[3].shootDamage = 18;
        defensorSpec[4].shootDamage = 25;
        defensorSpec[5].shootDamage = 35;
        defensorSpec[6].shootDamage = 40;
        defensorSpec[7].shootDamage = 41;
        defensorSpec[8].shootDamage = 42;
        defensorSpec[9].shootDamage = 45;

        // No missiles below index 4; from there the count goes 1, 1, 2, 2, 4, 4.
        defensorSpec[0].missileCount = 0;
        defensorSpec[1].missileCount = 0;
        defensorSpec[2].missileCount = 0;
        defensorSpec[3].missileCount = 0;
        defensorSpec[4].missileCount = 1;
        defensorSpec[5].missileCount = 1;
        defensorSpec[6].missileCount = 2;
        defensorSpec[7].missileCount = 2;
        defensorSpec[8].missileCount = 4;
        defensorSpec[9].missileCount = 4;

        // Reload stays 15000 up to index 4, then drops by 1000 per level to 10000 at index 9.
        defensorSpec[0].missileReloadTime = 15000;
        defensorSpec[1].missileReloadTime = 15000;
        defensorSpec[2].missileReloadTime = 15000;
        defensorSpec[3].missileReloadTime = 15000;
        defensorSpec[4].missileReloadTime = 15000;
        defensorSpec[5].missileReloadTime = 14000;
        defensorSpec[6].missileReloadTime = 13000;
        defensorSpec[7].missileReloadTime = 12000;
        defensorSpec[8].missileReloadTime = 11000;
        defensorSpec[9].missileReloadTime = 10000;

        // Defensors take the BASIC_EASIER configs in three tiers by index: 0 to 2, 3 to 5 and 6 to
        // 9. The turret and basic tables use the same split with the plain configs.
        defensorSpec[0].lootConfig = level0a2lootPlus;
        defensorSpec[1].lootConfig = level0a2lootPlus;
        defensorSpec[2].lootConfig = level0a2lootPlus;
        defensorSpec[3].lootConfig = level3a5lootPlus;
        defensorSpec[4].lootConfig = level3a5lootPlus;
        defensorSpec[5].lootConfig = level3a5lootPlus;
        defensorSpec[6].lootConfig = level6a9lootPlus;
        defensorSpec[7].lootConfig = level6a9lootPlus;
        defensorSpec[8].lootConfig = level6a9lootPlus;
        defensorSpec[9].lootConfig = level6a9lootPlus;

        albatrosSpec = new EnnemisSpec[10];

        // This loop only constructs objects and sets no shared defaults, so each configured index
        // below writes all of its fields explicitly.
        for (i = 0; i < albatrosSpec.length; i++) {
            albatrosSpec[i] = new EnnemisSpec();

        }

        // Albatros entries are written one whole entry at a time. Every entry from 0 to 5 uses
        // boss0a5Loot and a turn factor of 0.09 or 0.1, far below the defensor's 0.48.
        albatrosSpec[0].maxTurnFactor = 0.09f;
        albatrosSpec[0].xp = 500;
        albatrosSpec[0].life = 2000;
        albatrosSpec[0].shootReload = 3000;
        albatrosSpec[0].shootDamage = 25;
        albatrosSpec[0].missileCount = 6;
        albatrosSpec[0].missileReloadTime = 35000;
        // Index 0 alone uses missileMinDistance 400 and desengagementDistance 8000; indices 1 to 5
        // use 20, with 9000 or 10000.
        albatrosSpec[0].missileMinDistance = 400;
        albatrosSpec[0].antiMissileCount = 0;
        albatrosSpec[0].lootConfig = boss0a5Loot;
        albatrosSpec[0].desengagementDistance = 8000;
        albatrosSpec[0].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        albatrosSpec[1].maxTurnFactor = 0.09f;
        albatrosSpec[1].xp = 500;
        albatrosSpec[1].life = 2000;
        albatrosSpec[1].shootReload = 3000;
        albatrosSpec[1].shootDamage = 25;
        albatrosSpec[1].missileCount = 6;
        albatrosSpec[1].missileReloadTime = 35000;
        albatrosSpec[1].missileMinDistance = 20;
        albatrosSpec[1].antiMissileCount = 0;
        albatrosSpec[1].lootConfig = boss0a5Loot;
        albatrosSpec[1].desengagementDistance = 9000;
        albatrosSpec[1].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        albatrosSpec[2].maxTurnFactor = 0.09f;
        // Index 2 raises xp, life and shootDamage over index 1, and index 3 repeats index 2 field
        // for field.
        albatrosSpec[2].xp = 700;
        albatrosSpec[2].life = 2400;
        albatrosSpec[2].shootReload = 3000;
        albatrosSpec[2].shootDamage = 30;
        albatrosSpec[2].missileCount = 6;
        albatrosSpec[2].missileReloadTime = 35000;
        albatrosSpec[2].missileMinDistance = 20;
        albatrosSpec[2].antiMissileCount = 0;
        albatrosSpec[2].lootConfig = boss0a5Loot;
        albatrosSpec[2].desengagementDistance = 9000;
        albatrosSpec[2].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        albatrosSpec[3].maxTurnFactor = 0.09f;
        albatrosSpec[3].xp = 700;
        albatrosSpec[3].life = 2400;
        albatrosSpec[3].shootReload = 3000;
        albatrosSpec[3].shootDamage = 30;
        albatrosSpec[3].missileCount = 6;
        albatrosSpec[3].missileReloadTime = 35000;
        albatrosSpec[3].missileMinDistance = 20;
        albatrosSpec[3].antiMissileCount = 0;
        albatrosSpec[3].lootConfig = boss0a5Loot;
        albatrosSpec[3].desengagementDistance = 9000;
        albatrosSpec[3].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        albatrosSpec[4].maxTurnFactor = 0.09f;
        albatrosSpec[4].xp = 800;
        albatrosSpec[4].life = 3000;
        albatrosSpec[4].shootReload = 3000;
        albatrosSpec[4].shootDamage = 35;
        albatrosSpec[4].missileCount = 10;
        albatrosSpec[4].missileReloadTime = 30000;
        albatrosSpec[4].missileMinDistance = 20;
        // Index 4 is the first entry with an anti-missile count above zero, and it raises missiles
        // to 10 with a 30000 reload.
        albatrosSpec[4].antiMissileCount = 1;
        albatrosSpec[4].lootConfig = boss0a5Loot;
        albatrosSpec[4].desengagementDistance = 10000;
        albatrosSpec[4].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

        albatrosSpec[5].maxTurnFactor = 0.1f;
        albatrosSpec[5].xp = 1000;
        albatrosSpec[5].life = 3500;
        albatrosSpec[5].shootReload = 2800;
        albatrosSpec[5].shootDamage = 40;
        albatrosSpec[5].missileCount = 12;
        albatrosSpec[5].missileReloadTime = 27000;
        albatrosSpec[5].missileMinDistance = 20;
        // Index 5 has the most of several stats: 4 anti-missiles, 12 missiles, the shortest
        // reloads in this table, and the only albatros spec built with argument 3.
        albatrosSpec[5].antiMissileCount = 4;
        albatrosSpec[5].lootConfig = boss0a5Loot;
        albatrosSpec[5].desengagementDistance = 10000;
        albatrosSpec[5].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);

        // Turret slots are only constructed here; the missile fields and the distance fields are
        // never written for this table.
        tourelleEnnemisSpec = new EnnemisSpec[10];
        for (i = 0; i < tourelleEnnemisSpec.length; i++) {
            tourelleEnnemisSpec[i] = new EnnemisSpec();

        }
        // Turn factor grows from 0.2 to 0.35 with level, staying between the albatros 0.09 and the
        // defensor 0.48.
        tourelleEnnemisSpec[0].maxTurnFactor = 0.2f;
        tourelleEnnemisSpec[1].maxTurnFactor = 0.21f;
        tourelleEnnemisSpec[2].maxTurnFactor = 0.25f;
        tourelleEnnemisSpec[3].maxTurnFactor = 0.25f;
        tourelleEnnemisSpec[4].maxTurnFactor = 0.3f;
        tourelleEnnemisSpec[5].maxTurnFactor = 0.3f;
        tourelleEnnemisSpec[6].maxTurnFactor = 0.3f;
        tourelleEnnemisSpec[7].maxTurnFactor = 0.31f;
        tourelleEnnemisSpec[8].maxTurnFactor = 0.32f;
        tourelleEnnemisSpec[9].maxTurnFactor = 0.35f;

        // Indices 5 and 6 share life 350, so moving from level 5 to 6 changes only damage, reload,
        // xp and the loot tier.
        tourelleEnnemisSpec[0].life = 80;
        tourelleEnnemisSpec[1].life = 100;
        tourelleEnnemisSpec[2].life = 120;
        tourelleEnnemisSpec[3].life = 150;
        tourelleEnnemisSpec[4].life = 200;
        tourelleEnnemisSpec[5].life = 350;
        tourelleEnnemisSpec[6].life = 350;
        tourelleEnnemisSpec[7].life = 550;
        tourelleEnnemisSpec[8].life = 750;
        tourelleEnnemisSpec[9].life = 1000;

        // Turret damage per shot is the highest of the four tables, from 25 to 250. It is paired
        // with the largest reload values, 5000 down to 3500.
        tourelleEnnemisSpec[0].shootDamage = 25;
        tourelleEnnemisSpec[1].shootDamage = 40;
        tourelleEnnemisSpec[2].shootDamage = 60;
        tourelleEnnemisSpec[3].shootDamage = 100;
        tourelleEnnemisSpec[4].shootDamage = 150;
        tourelleEnnemisSpec[5].shootDamage = 180;
        tourelleEnnemisSpec[6].shootDamage = 220;
        tourelleEnnemisSpec[7].shootDamage = 230;
        tourelleEnnemisSpec[8].shootDamage = 240;
        tourelleEnnemisSpec[9].shootDamage = 250;

        tourelleEnnemisSpec[0].shootReload = 5000;
        tourelleEnnemisSpec[1].shootReload = 4800;
        tourelleEnnemisSpec[2].shootReload = 4600;
        tourelleEnnemisSpec[3].shootReload = 4400;
        tourelleEnnemisSpec[4].shootReload = 4200;
        tourelleEnnemisSpec[5].shootReload = 4100;
        tourelleEnnemisSpec[6].shootReload = 4000;
        tourelleEnnemisSpec[7].shootReload = 3900;
        tourelleEnnemisSpec[8].shootReload = 3800;
        tourelleEnnemisSpec[9].shootReload = 3500;


        // Turret xp matches the defensor xp at every index.
        tourelleEnnemisSpec[0].xp = 20;
        tourelleEnnemisSpec[1].xp = 25;
        tourelleEnnemisSpec[2].xp = 30;
        tourelleEnnemisSpec[3].xp = 45;
        tourelleEnnemisSpec[4].xp = 50;
        tourelleEnnemisSpec[5].xp = 55;
        tourelleEnnemisSpec[6].xp = 60;
        tourelleEnnemisSpec[7].xp = 65;
        tourelleEnnemisSpec[8].xp = 70;
        tourelleEnnemisSpec[9].xp = 80;

        // Plain configs, split into 0 to 2, 3 to 5 and 6 to 9 as in the other tables.
        tourelleEnnemisSpec[0].lootConfig = level0a2loot;
        tourelleEnnemisSpec[1].lootConfig = level0a2loot;
        tourelleEnnemisSpec[2].lootConfig = level0a2loot;
        tourelleEnnemisSpec[3].lootConfig = level3a5loot;
        tourelleEnnemisSpec[4].lootConfig = level3a5loot;
        tourelleEnnemisSpec[5].lootConfig = level3a5loot;
        tourelleEnnemisSpec[6].lootConfig = level6a9loot;
        tourelleEnnemisSpec[7].lootConfig = level6a9loot;
        tourelleEnnemisSpec[8].lootConfig = level6a9loot;
        tourelleEnnemisSpec[9].lootConfig = level6a9loot;

        // Every basic slot starts with maxTurnFactor 1.0, the highest turn factor in the file.
        basicEnnemisSpec = new EnnemisSpec[10];
        for (i = 0; i < basicEnnemisSpec.length; i++) {
            basicEnnemisSpec[i] = new EnnemisSpec();
            basicEnnemisSpec[i].maxTurnFactor = 1.0f;
        }

        // Life runs from 25 to 700, the lowest value among the level tables at every index.
        basicEnnemisSpec[0].life = 25;
        basicEnnemisSpec[1].life = 40;
        basicEnnemisSpec[2].life = 60;
        basicEnnemisSpec[3].life = 80;
        basicEnnemisSpec[4].life = 100;
        basicEnnemisSpec[5].life = 150;
        basicEnnemisSpec[6].life = 250;
        basicEnnemisSpec[7].life = 400;
        basicEnnemisSpec[8].life = 500;
        basicEnnemisSpec[9].life = 700;

        basicEnnemisSpec[0].xp = 10;
        basicEnnemisSpec[1].xp = 15;
        basicEnnemisSpec[2].xp = 20;
        basicEnnemisSpec[3].xp = 23;
        basicEnnemisSpec[4].xp = 25;
        basicEnnemisSpec[5].xp = 30;
        basicEnnemisSpec[6].xp = 36;
        basicEnnemisSpec[7].xp = 43;
        basicEnnemisSpec[8].xp = 51;
        basicEnnemisSpec[9].xp = 60;

        basicEnnemisSpec[0].shootDamage = 5;
        basicEnnemisSpec[1].shootDamage = 8;
        basicEnnemisSpec[2].shootDamage = 10;
        basicEnnemisSpec[3].shootDamage = 15;
        basicEnnemisSpec[4].shootDamage = 22;
        basicEnnemisSpec[5].shootDamage = 28;
        basicEnnemisSpec[6].shootDamage = 40;
        basicEnnemisSpec[7].shootDamage = 45;
        basicEnnemisSpec[8].shootDamage = 50;
        basicEnnemisSpec[9].shootDamage = 55;

        // Reload values shrink from 1500 to 300, the smallest reload values in the file.
        basicEnnemisSpec[0].shootReload = 1500;
        basicEnnemisSpec[1].shootReload = 1300;
        basicEnnemisSpec[2].shootReload = 1000;
        basicEnnemisSpec[3].shootReload = 800;
        basicEnnemisSpec[4].shootReload = 600;
        basicEnnemisSpec[5].shootReload = 500;
        basicEnnemisSpec[6].shootReload = 450;
        basicEnnemisSpec[7].shootReload = 400;
        basicEnnemisSpec[8].shootReload = 350;
        basicEnnemisSpec[9].shootReload = 300;

        // The missile blocks below write only indices 4 to 9. Indices 0 to 3 keep the EnnemisSpec
        // constructor values for all six missile fields.
        basicEnnemisSpec[4].missileCount = 1;
        basicEnnemisSpec[5].missileCount = 1;
        basicEnnemisSpec[6].missileCount = 1;
        basicEnnemisSpec[7].missileCount = 2;
        basicEnnemisSpec[8].missileCount = 2;
        basicEnnemisSpec[9].missileCount = 3;

        // Only this table sets missileDamage, missileLife and missileLifeTime directly. The
        // defensor and albatros tables set missileSpec instead, which this table never does.
        basicEnnemisSpec[4].missileDamage = 80;
        basicEnnemisSpec[5].missileDamage = 80;
        basicEnnemisSpec[6].missileDamage = 80;
        basicEnnemisSpec[7].missileDamage = 100;
        basicEnnemisSpec[8].missileDamage = 120;
        basicEnnemisSpec[9].missileDamage = 150;

        basicEnnemisSpec[4].missileLife = 30;
        basicEnnemisSpec[5].missileLife = 50;
        basicEnnemisSpec[6].missileLife = 60;
        basicEnnemisSpec[7].missileLife = 70;
        basicEnnemisSpec[8].missileLife = 80;
        basicEnnemisSpec[9].missileLife = 90;

        basicEnnemisSpec[4].missileLifeTime = 15;
        basicEnnemisSpec[5].missileLifeTime = 15;
        basicEnnemisSpec[6].missileLifeTime = 20;
        basicEnnemisSpec[7].missileLifeTime = 25;
        basicEnnemisSpec[8].missileLifeTime = 25;
        basicEnnemisSpec[9].missileLifeTime = 30;

        basicEnnemisSpec[4].missileReloadTime = 15000;
        basicEnnemisSpec[5].missileReloadTime = 15000;
        basicEnnemisSpec[6].missileReloadTime = 15000;
        basicEnnemisSpec[7].missileReloadTime = 10000;
        basicEnnemisSpec[8].missileReloadTime = 10000;
        basicEnnemisSpec[9].missileReloadTime = 10000;

        // Minimum missile distance never rises with level, going from 700 at index 4 to 550 at
        // indices 8 and 9.
        basicEnnemisSpec[4].missileMinDistance = 700;
        basicEnnemisSpec[5].missileMinDistance = 600;
        basicEnnemisSpec[6].missileMinDistance = 600;
        basicEnnemisSpec[7].missileMinDistance = 600;
        basicEnnemisSpec[8].missileMinDistance = 550;
        basicEnnemisSpec[9].missileMinDistance = 550;

        // Example for index 7, read across the blocks: life 400, xp 43, shootDamage 45,
        // shootReload 400, and 2 missiles with damage 100, missileLife 70, missileLifeTime 25,
        // missileReloadTime 10000 and missileMinDistance 600. The line below gives it
        // level6a9loot.
        basicEnnemisSpec[0].lootConfig = level0a2loot;
        basicEnnemisSpec[1].lootConfig = level0a2loot;
        basicEnnemisSpec[2].lootConfig = level0a2loot;
        basicEnnemisSpec[3].lootConfig = level3a5loot;
        basicEnnemisSpec[4].lootConfig = level3a5loot;
        basicEnnemisSpec[5].lootConfig = level3a5loot;
        basicEnnemisSpec[6].lootConfig = level6a9loot;
        basicEnnemisSpec[7].lootConfig = level6a9loot;
        basicEnnemisSpec[8].lootConfig = level6a9loot;
        basicEnnemisSpec[9].lootConfig = level6a9loot;

    }
}
