/*
 * Periodic job enqueued by UsageTrackingManager.startTracking; each run starts a sync through
 * SyncStarter unless IS_SYNC_IN_PROGRESS is set.
 */
package com.valmenex;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.storage.PrefsStore;

public class UsageTrackingWorkManager extends Worker {

    public UsageTrackingWorkManager(@NonNull Context appContext, @NonNull WorkerParameters workerParams
    ) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        if (!PrefsStore.create(getApplicationContext()).loadBoolean("IS_SYNC_IN_PROGRESS")) {
            new SyncStarter().startSync(getApplicationContext());
        }
        // Success is returned whether or not a sync started, so the periodic schedule continues.
        return Result.success();
    }
}
