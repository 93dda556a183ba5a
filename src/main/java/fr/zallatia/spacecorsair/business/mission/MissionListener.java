/*
 * Callback contract a mission engine implements. It covers lifecycle steps (init, terminate, save
 * and restore), player and world events, timed ticks, and queries such as isCompleted and giveUp
 * that Mission calls.
 */
package fr.zallatia.spacecorsair.business.mission;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;

public interface MissionListener {

	public void init();

	public void terminate();

	void saveState();

	void restoreState();

	public void onPlayerDeath();

	void onPlayerUndock();

	public void onPlayerSellItem(SpaceObject objectToSell);

	public void onPlayerBuyItem(SpaceObject objectToBuy);

	void onElementDestroyed(Element element);

	// True if remove object from zone
	public boolean onPlayerLoot(LootElement objectToLoot);

	public void onBeforePlayerDock();

	public void onDoPhysic(long elapseTime);

	/**
	 * Mission.isCompleted returns this value directly.
	 */
	public boolean isCompleted();

	public void giveUp();

	public String getCurrentInstruction();

	void onZoneChanged(String previousZone, String currentZone);

	void onEveryMinute();

	void onEveryTenGameSec();

	void onElementDestroyedByPlayer(Element element);

}
