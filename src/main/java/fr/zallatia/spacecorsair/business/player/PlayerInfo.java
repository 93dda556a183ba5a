/*
 * Holds the player's progress and status: level and experience, life, equipped gear, the
 * instant-repair cooldown and the last level and gate used. Experience flows through addXp into
 * onLevelUp, which bumps the level, calls init to derive the level's text, next threshold and max
 * life, and then refreshes the player ship. equipGear swaps gear through the ship inventory and
 * the registry's shared PlayerInfo, not necessarily this instance.
 */
package fr.zallatia.spacecorsair.business.player;

import android.util.Log;

import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;

public class PlayerInfo {
	public static final String LEVEL = "Level ";
	public static final String levelUp = "Level Up !";
	/**
	 * In seconds; onUsedInstantRepair multiplies it by 1000 to set remainingTimeInstaRepair.
	 */
	public static final int REPAIR_DELAY_IN_SECOND = 180;
	
	public int level;	
	public long curXp;	
	public long nextLevelXp;	
	public long curlife;	
	public int playerMaxLife = 0;
	public float levelPourc;	
	public String playerLevelText;	
	public PlayerGear playerGear;	
	public int remainingTimeInstaRepair;	
	
	public String lastLevelLoaded;	
	public String lastUsedGateName;
	
	
	/**
	 * At most one level-up per call; the excess is carried over, e.g. 90 of 100 plus 30 levels up
	 * with 20 left. The percentage is computed afterwards against the new threshold, using long
	 * division, so it holds whole numbers only.
	 */
	public void addXp(int xpToAdd){
		if(level == XpBuilder.LEVEL_MAX) return;
		curXp += xpToAdd;
		if(curXp>=nextLevelXp){
			onLevelUp();
		}
		levelPourc = (curXp*100)/nextLevelXp;
	}	
	public void equipGear(SpaceObjectType gear){

		// Each branch puts the old gear of that slot back into the ship inventory as one object,
		// equips the new type, then removes one unit of the new gear from the inventory; applyGear
		// then rebuilds the ship from the updated slots.
		switch(gear.getGearSpec().gearType){
		case SHIELD:
			ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addObject(
					SpaceObject.of(ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield));
			
			ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield = gear;
			ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(
					SpaceObject.of(gear));
			break;
		case LASER:
			ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addObject(
					SpaceObject.of(ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser));			
			
			ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser = gear;			
			ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(
					SpaceObject.of(gear));
			break;
		case MISSILE:
			ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addObject(
					SpaceObject.of(ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile));
			
			ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile = gear;
			ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(
					SpaceObject.of(gear));
			break;
		}
		ObjectRegistry.INSTANCE.playerShip.applyGear();
		
		AchievementEventListener.onPlayerEquipGear(gear);
	}
	
	public boolean canUseInstantRepair(){
		return remainingTimeInstaRepair <= 0;
	}	
	public void onUsedInstantRepair(){
		if(canUseInstantRepair()){
			curlife = playerMaxLife;
			ObjectRegistry.INSTANCE.playerShip.initLife();
			// The cooldown runs in milliseconds, 180 * 1000 = 180000, and onTime counts it down
			// until canUseInstantRepair is true again.
			remainingTimeInstaRepair = REPAIR_DELAY_IN_SECOND * 1000;
			
			AchievementEventListener.onPlayerUseInstaRepair();
		}
	}
	public void onTime(long timeEcouled){
		if(remainingTimeInstaRepair > 0){
			remainingTimeInstaRepair -= timeEcouled;
		}
	}
	
    /**
     * Must be rerun whenever level changes, because text, threshold and max life are all derived
     * from it; level also indexes PLAYER_SHIP_LIFE.
     */
    public void init(){    	
		playerLevelText = LEVEL + level;
		nextLevelXp = XpBuilder.getNextLevelXp(level);
		playerMaxLife = XpBuilder.PLAYER_SHIP_LIFE[level];

    	Log.v("JDE", "Player xp : " + curXp);
    }
	public void godModeLevel3() {
		// The hold is cleared first, so the previously equipped gear that equipGear returns to the
		// inventory ends up as the only leftovers, beside the two missiles added after.
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.clearItems();		
		equipGear(SpaceObjectType.torpedoMissileLevel3);
		equipGear(SpaceObjectType.decentShieldLevel3);
		equipGear(SpaceObjectType.exceptionalLaserLevel3);
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addObject(new SpaceObject(SpaceObjectType.missile, 2));
		
		this.level = 3;
	}
	public void godModeLevel6() {
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.clearItems();	
		equipGear(SpaceObjectType.decentShieldLevel6);		
		equipGear(SpaceObjectType.torpedoMissileLevel6);
		equipGear(SpaceObjectType.exceptionalLaserLevel6);
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addObject(new SpaceObject(SpaceObjectType.missile, 2));	
		
		this.level = 6;
	}
	private void onLevelUp(){
		// The threshold is subtracted before init replaces it; a threshold of -1 sets the
		// experience to 0 instead.
		curXp-=nextLevelXp;		
		if(nextLevelXp == -1)
			curXp = 0;
		level++;

		PlayerShip.instance().level = level;
		init();
		PlayerShip.instance().applyGear();
		PlayerShip.instance().setFullLifeAndShieldUp();
		
		WelcomeMessage.setText(levelUp, "");
		ObjectRegistry.INSTANCE.soundManager.playPirate();
		
		AchievementEventListener.onLevelUp(level);
	}	
	public void updateCurLife(int curLife){
		this.curlife = curLife;
	}
	public void updateLastLevelVisited(String levelName, String portalName) {
		this.lastLevelLoaded = levelName;
		this.lastUsedGateName = portalName;
	}
	
	/**
	 * Starts at level 0 with life and threshold read for level 0, the default gear and no repair
	 * cooldown.
	 */
	public static PlayerInfo getDefaultInstance(){
		PlayerInfo defaultInstance = new PlayerInfo();
		defaultInstance.level = 0;
		defaultInstance.curXp = 0;
		defaultInstance.levelPourc = 0;
		defaultInstance.curlife = XpBuilder.PLAYER_SHIP_LIFE[0]; 
		defaultInstance.nextLevelXp = XpBuilder.getNextLevelXp(0);
		defaultInstance.playerGear = new PlayerGear();
		defaultInstance.playerGear = PlayerGear.getDefault();
		defaultInstance.lastLevelLoaded = "genesis"; 
		defaultInstance.lastUsedGateName = ">thor passing<";
		defaultInstance.remainingTimeInstaRepair = 0;		
		return defaultInstance;
	}
}
