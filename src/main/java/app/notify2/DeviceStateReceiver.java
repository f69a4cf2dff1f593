/*
 * Turns system broadcasts about unlocking, charging, package changes and battery level into
 * notifications of the matching NotificationType. onReceive switches on the action's hashCode and
 * then confirms the match with equals, because different strings can share a hash. A mismatch
 * falls through to break and nothing is shown. Events that carry data pass it through a lambda
 * that writes keys into the notification's Bundle.
 */
package app.notify2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import notification.NotificationType;

public final class DeviceStateReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion();
    public static final DeviceStateReceiver INSTANCE = new DeviceStateReceiver();

    @Override
    public final void onReceive(Context context, Intent intent) {
         String action;
         // A null intent, or an intent without an action, leaves action null, and the method
         // returns without showing anything.
         if(intent == null) {
             action = null;
         }
            else {
                action = intent.getAction();
             }
        if(action != null) {
            switch(action.hashCode()) {
                case 823795052:
                    if(action.equals("android.intent.action.USER_PRESENT")) {
                        NotificationType notificationType = NotificationType.FEATURE_TIP;
                        // Unlock passes UnlockExtrasInitializer, which marks the bundle with
                        // key_from_unlock set to true.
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
                case 1544582882:
                case 525384130:
                    // An installed or removed app: PARAMS_PACKAGE_STATUS is true when it was added.
                    if(action.equals("android.intent.action.PACKAGE_ADDED") || action.equals("android.intent.action.PACKAGE_REMOVED")) {
                        // Stored in a final local so the lambda can capture it after the action
                        // check.
                        final boolean added = action.equals("android.intent.action.PACKAGE_ADDED");
                        NotificationType.PACKAGE_CHANGED.show(true, (Function1<Bundle, Unit>) bundle -> {
                            bundle.putBoolean("PARAMS_PACKAGE_STATUS", added);
                            return Unit.INSTANCE;
                        });
                        return;
                    }
                    break;
                case -1538406691:
                    if(action.equals("android.intent.action.BATTERY_CHANGED")) {
                        // The level in percent, as PARAMS_BATTERY_CURRENT expects.
                        final int level = intent.getIntExtra("level", 0) * 100 / intent.getIntExtra("scale", 100);
                        // For example, level 45 on scale 50 gives 45*100/50 = 90. Integer division
                        // drops any remainder, and missing extras default to 0 and 100.
                        NotificationType.BATTERY_CHANGED.show(true, (Function1<Bundle, Unit>) bundle -> {
                            bundle.putInt("PARAMS_BATTERY_CURRENT", level);
                            return Unit.INSTANCE;
                        });
                        return;
                    }
                    break;
            }
        }
    }

    public static final class Companion {
    }
}
