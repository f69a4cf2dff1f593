/*
 * Turns each frame of the scanning animation into the text of ScanningFragment's junk size view.
 */
package fragment;

import android.animation.ValueAnimator;

import databinding.ScanningBinding;

import util.SizeUtils;

/**
 * Shows the scanning animation's current value as the junk size found so far.
 */
public final class ScanningUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScanningFragment fragment;

    public ScanningUpdateListener(ScanningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // getView() is null before the view is created and after it is destroyed; frames that
        // arrive then are dropped instead of being written to a view that is not shown.
        if (fragment.getView() == null) {
            return;
        }
        long size = ((Number) animator.getAnimatedValue()).longValue();
        ((ScanningBinding) fragment.binding()).junkSize.setText(SizeUtils.formatSize(size, 2));
    }
}
