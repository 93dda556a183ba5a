/*
 * Laser projectile whose static Drawable, created by setTexture, is shared by every instance.
 * Collision uses only a 10x10 box, while the sprite is drawn at 100x100. It has no radar miniature
 * and spawns one red particle burst on impact.
 */
package fr.zallatia.spacecorsair.business.projectiles;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.ParticuleFactory;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.Vector2;

public class EnergyLaser extends Projectile{

	private static final Vector2 displayDimensions = new Vector2(100f,100f);
    
	private static final Vector2 physicDimensions = new Vector2(10f, 10f);
	
	public static final float expectedSpeedLength = 5f;
	
	public static Drawable drawable;
	public static Texture texture;

	@Override
    public Drawable getMiniDrawableObject() {
    	return null;   	
    }
	
	public static void setTexture(Texture texture) {
		EnergyLaser.texture = texture;
		EnergyLaser.drawable = new Drawable(displayDimensions, texture);
	}

	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicDimensions;
	}

	@Override
	public EnergyLaser init(float damage, int lifeTimeInSec, Element sender) {
		super.init(damage, lifeTimeInSec, sender);
		mass = 0.1f;
		return this;
	}
	

	@Override
	public void onImpactWithElement(Element elem) {
		ParticuleFactory.addRed(this, 1, true);
	}

}
