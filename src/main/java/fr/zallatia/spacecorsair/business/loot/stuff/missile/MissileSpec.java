/*
 * Describes one missile family at one level as public mutable fields and tags itself with the
 * MISSILE gear type when built. It can also build a field-by-field difference against another
 * spec.
 */
package fr.zallatia.spacecorsair.business.loot.stuff.missile;

import fr.zallatia.spacecorsair.business.loot.stuff.GearSpec;

public class MissileSpec extends GearSpec {

    public long reloadSpeedInMilli;
    
    public float pousseeForce = 0;

    public float maxTurnFactor = 0;

    public float speedDeperdition = 0;

    public float life = 0;
    
    public int lifeTime = 0;
    
    /**
     * Stays 600 unless a spec overrides it; the hydra entries in MissileSpecBuilder set it to 100.
     */
    public int timeAllume = 600;
    
    public float damage = 0;
    
    public float radiusDamage = 0;
    
    /**
     * la capacité d'agilité d'une missile
     */
    public int agility = 0;
    
    public boolean sendAndForget = false;
    
    /**
     * nombre max de cet item dans l'inventaire
     */
    public int maxCountInventory = 0;
    
    
    public MissileSpec() {
        this.gearType = Type.MISSILE;
    }
    
    
    /**
     * Returns null when other is null; otherwise a fresh spec whose nine subtracted fields hold
     * this minus other, e.g. damage 400 against 200 gives 200, while reloadSpeedInMilli,
     * speedDeperdition, timeAllume and sendAndForget keep their defaults rather than a difference.
     */
    public MissileSpec compareTo(MissileSpec other) {
        
        MissileSpec compare = null;
        if (other == null) {}
        else {
            compare = new MissileSpec();
            compare.damage = this.damage - other.damage;
            compare.level = this.level - other.level;
            compare.life = this.life - other.life;
            compare.maxTurnFactor = this.maxTurnFactor - other.maxTurnFactor;
            compare.pousseeForce = this.pousseeForce - other.pousseeForce;
            compare.lifeTime = this.lifeTime - other.lifeTime;
            compare.radiusDamage = this.radiusDamage - other.radiusDamage;
            compare.agility = this.agility - other.agility;
            compare.maxCountInventory = this.maxCountInventory - other.maxCountInventory;
        }
        
        return compare;
    }
}
