/*
 * Lists the exit dialog's feature offers, each with an icon, a title and the page key it opens;
 * the keys match NotificationFeature's actionKey values. hidden lives on each constant, so its
 * value is shared across the whole process.
 */
package feature

import com.booster.dailylist.android.speed.R

/**
 * The four features the exit dialog can offer. The order is fixed: ExitDialog maps ordinals to
 * analytics codes.
 */
enum class BoostFeature(@JvmField val icon: Int, @JvmField val title: Int, @JvmField val page: String) {
    BOOST(R.mipmap.ic_feature_boost, R.string.feature_boost, "TO_BOOST"),
    CLEAN(R.mipmap.ic_feature_clean, R.string.feature_clean, "TO_CLEAN"),
    CPU(R.mipmap.ic_feature_cpu, R.string.feature_cpu, "TO_CPU"),
    BATTERY(R.mipmap.ic_feature_battery, R.string.feature_battery, "TO_BATTERY");

    /** Set once the feature's screen has opened in this process; the exit dialog skips it then. */
    @JvmField
    var hidden = false

    companion object {
        @JvmStatic
        var exitDialogShown = false
    }
}
