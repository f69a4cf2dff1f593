/*
 * Runs the home screen of a storage-cleaning app: it shows the last scan size and progress, and
 * starts cleaning or asks for storage access. initViews registers one activity-result launcher for
 * the Android version, and onCleanClick needs it for the permission request. onResume refreshes ad
 * preloads, the size text, the progress bar and the orange or blue theme. handleIntent logs
 * analytics by the "extra_from" source and shows an interstitial. initData sends every feature
 * click through one shared action, which logs the entry and may show an interstitial before
 * running.
 */
package com.android.dailylocal.ui.activity

import ad.AdType
import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import feature.BoostFeature
import app.base.BaseActivity
import com.booster.dailylist.android.speed.R
import com.tencent.mmkv.MMKV
import state.AppState
import databinding.MainBinding
import app.dialog.ExitDialog
import app.dialog.PermissionDialog
import java.util.Locale
import app.junk.JunkCleaner
import kotlin.random.Random
import app.coroutine.ActivityResultCountDown
import app.coroutine.ActivityResultFirebase
import app.coroutine.MainAdClickFive
import app.coroutine.MainAdClickFour
import app.coroutine.MainAdClickOne
import app.coroutine.MainAdClickThree
import app.coroutine.MainAdClickTwo
import app.coroutine.MainCleanClick
import permission.ManageStorageCallback
import permission.PermissionCallback
import permission.PermissionUtils
import text.TextHighlighter

class MainActivity : BaseActivity<MainBinding>() {
    companion object {
        const val REQUEST_CODE = 1

        /**
         * With storage permission, opens CleanActivity unless a clean job is running. Without it,
         * creates a MainCleanClick, stores it in cleanClick, then either starts a request or runs
         * the click object at once.
         */
        fun onCleanClick(activity: MainActivity) {
            if (PermissionUtils.hasStoragePermission()) {
                // "!= true" treats a null job the same as a finished one, so both open the clean
                // screen.
                if (JunkCleaner.pendingJob?.isActive != true) {
                    val cleanActivity = Intent(activity, CleanActivity::class.java)
                    cleanActivity.putExtra("extra_from", "FROM_MAIN_CLICK")
                    activity.startActivity(cleanActivity)
                }
            } else {
                val permissionLauncher = activity.legacyLauncher
                val splitLauncher = activity.storageLauncher
                val mainCleanClick = MainCleanClick(activity)
                activity.cleanClick = mainCleanClick
                // requestInFlight is set before the dialog or launch, so a second tap while a
                // request is pending falls to the else branch instead of stacking another request.
                if (!PermissionUtils.requestInFlight&&!PermissionUtils.hasStoragePermission()) {
                    PermissionUtils.requestInFlight = true
                    // API 30 and up uses a dialog holding the manage-storage launcher. API 23 to
                    // 29 asks for the two runtime storage permissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Analytics.logEvent("storage_start")
                        PermissionDialog(
                            ManageStorageCallback(splitLauncher),
                            PermissionCallback(mainCleanClick),
                        ).show(activity.supportFragmentManager, "PermissionDialog")
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionLauncher != null) {
                        permissionLauncher.launch(
                            arrayOf(
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            )
                        )
                    }
                } else {
                    mainCleanClick.invoke()
                }
            }
        }
    }

    override fun createBinding(): MainBinding {
        return MainBinding.inflate(layoutInflater)
    }

    @JvmField
    var cleanClick: MainCleanClick? = null
    /**
     * Both launchers stay null until initViews. At most one is ever assigned, chosen by SDK level.
     */
    var storageLauncher: ActivityResultLauncher<Intent>? = null
    var legacyLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun onBackPressed() {
        // The first back press offers the exit dialog; later ones send the task to the background.
        if (BoostFeature.exitDialogShown) {
            // With false, the task only moves back if this activity is the task root.
            moveTaskToBack(false)
        } else {
            // The flag is set before the dialog appears and lives outside this activity.
            // Dismissing the dialog still counts as shown.
            BoostFeature.exitDialogShown = true
            ExitDialog { stay: Boolean ->
                if (!stay) {
                    moveTaskToBack(false)
                }
            }.show(supportFragmentManager, "ExitDialog")
        }
    }

    override fun onResume() {
        super.onResume()
        val mmkv: MMKV = AppState.mmkv
        // The MMKV flag limits "storage_auto" to the first resume that finds permission already
        // granted.
        if (!mmkv.decodeBool("app_android_11_permission_logged") && PermissionUtils.hasStoragePermission()) {
            Analytics.logEvent("storage_auto")
            AppState.mmkv.encode("app_android_11_permission_logged", true)
        }
        // Preloads both ad types on every resume so they are ready for the next show.
        AdType.INTER.loadAd()
        AdType.NATIVE.loadAd()
        // The size scales by 1024 per unit. For example, 1536 bytes gives 1.5 KB, so "1.50 KB"
        // with unit "KB". 5,242,880 bytes gives 5120 KB, which is 5 MB, so "5.00 MB". The unit is
        // passed to the highlighter.
        val size = JunkCleaner.lastScanBytes
        val sizeText = if (size < 1024L) {
            Pair(String.format(Locale.US, "%.2f B", size.toFloat()), "B")
        } else {
            val kiloBytes = size / 1024.0f
            if (kiloBytes < 1024.0f) {
                Pair(String.format(Locale.US, "%.2f KB", kiloBytes), "KB")
            } else {
                val megaBytes = kiloBytes / 1024.0f
                if (megaBytes < 1024.0f) {
                    Pair(String.format(Locale.US, "%.2f MB", megaBytes), "MB")
                } else {
                    Pair(String.format(Locale.US, "%.2f GB", megaBytes / 1024.0f), "GB")
                }
            }
        }
        binding.junkSize.text = TextHighlighter.highlight(sizeText.first, sizeText.second)
        // progressStep is read as a percent of max. With max 1000 and step 42, the bar shows 420.
        binding.storageProgress.progress = (binding.storageProgress.max * JunkCleaner.progressStep / 100.0f).toInt()
        binding.storageState.text = getString(R.string.main_storage_state, "${JunkCleaner.progressStep}%")
        // When a clean is due, both views are selected and the orange background is fully shown.
        // Otherwise nothing is selected and the blue background shows.
        if (JunkCleaner.isCleanDue()) {
            binding.storageProgress.isSelected = true
            binding.iconClean.isSelected = true
            binding.backgroundOrange.alpha = 1f
            binding.backgroundBlue.alpha = 0f
        } else {
            binding.storageProgress.isSelected = false
            binding.iconClean.isSelected = false
            binding.backgroundOrange.alpha = 0f
            binding.backgroundBlue.alpha = 1f
        }
    }

    /**
     * Each known source logs its own event and "enter_3" with a daily code from 1 to 4.
     * "FROM_APP_GUIDE" logs "enter_one" instead. Each then shows an interstitial and logs a
     * success event with the returned tag. A null or unknown extra does nothing.
     */
    override fun handleIntent(intent: Intent?) {
        when (intent?.getStringExtra("extra_from")) {
            "FROM_JUNK_CLEAN" -> {
                Analytics.logEvent("a_3")
                Analytics.logEvent("enter_3") {
                    putString("daily", "1")
                }
                // launchWhenStarted waits until the activity is at least STARTED, so the ad is not
                // shown while the activity is in the background.
                lifecycleScope.launchWhenStarted {
                    AdType.INTER.show(this@MainActivity, { tag ->
                        Analytics.logEvent("success_3") {
                            putString("daily", tag)
                        }
                    })
                }
            }

            "FROM_BATTERY_SAVER" -> {
                Analytics.logEvent("c_3")
                Analytics.logEvent("enter_3") {
                    putString("daily", "3")
                }
                lifecycleScope.launchWhenStarted {
                    AdType.INTER.show(this@MainActivity, { tag ->
                        Analytics.logEvent("success_3") {
                            putString("daily", tag)
                        }
                    })
                }
            }

            "FROM_CPU_COOLER" -> {
                Analytics.logEvent("d_3")
                Analytics.logEvent("enter_3") {
                    putString("daily", "4")
                }
                lifecycleScope.launchWhenStarted {
                    AdType.INTER.show(this@MainActivity, { tag ->
                        Analytics.logEvent("success_3") {
                            putString("daily", tag)
                        }
                    })
                }
            }

            "FROM_APP_GUIDE" -> {
                Analytics.logEvent("new_5")
                Analytics.logEvent("ad_enter")
                Analytics.logEvent("enter_one") {
                    putString("daily", "1")
                }
                lifecycleScope.launchWhenStarted {
                    AdType.INTER.show(this@MainActivity, { tag ->
                        Analytics.logEvent("success_one") {
                            putString("daily", tag)
                        }
                    })
                }
            }

            "FROM_PHONE_BOOST" -> {
                Analytics.logEvent("b_3")
                Analytics.logEvent("enter_3") {
                    putString("daily", "2")
                }
                lifecycleScope.launchWhenStarted {
                    AdType.INTER.show(this@MainActivity, { tag ->
                        Analytics.logEvent("success_3") {
                            putString("daily", tag)
                        }
                    })
                }
            }
        }
    }

    override fun initViews() {
        // registerForActivityResult must run before the activity reaches STARTED. The launcher
        // matches the request path onCleanClick picks for the same SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            storageLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultFirebase(this@MainActivity)
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            legacyLauncher = registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                ActivityResultCountDown(this@MainActivity)
            )
        }
    }

    override fun initData() {
        // Logs the feature entry, then shows an interstitial before running the action when the referrer allows it.
        val action: (String, () -> Unit) -> Unit = { path, block ->
            Analytics.logEvent("enter_mpage") { putString("daily", path) }
            if (!AppState.mmkv.decodeBool("app_referrer_is_true")) {
                block()
            } else {
                // The first lambda logs the success-page event with the ad's tag. The trailing
                // lambda passed to show runs the feature action.
                AdType.INTER.show(this, { tag ->
                    LogSuccessPageEvent(path).invoke(tag)
                }) { block.invoke() }
            }
        }
        // The Java click classes take the action as an untyped function.
        @Suppress("UNCHECKED_CAST")
        val adAction = action as (Any?, Any?) -> Any?
        binding.btnClean.setOnClickListener(MainAdClickOne(adAction, this))
        // Each feature view gets its own click class, built on the same shared action.
        binding.featureClean.setOnClickListener(MainAdClickTwo(adAction, this))
        binding.featureBoost.setOnClickListener(MainAdClickThree(adAction, this))
        binding.featureBattery.setOnClickListener(MainAdClickFour(adAction, this))
        binding.featureCpu.setOnClickListener(MainAdClickFive(adAction,  this))
        // Sets the boost percent badge once at setup. resetBoostState sets it again later.
        showCleanPercent()
    }

    override suspend fun refreshWhenResumed() {
        // Logs a main-page view each time this is called.
        Analytics.logEvent("mpage")
    }

    /** Shows the phone-boost badge again, the one MainPhoneBoostClick hid, with a new percent. */
    fun resetBoostState() {
        binding.phoneBoostLayout.visibility = View.VISIBLE
        showCleanPercent()
    }

    @SuppressLint("SetTextI18n")
    fun showCleanPercent() {
        binding.boostUpContainer.visibility = View.VISIBLE
        // The random generator is seeded with the current millis. nextInt(70, 80) excludes 80, so
        // the badge shows a value from 70% to 79%.
        val percent= (System.currentTimeMillis()).let {
            Random(it)
        }.nextInt(70, 80)
        binding.boostUpPercent.text = "$percent%"
    }
}
