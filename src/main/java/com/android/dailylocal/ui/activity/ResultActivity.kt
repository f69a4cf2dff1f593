/*
 * Shows the outcome screen after a task. It fills two text views from intent extras and wires the
 * back button and four shortcut rows to listeners. Every hook re-reads the "key_from" extra to
 * choose which analytics events fire: on intent handling, once started (then an interstitial ad),
 * during start loading, and on resume (then a native ad in the ad container). Back navigation
 * opens MainActivity only while the app is in the foreground, and passes the same origin value
 * along.
 */
package com.android.dailylocal.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import ad.AdType
import databinding.ActivityResultBinding
import com.booster.dailylist.android.speed.R
import analytics.Analytics
import app.coroutine.ResultBackListener
import app.coroutine.ResultToBatterySaverListener
import app.coroutine.ResultToCleanListener
import app.coroutine.ResultToCpuCoolerListener
import app.coroutine.ResultToPhoneBoostListener
import util.AppContextHolder
import state.AppState

class ResultActivity : BaseActivity<ViewBinding>() {

    companion object{
        const val NONE_CODE = 0
    }

    /**
     * Inflates without a parent, then binds. Other methods cast the stored binding back to
     * ActivityResultBinding, so the layout must match that binding class.
     */
    override fun createBinding(): ViewBinding {
        val v = layoutInflater.inflate(R.layout.activity_result, null, false)
        return ActivityResultBinding.bind(v)
    }

    /**
     * Only FROM_APP_GUIDE logs here. Any other origin, a missing extra or a null intent matches no
     * branch, and nothing is logged.
     */
    override fun handleIntent(intent: Intent?) {
        when(intent?.getStringExtra("key_from")) {
            "FROM_APP_GUIDE" -> Analytics.logEvent("new_4")
        }
    }

    /**
     * The coroutine runs once the lifecycle reaches STARTED. Each origin logs the same event name
     * with a different "daily" value, except FROM_APP_GUIDE, which logs two events. Unknown
     * origins log nothing, but the interstitial is still requested.
     */
    override fun initData() {
        // 日常清理埋点
        lifecycleScope.launchWhenStarted {
            when(intent?.getStringExtra("key_from")) {
                "FROM_JUNK_CLEAN" -> Analytics.logEvent("enter_1") { putString("daily", "1") }
                "FROM_BATTERY_SAVER" -> Analytics.logEvent("enter_1") { putString("daily", "3") }
                "FROM_CPU_COOLER" -> Analytics.logEvent("enter_1") { putString("daily", "4") }
                "FROM_APP_GUIDE" -> {
                    Analytics.logEvent("ad_enter")
                    Analytics.logEvent("enter_one") { putString("daily", "1") }
                }
                "FROM_PHONE_BOOST" -> Analytics.logEvent("enter_1") { putString("daily", "2") }
            }
            // The callback gets a value from the ad flow and passes it into the per-origin event
            // object, so success events fire only when that callback runs.
            AdType.INTER.show(this@ResultActivity, {
                // 日常清理插屏广告展示埋点
                when(intent?.getStringExtra("key_from")) {
                    "FROM_JUNK_CLEAN" -> Analytics.logEvent("success_1", LogDaily1ValueEvent(it))
                    "FROM_BATTERY_SAVER" -> Analytics.logEvent("success_1", LogDaily3TagEvent(it))
                    "FROM_CPU_COOLER" -> Analytics.logEvent("success_1", LogDaily4TagEvent(it))
                    "FROM_APP_GUIDE" -> Analytics.logEvent("success_one", LogDaily1SourceEvent(it))
                    "FROM_PHONE_BOOST" -> Analytics.logEvent("success_1", LogDaily2TagEvent(it))
                }
            }) // 插屏广告流程
        }
    }

    override fun initViews() {
        // A local typed cast shadows the base field. It throws if createBinding returned a
        // different binding type.
        val binding = binding as ActivityResultBinding
        binding.back.setOnClickListener(ResultBackListener(this))
        // A missing extra leaves the text empty rather than null.
        binding.resultContent.text = intent?.getStringExtra("key_content") ?:""
        binding.resultDes.text = intent?.getStringExtra("key_des") ?: ""

        binding.itemClean.setOnClickListener(ResultToCleanListener(this))
        binding.itemBoost.setOnClickListener(ResultToPhoneBoostListener(this))
        binding.itemBattery.setOnClickListener(ResultToBatterySaverListener(this))
        binding.itemCpu.setOnClickListener(ResultToCpuCoolerListener(this))

    }

    override fun onBackPressed() {
        // When the app is in the background no new screen starts, but the activity still finishes
        // in both cases.
        if(!AppState.isBackground){
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra("extra_from", intent.getStringExtra("key_from"))
            startActivity(mainIntent)
        }
        finish()
    }

    /**
     * Calls the base implementation first. FROM_APP_GUIDE has no branch here, so it logs nothing
     * at this stage.
     */
    override suspend fun loadDataWhenStarted() {
        super.loadDataWhenStarted()
        when (intent.getStringExtra("key_from")) {
            "FROM_JUNK_CLEAN" -> Analytics.logEvent("a_2")
            "FROM_BATTERY_SAVER" -> Analytics.logEvent("c_2")
            "FROM_CPU_COOLER" -> Analytics.logEvent("d_2")
            "FROM_PHONE_BOOST" -> Analytics.logEvent("b_2")
        }
    }

    /**
     * Suspends until any pending native ad load finishes. A null job means there is nothing to
     * wait for.
     */
    override suspend fun refreshWhenResumed() {
        super.refreshWhenResumed()
        // 等待原生广告加载任务结束
        AdType.NATIVE.currentLoadJob()?.join()
        // The wait can outlast the screen, so logging and showing stop if the lifecycle is no
        // longer active.
        if (!AppContextHolder.isLifecycleActive(lifecycle)) return
        when(intent?.getStringExtra("key_from")) {
            "FROM_JUNK_CLEAN" -> Analytics.logEvent("enter_2") { putString("daily", "1") }
            "FROM_BATTERY_SAVER" -> Analytics.logEvent("enter_2") { putString("daily", "3") }
            "FROM_CPU_COOLER" ->  Analytics.logEvent("enter_2") { putString("daily", "4") }
            "FROM_APP_GUIDE" -> {
                Analytics.logEvent("ad_enter")
                Analytics.logEvent("enter_one") { putString("daily", "2") }
            }
            "FROM_PHONE_BOOST" -> Analytics.logEvent("enter_2") { putString("daily", "2") }
        }
        // Most origins log success with shared event instances. Only FROM_APP_GUIDE builds an
        // event from the callback value.
        AdType.NATIVE.showNative(
            this,
            (binding as ActivityResultBinding).adContainer,
            showCallback = {
                when (intent?.getStringExtra("key_from")) {
                    "FROM_JUNK_CLEAN" -> Analytics.logEvent("success_2", LogDaily1NoTagEvent.instance)
                    "FROM_BATTERY_SAVER" -> Analytics.logEvent("success_2", LogDaily3NoTagEvent.instance)
                    "FROM_CPU_COOLER" -> Analytics.logEvent("success_2", LogDaily4NoTagEvent.instance)
                    "FROM_APP_GUIDE" -> Analytics.logEvent("success_one", LogDaily2SourceEvent(it))
                    "FROM_PHONE_BOOST" -> Analytics.logEvent("success_2", LogDaily2NoTagEvent.instance)
                }
            }
        ) // 原生广告流程
    }

}
