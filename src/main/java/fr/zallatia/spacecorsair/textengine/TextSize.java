package fr.zallatia.spacecorsair.textengine;

/**
 * The GLText a text is drawn with, from the smallest to the largest.
 */
public enum TextSize {
    LITTLE,
    NORMAL,
    MEDIUM,
    LARGE
}
