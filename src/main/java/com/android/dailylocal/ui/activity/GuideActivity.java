package com.android.dailylocal.ui.activity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.mmkv.MMKV;

import analytics.Analytics;
import app.base.BaseActivity;
import databinding.ActivityGuideBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import fragment.GuideScanResultFragment;
import app.coroutine.GuideFinishListener;
import state.AppState;

public final class GuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public GuideScanResultFragment binding2;
    public Job job;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override

    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(com.booster.dailylist.android.speed.R.layout.activity_guide, null, false);
        // missingId is set before each lookup, so the exception names the first required view that
        // came back null: container first, then skip.
        int missingId = com.booster.dailylist.android.speed.R.id.container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(inflate, com.booster.dailylist.android.speed.R.id.container);
        if (frameLayout != null) {
            missingId = com.booster.dailylist.android.speed.R.id.skip;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(inflate, com.booster.dailylist.android.speed.R.id.skip);
            if (appCompatTextView != null) {
                return new ActivityGuideBinding((ConstraintLayout) inflate, frameLayout, appCompatTextView);
            }
        }
        // Only reached when the container or skip lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override

    public final void initData() {
        // Coroutine body: marks the guide as shown, logs it and adds the guide fragment
        @DebugMetadata(c = "com.android.dailylocal.ui.activity.GuideActivity$initData$1", f = "GuideActivity.kt", l = {}, m = "invokeSuspend")
        final class InitDataBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invoke(Object scope, Object continuation) {
                InitDataBlock block = new InitDataBlock((Continuation) continuation);
                kotlin.Unit unit = nb.h_2.a;
                block.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                MMKV mmkv = AppState.mmkv;
                // The flag is written before the fragment is added, so the guide counts as shown
                // even if the screen stops right away.
                mmkv.encode("guide_page_showed", true);
                Analytics.logEvent$default(Analytics.INSTANCE, "new_1", null, 14);
                FragmentManager fragmentManager = GuideActivity.this.getSupportFragmentManager();
                GuideActivity activity = GuideActivity.this;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                int id = ((ActivityGuideBinding) activity.getBinding()).container.getId();
                // The same fragment is also kept in binding2.
                GuideScanResultFragment guideFragment = activity.binding2 = new GuideScanResultFragment();
                kotlin.Unit unit = nb.h_2.a;
                transaction.add(id, guideFragment);
                transaction.commitAllowingStateLoss();
                return unit;
            }

            public InitDataBlock(Continuation<? super InitDataBlock> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<kotlin.Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation<kotlin.Unit>) (Continuation) new InitDataBlock((Continuation) continuation);
            }
        }
        // Kept in job for onStop. It stays null until this line has run, which is why onStop
        // checks for null.
        this.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitDataBlock(null));
    }

    @Override // app.base.BaseActivity
    public final void initViews() {
        ((ActivityGuideBinding) getBinding()).skip.setOnClickListener(new GuideFinishListener(this));
    }

    /**
     * Back does nothing. The screen ends through the skip view or when it stops.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onStop() {
        super.onStop();
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        // Any stop, including moving to the background, finishes the guide, so it is never
        // resumed.
        finish();
    }
}
