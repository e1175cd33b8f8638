// Stand-in for
// com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
// (Google datatransport: the served runtime keeps this member private, and its upload backend can't
// be had here). Only the member that the app
// (app/elriro/earnreward/paybites/Utils/DeferredActionRunnable.java) reads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    // Read by the app only to load this class.
    public static int a;

    // An upload alarm would send the stored events: there is no upload backend here.
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
