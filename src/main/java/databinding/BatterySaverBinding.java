/*
 * Holds the battery saver screen's root and its back view. inflate builds the layout with no
 * parent and casts its root to ConstraintLayout. The back view is looked up once through
 * RequiredViews, so a layout without it fails at inflation rather than at first use.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.booster.dailylist.android.speed.R;

/** Binding of R.layout.activity_battery_saver. */
public final class BatterySaverBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView back;

    private BatterySaverBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        back = RequiredViews.find(rootView, R.id.back);
    }

    public static BatterySaverBinding inflate(LayoutInflater inflater) {
        return new BatterySaverBinding((ConstraintLayout) inflater.inflate(R.layout.activity_battery_saver, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
