/*
 * Runs a loading screen that first records analytics. handleIntent logs the launch kind and the
 * notification or permanent-notification source, and cancels the tapped notification. initViews
 * restarts the remote-config fetch and asks all three ad types to load, and each onStart either
 * shows a cached OPEN ad at once or launches LoadingStartCoroutine. showAdThenNavigate hands an ad
 * placement a NavigateAction that opens the guide, the main screen or a feature screen picked by
 * "extra_to", then finishes the activity. The animator field links animateProgress to onStop,
 * which pauses the last animation started.
 */
package com.android.dailylocal.ui.activity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import androidx.core.app.NotificationManagerCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ad.AdType;

import analytics.Analytics;

import app.base.BaseActivity;


import checker.StorageState;

import app.ads.AdConfigs;
import app.ads.AppScope;
import config.FetchConfigCoroutine;


import databinding.ActivityLoadingBinding;

import app.analytics.DeviceInfo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.coroutine.AnimatorEndAction;
import app.coroutine.LoadingStartCoroutine;

import kotlin.jvm.internal.Intrinsics;

import nb.h_2;

import app.notify.NotificationHelper;


import state.AppState;

import util.AppContextHolder;

import wb.p_2;

import xb.g_2;

public final class LoadingActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    /**
     * Set by animateProgress and read by onStop; null until animateProgress first runs, and each
     * call replaces it with the newest animator.
     */
    public ObjectAnimator animator;

    @Override
    public final void handleIntent(Intent intent) {
        // "load_all" is logged every time, followed by exactly one of "load_hot" or "load_cold"; a
        // cold start whose stored "app_device_ip" is non-empty also logs "load_cold_internet".
        Analytics.logEvent$default(Analytics.INSTANCE, "load_all", null, 14);
        String logEvent = "load_hot";
        if (AppState.isColdStart) {
            String coldEvent = "load_cold";
            Analytics.logEvent$default(Analytics.INSTANCE, coldEvent, null, 14);
            String deviceIp = AppState.mmkv.decodeString("app_device_ip");
            // Null and "" both count as empty, so a cold start with no stored IP logs only
            // "load_all" and "load_cold".
            boolean ipEmpty = deviceIp == null || deviceIp.length() == 0;
            if (!ipEmpty) {
                logEvent = "load_cold_internet";
                Analytics.logEvent$default(Analytics.INSTANCE, logEvent, null, 14);
            }
        } else {
            Analytics.logEvent$default(Analytics.INSTANCE, logEvent, null, 14);
        }

        // A null intent gives null and a missing extra gives -1, so the check below lets only ids
        // of 0 or above cancel a notification.
        Integer notifyId = intent == null ? null : Integer.valueOf(intent.getIntExtra("extra_notify_id", -1));
        if (notifyId != null) {
            int it = notifyId.intValue();
            if (it >= 0) {
                NotificationManagerCompat.from(this).cancel(it);
            }
        }

        // params may be null; the logger classes below store it in the Bundle as-is.
        String params = intent == null ? null : intent.getStringExtra("extra_analytics_params");
        String from = intent == null ? null : intent.getStringExtra("extra_from");
        // Without "extra_from" no source event is logged; past this point intent is non-null,
        // which lets the FEATURE case call intent.getBooleanExtra directly.
        if (from == null) {
            return;
        }
        // Every recognised source sets DeviceInfo.notification to "true"; any other value matches
        // no case and logs nothing more.
        switch (from) {
            // The four FROM_PERMANENT_* cases log only "headsup_click_n", tagged CPU 4, battery 3,
            // boost 2 and clean 1, and leave "notification_last_click_time" untouched.
            case "FROM_PERMANENT_CPU":
                DeviceInfo.notification = "true";
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click_n", DailyCode4Logger.INSTANCE, 6);
                return;

            case "FROM_PERMANENT_BATTERY":
                DeviceInfo.notification = "true";
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click_n", DailyCode3Logger.INSTANCE, 6);
                return;

            case "FROM_PERMANENT_BOOST":
                DeviceInfo.notification = "true";
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click_n", DailyCode2Logger.INSTANCE, 6);
                return;

            case "FROM_PERMANENT_CLEAN":
                DeviceInfo.notification = "true";
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click_n", DailyCode1Logger.INSTANCE, 6);
                return;

            // The FROM_NOTIFICATION_* cases store the click time and then log "headsup_click" with
            // a source code plus a "headsup_click_N" event; N matches the "daily" code, e.g.
            // battery logs code 5 and "headsup_click_5".
            case "FROM_NOTIFICATION_BATTERY":
                DeviceInfo.notification = "true";
                AppState.mmkv.encode("notification_last_click_time", System.currentTimeMillis());
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click", BatteryDailyCode5Logger.INSTANCE, 6);
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click_5", new DailyExtraLogger(params), 6);
                return;

            case "FROM_NOTIFICATION_CHARGE":
                DeviceInfo.notification = "true";
                AppState.mmkv.encode("notification_last_click_time", System.currentTimeMillis());
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click", ChargeDailyCode3Logger.INSTANCE, 6);
                // Charge is the only notification case whose second event carries no Bundle
                // builder, so params is not logged for it.
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click_3", null, 14);
                return;

            case "FROM_NOTIFICATION_FEATURE":
                DeviceInfo.notification = "true";
                AppState.mmkv.encode("notification_last_click_time", System.currentTimeMillis());
                // Defaults to false when the extra is absent, which DailyExtraAndUnlockLogger
                // turns into "daily2" = "2".
                boolean fromUnlock = intent.getBooleanExtra("key_from_unlock", false);
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click", FeatureDailyCode1Logger.INSTANCE, 6);
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click_1", new DailyExtraAndUnlockLogger(params, fromUnlock), 6);
                return;

            case "FROM_NOTIFICATION_MEDIA":
                DeviceInfo.notification = "true";
                AppState.mmkv.encode("notification_last_click_time", System.currentTimeMillis());
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click", MediaDailyCode4Logger.INSTANCE, 6);
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click_4", new MediaDailyExtraLogger(params), 6);
                return;

            case "FROM_NOTIFICATION_PACKAGE":
                DeviceInfo.notification = "true";
                AppState.mmkv.encode("notification_last_click_time", System.currentTimeMillis());
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click", PackageDailyCode2Logger.INSTANCE, 6);
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click_2", new PackageDailyExtraLogger(params), 6);
                return;

            case "FROM_NOTIFICATION_STORAGE":
                DeviceInfo.notification = "true";
                NotificationHelper notificationHelper = NotificationHelper.INSTANCE;
                // Clears StorageState.reportedSteps and stores the current used byte count under
                // "storage_last_used_size" before the click time, so that key holds the size
                // measured at this tap.
                StorageState.reportedSteps.clear();
                AppState.mmkv.encode("storage_last_used_size", StorageState.getUsedBytes());
                AppState.mmkv.encode("notification_last_click_time", System.currentTimeMillis());
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click", DailyCode6Logger.INSTANCE, 6);
                Analytics.logEvent$default(Analytics.INSTANCE, "headsup_click_6", new NotifyDailyExtraLogger(params), 6);
                break;
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        // Cancels any earlier fetch job before replacing it, so AdConfigs.remoteConfig refers only
        // to the newest launch; when it is null the cancel is skipped.
        Job remoteConfigJob = AdConfigs.remoteConfig;
        if (remoteConfigJob != null) {
            remoteConfigJob.cancel(null);
        }

        // The timestamp is written before the fetch is launched, so it marks when the fetch
        // started, not when it finished.
        AppState.mmkv.encode("daily_last_firebase_fetch_timestamp", System.currentTimeMillis());
        // The fetch is launched on AppScope.scope rather than this activity's lifecycle scope.
        AdConfigs.remoteConfig = BuildersKt.launch(AppScope.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchConfigCoroutine(null));

        // Start loading all ad types
        AdType.INTER.loadAd();
        AdType.NATIVE.loadAd();
        AdType.OPEN.loadAd();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; id follows the child being checked, so the exception below
        // names the first missing view, e.g. loading_progress when loading_des is present but
        // loading_progress is not.
        View inflate = getLayoutInflater()
                .inflate(com.booster.dailylist.android.speed.R.layout.activity_loading, null, false);

        int id = com.booster.dailylist.android.speed.R.id.loading_des;
        AppCompatTextView loadingDes = ViewBindings.findChildViewById(inflate, com.booster.dailylist.android.speed.R.id.loading_des);

        // loading_des is only checked for presence; the binding keeps the root and the progress
        // bar.
        if (loadingDes != null) {
            id = com.booster.dailylist.android.speed.R.id.loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(inflate, com.booster.dailylist.android.speed.R.id.loading_progress);

            if (loadingProgress != null) {
                // The cast requires the layout's root to be a ConstraintLayout.
                return new ActivityLoadingBinding((ConstraintLayout) inflate, loadingProgress);
            }
        }

        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Animates loading_progress's "progress" from start to end at a linear rate over duration ms;
     * e.g. 0 to 100 over 3000 ms gains about 33 per second. The animator is stored for onStop, and
     * onEnd is attached through an AnimatorEndAction listener.
     */
    public static final void animateProgress(LoadingActivity activity, long duration, int start, int end, wb.a_2 onEnd) {
        // The cast requires getBinding to return the ActivityLoadingBinding built by
        // createBinding.
        ObjectAnimator animator = ObjectAnimator.ofInt(((ActivityLoadingBinding) activity.getBinding()).loadingProgress, "progress", new int[]{start, end});
        activity.animator = animator;
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorEndAction(onEnd));
        animator.start();
    }

    public static final ActivityLoadingBinding bindingOf(LoadingActivity activity) {
        return (ActivityLoadingBinding) activity.getBinding();
    }

    /**
     * Always uses the INTER placement, whatever is cached.
     */
    public static void showInterstitial(LoadingActivity activity) {
        activity.showAdThenNavigate(AdType.INTER);
    }

    /**
     * Asks all three ad types to load again before showing, logs "ad_enter" and "enter_load", and
     * reads "extra_to" once so NavigateAction captures a fixed value.
     */
    public final void showAdThenNavigate(final AdType placement) {
        AdType.INTER.loadAd();
        AdType.NATIVE.loadAd();
        AdType.OPEN.loadAd();

        // Get the "to" extra
        final String toExtra = getIntent() == null ? null : getIntent().getStringExtra("extra_to");

        Analytics.logEvent$default(Analytics.INSTANCE, "ad_enter", null, 14);
        Analytics.logEvent$default(Analytics.INSTANCE, "enter_load", DailyStateLogger.INSTANCE, 6);

        // When run, b() sends the user to GuideActivity if "guide_page_showed" is false, and
        // otherwise to the screen picked by toExtra. In both cases it starts nothing while
        // AppState.isBackground is true, but it still finishes the activity.
        final class NavigateAction extends g_2 implements wb.a_2 {
            @Override
            public final Object b() {
                if (!AppState.mmkv.decodeBool("guide_page_showed")) {
                    if (!AppState.isBackground) {
                        Intent guideIntent = new Intent(LoadingActivity.this, GuideActivity.class);
                        if (!(LoadingActivity.this instanceof Activity)) {
                            guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        LoadingActivity.this.startActivity(guideIntent);
                    }
                } else {
                    // MainActivity is the fallback for a null toExtra and for any value other than
                    // the four TO_* strings.
                    Class targetActivity = MainActivity.class;

                    if (toExtra != null) {
                        switch (toExtra) {
                            case "TO_BATTERY":
                                targetActivity = BatterySaverActivity.class;
                                break;
                            case "TO_BOOST":
                                targetActivity = PhoneBoostActivity.class;
                                break;
                            case "TO_CLEAN":
                                targetActivity = CleanActivity.class;
                                break;
                            case "TO_CPU":
                                targetActivity = CpuCoolerActivity.class;
                                break;
                        }
                    }

                    if (!AppState.isBackground) {
                        Intent mainIntent = new Intent(LoadingActivity.this, targetActivity);
                        // Forwards the original "extra_from", or null when absent, so the target
                        // screen receives the same source.
                        mainIntent.putExtra("extra_from", LoadingActivity.this.getIntent().getStringExtra("extra_from"));
                        LoadingActivity.this.startActivity(mainIntent);
                    }
                }

                // Reached on every path, including when nothing was started because the app is in
                // the background.
                LoadingActivity.this.finish();
                return h_2.a;
            }

            public NavigateAction() {
                super(0);
            }
        }
        // LoadSuccessHandler and NavigateAction are both given to AdType.show; when each one runs
        // depends on that method.
        placement.show(this, LoadSuccessHandler.INSTANCE, new NavigateAction());
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Coroutine body launched on the lifecycle scope at each onStart. invoke builds a fresh
        // block and runs invokeSuspend directly.
        final class OnStartBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                OnStartBlock block = new OnStartBlock(completion);
                kotlin.Unit unit = h_2.a;
                block.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failed Result, before any ad check
                // runs.
                ResultKt.throwOnFailure(result);

                // OPEN is shown only when INTER has no cached ad and OPEN has one. Every
                // other combination takes the loading path.
                if (!(AdType.INTER.hasCachedAd()) && AdType.OPEN.hasCachedAd()) {
                    LoadingActivity.this.showAdThenNavigate(AdType.OPEN);
                } else {
                    // The loading path only starts when AppContextHolder.isLifecycleActive reports
                    // the lifecycle active; otherwise this onStart does nothing and the next
                    // onStart tries again.
                    Lifecycle lifecycle = LoadingActivity.this.getLifecycle();
                    Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");

                    if (AppContextHolder.isLifecycleActive(lifecycle)) {
                        // LoadingStartCoroutine runs on the lifecycle scope, so it is cancelled
                        // when this activity is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(LoadingActivity.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadingStartCoroutine(LoadingActivity.this, null));
                    }
                }

                return h_2.a;
            }

            /**
             * The 2 is the lambda's arity, matching Function2's scope and continuation arguments.
             */
            public OnStartBlock(Continuation<? super OnStartBlock> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<kotlin.Unit>) (Continuation) new OnStartBlock((Continuation) completion);
            }
        }
        // launchWhenStarted runs the block only while the lifecycle is at least STARTED; because a
        // new block is queued on every onStart, each return to the foreground makes the
        // OPEN-or-loading choice again.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new OnStartBlock(null));
    }

    @Override
    public final void onStop() {
        // The field is read once into a local, so the null check and the pause act on the same
        // animator.
        Animator localAnimator = animator;
        if (localAnimator != null) {
            // Pause rather than cancel: cancel would fire onAnimationEnd on the AnimatorEndAction
            // listener, while pause keeps the position and fires no end callback.
            localAnimator.pause();
        }

        super.onStop();
    }

    @Override
    public final void onBackPressed() {
    }

    public static final class Companion {
    }

}
