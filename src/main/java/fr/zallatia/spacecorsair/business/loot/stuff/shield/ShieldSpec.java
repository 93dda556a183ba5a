/*
 * Holds a shield's capacity, reload rate and dead time on top of the shared gear fields, plus a
 * stat-by-stat difference against another shield.
 */
package fr.zallatia.spacecorsair.business.loot.stuff.shield;

public class ShieldSpec extends fr.zallatia.spacecorsair.business.loot.stuff.GearSpec {
    public int capacity;
    public int reloadBySec;
    public int deadTime;


    public ShieldSpec()
    {
        capacity = 0;
        reloadBySec = 0;
        deadTime = 5000;
    }

    /**
     * Returns this minus spec per stat, e.g. capacity 300 against 250 gives 50. Returns null when
     * spec is null. Inherited fields other than level are not copied into the result.
     */
    public ShieldSpec compareTo(ShieldSpec spec)
    {
        ShieldSpec result = null;
        if(spec != null) {
            result = new ShieldSpec();
            result.level = this.level - spec.level;
            result.capacity = this.capacity - spec.capacity;
            result.reloadBySec = this.reloadBySec - spec.reloadBySec;
            result.deadTime = this.deadTime - spec.deadTime;
        }
        return  result;
    }
}
