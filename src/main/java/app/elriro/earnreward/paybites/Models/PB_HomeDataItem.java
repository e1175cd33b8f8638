/*
 * Gson fills one entry per list element; the type has getters only, and being Serializable a whole
 * entry can be put in a Bundle. An entry points elsewhere through url or screenNo and carries its
 * own text, images, points, button label, coupon code and delay.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * An entry of a home or reward section (also a giveaway code). Numbers and flags are Strings.
 */
public class PB_HomeDataItem implements Serializable {

    @Expose
    private String id;

    @Expose
    private String taskId;

    @Expose
    private String screenNo;

    @Expose
    private String title;

    @Expose
    private String description;

    @Expose
    private String url;

    @Expose
    private String icon;

    @Expose
    private String image;

    @Expose
    private String jsonImage;

    /**
     * points is text; a caller doing sums parses it first.
     */
    @Expose
    private String points;

    @Expose
    private String btnName;

    @Expose
    private String couponCode;

    /**
     * delay is also a String, and nothing here fixes its unit; readers must parse it.
     */
    @Expose
    private String delay;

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

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getJsonImage() {
        return jsonImage;
    }

    public String getPoints() {
        return points;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDelay() {
        return delay;
    }
}
