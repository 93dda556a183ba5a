package fr.zallatia.spacecorsair.business.mission.engine;

import fr.zallatia.spacecorsair.engine.Vector2;

/**
 * cette classe permet de déinir ce que font des ennemis sur un niveaux donné (celui de la bataille)
 */
public interface DefendZoneSpecificConfHandler {
	/**
	 * Called per enemy. Both wave and in-wave indices start at 1.
	 */
	void onEnnemisOfWave(int statWaveNumber, int statCurWaveEnnemis, int waveEnnemisCount, Vector2 attackSpawnPoint);
}
