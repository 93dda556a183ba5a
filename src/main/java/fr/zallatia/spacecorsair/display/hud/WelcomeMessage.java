/*
 * A static, timed two-line message. setText shows the top and bottom strings for 5000 ms, and
 * updateCounter counts that down by elapsed time. calcMsgDemiSize caches each line's half-width
 * from a GLText, and sizeSet tells whether those widths match the current text.
 */
package fr.zallatia.spacecorsair.display.hud;

import fr.zallatia.spacecorsair.textengine.GLText;

public class WelcomeMessage {

	public static boolean isActive = false;
	public static String messageHaut;
	public static String messageBas;
	public static int msgDemiSizeHaut;
	public static int msgDemiSizeBas;
	public static boolean sizeSet = false;
	public static final float DISPLAY_TIME_IN_MS = 5000;
	public static int displayCounter = 0;

	public static void setText(String h, String b) {
		messageHaut = h;
		messageBas = b;
		displayCounter = (int) DISPLAY_TIME_IN_MS;
		isActive = true;
		sizeSet = false;

	}

	public static void updateCounter(long elapsed) {
		displayCounter = (int) (displayCounter - elapsed);
		// The message stays active at exactly zero and turns off only once the counter goes below
		// it.
		if (displayCounter < 0) {
			isActive = false;
		}
	}

	public static void calcMsgDemiSize(GLText text) {
		msgDemiSizeHaut = (int) (text.getLength(messageHaut) / 2);
		msgDemiSizeBas = (int) (text.getLength(messageBas) / 2);
		sizeSet = true;
	}

	private WelcomeMessage() {}
}
