/*
 * Gives activities a fixed startup sequence built around a view binding. onCreate builds the
 * binding, runs the initViews, initData and initView hooks, sets the binding root as content, then
 * passes the launch intent to handleIntent. After the activity starts and a short delay,
 * loadDataWhenStarted runs if the lifecycle check passes; a new intent repeats this. Each resume
 * schedules refreshWhenResumed the same way.
 */
package app.base

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.android.dailylocal.ui.activity.LoadingActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.AppContextHolder

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set only in onCreate; reading it before then throws, since it is lateinit.
     */
    lateinit var binding: VB

    abstract fun createBinding(): VB

    open fun initViews() {}

    /** Runs after initData, so it can use what initData read from the intent. */
    open fun initView() {}

    open fun initData() {}

    open fun handleIntent(intent: Intent?) {}

    open suspend fun loadDataWhenStarted() {}

    open suspend fun refreshWhenResumed() {}

    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedBinding")
    fun <T : ViewBinding> getBinding(): T = binding as T

    fun getViewBinding(): VB = binding

    /**
     * Final, so subclasses shape startup only through the hooks, in this fixed order.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this is LoadingActivity) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        binding = createBinding()

        initViews()
        initData()
        initView()
        setContentView(binding.root)
        handleIntent(intent)

        lifecycleScope.launchWhenStarted {
            delay(456L)
            if (AppContextHolder.isLifecycleActive(lifecycle)) loadDataWhenStarted()
        }
        Analytics.logEvent("session_start")
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later reads of intent see it.
        setIntent(intent)
        handleIntent(intent)
        lifecycleScope.launchWhenStarted {
            delay(456L)
            if (AppContextHolder.isLifecycleActive(lifecycle)) loadDataWhenStarted()
        }
    }

    override fun onResume() {
        super.onResume()
        // Plain launch, so only the lifecycle check after the delay guards the refresh.
        lifecycleScope.launch {
            delay(345L)
            if (AppContextHolder.isLifecycleActive(lifecycle)) refreshWhenResumed()
        }
    }

}
