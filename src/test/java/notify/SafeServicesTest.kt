/*
 * Checks, under Robolectric, that the three service classes are declared in the manifest and that
 * binding them returns the expected binders and logs analytics events. Logged events are counted
 * from the "FirebaseAnalytics" log tag by name prefix. The count covers the whole run, so every
 * assertion on it includes all the binds and creations made earlier in the same test.
 */
package notify

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import binder.Safe32Binder
import binder.Safe3Binder
import com.android.dailylocal.app.core.process.safe.service.Safe32Service
import com.android.dailylocal.app.core.process.safe.service.Safe3AuthenticatorService
import com.android.dailylocal.app.core.process.safe.service.Safe3Service
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import state.AppState

@RunWith(RobolectricTestRunner::class)
class SafeServicesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Builds and creates a fresh service instance on every call, so when two calls return the same
     * binder (as asserted below), that binder is not made per instance.
     */
    private fun <T : Service> bind(cls: Class<T>) = Robolectric.buildService(cls).create().get().onBind(Intent(app, cls))

    /**
     * Matches messages that start with the name followed by " {", so "live_b" does not also count
     * a longer name that merely begins with it.
     */
    private fun count(name: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("$name {") }

    @Test
    fun declaredServicesLogAndBind() {
        val authenticator = app.packageManager.queryIntentServices(
            Intent("android.accounts.AccountAuthenticator").setPackage(app.packageName), PackageManager.GET_META_DATA
        ).single().serviceInfo
        assertEquals(Safe3AuthenticatorService::class.java.name, authenticator.name)
        assertNotNull(authenticator.metaData.get("android.accounts.AccountAuthenticator"))
        // getServiceInfo throws if the component is not declared, so these calls alone check the
        // manifest entries.
        for (cls in listOf(Safe3Service::class.java, Safe32Service::class.java)) {
            app.packageManager.getServiceInfo(ComponentName(app, cls), 0)
        }

        val first = bind(Safe3Service::class.java)
        assertTrue(first is Safe3Binder)
        assertSame(first, bind(Safe3Service::class.java))
        assertTrue(bind(Safe32Service::class.java) is Safe32Binder)
        assertNotNull(bind(Safe3AuthenticatorService::class.java))
        // Four binds were made above, one "live_b" each; the four creations together logged
        // "live_c" only once.
        assertEquals(4, count("live_b"))
        assertEquals(1, count("live_c"))
        // Moving the stored timestamp a minute into the past lets the next creation log "live_c"
        // again, which the earlier creations in this test did not.
        AppState.mmkv.encode("daily_safe_log_timestamp", System.currentTimeMillis() - 60_000)
        Robolectric.buildService(Safe32Service::class.java).create()
        assertEquals(2, count("live_c"))
    }
}
