/*
 * Runs the junk-clean screen, which picks its flow from the caller's extra_from value. A source
 * the mapper recognizes hands the work to CleanClickCoroutine. Any other source shows a
 * ScanningFragment for a random 2.5 to 4 seconds and then swaps in ScanResultFragment. initData
 * must run before initView, because fromSource decides the branch. The single job ties both flows
 * to onStop cancellation.
 */
package com.android.dailylocal.ui.activity

import app.coroutine.CleanBackListener
import app.coroutine.CleanClickCoroutine
import analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import databinding.CleanBinding
import com.booster.dailylist.android.speed.R
import feature.BoostFeature
import fragment.ScanResultFragment
import fragment.ScanningFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.SourceCodes
import state.AppState
import kotlin.random.Random

class CleanActivity : BaseActivity<ViewBinding>() {

    @JvmField
    var job: Job? = null
    private var animFragment: ScanningFragment? = null
    var resultFragment: ScanResultFragment? = null

    var fromSource: String? = null

    override fun createBinding(): ViewBinding {
        return CleanBinding.inflate(layoutInflater)
    }

    override fun initData() {
        BoostFeature.CLEAN.hidden = true
        fromSource = intent?.getStringExtra("extra_from")
    }

    override fun initView() {
        getBinding<CleanBinding>().back.setOnClickListener(CleanBackListener(this))
        val sourceMapper = SourceCodes.sourceMapper
        // Recognized sources skip the timed scan animation entirely.
        if (sourceMapper.isKnownSource(fromSource)) {
            job = lifecycleScope.launch(block = CleanClickCoroutine(this))
        } else {
            job = lifecycleScope.launch {
                // The duration is drawn once so the fragment's animation and the parent's delay
                // stay the same length, for example 3200 ms for both.
                val animDuration = Random(System.currentTimeMillis()).nextLong(2500, 4000)

                // Scanning animation for the random duration, then the result fragment
                launch {
                    if (!SourceCodes.sourceMapper.isKnownSource(fromSource)) {
                        Analytics.logEvent("feature_sum") {
                            putString("daily",
                                SourceCodes.sourceMapper.toSourceCode(fromSource)
                            )
                        }
                        Analytics.logEvent("feature_a")
                    }
                    CleanActivity.getBinding(this@CleanActivity).title.setText(R.string.title_scan)
                    supportFragmentManager.beginTransaction().run {
                        animFragment = ScanningFragment().also { fragment ->
                            val argument = Bundle().apply {
                                // The scanning fragment reads its animation length from
                                // key_anim_duration.
                                putLong("key_anim_duration", animDuration)
                            }
                            fragment.arguments = argument
                            add(CleanActivity.getBinding(this@CleanActivity).container.id, fragment)
                        }
                        commit()
                    }
                }

                // The parent suspends here, and the swap below starts only after the full scan
                // duration has passed.
                delay(animDuration)

                launch {
                    CleanActivity.getBinding(this@CleanActivity).title.setText(R.string.title_clean_middle)
                    window.statusBarColor = Color.parseColor("#FFFCFC")
                    supportFragmentManager.beginTransaction().run {
                        // Removes the scanning fragment before adding the result fragment, so only
                        // one of them is shown in the container.
                        animFragment?.let {
                            remove(it)
                        }
                        resultFragment = ScanResultFragment().also { fragment ->
                            add(getBinding<CleanBinding>().container.id, fragment)
                        }
                        commit()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Lets code in the coroutine blocks get the typed CleanBinding from the activity.
         */
        fun getBinding(activity: CleanActivity) = activity.getBinding<CleanBinding>()
    }

    override fun onBackPressed() {
        // As on the battery screen, MainActivity is only reopened from the foreground, and the
        // screen always finishes.
        if (!AppState.isBackground) {
            startActivity(
                Intent(this, MainActivity::class.java).putExtra(
                    "extra_from",
                    "FROM_JUNK_CLEAN"
                )
            )
        }
        finish()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling the parent job also cancels its child launches, so a stop during the scan
        // prevents the fragment swap.
        job?.cancel()
    }
}
