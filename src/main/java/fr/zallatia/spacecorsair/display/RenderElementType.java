/*
 * Kinds of queued render entry; NONE marks an entry that RenderElement.draw skips.
 */
package fr.zallatia.spacecorsair.display;

public enum RenderElementType {
    SPRITE, POINT, TEXT, NONE, INFOBAR, LINE
}
