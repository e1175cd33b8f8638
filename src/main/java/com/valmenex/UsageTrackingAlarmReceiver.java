/*
 * Runs each time the one-minute tracking alarm fires. It either counts another alarm for a sync
 * that is still flagged as running or starts a new sync. It then re-arms itself for another minute
 * or, when tracking is off, cancels the notification.
 */
package com.valmenex;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.storage.AppStateHelper;
import app.storage.PrefsStore;

public class UsageTrackingAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if (PrefsStore.create(context).loadBoolean("IS_SYNC_IN_PROGRESS")) {
                // Each alarm during a flagged sync adds one attempt; on the fourth (4 > 3) the
                // flag and counter are reset, so the next alarm takes the else branch and can
                // start a fresh sync.
                int tempAttempt = PrefsStore.create(context).loadInt("TIMER_SYNC_ATTEMPT") + 1;
                PrefsStore.create(context).saveInt(tempAttempt, "TIMER_SYNC_ATTEMPT");
                if (PrefsStore.create(context).loadInt("TIMER_SYNC_ATTEMPT") > 3) {
                    PrefsStore.create(context).saveBoolean("IS_SYNC_IN_PROGRESS", false);
                    PrefsStore.create(context).saveInt(0, "TIMER_SYNC_ATTEMPT");
                }
            } else {
                // A sync is started here only when the ValmeNex singleton lacks a context or a
                // timer.
                if (ValmeNex.getInstance().getContext() == null || ValmeNex.getInstance().getTimer() == null) {
                    new SyncStarter().startSync(context.getApplicationContext());
                }
            }
            // ALARM_MANAGER_COUNT is set to 10 by UsageTrackingService.scheduleAlarm and to 0 on
            // ACTION.STOP; any positive value re-arms with the same receiver, request code and
            // flags, so the new alarm replaces the pending one instead of adding another.
            if (PrefsStore.create(context).loadInt("ALARM_MANAGER_COUNT") > 0) {
                AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                Intent alarmIntent = new Intent(context.getApplicationContext(), UsageTrackingAlarmReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000 * 60, pendingIntent);
                AppStateHelper.updateTrackingNotification(context);
            } else {
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.cancel(1122338855);
            }
        } catch (Exception e) {
            // All steps share one try block, so an exception before the alarm is set ends the
            // one-minute chain.
            e.printStackTrace();
        }
    }
}
