/*
 * Supplies static helpers that build notification channels, set their vibration, lights, sound and
 * lock-screen visibility, tag a Notification.Builder with a channel id, and set or clear fields on
 * BitmapFactory.Options. The two playback channels and applyDefaultChannelId share the id
 * "channel_01", so a builder tagged this way posts to whichever playback channel was registered
 * under that id.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class NotificationChannels {

    public static NotificationChannel createPlaybackChannel() {
        // Shares its id with createNamedPlaybackChannel; the two differ only in the display name.
        return new NotificationChannel("channel_01", "Playback Notification", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createNamedPlaybackChannel(String name) {
        return new NotificationChannel("channel_01", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static Notification.Builder applyDefaultChannelId(Notification.Builder builder) {
        return builder.setChannelId("channel_01");
    }

    public static void silenceChannel(NotificationChannel channel) {
        // Passing null for both the sound URI and the audio attributes makes the channel play no
        // sound.
        channel.setSound(null, null);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        // The manager returns null when no channel with this id has been registered yet.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability",name,NotificationManager.IMPORTANCE_HIGH);
    }


    public static void enableChannelLights(NotificationChannel channel) {
        channel.enableLights(true);
    }



    public static void doNothing() {
    }

    public static void makeLockscreenPublic(NotificationChannel channel) {
        // Full content shows on the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static NotificationChannel createApkDownloadChannel(CharSequence name) {
        // Low importance keeps download notifications from making a sound.
        return new NotificationChannel("APK_DOWNLOAD_CHANNEL", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // Resets an output field that decoding writes, so a value left by an earlier decode with
        // these options is not read back.
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // A null preferred color space lets the decoder fall back to its default.
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
