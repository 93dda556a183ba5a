/*
 * Enumerates four civil states; declaration order fixes each constant's ordinal value.
 */
package fr.zallatia.spacecorsair.business.world.civil;

public enum CivilState {
    IDLE, ACTIVITY, ATTACK_TARGET, ESCAPE
}
