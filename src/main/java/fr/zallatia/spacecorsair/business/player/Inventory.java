/*
 * Tracks a cargo hold: a credit balance, a weight capacity in tons, and one stacked SpaceObject
 * per SpaceObjectType, so each type has a single entry whose quantity grows and shrinks. The fit
 * checks (weight, plus a missile cap for the player's inventory only) and canAfford guard
 * addObject and buy, while sell and buy move credit and items together and notify the current
 * mission. Changes to items, credit or capacity set the dirty flag, which callers read and reset
 * through isDirty and setDirty.
 */
package fr.zallatia.spacecorsair.business.player;

import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;

import java.util.Collection;
import java.util.HashMap;

public class Inventory {
	private int capacityInTon = 100;
	private long credit = 0;
	/**
	 * Keyed by type, so adding a type already held merges into the existing entry rather than
	 * storing a second object.
	 */
	private HashMap<SpaceObjectType,SpaceObject> content = new HashMap<SpaceObjectType,SpaceObject>();
	private transient boolean dirty = false;
	private boolean isPlayerInventory = false;

	public Inventory(int capacityInTon) {
		super();
		this.capacityInTon = capacityInTon;
		credit = 0;
		isPlayerInventory = false;
	}
	public void setAsPlayerInventory(){
		this.isPlayerInventory = true;
	}
	public int getQuantityOf(SpaceObjectType type){
		return content.containsKey(type) ? content.get(type).getQuantity() : 0;
	}
	public int getMissileCount(){
		return getQuantityOf(SpaceObjectType.missile);
	}
	/**
	 * Lowers the missile stack to exactly count when it holds more; a smaller or absent stack is
	 * left untouched.
	 */
	public void ensureMissileCountInferiorTo(int count){
		if(getMissileCount() > count){			
			content.get(SpaceObjectType.missile).setQuantity(count);
		}
	}
	
	public static Inventory ofStation(){
		return new Inventory(Integer.MAX_VALUE);
	}
	public boolean isDirty(){
		return dirty;
	}
	public void setDirty(boolean dirty){
		this.dirty = dirty;
	}
	public void removeCredit(int count){
		credit -= count;
		dirty = true;
	}
	/**
	 * A negative amount is routed to removeCredit, so the earn-money achievement event fires only
	 * for gains.
	 */
	public void addCredit(int count){
		if(count < 0){
			removeCredit(-count);
		}else{
			credit += count;
			dirty = true;
			
			AchievementEventListener.onPlayerEarnMoney(count);
		}
	}
	public void reduceCredit(int count){
		credit -= count;
		dirty = true;
	}
	public boolean canAfford(int count){
		return credit >= count;
	}
	public void clearItems() {
		content.clear();
	}
	public long getCredit() {
		return credit;
	}
	public int getCapacityInTon() {
		return capacityInTon;
	}
	public void increaseCapacityInTon(int amount) {
		this.capacityInTon += amount;
		this.dirty = true;
	}
	public boolean containObject(SpaceObjectType type){
		return content.containsKey(type);
	}
	
	public void setCapacityInTon(int capacityInTon) {
		this.capacityInTon = capacityInTon;
	}
	public int getAvaillableWeight(){
		return getCapacityInTon() - getTotalWeight();
	}
	/**
	 * Only the player's inventory is capped: the cap is maxCountInventory from the equipped
	 * missile gear's spec minus the missiles already held, so a cap of 10 with 7 held leaves 3.
	 */
	public int getRemainingAllowedMissileToFit(){
		if(!isPlayerInventory){
			return Integer.MAX_VALUE;
		}else{
			MissileSpec spec = (MissileSpec)ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile.getGearSpec();
			return spec.maxCountInventory - getMissileCount();
		}
	}
	/**
	 * Both the missile cap and the free weight must allow the whole stack; for a non-player
	 * inventory or a non-missile type only weight is checked.
	 */
	public boolean canFit(SpaceObject object){
		return  ((!isPlayerInventory || !object.getSpaceObjectType().equals(SpaceObjectType.missile) || object.getQuantity() <= getRemainingAllowedMissileToFit())) &&
				getAvaillableWeight() >= object.getTotalWeight();	
	}
	public boolean canFit(SpaceObjectType object, int quantity){
		return  (!isPlayerInventory || !object.equals(SpaceObjectType.missile)  || quantity <= getRemainingAllowedMissileToFit()) &&
				getAvaillableWeight() >= (object.getUnitWeight() * quantity);	
	}
	/**
	 * Same rule as canFit, but sized for a single unit, so it checks the unit weight and a
	 * remaining missile cap of at least 1.
	 */
	public boolean canFitOne(SpaceObject object){
		return (!isPlayerInventory || !object.getSpaceObjectType().equals(SpaceObjectType.missile)  || 1 <= getRemainingAllowedMissileToFit()) ? 
					getAvaillableWeight() >= object.getSpaceObjectType().getUnitWeight() :
					false;	
	}
	public boolean canAffordAndFit(SpaceObject object){
		return canFit(object) && canAfford(object.getTotalPrice());
	}
	public boolean canAffordAndFit(SpaceObjectType object, int quantity){
		return canFit(object, quantity) && canAfford(object.getObjectPrice().getBuyPrice() * quantity);
	}
	public boolean canAffordAndFitOne(SpaceObject object){
		return canFitOne(object) && canAfford(object.getUnitBuyPrice());
	}
	public void forceAddObject(SpaceObject object){
		processAddObject(object, true);
	}
	public boolean addObject(SpaceObject object){
		return processAddObject(object, false);
	}
	/**
	 * When the type is new to the hold, the passed object itself becomes the stored entry;
	 * otherwise only its quantity is added and a true isNew flag is copied onto the stored stack.
	 * Force skips every fit check.
	 */
	private boolean processAddObject(SpaceObject object, boolean force){
		if(canFit(object) || force){
			if(content.containsKey(object.getSpaceObjectType())){
				content.get(object.getSpaceObjectType()).addQuantity(object.getQuantity());
				if(object.isNew()){
					content.get(object.getSpaceObjectType()).setNew(true);
				}
			}else{
				content.put(object.getSpaceObjectType(), object);
			}
			dirty = true;
			return true;
		}else{
			return false;
		}
	}
	public void removeOne(SpaceObjectType type){
		if(content.containsKey(type)){
			SpaceObject actualSpaceObject = content.get(type);
			actualSpaceObject.addQuantity(-1);
			// An entry is dropped once its quantity reaches zero or less, so isEmpty and
			// getContent never see empty stacks left by removals.
			if(actualSpaceObject.getQuantity() <= 0){
				content.remove(type);
			}
			dirty = true;
		}
	}
	public void removeAllOf(SpaceObjectType objectType){
		if(content.containsKey(objectType)){
			content.remove(objectType);
		}
	}
	public void removeObject(SpaceObject object){
		if(content.containsKey(object.getSpaceObjectType())){
			SpaceObject actualSpaceObject = content.get(object.getSpaceObjectType());
			actualSpaceObject.addQuantity(-object.getQuantity());
			if(actualSpaceObject.getQuantity() <= 0){
				content.remove(object.getSpaceObjectType());
			}
			dirty = true;
		}
	}
	public int getTotalWeight(){
		int result = 0;
		for(SpaceObject spaceObject : content.values()){
			result += spaceObject.getTotalWeight();
		}
		return result;
	}
	public boolean isEmpty(){
		return content.values().isEmpty();
	}
	public Collection<SpaceObject> getContent(){
		return this.content.values();
	}
	public void markObjectsAsSeen(){
		for(SpaceObject curSpaceObject : this.content.values()){
			if(curSpaceObject.isNew()){
				curSpaceObject.setNew(false);
				this.dirty = true;
			}
		}
	}
	/**
	 * Integer percentage: 375 tons used of 1500 gives 37500 / 1500 = 25.
	 */
	public int getUsedPourcent(){		
		return (getTotalWeight() * 100) / getCapacityInTon();
	}
	public void validate() {
		if(this.content.containsKey(null))
			this.content.remove(null);		
	}
	
	/**
	 * The passed object is clamped to the quantity held before pricing, so asking to sell 10 of a
	 * stack of 4 credits and removes 4, and the caller's object then reads 4.
	 */
	public void sell(SpaceObject so) { 
		if(this.content.containsKey(so.getSpaceObjectType())){
			SpaceObject curInvSo = this.content.get(so.getSpaceObjectType());
			if(curInvSo.getQuantity() < so.getQuantity() )
				so.setQuantity(curInvSo.getQuantity() );
			
			addCredit(so.getTotalSellPrice());
			removeObject(so);
			
			if(ObjectRegistry.INSTANCE.currentMission != null)
			  ObjectRegistry.INSTANCE.currentMission.missionEngine.onPlayerSellItem(so);
		}
	}
	public void buy(SpaceObject so) {
		// Credit is taken before the type is checked, so a cargo hold upgrade is paid for, then
		// raises the player's ship capacity by 100 tons per unit and returns without being stored
		// or reported to the mission.
		if(so.getQuantity() > 0 && this.canAffordAndFit(so)){ 
			removeCredit(so.getTotalPrice() );
			if(so.getSpaceObjectType().isConsommable() && so.getSpaceObjectType().equals(SpaceObjectType.souteIncrease100)){
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.increaseCapacityInTon(so.getQuantity() * 100);
				return;
			}
			this.addObject(so);
			if(ObjectRegistry.INSTANCE.currentMission != null)
			  ObjectRegistry.INSTANCE.currentMission.missionEngine.onPlayerBuyItem(so);
		}
	}
	private int howManyCanFit(SpaceObjectType sot){
		int result = 0;
		// A type with no unit weight cannot be divided by; it is treated as fitting 1000000 units.
		if(sot.getUnitWeight() == 0)
			result = 1000000;
		else if(isPlayerInventory && sot.equals(SpaceObjectType.missile)){
			int fit = getRemainingAllowedMissileToFit();
			result = getAvaillableWeight() / sot.getUnitWeight();
			result = fit > result ? result : fit;
		}else{
			result = getAvaillableWeight() / sot.getUnitWeight();			
		}
		return result;
		
	}
	private int howManyCanBePaid(SpaceObjectType sot){
		return (int) (getCredit() / sot.getObjectPrice().getBuyPrice());
	}
	/**
	 * Returns the smallest of what fits, what the credit pays for and what the provider offers:
	 * with fit 5, affordable 8 and provider 2, the answer is 2.
	 */
	public int howManyCanIAfford(SpaceObjectType sot, int providerQuantity) {
		int fit = howManyCanFit(sot);
		int buy = howManyCanBePaid(sot);		
		
		int current = fit;
		if(buy < current) current = buy;
		if(providerQuantity < current) current = providerQuantity;
		return current ;
	}
	
	/**
	 * Starting player hold: 1500 tons and 200 credits.
	 */
	public static Inventory getDefault(){
		Inventory result = new Inventory(1500);
		result.credit = 200;
		return result;
	}
	
}
