/*
 * Turns each frame of the cleaning animation into the text of CleaningFragment's junk size view.
 */
package fragment;

import android.animation.ValueAnimator;

import databinding.CleaningBinding;

import util.SizeUtils;

/**
 * Shows the cleaning animation's current value as the junk size still left to clean.
 */
public final class CleaningUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CleaningFragment fragment;

    public CleaningUpdateListener(CleaningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (fragment.getView() == null) {
            return;
        }
        // Any Number works, so int, long and float animators all fit; a float value is truncated,
        // so 1536.9 shows as "1.50 KB".
        long size = ((Number) animator.getAnimatedValue()).longValue();
        ((CleaningBinding) fragment.binding()).junkSize.setText(SizeUtils.formatSize(size, 2));
    }
}
