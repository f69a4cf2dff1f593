/*
 * Builds one notification from a NotificationInfo. A channel is created on each call, then three
 * pending intents are made from the same per-type id: one opens the app, one serves the close
 * button, and one is the retry. The retry info is also kept in NotifyRetryReceiver.pendingInfo,
 * and a single RemoteViews serves as the normal, expanded and heads-up layout. Posting under the
 * type's id replaces that type's earlier notification.
 */
package app.notify

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notify2.NotifyCancelReceiver
import app.notify2.NotifyRetryReceiver
import com.android.dailylocal.ui.activity.LoadingActivity
import com.booster.dailylist.android.speed.R
import notification.NotificationInfo
import util.AppContextHolder

/**
 * Posts the app's heads-up notifications. Each carries a full-screen intent that is the retry
 * broadcast: when the system fires it (the heads-up was not seen), NotifyRetryReceiver shows the
 * notification once more.
 */
object NotificationHelper {

    private const val CHANNEL_ID = "daily_notification"

    /**
     * Shows [info]; a type replaces its own notification.
     * [force]: the show skipped NotificationType's throttles (unlock) or is the retry itself.
     * [isRetry]: the retry broadcast of this notification only logs and shows nothing again; by
     * default a forced show is not retried, so a retry never loops.
     */
    @JvmStatic
    @JvmOverloads
    fun showNotification(info: NotificationInfo, force: Boolean = false, isRetry: Boolean = force) {
        val context = AppContextHolder.context
        val manager = NotificationManagerCompat.from(context)
        // Creating a channel that already exists only updates its name, and the importance stays
        // as first created; before Android 8 the call does nothing.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.notification_channel_name))
                .build()
        )
        // For example, a from string whose hashCode is -5 gives 2147483643, since the mask drops
        // only the sign bit.
        val notifyId = notifyId(info)

        val clickIntent = Intent(context, LoadingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("extra_from", info.from)
            .putExtra("extra_to", info.actionIntent)
            .putExtra("extra_analytics_params", info.dailyStatValue)
            .putExtra("extra_notify_id", notifyId)
            .putExtra("key_from_unlock", info.fromUnlock)
        // Activity and broadcast pending intents never collide even with the same request code,
        // and the cancel and retry broadcasts differ by action, so the shared id still gives three
        // distinct intents.
        val clickPending = PendingIntent.getActivity(context, notifyId, clickIntent, pendingFlags())

        val cancelIntent = Intent(NotifyCancelReceiver.ACTION_NOTIFY_CANCEL)
            .setPackage(context.packageName)
            .putExtra("extra_notify_id", notifyId)
        val cancelPending = PendingIntent.getBroadcast(context, notifyId, cancelIntent, pendingFlags())

        val retryIntent = Intent(NotifyRetryReceiver.ACTION_NOTIFY_RETRY)
            .setPackage(context.packageName)
            .putExtra("notification_info", info)
            .putExtra("isRetry", isRetry)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // identity, so a type that is shown again carries the newest info and retry flag.
        val retryPending = PendingIntent.getBroadcast(context, notifyId, retryIntent, pendingFlags())
        // The receiver prefers this over the intent's copy.
        NotifyRetryReceiver.pendingInfo = info

        val views = RemoteViews(context.packageName, info.customLayout).apply {
            setImageViewResource(R.id.iv_icon, info.iconResId)
            // A null title hides the title view rather than setting empty text.
            if (info.title == null) {
                setViewVisibility(R.id.tv_title, View.GONE)
            } else {
                setTextViewText(R.id.tv_title, info.title)
            }
            setTextViewText(R.id.tv_content, info.content)
            setTextViewText(R.id.tv_action, info.actionContent)
            setOnClickPendingIntent(R.id.tv_action, clickPending)
            setOnClickPendingIntent(R.id.iv_close, cancelPending)
        }

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(info.iconResId)
            .setCustomContentView(views)
            .setCustomBigContentView(views)
            .setCustomHeadsUpContentView(views)
            .setContentIntent(clickPending)
            .setFullScreenIntent(retryPending, true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setAutoCancel(true)
            .build()
        manager.notify(notifyId, notification)
    }

    /** One id per type: [NotificationInfo.from] names the notification's type. Never negative. */
    private fun notifyId(info: NotificationInfo): Int = info.from.hashCode() and Int.MAX_VALUE

    private fun pendingFlags(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, and Android 12 and later require a mutability
            // flag from apps that target them.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
}
