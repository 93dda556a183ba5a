/*
 * Declares an empty class with no fields or methods.
 */
package fr.zallatia.spacecorsair.game.achievements;

public class StatModule {
}
