/*
 * Robolectric tests for assorted pieces the app carries. They cover the source-code event that
 * PhoneBoostActivity logs, how x1.a_2 gives out and reuses alarm ids in a WorkManager database,
 * how DelayedWorkRunnable hands its spec to the tracker's scheduler, and which values
 * StyleAttrs.bottomSheetAttrs resolves from the modal bottom-sheet style. Each test builds its own
 * objects; only the application context is shared.
 */
package leftovers

import android.app.AlarmManager
import android.content.Intent
import androidx.work.Configuration
import androidx.work.impl.DefaultRunnableScheduler
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.Preference
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.scheduling.DelayedWorkRunnable
import app.scheduling.DelayedWorkTracker
import app.styles.StyleAttrs
import com.android.dailylocal.ui.activity.PhoneBoostActivity
import com.booster.dailylist.android.speed.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import x1.a_2

@RunWith(RobolectricTestRunner::class)
class LibraryLeftoversTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun boostScreenLogsTheSourceCodeOfTheIntentMainSends() {
        // SourceCodes maps FROM_MAIN_CLICK to "4", which is the daily value the event must carry.
        val intent = Intent(app, PhoneBoostActivity::class.java).putExtra("extra_from", "FROM_MAIN_CLICK")
        Robolectric.buildActivity(PhoneBoostActivity::class.java, intent).setup()
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "feature_sum {daily=4}" })
    }

    @Test
    fun alarmIdIsReusedPerSpecAndOtherwiseTakenFromTheCounter() {
        // Runnable::run makes database work run on the calling thread, so every query finishes
        // before the next line.
        val db = WorkDatabase.create(app, Runnable::run, true)
        val config = Configuration.Builder().build()
        // This executor's lambda ignores every task handed to it, so nothing queued to it ever
        // runs.
        val tasks = WorkManagerTaskExecutor {}
        val workManager = WorkManagerImpl(app, config, tasks, db, emptyList(), Processor(app, config, tasks, db, emptyList()))
        // The alarm id rows refer to work specs, so the specs are inserted first.
        for (id in listOf("a", "b", "c")) db.workSpecDao().insertWorkSpec(WorkSpec(id, "app.Worker"))
        a_2.setAlarm(app, workManager, "a", 1000L)
        a_2.setAlarm(app, workManager, "b", 2000L)
        a_2.setAlarm(app, workManager, "a", 3000L)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        fun scheduled() = alarms.scheduledAlarms
            .map { shadowOf(it.operation).savedIntent.getStringExtra("KEY_WORKSPEC_ID") to it.triggerAtTime }.sortedBy { it.second }
        // a appears once, at 3000: setting it a second time replaced its earlier alarm.
        assertEquals(listOf("b" to 2000L, "a" to 3000L), scheduled())
        // a took id 0 and b took id 1, and the repeated call for a reused 0 rather than taking a
        // new id.
        assertEquals(listOf(0, 1), listOf("a", "b").map { db.systemIdInfoDao().getSystemIdInfo(it)!!.systemId })
        assertEquals(2L, db.preferenceDao().getLongValue("next_alarm_manager_id"))
        // Cancelling with b's id, 1, removes only b's alarm.
        a_2.cancelAlarm(app, "b", 1)
        assertEquals(listOf("a" to 3000L), scheduled())

        // Setting the counter to Int.MAX_VALUE checks the wrap-around: c takes MAX_VALUE and the
        // counter becomes 0 rather than going past the int range.
        db.preferenceDao().insertPreference(Preference("next_alarm_manager_id", Int.MAX_VALUE.toLong()))
        a_2.setAlarm(app, workManager, "c", 4000L)
        assertEquals(Int.MAX_VALUE, db.systemIdInfoDao().getSystemIdInfo("c")!!.systemId)
        assertEquals(0L, db.preferenceDao().getLongValue("next_alarm_manager_id"))
        db.close()
    }

    @Test
    fun delayedWorkRunnableHandsItsSpecToTheTrackersScheduler() {
        val scheduled = mutableListOf<WorkSpec>()
        val scheduler = object : Scheduler {
            override fun schedule(vararg workSpecs: WorkSpec) { scheduled += workSpecs }
            override fun cancel(workSpecId: String) {}
            override fun hasLimitedSchedulingSlots() = false
        }
        val spec = WorkSpec("spec-1", "app.Worker")
        // run is called directly, so the RunnableScheduler's delay plays no part; the spec reaches
        // schedule at once.
        DelayedWorkRunnable(DelayedWorkTracker(scheduler, DefaultRunnableScheduler()), spec).run()
        assertEquals(listOf(spec), scheduled)
    }

    @Test
    fun bottomSheetAttrsResolveAtTheirIndices() {
        // With no attribute set and no default style attribute, every value comes from the modal
        // bottom-sheet style alone.
        val a = app.obtainStyledAttributes(null, StyleAttrs.bottomSheetAttrs, 0, R.style.Widget_MaterialComponents_BottomSheet_Modal)
        val dp = app.resources.displayMetrics.density
        // Dimensions come back in pixels, so the dp values are scaled by density.
        assertEquals(640 * dp, a.getDimension(0, 0f), 0.01f)
        assertEquals(16 * dp, a.getDimension(2, 0f), 0.01f)
        assertTrue(a.getBoolean(8, false))
        assertEquals(-1, a.getInt(9, 0))
        assertTrue(a.hasValue(11) && !a.getBoolean(11, true))
        // Index 4 has no value in this style, while index 11 has one and it is false.
        assertFalse(a.hasValue(4))
        a.recycle()
    }
}
