package app

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.android.dailylocal.ui.activity.GuideActivity
import com.android.dailylocal.ui.activity.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherShowsTheGuideOnFirstStart() {
        ShadowLog.stream = System.out
        val app: Application = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LoadingActivity::class.java, launch).setup()
        var next: Intent? = null
        for (second in 0 until 15) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            next = shadowOf(app).nextStartedActivity
            if (next != null) break
        }
        assertEquals(GuideActivity::class.java.name, next?.component?.className)
    }
}
