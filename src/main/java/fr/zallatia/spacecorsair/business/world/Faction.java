/*
 * Lists the sides an element can belong to in the world.
 */
package fr.zallatia.spacecorsair.business.world;

public enum Faction {
	WORLD, PLAYER, ENNEMIS, CIVIL;
}
