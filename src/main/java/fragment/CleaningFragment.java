/*
 * Shows a cleaning screen that counts the selected junk size down to zero, and starts the cleanup
 * coroutines through JunkCleaner's shared job fields. The animation length comes from the fragment
 * arguments or is picked at random. onPrepare must run before initView, because initView reads
 * animDuration. JunkCleaner.pendingJob is checked before launching, so a new visit does not start
 * a second cleaning job while the stored one is still active.
 */
package fragment;

import android.animation.ValueAnimator;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AppScope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;

import app.base.BaseFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.booster.dailylist.android.speed.R;

import databinding.CleaningBinding;

import junk.AutoCleanTask;
import junk.CleanJunkTask;
import app.junk.JunkCleaner;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import androidx.viewbinding.ViewBindings;

import util.SizeUtils;

import androidx.viewbinding.ViewBinding;

public final class CleaningFragment extends BaseFragment {
    public static final int dummyZero = 0;
    /**
     * Animation length in milliseconds. It is set in onPrepare and read in initView.
     */
    public long animDuration;

    @Override
    public final void onPrepare() {
        Long l;
        String str = "key_anim_duration";
        BaseBundle bundle = getArguments();
        if (bundle == null) {
            l = null;
        } else {
            // getLong returns 0 when the key is absent and boxes the result, so l is never null
            // here. A bundle without the key gives a zero-length animation, and the random
            // fallback applies only when there are no arguments at all.
            l = bundle.getLong(str);
        }
        // With no arguments, the duration is drawn with nextLong(2000L, 4000L) from a generator
        // that SizeUtils.seeded builds from the current time in milliseconds.
        this.animDuration = l == null ? SizeUtils.seeded(System.currentTimeMillis()).nextLong(2000L, 4000L) : l.longValue();
    }

    @Override
    public final void initView() {
        float selectedSize = JunkCleaner.INSTANCE.getSelectedSize();
        // Animates from the selected size down to 0. CleaningUpdateListener receives every
        // intermediate value.
        ValueAnimator duration = ValueAnimator.ofFloat(new float[]{selectedSize, 0f});
        duration.setDuration(this.animDuration);
        duration.setInterpolator(new LinearInterpolator());
        duration.addUpdateListener(new CleaningUpdateListener(this));
        duration.start();
        // active ends up true only when pendingJob exists and still reports isActive. A null job
        // and a finished job both leave it false.
        boolean active = true;
        if (JunkCleaner.pendingJob == null) {
            active = false;
        }
        if (active) {
            active = JunkCleaner.pendingJob.isActive();
        } else {
            active = false;
        }
        // Start a new cleaning job only when none is running yet
        if (!active) {
            CoroutineScope scope = AppScope.scope;
            // The cleaning job is launched first but is stored in pendingJob only after the
            // auto-clean job has been replaced.
            Job cleanJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CleanJunkTask(null));
            Job autoCleanJob = JunkCleaner.autoCleanJob;
            // Any earlier auto-clean job is cancelled before the new one is assigned, so the field
            // tracks a single AutoCleanTask at a time.
            if (autoCleanJob != null) {
                autoCleanJob.cancel(null);
            }
            JunkCleaner.autoCleanJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoCleanTask(null));
            JunkCleaner.pendingJob = cleanJob;
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates without attaching to the parent. Each required child is then looked up in turn,
        // and i holds the id of the last one tried, so the exception names the first view that is
        // missing.
        View result = getLayoutInflater().inflate(R.layout.fragment_cleaning, viewGroup, false);
        int i = R.id.anim;
        LottieAnimationView animationView = ViewBindings.findChildViewById(result, i);
        if (animationView != null) {
            i = R.id.junk_size;
            AppCompatTextView textView = ViewBindings.findChildViewById(result, i);
            if (textView != null) {
                i = R.id.tips;
                AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(result, i);
                if (appCompatTextView != null) {
                    // Only the root and the junk_size text go into the binding. anim and tips are
                    // checked for presence but not kept.
                    CleaningBinding localBinding = new CleaningBinding((ConstraintLayout) result, textView);
                    return localBinding;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(result.getResources().getResourceName(i)));
    }
}
