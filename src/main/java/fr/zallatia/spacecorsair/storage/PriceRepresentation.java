/*
 * One object type's saved price: its enum name and current value, copied from the live price.
 */
package fr.zallatia.spacecorsair.storage;

import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;

public class PriceRepresentation {

    public String objectName;
    public float currentValue;

    public PriceRepresentation() {
        // This is here for gson
    }

    public PriceRepresentation(SpaceObjectType sot) {
        objectName = sot.name();
        currentValue = sot.getObjectPrice().current;
    }
}
