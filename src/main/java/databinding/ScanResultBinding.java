/*
 * Groups the scan result fragment's root with its clean button, the expandable junk list and the
 * total size text. The constructor stores the views it is given without checking them, and getRoot
 * returns the ConstraintLayout the fragment shows.
 */
package databinding;

import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.fragment_scan_result; ScanResultFragment inflates and checks the layout itself. */
public final class ScanResultBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView btnClean;
    public final ExpandableListView junkList;
    public final AppCompatTextView totalSize;

    public ScanResultBinding(ConstraintLayout rootView, AppCompatTextView btnClean, ExpandableListView junkList,
            AppCompatTextView totalSize) {
        this.rootView = rootView;
        this.btnClean = btnClean;
        this.junkList = junkList;
        this.totalSize = totalSize;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
