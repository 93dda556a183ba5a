/*
 * Builds civil ships of three types by taking an instance from the game pools and configuring it
 * from that type's per-level spec table. Each type has a range overload that draws a random level
 * and hands it to a single-level overload, which caps the level to the table before configuring.
 */
package fr.zallatia.spacecorsair.business.world.civil;

import fr.zallatia.spacecorsair.business.factory.GamePools;

public class CivilFactory {

    public static TransportCivilShip newTransporteur(int levelMin,int levelMax ){
    	// Uniform integer in levelMin..levelMax inclusive: with 2 and 4, Math.random()*3 lies in
    	// [0,3) and truncates to 0, 1 or 2, giving level 2, 3 or 4.
    	int level = levelMin+(int)(Math.random()*((1+levelMax-levelMin)));
    	return newTransporteur(level);
    }
    
    public static TransportCivilShip newTransporteur(int level){
    	
    	// A level past the end of the table is capped to its last entry, so level 9 with five
    	// specs uses index 4, and the capped level is also what the ship records.
    	if(CivilSpecByLevel.transportSpec.length<=level){
    		level = CivilSpecByLevel.transportSpec.length-1;
    	}
    	
    	TransportCivilShip newTransporter = GamePools.newTransportCivilShip();
    	newTransporter.initLevelConfig(CivilSpecByLevel.transportSpec[level],level);
    	return newTransporter;
    }
    
    public static TurtleCivilSpaceShip newTurtuleCivil(int levelMin,int levelMax ){
    	int level = levelMin+(int)(Math.random()*((1+levelMax-levelMin)));
    	return newTurtuleCivil(level);
    }
    
    public static TurtleCivilSpaceShip newTurtuleCivil(int level){
    	
    	if(CivilSpecByLevel.turtuleCivilSpec.length<=level){
    		level = CivilSpecByLevel.turtuleCivilSpec.length-1;
    	}
    	
    	TurtleCivilSpaceShip newTurtle = GamePools.newTurtleCivilSpaceShip();
    	newTurtle.initLevelConfig(CivilSpecByLevel.turtuleCivilSpec[level],level);
    	return newTurtle;
    }
    
    public static SquidCivilShip newSquidCivil(int levelMin,int levelMax ){
    	int level = levelMin+(int)(Math.random()*((1+levelMax-levelMin)));
    	return newSquidCivil(level);
    }
    
    public static SquidCivilShip newSquidCivil(int level){
    	
    	if(CivilSpecByLevel.squidCivilSpec.length<=level){
    		level = CivilSpecByLevel.squidCivilSpec.length-1;
    	}
    	
    	SquidCivilShip newSquid = GamePools.newSquidCivilShip();
    	newSquid.initLevelConfig(CivilSpecByLevel.squidCivilSpec[level],level);
    	return newSquid;
    }
	
}
