/*
 * Concrete MissionItem that inflates the mission_item layout into itself and assigns the parent's
 * package-private view fields by id. The constructors only keep the context; onFinishInflate does
 * the inflation and lookup, guarded by a flag so it happens once. The build factories create a row
 * and call onFinishInflate straight away, which is how code-created rows get their views before
 * bind is called.
 */
package fr.zallatia.spacecorsair.activity.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.zallatia.spacecorsair.R;

public final class MissionItem_
    extends MissionItem {

    private Context context_;
    /**
     * Ensures a second onFinishInflate call does not inflate the layout again and duplicate every
     * child view inside the row.
     */
    private boolean mAlreadyInflated_ = false;

    public MissionItem_(Context context) {
        super(context);
        init_();
    }

    public MissionItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MissionItem_(Context context, AttributeSet attrs, int defStyle) {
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
     * Depends on inflate having just added the children; each lookup returns null otherwise, and
     * bind would then fail on the first field it touches.
     */
    private void afterSetContentView_() {
        textCreditEarned = ((TextView) findViewById(R.id.textCreditEarned));
        gearWithSemicolon = ((TextView) findViewById(R.id.gearWithSemicolon));
        textCredit = ((TextView) findViewById(R.id.textCredit));
        textXp = ((TextView) findViewById(R.id.textXp));
        textXpEarned = ((TextView) findViewById(R.id.textXpEarned));
        textGearReward = ((TextView) findViewById(R.id.textGearReward));
        textMissionName = ((TextView) findViewById(R.id.textMissionName));
        textLevel = ((TextView) findViewById(R.id.textLevel));
        textLevelValue = ((TextView) findViewById(R.id.textLevelValue));
    }

    /**
     * Inflation runs before the parent's onFinishInflate, so the views already exist when that
     * hook runs.
     */
    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.mission_item, this);
            afterSetContentView_();
        }
        super.onFinishInflate();
    }

    /**
     * Triggers onFinishInflate directly since no inflater will call it for this instance, handing
     * back a base-typed row whose fields are ready for bind.
     */
    public static MissionItem build(Context context) {
        MissionItem_ instance = new MissionItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static MissionItem build(Context context, AttributeSet attrs) {
        MissionItem_ instance = new MissionItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MissionItem build(Context context, AttributeSet attrs, int defStyle) {
        MissionItem_ instance = new MissionItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

}
