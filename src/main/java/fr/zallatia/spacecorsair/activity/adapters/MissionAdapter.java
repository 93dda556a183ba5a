/*
 * Binds a list of missions to rows built from one layout resource, reusing recycled rows. Each
 * row's mission template view is bound to its mission, and tapping that view passes the mission to
 * the listener's onAcceptClick.
 */
package fr.zallatia.spacecorsair.activity.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.activity.viewgroup.MissionItem;
import fr.zallatia.spacecorsair.activity.viewgroup.MissionItemClickListener;
import fr.zallatia.spacecorsair.business.mission.Mission;

import java.util.List;

public class MissionAdapter extends ArrayAdapter<Mission> {

    private Activity context;
    private int resourceId;
    MissionItemClickListener missionListener;

    public MissionAdapter(Activity context, int resourceId, List<Mission> objects, MissionItemClickListener missionClickListener) {
        super(context, resourceId, objects);
        this.context = context;
        this.resourceId = resourceId;
        missionListener = missionClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // A row is inflated only when the list has none to recycle, so later calls only rebind
        // data and listeners.
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(resourceId, null);
            rowView.setClickable(true);
        }

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        MissionItem missionView = (MissionItem) rowView.findViewById(R.id.missionTemplate);

        // Captured as final so the click handler reports this position's mission even after the
        // row view is reused for another position.
        final Mission curMission = getItem(position);

        missionView.bind(curMission);

        // The listener is replaced on every call, so a recycled row always reports its current
        // mission.
        missionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                missionListener.onAcceptClick(curMission);
            }
        });

        return rowView;
    }


}
