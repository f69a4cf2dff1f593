/*
 * Keeps the Application in a lateinit field and derives the context, installer and install time
 * from it on each read. Any getter used before application is assigned throws
 * UninitializedPropertyAccessException.
 */
package util

import android.app.Application
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

/**
 * The application context and small context, lifecycle and view helpers shared by the app.
 */
object AppContextHolder {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    val context: Context
        get() = application

    @JvmStatic
    fun get(): Context = application

    /** The store that installed the app (its installer package name), or "" when unknown. */
    @JvmStatic
    val channel: String
        get() = try {
            // Exceptions from PackageManager are caught, so a failed lookup gives the same "" as a
            // missing installer.
            val pm = application.packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pm.getInstallSourceInfo(application.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                pm.getInstallerPackageName(application.packageName)
            } ?: ""
        } catch (e: Exception) {
            ""
        }

    /** The app's first install time, the reference for day offsets and launch times. */
    @JvmStatic
    val referenceTimeMillis: Long
        get() = application.packageManager.getPackageInfo(application.packageName, 0).firstInstallTime

    /**
     * True in STARTED and RESUMED, and false once the lifecycle is stopped or destroyed.
     */
    @JvmStatic
    fun isLifecycleActive(lifecycle: Lifecycle): Boolean =
        lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    @JvmStatic
    fun setMarginTop(view: View, px: Int) {
        // A view whose layout parameters carry no margins is left as it is. Setting the params
        // back makes the view request a new layout.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = px
        view.layoutParams = params
    }
}

fun Lifecycle.isAlive(): Boolean = AppContextHolder.isLifecycleActive(this)
