/*
 * Subclass of MissionActivity that does its view and click binding. onCreate runs the parent's
 * onCreate, which requests the untitled fullscreen window, and only then sets the mission layout.
 * Each setContentView overload ends in afterSetContentView_, which looks up every annotated field
 * by id, attaches btnReward's click handler and finally calls bindUI. As a result, bindUI first
 * runs with all fields filled. The nested IntentBuilder_ creates explicit intents that start this
 * class.
 */
package fr.zallatia.spacecorsair.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import fr.zallatia.spacecorsair.R;

public final class MissionActivity_ extends MissionActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    init_(savedInstanceState);
    // super.onCreate must run before setContentView because it calls requestWindowFeature, which
    // throws once content has been set.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mission);
  }

  private void init_(Bundle savedInstanceState) {
  }

  /**
   * Fields are filled from whatever layout was just set, so any id absent from it leaves its field
   * null.
   */
  private void afterSetContentView_() {
    textStVentohigh = ((TextView) findViewById(R.id.textStVentohigh));
    textYouHaveNoMissions = ((TextView) findViewById(R.id.textYouHaveNoMissions));
    missionListLayout = ((ViewGroup) findViewById(R.id.missionListLayout));
    textXpEarned = ((TextView) findViewById(R.id.textXpEarned));
    txtMissionListTitle = ((TextView) findViewById(R.id.txtMissionListTitle));
    currentMissionLayout = ((ViewGroup) findViewById(R.id.currentMissionLayout));
    textActiveMission = ((TextView) findViewById(R.id.textActiveMission));
    textMissionDesc = ((TextView) findViewById(R.id.textMissionDesc));
    textCredit = ((TextView) findViewById(R.id.textCredit));
    textGearReward = ((TextView) findViewById(R.id.textGearReward));
    txtMissionRepeatable = ((TextView) findViewById(R.id.txtMissionRepeatable));
    textCreditEarned = ((TextView) findViewById(R.id.textCreditEarned));
    btnGiveUp = ((Button) findViewById(R.id.btnGiveUp));
    textMissionsTitle = ((TextView) findViewById(R.id.textMissionsTitle));
    textLevelValue = ((TextView) findViewById(R.id.textLevelValue));
    textStGenesis = ((TextView) findViewById(R.id.textStGenesis));
    textXp = ((TextView) findViewById(R.id.textXp));
    txtMissionName = ((TextView) findViewById(R.id.txtMissionName));
    textLevel = ((TextView) findViewById(R.id.textLevel));
    btnReward = ((Button) findViewById(R.id.btnReward));
    textCurrentInstruction = ((TextView) findViewById(R.id.textCurrentInstruction));
    gearWithSemicolon = ((TextView) findViewById(R.id.gearWithSemicolon));
    noMissionsLayout = ((ViewGroup) findViewById(R.id.noMissionsLayout));
    availMissionList = ((ListView) findViewById(R.id.availMissionList));
    {
      View view = findViewById(R.id.btnReward);
      // The handler is attached only when the layout contains a btnReward view.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            MissionActivity_.this.btnReward();
          }

        }
        );
      }
    }
    // Called last so it sees every field assigned above.
    bindUI();
  }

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

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static class IntentBuilder_ {

    private Context context_;
    private final Intent intent_;

    public IntentBuilder_(Context context) {
      context_ = context;
      intent_ = new Intent(context, MissionActivity_.class);
    }

    public Intent get() {
      return intent_;
    }

    public IntentBuilder_ flags(int flags) {
      intent_.setFlags(flags);
      return this;
    }

    public void start() {
      context_.startActivity(intent_);
    }

    /**
     * A non-Activity context has no caller to receive a result, so this falls back to a plain
     * start and requestCode goes unused.
     */
    public void startForResult(int requestCode) {
      if (context_ instanceof Activity) {
        ((Activity) context_).startActivityForResult(intent_, requestCode);
      } else {
        context_.startActivity(intent_);
      }
    }

  }
}
