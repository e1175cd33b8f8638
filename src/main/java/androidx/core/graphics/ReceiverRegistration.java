/*
 * Two static helpers that pass the caller's receiver and filter straight to
 * Context.registerReceiver with the not-exported flag. The two methods do the same thing and
 * differ only in which receiver the caller hands in.
 */
package androidx.core.graphics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * The app's receiver registrations for API 26 and later. Both
 * receivers take the app's own broadcasts only.
 */
public class ReceiverRegistration {

    public static void registerQuickTaskReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerAppOpenAdReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
