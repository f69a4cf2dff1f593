/*
 * Checks the jobs the app runs at start: referrer classification, the IP lookup and the install
 * upload. Tests that read what App.onCreate already did wait on its results. The others call
 * stopStartJobs, run one job with runJob, and then read AppState.mmkv, the FirebaseAnalytics log
 * and the requests that Host's backend or a FlakyServer got. PlayReferrerService supplies the
 * referrer string that each run classifies.
 */
package tracking

import app.ads.AppScope
import app.ads.DeviceIds
import app.analytics.AppInstallUpload
import app.referrer.IpFetchJob
import app.referrer.ReferrerInitJob
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import server.BackendServer
import state.AppState
import testing.PlayReferrerService
import testing.Host
import util.AppContextHolder
import java.net.InetAddress
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val loopback = InetAddress.getLoopbackAddress().hostAddress

    private fun referrerEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("install_r_") }

    @Test
    fun referrerFromThePlayStoreIsClassifiedAndSent() {
        stopStartJobs()
        val referrer = "utm_source=google-play&gclid=Cj0K"
        // Counts the requests made before this test, so trackingBodies(since) sees only what this
        // job sends.
        val since = Host.backend.received().size
        PlayReferrerService(referrer).install(app)
        runJob(10) { ReferrerInitJob().run() }
        assertEquals("google", AppState.mmkv.decodeString("app_referrer_result"))
        assertTrue(AppState.mmkv.decodeBool("app_referrer_is_true"))
        // install_r_2's daily value is not pinned, so only its name is compared.
        assertEquals(listOf("install_r_1 {}", "install_r_2", "install_r_3 {daily=2}", "install_r_5 {}"),
            referrerEvents().map { if (it.startsWith("install_r_2 {daily=")) "install_r_2" else it })
        await(10, "the referrer record") { trackingBodies(since).any { it.has("patricia") } }
        val record = trackingBodies(since).single { it.has("patricia") }["patricia"].asJsonObject
        assertEquals(referrer, record["mare"].asString)
        assertEquals(1_700_000_000, record["nobleman"].asLong)
        assertEquals("surly", record["zloty"].asString)
    }

    @Test
    fun referrerClassificationTakesTheFirstMatchingSource() {
        stopStartJobs()
        val play = PlayReferrerService("").install(app)
        // Order matters: daily counts on across cases, 1 to 5 for install_r_3 and 1 to 2 for
        // install_r_4. The first case shows fb4a winning over gclid in the same string.
        val cases = listOf(
            "fb4a gclid" to "facebook install_r_3 {daily=1}",
            "gclid not%20set" to "google install_r_3 {daily=2}",
            "(not%20set) (not set)" to "google install_r_3 {daily=3}",
            "(not set) youtubeads" to "google install_r_3 {daily=4}",
            "youtubeads organic" to "google install_r_3 {daily=5}",
            "utm_medium=organic" to "organic install_r_4 {daily=1}",
            "utm_source=partner" to "other install_r_4 {daily=2}",
        )
        for ((referrer, expected) in cases) {
            // Clears the flag that a classified referrer sets; without it each later run keeps the
            // earlier result and only logs install_r_5, as the last block shows.
            AppState.mmkv.encode("app_referrer_is_true", false)
            ShadowLog.clear()
            play.referrer = referrer
            runJob(10) { ReferrerInitJob().run() }
            val event = referrerEvents().single { it.startsWith("install_r_3") || it.startsWith("install_r_4") }
            assertEquals(referrer, expected, AppState.mmkv.decodeString("app_referrer_result") + " " + event)
        }

        // The flag is left set after fb4a is classified, so the organic run only logs install_r_5
        // and keeps facebook.
        play.referrer = "fb4a"
        runJob(10) { ReferrerInitJob().run() }
        ShadowLog.clear()
        play.referrer = "utm_medium=organic"
        runJob(10) { ReferrerInitJob().run() }
        assertEquals(listOf("install_r_5 {}"), referrerEvents())
        assertEquals("facebook", AppState.mmkv.decodeString("app_referrer_result"))
    }

    @Test
    fun ipLookupFromTheStartStoresTheAddress() {
        // No stopStartJobs here: this checks the lookup that App.onCreate started, which reaches
        // Host's server over loopback.
        await(10, "app_device_ip") { AppState.mmkv.decodeString("app_device_ip") == loopback }
        assertEquals(listOf("first_open_internet {}"), events("first_open_internet"))
    }

    @Test
    fun ipLookupRetriesAfterANon200Answer() {
        stopStartJobs()
        AppState.mmkv.removeValueForKey("app_device_ip")
        val flaky = FlakyServer(1)
        // FlakyServer(1) fails the first GET with 500 and answers the second, so exactly one retry
        // must happen.
        flaky.serve { runJob(15) { IpFetchJob().run() } }
        assertEquals(listOf("GET /", "GET /"), flaky.received)
        assertEquals(loopback, AppState.mmkv.decodeString("app_device_ip"))
    }

    @Test
    fun ipLookupAnswerWithoutAnAddressKeepsTheStoredOneAndWaits() {
        stopStartJobs()
        val portal = FlakyServer(0, "<html>sign in</html>")
        portal.serve {
            // A stored address must survive an answer that has none.
            AppState.mmkv.encode("app_device_ip", loopback)
            runJob(5) { IpFetchJob().run() }
            assertEquals(loopback, AppState.mmkv.decodeString("app_device_ip"))
            // With nothing stored, the job keeps going: it is launched directly, is still active
            // after 1 s, and is then cancelled.
            AppState.mmkv.removeValueForKey("app_device_ip")
            val lookup = AppScope.scope.launch { IpFetchJob().run() }
            Thread.sleep(1000)
            assertTrue(lookup.isActive)
            lookup.cancel()
        }
        assertEquals(listOf("GET /", "GET /"), portal.received)
    }

    private fun installRecord(request: BackendServer.Received): JsonObject {
        // Takes the seven characters after ghb= and reverses them: ghb=abcdefg gives the key
        // gfedcba.
        val key = request.query.substringAfter("ghb=").take(7).reversed()
        val bytes = Base64.getDecoder().decode(request.body)
        // Byte i of the Base64-decoded body is XORed with key character i mod 7, which gives JSON
        // whose abh.mgf object is the record.
        val json = String(ByteArray(bytes.size) { (bytes[it].toInt() xor key[it % 7].code).toByte() })
        return JsonParser.parseString(json).asJsonObject["abh"].asJsonObject["mgf"].asJsonObject
    }

    @Test
    fun installRecordFromTheStartIsXorBase64OfTheDeviceRecord() {
        await(10, "install_true") { events("install_true").isNotEmpty() }
        val androidId = DeviceIds.getAndroidId()
        // Host's backend is shared by every test in the JVM, so the last upload whose yju is this
        // device's Android ID is this app's upload.
        val request = Host.backend.received().filter { it.path == BackendServer.INSTALL_PATH }
            .last { installRecord(it)["yju"].asString == androidId }
        val record = installRecord(request)
        assertEquals(DeviceIds.getMd5DeviceId(), record["iyk"].asString)
        assertEquals(AppContextHolder.referenceTimeMillis, record["grb"].asLong)
        assertTrue(request.query.startsWith("vxg=${AppContextHolder.referenceTimeMillis}&"))
        assertEquals(listOf("install_start {}"), events("install_start"))
    }

    @Test
    fun installUploadStopsAfterThreeAttempts() {
        stopStartJobs()
        val failing = FlakyServer(3)
        // FlakyServer(3) would answer a fourth POST with 200, so a count of exactly three shows
        // the upload gives up by itself.
        failing.serve { runJob(40) { AppInstallUpload().uploadAppInstall(1L, "key") } }
        assertEquals(3, failing.received.count { it.startsWith("POST " + BackendServer.INSTALL_PATH) })
        // daily holds 500, the status each attempt got.
        assertEquals(listOf("install_false {daily=500}"), events("install_false"))
    }
}
