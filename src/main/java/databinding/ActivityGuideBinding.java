/*
 * Holds the views its caller passes in, without checking them, and creates none itself. getRoot
 * returns the ConstraintLayout given as the root; the container and skip views are whatever the
 * caller supplied alongside it.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.activity_guide; GuideActivity inflates and checks the layout itself. */
public final class ActivityGuideBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout container;
    public final AppCompatTextView skip;

    public ActivityGuideBinding(ConstraintLayout rootView, FrameLayout container, AppCompatTextView skip) {
        this.rootView = rootView;
        this.container = container;
        this.skip = skip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
