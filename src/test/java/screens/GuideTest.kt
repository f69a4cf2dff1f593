/*
 * Tests GuideActivity: it shows the last scan split into four rows, cleans through to the result
 * screen, and can be skipped. The rows come from the binding held by binding2, which must be set
 * once the activity has been set up.
 */
package screens

import ad.AdType
import com.android.dailylocal.ui.activity.GuideActivity
import com.android.dailylocal.ui.activity.MainActivity
import com.android.dailylocal.ui.activity.ResultActivity
import databinding.ActivityGuideBinding
import databinding.GuideScanResultBinding
import fragment.CleaningFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.AppState

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    private fun rows(guide: GuideActivity) = guide.binding2!!.binding() as GuideScanResultBinding

    @Test
    fun guideShowsTheLastScanAndCleansToTheResult() {
        // 10 GiB of scan bytes; the four rows show 40%, 25%, 15% and 10% of that total.
        freshSession(10L shl 30)
        val guide = open(GuideActivity::class.java).get()
        // Opening the guide records that it has been shown.
        assertTrue(AppState.mmkv.decodeBool("guide_page_showed"))
        val rows = rows(guide)
        assertEquals("10.00 GB", rows.junkSize.text.toString())
        assertEquals(listOf("4.00 GB", "2.50 GB", "1.50 GB", "1.00 GB"),
            listOf(rows.itemCache, rows.itemInstall, rows.itemMemory, rows.itemResidual).map { it.size.text.toString() })
        assertEquals("Data cache", rows.itemCache.title.text.toString())
        rows.clean.performClick()
        idle(100)
        assertTrue(guide.supportFragmentManager.fragments.single() is CleaningFragment)
        val result = expectScreen(ResultActivity::class.java)
        assertEquals("FROM_APP_GUIDE", result.getStringExtra("key_from"))
        assertEquals("10.00 GB of junk freed", result.getStringExtra("key_des"))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun withAPaidReferrerTheInterstitialComesBeforeTheClean() {
        // With the paid-referrer flag, the clean click shows the interstitial first.
        AppState.mmkv.encode("app_referrer_is_true", true)
        preload(AdType.INTER)
        rows(open(GuideActivity::class.java).get()).clean.performClick()
        expectScreen(ResultActivity::class.java)
        val events = events()
        assertTrue(events.contains("enter_one {daily=1}"))
        // The interstitial's success event must be logged before "new_3 {}".
        assertTrue(events.indexOfFirst { it.startsWith("success_one") } in 0 until events.indexOf("new_3 {}"))
    }

    @Test
    fun skipOpensTheMainScreen() {
        val guide = open(GuideActivity::class.java).get()
        (guide.binding as ActivityGuideBinding).skip.performClick()
        assertEquals("FROM_APP_GUIDE", expectScreen(MainActivity::class.java).getStringExtra("extra_from"))
        assertTrue(guide.isFinishing)
    }
}
