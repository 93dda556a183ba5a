/*
 * Shows one row per achievement from Achievement.getVisibleValues in a full-screen window with no
 * title. onCreate only sets up the window. The AchievementActivity_ subclass sets the layout,
 * fills listAchievements and then calls bindUI, so the list field is set before bindUI reads it.
 */
package fr.zallatia.spacecorsair.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.activity.viewgroup.AchievementItem;
import fr.zallatia.spacecorsair.activity.viewgroup.AchievementItem_;
import fr.zallatia.spacecorsair.game.achievements.Achievement;

/**
 * Lists the achievements the player may see, unlocked or locked, one row each.
 */
@EActivity(R.layout.achievements)
public class AchievementActivity extends Activity {
    @ViewById
    LinearLayout listAchievements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any content is set. The subclass calls
        // setContentView only after this onCreate returns, so the order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @AfterViews
    public void bindUI() {
        // Rows are added to whatever the list already holds. Nothing is cleared first, so each
        // call to bindUI appends a full set of rows.
        for (Achievement achievement : Achievement.getVisibleValues()) {
            AchievementItem item = AchievementItem_.build(this);
            item.bind(achievement);
            listAchievements.addView(item);
        }
    }
}
