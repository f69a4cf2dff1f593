/*
 * Schedules and cancels exact AlarmManager alarms that tell WorkManager's SystemAlarmService a
 * work spec's delay is over. setAlarm reuses the system id stored for the work spec in the
 * WorkDatabase, or takes a new one from a counter in the preference table and records it; that id
 * becomes the PendingIntent request code. cancelAlarm and setExactAlarm build the same intent, so
 * passing the same id and work spec reaches the same alarm.
 */
package x1;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

import androidx.work.impl.utils.IdGenerator;

public final class a_2 {
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void setAlarm(Context context, WorkManagerImpl workManager, String workSpecId, long triggerAtMillis) {
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdInfoDao = workDatabase.systemIdInfoDao();
        SystemIdInfo alarmInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
        // A work spec that already has an id keeps it: its old alarm is cancelled and a new one is
        // set for the new time.
        if (alarmInfo != null) {
            cancelAlarm(context, workSpecId, alarmInfo.systemId);
            setExactAlarm(context, workSpecId, alarmInfo.systemId, triggerAtMillis);
            return;
        }
        // The lock on IdGenerator.class keeps two callers in this process from getting the same id.
        int alarmId;
        // Takes the stored id and saves the next one, wrapping to 0 after Integer.MAX_VALUE.
        synchronized (IdGenerator.class) {
            workDatabase.beginTransaction();
            try {
                // The value is a long; intValue keeps its low 32 bits.
                Long storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                if (storedId != null) {
                    alarmId = storedId.intValue();
                } else {
                    alarmId = 0;
                }
                // For example, stored 41 gives alarmId 41 and stores 42; nothing stored gives 0
                // and stores 1; Integer.MAX_VALUE gives that id and stores 0.
                int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : 0;
                PreferenceDao preferenceDao = workDatabase.preferenceDao();
                Preference preference = new Preference("next_alarm_manager_id", nextId);
                preferenceDao.insertPreference(preference);
                // Without this call endTransaction rolls back, so an exception before this point
                // leaves the stored counter unchanged.
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }
        // Recording the pair lets the next setAlarm for this work spec take the reuse path above.
        systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
        setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
    }

    /**
     * Nothing is cancelled when no intent comes back or AlarmManager is unavailable; alarmId is
     * the request code, as in setExactAlarm.
     */
    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        PendingIntent service;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass FLAG_NO_CREATE alone.
        if (Build.VERSION.SDK_INT >= 23) {
            // FLAG_NO_CREATE looks up an existing matching intent and never creates one; extras
            // are not compared, so only the request code, action and component tell alarms apart.
            service = PendingIntent.getService(context, alarmId,
                    delayMetIntent(context, workSpecId), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        } else {
            service = PendingIntent.getService(context, alarmId,
                    delayMetIntent(context, workSpecId), PendingIntent.FLAG_NO_CREATE);
        }
        if (!(service == null || alarmManager == null)) {
            Logger logger = Logger.get();
            String message = String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, Integer.valueOf(alarmId));
            logger.debug(TAG, message);
            alarmManager.cancel(service);
        }
    }

    /**
     * alarmId is the request code, so a later cancelAlarm call with the same id and work spec targets
     * this alarm.
     */
    public static void setExactAlarm(Context context, String workSpecId, int alarmId, long triggerAtMillis) {
        PendingIntent service;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            // FLAG_UPDATE_CURRENT keeps a matching intent but replaces its extras with the new
            // work spec id.
            service = PendingIntent.getService(context, alarmId,
                    delayMetIntent(context, workSpecId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            service = PendingIntent.getService(context, alarmId,
                    delayMetIntent(context, workSpecId), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (alarmManager != null) {
            // RTC_WAKEUP reads triggerAtMillis as wall-clock time and wakes the device; with no
            // AlarmManager, no alarm is set.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, service);
        }
    }

    /**
     * The intent of CommandHandler.createDelayMetIntent (package-private in WorkManager): tells
     * SystemAlarmService that the delay of this work spec is over.
     */
    private static Intent delayMetIntent(Context context, String workSpecId) {
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        return intent;
    }
}
