/*
 * Catalogues every kind of object the game handles as enum constants. These cover ores, gold loot,
 * energy cells and missiles, two consumables, shields, lasers, missile mods and a mission crate.
 * Each constant carries a rarity, a label resource, a unit weight, an image resource, consumable
 * and equipable flags and a price; gear also carries a spec and an explicit description resource.
 * Java builds all constants first, and only then does the static block group them into the public
 * lists other code reads: shields, missiles, lasers, player-sellable goods and mining goods. The
 * two localized getters read strings through ObjectRegistry.INSTANCE, so the registry and its game
 * context must exist before either is called. The drawable field starts null and is filled later
 * through setDrawable.
 */
package fr.zallatia.spacecorsair.business.loot;

import android.util.Log;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.economy.Price;
import fr.zallatia.spacecorsair.business.loot.stuff.GearSpec;
import fr.zallatia.spacecorsair.business.loot.stuff.laser.LaserSpecBuilder;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpecBuilder;
import fr.zallatia.spacecorsair.business.loot.stuff.shield.ShieldSpecBuilder;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Représente un objet typé dans le jeu
 */
public enum SpaceObjectType {
    /**
     * Non-gear entries such as this one use the seven-argument constructor, so their gear spec is
     * null and their description id is -1. That -1 makes getLocalizedDesc look up a string
     * resource named after the constant, here stone_desc. The raw materials build their price with
     * Price.newDynamic and three integers, while most other entries use Price.newStatic with one.
     * How Price turns those numbers into a value is decided inside Price, not here.
     */
    stone(LootRarety.BASIC,
            R.string.stone,
            10,
            R.drawable.lootstone,
            false,
            false,
            Price.newDynamic(4, 11, 3)),
    /**
     * Malachite is the only FINE ore and has a unit weight of 4. Like the other ores it is listed
     * in ALL_MINING_CORP but not in ALL_SELLABLE_BY_PLAYER.
     */
    malachite(LootRarety.FINE,
            R.string.malachite,
            4,
            R.drawable.lootmalachite,
            false,
            false,
            Price.newDynamic(150, 200, 10)),
    /**
     * Diamond and ruby are the two RARE ores, with unit weights 2 and 1, the lightest entries
     * apart from the zero-weight cargo upgrade.
     */
    diamond(LootRarety.RARE,
            R.string.diamond,
            2,
            R.drawable.lootdiamond,
            false,
            false,
            Price.newDynamic(2500, 10000, 15)),
    ruby(LootRarety.RARE,
            R.string.ruby,
            1,
            R.drawable.lootrubis,
            false,
            false,
            Price.newDynamic(2000, 5000, 30)),
    /**
     * energyCell is the one entry placed in both ALL_SELLABLE_BY_PLAYER and ALL_MINING_CORP. Its
     * arguments are wrapped differently across lines but follow the same constructor order as the
     * others.
     */
    energyCell(LootRarety.BASIC,
            R.string.ennergyCell,
            30,
            R.drawable.loot_energy, false,
            false,
            Price.newDynamic(20, 40, 12)),
    /**
     * The three gold entries share one label and one image and differ only in rarity and static
     * price: 80, 500 and 5000. In any list they therefore show the same text, so code that must
     * tell them apart has to compare the constant or its rarity. Having no explicit description
     * id, each needs its own goldLootBasic_desc, goldLootFine_desc or goldLootExtra_desc string,
     * otherwise getLocalizedDesc returns its placeholder.
     */
    goldLootBasic(LootRarety.BASIC,
            R.string.gold,
            30,
            R.drawable.loot_gold,
            false,
            false,
            Price.newStatic(80)),
    goldLootFine(LootRarety.FINE,
            R.string.gold,
            30,
            R.drawable.loot_gold,
            false,
            false,
            Price.newStatic(500)),
    goldLootExtra(LootRarety.RARE,
            R.string.gold,
            30,
            R.drawable.loot_gold,
            false,
            false,
            Price.newStatic(5000)),
    /**
     * This plain missile entry is neither equipable nor backed by a gear spec, unlike the missile
     * mods further down. It reaches ALL_SELLABLE_BY_PLAYER through its own add call rather than
     * through ALL_MISSILES.
     */
    missile(LootRarety.BASIC,
            R.string.missile,
            10,
            R.drawable.loot_missile,
            false,
            false,
            Price.newStatic(150)),
    /**
     * The fifth constructor argument is the consumable flag. It is true only here and for
     * instaRepair, the two consumables of the catalogue. This entry's unit weight is 0, so holding
     * it adds nothing to any weight computed from getUnitWeight.
     */
    souteIncrease100(LootRarety.BASIC,
            R.string.increase_cargo_capacity100,
            0,
            R.drawable.cargo_loot,
            true,
            false,
            Price.newStatic(5000)),
    /**
     * instaRepair is a RARE consumable with weight 35 and a static price of 850. It appears in
     * none of the static lists.
     */
    instaRepair(LootRarety.RARE,
            R.string.instaRepair,
            35,
            R.drawable.loot_repair,
            true,
            false,
            Price.newStatic(850)),
    /**
     * Gear entries use the nine-argument constructor: equipable is true, the spec comes from a
     * builder called with the tier number, and the last argument is an explicit description
     * resource. Because of that explicit resource, getLocalizedDesc skips the name-based lookup
     * for them. Each shield family runs from level 0 to 9 with a rising static price, basic going
     * from 1500 to 21000. An equipable entry must always receive a non-null spec, because
     * getLocalizedLabel dereferences it to print the level.
     */
    basicShieldLevel0(LootRarety.FINE,
            R.string.basicShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(1500),
            ShieldSpecBuilder.getBasicShield(0),
            R.string.shield_desc),
    basicShieldLevel1(LootRarety.FINE,
            R.string.basicShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(1900),
            ShieldSpecBuilder.getBasicShield(1),
            R.string.shield_desc),
    basicShieldLevel2(LootRarety.FINE,
            R.string.basicShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(2500),
            ShieldSpecBuilder.getBasicShield(2),
            R.string.shield_desc),
    basicShieldLevel3(LootRarety.FINE,
            R.string.basicShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(4080),
            ShieldSpecBuilder.getBasicShield(3),
            R.string.shield_desc),
    basicShieldLevel4(LootRarety.FINE,
            R.string.basicShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(4800),
            ShieldSpecBuilder.getBasicShield(4),
            R.string.shield_desc),
    basicShieldLevel5(LootRarety.FINE,
            R.string.basicShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(5500),
            ShieldSpecBuilder.getBasicShield(5),
            R.string.shield_desc),
    basicShieldLevel6(LootRarety.FINE,
            R.string.basicShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(7000),
            ShieldSpecBuilder.getBasicShield(6),
            R.string.shield_desc),
    basicShieldLevel7(LootRarety.FINE,
            R.string.basicShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(10500),
            ShieldSpecBuilder.getBasicShield(7),
            R.string.shield_desc),
    basicShieldLevel8(LootRarety.FINE,
            R.string.basicShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(16000),
            ShieldSpecBuilder.getBasicShield(8),
            R.string.shield_desc),
    basicShieldLevel9(LootRarety.FINE,
            R.string.basicShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(21000),
            ShieldSpecBuilder.getBasicShield(9),
            R.string.shield_desc),
    /**
     * Mediocre shields are BASIC rarity and cheaper than basic shields at every level: 500 against
     * 1500 at level 0, and 8500 against 21000 at level 9. They reuse the same image, weight 80 and
     * description resource. Only the label, rarity, price and spec builder method set the two
     * families apart.
     */
    mediocreShieldLevel0(LootRarety.BASIC,
            R.string.mediocreShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(500),
            ShieldSpecBuilder.getMediocreShield(0),
            R.string.shield_desc),
    mediocreShieldLevel1(LootRarety.BASIC,
            R.string.mediocreShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(800),
            ShieldSpecBuilder.getMediocreShield(1),
            R.string.shield_desc),
    mediocreShieldLevel2(LootRarety.BASIC,
            R.string.mediocreShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(900),
            ShieldSpecBuilder.getMediocreShield(2),
            R.string.shield_desc),
    mediocreShieldLevel3(LootRarety.BASIC,
            R.string.mediocreShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(1500),
            ShieldSpecBuilder.getMediocreShield(3),
            R.string.shield_desc),
    mediocreShieldLevel4(LootRarety.BASIC,
            R.string.mediocreShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(2000),
            ShieldSpecBuilder.getMediocreShield(4),
            R.string.shield_desc),
    mediocreShieldLevel5(LootRarety.BASIC,
            R.string.mediocreShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(3000),
            ShieldSpecBuilder.getMediocreShield(5),
            R.string.shield_desc),
    mediocreShieldLevel6(LootRarety.BASIC,
            R.string.mediocreShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(4000),
            ShieldSpecBuilder.getMediocreShield(6),
            R.string.shield_desc),
    mediocreShieldLevel7(LootRarety.BASIC,
            R.string.mediocreShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(6000),
            ShieldSpecBuilder.getMediocreShield(7),
            R.string.shield_desc),
    mediocreShieldLevel8(LootRarety.BASIC,
            R.string.mediocreShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(7500),
            ShieldSpecBuilder.getMediocreShield(8),
            R.string.shield_desc),
    mediocreShieldLevel9(LootRarety.BASIC,
            R.string.mediocreShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(8500),
            ShieldSpecBuilder.getMediocreShield(9),
            R.string.shield_desc),
    /**
     * Fast-reload shields are RARE and the only shield family whose unit weight is 50 rather than
     * 80. Their prices climb from 2500 at level 0 to 28000 at level 9.
     */
    fastReloadShieldLevel0(LootRarety.RARE,
            R.string.fastShield,
            50,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(2500),
            ShieldSpecBuilder.getFastReloadShield(0),
            R.string.shield_desc),
    fastReloadShieldLevel1(LootRarety.RARE,
            R.string.fastShield,
            50,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(2800),
            ShieldSpecBuilder.getFastReloadShield(1),
            R.string.shield_desc),
    fastReloadShieldLevel2(LootRarety.RARE,
            R.string.fastShield,
            50,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(3200),
            ShieldSpecBuilder.getFastReloadShield(2),
            R.string.shield_desc),
    fastReloadShieldLevel3(LootRarety.RARE,
            R.string.fastShield,
            50,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(3500),
            ShieldSpecBuilder.getFastReloadShield(3),
            R.string.shield_desc),
    fastReloadShieldLevel4(LootRarety.RARE,
            R.string.fastShield,
            50,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(4600),
            ShieldSpecBuilder.getFastReloadShield(4),
            R.string.shield_desc),
    fastReloadShieldLevel5(LootRarety.RARE,
            R.string.fastShield,
            50,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(5800),
            ShieldSpecBuilder.getFastReloadShield(5),
            R.string.shield_desc),
    fastReloadShieldLevel6(LootRarety.RARE,
            R.string.fastShield,
            50,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(8000),
            ShieldSpecBuilder.getFastReloadShield(6),
            R.string.shield_desc),
    fastReloadShieldLevel7(LootRarety.RARE,
            R.string.fastShield,
            50,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(12300),
            ShieldSpecBuilder.getFastReloadShield(7),
            R.string.shield_desc),
    fastReloadShieldLevel8(LootRarety.RARE,
            R.string.fastShield,
            50,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(19000),
            ShieldSpecBuilder.getFastReloadShield(8),
            R.string.shield_desc),
    fastReloadShieldLevel9(LootRarety.RARE,
            R.string.fastShield,
            50,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(28000),
            ShieldSpecBuilder.getFastReloadShield(9),
            R.string.shield_desc),
    /**
     * Decent shields span the top of the shield price range, from 5000 at level 0 to 50000 at
     * level 9. In ALL_SHIELDS they also come last. That list, however, places fast-reload before
     * mediocre, so list order does not follow declaration order.
     */
    decentShieldLevel0(LootRarety.RARE,
            R.string.decentShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(5000),
            ShieldSpecBuilder.getDecentShield(0),
            R.string.shield_desc),
    decentShieldLevel1(LootRarety.RARE,
            R.string.decentShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(6000),
            ShieldSpecBuilder.getDecentShield(1),
            R.string.shield_desc),
    decentShieldLevel2(LootRarety.RARE,
            R.string.decentShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(8000),
            ShieldSpecBuilder.getDecentShield(2),
            R.string.shield_desc),
    decentShieldLevel3(LootRarety.RARE,
            R.string.decentShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(9500),
            ShieldSpecBuilder.getDecentShield(3),
            R.string.shield_desc),
    decentShieldLevel4(LootRarety.RARE,
            R.string.decentShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(15000),
            ShieldSpecBuilder.getDecentShield(4),
            R.string.shield_desc),
    decentShieldLevel5(LootRarety.RARE,
            R.string.decentShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(17000),
            ShieldSpecBuilder.getDecentShield(5),
            R.string.shield_desc),
    decentShieldLevel6(LootRarety.RARE,
            R.string.decentShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(20000),
            ShieldSpecBuilder.getDecentShield(6),
            R.string.shield_desc),
    decentShieldLevel7(LootRarety.RARE,
            R.string.decentShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(25000),
            ShieldSpecBuilder.getDecentShield(7),
            R.string.shield_desc),
    decentShieldLevel8(LootRarety.RARE,
            R.string.decentShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(30000),
            ShieldSpecBuilder.getDecentShield(8),
            R.string.shield_desc),
    decentShieldLevel9(LootRarety.RARE,
            R.string.decentShield,
            80,
            R.drawable.loot_shield_basic,
            false,
            true,
            Price.newStatic(50000),
            ShieldSpecBuilder.getDecentShield(9),
            R.string.shield_desc),
    /**
     * Every laser shares the loot_laser image and the laser_desc description. Families differ only
     * by label, rarity, weight, price and which LaserSpecBuilder method produces the spec.
     * ALL_LASERS lists this standard family after the fast and slow ones, not first.
     */
    standardLaserLevel0(LootRarety.FINE,
            R.string.standardLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(1500),
            LaserSpecBuilder.getStandardLaser(0),
            R.string.laser_desc),
    standardLaserLevel1(LootRarety.FINE,
            R.string.standardLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(3700),
            LaserSpecBuilder.getStandardLaser(1),
            R.string.laser_desc),
    standardLaserLevel2(LootRarety.FINE,
            R.string.standardLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(4900),
            LaserSpecBuilder.getStandardLaser(2),
            R.string.laser_desc),
    standardLaserLevel3(LootRarety.FINE,
            R.string.standardLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(5500),
            LaserSpecBuilder.getStandardLaser(3),
            R.string.laser_desc),
    standardLaserLevel4(LootRarety.FINE,
            R.string.standardLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(7000),
            LaserSpecBuilder.getStandardLaser(4),
            R.string.laser_desc),
    standardLaserLevel5(LootRarety.FINE,
            R.string.standardLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(8500),
            LaserSpecBuilder.getStandardLaser(5),
            R.string.laser_desc),
    standardLaserLevel6(LootRarety.FINE,
            R.string.standardLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(14000),
            LaserSpecBuilder.getStandardLaser(6),
            R.string.laser_desc),
    standardLaserLevel7(LootRarety.FINE,
            R.string.standardLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(15000),
            LaserSpecBuilder.getStandardLaser(7),
            R.string.laser_desc),
    standardLaserLevel8(LootRarety.FINE,
            R.string.standardLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(16000),
            LaserSpecBuilder.getStandardLaser(8),
            R.string.laser_desc),
    standardLaserLevel9(LootRarety.FINE,
            R.string.standardLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(19000),
            LaserSpecBuilder.getStandardLaser(9),
            R.string.laser_desc),
    /**
     * Mediocre lasers are the only BASIC lasers and the cheapest, 500 at level 0 up to 4500 at
     * level 9. They open ALL_LASERS.
     */
    mediocreLaserLevel0(LootRarety.BASIC,
            R.string.mediocreLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(500),
            LaserSpecBuilder.getMediocreLaser(0),
            R.string.laser_desc),
    mediocreLaserLevel1(LootRarety.BASIC,
            R.string.mediocreLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(700),
            LaserSpecBuilder.getMediocreLaser(1),
            R.string.laser_desc),
    mediocreLaserLevel2(LootRarety.BASIC,
            R.string.mediocreLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(800),
            LaserSpecBuilder.getMediocreLaser(2),
            R.string.laser_desc),
    mediocreLaserLevel3(LootRarety.BASIC,
            R.string.mediocreLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(900),
            LaserSpecBuilder.getMediocreLaser(3),
            R.string.laser_desc),
    mediocreLaserLevel4(LootRarety.BASIC,
            R.string.mediocreLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(1100),
            LaserSpecBuilder.getMediocreLaser(4),
            R.string.laser_desc),
    mediocreLaserLevel5(LootRarety.BASIC,
            R.string.mediocreLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(1500),
            LaserSpecBuilder.getMediocreLaser(5),
            R.string.laser_desc),
    mediocreLaserLevel6(LootRarety.BASIC,
            R.string.mediocreLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(2000),
            LaserSpecBuilder.getMediocreLaser(6),
            R.string.laser_desc),
    mediocreLaserLevel7(LootRarety.BASIC,
            R.string.mediocreLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(2800),
            LaserSpecBuilder.getMediocreLaser(7),
            R.string.laser_desc),
    mediocreLaserLevel8(LootRarety.BASIC,
            R.string.mediocreLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(3000),
            LaserSpecBuilder.getMediocreLaser(8),
            R.string.laser_desc),
    mediocreLaserLevel9(LootRarety.BASIC,
            R.string.mediocreLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(4500),
            LaserSpecBuilder.getMediocreLaser(9),
            R.string.laser_desc),
    /**
     * Unlike every other family, fast lasers do not keep one unit weight across levels. From level
     * 0 to 9 the weight runs 80, 70, 60, 50, 70, 80, 70, 70, 80, 70, so weight cannot be inferred
     * from the family alone.
     */
    standardFastLaserLevel0(LootRarety.FINE,
            R.string.standardFastLaser,
            80,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(2000),
            LaserSpecBuilder.getStandardFastLaser(0),
            R.string.laser_desc),
    standardFastLaserLevel1(LootRarety.FINE,
            R.string.standardFastLaser,
            70,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(3900),
            LaserSpecBuilder.getStandardFastLaser(1),
            R.string.laser_desc),
    standardFastLaserLevel2(LootRarety.FINE,
            R.string.standardFastLaser,
            60,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(5100),
            LaserSpecBuilder.getStandardFastLaser(2),
            R.string.laser_desc),
    standardFastLaserLevel3(LootRarety.FINE,
            R.string.standardFastLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(5700),
            LaserSpecBuilder.getStandardFastLaser(3),
            R.string.laser_desc),
    standardFastLaserLevel4(LootRarety.FINE,
            R.string.standardFastLaser,
            70,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(7900),
            LaserSpecBuilder.getStandardFastLaser(4),
            R.string.laser_desc),
    standardFastLaserLevel5(LootRarety.FINE,
            R.string.standardFastLaser,
            80,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(8990),
            LaserSpecBuilder.getStandardFastLaser(5),
            R.string.laser_desc),
    standardFastLaserLevel6(LootRarety.FINE,
            R.string.standardFastLaser,
            70,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(16000),
            LaserSpecBuilder.getStandardFastLaser(6),
            R.string.laser_desc),
    standardFastLaserLevel7(LootRarety.FINE,
            R.string.standardFastLaser,
            70,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(18000),
            LaserSpecBuilder.getStandardFastLaser(7),
            R.string.laser_desc),
    standardFastLaserLevel8(LootRarety.FINE,
            R.string.standardFastLaser,
            80,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(19000),
            LaserSpecBuilder.getStandardFastLaser(8),
            R.string.laser_desc),
    standardFastLaserLevel9(LootRarety.FINE,
            R.string.standardFastLaser,
            70,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(22000),
            LaserSpecBuilder.getStandardFastLaser(9),
            R.string.laser_desc),
    /**
     * Slow lasers share the 2000 and 3900 prices of fast lasers at levels 0 and 1, then diverge,
     * reaching 21000 at level 9. Their weight stays fixed at 50.
     */
    standardSlowLaserLevel0(LootRarety.FINE,
            R.string.standardSlowLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(2000),
            LaserSpecBuilder.getStandardSlowLaser(0),
            R.string.laser_desc),
    standardSlowLaserLevel1(LootRarety.FINE,
            R.string.standardSlowLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(3900),
            LaserSpecBuilder.getStandardSlowLaser(1),
            R.string.laser_desc),
    standardSlowLaserLevel2(LootRarety.FINE,
            R.string.standardSlowLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(5400),
            LaserSpecBuilder.getStandardSlowLaser(2),
            R.string.laser_desc),
    standardSlowLaserLevel3(LootRarety.FINE,
            R.string.standardSlowLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(6900),
            LaserSpecBuilder.getStandardSlowLaser(3),
            R.string.laser_desc),
    standardSlowLaserLevel4(LootRarety.FINE,
            R.string.standardSlowLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(9990),
            LaserSpecBuilder.getStandardSlowLaser(4),
            R.string.laser_desc),
    standardSlowLaserLevel5(LootRarety.FINE,
            R.string.standardSlowLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(12000),
            LaserSpecBuilder.getStandardSlowLaser(5),
            R.string.laser_desc),
    standardSlowLaserLevel6(LootRarety.FINE,
            R.string.standardSlowLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(15000),
            LaserSpecBuilder.getStandardSlowLaser(6),
            R.string.laser_desc),
    standardSlowLaserLevel7(LootRarety.FINE,
            R.string.standardSlowLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(19000),
            LaserSpecBuilder.getStandardSlowLaser(7),
            R.string.laser_desc),
    standardSlowLaserLevel8(LootRarety.FINE,
            R.string.standardSlowLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(19750),
            LaserSpecBuilder.getStandardSlowLaser(8),
            R.string.laser_desc),
    standardSlowLaserLevel9(LootRarety.FINE,
            R.string.standardSlowLaser,
            50,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(21000),
            LaserSpecBuilder.getStandardSlowLaser(9),
            R.string.laser_desc),
    /**
     * Decent lasers are RARE, weigh 90 at every level and cost from 6000 to 80000.
     */
    decentLaserLevel0(LootRarety.RARE,
            R.string.decentLaser,
            90,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(6000),
            LaserSpecBuilder.getDecentLaser(0),
            R.string.laser_desc),
    decentLaserLevel1(LootRarety.RARE,
            R.string.decentLaser,
            90,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(9000),
            LaserSpecBuilder.getDecentLaser(1),
            R.string.laser_desc),
    decentLaserLevel2(LootRarety.RARE,
            R.string.decentLaser,
            90,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(12000),
            LaserSpecBuilder.getDecentLaser(2),
            R.string.laser_desc),
    decentLaserLevel3(LootRarety.RARE,
            R.string.decentLaser,
            90,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(15000),
            LaserSpecBuilder.getDecentLaser(3),
            R.string.laser_desc),
    decentLaserLevel4(LootRarety.RARE,
            R.string.decentLaser,
            90,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(20000),
            LaserSpecBuilder.getDecentLaser(4),
            R.string.laser_desc),
    decentLaserLevel5(LootRarety.RARE,
            R.string.decentLaser,
            90,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(25000),
            LaserSpecBuilder.getDecentLaser(5),
            R.string.laser_desc),
    decentLaserLevel6(LootRarety.RARE,
            R.string.decentLaser,
            90,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(30000),
            LaserSpecBuilder.getDecentLaser(6),
            R.string.laser_desc),
    decentLaserLevel7(LootRarety.RARE,
            R.string.decentLaser,
            90,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(40000),
            LaserSpecBuilder.getDecentLaser(7),
            R.string.laser_desc),
    decentLaserLevel8(LootRarety.RARE,
            R.string.decentLaser,
            90,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(60000),
            LaserSpecBuilder.getDecentLaser(8),
            R.string.laser_desc),
    decentLaserLevel9(LootRarety.RARE,
            R.string.decentLaser,
            90,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(80000),
            LaserSpecBuilder.getDecentLaser(9),
            R.string.laser_desc),
    /**
     * Exceptional lasers are the only entries with EXCEPTIONAL rarity and the heaviest items, at
     * 290 per unit. Their level 9 price of 170000 is the highest static price in the catalogue.
     */
    exceptionalLaserLevel0(LootRarety.EXCEPTIONAL,
            R.string.exceptionalLaser,
            290,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(10000),
            LaserSpecBuilder.getExceptionalLaser(0),
            R.string.laser_desc),
    exceptionalLaserLevel1(LootRarety.EXCEPTIONAL,
            R.string.exceptionalLaser,
            290,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(20000),
            LaserSpecBuilder.getExceptionalLaser(1),
            R.string.laser_desc),
    exceptionalLaserLevel2(LootRarety.EXCEPTIONAL,
            R.string.exceptionalLaser,
            290,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(35000),
            LaserSpecBuilder.getExceptionalLaser(2),
            R.string.laser_desc),
    exceptionalLaserLevel3(LootRarety.EXCEPTIONAL,
            R.string.exceptionalLaser,
            290,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(45000),
            LaserSpecBuilder.getExceptionalLaser(3),
            R.string.laser_desc),
    exceptionalLaserLevel4(LootRarety.EXCEPTIONAL,
            R.string.exceptionalLaser,
            290,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(60000),
            LaserSpecBuilder.getExceptionalLaser(4),
            R.string.laser_desc),
    exceptionalLaserLevel5(LootRarety.EXCEPTIONAL,
            R.string.exceptionalLaser,
            290,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(80000),
            LaserSpecBuilder.getExceptionalLaser(5),
            R.string.laser_desc),
    exceptionalLaserLevel6(LootRarety.EXCEPTIONAL,
            R.string.exceptionalLaser,
            290,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(100000),
            LaserSpecBuilder.getExceptionalLaser(6),
            R.string.laser_desc),
    exceptionalLaserLevel7(LootRarety.EXCEPTIONAL,
            R.string.exceptionalLaser,
            290,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(120000),
            LaserSpecBuilder.getExceptionalLaser(7),
            R.string.laser_desc),
    exceptionalLaserLevel8(LootRarety.EXCEPTIONAL,
            R.string.exceptionalLaser,
            290,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(150000),
            LaserSpecBuilder.getExceptionalLaser(8),
            R.string.laser_desc),
    exceptionalLaserLevel9(LootRarety.EXCEPTIONAL,
            R.string.exceptionalLaser,
            290,
            R.drawable.loot_laser,
            false,
            true,
            Price.newStatic(170000),
            LaserSpecBuilder.getExceptionalLaser(9),
            R.string.laser_desc),
    /**
     * noMissileMod gets its spec from getTutorialMissileSpec, which takes no level argument. It
     * passes its label resource again as its description resource, so its label and its
     * description read the same string. It is the last entry added to ALL_MISSILES.
     */
    noMissileMod(LootRarety.FINE,
            R.string.basicMissileMod,
            15,
            R.drawable.missilemod,
            false,
            true,
            Price.newStatic(100),
            MissileSpecBuilder.getTutorialMissileSpec(),
            R.string.basicMissileMod),
    /**
     * Missile mods exist only at selected levels: mosquito at 0, 3 and 6, torpedo at 3 and 6, and
     * hydra at 0 and 3. Code that walks levels 0 to 9, as works for shields and lasers, cannot
     * expect a constant for every level here.
     */
    mosquitoMissileLevel0(LootRarety.FINE,
            R.string.mosquitoMissile,
            15,
            R.drawable.missilemod,
            false,
            true,
            Price.newStatic(2000),
            MissileSpecBuilder.getMosquitoSpec(0),
            R.string.missile_mosquito_desc),
    mosquitoMissileLevel3(LootRarety.FINE,
            R.string.mosquitoMissile,
            15,
            R.drawable.missilemod,
            false,
            true,
            Price.newStatic(8000),
            MissileSpecBuilder.getMosquitoSpec(3),
            R.string.missile_mosquito_desc),
    mosquitoMissileLevel6(LootRarety.FINE,
            R.string.mosquitoMissile,
            15,
            R.drawable.missilemod,
            false,
            true,
            Price.newStatic(30000),
            MissileSpecBuilder.getMosquitoSpec(6),
            R.string.missile_mosquito_desc),
    /**
     * Torpedo mods are the only RARE missile mods and by far the heaviest, 95 per unit against 15
     * for mosquito.
     */
    torpedoMissileLevel3(LootRarety.RARE,
            R.string.torpedoMissile,
            95,
            R.drawable.missilemod,
            false,
            true,
            Price.newStatic(10000),
            MissileSpecBuilder.getTorpedoSpec(3),
            R.string.missile_torpedo_desc),
    torpedoMissileLevel6(LootRarety.RARE,
            R.string.torpedoMissile,
            95,
            R.drawable.missilemod,
            false,
            true,
            Price.newStatic(40000),
            MissileSpecBuilder.getTorpedoSpec(6),
            R.string.missile_torpedo_desc),
    /**
     * Hydra mods are FINE, weigh 10 and use their own rocket_hydra_desc description resource.
     */
    hydraRoquetteLevel0(LootRarety.FINE,
            R.string.hydraRoquette,
            10,
            R.drawable.missilemod,
            false,
            true,
            Price.newStatic(2000),
            MissileSpecBuilder.getHydraSpec(0),
            R.string.rocket_hydra_desc),
    hydraRoquetteLevel3(LootRarety.FINE,
            R.string.hydraRoquette,
            10,
            R.drawable.missilemod,
            false,
            true,
            Price.newStatic(5000),
            MissileSpecBuilder.getHydraSpec(3),
            R.string.rocket_hydra_desc),
    /**
     * The mission crate has a static price of 0 and, lacking an explicit description id, needs a
     * missionContrebandeBox_desc string. It belongs to none of the static lists. As the last
     * constant it ends with the semicolon that closes the constant list, so a constant added after
     * it must take that semicolon over.
     */
    missionContrebandeBox(LootRarety.BASIC,
            R.string.smuggledGoods,
            50,
            R.drawable.loot_contenaire,
            false,
            false,
            Price.newStatic(0));

    /**
     * Appended to the constant's name in getLocalizedDesc. Renaming a constant that has no
     * explicit description id therefore changes which string resource it looks for.
     */
    public static final String DESC_SUFFIX = "_desc";
    /**
     * These lists are final only as references; their ArrayList contents stay modifiable and are
     * shared by every caller. ALL_SHIELDS is created at its declaration, while the other four are
     * created in the static block below. Java builds enum constants before running any other
     * static initializer, which is what lets these lists refer to the constants. The constructor,
     * by the same rule, cannot reach these lists.
     */
    public static final List<SpaceObjectType> ALL_SHIELDS = new ArrayList<>();
    public static final List<SpaceObjectType> ALL_MISSILES;
    public static final List<SpaceObjectType> ALL_LASERS;
    public static final List<SpaceObjectType> ALL_SELLABLE_BY_PLAYER;
    public static final List<SpaceObjectType> ALL_MINING_CORP;

    static {
        //**********LOAD GEAR**********//
        //----SHIELD----//
        ALL_SHIELDS.add(basicShieldLevel0);
        ALL_SHIELDS.add(basicShieldLevel1);
        ALL_SHIELDS.add(basicShieldLevel2);
        ALL_SHIELDS.add(basicShieldLevel3);
        ALL_SHIELDS.add(basicShieldLevel4);
        ALL_SHIELDS.add(basicShieldLevel5);
        ALL_SHIELDS.add(basicShieldLevel6);
        ALL_SHIELDS.add(basicShieldLevel7);
        ALL_SHIELDS.add(basicShieldLevel8);
        ALL_SHIELDS.add(basicShieldLevel9);
        ALL_SHIELDS.add(fastReloadShieldLevel0);
        ALL_SHIELDS.add(fastReloadShieldLevel1);
        ALL_SHIELDS.add(fastReloadShieldLevel2);
        ALL_SHIELDS.add(fastReloadShieldLevel3);
        ALL_SHIELDS.add(fastReloadShieldLevel4);
        ALL_SHIELDS.add(fastReloadShieldLevel5);
        ALL_SHIELDS.add(fastReloadShieldLevel6);
        ALL_SHIELDS.add(fastReloadShieldLevel7);
        ALL_SHIELDS.add(fastReloadShieldLevel8);
        ALL_SHIELDS.add(fastReloadShieldLevel9);
        ALL_SHIELDS.add(mediocreShieldLevel0);
        ALL_SHIELDS.add(mediocreShieldLevel1);
        ALL_SHIELDS.add(mediocreShieldLevel2);
        ALL_SHIELDS.add(mediocreShieldLevel3);
        ALL_SHIELDS.add(mediocreShieldLevel4);
        ALL_SHIELDS.add(mediocreShieldLevel5);
        ALL_SHIELDS.add(mediocreShieldLevel6);
        ALL_SHIELDS.add(mediocreShieldLevel7);
        ALL_SHIELDS.add(mediocreShieldLevel8);
        ALL_SHIELDS.add(mediocreShieldLevel9);
        ALL_SHIELDS.add(decentShieldLevel0);
        ALL_SHIELDS.add(decentShieldLevel1);
        ALL_SHIELDS.add(decentShieldLevel2);
        ALL_SHIELDS.add(decentShieldLevel3);
        ALL_SHIELDS.add(decentShieldLevel4);
        ALL_SHIELDS.add(decentShieldLevel5);
        ALL_SHIELDS.add(decentShieldLevel6);
        ALL_SHIELDS.add(decentShieldLevel7);
        ALL_SHIELDS.add(decentShieldLevel8);
        ALL_SHIELDS.add(decentShieldLevel9);

        //----MISSILES----//
        ALL_MISSILES = new ArrayList<>();
        // Torpedoes come first and noMissileMod last, so index 0 of this list is not the tutorial
        // mod. Any code that picks a missile mod by index depends on this order.
        ALL_MISSILES.add(torpedoMissileLevel3);
        ALL_MISSILES.add(torpedoMissileLevel6);
        ALL_MISSILES.add(mosquitoMissileLevel0);
        ALL_MISSILES.add(mosquitoMissileLevel3);
        ALL_MISSILES.add(mosquitoMissileLevel6);
        ALL_MISSILES.add(hydraRoquetteLevel0);
        ALL_MISSILES.add(hydraRoquetteLevel3);
        ALL_MISSILES.add(noMissileMod);

        //----LASERS----//
        ALL_LASERS = new ArrayList<>();
        // Sixty lasers in six families of ten levels each, added family by family: mediocre, fast,
        // slow, standard, decent, exceptional. Within each family the levels go from 0 to 9.
        ALL_LASERS.add(mediocreLaserLevel0);
        ALL_LASERS.add(mediocreLaserLevel1);
        ALL_LASERS.add(mediocreLaserLevel2);
        ALL_LASERS.add(mediocreLaserLevel3);
        ALL_LASERS.add(mediocreLaserLevel4);
        ALL_LASERS.add(mediocreLaserLevel5);
        ALL_LASERS.add(mediocreLaserLevel6);
        ALL_LASERS.add(mediocreLaserLevel7);
        ALL_LASERS.add(mediocreLaserLevel8);
        ALL_LASERS.add(mediocreLaserLevel9);
        ALL_LASERS.add(standardFastLaserLevel0);
        ALL_LASERS.add(standardFastLaserLevel1);
        ALL_LASERS.add(standardFastLaserLevel2);
        ALL_LASERS.add(standardFastLaserLevel3);
        ALL_LASERS.add(standardFastLaserLevel4);
        ALL_LASERS.add(standardFastLaserLevel5);
        ALL_LASERS.add(standardFastLaserLevel6);
        ALL_LASERS.add(standardFastLaserLevel7);
        ALL_LASERS.add(standardFastLaserLevel8);
        ALL_LASERS.add(standardFastLaserLevel9);
        ALL_LASERS.add(standardSlowLaserLevel0);
        ALL_LASERS.add(standardSlowLaserLevel1);
        ALL_LASERS.add(standardSlowLaserLevel2);
        ALL_LASERS.add(standardSlowLaserLevel3);
        ALL_LASERS.add(standardSlowLaserLevel4);
        ALL_LASERS.add(standardSlowLaserLevel5);
        ALL_LASERS.add(standardSlowLaserLevel6);
        ALL_LASERS.add(standardSlowLaserLevel7);
        ALL_LASERS.add(standardSlowLaserLevel8);
        ALL_LASERS.add(standardSlowLaserLevel9);
        ALL_LASERS.add(standardLaserLevel0);
        ALL_LASERS.add(standardLaserLevel1);
        ALL_LASERS.add(standardLaserLevel2);
        ALL_LASERS.add(standardLaserLevel3);
        ALL_LASERS.add(standardLaserLevel4);
        ALL_LASERS.add(standardLaserLevel5);
        ALL_LASERS.add(standardLaserLevel6);
        ALL_LASERS.add(standardLaserLevel7);
        ALL_LASERS.add(standardLaserLevel8);
        ALL_LASERS.add(standardLaserLevel9);
        ALL_LASERS.add(decentLaserLevel0);
        ALL_LASERS.add(decentLaserLevel1);
        ALL_LASERS.add(decentLaserLevel2);
        ALL_LASERS.add(decentLaserLevel3);
        ALL_LASERS.add(decentLaserLevel4);
        ALL_LASERS.add(decentLaserLevel5);
        ALL_LASERS.add(decentLaserLevel6);
        ALL_LASERS.add(decentLaserLevel7);
        ALL_LASERS.add(decentLaserLevel8);
        ALL_LASERS.add(decentLaserLevel9);
        ALL_LASERS.add(exceptionalLaserLevel0);
        ALL_LASERS.add(exceptionalLaserLevel1);
        ALL_LASERS.add(exceptionalLaserLevel2);
        ALL_LASERS.add(exceptionalLaserLevel3);
        ALL_LASERS.add(exceptionalLaserLevel4);
        ALL_LASERS.add(exceptionalLaserLevel5);
        ALL_LASERS.add(exceptionalLaserLevel6);
        ALL_LASERS.add(exceptionalLaserLevel7);
        ALL_LASERS.add(exceptionalLaserLevel8);
        ALL_LASERS.add(exceptionalLaserLevel9);

        //----OTHERS----//
        ALL_SELLABLE_BY_PLAYER = new ArrayList<>();
        // These addAll calls must run after the three gear lists are filled; placed any earlier
        // they would copy empty lists. The result holds 60 lasers, 40 shields and 8 missile mods,
        // then energyCell and missile, for 110 entries. Ores, gold, the two consumables and the
        // mission crate are not in it.
        ALL_SELLABLE_BY_PLAYER.addAll(ALL_LASERS);
        ALL_SELLABLE_BY_PLAYER.addAll(ALL_SHIELDS);
        ALL_SELLABLE_BY_PLAYER.addAll(ALL_MISSILES);
        ALL_SELLABLE_BY_PLAYER.add(SpaceObjectType.energyCell);
        ALL_SELLABLE_BY_PLAYER.add(SpaceObjectType.missile);
        //----MINING----//
        ALL_MINING_CORP = new ArrayList<>();
        // Five entries: energyCell and then the four ores, in this order.
        ALL_MINING_CORP.add(SpaceObjectType.energyCell);
        ALL_MINING_CORP.add(SpaceObjectType.stone);
        ALL_MINING_CORP.add(SpaceObjectType.malachite);
        ALL_MINING_CORP.add(SpaceObjectType.diamond);
        ALL_MINING_CORP.add(SpaceObjectType.ruby);

    }

    /**
     * This field is public and mutable and stays null until setDrawable, or a direct assignment,
     * runs. Each constant is a single shared instance, so the drawable set here serves every
     * object of this type.
     */
    public Drawable drawable;
    /**
     * Every constructor call reassigns equipable and consommable, so these false initializers are
     * always overwritten.
     */
    private boolean equipable = false;
    private boolean consommable = false;
    private final LootRarety rarety;
    private final int labelId;
    /**
     * Weight of one unit; nothing here multiplies it by a quantity.
     */
    private final int unitWeight;
    private final int drawableId;
    /**
     * Not final, yet in this enum it is only assigned by the constructor.
     */
    private Price objectPrice;
    /**
     * Null for every entry built with the seven-argument constructor.
     */
    private final GearSpec gearSpec;
    /**
     * -1 means no explicit description resource; getLocalizedDesc then derives the resource name
     * from the constant name.
     */
    private final int descId;

    /**
     * @param rarety    : Rareté du loot
     * @param labelId   : LabelId du loot
     * @param drawId    Identifiant de la ressource drawable contenant l'image de l'objet
     * @param consommed Défini si LootType d'objet consommable
     * @param equipable Défini si LootType est équipable
     */
    SpaceObjectType(LootRarety rarety, int labelId, int weightUnit, int drawId, boolean consommed, boolean equipable, Price spaceObjectPrice, GearSpec spec, int descId) {
        // Stores each argument as given, with no checks: a null spec or a null price is accepted
        // here. Any trouble from such values would show up only later, in the getters that read
        // them.
        this.rarety = rarety;
        this.labelId = labelId;
        this.unitWeight = weightUnit;
        this.drawableId = drawId;
        this.consommable = consommed;
        this.equipable = equipable;
        this.objectPrice = spaceObjectPrice;
        this.gearSpec = spec;
        this.descId = descId;
    }

    /**
     * Shortcut for non-gear entries. It delegates with a null spec and a description id of -1, the
     * value getLocalizedDesc treats as having no explicit description.
     */
    SpaceObjectType(LootRarety rarety, int labelId, int weightUnit, int drawId, boolean consommed, boolean equipable, Price price) {
        this(rarety, labelId, weightUnit, drawId, consommed, equipable, price, null, -1);
    }

    /**
     * True for every shield, laser and missile-mod entry and false for all others;
     * getLocalizedLabel branches on it.
     */
    public boolean isEquipable() {
        return this.equipable;
    }

    /**
     * True only for souteIncrease100 and instaRepair.
     */
    public boolean isConsommable() {
        return this.consommable;
    }

    /**
     * Replaces any drawable set before. Because the constant is shared, the new drawable applies
     * to all objects of this type at once.
     */
    public void setDrawable(Drawable draw) {
        this.drawable = draw;
    }

    /**
     * One of BASIC, FINE, RARE or EXCEPTIONAL for the constants declared here.
     */
    public LootRarety getRarety() {
        return this.rarety;
    }

    /**
     * Constant per type; for example stone returns 10 and exceptional lasers return 290.
     */
    public int getUnitWeight() {
        return this.unitWeight;
    }

    /**
     * For equipable entries the gear level is appended in brackets: a spec whose level is 3 gives
     * the label followed by " [3]". Other entries return the bare localized string. The equipable
     * branch reads gearSpec.level, so an equipable entry built without a spec would throw
     * NullPointerException here; every equipable constant above passes one.
     */
    public String getLocalizedLabel() {
        return isEquipable() ?
                ObjectRegistry.INSTANCE.getLocalizedString(this.labelId) + " [" + this.gearSpec.level + "]"
                :
                ObjectRegistry.INSTANCE.getLocalizedString(this.labelId);
    }

    /**
     * Raw image resource id, distinct from the drawable field, which may still be null.
     */
    public int getDrawableId() {
        return drawableId;
    }

    /**
     * Null for ores, gold, the plain missile, the consumables and the mission crate.
     */
    public GearSpec getGearSpec() {
        return gearSpec;
    }

    /**
     * Returns the Price instance the constant holds, the same object for every caller.
     */
    public Price getObjectPrice() {
        return objectPrice;
    }

    /**
     * @return the localized description
     */
    public String getLocalizedDesc() {
        // Assigned on both paths, in the try or in the catch, before the single return.
        String desc;
        try {
            // Without an explicit description, look up "<name>_desc" among the string resources
            int id = descId;
            // For stone, id is -1, so the lookup key becomes stone_desc.
            if (id == -1) {
                // getIdentifier returns 0 when no string resource has that name. getString(0) then
                // throws Resources.NotFoundException, which the catch below turns into the
                // placeholder text.
                id = ObjectRegistry.INSTANCE.game.context.getResources().getIdentifier(this.toString() + DESC_SUFFIX, "string",
                        ObjectRegistry.INSTANCE.game.context.getPackageName());
            }

            // Reached with either an explicit or a derived id. This call, or a null anywhere along
            // the registry, game or context chain, can throw; the catch handles all of these.
            desc = ObjectRegistry.INSTANCE.game.context.getString(id);
        } catch (Exception exp) {
            // Catching Exception covers a missing resource as well as an unset registry or
            // context. The error is logged with the constant name and stack trace instead of being
            // passed to the caller.
            Log.e("JDE", "Error wile loading spaceObjectType description for object :" + this.toString(), exp);
            // The fallback is a fixed English string, not a localized resource, so a caller
            // receives this text rather than an exception.
            desc = "No desc availlable.";
        }
        // Returns either the resolved description or the placeholder set in the catch.
        return desc;
    }


}
