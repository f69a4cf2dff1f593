/*
 * Drives the junk-clean flow: it seeds JunkCleaner's type lists, opens CleanActivity from
 * different sources, and checks the result screen's extras, the deleted files and the analytics
 * events. The tests share JunkCleaner's singleton state, so most start with freshSession from
 * Screens.kt. The last test checks JunkListAdapter's selection rules directly, without an
 * activity.
 */
package screens

import android.content.Intent
import adapter.JunkListAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import model.JunkFile
import model.JunkType
import app.junk.JunkCleaner
import com.android.dailylocal.ui.activity.CleanActivity
import com.android.dailylocal.ui.activity.MainActivity
import com.android.dailylocal.ui.activity.ResultActivity
import com.booster.dailylist.android.speed.R
import databinding.ScanResultBinding
import fragment.CleaningFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.AppState
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CleanTest {
    @Test
    fun cleanScansListsAndDeletesTheSelectedFiles() {
        // Zero scan bytes, so the size total comes only from the two files added below.
        freshSession(0)
        val keep = File(app.cacheDir, "keep.log").apply { writeText("k".repeat(2048)) }
        val drop = File(app.cacheDir, "drop.apk").apply { writeText("d".repeat(1024)) }
        JunkCleaner.addFileToType(4, keep)
        JunkCleaner.addFileToType(5, drop)
        JunkCleaner.addFileToType(4, keep) // a later scan finds it again
        val clean = open(CleanActivity::class.java, Intent().putExtra("extra_from", "FROM_MAIN_CLICK")).get()
        assertTrue(waitFor { clean.resultFragment?.view != null })
        idle(100)
        val list = clean.resultFragment!!.binding() as ScanResultBinding
        // 3.00 KB is 2048 + 1024 bytes: adding keep.log to type 4 a second time did not count it
        // twice.
        assertEquals("Clean up (3.00 KB)", list.btnClean.text.toString())
        // Unticking this row leaves 1024 bytes selected, which shows that child 3 is keep.log's
        // row.
        list.junkList.getChildAt(3).findViewById<CheckBox>(R.id.junk_check)!!.performClick()
        assertEquals("Clean up (1.00 KB)", list.btnClean.text.toString())
        list.btnClean.performClick()
        val result = expectScreen(ResultActivity::class.java)
        assertEquals("FROM_JUNK_CLEAN", result.getStringExtra("key_from"))
        assertEquals("1.00 KB of junk freed", result.getStringExtra("key_des"))
        // Only the file still selected is deleted; the unticked one is kept.
        assertTrue(keep.exists() && !drop.exists())
        assertTrue(AppState.mmkv.decodeLong("last_clean_timestamp") > 0)
        assertTrue(clean.isFinishing)
    }

    @Test
    fun aScanBeforeTheCleanIsDueWaitsUntilItIs() {
        freshSession()
        // The last clean was 35 minutes ago: the scan starts now, but the clean itself is held
        // back until it is due.
        AppState.mmkv.encode("last_clean_timestamp", System.currentTimeMillis() - 35 * 60_000L)
        val scan = JunkCleaner.scheduleAutoClean()
        assertTrue(waitFor { scan.isCompleted })
        // The sleep gives any follow-up scan time to start; scanJob staying the same object shows
        // none did, while autoCleanJob is still waiting.
        Thread.sleep(300)
        assertSame(scan, JunkCleaner.scanJob)
        assertTrue(JunkCleaner.autoCleanJob!!.isActive)
    }

    @Test
    fun aNotificationGoesStraightToCleaning() {
        freshSession()
        val clean = open(CleanActivity::class.java, Intent().putExtra("extra_from", "FROM_NOTIFICATION_FEATURE")).get()
        idle(100)
        assertTrue(clean.supportFragmentManager.fragments.single() is CleaningFragment)
        assertEquals("FROM_JUNK_CLEAN", expectScreen(ResultActivity::class.java).getStringExtra("key_from"))
        assertTrue(events().containsAll(listOf("feature_sum {daily=1}", "feature_a {}")))
    }

    @Test
    fun backLeavesTheCleanForTheMainScreen() {
        val clean = open(CleanActivity::class.java).get()
        CleanActivity.getBinding(clean).back.performClick()
        assertEquals("FROM_JUNK_CLEAN", expectScreen(MainActivity::class.java).getStringExtra("extra_from"))
        assertTrue(clean.isFinishing)
        // Leaving also cancels the activity's job.
        assertFalse(clean.job!!.isActive)
    }

    @Test
    fun tickingAFileTicksItsTypeAndUntickingATypeUnticksItsFiles() {
        val type = JunkType(4, R.string.junk_type_log, R.mipmap.ic_junk_type_log)
        type.files += listOf(JunkFile(File("a.log")), JunkFile(File("b.log")))
        var refreshed = 0
        // Counts refresh callbacks; each of the two clicks below must fire one.
        val adapter = JunkListAdapter(listOf(type)) { refreshed++ }
        val parent = FrameLayout(app)
        // One click on the group box leaves the type and both of its files unselected.
        adapter.getGroupView(0, true, null, parent).findViewById<CheckBox>(R.id.junk_check)!!.performClick()
        assertTrue(!type.selected && type.files.none { it.selected })
        // Ticking a single file reselects its type but not its sibling.
        adapter.getChildView(0, 1, true, null, parent).findViewById<CheckBox>(R.id.junk_check)!!.performClick()
        assertTrue(type.selected && type.files[1].selected && !type.files[0].selected)
        assertEquals(2, refreshed)
    }
}
