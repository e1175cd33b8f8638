// Stand-in for com.onesignal.OneSignal (push service): the served SDK needs OneSignal's servers and
// Firebase push, which can't be had here. Only the members the app calls.
package com.onesignal;

import android.content.Context;

import com.onesignal.debug.IDebugManager;
import com.onesignal.debug.LogLevel;
import com.onesignal.notifications.INotificationsManager;

public final class OneSignal {

    private static final IDebugManager DEBUG = new IDebugManager() {
        private LogLevel logLevel = LogLevel.WARN;

        @Override
        public void setLogLevel(LogLevel level) {
            logLevel = level;
        }
    };

    private static Context appContext;
    private static String appId;

    private static final INotificationsManager NOTIFICATIONS = new INotificationsManager() {
        // fallbackToSettings is ignored; the SDK can direct a denied user to the app's settings.
        @Override
        public void requestPermission(boolean fallbackToSettings, kotlin.coroutines.Continuation<? super Boolean> continuation) {
            // No prompt is shown here: the answer is whether the app may post notifications now.
            Continue.resume(continuation, appContext != null
                    && androidx.core.app.NotificationManagerCompat.from(appContext).areNotificationsEnabled());
        }
    };

    private OneSignal() {
    }

    public static IDebugManager getDebug() {
        return DEBUG;
    }

    public static void initWithContext(Context context, String oneSignalAppId) {
        appContext = context.getApplicationContext();
        // Only stored; the SDK starts its services and subscription here.
        appId = oneSignalAppId;
    }

    public static INotificationsManager getNotifications() {
        return NOTIFICATIONS;
    }
}
