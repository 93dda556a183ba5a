/*
 * One step of a civil ship's scripted routine: move to a point, wait, or vanish. The static
 * factories fill only the fields each kind uses and leave the rest at zero.
 */
package fr.zallatia.spacecorsair.business.world.civil;

import fr.zallatia.spacecorsair.engine.Vector2;

public class CivilActivity {

	public  int waitTime = 0; 
	public  float posX,posY;
	public  float pouseeForce;
	public Kind kind;
	
	private CivilActivity(int pwaitTime,float pposX,float pposY, float pouseeForce,Kind pkind){
		this.waitTime = pwaitTime;
		this.posX = pposX;
		this.posY = pposY;
		this.pouseeForce = pouseeForce;
		this.kind = pkind;
		
	}
	
	public static CivilActivity newMoove(float posX,float posY){
		return new CivilActivity(0, posX, posY, 0, Kind.moove);
	}
	
	public static CivilActivity newMoove(Vector2 posXY){
		return new CivilActivity(0, posXY.x, posXY.y, 0, Kind.moove);
	}
	
	/**
	 * The wait is given in seconds and stored as whole milliseconds, so 1.5 becomes 1500 and any
	 * fraction below a millisecond is truncated.
	 */
	public static CivilActivity newWait(float wait){
		return new CivilActivity((int) (1000*wait), 0, 0, 0, Kind.wait);
	}
	
	public static CivilActivity newDiseapear(){
		return new CivilActivity(0, 0, 0, 0, Kind.diseapear);
	}

	public static enum Kind{
		moove,
		wait,
		diseapear
	}
	
	
}
