// Stand-in for com.onesignal.notifications.INotificationsManager (push service SDK, see
// com/onesignal/OneSignal.java).
package com.onesignal.notifications;

public interface INotificationsManager {
    void requestPermission(boolean fallbackToSettings, kotlin.coroutines.Continuation<? super Boolean> continuation);
}
