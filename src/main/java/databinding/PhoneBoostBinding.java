/*
 * Holds the phone boost screen's root and back view. inflate builds the layout with no parent and
 * casts its root to ConstraintLayout. The back view is found once in the constructor, and an
 * absent one throws with its id's name.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.booster.dailylist.android.speed.R;

/** Binding of R.layout.activity_phone_boost. */
public final class PhoneBoostBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView back;

    private PhoneBoostBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        back = RequiredViews.find(rootView, R.id.back);
    }

    public static PhoneBoostBinding inflate(LayoutInflater inflater) {
        return new PhoneBoostBinding((ConstraintLayout) inflater.inflate(R.layout.activity_phone_boost, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
