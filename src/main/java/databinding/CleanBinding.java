/*
 * Holds the clean screen's root and the back, title and container views, all found once in the
 * constructor. inflate passes no parent, so the root's own layout attributes are not applied to
 * any parent. A missing view throws and names its id, and a root that is not a ConstraintLayout
 * fails the cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.booster.dailylist.android.speed.R;

/** Binding of R.layout.activity_clean: container holds the scanning, result and cleaning fragments. */
public final class CleanBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView back;
    public final AppCompatTextView title;
    public final FrameLayout container;

    private CleanBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        back = RequiredViews.find(rootView, R.id.back);
        title = RequiredViews.find(rootView, R.id.title);
        container = RequiredViews.find(rootView, R.id.container);
    }

    public static CleanBinding inflate(LayoutInflater inflater) {
        return new CleanBinding((ConstraintLayout) inflater.inflate(R.layout.activity_clean, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
