/*
 * Holds the main screen's root and every view it drives: two backgrounds, the boost section, the
 * clean button and junk size, four feature entries, and the storage bar and label. inflate creates
 * the layout without a parent, and the constructor resolves all fourteen views at once. One
 * missing id therefore stops the screen at inflation rather than at first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.booster.dailylist.android.speed.R;

/** Binding of R.layout.activity_main. */
public final class MainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View backgroundBlue;
    public final View backgroundOrange;
    public final LinearLayout boostUpContainer;
    public final AppCompatTextView boostUpPercent;
    public final FrameLayout phoneBoostLayout;
    public final AppCompatTextView btnClean;
    public final AppCompatTextView featureClean;
    public final AppCompatTextView featureBoost;
    public final AppCompatTextView featureBattery;
    public final AppCompatTextView featureCpu;
    public final AppCompatImageView iconClean;
    public final AppCompatTextView junkSize;
    public final ProgressBar storageProgress;
    public final AppCompatTextView storageState;

    /**
     * Each lookup goes through RequiredViews.find, whose generic result takes the type of the
     * field it is assigned to. A view whose class does not match that field fails here with a
     * ClassCastException, and an absent id throws a NullPointerException that names the id.
     */
    private MainBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        backgroundBlue = RequiredViews.find(rootView, R.id.background_blue);
        backgroundOrange = RequiredViews.find(rootView, R.id.background_orange);
        boostUpContainer = RequiredViews.find(rootView, R.id.boost_up_container);
        boostUpPercent = RequiredViews.find(rootView, R.id.boost_up_percent);
        phoneBoostLayout = RequiredViews.find(rootView, R.id.phone_boost_layout);
        btnClean = RequiredViews.find(rootView, R.id.btn_clean);
        featureClean = RequiredViews.find(rootView, R.id.feature_clean);
        featureBoost = RequiredViews.find(rootView, R.id.feature_boost);
        featureBattery = RequiredViews.find(rootView, R.id.feature_battery);
        featureCpu = RequiredViews.find(rootView, R.id.feature_cpu);
        iconClean = RequiredViews.find(rootView, R.id.icon_clean);
        junkSize = RequiredViews.find(rootView, R.id.junk_size);
        storageProgress = RequiredViews.find(rootView, R.id.storage_progress);
        storageState = RequiredViews.find(rootView, R.id.storage_state);
    }

    /**
     * A null parent with a false attach flag returns the inflated root itself, which is then cast
     * to ConstraintLayout.
     */
    public static MainBinding inflate(LayoutInflater inflater) {
        return new MainBinding((ConstraintLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
