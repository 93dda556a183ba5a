/*
 * Shows one achievement as a list row. The @ViewById fields name views of the achievement_item
 * layout, and bind copies an Achievement's name, description, unlock state and, for quantitative
 * kinds, its progress into them. The fields are only assigned once the layout has been inflated
 * into the row, so bind must be called after that.
 */
package fr.zallatia.spacecorsair.activity.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.game.achievements.Achievement;
import fr.zallatia.spacecorsair.game.achievements.AchievementKind;

@EViewGroup(R.layout.achievement_item)
public class AchievementItem extends LinearLayout{

  @ViewById
  public TextView textValue;
  @ViewById
  public TextView textUnlocked;
  @ViewById
  public TextView txtAchievementDesc;
  @ViewById
  ImageView imgAchivement;
  @ViewById
  public TextView txtAchievementName;
  @ViewById
  RelativeLayout layProgress;
  @ViewById
  ProgressBar proAchieve;
  
  public AchievementItem(Context context) {
    super(context);
  }

  public AchievementItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AchievementItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void bind(Achievement achievement) {
    txtAchievementName.setText(achievement.name);
    txtAchievementDesc.setText(achievement.desc);
    // Unlocked achievements show their own drawable and the unlocked label; locked ones hide the
    // label with INVISIBLE, so it keeps its space, and show the shared locked image.
    if (achievement.done) {
      textUnlocked.setVisibility(ImageView.VISIBLE);
      imgAchivement.setImageResource(achievement.drawable);
    } else {
      textUnlocked.setVisibility(ImageView.INVISIBLE);
      imgAchivement.setImageResource(R.drawable.achievement_locked);
    }
    if (achievement.kind.equals(AchievementKind.quantitative)) {
      layProgress.setVisibility(LinearLayout.VISIBLE);
      // The progress bar takes ints, so threshold and value are truncated here, while the text
      // below joins their full values with a slash.
      proAchieve.setMax((int) achievement.threshold);
      proAchieve.setProgress((int) achievement.value);
      textValue.setText(achievement.value + "/" + achievement.threshold);
    }
    else{
      // Other kinds hide the whole progress block with GONE so it takes no room in the row.
      layProgress.setVisibility(LinearLayout.GONE);
    }
    
  }
}
