/*
 * Shows the player's mission screen in one of four states, drawn with three layout groups: the
 * active mission, a mission previewed before acceptance, the list of missions on offer, or a
 * notice of where to get one. Every state change goes through bindUI, which reads the shared
 * ObjectRegistry singleton and curMissionDetail and picks a binder. Reward, accept, give-up, list
 * clicks and the back key first update that state and then call bindUI again. Accepting, rewarding
 * and giving up also persist the change through the mission repository.
 */
package fr.zallatia.spacecorsair.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.activity.adapters.MissionAdapter;
import fr.zallatia.spacecorsair.activity.viewgroup.MissionItemClickListener;
import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.business.mission.Mission;
import fr.zallatia.spacecorsair.business.world.station.MissionStation;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.util.List;

@EActivity(R.layout.mission)
public class MissionActivity extends Activity {

	/**
	 * Mission opened from the list for preview. It is non-null only between a list click and an
	 * accept or back press, and bindUI ignores it while a current mission exists.
	 */
	public Mission curMissionDetail = null;

	@ViewById TextView textActiveMission;
	@ViewById TextView textStGenesis;
	@ViewById TextView textXp;
	@ViewById TextView textXpEarned;
	@ViewById TextView textCredit;
	@ViewById TextView textCreditEarned;
	@ViewById TextView textStVentohigh;
	@ViewById TextView textLevel;
	@ViewById TextView textLevelValue;
	@ViewById TextView textGearReward;
	@ViewById TextView textMissionsTitle;
	@ViewById TextView txtMissionRepeatable;
	
	@ViewById TextView gearWithSemicolon;

	@ViewById TextView txtMissionName;
	@ViewById TextView textMissionDesc;
	@ViewById TextView textCurrentInstruction;
	@ViewById Button btnReward;
	@ViewById Button btnGiveUp;
	
	@ViewById TextView textYouHaveNoMissions;
	
	@ViewById ListView availMissionList;
	
	//Layout
	@ViewById ViewGroup missionListLayout;
	@ViewById ViewGroup currentMissionLayout;
	@ViewById ViewGroup noMissionsLayout;
	@ViewById TextView txtMissionListTitle;
	
	MissionAdapter adapter;	
	/**
	 * Recomputed at the start of each bindUI, so it mirrors ObjectRegistry.INSTANCE.currentMission
	 * only as of the last rebind.
	 */
	boolean hasCurrentMission = false;
	/**
	 * Kept so the anonymous accept listener can pass the activity as the Toast context, because
	 * inside that listener this refers to the listener.
	 */
	public Context myself;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set, so this runs before
		// the layout is applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.myself = this;
	}
	
	@Click
	public void btnReward() {
		if(ObjectRegistry.INSTANCE.currentMission != null) {
			Mission toReward = ObjectRegistry.INSTANCE.currentMission;
			//reward 
			toReward.grantRewardToPlayer();
			//Set as completed
			ObjectRegistry.INSTANCE.missionRepository.addMissionToDoneList(toReward.missionId);
			// The mission is recorded as done and the stored current mission is cleared before the
			// in-memory reference is dropped. The rebind below then finds no current mission and
			// shows the list or the notice.
			ObjectRegistry.INSTANCE.missionRepository.saveNoCurrentMission();
			//Terminate as well
			toReward.missionEngine.terminate();
			//Mission is done
			ObjectRegistry.INSTANCE.currentMission = null;
		}
		
		this.bindUI();
	}
	
	/**
	 * Handed to each list adapter. An accept tap on an item only opens that mission's preview; the
	 * actual acceptance happens on the preview screen.
	 */
	MissionItemClickListener missionListener = new MissionItemClickListener() {

		@Override
		public void onAcceptClick(Mission mission) {
			MissionActivity.this.curMissionDetail= mission;
			MissionActivity.this.bindUI();
		}
	};

	public boolean isDockedToMission() {
		// The && chain checks isDocked and a non-null dock before reading dock.parent, so a ship
		// without a dock returns false instead of throwing.
		return ObjectRegistry.INSTANCE.playerShip.isDocked 
				&& ObjectRegistry.INSTANCE.playerShip.dock != null
				&& (ObjectRegistry.INSTANCE.playerShip.dock.parent instanceof MissionStation);

	}
	
	/**
	 * Runs once the views are bound and again after every state change. A current mission always
	 * wins over a preview. With neither, a ship docked at a MissionStation sees the list and any
	 * other ship sees the notice. For example, if currentMission is null and curMissionDetail is
	 * set, the preview is shown.
	 */
	@AfterViews
	public void bindUI() {
		
		this.hasCurrentMission = (ObjectRegistry.INSTANCE.currentMission != null);

		if(hasCurrentMission == true || this.curMissionDetail != null) {
			if(hasCurrentMission == true) {
				this.bindSeeCurrentMission();
			} else {
				this.bindSeeMissionForAcceptance(this.curMissionDetail);
			}
		} else {
			if(this.isDockedToMission()) {
				this.bindDisplayMissionList();
			} else {
				this.bindDisplayWhereToGetMission();
			}
		}
	}

	private void bindDisplayWhereToGetMission() {
		missionListLayout.setVisibility(View.GONE);
		currentMissionLayout.setVisibility(View.GONE);
		noMissionsLayout.setVisibility(View.VISIBLE);

		textYouHaveNoMissions.setText(Html.fromHtml(ObjectRegistry.INSTANCE.getLocalizedString(R.string.youHaveNoMission)));
		textMissionsTitle.setTypeface(Fonts.starwars);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back from a preview clears the detail and consumes the key, which returns to the list.
		// In every other state the key falls through and leaves the activity as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.curMissionDetail != null) {
			this.curMissionDetail = null;
			this.bindUI();
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reuses the current-mission layout for a preview. The reward button is disabled, and the
	 * give-up button is relabelled as accept and given a new listener, replacing the one
	 * bindSeeCurrentMission set.
	 */
	private void bindSeeMissionForAcceptance(final Mission mission) {
		missionListLayout.setVisibility(View.GONE);
		currentMissionLayout.setVisibility(View.VISIBLE);
		noMissionsLayout.setVisibility(View.GONE);
		
		txtMissionName.setText(mission.localizedName);
		// Concatenating with "" yields a String. Passing the int directly would call setText(int),
		// which treats the number as a string resource id, so an xpReward of 150 would be looked
		// up as resource 150.
		textXpEarned.setText("" + mission.reward.xpReward);
		textXpEarned.setTypeface(Fonts.starwars);
		
		textCreditEarned.setText("" + mission.reward.creditReward);
		textCreditEarned.setTypeface(Fonts.starwars);
		
		this.textLevelValue.setText("" + mission.level);
		textLevelValue.setTypeface(Fonts.starwars);

		textXp.setTypeface(Fonts.starwars);
		textCredit.setTypeface(Fonts.starwars);
		textLevel.setTypeface(Fonts.starwars);

		LootRarety bestReward = mission.getBestReward();
		if (bestReward != null) {
			textGearReward.setText(bestReward.getLocalisedLabelId());
			// The rarity's getColor() yields a color resource id, which is resolved here to an
			// actual color. With no gear reward, the label reads none in white.
			textGearReward.setTextColor(getResources().getColor(bestReward.getColor()));
		} else {
			textGearReward.setText(R.string.none);
			textGearReward.setTextColor(Color.WHITE);
		}
		textGearReward.setTypeface(Fonts.starwars);
		
		// The instruction stays hidden because the mission engine is only initialised on
		// acceptance.
		textCurrentInstruction.setVisibility(View.GONE);
		textMissionDesc.setText(Html.fromHtml(ObjectRegistry.INSTANCE.getLocalizedString(mission.missionDescId)));
		gearWithSemicolon.setTypeface(Fonts.starwars);
		
		if(mission.repeatable) {
			this.txtMissionRepeatable.setVisibility(View.VISIBLE);
		} else {
			this.txtMissionRepeatable.setVisibility(View.GONE);
		}
		txtMissionRepeatable.setTypeface(Fonts.starwars);

		btnReward.setEnabled(false);

		btnGiveUp.setEnabled(true);
		btnGiveUp.setText(R.string.accept);
		btnGiveUp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The mission is installed as current, its engine initialised and its id
				// persisted. The preview is cleared last so the rebind below takes the
				// current-mission branch.
				ObjectRegistry.INSTANCE.currentMission = mission;
				ObjectRegistry.INSTANCE.currentMission.missionEngine.init();
				ObjectRegistry.INSTANCE.missionRepository.saveMissionAsCurrentOne(mission.missionId);
				MissionActivity.this.curMissionDetail = null;
				Toast toast = Toast.makeText(myself, R.string.MissionAccepted, Toast.LENGTH_LONG);
				toast.show();
				
				MissionActivity.this.bindUI();
			}
		});
		
		
		txtMissionName.setTypeface(Fonts.starwars);
		textActiveMission.setTypeface(Fonts.logo);
	}

	private void bindSeeCurrentMission() {
		// Only reached through bindUI when currentMission is non-null.
		Mission mission = ObjectRegistry.INSTANCE.currentMission;
		missionListLayout.setVisibility(View.GONE);
		currentMissionLayout.setVisibility(View.VISIBLE);
		noMissionsLayout.setVisibility(View.GONE);
		
		txtMissionName.setText(mission.localizedName);
		textXpEarned.setText("" + mission.reward.xpReward);
		textXpEarned.setTypeface(Fonts.starwars);
		
		textCreditEarned.setText("" + mission.reward.creditReward);
		textCreditEarned.setTypeface(Fonts.starwars);
		
		this.textLevelValue.setText("" + mission.level);
		textLevelValue.setTypeface(Fonts.starwars);

		textXp.setTypeface(Fonts.starwars);
		textCredit.setTypeface(Fonts.starwars);
		textLevel.setTypeface(Fonts.starwars);

		LootRarety bestReward = mission.getBestReward();
		if (bestReward != null) {
			textGearReward.setText(bestReward.getLocalisedLabelId());
			textGearReward.setTextColor(getResources().getColor(bestReward.getColor()));
		} else {
			textGearReward.setText(R.string.none);
			textGearReward.setTextColor(Color.WHITE);
		}
		textGearReward.setTypeface(Fonts.starwars);

		textCurrentInstruction.setText(mission.missionEngine.getCurrentInstruction());
		textCurrentInstruction.setTypeface(Fonts.starwars);

		// Only a completed mission with the ship docked at a mission station shows the completion
		// text. A completed mission while undocked still shows the current instruction.
		if (mission.isCompleted() == true && this.isDockedToMission()) {
			textCurrentInstruction.setVisibility(View.GONE);
			textMissionDesc.setText(Html.fromHtml(ObjectRegistry.INSTANCE
					.getLocalizedString(mission.missionDescCompletedId)));
		} else {
			textCurrentInstruction.setVisibility(View.VISIBLE);
			textMissionDesc.setText(Html.fromHtml(ObjectRegistry.INSTANCE.getLocalizedString(mission.missionDescId)));
		}

		// Validate needs the same two conditions, so rewarding requires being docked. Give up is
		// disabled once the mission is completed, which leaves validate as the only way to end it.
		btnReward.setEnabled(mission.isCompleted() && this.isDockedToMission());
		btnReward.setText(R.string.Validate);

		btnGiveUp.setEnabled(!mission.isCompleted());
		btnGiveUp.setText(R.string.GiveUp);
		
		btnGiveUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Give up calls the engine's giveUp, clears the stored and in-memory current
				// mission, then rebinds to the list or the notice. Unlike btnReward, nothing is
				// added to the done list.
				if(ObjectRegistry.INSTANCE.currentMission != null) {
					Mission toGiveUp = ObjectRegistry.INSTANCE.currentMission;
					toGiveUp.missionEngine.giveUp();
					ObjectRegistry.INSTANCE.missionRepository.saveNoCurrentMission();
					ObjectRegistry.INSTANCE.currentMission = null;
				}
				MissionActivity.this.bindUI();
			}
		});
				
		txtMissionName.setTypeface(Fonts.starwars);
		textActiveMission.setTypeface(Fonts.logo);
		gearWithSemicolon.setTypeface(Fonts.starwars);
		
		if(mission.repeatable) {
			this.txtMissionRepeatable.setVisibility(View.VISIBLE);
		} else {
			this.txtMissionRepeatable.setVisibility(View.GONE);
		}
		txtMissionRepeatable.setTypeface(Fonts.starwars);
	}

	private void bindDisplayMissionList() {
		// Missions are fetched for the id of the game's current level, so the list depends on
		// where the player is.
		List<Mission> availlableMission = ObjectRegistry.INSTANCE.missionRepository.getAvaillableMission(ObjectRegistry.INSTANCE.game.currentLevel.id);
		// With nothing left to offer, the no-missions block shows instead of an empty list.
		if (availlableMission.isEmpty()) {
			this.bindDisplayWhereToGetMission();
			return;
		}
		missionListLayout.setVisibility(View.VISIBLE);
		currentMissionLayout.setVisibility(View.GONE);
		noMissionsLayout.setVisibility(View.GONE);

		// A fresh adapter is built on every bind from the list fetched just above.
		adapter = new MissionAdapter(this, R.layout.mission_item_template, availlableMission, missionListener);
		availMissionList.setAdapter(adapter);
		
		txtMissionListTitle.setTypeface(Fonts.logo);
	}

}
