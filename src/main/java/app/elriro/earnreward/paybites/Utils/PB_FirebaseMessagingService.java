package app.elriro.earnreward.paybites.Utils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.Map;

import app.elriro.earnreward.paybites.Models.Asyncs.PB_CustomNotification_Async;

/**
 * Receives push messages and shows each as the app's custom notification. The message data
 * carries the notification's type, title, message and image, and is handed on whole as its bundle.
 */
public class PB_FirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        new PB_CustomNotification_Async(this, data.get("type"), data.get("title"), data.get("message"),
                data.get("image"), false, new JSONObject(data).toString()).execute();
    }
}
