/*
 * Identifies each level and carries the name that Level copies into its name field; the strings
 * match those in LevelNames.
 */
package fr.zallatia.spacecorsair.game.Level;

public enum LevelId {
    HYPERION("hyperion"),HERMES("hermes"),GENESIS("genesis"),THEOGONIA("theogonia"),PLANCK_PRIDE("planck Pride"),THOR_PASSING("thor passing"),VENTOHIGH("ventohigh");

    public final String levelName;

    LevelId(String levelName){
        this.levelName=levelName;
    }

}
