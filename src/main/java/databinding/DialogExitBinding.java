/*
 * Groups the exit dialog's FrameLayout root with its two buttons, its message text and its icon.
 * Nothing is looked up here: the constructor stores the views it receives as final fields, so
 * whoever builds the binding decides which views go in.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.dialog_exit; ExitDialog inflates and checks the layout itself. */
public final class DialogExitBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppCompatTextView action;
    public final AppCompatTextView cancel;
    public final AppCompatTextView content;
    public final AppCompatImageView icon;

    public DialogExitBinding(FrameLayout rootView, AppCompatTextView action, AppCompatTextView cancel,
            AppCompatTextView content, AppCompatImageView icon) {
        this.rootView = rootView;
        this.action = action;
        this.cancel = cancel;
        this.content = content;
        this.icon = icon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
