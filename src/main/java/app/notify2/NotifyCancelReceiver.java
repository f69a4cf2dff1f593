/*
 * Cancels a posted notification when the app-specific cancel action arrives; the action name is
 * the package name plus a fixed suffix. The notification id comes from the extra_notify_id extra.
 * A missing extra yields -1, and negative ids are ignored.
 */
package app.notify2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import util.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyCancelReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion();
    public static final NotifyCancelReceiver INSTANCE = new NotifyCancelReceiver();
    /**
     * Read from AppContextHolder when the class is initialized, so the holder needs a context by
     * then.
     */
    public static final String ACTION_NOTIFY_CANCEL = Intrinsics.stringPlus(AppContextHolder.getContext().getPackageName(), ".action.notify.cancel");

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(Intrinsics.areEqual(intent == null ? null : intent.getAction(), ACTION_NOTIFY_CANCEL)) {
            int intExtra = intent.getIntExtra("extra_notify_id", -1);
            if(intExtra >= 0) {
                Context context2 = AppContextHolder.getContext();
                NotificationManagerCompat from = NotificationManagerCompat.from(context2);
                from.cancel(intExtra);
            }
        }
    }

    public static final class Companion {
    }
}
