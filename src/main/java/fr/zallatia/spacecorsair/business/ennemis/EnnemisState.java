/*
 * States that enemy AI switches on in doIa.
 */
package fr.zallatia.spacecorsair.business.ennemis;

public enum EnnemisState {
	IDLE, CHASING, TARGET_ONCE, TARGET_RANDOM, TARGET_PATROUILLE;
}
