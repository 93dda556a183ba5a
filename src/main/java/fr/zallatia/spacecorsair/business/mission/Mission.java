/*
 * Holds one mission's identity, text resource ids, level, repeat flag, engine and reward. It
 * forwards completion checks to the engine and reward granting to the MissionReward. Target
 * drawables are static, so all missions share them. setMissionFailure ends the mission currently
 * held by ObjectRegistry and shows a failure message.
 */
package fr.zallatia.spacecorsair.business.mission;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

public class Mission {

	public enum MissionKind {
		DESTROY_TARGET(),;

		public int resourceID;
	}

	/**
	 * Both static drawables stay null until this is called.
	 */
	public static void setTargetTexture(Texture texture, Texture textureRadar) {
		targetDrawable = new Drawable(Vector2.VECTOR_32, texture);
		targetRadarDrawable = new Drawable(Vector2.VECTOR_8, textureRadar);
	}

	static public Drawable targetDrawable;
	static public Drawable targetRadarDrawable;
	public boolean repeatable = false;
	public String missionId;
	/**
	 * Id of another mission; null when unset.
	 */
	public String restrictedMissionId = null;
	public int level;

	public int missionNameId;
	public int missionDescId;
	public int missionDescCompletedId;
	/**
	 * Resolved once in the constructor from missionNameId through the game context's resources.
	 */
	public String localizedName;
	public boolean isPrimaryMission;
	public MissionListener missionEngine;
	public MissionReward reward;

	/**
	 * Needs ObjectRegistry.INSTANCE.game and its context, because the localized name is looked up
	 * here.
	 */
	public Mission(String missionId, int missionNameId, int missionDescId, int missionDescCompletedId, boolean primaryMission, int level, MissionListener missionEngine, MissionReward reward, boolean repeatable) {
		this.missionId = missionId;
		this.level = level;
		this.missionNameId = missionNameId;
		this.missionDescId = missionDescId;
		this.localizedName = ObjectRegistry.INSTANCE.game.context.getResources().getString(missionNameId);
		this.isPrimaryMission = primaryMission;
		this.missionEngine = missionEngine;
		this.reward = reward;
		this.repeatable = repeatable;
		this.missionDescCompletedId = missionDescCompletedId;
	}

	public boolean levelAcceptable(int level) {
		return true;
	}

	public boolean isCompleted() {
		return missionEngine.isCompleted();
	}

	public void grantRewardToPlayer() {
		reward.grantToPlayer();
	}

	public void markAbandonedOrValidated() {
		// To overwrite
	}

	public LootRarety getBestReward() {
		return reward.getBestReward();
	}

	/**
	 * Needs a current mission in the registry. The engine gives up first, then the saved state and
	 * the registry are cleared, and raison is shown under the failure title.
	 */
	public static void setMissionFailure(String raison) {
		Mission mission= ObjectRegistry.INSTANCE.currentMission;
		mission.missionEngine.giveUp();
		ObjectRegistry.INSTANCE.missionRepository.saveNoCurrentMission();
		ObjectRegistry.INSTANCE.currentMission = null;
		WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailure), raison);
	}

}
