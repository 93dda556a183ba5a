/*
 * Each setContentView overload re-reads the four inventory views by id and then calls bindUI.
 * onCreate triggers the first of these after super.onCreate has set up the window.
 */
package fr.zallatia.spacecorsair.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fr.zallatia.spacecorsair.R;

/**
 * Subclass that is started in place of InventoryActivity. It sets the inventory layout, injects
 * the views, then calls bindUI.
 */
public final class InventoryActivity_ extends InventoryActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // This comes after super.onCreate, so the no-title feature is requested before the content
        // exists.
        setContentView(R.layout.inventory);
    }

    private void init_(Bundle savedInstanceState) {
    }

    private void afterSetContentView_() {
        // All four lookups must come before bindUI, which writes to every one of these views.
        itemListView = ((ListView) findViewById(R.id.itemListView));
        credit = ((TextView) findViewById(R.id.credit));
        cargoUsage = ((TextView) findViewById(R.id.cargoUsage));
        textNoItem = ((TextView) findViewById(R.id.textNoItem));
        // onResume then calls bindUI again, so on first start the screen is built twice.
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

}
