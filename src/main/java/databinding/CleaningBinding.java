/*
 * Pairs the cleaning fragment's root with the text that shows the junk size still left. The
 * constructor only stores what it is given, and CleaningUpdateListener rewrites junkSize on every
 * animation frame.
 */
package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.fragment_cleaning; CleaningFragment inflates and checks the layout itself. */
public final class CleaningBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView junkSize;

    public CleaningBinding(ConstraintLayout rootView, AppCompatTextView junkSize) {
        this.rootView = rootView;
        this.junkSize = junkSize;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
