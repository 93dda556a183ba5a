/*
 * Shows one Mission as a list row in the starwars typeface. bind writes the localized name, the
 * rarity of the best gear reward, the xp and credit rewards and the mission level into views named
 * by the @ViewById fields, and restyles the static labels too. The fields are assigned by
 * inflation in MissionItem_, so bind must run after the row has been built.
 */
package fr.zallatia.spacecorsair.activity.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.activity.Fonts;
import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.business.mission.Mission;

@EViewGroup(R.layout.mission_item)
public class MissionItem extends LinearLayout{

  @ViewById
  TextView textCreditEarned;
  
  @ViewById
  TextView gearWithSemicolon;
  
  @ViewById
  TextView textCredit;

  @ViewById
  TextView textXp;
  
  @ViewById
  TextView textXpEarned;

  @ViewById
  TextView textGearReward;

  @ViewById
  TextView textMissionName;
  
  @ViewById
  TextView textLevel;
  
  @ViewById
  TextView textLevelValue;
  
  public MissionItem(Context context) {
    super(context);
  }

  public MissionItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MissionItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void bind(Mission mission) {
    textMissionName.setText(mission.localizedName);
    textMissionName.setTypeface(Fonts.starwars);
    final LootRarety best = mission.getBestReward();
    // A mission with no best reward shows the none string in white instead of a rarity label in
    // its rarity colour.
    if(best != null) {
      textGearReward.setText(best.getLocalisedLabelId());
      textGearReward.setTextColor(getResources().getColor(best.getColor()));
    } else {
      textGearReward.setText(R.string.none);
      textGearReward.setTextColor(Color.WHITE);
    }
    textGearReward.setTypeface(Fonts.starwars);
    // Prefixing an empty string turns the number into text; passing the int directly to setText
    // would be taken as a string resource id.
    textXpEarned.setText("" + mission.reward.xpReward);
    textXpEarned.setTypeface(Fonts.starwars);
    textCreditEarned.setText("" + mission.reward.creditReward);
    textCreditEarned.setTypeface(Fonts.starwars);
    textLevelValue.setText("" + mission.level);
    textLevelValue.setTypeface(Fonts.starwars);
    // The label views are restyled on every bind as well, so all text in the row shares the same
    // font.
    textXp.setTypeface(Fonts.starwars);
    textCredit.setTypeface(Fonts.starwars);
    textLevel.setTypeface(Fonts.starwars);
    gearWithSemicolon.setTypeface(Fonts.starwars);
  }

}
