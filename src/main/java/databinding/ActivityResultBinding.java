/*
 * Binds an already inflated result layout. bind casts the root to ConstraintLayout, and the
 * private constructor looks up each view by a fixed id through RequiredViews. Layout ids must
 * therefore match the ones named here, and the root must be a ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.booster.dailylist.android.speed.R;

/** Binding of R.layout.activity_result: the four item rows open the features, adContainer holds the native ad. */
public final class ActivityResultBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView back;
    public final AppCompatTextView resultContent;
    public final AppCompatTextView resultDes;
    public final AppCompatTextView itemClean;
    public final AppCompatTextView itemBoost;
    public final AppCompatTextView itemBattery;
    public final AppCompatTextView itemCpu;
    public final FrameLayout adContainer;

    /**
     * Each lookup runs once, here, so the public fields stay fixed for the life of the binding.
     */
    private ActivityResultBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        back = RequiredViews.find(rootView, R.id.back);
        resultContent = RequiredViews.find(rootView, R.id.result_content);
        resultDes = RequiredViews.find(rootView, R.id.result_des);
        itemClean = RequiredViews.find(rootView, R.id.item_clean);
        itemBoost = RequiredViews.find(rootView, R.id.item_boost);
        itemBattery = RequiredViews.find(rootView, R.id.item_battery);
        itemCpu = RequiredViews.find(rootView, R.id.item_cpu);
        adContainer = RequiredViews.find(rootView, R.id.ad_container);
    }

    /**
     * The only way to create this binding; a root of any other class makes the cast throw
     * ClassCastException.
     */
    public static ActivityResultBinding bind(View rootView) {
        return new ActivityResultBinding((ConstraintLayout) rootView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
