/*
 * Registers a local install referrer service with Robolectric's package manager and binding
 * shadow, so that the app's referrer client binds to this object and receives [referrer]. install
 * must run before the app binds. referrer can still be changed afterwards, since c reads it on
 * every call.
 */
package testing

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.robolectric.Shadows.shadowOf

/** The Play Store's part on the device: its install referrer service, answering [referrer]. */
class PlayReferrerService(var referrer: String) : IGetInstallReferrerService.Stub() {
    init {
        // attachInterface makes queryLocalInterface return this object for the descriptor, so a
        // same-process bind gets it directly.
        attachInterface(this, IGetInstallReferrerService::class.java.name)
    }

    /**
     * The timestamps are fixed, with the click 100 seconds before the install begins.
     */
    override fun c(request: Bundle) = Bundle().apply {
        putString("install_referrer", referrer)
        putLong("referrer_click_timestamp_seconds", 1_700_000_000)
        putLong("install_begin_timestamp_seconds", 1_700_000_100)
    }

    fun install(app: Application) = apply {
        val store = "com.android.vending"
        val service = ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(app.packageManager)
        // The store package must be installed for its service to be found.
        packages.installPackage(PackageInfo().apply {
            packageName = store
            longVersionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = store }
        })
        packages.addServiceIfNotPresent(service)
        packages.addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Any bindService to this component connects to this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(service, this)
    }
}
