/*
 * Lists the loot rarities with their lifetime in space, Android color and label resource ids, and
 * a sort rank from 0 for BASIC to 4 for LEGENDARY.
 */
package fr.zallatia.spacecorsair.business.loot;

import fr.zallatia.spacecorsair.R;

public enum LootRarety
			{
				BASIC(30, R.color.basic, R.string.qualityBasic, 0),
				FINE(40, R.color.fine, R.string.qualityFine, 1),
				RARE(60, R.color.rare, R.string.qualityRare, 2),
				EXCEPTIONAL(120, R.color.exceptional, R.string.qualityExceptional, 3),
				/**
				 * Rarer items last longer: 240 seconds for LEGENDARY against 30 for BASIC.
				 */
				LEGENDARY(240, R.color.legendary, R.string.qualityLegendary, 4);

				/**
				 * Seconds a dropped loot of this rarity stays in space; LootElement multiplies it
				 * by 1000.
				 */
				private final int lifeTimeInSec;
				private final int color;
				private final int localizedLabelId;
				private final int raretySort;

				LootRarety(int lifeTimeInSec, int color, int labelId, int order)
				{
					this.lifeTimeInSec = lifeTimeInSec;
					this.color = color;
					this.localizedLabelId = labelId;
					this.raretySort = order;
				}

				public int getLifeTimeInSec()
				{
					return lifeTimeInSec;
				}

				public int getColor()
				{
					return color;
				}

				public int getLocalisedLabelId()
				{
					return localizedLabelId;
				}

				public int getRaretySort()
				{
					return raretySort;
				}
			}
