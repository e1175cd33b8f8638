/*
 * Downloads an image from imageUrl on a background thread, then builds and posts a notification
 * whose layout is chosen by mType, "1" to "6". The bundle JSON string drives several steps. The
 * constructor reads the points, button name and button color used by type "5", and onPostExecute
 * reads "icon" to pick the icons and "Notification_Id" to pick the id. The same bundle string
 * rides on the tap intent that opens PB_SplashActivity. The downloaded bitmap reaches
 * onPostExecute as largeIcon and fills the picture and image views, while largeImage is always a
 * bundled drawable. Any failure while building is printed, and nothing is posted.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RemoteViews;

import app.elriro.earnreward.paybites.Activities.PB_SplashActivity;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;

public class PB_CustomNotification_Async extends AsyncTask<String, Void, Bitmap> {

    /**
     * Supplies resources, the package name for the RemoteViews, the tap intent and the
     * notification system service.
     */
    private Context context;
    /**
     * points, btnName and btnColor are read from bundle in the constructor and are used only by
     * the type "5" branch.
     */
    private String imageUrl, title, message, points, btnName, btnColor;
    /**
     * Passed to both setAutoCancel and setOngoing. True gives a notification that clears on tap
     * but cannot be swiped away, and false gives neither.
     */
    private boolean mCloseForce;
    /**
     * Rebuilt by whichever type branch runs, then has sound and vibration defaults added before it
     * is posted.
     */
    private Notification notif = null;
    /**
     * Compared with String.matches, a regular expression match on the whole string. For these
     * plain digits it acts like equals, so any value other than "1" to "6" posts nothing.
     */
    private String mType;
    /**
     * Raw JSON text. It is parsed again at each use, not kept as a JSONObject.
     */
    private final String bundle;

    /**
     * If bundle is not valid JSON, the first parse throws and points, btnName and btnColor all
     * stay null.
     */
    public PB_CustomNotification_Async(Context mContext, String mType, String title, String message, String imageUrl, boolean mCloseForce, String bundle) {
        this.context = mContext;
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
        this.bundle = bundle;
        this.mType = mType;
        this.mCloseForce = mCloseForce;
        try {
            // Each read gives "" when its field is missing, so the others are still read. The
            // type "5" checks below then skip the empty ones.
            points = new JSONObject(bundle).optString("points");
            btnName = new JSONObject(bundle).optString("btnName");
            btnColor = new JSONObject(bundle).optString("btnColor");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The varargs are ignored; the only input is the imageUrl field. A null or malformed URL
     * throws in the first line and yields null.
     */
    @Override
    public Bitmap doInBackground(String... param) {
        try {
            URL url = new URL(imageUrl);
            // The connection is wrapped for Firebase Performance monitoring. A URL whose
            // connection is not HTTP fails the cast, and the catch returns null.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            // 300000 ms is five minutes, and it bounds only the connect phase; no read timeout is
            // set here.
            connection.setConnectTimeout(300000);
            connection.connect();
            // decodeStream returns null for data it cannot decode, and any exception also yields
            // null. onPostExecute still runs with that null image in the picture and image views.
            // The stream is closed and the connection let go either way.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs after doInBackground with its result, which may be null. TargetApi only quiets lint;
     * each branch still checks SDK_INT before it uses channel APIs.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void onPostExecute(Bitmap largeIcon) {
        super.onPostExecute(largeIcon);
        try {
            // getString throws when a key is absent. A bundle without "icon" or "Notification_Id"
            // therefore reaches the catch, and no notification is posted.
            JSONObject object = new JSONObject(bundle);
            // These defaults, the logo as large image and ic_home as small icon, stay in place
            // when "icon" matches none of the names below.
            Bitmap largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_large_logo);
            int smallIcon = R.drawable.ic_home;
            // The chosen icon resource serves as both the small icon and the large image
            if (!PB_Common.isEmpty(object.getString("icon")) && object.getString("icon").equals("fire")) {
                smallIcon = R.drawable.ic_fire;
                largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_fire);
            } else if (!PB_Common.isEmpty(object.getString("icon")) && object.getString("icon").equals("playtime")) {
                smallIcon = R.drawable.ic_playtime;
                largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_playtime);
            } else if (!PB_Common.isEmpty(object.getString("icon")) && object.getString("icon").equals("paytm")) {
                smallIcon = R.drawable.ic_paytm;
                largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_paytm);
            } else if (!PB_Common.isEmpty(object.getString("icon")) && object.getString("icon").equals("upi")) {
                smallIcon = R.drawable.ic_upi;
                largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_upi);
            } else if (!PB_Common.isEmpty(object.getString("icon")) && object.getString("icon").equals("code")) {
                smallIcon = R.drawable.ic_code;
                largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_code);
            } else if (!PB_Common.isEmpty(object.getString("icon")) && object.getString("icon").equals("whatsapp")) {
                smallIcon = R.drawable.ic_whatsapp;
                largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_whatsapp);
            } else if (!PB_Common.isEmpty(object.getString("icon")) && object.getString("icon").equals("success")) {
                smallIcon = R.drawable.ic_check;
                largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_check);
            } else if (!PB_Common.isEmpty(object.getString("icon")) && object.getString("icon").equals("free")) {
                smallIcon = R.drawable.ic_free;
                largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_free);
            } else if (!PB_Common.isEmpty(object.getString("icon")) && object.getString("icon").equals("fast_withdraw")) {
                smallIcon = R.drawable.ic_fast_withdraw;
                largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_fast_withdraw);
            } else if (!PB_Common.isEmpty(object.getString("icon")) && object.getString("icon").equals("instant_withdraw")) {
                smallIcon = R.drawable.ic_instant_withdraw;
                largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_instant_withdraw);
            } else if (!PB_Common.isEmpty(object.getString("icon")) && object.getString("icon").equals("loot_now")) {
                smallIcon = R.drawable.ic_loot_now;
                largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_loot_now);
            }
            Intent notifyIntent;
            // The whole bundle string goes to the splash screen as the "bundle" extra, so it can
            // act on the same fields when tapped.
            notifyIntent = new Intent(context, PB_SplashActivity.class);
            notifyIntent.putExtra("bundle", bundle);
            // SINGLE_TOP with CLEAR_TOP reuses an existing PB_SplashActivity instead of stacking a
            // new one, and clears any activities above it.
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int Notification_Id;
            // A numeric value is used as is, e.g. "12" gives id 12. A blank one such as "  " gives
            // a random id from 0 to 499. A non-numeric one such as "abc" throws
            // NumberFormatException, and nothing is posted.
            if (new JSONObject(bundle).getString("Notification_Id") != null && new JSONObject(bundle).getString("Notification_Id").trim().length() > 0)
                Notification_Id = Integer.parseInt(new JSONObject(bundle).getString("Notification_Id"));
            else
                Notification_Id = new Random().nextInt(500);
            // The id doubles as the request code, so each id gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same id, and
            // FLAG_IMMUTABLE is required when targeting Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, Notification_Id, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Type "1" uses the system big-picture style instead of a custom layout. The
            // downloaded image is the expanded picture, and the bundled icon is the large icon.
            if (mType.matches("1")) {
                // The channel is created before every post, with a name taken from title. Creating
                // a channel that already exists does not add a duplicate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = NotificationChannels.createNamedPlaybackChannel(title);
                    NotificationChannels.silenceChannel(notificationChannel);
                    notificationManager.createNotificationChannel(notificationChannel);
                    notif = NotificationChannels.applyDefaultChannelId(
                            new Notification.Builder(context)
                                    .setContentTitle(title)
                                    .setContentText(message)
                                    .setSmallIcon(smallIcon)
                                    .setContentIntent(pendingIntent)
                                    .setLargeIcon(largeImage)
                                    .setAutoCancel(mCloseForce)
                                    .setOngoing(mCloseForce)
                    ).setStyle(new Notification.BigPictureStyle().bigPicture(largeIcon).setSummaryText(message)).build();
                } else {
                    // Unlike the API 26+ branch, this one sets no content text, so message appears
                    // only as the big-picture summary.
                    notif = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(largeImage)
                            .setAutoCancel(mCloseForce)
                            .setOngoing(mCloseForce)
                            .setStyle(new Notification.BigPictureStyle().bigPicture(largeIcon).setSummaryText(message)).build();
                }
                // Added after build so they apply whatever the builder set. On API 26 and later,
                // sound and vibration follow the channel instead of these flags.
                notif.defaults |= Notification.DEFAULT_VIBRATE;
                notif.defaults |= Notification.DEFAULT_SOUND;
                // Posting with an id already on screen replaces that notification, so a fixed
                // Notification_Id updates in place.
                notificationManager.notify(Notification_Id, notif);
            } else if (mType.matches("2")) {
                // Type "2" shows notification_expand when collapsed and notification_big_expand
                // when expanded. Both carry title, message and the downloaded image in R.id.image.
                RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_expand);
                expandedView.setTextViewText(R.id.notificationTitle, title);
                expandedView.setTextViewText(R.id.notificationBody, message);
                expandedView.setImageViewBitmap(R.id.image, largeIcon);
                RemoteViews expandedBigView = new RemoteViews(context.getPackageName(), R.layout.notification_big_expand);
                expandedBigView.setTextViewText(R.id.notificationTitleBig, title);
                expandedBigView.setTextViewText(R.id.notificationBodyBig, message);
                expandedBigView.setImageViewBitmap(R.id.image, largeIcon);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = NotificationChannels.createNamedPlaybackChannel(title);
                    NotificationChannels.silenceChannel(notificationChannel);
                    notificationManager.createNotificationChannel(notificationChannel);
                    // The API 26+ branches of types 2 to 6 set no large icon, while their
                    // older-release branches set largeImage.
                    notif = NotificationChannels.applyDefaultChannelId(
                            new Notification.Builder(context)
                                    .setContentTitle(title)
                                    .setContent(expandedView)
                                    .setCustomBigContentView(expandedBigView)
                                    .setSmallIcon(smallIcon)
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(mCloseForce)
                                    .setOngoing(mCloseForce)
                    ).build();
                } else {
                    // Before API 26 no custom big view is set here, so only the collapsed layout
                    // is shown.
                    notif = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(expandedView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(largeImage)
                            .setAutoCancel(mCloseForce)
                            .setOngoing(mCloseForce)
                            .build();
                }
                notif.defaults |= Notification.DEFAULT_VIBRATE;
                notif.defaults |= Notification.DEFAULT_SOUND;
                notificationManager.notify(Notification_Id, notif);
            } else if (mType.matches("3")) {
                // Type "3" matches type "2" except that the expanded layout is notification_big.
                RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_expand);
                expandedView.setTextViewText(R.id.notificationTitle, title);
                expandedView.setTextViewText(R.id.notificationBody, message);
                expandedView.setImageViewBitmap(R.id.image, largeIcon);
                RemoteViews expandedBigView = new RemoteViews(context.getPackageName(), R.layout.notification_big);
                expandedBigView.setTextViewText(R.id.notificationTitleBig, title);
                expandedBigView.setTextViewText(R.id.notificationBodyBig, message);
                expandedBigView.setImageViewBitmap(R.id.image, largeIcon);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = NotificationChannels.createNamedPlaybackChannel(title);
                    NotificationChannels.silenceChannel(notificationChannel);
                    notificationManager.createNotificationChannel(notificationChannel);
                    notif = NotificationChannels.applyDefaultChannelId(
                            new Notification.Builder(context)
                                    .setContentTitle(title)
                                    .setContent(expandedView)
                                    .setCustomBigContentView(expandedBigView)
                                    .setSmallIcon(smallIcon)
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(mCloseForce)
                                    .setOngoing(mCloseForce)
                    ).build();
                } else {
                    notif = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(expandedView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(largeImage)
                            .setAutoCancel(mCloseForce)
                            .setOngoing(mCloseForce)
                            .build();
                }
                notif.defaults |= Notification.DEFAULT_VIBRATE;
                notif.defaults |= Notification.DEFAULT_SOUND;
                notificationManager.notify(Notification_Id, notif);
            } else if (mType.matches("4")) {
                // Type "4" collapses to an image-only layout, showing the downloaded picture in
                // R.id.imageFull with no text. Its expanded layout is the same notification_big as
                // type "3".
                RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_expand_image);
                expandedView.setImageViewBitmap(R.id.imageFull, largeIcon);
                RemoteViews expandedBigView = new RemoteViews(context.getPackageName(), R.layout.notification_big);
                expandedBigView.setTextViewText(R.id.notificationTitleBig, title);
                expandedBigView.setTextViewText(R.id.notificationBodyBig, message);
                expandedBigView.setImageViewBitmap(R.id.image, largeIcon);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = NotificationChannels.createNamedPlaybackChannel(title);
                    NotificationChannels.silenceChannel(notificationChannel);
                    notificationManager.createNotificationChannel(notificationChannel);
                    notif = NotificationChannels.applyDefaultChannelId(
                            new Notification.Builder(context)
                                    .setContentTitle(title)
                                    .setContent(expandedView)
                                    .setCustomBigContentView(expandedBigView)
                                    .setSmallIcon(smallIcon)
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(mCloseForce)
                                    .setOngoing(mCloseForce)
                    ).build();
                } else {
                    notif = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(expandedView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(largeImage)
                            .setAutoCancel(mCloseForce)
                            .setOngoing(mCloseForce)
                            .build();
                }
                notif.defaults |= Notification.DEFAULT_VIBRATE;
                notif.defaults |= Notification.DEFAULT_SOUND;
                notificationManager.notify(Notification_Id, notif);
            } else if (mType.matches("5")) {
                // Type "5" uses one button layout. On API 26 and later the same RemoteViews serves
                // as both the collapsed and expanded view.
                RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_button);
                expandedView.setTextViewText(R.id.notificationTitleBig, title);
                expandedView.setTextViewText(R.id.notificationBodyBig, message);
                // Each optional field changes the layout only when present, so an empty points,
                // btnName or btnColor leaves the layout's own value.
                if (!PB_Common.isEmpty(points))
                    expandedView.setTextViewText(R.id.count, points);
                if (!PB_Common.isEmpty(btnName))
                    expandedView.setTextViewText(R.id.btnName, btnName);
                if (!PB_Common.isEmpty(btnColor))
                    expandedView.setInt(R.id.btnName, "setBackgroundColor", Color.parseColor("#" + btnColor));
                expandedView.setImageViewBitmap(R.id.image, largeIcon);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = NotificationChannels.createNamedPlaybackChannel(title);
                    NotificationChannels.silenceChannel(notificationChannel);
                    notificationManager.createNotificationChannel(notificationChannel);
                    notif = NotificationChannels.applyDefaultChannelId(
                            new Notification.Builder(context)
                                    .setContentTitle(title)
                                    .setContent(expandedView)
                                    .setCustomBigContentView(expandedView)
                                    .setSmallIcon(smallIcon)
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(mCloseForce)
                                    .setOngoing(mCloseForce)
                    ).build();
                } else {
                    notif = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(expandedView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(largeImage)
                            .setAutoCancel(mCloseForce)
                            .setOngoing(mCloseForce)
                            .build();
                }
                notif.defaults |= Notification.DEFAULT_VIBRATE;
                notif.defaults |= Notification.DEFAULT_SOUND;
                notificationManager.notify(Notification_Id, notif);
            } else if (mType.matches("6")) {
                // Type "6" has only the collapsed notification_expand layout, with no expanded
                // view in either branch.
                RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_expand);
                expandedView.setTextViewText(R.id.notificationTitle, title);
                expandedView.setTextViewText(R.id.notificationBody, message);
                expandedView.setImageViewBitmap(R.id.image, largeIcon);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = NotificationChannels.createNamedPlaybackChannel(title);
                    NotificationChannels.silenceChannel(notificationChannel);
                    notificationManager.createNotificationChannel(notificationChannel);
                    notif = NotificationChannels.applyDefaultChannelId(new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(expandedView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(mCloseForce)
                            .setOngoing(mCloseForce)
                    ).build();
                } else {
                    notif = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(expandedView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(largeImage)
                            .setAutoCancel(mCloseForce)
                            .setOngoing(mCloseForce)
                            .build();
                }
                notif.defaults |= Notification.DEFAULT_VIBRATE;
                notif.defaults |= Notification.DEFAULT_SOUND;
                notificationManager.notify(Notification_Id, notif);
            }
        } catch (Exception e) {
            // Missing keys, a non-numeric id, a bad color and layout errors all end here, and the
            // notification is silently skipped.
            e.printStackTrace();
        }
    }
}
