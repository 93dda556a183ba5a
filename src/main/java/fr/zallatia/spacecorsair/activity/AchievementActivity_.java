/*
 * In onCreate, init_ does nothing and super.onCreate sets up the window. setContentView then loads
 * the achievements layout, and every setContentView overload re-reads listAchievements and reruns
 * bindUI.
 */
package fr.zallatia.spacecorsair.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fr.zallatia.spacecorsair.R;

/**
 * Subclass that is started in place of AchievementActivity. It sets the achievements layout,
 * injects the list, then calls bindUI.
 */
public final class AchievementActivity_ extends AchievementActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        // super.onCreate must run first because it requests the no-title feature, which has to
        // come before the content is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievements);
    }

    private void init_(Bundle savedInstanceState) {
    }

    private void afterSetContentView_() {
        listAchievements = ((LinearLayout) findViewById(R.id.listAchievements));
        bindUI();
    }

    /**
     * Any later setContentView call repeats the lookup and bindUI, so the rows are added again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

}
