/*
 * Starts and stops background usage tracking along two paths: a WorkManager periodic job named per
 * APP_ID that runs UsageTrackingWorkManager on a connected network, and UsageTrackingService,
 * driven by ACTION.START and ACTION.STOP intents. startTracking enqueues the job only when no
 * active work is found and starts the service only when it is not running. stopAllTracking cancels
 * the job, sends the stop action and stops the ValmeNex timer.
 */
package com.valmenex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.storage.AppStateHelper;
import app.storage.PrefsStore;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class UsageTrackingManager {

    /**
     * Matches by class name against every running service that ActivityManager reports; returns
     * false if none matches.
     */
    public static boolean isServiceRunning(Context context) {
        boolean isRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (UsageTrackingService.class.getName().equals(service.service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public static void startTracking(Context context) {

        // The work name contains the stored APP_ID, so stopAllTracking rebuilds the same string to
        // cancel it; if APP_ID changes in between, the cancel targets a different name.
        String uniqueWorkName = "CHECK_USAGE_STATUS_WORKER_" + PrefsStore.create(context).loadString("APP_ID");
        Future<List<WorkInfo>> workInfosFuture = WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueWorkName);
        boolean running = false;
        try {
            // get() blocks the calling thread until WorkManager answers; on any failure running
            // stays false and the job is enqueued.
            List<WorkInfo> workInfoList = workInfosFuture.get();
            // Only the state of the last listed work decides whether it is still active
            for (WorkInfo workInfo : workInfoList) {
                WorkInfo.State state = workInfo.getState();
                // RUNNING or ENQUEUED counts as active; the non-short-circuit | evaluates both
                // comparisons but gives the same result as ||.
                running = state == WorkInfo.State.RUNNING | state == WorkInfo.State.ENQUEUED;
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!running) {
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            // WorkManager raises any period below its 15-minute minimum to that minimum, so this
            // job runs about every 15 minutes; KEEP leaves an existing job with this name
            // untouched.
            PeriodicWorkRequest usageTrackingWork = new PeriodicWorkRequest.Builder(UsageTrackingWorkManager.class,
                    1, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build();
            WorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP, usageTrackingWork);
        }
        try {
            if (!isServiceRunning(context)) {
                AppStateHelper.updateTrackingNotification(context);
                Intent trackingServiceIntent = new Intent(context, UsageTrackingService.class);
                // ACTION.START makes the service schedule the first receiver alarm when offers are
                // ongoing.
                trackingServiceIntent.setAction("ACTION.START");
                context.startService(trackingServiceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopTrackingService(Context context) {
        try {
            // A null context or a stopped service makes this a no-op.
            if (context!=null && isServiceRunning(context)) {
                Intent stopServiceIntent = new Intent(context, UsageTrackingService.class);
                stopServiceIntent.setAction("ACTION.STOP");
                // The stop is sent as a start command so that ACTION.STOP cleanup runs;
                // stopService would bypass onStartCommand and that cleanup.
                context.startService(stopServiceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopAllTracking(Context context) {
        try {
            WorkManager.getInstance(context).cancelUniqueWork("CHECK_USAGE_STATUS_WORKER_" + PrefsStore.create(context).loadString("APP_ID"));
            UsageTrackingManager.stopTrackingService(context);
            ValmeNex.getInstance().stopTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
