package fr.zallatia.spacecorsair.activity;

import android.graphics.Typeface;

/**
 * Typefaces loaded once from the assets by Main and shared by the screens.
 */
public class Fonts {
    public static Typeface logo;
    public static Typeface starwars;
    public static Typeface antigrav;
}
