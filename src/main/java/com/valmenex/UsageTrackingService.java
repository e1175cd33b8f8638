/*
 * Keeps the one-minute UsageTrackingAlarmReceiver chain going. ACTION.START schedules the first
 * alarm when offers are ongoing. ACTION.STOP leaves the foreground, stops the service, zeroes
 * ALARM_MANAGER_COUNT and cancels the pending alarm. START_STICKY asks the system to recreate the
 * service after it is killed.
 */
package com.valmenex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import app.storage.PrefsStore;

public class UsageTrackingService extends Service {

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // When the system recreates a sticky service it may pass a null intent; getAction then
            // throws, the outer catch logs it, and no alarm is scheduled for that start.
            if (intent.getAction().equals("ACTION.START")) {
                scheduleAlarm();
            } else if (intent.getAction().equals("ACTION.STOP")) {
                stopForeground(true);
                stopSelf(startId);
                try {
                    // The count is zeroed so a receiver already running will not re-arm, and the
                    // PendingIntent is rebuilt with the same receiver, request code 0 and flags as
                    // scheduleAlarm so cancel matches it.
                    PrefsStore.create(UsageTrackingService.this).saveInt(0, "ALARM_MANAGER_COUNT");
                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    Intent alarmIntent = new Intent(UsageTrackingService.this, UsageTrackingAlarmReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(
                            UsageTrackingService.this,
                            0,
                            alarmIntent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager.cancel(pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void scheduleAlarm() {
        // Nothing is scheduled when ONGOING_OFFER_COUNT is 0 or less; otherwise
        // ALARM_MANAGER_COUNT becomes 10, which the receiver only tests for being positive.
        if (PrefsStore.create(UsageTrackingService.this).loadInt("ONGOING_OFFER_COUNT") > 0) {
            PrefsStore.create(UsageTrackingService.this).saveInt(10, "ALARM_MANAGER_COUNT");
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(UsageTrackingService.this, UsageTrackingAlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    UsageTrackingService.this,
                    0,
                    alarmIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // 1000 * 60 = 60,000 ms of elapsed time, one minute, waking the device if it sleeps.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000 * 60, pendingIntent);
        }
    }
}
