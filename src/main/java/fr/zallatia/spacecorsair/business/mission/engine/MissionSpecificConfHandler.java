/*
 * Callback the loot mission uses to place one more collectable object.
 */
package fr.zallatia.spacecorsair.business.mission.engine;

public interface MissionSpecificConfHandler {
		void onAddObjectsRequested();		
}
