/*
 * Holds fixed, level-indexed tables of missile specs for four missile families plus one tutorial
 * spec, filled once by static initializers when the class loads, and hands them out through lookup
 * methods. Each family has a ten-slot array where only some levels are filled, and its getter
 * clamps levels above nine down to nine, then throws when the chosen slot is empty. Lookups return
 * the shared table objects themselves, so a caller that changes a field changes it for every later
 * lookup.
 */
package fr.zallatia.spacecorsair.business.loot.stuff.missile;

public class MissileSpecBuilder {

    /**
     * Only slots 0, 3 and 6 are filled; the other seven stay null, so looking them up throws. Each
     * entry's level equals its slot index.
     */
    public static MissileSpec[] missileMosquitoSpecByLevel = new MissileSpec[10];
    static {
        // Java runs static initializers in source order, so this array already exists when its
        // block fills it.
        missileMosquitoSpecByLevel[0] = new MissileSpec();
        missileMosquitoSpecByLevel[0].damage = 100;
        missileMosquitoSpecByLevel[0].radiusDamage = 80;
        missileMosquitoSpecByLevel[0].life = 20;
        missileMosquitoSpecByLevel[0].reloadSpeedInMilli = 5000;
        missileMosquitoSpecByLevel[0].lifeTime = 15;
        missileMosquitoSpecByLevel[0].maxTurnFactor = 0.8f;
        missileMosquitoSpecByLevel[0].pousseeForce = 0.8f;
        missileMosquitoSpecByLevel[0].speedDeperdition = 1.02f;
        missileMosquitoSpecByLevel[0].level = 0;
        missileMosquitoSpecByLevel[0].agility = 15;
        missileMosquitoSpecByLevel[0].sendAndForget = false;
        missileMosquitoSpecByLevel[0].maxCountInventory = 8;
        // Levels 3 and 6 keep the turn, thrust, reload and agility of level 0 and change only
        // damage, radiusDamage, life and lifeTime.
        missileMosquitoSpecByLevel[3] = new MissileSpec();
        missileMosquitoSpecByLevel[3].damage = 150;
        missileMosquitoSpecByLevel[3].radiusDamage = 100;
        missileMosquitoSpecByLevel[3].life = 50;
        missileMosquitoSpecByLevel[3].reloadSpeedInMilli = 5000;
        missileMosquitoSpecByLevel[3].lifeTime = 20;
        missileMosquitoSpecByLevel[3].maxTurnFactor = 0.8f;
        missileMosquitoSpecByLevel[3].pousseeForce = 0.8f;
        missileMosquitoSpecByLevel[3].speedDeperdition = 1.02f;
        missileMosquitoSpecByLevel[3].level = 3;
        missileMosquitoSpecByLevel[3].agility = 15;
        missileMosquitoSpecByLevel[3].sendAndForget = false;
        missileMosquitoSpecByLevel[3].maxCountInventory = 8;
        missileMosquitoSpecByLevel[6] = new MissileSpec();
        missileMosquitoSpecByLevel[6].damage = 500;
        missileMosquitoSpecByLevel[6].radiusDamage = 350;
        missileMosquitoSpecByLevel[6].life = 80;
        missileMosquitoSpecByLevel[6].reloadSpeedInMilli = 5000;
        missileMosquitoSpecByLevel[6].lifeTime = 25;
        missileMosquitoSpecByLevel[6].maxTurnFactor = 0.8f;
        missileMosquitoSpecByLevel[6].pousseeForce = 0.8f;
        missileMosquitoSpecByLevel[6].speedDeperdition = 1.02f;
        missileMosquitoSpecByLevel[6].level = 6;
        missileMosquitoSpecByLevel[6].agility = 15;
        missileMosquitoSpecByLevel[6].sendAndForget = false;
        missileMosquitoSpecByLevel[6].maxCountInventory = 8;
        
    }
    
    /**
     * Levels of ten or more become 9, the last slot; since slot 9 is empty here, they always end
     * in the exception, e.g. level 15 clamps to 9, finds null and reports 15 in the message. A
     * negative level is not clamped and fails on the array index instead. Levels 1, 2, 4, 5, 7 and
     * 8 also throw.
     */
    public static MissileSpec getMosquitoSpec(int level) {
        int requestLevel = level;
        if (level >= missileMosquitoSpecByLevel.length) { requestLevel = missileMosquitoSpecByLevel.length - 1; }
        MissileSpec missileSpec = missileMosquitoSpecByLevel[requestLevel];
        if (missileSpec == null) { throw new RuntimeException("No missile spec for mosquito level" + level); }
        return missileSpec;
    }
    
    
    /**
     * Only slots 0 and 3 are filled, so getHydraSpec accepts just those two levels.
     */
    public static MissileSpec[] roquetteHydraSpecByLevel = new MissileSpec[10];
    static {
        
        roquetteHydraSpecByLevel[0] = new MissileSpec();
        roquetteHydraSpecByLevel[0].damage = 100;
        roquetteHydraSpecByLevel[0].radiusDamage = 0;
        roquetteHydraSpecByLevel[0].life = 10;
        roquetteHydraSpecByLevel[0].reloadSpeedInMilli = 300;
        roquetteHydraSpecByLevel[0].lifeTime = 10;
        roquetteHydraSpecByLevel[0].maxTurnFactor = 0;
        roquetteHydraSpecByLevel[0].pousseeForce = 2.4f;
        roquetteHydraSpecByLevel[0].speedDeperdition = 1.06f;
        roquetteHydraSpecByLevel[0].level = 0;
        roquetteHydraSpecByLevel[0].agility = 0;
        // Hydra entries are the only specs here that lower timeAllume from its 600 default and the
        // only ones that assign r, g and b; they also set sendAndForget true and maxTurnFactor 0.
        roquetteHydraSpecByLevel[0].timeAllume = 100;
        roquetteHydraSpecByLevel[0].sendAndForget = true;
        roquetteHydraSpecByLevel[0].r = 0.8f;
        roquetteHydraSpecByLevel[0].g = 0.8f;
        roquetteHydraSpecByLevel[0].b = 1f;
        roquetteHydraSpecByLevel[0].maxCountInventory = 25;
        roquetteHydraSpecByLevel[3] = new MissileSpec();
        // Level 3 differs from level 0 only in damage (150 against 100) and level; every other
        // value repeats.
        roquetteHydraSpecByLevel[3].damage = 150;
        roquetteHydraSpecByLevel[3].radiusDamage = 0;
        roquetteHydraSpecByLevel[3].life = 10;
        roquetteHydraSpecByLevel[3].reloadSpeedInMilli = 300;
        roquetteHydraSpecByLevel[3].lifeTime = 10;
        roquetteHydraSpecByLevel[3].maxTurnFactor = 0;
        roquetteHydraSpecByLevel[3].pousseeForce = 2.4f;
        roquetteHydraSpecByLevel[3].speedDeperdition = 1.06f;
        roquetteHydraSpecByLevel[3].level = 3;
        roquetteHydraSpecByLevel[3].agility = 0;
        roquetteHydraSpecByLevel[3].timeAllume = 100;
        roquetteHydraSpecByLevel[3].sendAndForget = true;
        roquetteHydraSpecByLevel[3].r = 0.8f;
        roquetteHydraSpecByLevel[3].g = 0.8f;
        roquetteHydraSpecByLevel[3].b = 1f;
        roquetteHydraSpecByLevel[3].maxCountInventory = 25;
    }
    
    /**
     * Same clamp-then-check lookup as getMosquitoSpec, over the hydra table: level 0 or 3 returns
     * a spec, any other level throws.
     */
    public static MissileSpec getHydraSpec(int level) {
        int requestLevel = level;
        if (level >= roquetteHydraSpecByLevel.length) { requestLevel = roquetteHydraSpecByLevel.length - 1; }
        MissileSpec missileSpec = roquetteHydraSpecByLevel[requestLevel];
        if (missileSpec == null) { throw new RuntimeException("No missile spec for hydra level" + level); }
        return missileSpec;
    }


    
    /**
     * No level 0 entry: torpedoes start at level 3, with only slots 3 and 6 filled.
     */
    public static MissileSpec[] missileTorpedoSpecByLevel = new MissileSpec[10];
    static {
        missileTorpedoSpecByLevel[3] = new MissileSpec();
        missileTorpedoSpecByLevel[3].damage = 500;
        missileTorpedoSpecByLevel[3].radiusDamage = 600;
        missileTorpedoSpecByLevel[3].life = 90;
        missileTorpedoSpecByLevel[3].reloadSpeedInMilli = 60000;
        missileTorpedoSpecByLevel[3].lifeTime = 25;
        missileTorpedoSpecByLevel[3].maxTurnFactor = 2f;
        missileTorpedoSpecByLevel[3].pousseeForce = 2.2f;
        missileTorpedoSpecByLevel[3].speedDeperdition = 1.06f;
        missileTorpedoSpecByLevel[3].level = 3;
        missileTorpedoSpecByLevel[3].agility = 90;
        missileTorpedoSpecByLevel[3].sendAndForget = false;
        missileTorpedoSpecByLevel[3].maxCountInventory = 4;
        // Level 6 doubles damage to 1000 and raises radiusDamage from 600 to 1500 and life from 90
        // to 100; turn, thrust, reload and agility stay the same.
        missileTorpedoSpecByLevel[6] = new MissileSpec();
        missileTorpedoSpecByLevel[6].damage = 1000;
        missileTorpedoSpecByLevel[6].radiusDamage = 1500;
        missileTorpedoSpecByLevel[6].life = 100;
        missileTorpedoSpecByLevel[6].reloadSpeedInMilli = 60000;
        missileTorpedoSpecByLevel[6].lifeTime = 25;
        missileTorpedoSpecByLevel[6].maxTurnFactor = 2f;
        missileTorpedoSpecByLevel[6].pousseeForce = 2.2f;
        missileTorpedoSpecByLevel[6].speedDeperdition = 1.06f;
        missileTorpedoSpecByLevel[6].level = 6;
        missileTorpedoSpecByLevel[6].agility = 90;
        missileTorpedoSpecByLevel[6].sendAndForget = false;
        missileTorpedoSpecByLevel[6].maxCountInventory = 4;
    }
    
    /**
     * A one-element array with no level lookup; its only entry sets level 0 and a
     * maxCountInventory of 2.
     */
    public static MissileSpec[] tutorialMissile = new MissileSpec[1];
    static {
        tutorialMissile[0] = new MissileSpec();
        tutorialMissile[0].damage = 150;
        tutorialMissile[0].radiusDamage = 0;
        tutorialMissile[0].life = 20;
        tutorialMissile[0].reloadSpeedInMilli = 15000;
        tutorialMissile[0].lifeTime = 12;
        tutorialMissile[0].maxTurnFactor = 0.4f;
        tutorialMissile[0].pousseeForce = 1.5f;
        tutorialMissile[0].speedDeperdition = 1.03f;
        tutorialMissile[0].level = 0;
        tutorialMissile[0].agility = 20;
        tutorialMissile[0].sendAndForget = false;
        tutorialMissile[0].maxCountInventory = 2;
        
    }    
    /**
     * Returns the shared tutorial instance, so changes made through it persist for later calls.
     */
    public static MissileSpec getTutorialMissileSpec() {
        return tutorialMissile[0];
    }

    /**
     * Uses the same clamping as the other getters; level 3 or 6 returns a spec, and level 0,
     * unlike for mosquito and albatros, throws.
     */
    public static MissileSpec getTorpedoSpec(int level) {
        int requestLevel = level;
        if (level >= missileTorpedoSpecByLevel.length) { requestLevel = missileTorpedoSpecByLevel.length - 1; }
        MissileSpec missileSpec = missileTorpedoSpecByLevel[requestLevel];
        if (missileSpec == null) { throw new RuntimeException("No missile spec for torpedo level" + level); }
        return missileSpec;
    }
    
    
    
    /**
     * Slots 0, 3 and 6 are filled; none of these entries assigns maxCountInventory, so it stays at
     * the default 0.
     */
    public static MissileSpec[] missileAlbatrosSpecByLevel = new MissileSpec[10];
    static {
        
        missileAlbatrosSpecByLevel[0] = new MissileSpec();
        missileAlbatrosSpecByLevel[0].damage = 200;
        missileAlbatrosSpecByLevel[0].radiusDamage = 50;
        missileAlbatrosSpecByLevel[0].life = 20;
        missileAlbatrosSpecByLevel[0].reloadSpeedInMilli = 5000;
        missileAlbatrosSpecByLevel[0].lifeTime = 12;
        missileAlbatrosSpecByLevel[0].maxTurnFactor = 1f;
        missileAlbatrosSpecByLevel[0].pousseeForce = 1.5f;
        missileAlbatrosSpecByLevel[0].speedDeperdition = 1.03f;
        missileAlbatrosSpecByLevel[0].level = 0;
        missileAlbatrosSpecByLevel[0].agility = 60;
        missileAlbatrosSpecByLevel[0].sendAndForget = false;
        missileAlbatrosSpecByLevel[3] = new MissileSpec();
        missileAlbatrosSpecByLevel[3].damage = 400;
        missileAlbatrosSpecByLevel[3].radiusDamage = 100;
        missileAlbatrosSpecByLevel[3].life = 30;
        missileAlbatrosSpecByLevel[3].reloadSpeedInMilli = 5000;
        missileAlbatrosSpecByLevel[3].lifeTime = 12;
        missileAlbatrosSpecByLevel[3].maxTurnFactor = 1f;
        missileAlbatrosSpecByLevel[3].pousseeForce = 1.5f;
        missileAlbatrosSpecByLevel[3].speedDeperdition = 1.03f;
        missileAlbatrosSpecByLevel[3].level = 3;
        missileAlbatrosSpecByLevel[3].agility = 60;
        missileAlbatrosSpecByLevel[3].sendAndForget = false;
        // Level 6 raises damage to 600 but keeps the radiusDamage and life of level 3.
        missileAlbatrosSpecByLevel[6] = new MissileSpec();
        missileAlbatrosSpecByLevel[6].damage = 600;
        missileAlbatrosSpecByLevel[6].radiusDamage = 100;
        missileAlbatrosSpecByLevel[6].life = 30;
        missileAlbatrosSpecByLevel[6].reloadSpeedInMilli = 5000;
        missileAlbatrosSpecByLevel[6].lifeTime = 12;
        missileAlbatrosSpecByLevel[6].maxTurnFactor = 1f;
        missileAlbatrosSpecByLevel[6].pousseeForce = 1.5f;
        missileAlbatrosSpecByLevel[6].speedDeperdition = 1.03f;
        missileAlbatrosSpecByLevel[6].level = 6;
        missileAlbatrosSpecByLevel[6].agility = 60;
        missileAlbatrosSpecByLevel[6].sendAndForget = false;
    }
    
    /**
     * Same clamp-then-check lookup over the albatros table; only levels 0, 3 and 6 return a spec.
     */
    public static MissileSpec getAlbatrosSpec(int level) {
        int requestLevel = level;
        if (level >= missileAlbatrosSpecByLevel.length) { requestLevel = missileAlbatrosSpecByLevel.length - 1; }
        MissileSpec missileSpec = missileAlbatrosSpecByLevel[requestLevel];
        if (missileSpec == null) { throw new RuntimeException("No missile spec for albatros level" + level); }
        return missileSpec;
    }
}
