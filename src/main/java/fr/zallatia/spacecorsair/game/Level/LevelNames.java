/*
 * String constants for level names and gate names; each gate name wraps a level name between '>'
 * and '<'.
 */
package fr.zallatia.spacecorsair.game.Level;

public class LevelNames {
    public static final String HYPERION_LEVEL ="hyperion";
    public static final String HERMES_LEVEL ="hermes";
    public static final String GENESIS_LEVEL ="genesis";
    public static final String THEOGONIA_LEVEL ="theogonia";
    public static final String PLANCK_PRIDE="planck Pride";
    public static final String ORE_BELT="ore belt";
    public static final String THOR_LEVEL="thor passing";
    public static final String TWIN_STARS="twin stars";
    public static final String VENTOHIGH="ventohigh";


    /**
     * For example, GATE_TO_HERMES is ">hermes<"; ORE_BELT and TWIN_STARS have gate names but no
     * LevelId constant.
     */
    public static final String GATE_TO_HERMES=  ">"+HERMES_LEVEL+"<";
    public static final String GATE_TO_HYPERION= ">"+HYPERION_LEVEL+"<";
    public static final String GATE_TO_GENESIS=">"+GENESIS_LEVEL+"<";
    public static final String GATE_TO_ORE_BELT=">"+ORE_BELT+"<";
    public static final String GATE_TO_TWIN_STARS=">"+TWIN_STARS+"<";
    public static final String GATE_TO_THEOGONIA=">"+THEOGONIA_LEVEL+"<";
    public static final String GATE_TO_THOR=">"+THOR_LEVEL+"<";
    public static final String GATE_TO_PLANCK_PRIDE=">"+PLANCK_PRIDE+"<";
    public static final String GATE_TO_VENTOHIGH=">"+VENTOHIGH+"<";

    /**
     * Private, so this holder of constants is never instantiated.
     */
    private LevelNames() {
    }
}
