/*
 * Groups the permission dialog's FrameLayout root with its allow and cancel texts. The constructor
 * only stores the views it is given and checks none of them, and getRoot returns the root as it
 * was passed.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.dialog_permission; PermissionDialog inflates and checks the layout itself. */
public final class DialogPermissionBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppCompatTextView allow;
    public final AppCompatTextView cancel;

    public DialogPermissionBinding(FrameLayout rootView, AppCompatTextView allow, AppCompatTextView cancel) {
        this.rootView = rootView;
        this.allow = allow;
        this.cancel = cancel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
