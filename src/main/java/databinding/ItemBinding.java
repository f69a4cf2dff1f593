/*
 * Wraps one category row: a colour flag, a title and a size text inside a LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.booster.dailylist.android.speed.R;

/** Binding of one R.layout.item_storage_category row (included four times in the guide result). */
public final class ItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View colorFlag;
    public final TextView title;
    public final TextView size;

    private ItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        colorFlag = RequiredViews.find(rootView, R.id.color_flag);
        title = RequiredViews.find(rootView, R.id.title);
        size = RequiredViews.find(rootView, R.id.size);
    }

    /**
     * The view is cast to LinearLayout, so it must be the row's own root and not its parent. The
     * three children are then found by id, and a missing one throws with its id's name.
     */
    public static ItemBinding bind(View rootView) {
        return new ItemBinding((LinearLayout) rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
