/*
 * Names four enemy kinds, one per EnnemisFactory builder pair.
 */
package fr.zallatia.spacecorsair.business.ennemis;

public enum EnnemisType {
	DEFENSOR, ALBATROS, BASIC, TOURELLE;
}
