/*
 * Runs process start in a fixed order. The context holder and the MMKV store are set first,
 * because everything after them reads them; then come lifecycle tracking, the runtime receivers,
 * the background jobs and the one-time install upload. Each job runs as its own coroutine on
 * AppScope, so one failing job does not cancel the rest. StateCallbacks counts started activities
 * to keep AppState.isBackground, and it clears isColdStart when the loading screen is destroyed.
 */
package app

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import app.ads.AppScope
import app.analytics.AppInstallUpload
import app.analytics.TbaInitJob
import app.junk.JunkCleaner
import app.notify2.DeviceStateReceiver
import app.notify2.NotifyCancelReceiver
import app.notify2.NotifyRetryReceiver
import app.referrer.IpFetchJob
import app.referrer.ReferrerInitJob
import checker.FeatureChecker
import checker.MediaChecker
import checker.StorageChecker
import com.android.dailylocal.ui.activity.LoadingActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import state.AppState
import util.AppContextHolder
import java.util.UUID

/**
 * The start: sets up the shared context and store, keeps the background flag, registers the
 * receivers that only work when registered at run time, and starts the background jobs.
 */
open class App : Application() {
    /**
     * Counts activities between onStart and onStop; while it is zero, the app counts as being in
     * the background.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.application = this
        // MMKV must be initialized before defaultMMKV is asked for the store.
        MMKV.initialize(this)
        AppState.mmkv = MMKV.defaultMMKV()
        registerActivityLifecycleCallbacks(StateCallbacks())

        register(DeviceStateReceiver.INSTANCE, true, Intent.ACTION_USER_PRESENT, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_BATTERY_CHANGED)
        // Package broadcasts carry a package: URI, so the filter needs that data scheme to match
        // them.
        register(DeviceStateReceiver.INSTANCE, true, Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED, scheme = "package")
        register(NotifyCancelReceiver.INSTANCE, false, NotifyCancelReceiver.ACTION_NOTIFY_CANCEL)
        register(NotifyRetryReceiver.INSTANCE, false, NotifyRetryReceiver.ACTION_NOTIFY_RETRY)

        // Starts the background scan; it reschedules itself until a clean is due.
        JunkCleaner.scheduleAutoClean()
        AppScope.scope.launch { IpFetchJob().run() }
        AppScope.scope.launch { ReferrerInitJob().run() }
        AppScope.scope.launch { TbaInitJob().run() }
        AppScope.scope.launch { FeatureChecker().start() }
        AppScope.scope.launch { MediaChecker().start() }
        AppScope.scope.launch { StorageChecker().start() }
        // The flag is written before the upload starts, so the upload is launched at most once per
        // store, whatever its outcome.
        if (!AppState.mmkv.decodeBool("app_install_uploaded")) {
            AppState.mmkv.encode("app_install_uploaded", true)
            val installTime = AppContextHolder.referenceTimeMillis
            AppScope.scope.launch { AppInstallUpload().uploadAppInstall(installTime, UUID.randomUUID().toString()) }
        }
    }

    private fun register(receiver: BroadcastReceiver, fromSystem: Boolean, vararg actions: String, scheme: String? = null) {
        val filter = IntentFilter().apply { actions.forEach { addAction(it) }; scheme?.let { addDataScheme(it) } }
        // From Android 13 the call takes an export flag: system actions need RECEIVER_EXPORTED to
        // arrive, while the app's own actions use RECEIVER_NOT_EXPORTED so that other apps cannot
        // deliver them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, if (fromSystem) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    private inner class StateCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedActivities++
            AppState.isBackground = false
        }

        override fun onActivityStopped(activity: Activity) {
            // The test is <= 0, so an unmatched stop still marks the app as being in the
            // background.
            startedActivities--
            AppState.isBackground = startedActivities <= 0
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity is LoadingActivity) AppState.isColdStart = false
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
