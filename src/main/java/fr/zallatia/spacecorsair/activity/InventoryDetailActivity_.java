/*
 * Subclasses InventoryDetailActivity to connect it to the item_detail layout. onCreate runs the
 * parent's onCreate first, which requests the window feature and reads objectType, and only then
 * sets the content view. Each setContentView override looks up every view field by id, attaches
 * the two button listeners and calls bindUI. This order matters: bindUI reads objectType and the
 * view fields, so both must be set before it runs. IntentBuilder_ builds the Intent that launches
 * this subclass.
 */
package fr.zallatia.spacecorsair.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsair.R;

public final class InventoryDetailActivity_ extends InventoryDetailActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Goes through the overridden setContentView, which binds the views and runs the first
        // bindUI.
        setContentView(R.layout.item_detail);
    }

    private void init_(Bundle savedInstanceState) {
    }

    /**
     * Each id must exist in the layout that was just set, since bindUI uses these fields without
     * null checks.
     */
    private void afterSetContentView_() {
        missileDamage = ((TextView) findViewById(R.id.missileDamage));
        curMissileAgility = ((TextView) findViewById(R.id.curMissileAgility));
        missileRangeDamage = ((TextView) findViewById(R.id.missileRangeDamage));
        curLaserSpeed = ((TextView) findViewById(R.id.curLaserSpeed));
        shieldSpecTable = ((TableLayout) findViewById(R.id.shieldSpecTable));
        curShieldRegenRate = ((TextView) findViewById(R.id.curShieldRegenRate));
        missileAgility = ((TextView) findViewById(R.id.missileAgility));
        curShieldCapacity = ((TextView) findViewById(R.id.curShieldCapacity));
        curMissileLifeTime = ((TextView) findViewById(R.id.curMissileLifeTime));
        curLaserDamage = ((TextView) findViewById(R.id.curLaserDamage));
        missileLevel = ((TextView) findViewById(R.id.missileLevel));
        curLaserReload = ((TextView) findViewById(R.id.curLaserReload));
        curMissileDamage = ((TextView) findViewById(R.id.curMissileDamage));
        curMissileRangeDamage = ((TextView) findViewById(R.id.curMissileRangeDamage));
        laserReload = ((TextView) findViewById(R.id.laserReload));
        missileResistance = ((TextView) findViewById(R.id.missileResistance));
        missileSpecTable = ((TableLayout) findViewById(R.id.missileSpecTable));
        curMissileQuantity = ((TextView) findViewById(R.id.curMissileQuantity));
        laserAccurency = ((TextView) findViewById(R.id.laserAccurency));
        laserLevel = ((TextView) findViewById(R.id.laserLevel));
        curLaserAccurency = ((TextView) findViewById(R.id.curLaserAccurency));
        laserSpeed = ((TextView) findViewById(R.id.laserSpeed));
        laserDamage = ((TextView) findViewById(R.id.laserDamage));
        curMissileLevel = ((TextView) findViewById(R.id.curMissileLevel));
        btEquip = ((Button) findViewById(R.id.btEquip));
        textTimeUp = ((TextView) findViewById(R.id.textTimeUp));
        curMissileResistance = ((TextView) findViewById(R.id.curMissileResistance));
        shieldRegenTime = ((TextView) findViewById(R.id.shieldRegenTime));
        shieldRegenRate = ((TextView) findViewById(R.id.shieldRegenRate));
        btUse = ((Button) findViewById(R.id.btUse));
        laserSpecTable = ((TableLayout) findViewById(R.id.laserSpecTable));
        missileQuantity = ((TextView) findViewById(R.id.missileQuantity));
        textFullLife = ((TextView) findViewById(R.id.textFullLife));
        textItemName = ((TextView) findViewById(R.id.textItemName));
        curLaserDps = ((TextView) findViewById(R.id.curLaserDps));
        textActuel = ((TextView) findViewById(R.id.textActuel));
        curShieldRegenTime = ((TextView) findViewById(R.id.curShieldRegenTime));
        missileLifeTime = ((TextView) findViewById(R.id.missileLifeTime));
        shieldCapacity = ((TextView) findViewById(R.id.shieldCapacity));
        laserDps = ((TextView) findViewById(R.id.laserDps));
        textItemDescription = ((TextView) findViewById(R.id.textItemDescription));
        textItemQuality = ((TextView) findViewById(R.id.textItemQuality));
        shieldLevel = ((TextView) findViewById(R.id.shieldLevel));
        textItemWeight = ((TextView) findViewById(R.id.textItemWeight));
        imageItem = ((ImageView) findViewById(R.id.imageItem));
        {
            View view = findViewById(R.id.btEquip);
            // No listener is attached when the layout has no btEquip view; a click calls the
            // parent's btEquip handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        InventoryDetailActivity_.this.btEquip();
                    }

                });
            }
        }
        {
            View view = findViewById(R.id.btUse);
            // A click calls the parent's btUse handler, which consumes one instant repair and
            // rebinds.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        InventoryDetailActivity_.this.btUse();
                    }

                });
            }
        }
        // First bind of the screen; because it runs after every setContentView call, setting
        // another content view rebinds everything.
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

    /**
     * Entry point for launching: returns a builder whose Intent targets this subclass.
     */
    public static InventoryDetailActivity_.IntentBuilder_ intent(Context context) {
        return new InventoryDetailActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            // The Intent gets no extras here; callers must add the objecttype extra through get()
            // before starting, or onCreate fails.
            intent_ = new Intent(context, InventoryDetailActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        /**
         * Intent.setFlags replaces any flags set earlier rather than adding to them.
         */
        public InventoryDetailActivity_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            // Only an Activity can receive a result; any other context falls back to a plain
            // start, and the requestCode is dropped.
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

    }

}
