/*
 * Ties the guide scan result layout's root to its clean button, total junk text, StorageStateView
 * and four category rows. Each row is an ItemBinding, so a row's views are reached through it, for
 * example itemCache.title. The constructor stores what it gets and looks nothing up.
 */
package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.dailylocal.ui.widget.StorageStateView;

/** Binding of R.layout.fragment_guide_scan_result; GuideScanResultFragment inflates and checks the layout itself. */
public final class GuideScanResultBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView clean;
    /**
     * Each row's views were already resolved by ItemBinding's private constructor, which throws if
     * one of them is absent.
     */
    public final ItemBinding itemCache;
    public final ItemBinding itemInstall;
    public final ItemBinding itemMemory;
    public final ItemBinding itemResidual;
    public final AppCompatTextView junkSize;
    public final StorageStateView storageState;

    public GuideScanResultBinding(ConstraintLayout rootView, AppCompatTextView clean, ItemBinding itemCache,
            ItemBinding itemInstall, ItemBinding itemMemory, ItemBinding itemResidual, AppCompatTextView junkSize,
            StorageStateView storageState) {
        this.rootView = rootView;
        this.clean = clean;
        this.itemCache = itemCache;
        this.itemInstall = itemInstall;
        this.itemMemory = itemMemory;
        this.itemResidual = itemResidual;
        this.junkSize = junkSize;
        this.storageState = storageState;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
