/*
 * Shows a phone boost screen. On init it hides the boost feature entry and logs analytics. After a
 * random 2.5 to 4 second wait it logs "b_1", opens ResultActivity with the boost strings unless
 * the app is in the background, and finishes either way. Back returns to MainActivity tagged
 * "FROM_PHONE_BOOST" under the same background rule. The pending work is cancelled when the screen
 * stops.
 */
package com.android.dailylocal.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.base.BaseActivity
import androidx.viewbinding.ViewBinding as ActivityBinding
import com.booster.dailylist.android.speed.R
import databinding.PhoneBoostBinding
import feature.BoostFeature
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.coroutine.PhoneBoostBackListener
import app.ads.SourceCodes
import state.AppState
import kotlin.random.Random

class PhoneBoostActivity : BaseActivity<ActivityBinding>() {
    /**
     * Holds the delayed result coroutine so onStop can cancel it.
     */
    private var job: Job? = null

    override fun createBinding(): ActivityBinding {
        return PhoneBoostBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        BoostFeature.BOOST.hidden = true
        Analytics.logEvent("feature_sum") {
            // The "extra_from" origin is mapped to a source code and logged under "daily". A
            // missing intent passes null to the mapper.
            putString("daily", SourceCodes.sourceMapper.toSourceCode(intent?.getStringExtra("extra_from")))
        }
        Analytics.logEvent("feature_b")
    }

    override fun onBackPressed() {
        // When AppState.isBackground is set, back only closes this screen and MainActivity is
        // not opened.
        if (!AppState.isBackground) {
            Intent(this, MainActivity::class.java).let {
                it.putExtra("extra_from", "FROM_PHONE_BOOST")
                startActivity(it)
            }
        }
        finish()
    }

    override fun initView() {
        (binding as PhoneBoostBinding).back.setOnClickListener(PhoneBoostBackListener(this))
        job = lifecycleScope.launchWhenCreated {
            // The time seed varies the wait per launch. With the exclusive upper bound, the wait
            // is 2500 to 3999 ms.
            val duration = Random(System.currentTimeMillis())
                .nextLong(2500L, 4000L)
            delay(duration)
            Analytics.logEvent("b_1")
            if (!AppState.isBackground) {
                val intent = Intent(this@PhoneBoostActivity, ResultActivity::class.java)
                intent.putExtra("key_from", "FROM_PHONE_BOOST")
                intent.putExtra("key_content", getString(R.string.result_boost_content))
                intent.putExtra("key_des", getString(R.string.result_boost_des))
                startActivity(intent)
            }
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling before the wait ends skips both the ResultActivity launch and finish, so the
        // screen remains open.
        job?.cancel()
    }
}
