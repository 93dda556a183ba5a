/*
 * Builds the rarity-to-candidates map for LootConfig; repeating a type in a list raises its chance
 * under the uniform pick in LootFactory.
 */
package fr.zallatia.spacecorsair.business.loot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LootRangeBuilder
{
  private Map<LootRarety, List<SpaceObjectType>> range = new HashMap<>();

  public LootRangeBuilder add(LootRarety rarety, SpaceObjectType type, int factor)
  {
    if(!range.containsKey(rarety))
    {
      range.put(rarety, new ArrayList<>());
    }
    // factor acts as a weight: add(BASIC, x, 3) then add(BASIC, y) makes x picked 3 times in 4; a
    // factor of 0 leaves an empty list.
    for(int i=0; i<factor; i++)
    {
      range.get(rarety).add(type);
    }
    return this;
  }

  public LootRangeBuilder add(LootRarety rarety, SpaceObjectType type)
  {
    return add(rarety, type, 1);
  }

  public LootRangeBuilder add(LootRarety rarety, List<SpaceObjectType> types)
  {
    if(!range.containsKey(rarety))
    {
      range.put(rarety, new ArrayList<>());
    }
    range.get(rarety).addAll(types);

    return this;
  }

  public Map<LootRarety, List<SpaceObjectType>> build()
  {
    // Returns the builder's own map, so later add calls still change it.
    return range;
  }
}
