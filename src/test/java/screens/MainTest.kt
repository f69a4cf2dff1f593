/*
 * Tests MainActivity. The storage card shows the last scan and changes with the time since the
 * last clean, and each tile opens its feature. The boost badge hides on use and comes back on a
 * timer. Interstitials show with a paid referrer or on return from a feature, and back goes
 * through the exit dialog once.
 */
package screens

import ad.AdType
import android.view.View
import app.junk.JunkCleaner
import com.android.dailylocal.ui.activity.BatterySaverActivity
import com.android.dailylocal.ui.activity.CleanActivity
import com.android.dailylocal.ui.activity.CpuCoolerActivity
import com.android.dailylocal.ui.activity.MainActivity
import com.android.dailylocal.ui.activity.PhoneBoostActivity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import state.AppState
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainTest {
    @Test
    fun mainShowsTheLastScanAndEachTileOpensItsScreen() {
        freshSession(5L shl 30)
        // The bar reads 420, which is 42 × 10, and the text reads 42%.
        JunkCleaner.progressStep = 42
        val controller = open(MainActivity::class.java)
        val b = controller.get().binding
        assertEquals("5.00 GB", b.junkSize.text.toString())
        assertEquals(420, b.storageProgress.progress)
        assertEquals("42% of storage used by junk", b.storageState.text.toString())
        // With no recent clean, the bar is selected and the orange background is fully shown.
        assertTrue(b.storageProgress.isSelected && b.backgroundOrange.alpha == 1f)
        b.btnClean.performClick()
        assertEquals("FROM_MAIN_CLICK", expectScreen(CleanActivity::class.java).getStringExtra("extra_from"))
        b.featureClean.performClick()
        expectScreen(CleanActivity::class.java)
        b.featureBattery.performClick()
        expectScreen(BatterySaverActivity::class.java)
        b.featureCpu.performClick()
        expectScreen(CpuCoolerActivity::class.java)
        // Each tile's click logs enter_mpage with its own daily value.
        assertTrue(events().containsAll(listOf("enter_mpage {daily=1}", "enter_mpage {daily=3}", "enter_mpage {daily=4}")))
        // A clean just now, picked up on resume, turns the card blue and unselects the bar.
        AppState.mmkv.encode("last_clean_timestamp", System.currentTimeMillis())
        controller.pause().resume()
        assertTrue(!b.storageProgress.isSelected && b.backgroundBlue.alpha == 1f)
    }

    @Test
    fun boostBadgeHidesOnUseAndComesBackAfterHalfAnHour() {
        val b = open(MainActivity::class.java).get().binding
        b.featureBoost.performClick()
        assertEquals("FROM_MAIN_CLICK", expectScreen(PhoneBoostActivity::class.java).getStringExtra("extra_from"))
        assertEquals(View.GONE, b.phoneBoostLayout.visibility)
        // Thirty minutes of main clock bring the badge back, with a percent between 70 and 79.
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES)
        assertEquals(View.VISIBLE, b.phoneBoostLayout.visibility)
        assertEquals(View.VISIBLE, b.boostUpContainer.visibility)
        assertTrue(b.boostUpPercent.text.toString().removeSuffix("%").toInt() in 70..79)
    }

    @Test
    fun withAPaidReferrerTheInterstitialComesBeforeTheFeature() {
        AppState.mmkv.encode("app_referrer_is_true", true)
        preload(AdType.INTER)
        open(MainActivity::class.java).get().binding.featureCpu.performClick()
        expectScreen(CpuCoolerActivity::class.java)
        // The interstitial's success event carries the cpu tile's daily value of 4.
        assertTrue(events().any { it.startsWith("success_mpage") && it.contains("daily=4") })
    }

    @Test
    fun returningFromAFeatureShowsTheInterstitial() {
        preload(AdType.INTER)
        // Coming back with a feature's source as extra_from brings up the interstitial without any
        // click.
        open(MainActivity::class.java, Intent().putExtra("extra_from", "FROM_CPU_COOLER"))
        assertTrue(waitFor { events().any { it.startsWith("success_3") } })
        assertTrue(events().containsAll(listOf("d_3 {}", "enter_3 {daily=4}")))
    }

    @Test
    fun firstBackOffersTheExitDialogLaterBacksLeave() {
        freshSession()
        val main = open(MainActivity::class.java).get()
        main.onBackPressed()
        idle(100)
        // The first back adds the dialog and stays; the second back, with the dialog already
        // shown, sends the app to the back.
        assertTrue(main.supportFragmentManager.findFragmentByTag("ExitDialog")!!.isAdded)
        assertFalse(shadowOf(main).isTaskMovedToBack)
        main.onBackPressed()
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }
}
