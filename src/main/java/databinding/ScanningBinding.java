/*
 * Pairs the scanning fragment's root with the text showing the junk found so far.
 * ScanningUpdateListener rewrites that text on each animation frame, and the constructor only
 * stores the views it is given.
 */
package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.fragment_scanning; ScanningFragment inflates and checks the layout itself. */
public final class ScanningBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView junkSize;

    public ScanningBinding(ConstraintLayout rootView, AppCompatTextView junkSize) {
        this.rootView = rootView;
        this.junkSize = junkSize;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
