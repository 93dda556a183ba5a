/*
 * Concrete InventoryItem that inflates the inventory_item layout into itself and fills the
 * protected view fields of the parent by id. Constructors only store the context, and the real
 * setup happens in onFinishInflate, reached either from the layout inflater for XML-declared rows
 * or from the build factories for rows created in code. Callers should use build rather than a
 * bare constructor so the views exist before bind is called.
 */
package fr.zallatia.spacecorsair.activity.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsair.R;

public final class InventoryItem_
    extends InventoryItem {

    private Context context_;
    /**
     * Guards onFinishInflate so the layout is inflated and looked up once per instance, even when
     * both the inflater and a build factory call it.
     */
    private boolean mAlreadyInflated_ = false;

    public InventoryItem_(Context context) {
        super(context);
        init_();
    }

    public InventoryItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public InventoryItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        context_ = getContext();
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
    }

    /**
     * Runs right after inflate so each id resolves inside the freshly added children; called
     * earlier, every field would be null and bind would fail.
     */
    private void afterSetContentView_() {
        imageInfo = ((ImageView) findViewById(R.id.imageInfo));
        imageDelete = ((ImageView) findViewById(R.id.imageDelete));
        quantityLabel = ((TextView) findViewById(R.id.quantityLabel));
        layPrice = ((LinearLayout) findViewById(R.id.layPrice));
        itemName = ((TextView) findViewById(R.id.itemName));
        totalWeight = ((TextView) findViewById(R.id.totalWeight));
        layPoid = ((LinearLayout) findViewById(R.id.layPoid));
        newItem = ((TextView) findViewById(R.id.newItem));
        image = ((ImageView) findViewById(R.id.image));
        quantity = ((TextView) findViewById(R.id.quantity));
        textPrice = ((TextView) findViewById(R.id.textPrice));
        layQte = ((LinearLayout) findViewById(R.id.layQte));
    }

    /**
     * Inflating with this row as root attaches the layout's children to the row itself, which is
     * why a repeat must be blocked by the flag.
     */
    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.inventory_item, this);
            afterSetContentView_();
        }
        super.onFinishInflate();
    }

    /**
     * Calls onFinishInflate itself because a row made with new is never finished by an inflater;
     * returns the base type, already holding its child views.
     */
    public static InventoryItem build(Context context) {
        InventoryItem_ instance = new InventoryItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static InventoryItem build(Context context, AttributeSet attrs) {
        InventoryItem_ instance = new InventoryItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static InventoryItem build(Context context, AttributeSet attrs, int defStyle) {
        InventoryItem_ instance = new InventoryItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

}
