/*
 * Holds the root layout and progress bar exactly as the constructor receives them; it inflates
 * nothing, and getRoot hands back the given root.
 */
package databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.activity_loading; LoadingActivity inflates and checks the layout itself. */
public final class ActivityLoadingBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar loadingProgress;

    public ActivityLoadingBinding(ConstraintLayout rootView, ProgressBar loadingProgress) {
        this.rootView = rootView;
        this.loadingProgress = loadingProgress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
