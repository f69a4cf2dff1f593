/*
 * Handles the retry action for a heads-up notification. It takes the NotificationInfo held in the
 * static pendingInfo or, failing that, one serialized in the intent, and shows it again through
 * NotificationHelper unless the intent is flagged as a retry. Analytics events record which path
 * was taken. pendingInfo is cleared after every matching broadcast, so a stored info is used at
 * most once.
 */
package app.notify2;

import analytics.Analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notify.NotificationHelper;

import notification.NotificationInfo;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import util.AppContextHolder;

public final class NotifyRetryReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion();
    public static final NotifyRetryReceiver INSTANCE = new NotifyRetryReceiver();
    public static final String ACTION_NOTIFY_RETRY = Intrinsics.stringPlus(AppContextHolder.getContext().getPackageName(), ".action.notify_retry");
    /**
     * Takes priority over the intent extra, and onReceive resets it after each matching broadcast.
     */
    public static NotificationInfo pendingInfo;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Serializable serializableExtra;
        if(Intrinsics.areEqual(intent == null ? null : intent.getAction(), ACTION_NOTIFY_RETRY)) {
            NotificationInfo notificationInfo = pendingInfo;
            NotificationInfo notifyInfo;
            // Without a pending info, fall back to the one carried by the intent
            if(notificationInfo == null) {
                serializableExtra = intent.getSerializableExtra("notification_info");
                // An extra of another type, or no extra, leaves notifyInfo null, so nothing is
                // shown or logged.
                notifyInfo = serializableExtra instanceof NotificationInfo ? (NotificationInfo) serializableExtra : null;
            }
            else {
                notifyInfo = notificationInfo;
            }
            boolean booleanExtra = intent.getBooleanExtra("isRetry", false);
            if(notifyInfo != null) {
                // A first attempt logs two events and shows the notification with true as the
                // second argument. A retry only logs the third event.
                if(!booleanExtra) {
                    Analytics analyticsInstance = Analytics.INSTANCE;
                    Analytics.logEvent$default(analyticsInstance, "headsup_fsi_1", null, 14);
                    Analytics.logEvent$default(analyticsInstance, "headsup_fsi_2", null, 14);
                    NotificationHelper notificationHelper = NotificationHelper.INSTANCE;
                    NotificationHelper.showNotification(notifyInfo, true);
                }
                else {
                    Analytics.logEvent$default(Analytics.INSTANCE, "headsup_fsi_3", null, 14);
                }
            }
            // Cleared even when no info was found, so a stored value is never reused on a later
            // broadcast.
            pendingInfo = null;
        }
    }

    public static final class Companion {
    }
}
