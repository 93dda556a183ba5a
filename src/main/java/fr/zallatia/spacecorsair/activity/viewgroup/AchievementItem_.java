/*
 * Concrete AchievementItem that inflates the achievement_item layout into itself and assigns the
 * parent's view fields by id lookup. Each constructor only records the context; inflation happens
 * in onFinishInflate, which the layout inflater calls for rows declared in XML and each build
 * factory calls directly for rows made in code. A flag stops the layout from being inflated twice
 * if both paths reach the same instance.
 */
package fr.zallatia.spacecorsair.activity.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsair.R;

public final class AchievementItem_
    extends AchievementItem {

    private Context context_;
    /**
     * Set on the first onFinishInflate call; without it a second call would inflate the layout
     * again and attach a second copy of its children to this row.
     */
    private boolean mAlreadyInflated_ = false;

    public AchievementItem_(Context context) {
        super(context);
        init_();
    }

    public AchievementItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AchievementItem_(Context context, AttributeSet attrs, int defStyle) {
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
     * Only valid after inflate has run: before that, findViewById finds none of these ids, the
     * fields stay null and bind would throw.
     */
    private void afterSetContentView_() {
        textValue = ((TextView) findViewById(R.id.textValue));
        textUnlocked = ((TextView) findViewById(R.id.textUnlocked));
        txtAchievementDesc = ((TextView) findViewById(R.id.txtAchievementDesc));
        imgAchivement = ((ImageView) findViewById(R.id.imgAchivement));
        txtAchievementName = ((TextView) findViewById(R.id.txtAchievementName));
        layProgress = ((RelativeLayout) findViewById(R.id.layProgress));
        proAchieve = ((ProgressBar) findViewById(R.id.proAchieve));
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.achievement_item, this);
            afterSetContentView_();
        }
        // The parent hook runs on every call, whether or not inflation happened this time.
        super.onFinishInflate();
    }

    /**
     * Rows built in code are never passed through the layout inflater, so onFinishInflate is
     * called here to inflate and assign the views at once; the result is typed as the base class
     * and is ready for bind.
     */
    public static AchievementItem build(Context context) {
        AchievementItem_ instance = new AchievementItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AchievementItem build(Context context, AttributeSet attrs) {
        AchievementItem_ instance = new AchievementItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AchievementItem build(Context context, AttributeSet attrs, int defStyle) {
        AchievementItem_ instance = new AchievementItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

}
