/*
 * Callback receiving the Mission whose accept action was clicked.
 */
package fr.zallatia.spacecorsair.activity.viewgroup;

import fr.zallatia.spacecorsair.business.mission.Mission;

public interface MissionItemClickListener {
  
  void onAcceptClick(Mission mission);

}
