/*
 * Click handler for the scan result clean button. It launches CleanClickCoroutine in the lifecycle
 * scope of the hosting CleanActivity and stores the resulting Job in that activity's job field.
 */
package fragment;

import app.coroutine.CleanClickCoroutine;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import com.android.dailylocal.ui.activity.CleanActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

public final class ScanResultClickListener implements View.OnClickListener {
    public final ScanResultFragment fragment;

    public ScanResultClickListener(ScanResultFragment scanResultFragment) {
        this.fragment = scanResultFragment;
    }

    @Override
    public final void onClick(View view) {
        ScanResultFragment fragment2 = this.fragment;
        int i = ScanResultFragment.dummyZero;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        // The cast assumes a CleanActivity host. The coroutine is scoped to the activity's
        // lifecycle, not the fragment's.
        CleanActivity cleanActivity = (CleanActivity) fragment2.requireActivity();
        // Each click launches a new coroutine. The Job already held in job is replaced, not
        // cancelled, here.
        cleanActivity.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cleanActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CleanClickCoroutine(cleanActivity, null));
    }
}
