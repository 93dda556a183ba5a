/*
 * Enumerates three civil kinds; declaration order fixes each constant's ordinal value.
 */
package fr.zallatia.spacecorsair.business.world.civil;

public enum CivilType {
    TURTULE, SQUID, TRANSPORTEUR
}
