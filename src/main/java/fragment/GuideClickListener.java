/*
 * Handles the clean button on the guide scan result screen. It logs analytics events, then runs
 * StartGuideCoroutine for the hosting GuideActivity, either directly or after an interstitial ad,
 * depending on a stored referrer flag. AppState.mmkv must be initialized before any click, or the
 * click throws.
 */
package fragment;

import app.coroutine.InvokeAction;
import app.coroutine.LogDaily1;
import app.coroutine.LogDaily5;
import app.coroutine.LogSuccessOne;
import app.coroutine.StartGuideCoroutine;

import ad.AdType;

import analytics.Analytics;

import android.view.View;

import com.android.dailylocal.ui.activity.GuideActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

import state.AppState;

public final class GuideClickListener implements View.OnClickListener {
    public final GuideScanResultFragment fragment;

    @Override
    public final void onClick(View view) {
        GuideScanResultFragment fragment = this.fragment;
        int i = GuideScanResultFragment.dummyZero;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The cast assumes the fragment is hosted by GuideActivity; any other host throws
        // ClassCastException.
        GuideActivity activity = (GuideActivity) fragment.requireActivity();
        Analytics analytics = Analytics.INSTANCE;
        // These two events are logged before the branch, so both paths record new_2 and
        // feature_sum.
        Analytics.logEvent$default(analytics, "new_2", null, 14);
        Analytics.logEvent$default(analytics, "feature_sum", LogDaily5.INSTANCE, 6);
        StartGuideCoroutine guideCoroutine = new StartGuideCoroutine(activity);
        MMKV kv = AppState.mmkv;
        if (kv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            throw null;
        } else if (!kv.decodeBool("app_referrer_is_true")) {
            guideCoroutine.invoke();
        } else {
            Analytics.logEvent$default(analytics, "ad_enter", null, 14);
            Analytics.logEvent$default(analytics, "enter_one", LogDaily1.INSTANCE, 6);
            AdType.INTER.show(activity, LogSuccessOne.INSTANCE, new InvokeAction(guideCoroutine));
        }
    }

    public GuideClickListener(GuideScanResultFragment guideScanResultFragment) {
        this.fragment = guideScanResultFragment;
    }
}
