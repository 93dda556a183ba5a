/*
 * Builds four fixed tables of ten shield specs, one table per tier, and returns entries from them
 * by level. The static block fills every table during class initialization, which the JVM
 * completes before any static getter can run, so the getters never see an empty table. Each getter
 * clamps a too-high level to the last index, so level 15 returns the level 9 entry. Callers
 * receive the table's own object, not a copy, so any change a caller makes to it is seen by every
 * later lookup of that tier and level.
 */
package fr.zallatia.spacecorsair.business.loot.stuff.shield;

public class ShieldSpecBuilder {

    /**
     * Each table is indexed by level 0 to 9, and the spec at index i has its level field set to i.
     */
    public static ShieldSpec[] basicShieldSpecByLevel;
    public static ShieldSpec[] decentShieldSpecByLevel;
    public static ShieldSpec[] mediocreShieldByLevel;
    public static ShieldSpec[] fastReloadSpecByLevel;

    /**
     * Only the upper end is clamped, so a level above 9 maps to index 9. The level must be zero or
     * more, or the array access throws ArrayIndexOutOfBoundsException.
     */
    public static ShieldSpec getBasicShield(int level)
    {
        int actualValue = level;
        if(level >= basicShieldSpecByLevel.length)
        {
            actualValue = basicShieldSpecByLevel.length - 1;
        }
        return  ShieldSpecBuilder.basicShieldSpecByLevel[actualValue];
    }

    /**
     * Same clamping as the basic getter. Entries in this tier have BASIC rarity.
     */
    public static ShieldSpec getMediocreShield(int level)
    {
        int actualValue = level;
        if(level >= mediocreShieldByLevel.length)
        {
            actualValue = mediocreShieldByLevel.length - 1;
        }
        return  ShieldSpecBuilder.mediocreShieldByLevel[actualValue];
    }

    /**
     * Same clamping as the basic getter. Entries in this tier have RARE rarity, and this tier has
     * the highest capacity of the four.
     */
    public static ShieldSpec getDecentShield(int level)
    {
        int actualValue = level;
        if(level >= decentShieldSpecByLevel.length)
        {
            actualValue = decentShieldSpecByLevel.length - 1;
        }
        return  ShieldSpecBuilder.decentShieldSpecByLevel[actualValue];
    }

    /**
     * Same clamping as the basic getter. Entries in this tier have FINE rarity, lower capacity and
     * faster reload.
     */
    public static ShieldSpec getFastReloadShield(int level)
    {
        int actualValue = level;
        if(level >= fastReloadSpecByLevel.length)
        {
            actualValue = fastReloadSpecByLevel.length - 1;
        }
        return  ShieldSpecBuilder.fastReloadSpecByLevel[actualValue];
    }



    static{
        // Each tier is built in two passes. A loop creates the ten specs and sets rarity, gear
        // type, level and colour. Per-level stat assignments follow, and they need the loop to run
        // first or they would hit null entries.
        basicShieldSpecByLevel = new ShieldSpec[10];
        for(int i =0;i<basicShieldSpecByLevel.length;i++)
        {
            basicShieldSpecByLevel[i] = new ShieldSpec();
            basicShieldSpecByLevel[i].rarety = fr.zallatia.spacecorsair.business.loot.LootRarety.FINE;
            basicShieldSpecByLevel[i].gearType = ShieldSpec.Type.SHIELD;
            // Level mirrors the array index, and compareTo subtracts these level values.
            basicShieldSpecByLevel[i].level = i;
            // The colour is the same at every level of a tier, so only the stats tell two levels
            // apart.
            basicShieldSpecByLevel[i].r = 0.24705882f;
            basicShieldSpecByLevel[i].g = 0.1764706f;
            basicShieldSpecByLevel[i].b = 1f;
        }
        // Capacity rises by 50 per level up to level 7, then by 100 and then 150 (450, 550, 700).
        basicShieldSpecByLevel[0].capacity = 100;
        basicShieldSpecByLevel[1].capacity = 150;
        basicShieldSpecByLevel[2].capacity = 200;
        basicShieldSpecByLevel[3].capacity = 250;
        basicShieldSpecByLevel[4].capacity  = 300;
        basicShieldSpecByLevel[5].capacity = 350;
        basicShieldSpecByLevel[6].capacity = 400;
        basicShieldSpecByLevel[7].capacity = 450;
        basicShieldSpecByLevel[8].capacity = 550;
        basicShieldSpecByLevel[9].capacity = 700;

        // Reload climbs from 10 to 25 by level 4 and stays at 25 after that.
        basicShieldSpecByLevel[0].reloadBySec = 10;
        basicShieldSpecByLevel[1].reloadBySec = 10;
        basicShieldSpecByLevel[2].reloadBySec = 12;
        basicShieldSpecByLevel[3].reloadBySec = 20;
        basicShieldSpecByLevel[4].reloadBySec = 25;
        basicShieldSpecByLevel[5].reloadBySec = 25;
        basicShieldSpecByLevel[6].reloadBySec = 25;
        basicShieldSpecByLevel[7].reloadBySec = 25;
        basicShieldSpecByLevel[8].reloadBySec = 25;
        basicShieldSpecByLevel[9].reloadBySec = 25;

        // These values replace the constructor default of 5000. Each step adds 100, except for the
        // jumps from 1900 to 2100 and from 2100 to 2500.
        basicShieldSpecByLevel[0].deadTime = 1500;
        basicShieldSpecByLevel[1].deadTime = 1600;
        basicShieldSpecByLevel[2].deadTime= 1700;
        basicShieldSpecByLevel[3].deadTime= 1800;
        basicShieldSpecByLevel[4].deadTime  = 1900;
        basicShieldSpecByLevel[5].deadTime = 2100;
        basicShieldSpecByLevel[6].deadTime = 2500;
        basicShieldSpecByLevel[7].deadTime = 2600;
        basicShieldSpecByLevel[8].deadTime = 2700;
        basicShieldSpecByLevel[9].deadTime  = 2800;



        // At level 9 this tier gives up capacity for reload: 220 capacity against the basic tier's
        // 700, but a reload of 70 against 25.
        fastReloadSpecByLevel = new ShieldSpec[10];
        for(int i =0;i<fastReloadSpecByLevel.length;i++)
        {
            fastReloadSpecByLevel[i] = new ShieldSpec();
            fastReloadSpecByLevel[i].rarety = fr.zallatia.spacecorsair.business.loot.LootRarety.FINE;
            fastReloadSpecByLevel[i].gearType = ShieldSpec.Type.SHIELD;
            fastReloadSpecByLevel[i].level = i;
            // This tier sets its own colour, separate from the basic tier's.
            fastReloadSpecByLevel[i].r = 1f;
            fastReloadSpecByLevel[i].g = 0.1764706f;
            fastReloadSpecByLevel[i].b = 0.1764706f;
        }
        // Capacity grows by 10 per level through level 5, then jumps to 150 at level 6.
        fastReloadSpecByLevel[0].capacity = 50;
        fastReloadSpecByLevel[1].capacity = 60;
        fastReloadSpecByLevel[2].capacity = 70;
        fastReloadSpecByLevel[3].capacity = 80;
        fastReloadSpecByLevel[4].capacity  = 90;
        fastReloadSpecByLevel[5].capacity = 100;
        fastReloadSpecByLevel[6].capacity = 150;
        fastReloadSpecByLevel[7].capacity = 180;
        fastReloadSpecByLevel[8].capacity = 200;
        fastReloadSpecByLevel[9].capacity = 220;

        // Reload reaches 70 at level 9, the highest reload value in any of the four tables.
        fastReloadSpecByLevel[0].reloadBySec = 15;
        fastReloadSpecByLevel[1].reloadBySec = 16;
        fastReloadSpecByLevel[2].reloadBySec = 18;
        fastReloadSpecByLevel[3].reloadBySec = 30;
        fastReloadSpecByLevel[4].reloadBySec = 35;
        fastReloadSpecByLevel[5].reloadBySec = 40;
        fastReloadSpecByLevel[6].reloadBySec = 40;
        fastReloadSpecByLevel[7].reloadBySec = 50;
        fastReloadSpecByLevel[8].reloadBySec = 60;
        fastReloadSpecByLevel[9].reloadBySec = 70;

        // Dead time is 1700 at every level, so in this tier only capacity and reload change with
        // level.
        fastReloadSpecByLevel[0].deadTime = 1700;
        fastReloadSpecByLevel[1].deadTime = 1700;
        fastReloadSpecByLevel[2].deadTime= 1700;
        fastReloadSpecByLevel[3].deadTime= 1700;
        fastReloadSpecByLevel[4].deadTime  = 1700;
        fastReloadSpecByLevel[5].deadTime = 1700;
        fastReloadSpecByLevel[6].deadTime = 1700;
        fastReloadSpecByLevel[7].deadTime = 1700;
        fastReloadSpecByLevel[8].deadTime = 1700;
        fastReloadSpecByLevel[9].deadTime  = 1700;



        // This tier has the weakest reload and the longest dead time of the four tables.
        mediocreShieldByLevel = new ShieldSpec[10];
        for(int i =0;i<basicShieldSpecByLevel.length;i++)
        {
            mediocreShieldByLevel[i] = new ShieldSpec();
            // Unlike the basic table, which is FINE, this tier is marked BASIC rarity.
            mediocreShieldByLevel[i].rarety = fr.zallatia.spacecorsair.business.loot.LootRarety.BASIC;
            mediocreShieldByLevel[i].gearType = ShieldSpec.Type.SHIELD;
            mediocreShieldByLevel[i].level = i;
            mediocreShieldByLevel[i].r = 0.2509804f;
            mediocreShieldByLevel[i].g = 0.6784314f;
            mediocreShieldByLevel[i].b = 0.40784314f;
        }
        // Capacity runs from 60 to 450, below the basic tier's value at every level.
        mediocreShieldByLevel[0].capacity = 60;
        mediocreShieldByLevel[1].capacity = 80;
        mediocreShieldByLevel[2].capacity = 120;
        mediocreShieldByLevel[3].capacity = 150;
        mediocreShieldByLevel[4].capacity  = 200;
        mediocreShieldByLevel[5].capacity = 240;
        mediocreShieldByLevel[6].capacity = 300;
        mediocreShieldByLevel[7].capacity = 320;
        mediocreShieldByLevel[8].capacity = 360;
        mediocreShieldByLevel[9].capacity = 450;

        // Reload goes from 2 to 6 and rises by 1 every two levels.
        mediocreShieldByLevel[0].reloadBySec = 2;
        mediocreShieldByLevel[1].reloadBySec = 2;
        mediocreShieldByLevel[2].reloadBySec = 3;
        mediocreShieldByLevel[3].reloadBySec = 3;
        mediocreShieldByLevel[4].reloadBySec = 4;
        mediocreShieldByLevel[5].reloadBySec = 4;
        mediocreShieldByLevel[6].reloadBySec = 5;
        mediocreShieldByLevel[7].reloadBySec = 5;
        mediocreShieldByLevel[8].reloadBySec = 6;
        mediocreShieldByLevel[9].reloadBySec = 6;

        // Dead time is a flat 4000 at every level, the longest of any tier.
        mediocreShieldByLevel[0].deadTime = 4000;
        mediocreShieldByLevel[1].deadTime = 4000;
        mediocreShieldByLevel[2].deadTime= 4000;
        mediocreShieldByLevel[3].deadTime= 4000;
        mediocreShieldByLevel[4].deadTime  = 4000;
        mediocreShieldByLevel[5].deadTime = 4000;
        mediocreShieldByLevel[6].deadTime = 4000;
        mediocreShieldByLevel[7].deadTime = 4000;
        mediocreShieldByLevel[8].deadTime = 4000;
        mediocreShieldByLevel[9].deadTime  = 4000;


        // This tier has RARE rarity and the highest capacity of the four tables.
        decentShieldSpecByLevel = new ShieldSpec[10];
        for(int i =0;i<decentShieldSpecByLevel.length;i++)
        {
            decentShieldSpecByLevel[i] = new ShieldSpec();
            // This is the only tier set to RARE.
            decentShieldSpecByLevel[i].rarety = fr.zallatia.spacecorsair.business.loot.LootRarety.RARE;
            decentShieldSpecByLevel[i].gearType = ShieldSpec.Type.SHIELD;
            decentShieldSpecByLevel[i].level = i;
            decentShieldSpecByLevel[i].r = 0.74509805f;
            decentShieldSpecByLevel[i].g = 0.75686276f;
            decentShieldSpecByLevel[i].b = 0f;
        }
        // Capacity reaches 1000 at level 9, the largest value in any table.
        decentShieldSpecByLevel[0].capacity = 200;
        decentShieldSpecByLevel[1].capacity = 250;
        decentShieldSpecByLevel[2].capacity = 300;
        decentShieldSpecByLevel[3].capacity = 400;
        decentShieldSpecByLevel[4].capacity  = 450;
        decentShieldSpecByLevel[5].capacity = 550;
        decentShieldSpecByLevel[6].capacity = 650;
        decentShieldSpecByLevel[7].capacity = 700;
        decentShieldSpecByLevel[8].capacity = 850;
        decentShieldSpecByLevel[9].capacity = 1000;

        // Reload runs from 10 at level 0 to 50 at level 9.
        decentShieldSpecByLevel[0].reloadBySec = 10;
        decentShieldSpecByLevel[1].reloadBySec = 10;
        decentShieldSpecByLevel[2].reloadBySec = 25;
        decentShieldSpecByLevel[3].reloadBySec = 20;
        decentShieldSpecByLevel[4].reloadBySec = 35;
        decentShieldSpecByLevel[5].reloadBySec = 35;
        decentShieldSpecByLevel[6].reloadBySec = 45;
        decentShieldSpecByLevel[7].reloadBySec = 45;
        decentShieldSpecByLevel[8].reloadBySec = 45;
        decentShieldSpecByLevel[9].reloadBySec = 50;

        // Dead time is the shortest of the four tiers, starting at 500. Levels 8 and 9 share the
        // same value of 1900.
        decentShieldSpecByLevel[0].deadTime = 500;
        decentShieldSpecByLevel[1].deadTime = 600;
        decentShieldSpecByLevel[2].deadTime= 700;
        decentShieldSpecByLevel[3].deadTime= 800;
        decentShieldSpecByLevel[4].deadTime  = 900;
        decentShieldSpecByLevel[5].deadTime = 1000;
        decentShieldSpecByLevel[6].deadTime = 1500;
        decentShieldSpecByLevel[7].deadTime = 1600;
        decentShieldSpecByLevel[8].deadTime = 1900;
        decentShieldSpecByLevel[9].deadTime  = 1900;
    }
}
