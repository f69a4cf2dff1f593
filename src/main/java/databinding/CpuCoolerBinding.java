/*
 * Holds the CPU cooler screen's root and back view. inflate creates the layout without a parent
 * and casts the root to ConstraintLayout. The back view is resolved once through RequiredViews,
 * which throws with the id's name when the layout lacks it.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.booster.dailylist.android.speed.R;

/** Binding of R.layout.activity_cpu_cooler. */
public final class CpuCoolerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView back;

    private CpuCoolerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        back = RequiredViews.find(rootView, R.id.back);
    }

    public static CpuCoolerBinding inflate(LayoutInflater inflater) {
        return new CpuCoolerBinding((ConstraintLayout) inflater.inflate(R.layout.activity_cpu_cooler, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
