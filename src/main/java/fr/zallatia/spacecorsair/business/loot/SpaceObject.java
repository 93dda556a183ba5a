/*
 * Represents a stack of one object type with a quantity and a new-item flag; weights and prices
 * are per-unit values from the type multiplied by the quantity.
 */
package fr.zallatia.spacecorsair.business.loot;

public class SpaceObject
{
	private int quantity = 1;
	private SpaceObjectType spaceObjectType;

	// for client state
	private boolean isNew;

	public SpaceObject(SpaceObjectType spT, int quantity, boolean isNew)
	{
		this.spaceObjectType = spT;
		this.quantity = quantity;
		this.isNew = isNew;

	}

	/**
	 * Objects built this way are flagged new, as loot pickups are, while of and ofInfinite create
	 * unflagged ones.
	 */
	public SpaceObject(SpaceObjectType spT, int quantity)
	{
		this(spT, quantity, true);
	}

	public SpaceObject(SpaceObjectType spT)
	{
		this(spT, 1);
	}

	public static SpaceObject of(SpaceObjectType sot)
	{
		return new SpaceObject(sot, 1, false);
	}

	public static SpaceObject ofInfinite(SpaceObjectType sot)
	{
		// Creates an unflagged stack of 1000 * 1000 = 1000000 units.
		return new SpaceObject(sot, 1000 * 1000, false);
	}

	public void setQuantity(int value)
	{
		this.quantity = value;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public SpaceObjectType getSpaceObjectType()
	{
		return spaceObjectType;
	}

	public void addQuantity(int toAddQuantity)
	{
		this.quantity += toAddQuantity;
	}

	public int getTotalWeight()
	{
		// Example: 3 units of weight 5 give 15.
		return quantity * spaceObjectType.getUnitWeight();
	}

	public int getAvgPrice()
	{
		return quantity * spaceObjectType.getObjectPrice().getAveragePrice();
	}

	public boolean isNew()
	{
		return isNew;
	}

	public void setNew(boolean aNew)
	{
		isNew = aNew;
	}

	public int getUnitBuyPrice()
	{
		return spaceObjectType.getObjectPrice().getBuyPrice();
	}

	public int getTotalPrice()
	{
		// Uses the type's current price and casts the product to int.
		return (int) (quantity * spaceObjectType.getObjectPrice().current);
	}

	public int getTotalSellPrice()
	{
		return quantity * spaceObjectType.getObjectPrice().getSellPrice();
	}

	public int getUnitSellPrice()
	{
		return spaceObjectType.getObjectPrice().getSellPrice();
	}

}
