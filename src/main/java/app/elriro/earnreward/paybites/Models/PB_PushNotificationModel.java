/*
 * Holds one notification entry as strings: id, taskId, screenNo, title, url and image, filled by
 * Gson from same-named keys. id and taskId are separate keys, and any absent one reads as null.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_PushNotificationModel {

    @Expose
    private String id;

    @Expose
    private String taskId;

    @Expose
    private String screenNo;

    @Expose
    private String title;

    @Expose
    private String url;

    @Expose
    private String image;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
