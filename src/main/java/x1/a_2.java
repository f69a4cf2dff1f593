package x1;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import d2.d_2;
import d2.e_2;
import d2.g_2;
import d2.i_2;

import app.work.f_2;

import u1.k_2;

public final class a_2 {
    public static final String a = k_2.e("Alarms");

    /**
     * Reuses the alarm id stored for this work spec and cancels its old alarm first; otherwise
     * takes a new id from the counter and records it.
     */
    public static void b(Context context, v1.k_2 workManager, String workSpecId, long triggerAtMillis) {
        WorkDatabase workDatabase = workManager.c;
        i_2 workSpecDao = (i_2) workDatabase.m();
        g_2 alarmInfo = workSpecDao.a(workSpecId);
        if (alarmInfo != null) {
            a(context, workSpecId, alarmInfo.b);
            c(context, workSpecId, alarmInfo.b, triggerAtMillis);
            return;
        }
        // The lock on f_2.class keeps two callers in this process from getting the same id.
        int alarmId;
        // Takes the stored id and saves the next one, wrapping to 0 after Integer.MAX_VALUE.
        synchronized (f_2.class) {
            workDatabase.c();
            try {
                Long storedId = ((d2.f_2) workDatabase.l()).a("next_alarm_manager_id");
                if (storedId != null) {
                    alarmId = storedId.intValue();
                } else {
                    alarmId = 0;
                }
                // E.g. stored 41 gives alarm id 41 and saves 42; no stored value gives 0 and saves
                // 1.
                int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : 0;
                e_2 preferenceDao = workDatabase.l();
                d_2 preference = new d_2("next_alarm_manager_id", nextId);
                ((d2.f_2) preferenceDao).b(preference);
                workDatabase.j();
            } finally {
                workDatabase.g();
            }
        }
        workSpecDao.b(new g_2(workSpecId, alarmId));
        c(context, workSpecId, alarmId, triggerAtMillis);
    }

    /**
     * Nothing is cancelled when no intent comes back or AlarmManager is unavailable; alarmId is
     * the request code, as in c.
     */
    public static void a(Context context, String workSpecId, int alarmId) {
        PendingIntent service;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (Build.VERSION.SDK_INT >= 23) {
            service = PendingIntent.getService(context, alarmId,
                    androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId), 603979776);
        } else {
            service = PendingIntent.getService(context, alarmId,
                    androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId), 536870912);
        }
        if (!(service == null || alarmManager == null)) {
            k_2 logger = k_2.c();
            String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, Integer.valueOf(alarmId));
            logger.a();
            alarmManager.cancel(service);
        }
    }

    /**
     * alarmId is the request code, so a later a() call with the same id and work spec targets this
     * alarm.
     */
    public static void c(Context context, String workSpecId, int alarmId, long triggerAtMillis) {
        PendingIntent service;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (Build.VERSION.SDK_INT >= 23) {
            service = PendingIntent.getService(context, alarmId,
                    androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId), 201326592);
        } else {
            service = PendingIntent.getService(context, alarmId,
                    androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId), 134217728);
        }
        if (alarmManager != null) {
            alarmManager.setExact(0, triggerAtMillis, service);
        }
    }
}
