/*
 * Each setContentView overload fills six station view fields by id and then calls bindUI and
 * removeAdd. onCreate triggers this by setting the station_menu layout after super.onCreate.
 */
package fr.zallatia.spacecorsair.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fr.zallatia.spacecorsair.R;

/**
 * Subclass that is started in place of StationActivity. It sets the station_menu layout, injects
 * the views, then runs the @AfterViews methods in their declaration order.
 */
public final class StationActivity_ extends StationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout is set only after super.onCreate has returned.
        setContentView(R.layout.station_menu);
    }

    private void init_(Bundle savedInstanceState) {
    }

    private void afterSetContentView_() {
        // Every field must be filled before bindUI and removeAdd run, since both belong to
        // StationActivity and may read them.
        itemListView = ((ListView) findViewById(R.id.itemListView));
        textStationName = ((TextView) findViewById(R.id.textStationName));
        credit = ((TextView) findViewById(R.id.credit));
        cargoUsage = ((TextView) findViewById(R.id.cargoUsage));
        tbNothingToSell = ((TextView) findViewById(R.id.tbNothingToSell));
        stationListView = ((ListView) findViewById(R.id.stationListView));
        // bindUI runs before removeAdd, in the order the two are declared.
        bindUI();
        removeAdd();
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

}
