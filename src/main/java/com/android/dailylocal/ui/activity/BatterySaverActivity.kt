/*
 * Shows a battery-saver screen that marks the battery feature hidden, waits a random 2.5 to 4
 * seconds, then opens ResultActivity with the battery result texts and finishes. Back navigation
 * returns to MainActivity tagged with this source. The delayed work is kept in job so that onStop
 * can cancel it.
 */
package com.android.dailylocal.ui.activity

import app.coroutine.BatterySaverBackListener
import analytics.Analytics
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import databinding.BatterySaverBinding
import com.booster.dailylist.android.speed.R
import feature.BoostFeature
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.ads.SourceCodes
import state.AppState
import kotlin.random.Random

class BatterySaverActivity : BaseActivity<ViewBinding>() {

    private var job: Job? = null

    override fun createBinding(): ViewBinding {
        return BatterySaverBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // MainActivity is only started while the app is in the foreground, but the screen finishes
        // either way.
        if (!AppState.isBackground) {
            startActivity(
                Intent(this, MainActivity::class.java).putExtra(
                    "extra_from",
                    "FROM_BATTERY_SAVER"
                )
            )
        }
        finish()
    }

    override fun initData() {
        BoostFeature.BATTERY.hidden = true
    }

    override fun initView() {
        getBinding<BatterySaverBinding>().back.setOnClickListener(BatterySaverBackListener(this))

        // Opens the result screen after a random delay of 2.5 to 4 seconds
        job = lifecycleScope.launchWhenStarted {
            // nextLong's upper bound is exclusive, so the wait is 2500 to 3999 ms.
            val feature = Random(System.currentTimeMillis()).nextLong(2500, 4000)
            delay(feature)
            Analytics.logEvent("c_1")
            // In the background the result screen is skipped, yet finish still runs so the screen
            // does not linger.
            if (!AppState.isBackground) {
                Intent(this@BatterySaverActivity, ResultActivity::class.java).apply {
                    putExtra("key_from", "FROM_BATTERY_SAVER")
                    putExtra("key_content", getString(R.string.result_battery_content))
                    putExtra("key_des", getString(R.string.result_battery_des))
                }.also {
                    startActivity(it)
                }
            }
            finish()
        }

        // Records where the user came from, mapped from the caller's extra_from value.
        Analytics.logEvent("feature_sum") {
            putString(
                "daily", SourceCodes.sourceMapper.toSourceCode(
                    intent?.getStringExtra("extra_from"))
            )
        }
        Analytics.logEvent("feature_c")
    }

    override fun onStop() {
        super.onStop()
        // Stopping before the delay ends cancels the job, so ResultActivity never opens and this
        // path never calls finish.
        job?.cancel()
    }
}
