/*
 * Game menu screen whose layout and click bindings come from AndroidAnnotations. Each @Click
 * method binds to the view whose id matches its name, and opens inventory, missions, achievements
 * or settings, or finishes back to the game. Three of the launches go through @Background methods
 * that run off the UI thread in the generated subclass, while settings starts directly.
 */
package fr.zallatia.spacecorsair.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;

import fr.zallatia.spacecorsair.R;

@EActivity(R.layout.gamemenu)
public class MenuActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Finishing returns to the activity that opened the menu.
     */
    @Click
    void backToGame()
    {
        finish();
    }

    /**
     * Called through the generated MenuActivity_ subclass, so the intent is started from a
     * background thread.
     */
    @Background
    public void startInventory()
    {
        Intent inventoryIntent = new Intent(this, InventoryActivity_.class);
        startActivity(inventoryIntent);
    }

    @Background
    public void startMission()
    {
        Intent missionIntent = new Intent(this, MissionActivity_.class);
        startActivity(missionIntent);
    }

    @Background
    public void startAchievements()
    {
        Intent achievementsIntent = new Intent(this, AchievementActivity_.class);
        startActivity(achievementsIntent);
    }

    @Click
    void missions()
    {
        startMission();
    }

    @Click
    void inventory()
    {
        startInventory();
    }

    @Click
    void settings()
    {
        Intent settingsIntent = new Intent(this, SettingsActivity_.class);
        startActivity(settingsIntent);
    }

    @Click
    void achievements()
    {
        startAchievements();
    }
}
