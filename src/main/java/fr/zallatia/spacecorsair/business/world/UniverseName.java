/*
 * Holds the display names used for stations, civilian characters, a missile factory and transport
 * companies. It also provides a helper that picks one transport company name at random.
 */
package fr.zallatia.spacecorsair.business.world;

public class UniverseName {

    /**
     * Stations
     **/
    public static final String STATION_VENTOHIGH = "ventohigh";
    public static final String STATION_MINING_CORP = "mining Corp";
    public static final String STATION_REPLEX_INC = "replex laser inc";
    public static final String STATION_HYPERION_COMMAND = "Hyperion Command Center";
    public static final String STATION_GENESIS_COMMAND = "genesis Command Center";
    public static final String STATION_VENTOHIGH_COMMAND = "ventohigh Command Center";
    public static final String STATION_JIMBO = "jimbo shield";

    /**
     * Civils
     **/
    public static final String CIVIL = "civil";

    public static final String RED_PETER_BLACKMAN = "Red Peter Blackman";
    public static final String ROB_THOMAS = "Rob Thomas";
    public static final String KEG_DANA_MOONSHIP = "Keg Dana Moonship";
    public static final String CAPTAIN_THOMAS_DAVIS = "Captain Thomas Davis";

    public static final String SPARTAN_MISSILE = "spartan missile factory";

    public static final String TRANSPORTEUR_FLEX = "flex corp";
    public static final String TRANSPORTEUR_GALEX = "galaxy export";
    public static final String TRANSPORTEUR_CHRONOPAST = "chronopast inc";

    /**
     * The array's length sets the random index range, so a name added here becomes a possible
     * result of getRandomTransporteurName.
     */
    public static final String[] transporteurs_name = {TRANSPORTEUR_FLEX, TRANSPORTEUR_GALEX,
            TRANSPORTEUR_CHRONOPAST};

    public static String getRandomTransporteurName() {
        // Math.random() returns a value in [0, 1), so the index falls between 0 and length-1: 0.7
        // * 3 = 2.1 truncates to 2, the third name.
        return transporteurs_name[(int) (Math.random() * transporteurs_name.length)];
    }
}
