/*
 * The one lookup that the self-inflating bindings share, so each of them fails the same way when a
 * view is absent.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Looks up a view the binding needs; a missing one names its id, as the other bindings do. */
final class RequiredViews {
    private RequiredViews() {
    }

    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
