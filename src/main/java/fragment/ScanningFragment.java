/*
 * Shows the scanning screen by animating a number from 0 up to JunkCleaner.lastScanBytes, with
 * ScanningUpdateListener receiving each value. The duration is read from the fragment arguments or
 * chosen at random. onPrepare sets animDuration, so it must run before initView creates and starts
 * the animator.
 */
package fragment;

import android.animation.ValueAnimator;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.booster.dailylist.android.speed.R;

import databinding.ScanningBinding;

import app.junk.JunkCleaner;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import util.SizeUtils;

import androidx.viewbinding.ViewBinding;

public final class ScanningFragment extends BaseFragment {
    public static final int dummyZero = 0;
    public long animDuration;

    @Override
    public final void onPrepare() {
        Long l;
        String SCAN_ANIM_DURATION = "key_anim_duration";
        BaseBundle bundle = getArguments();
        if (bundle == null) {
            l = null;
        } else {
            // getLong returns 0 when the key is missing, never null, so a bundle without the key
            // gives a zero-length animation. The random range is used only when there is no bundle
            // at all.
            l = bundle.getLong(SCAN_ANIM_DURATION);
        }
        // With no arguments, the duration is drawn with nextLong(2000L, 4000L) from a generator
        // that SizeUtils.seeded builds from the current time.
        this.animDuration = l == null ? SizeUtils.seeded(System.currentTimeMillis()).nextLong(2000L, 4000L) : l.longValue();
    }

    @Override
    public final void initView() {
        // lastScanBytes is converted to float for the animator, so values above 2^24 bytes lose
        // precision in the animated numbers.
        ValueAnimator duration = ValueAnimator.ofFloat(new float[]{0f, JunkCleaner.lastScanBytes});
        duration.setDuration(this.animDuration);
        duration.setInterpolator(new LinearInterpolator());
        duration.addUpdateListener(new ScanningUpdateListener(this));
        duration.start();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Lookups run in order, and i holds the id being checked, so the exception reports the
        // first required view that is missing.
        View result = getLayoutInflater().inflate(R.layout.fragment_scanning, viewGroup, false);
        int i = R.id.anim;
        LottieAnimationView animationView = ViewBindings.findChildViewById(result, i);
        if (animationView != null) {
            i = R.id.junk_size;
            AppCompatTextView junkText = ViewBindings.findChildViewById(result, i);
            if (junkText != null) {
                i = R.id.tips;
                AppCompatTextView tips = ViewBindings.findChildViewById(result, i);
                if (tips != null) {
                    // anim and tips are only checked for presence; the binding keeps just the root
                    // and the junk_size text.
                    ScanningBinding localBinding = new ScanningBinding((ConstraintLayout) result, junkText);
                    return localBinding;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(result.getResources().getResourceName(i)));
    }
}
