/*
 * Lists the feature tips the notification rotates through, each with an icon, a title, an action
 * label and the page key its click opens. current is shared by the whole process, and the keys
 * match BoostFeature's page values.
 */
package notification

import com.booster.dailylist.android.speed.R

/** The features the feature-tip notification offers in turn. */
enum class NotificationFeature(val iconRes: Int, val titleRes: Int, val actionRes: Int, val actionKey: String) {
    PHONE_BOOSTER(
        R.mipmap.ic_notification_boost,
        R.string.notification_feature_phone_booster,
        R.string.notification_feature_phone_booster_action,
        "TO_BOOST"
    ),
    JUNK_CLEANER(
        R.mipmap.ic_notification_clean,
        R.string.notification_feature_junk_cleaner,
        R.string.notification_feature_junk_cleaner_action,
        "TO_CLEAN"
    ),
    CPU_COOLER(
        R.mipmap.ic_notification_cpu,
        R.string.notification_feature_cpu_cooler,
        R.string.notification_feature_cpu_cooler_action,
        "TO_CPU"
    ),
    BATTERY_SAVER(
        R.mipmap.ic_notification_battery,
        R.string.notification_feature_battery_saver,
        R.string.notification_feature_battery_saver_action,
        "TO_BATTERY"
    );

    /**
     * current is a plain static field, so it starts again at PHONE_BOOSTER in every new process.
     */
    companion object {
        /** The feature the next tip shows; NotificationType moves it on to the next one after each tip. */
        @JvmStatic
        var current = PHONE_BOOSTER
    }
}
