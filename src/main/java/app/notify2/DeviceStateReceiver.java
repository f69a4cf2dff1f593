package app.notify2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import notification.NotificationType;

public final class DeviceStateReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion();
    public static final DeviceStateReceiver INSTANCE = new DeviceStateReceiver();

    @Override
    public final void onReceive(Context context, Intent intent) {
         String action;
         if(intent == null) {
             action = null;
         }
            else {
                action = intent.getAction();
             }
        if(action != null) {
            // Hash codes only pick the branch; equals still checks the string, and unmatched
            // actions fall through and do nothing.
            switch(action.hashCode()) {
                case 823795052:
                    if(action.equals("android.intent.action.USER_PRESENT")) {
                        NotificationType notificationType = NotificationType.FEATURE_TIP;
                        // Unlock passes UnlockExtrasInitializer so the shown notification's bundle
                        // carries the unlock flag.
                        notificationType.show(false, UnlockExtrasInitializer.INSTANCE);
                        return;
                    }
                    break;
                case 1019184907:
                    if(action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                        NotificationType notificationType2 = NotificationType.PHONE_CHARGE;
                        // Charging uses the default arguments of show.
                        notificationType2.show();
                        return;
                    }
                    break;
            }
        }
    }

    public static final class Companion {
    }
}
