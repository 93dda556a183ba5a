/*
 * Shows the detail screen for one inventory item type and lets the player equip gear or use a
 * consumable. onCreate reads the item from the launching intent as a SpaceObjectType name. bindUI
 * then fills the common fields, hides every optional section and reopens only the one that matches
 * the item: a spec table for shield, laser or missile gear, or the use controls for instant
 * repair. Each gear table shows the item's stats next to signed differences against the equipped
 * gear of the same kind, green when better and red when worse. Both click handlers change shared
 * game state held in ObjectRegistry.INSTANCE, then call bindUI again so the screen shows the new
 * state.
 */
package fr.zallatia.spacecorsair.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.loot.stuff.laser.LaserSpec;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsair.business.loot.stuff.shield.ShieldSpec;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

@EActivity(R.layout.item_detail)
public class InventoryDetailActivity extends Activity {
	/**
	 * Intent extra key whose string value must be the exact name of a SpaceObjectType constant;
	 * onCreate fails with any other value.
	 */
	public final static String OBJECT_TYPE_ID = "objecttype";

	/**
	 * Item being shown; set once in onCreate and read by every bind and click method.
	 */
	private SpaceObjectType objectType;
	
	/**
	 * These view fields are filled from the layout only after onCreate's body has run, so they are
	 * null inside onCreate and usable from bindUI onward.
	 */
	@ViewById TextView textItemDescription;
	@ViewById TextView textItemWeight;
	@ViewById TextView textItemName;
	@ViewById ImageView imageItem;
	@ViewById TextView textItemQuality;
	@ViewById Button btEquip;
	@ViewById Button btUse;

	// LASER GEAR
	@ViewById protected TableLayout laserSpecTable;
	@ViewById TextView laserLevel;
	@ViewById TextView laserDamage;
	@ViewById TextView laserDps;
	@ViewById TextView laserAccurency;
	@ViewById TextView laserReload;
	@ViewById TextView laserSpeed;

	/**
	 * Marker shown only when the displayed gear is the one already equipped; bindUI hides it first
	 * and the gear bind methods reopen it.
	 */
	@ViewById TextView textActuel;

	// SHIELD GEAR
	@ViewById protected TableLayout shieldSpecTable;
	@ViewById TextView shieldLevel;
	@ViewById TextView shieldRegenTime;
	@ViewById TextView shieldRegenRate;
	@ViewById TextView shieldCapacity;
	
	// MISSILE GEAR
	@ViewById protected TableLayout missileSpecTable;
	@ViewById TextView missileLevel;
	@ViewById TextView missileAgility;
	@ViewById TextView missileResistance;
	@ViewById TextView missileDamage;
	@ViewById TextView missileRangeDamage;
	@ViewById TextView missileLifeTime;
	@ViewById TextView missileQuantity;
	
	// MISSILE GEAR CURRENT
	@ViewById TextView curMissileResistance;
	@ViewById TextView curMissileLevel;
	@ViewById TextView curMissileRangeDamage;
	@ViewById TextView curMissileAgility;
	@ViewById TextView curMissileDamage;
	@ViewById TextView curMissileQuantity;
	@ViewById TextView curMissileLifeTime;
	
	// SHIELD GEAR CURRENT
	@ViewById TextView curShieldRegenRate;
	@ViewById TextView curShieldCapacity;
	@ViewById TextView curShieldRegenTime;
	
	// LASER GEAR CURRENT 
	@ViewById TextView curLaserDamage ;
	@ViewById TextView curLaserDps;
	@ViewById TextView curLaserAccurency;
	@ViewById TextView curLaserReload;
	@ViewById TextView curLaserSpeed;
	
	// INSTANT REPAIR
		@ViewById TextView textFullLife;
		@ViewById TextView textTimeUp;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the content view is set, which happens only after this method returns;
		// Android throws if a window feature is requested later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		// getExtras() returns null when the intent has no extras, and valueOf throws for a null or
		// unknown name, so the activity cannot start without a valid objecttype extra.
		String objectTypeAsString = getIntent().getExtras().getString(OBJECT_TYPE_ID);
		objectType = SpaceObjectType.valueOf(objectTypeAsString);
	}
	
	@Click
	public void btEquip() {
		// Only the three gear kinds lead to equipGear; any other gear type falls through and just
		// refreshes the screen.
		switch(objectType.getGearSpec().gearType) {
		case SHIELD:
		case LASER:
		case MISSILE:
			ObjectRegistry.INSTANCE.game.playerInfo.equipGear(objectType);
			break;
		}
		// Rebinds so the equipped marker, the button state and every delta are measured against
		// the newly equipped gear.
		bindUI();
	}
	
	@Click
	public void btUse() {
		// Only instaRepair has a use action; any other consumable only triggers a refresh.
		switch(objectType) {
		case instaRepair:
			// Applies the effect first, then removes one unit; on the rebind, bindInstaRepair
			// hides the button once the quantity reaches zero.
			ObjectRegistry.INSTANCE.game.playerInfo.onUsedInstantRepair();
			ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeOne(this.objectType);
			break;
		}
		bindUI();
	}
	
	/**
	 * Runs once the views are bound and again after each click. Rarity drives the quality label
	 * and also the color of both the name and the quality.
	 */
	@AfterViews
	public void bindUI() {
		textItemName.setText(objectType.getLocalizedLabel());
		textItemQuality.setText(objectType.getRarety().getLocalisedLabelId());
		textItemName.setTextColor(this.getResources().getColor(objectType.getRarety().getColor()));
		textItemQuality.setTextColor(this.getResources().getColor(objectType.getRarety().getColor()));
		textItemWeight.setText("" + objectType.getUnitWeight());
		imageItem.setImageResource(objectType.getDrawableId());
		textItemDescription.setText(Html.fromHtml(objectType.getLocalizedDesc()));
		
		// Every optional section and button is hidden first, so a rebind never leaves a stale
		// section visible; the branches below reopen only what applies.
		shieldSpecTable.setVisibility(View.GONE);
		laserSpecTable.setVisibility(View.GONE);
		missileSpecTable.setVisibility(View.GONE);

		textActuel.setVisibility(View.GONE);
		textFullLife.setVisibility(View.GONE);
		textTimeUp.setVisibility(View.GONE);
		
		btEquip.setVisibility(View.GONE);
		btUse.setVisibility(View.GONE);
		
		if (objectType.isEquipable()) {
			
			// Equip is offered only for items held in the current ship inventory; the gear bind
			// method then decides whether the button is enabled.
			if (ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.containObject(objectType)) {
				btEquip.setVisibility(View.VISIBLE);
			}
			switch(objectType.getGearSpec().gearType) {
			case SHIELD:
				bindShield();
				break;
			case LASER:
				bindLaser();
				break;
			case MISSILE:
				bindMissile();
				break;
			}
		}
		
		// An item that is both equipable and consumable runs both blocks.
		if (objectType.isConsommable()) {
			switch(objectType) {
			case instaRepair:
				bindInstaRepair();			
				break;
			}
			
		}
	}
	

	
	/**
	 * Shows the use button only while at least one unit is held, and enables it only when life is
	 * below maximum and the cooldown allows use. When the button is disabled, one message explains
	 * why, and full life takes precedence over the cooldown.
	 */
	public void bindInstaRepair() {
		boolean fullLife = (ObjectRegistry.INSTANCE.game.playerInfo.curlife 
				== ObjectRegistry.INSTANCE.game.playerInfo.playerMaxLife);
		boolean instaTimeOk = ObjectRegistry.INSTANCE.game.playerInfo.canUseInstantRepair();
		boolean avail = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory
				.getQuantityOf(objectType) > 0;
		if (avail) {
			btUse.setVisibility(View.VISIBLE);
			btUse.setEnabled(! fullLife && instaTimeOk);
			if (fullLife) {	
				textFullLife.setVisibility(View.VISIBLE);
			} else if (!instaTimeOk) {
				// remainingTimeInstaRepair is divided by 1000 and labelled in seconds.
				textTimeUp.setText(getResources().getText(R.string.timeUp) + " (" 
						+ ObjectRegistry.INSTANCE.game.playerInfo.remainingTimeInstaRepair / 1000 + " sec)");
				textTimeUp.setVisibility(View.VISIBLE);
			}
		}
	} 
	
	
	
	/**
	 * Fills the missile table and its deltas against the equipped missile. Equip is disabled when
	 * the missile's level is above the player's level or when this missile is already equipped.
	 */
	public void bindMissile() {
		missileSpecTable.setVisibility(View.VISIBLE);
		MissileSpec spec = (MissileSpec) objectType.getGearSpec();
		
		boolean levelKo = spec.level > ObjectRegistry.INSTANCE.game.playerInfo.level;
		btEquip.setEnabled(! levelKo && ! ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile.equals(objectType));
		
		if (ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile.equals(objectType)) {
			textActuel.setVisibility(View.VISIBLE);
		}
		
		missileLevel.setText("" + spec.level );
		missileDamage.setText("" + (int) spec.damage );
		missileRangeDamage.setText("" + (int) spec.radiusDamage );
		missileAgility.setText("" + spec.agility );
		missileResistance.setText("" + (int) spec.life );
		missileLifeTime.setText("" + spec.lifeTime );
		missileQuantity.setText("" + spec.maxCountInventory );
		
		if (levelKo) {
			missileLevel.setTextColor(Color.RED);
		}
		
		String compLevelTxt = "(" ;
		String compDamageTxt = "(" ;
		String compRangeDamageTxt = "(" ;
		String compAgilityTxt = "(" ;
		String compResistanceTxt = "(";
		String compLifeTimeTxt = "(" ;
		String compQuantityTxt = "(" ;

		// Each field of the returned spec is read as a signed difference: negative is red,
		// positive is green with an explicit '+', and zero stays white with no sign, since a
		// negative number already prints its own '-'.
		MissileSpec compared = spec.compareTo((MissileSpec) ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile.getGearSpec());
		// Colors are reset to white first because the same views are reused on every rebind.
		curMissileLevel.setTextColor(Color.WHITE);
		curMissileDamage.setTextColor(Color.WHITE);
		curMissileAgility.setTextColor(Color.WHITE);
		curMissileLifeTime.setTextColor(Color.WHITE);
		curMissileQuantity.setTextColor(Color.WHITE);
		curMissileRangeDamage.setTextColor(Color.WHITE);
		curMissileResistance.setTextColor(Color.WHITE);
		
		if (compared.life < 0) {
			curMissileResistance.setTextColor(Color.RED);
		} else if (compared.life > 0) {
			compResistanceTxt += "+";
			curMissileResistance.setTextColor(Color.GREEN);
		}
		
		if (compared.radiusDamage < 0) {
			curMissileRangeDamage.setTextColor(Color.RED);
		} else if (compared.radiusDamage > 0) {
			compRangeDamageTxt += "+";
			curMissileRangeDamage.setTextColor(Color.GREEN);
		}
		
		if (compared.maxCountInventory < 0) {
			curMissileQuantity.setTextColor(Color.RED);
		} else if (compared.maxCountInventory > 0) {
			compQuantityTxt += "+";
			curMissileQuantity.setTextColor(Color.GREEN);
		}
		
		if (compared.lifeTime < 0) {
			curMissileLifeTime.setTextColor(Color.RED);
		} else if (compared.lifeTime > 0) {
			compLifeTimeTxt += "+";
			curMissileLifeTime.setTextColor(Color.GREEN);
		}

		if (compared.agility < 0) {
			curMissileAgility.setTextColor(Color.RED);
		} else if (compared.agility > 0) {
			compAgilityTxt += "+";
			curMissileAgility.setTextColor(Color.GREEN);
		}
		
		if (compared.damage < 0) {
			curMissileDamage.setTextColor(Color.RED);
		} else if (compared.damage > 0) {
			compDamageTxt += "+";
			curMissileDamage.setTextColor(Color.GREEN);
		}
		
		if (compared.level < 0) {
			curMissileLevel.setTextColor(Color.RED);
		} else if (compared.level > 0) {
			compLevelTxt += "+";
			curMissileLevel.setTextColor(Color.GREEN);
		}
		
		
		// Float stats are cast to int, which truncates toward zero: a damage difference of 12.7
		// shows as (+12) and -3.9 as (-3).
		curMissileResistance.setText(compResistanceTxt + (int)compared.life + ")");
		curMissileLevel.setText(compLevelTxt + compared.level + ")");
		curMissileRangeDamage.setText(compRangeDamageTxt + (int) compared.radiusDamage + ")");
		curMissileAgility.setText(compAgilityTxt + compared.agility + ")");
		curMissileDamage.setText(compDamageTxt + (int) compared.damage + ")");
		curMissileQuantity.setText(compQuantityTxt + compared.maxCountInventory + ")");
		curMissileLifeTime.setText(compLifeTimeTxt + compared.lifeTime + ")");
		
	}
	
	/**
	 * Same scheme as bindMissile, applied to the equipped laser, with three changes: speed is
	 * shown negated, reload uses inverted colors, and DPS is compared through getDps on both specs
	 * rather than through the compared spec.
	 */
	public void bindLaser() {
		laserSpecTable.setVisibility(View.VISIBLE);
		LaserSpec spec = (LaserSpec) objectType.getGearSpec();
		laserLevel.setText("" + spec.level);
		laserDamage.setText("" + spec.damage);
		laserDps.setText("" + spec.getDps());
		laserAccurency.setText("" + spec.precision);
		laserReload.setText("" + spec.reload);
		// bulletSpeed is displayed with its sign flipped, here and in the comparison below.
		laserSpeed.setText("" + spec.bulletSpeed * -1);
		
		boolean levelKo = spec.level > ObjectRegistry.INSTANCE.game.playerInfo.level;
		btEquip.setEnabled(! levelKo && ! ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser.equals(objectType));

		if (levelKo) {
			laserLevel.setTextColor(Color.RED);
		}
		
		LaserSpec currentEquippedLaserSpec = (LaserSpec) ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser.getGearSpec();
		LaserSpec compared = spec.compareTo(currentEquippedLaserSpec);
		// Computed directly from both specs: if this laser has a DPS of 10 and the equipped one
		// has 8, deltaDps is 2 and shows as (+2.0) in green.
		float deltaDps = spec.getDps() - currentEquippedLaserSpec.getDps();
		
		if (ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser.equals(objectType)) {
			textActuel.setVisibility(View.VISIBLE);
		}
		
		String compDamageTxt = "(" ;
		String compDpsTxt = "(" ;
		String compAccurTxt = "(";
		String compReloadTxt = "(";
		String compSpeedTxt = "(";
		curLaserAccurency.setTextColor(Color.WHITE);
		curLaserDamage.setTextColor(Color.WHITE);
		curLaserDps.setTextColor(Color.WHITE);
		curLaserReload.setTextColor(Color.WHITE);
		curLaserSpeed.setTextColor(Color.WHITE);
		
		
		// The sign is flipped to match the displayed speed: a compared.bulletSpeed of -2 becomes
		// +2 and is colored green with a '+' prefix.
		if (compared.bulletSpeed * -1 < 0) {
			curLaserSpeed.setTextColor(Color.RED);
		} else if (compared.bulletSpeed * -1 > 0) {
			compSpeedTxt += "+";
			curLaserSpeed.setTextColor(Color.GREEN);
		}
		// A higher reload is worse, so a positive difference is red and a negative one green; the
		// '+' still marks any positive value.
		if (compared.reload > 0) {
			compReloadTxt += "+";
			curLaserReload.setTextColor(Color.RED);
		} else if (compared.reload < 0) {
			curLaserReload.setTextColor(Color.GREEN);
		}
		if (compared.precision < 0) {
			curLaserAccurency.setTextColor(Color.RED);
		} else if (compared.precision > 0) {
			compAccurTxt += "+";
			curLaserAccurency.setTextColor(Color.GREEN);
		}
		if (deltaDps < 0) {
			curLaserDps.setTextColor(Color.RED);
		} else if (deltaDps > 0) {
			compDpsTxt += "+";
			curLaserDps.setTextColor(Color.GREEN);
		}
		if (compared.damage < 0) {
			curLaserDamage.setTextColor(Color.RED);
		} else if (compared.damage > 0) {
			compDamageTxt += "+";
			curLaserDamage.setTextColor(Color.GREEN);
		}
		
		
		curLaserSpeed.setText(compSpeedTxt + compared.bulletSpeed * -1 + ")");
		curLaserReload.setText(compReloadTxt + compared.reload + ")" );
		curLaserDps.setText(compDpsTxt + deltaDps + ")");
		curLaserAccurency.setText(compAccurTxt + compared.precision + ")");
		curLaserDamage.setText(compDamageTxt + compared.damage + ")");
		
		

	}
	
	/**
	 * Same scheme for the equipped shield. deadTime is shown divided by 1000f, so a value of 2500
	 * displays as 2.5.
	 */
	public void bindShield() {
		shieldSpecTable.setVisibility(View.VISIBLE);
		ShieldSpec spec = (ShieldSpec) objectType.getGearSpec();
		shieldRegenRate.setText("" + spec.reloadBySec);
		shieldCapacity.setText("" + spec.capacity);
		shieldRegenTime.setText("" + spec.deadTime/1000f);
		shieldLevel.setText("" + spec.level);
		
		boolean levelKo = spec.level > ObjectRegistry.INSTANCE.game.playerInfo.level;
		btEquip.setEnabled(! levelKo && ! ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield.equals(objectType));
		
		if (levelKo) {
			shieldLevel.setTextColor(Color.RED);
		}
		
		ShieldSpec compared = spec.compareTo((ShieldSpec) ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield.getGearSpec());
		
		
		if (ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield.equals(objectType)) {
			textActuel.setVisibility(View.VISIBLE);
		}
		
		String compReloadTxt = "(" ;
		String compCapaTxt = "(" ;
		String compDeadTxt = "(" ;
		
		curShieldCapacity.setTextColor(Color.WHITE);
		curShieldRegenTime.setTextColor(Color.WHITE);
		curShieldRegenRate.setTextColor(Color.WHITE);
		
		if (compared.reloadBySec < 0) {
			curShieldRegenRate.setTextColor(Color.RED);
		} else if (compared.reloadBySec > 0) {
			compReloadTxt += "+";
			curShieldRegenRate.setTextColor(Color.GREEN);
		}
		if (compared.capacity < 0) {
			curShieldCapacity.setTextColor(Color.RED);
		} else if (compared.capacity > 0) {
			compCapaTxt += "+";
			curShieldCapacity.setTextColor(Color.GREEN);
		}
		// A longer dead time is worse: a negative difference is green, and a positive one is red
		// with a '+'.
		if (compared.deadTime < 0) {
			curShieldRegenTime.setTextColor(Color.GREEN);
		} else if (compared.deadTime > 0) {
			compDeadTxt += "+";
			curShieldRegenTime.setTextColor(Color.RED);
		}
		
		
		curShieldRegenRate.setText(compReloadTxt + compared.reloadBySec + ")");
		curShieldCapacity.setText(compCapaTxt + compared.capacity + ")");
		curShieldRegenTime.setText(compDeadTxt + compared.deadTime/1000f + ")");		
	}
	
}
