/*
 * Checks the app's tracking upload against Host's backend and FlakyServer. Tests send through
 * Analytics.logEvent, Safe3Service or Tba.request. They then read the JSON bodies the backend got,
 * the tes_* events, and FailedKeyStore, where failed bodies wait in buckets and are resent as
 * arrays after a later success. The last test checks how DeviceIds picks and keeps the Android ID.
 */
package tracking

import analytics.Analytics
import android.provider.Settings
import app.ads.DeviceIds
import app.analytics.FailedKeyStore
import app.analytics.Tba
import com.android.dailylocal.app.core.process.safe.service.Safe3Service
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppState
import testing.Host
import java.net.InetAddress
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TbaTest {
    /**
     * The marshal value of each tracking body received after the given count; the tests use these
     * values as event names.
     */
    private fun marshals(since: Int) = trackingBodies(since).map { it["marshal"].asString }

    @Test
    fun eventsWithTheBackendFlagAlsoReachTheTrackingServer() {
        val since = Host.backend.received().size
        // Creating the service is expected to track live_b and live_c alongside the probe.
        Robolectric.buildService(Safe3Service::class.java).create()
        // These flags send probe to the tracking server without an analytics log, as the last
        // assertion checks.
        Analytics.logEvent("probe", false, true) { putString("daily", "7") }
        await(10, "three tracked events") {
            marshals(since).containsAll(listOf("live_b", "live_c", "probe")) && events("tes_true").size >= 3
        }
        assertEquals(setOf("live_b", "live_c", "probe"), marshals(since).toSet())
        assertEquals("7", trackingBodies(since).single { it["marshal"].asString == "probe" }["daily&bottom"].asString)
        assertEquals(listOf("live_b {}"), events("live_b"))
        assertTrue(events("probe").isEmpty())
    }

    @Test
    fun requestPostsTheCommonFieldsWithTheCallerFields() {
        val ip = InetAddress.getLoopbackAddress().hostAddress
        AppState.mmkv.encode("app_device_ip", ip)
        AppState.mmkv.encode("app_referrer_result", "google")
        // An install 400 days ago, which curran_usertime must report as "400".
        val installed = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -400) }.timeInMillis
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = installed
        val since = Host.backend.received().size
        Tba.request { it.addProperty("marshal", "probe") }
        await(10, "the tracked request") { "probe" in marshals(since) }
        val body = trackingBodies(since).single { it["marshal"].asString == "probe" }
        // The query of the request carrying probe must start with fettle= followed by the body's
        // bassi.fettle value.
        val query = Host.backend.received().drop(since).first { it.body.contains("\"probe\"") }.query
        assertEquals(ip, body["curran_internet_city"].asString)
        assertEquals(ip, body["mimic"].asJsonObject["maid"].asString)
        assertEquals("google", body["curran_r_url_result"].asString)
        assertEquals("400", body["curran_usertime"].asString)
        // The default locale's language_country, such as en_US.
        assertEquals(Locale.getDefault().let { "${it.language}_${it.country}" }, body["mimic"].asJsonObject["lawful"].asString)
        assertTrue(body["mimic"].asJsonObject["citywide"].isJsonNull)
        assertEquals(DeviceIds.getAndroidId(), body["condense"].asJsonObject["plow"].asString)
        assertEquals(DeviceIds.getMd5DeviceId(), body["condense"].asJsonObject["pulsate"].asString)
        assertTrue(query.startsWith("fettle=" + body["bassi"].asJsonObject["fettle"].asLong))
        await(5, "tes_true") { events("tes_true").isNotEmpty() }
        assertTrue(events("tes_start").isNotEmpty())
    }

    @Test
    fun failedBodiesAreQueuedInBucketsOf11AndResentAfterASuccess() {
        stopStartJobs()
        val store = FailedKeyStore.store
        // Empties every bucket left by earlier tests.
        FailedKeyStore.getFailedKeys().forEach { store.removeValueForKey(it.first) }
        // Seeds a full bucket of 11 bodies, listed under tab_failed_keys, so the failed body must
        // start a second bucket.
        store.encode("failed_key_seed", (1..11).map { "{\"n\":$it}" }.toSet())
        store.encode("tab_failed_keys", setOf("failed_key_seed"))

        // With Int.MAX_VALUE failures, every POST here fails.
        val failing = FlakyServer(Int.MAX_VALUE)
        failing.serve {
            Tba.request { it.addProperty("marshal", "queued") }
            await(25, "the failed body to be stored") { FailedKeyStore.getFailedKeys().size == 2 }
        }
        assertEquals(2, failing.received.count { it.startsWith("POST") })
        assertEquals(listOf("tes_false {daily=500}"), events("tes_false"))
        val buckets = FailedKeyStore.getFailedKeys().associate { it.first to it.second }
        assertEquals(11, buckets.getValue("failed_key_seed").size)
        // The other bucket holds just the failed queued body.
        val queued = buckets.filterKeys { it != "failed_key_seed" }.values.single().single()
        assertTrue(queued.contains("\"queued\""))

        Tba.lastUploadTime = 0
        val since = Host.backend.received().size
        Tba.request { it.addProperty("marshal", "after") }
        await(10, "the queue to empty") { FailedKeyStore.getFailedKeys().isEmpty() }
        // The resent buckets are the bodies that are JSON arrays.
        val resent = Host.backend.received().drop(since).map { it.body }.filter { it.startsWith("[") }
        // Sizes 11 (the seed) and 1 (the queued body): each bucket is resent as one array.
        assertEquals(setOf(11, 1), resent.map { JsonParser.parseString(it).asJsonArray.size() }.toSet())
        assertTrue(resent.any { it == "[$queued]" })
    }

    @Test
    fun androidIdIsTheSystemOneOrAStoredUuid() {
        stopStartJobs()
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // With nothing stored, the first call makes a 36-character ID and the second returns it
        // again, so the ID is kept.
        AppState.mmkv.removeValueForKey("app_android_id")
        val generated = DeviceIds.getAndroidId()
        assertEquals(36, generated.length)
        assertEquals(generated, DeviceIds.getAndroidId())

        AppState.mmkv.removeValueForKey("app_android_id")
        // A system ID is used and then kept: changing it to d4e5f6 still gives a1b2c3.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        assertEquals("a1b2c3", DeviceIds.getAndroidId())
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "d4e5f6")
        assertEquals("a1b2c3", DeviceIds.getAndroidId())
        assertEquals("3C086F596B4AEE58E1D71B3626FEFC87", DeviceIds.getMd5DeviceId())
    }
}
