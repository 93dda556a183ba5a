/*
 * Light projectile fired as an energy bullet. Every instance shares one static Drawable, which
 * setTexture builds; until setTexture runs, getDrawableObject returns null. Callers obtain an
 * instance, then call init with damage, lifetime, sender and an ARGB tint. On impact it emits
 * yellow particles, and it has no radar miniature.
 */
package fr.zallatia.spacecorsair.business.projectiles;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.ParticuleFactory;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.Vector2;

public class EnergyBullet extends Projectile {

	private static final Vector2 displayDimensions = Vector2.VECTOR_16;
    
	/**
	 * The collision box is 14x14 and is used independently of the display size.
	 */
	private static final Vector2 physicDimensions = new Vector2(14f, 14f);
	
	public static final float expectedSpeedLength = 5f;
	
	public static Drawable drawable;
	public static Texture texture;

	@Override
    public Drawable getMiniDrawableObject() {
    	return null;   	
    }
	
	public static void setTexture(Texture texture) {
		EnergyBullet.texture = texture;
		EnergyBullet.drawable = new Drawable(displayDimensions, texture);
	}

	public EnergyBullet() {
		mass = 0.2f;
	}
	
	/**
	 * The tint is stored before delegating to Projectile.init, which sets level, damage and
	 * lifetime and copies the sender's spin.
	 */
	public EnergyBullet init(float damage, int lifeTimeInSec, Element sender, float a, float r, float g, float b) {
		mass = 0.2f;
		spin = 0f; 
		this.a = a;
		this.r = r;
		this.g = g;
		this.b = b;
		super.init(damage, lifeTimeInSec, sender);
		return this;
		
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
	public void onImpactWithElement(Element elem) {
		ParticuleFactory.addYellow(this, 2, true);
	}

}
