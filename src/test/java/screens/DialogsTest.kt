/*
 * Covers the exit dialog that back brings up on MainActivity and the storage permission dialog
 * shown before cleaning. A dialog's views are reached through the fragment found by its tag and
 * its binding(), after a short idle has let the fragment transaction run. The all-files-access
 * grant is simulated by switching the AppOps mode through Robolectric's shadow between opening the
 * dialog and sending back the settings result.
 */
package screens

import android.app.Activity
import android.app.AppOpsManager
import android.provider.Settings
import app.dialog.ExitDialog
import app.dialog.PermissionDialog
import app.junk.JunkCleaner
import com.android.dailylocal.ui.activity.BatterySaverActivity
import com.android.dailylocal.ui.activity.CleanActivity
import com.android.dailylocal.ui.activity.MainActivity
import com.booster.dailylist.android.speed.R
import databinding.DialogExitBinding
import databinding.DialogPermissionBinding
import feature.BoostFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * One back on a fresh session adds the dialog; idle(100) runs the main looper so that the
     * fragment is attached before it is looked up.
     */
    private fun exitDialog(main: MainActivity): DialogExitBinding {
        main.onBackPressed()
        idle(100)
        return (main.supportFragmentManager.findFragmentByTag("ExitDialog") as ExitDialog).binding() as DialogExitBinding
    }

    @Test
    fun exitDialogOffersAnUnusedFeatureAndOpensIt() {
        freshSession()
        // Hiding these three leaves battery as the feature the dialog names.
        listOf(BoostFeature.BOOST, BoostFeature.CLEAN, BoostFeature.CPU).forEach { it.hidden = true }
        val main = open(MainActivity::class.java).get()
        val dialog = exitDialog(main)
        assertEquals(app.getString(R.string.feature_battery), dialog.content.text.toString())
        dialog.action.performClick()
        assertTrue(events().containsAll(listOf("close_start {daily=3}", "close_true {daily=3}")))
        assertEquals("FROM_EXIT", expectScreen(BatterySaverActivity::class.java).getStringExtra("extra_from"))
        // Taking the offer opens the feature instead of sending the app to the back.
        assertFalse(shadowOf(main).isTaskMovedToBack)
    }

    @Test
    fun withEveryFeatureUsedAnyIsOfferedAndCancelLeaves() {
        freshSession()
        BoostFeature.values().forEach { it.hidden = true }
        val main = open(MainActivity::class.java).get()
        val dialog = exitDialog(main)
        // With every feature hidden, the dialog still names one of them.
        assertTrue(BoostFeature.values().any { app.getString(it.title) == dialog.content.text.toString() })
        dialog.cancel.performClick()
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }

    /**
     * Sets the op mode for this app's own uid; MODE_ERRORED makes the clean button ask for the
     * permission first.
     */
    private fun storageManager(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

    private fun permissionDialog(main: MainActivity): DialogPermissionBinding {
        main.binding.btnClean.performClick()
        idle(100)
        return (main.supportFragmentManager.findFragmentByTag("PermissionDialog") as PermissionDialog).binding() as DialogPermissionBinding
    }

    @Test
    fun allowOpensTheAllFilesSettingsAndTheGrantScansAndCleans() {
        freshSession()
        storageManager(AppOpsManager.MODE_ERRORED)
        val main = open(MainActivity::class.java).get()
        permissionDialog(main).allow.performClick()
        // Allow starts the system settings screen for this permission; the test reads that intent
        // and feeds a result back for it.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // Grants before the result arrives, so the result handler sees the permission and starts a
        // new scan, seen here as a different scanJob object.
        storageManager(AppOpsManager.MODE_ALLOWED)
        val lastScan = JunkCleaner.scanJob
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null)
        assertNotSame(lastScan, JunkCleaner.scanJob)
        expectScreen(CleanActivity::class.java)
        assertTrue("storage_start {}" in events())
    }

    @Test
    fun cancelGoesOnToCleanWithoutThePermission() {
        freshSession()
        storageManager(AppOpsManager.MODE_ERRORED)
        permissionDialog(open(MainActivity::class.java).get()).cancel.performClick()
        // Declining still leads on to cleaning.
        expectScreen(CleanActivity::class.java)
    }
}
