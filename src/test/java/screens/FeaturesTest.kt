/*
 * Runs the three boost features end to end from the main screen's entry point, checks the back
 * path to the main screen, and checks the result screen's texts, ads and links. Each triple pairs
 * a feature activity with the code used in its event names and the string resource expected as the
 * result's content. Ads are cached up front with preload so that the result screen can show them
 * without waiting on a load.
 */
package screens

import ad.AdType
import android.content.Intent
import com.android.dailylocal.ui.activity.BatterySaverActivity
import com.android.dailylocal.ui.activity.CpuCoolerActivity
import com.android.dailylocal.ui.activity.MainActivity
import com.android.dailylocal.ui.activity.PhoneBoostActivity
import com.android.dailylocal.ui.activity.ResultActivity
import com.booster.dailylist.android.speed.R
import databinding.ActivityResultBinding
import feature.BoostFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeaturesTest {
    /**
     * The order matters: the back test zips these screens with its source names by position.
     */
    private val features = listOf(
        Triple(PhoneBoostActivity::class.java, "b", R.string.result_boost_content),
        Triple(BatterySaverActivity::class.java, "c", R.string.result_battery_content),
        Triple(CpuCoolerActivity::class.java, "d", R.string.result_cpu_content),
    )

    @Test
    fun eachFeatureRunsThenOpensItsResult() {
        freshSession()
        for ((screen, code, content) in features) {
            // setup() starts the feature, and the feature starts the result screen by itself, so
            // expectScreen has to wait for it.
            val feature = open(screen, Intent().putExtra("extra_from", "FROM_MAIN_CLICK")).get()
            assertEquals(app.getString(content), expectScreen(ResultActivity::class.java).getStringExtra("key_content"))
            assertTrue(feature.isFinishing)
            // Each run logs feature_sum with daily=4 and two events named after its code, for
            // example "feature_d {}" and "d_1 {}" for the cpu cooler.
            assertTrue(events().containsAll(listOf("feature_sum {daily=4}", "feature_$code {}", "${code}_1 {}")))
        }
        // Running a feature marks it hidden.
        assertTrue(listOf(BoostFeature.BOOST, BoostFeature.BATTERY, BoostFeature.CPU).all { it.hidden })
    }

    @Test
    fun backGoesToMainWithTheSourceAndLeavingStopsTheTimer() {
        val sources = listOf("FROM_PHONE_BOOST", "FROM_BATTERY_SAVER", "FROM_CPU_COOLER")
        for ((feature, source) in features.map { it.first }.zip(sources)) {
            val controller = open(feature)
            controller.get().onBackPressed()
            val main = expectScreen(MainActivity::class.java)
            assertEquals(source, main.getStringExtra("extra_from"))
            // Reopening main consumes the intent it was started with; pausing and stopping the
            // feature afterwards must stop its timer.
            open(MainActivity::class.java, main)
            controller.pause().stop()
        }
        // After four real seconds and more main-clock time, no stopped feature has started its
        // result screen.
        Thread.sleep(4000)
        idle(500)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun resultShowsItsTextsTheInterstitialTheNativeAdAndTheFeatures() {
        preload(AdType.INTER)
        AdType.NATIVE.loadAd()
        val result = open(ResultActivity::class.java, Intent().putExtra("key_from", "FROM_CPU_COOLER")
            .putExtra("key_content", "Cooled").putExtra("key_des", "Cool now")).get()
        val b = result.binding as ActivityResultBinding
        assertEquals("Cooled", b.resultContent.text.toString())
        assertEquals("Cool now", b.resultDes.text.toString())
        assertTrue(waitFor { "success_2 {daily=4}" in events() })
        // The native ad view has been placed in the container.
        assertEquals(1, b.adContainer.childCount)
        val events = events()
        // Each entry is the index of that event's first prefix match. A missing event gives -1, so
        // being already sorted together with order[0] >= 0 proves that all four were logged, in
        // this order.
        val order = listOf("enter_1 {daily=4}", "success_1", "enter_2 {daily=4}", "success_2 {daily=4}").map { e -> events.indexOfFirst { it.startsWith(e) } }
        assertEquals(order.sorted(), order)
        assertTrue(order[0] >= 0)
        b.itemBoost.performClick()
        assertEquals("FROM_RESULT_PAGE", expectScreen(PhoneBoostActivity::class.java).getStringExtra("extra_from"))
        b.back.performClick()
        assertEquals("FROM_CPU_COOLER", expectScreen(MainActivity::class.java).getStringExtra("extra_from"))
    }
}
