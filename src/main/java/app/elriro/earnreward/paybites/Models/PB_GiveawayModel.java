/*
 * Gson target for a giveaway reply: the shared status, message, token and in-app values, display
 * values such as points, button label, note and screen number, social icons, a list of codes, and
 * upiId and name. All values are read-only and set only by deserialization.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PB_GiveawayModel {

    @Expose
    private String status;

    @Expose
    private String message;

    @Expose
    private String userToken;

    @Expose
    private String adFailUrl;

    @Expose
    private String tigerInApp;

    @Expose
    private String earningPoint;

    /**
     * Numeric-looking values such as couponPoints and screenNo are Strings; callers parse them
     * before any arithmetic.
     */
    @Expose
    private String couponPoints;

    @Expose
    private String btnName;

    @Expose
    private String homeNote;

    @Expose
    private String screenNo;

    @Expose
    private List<PB_IconItem> socialMedia;

    /**
     * Codes reuse PB_HomeDataItem, which has a couponCode field; like socialMedia, the list is
     * null when the reply lacks the key.
     */
    @Expose
    private List<PB_HomeDataItem> giveawayCodeList;

    @Expose
    private String upiId;

    @Expose
    private String name;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getAdFailUrl() {
        return adFailUrl;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getCouponPoints() {
        return couponPoints;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public List<PB_IconItem> getSocialMedia() {
        return socialMedia;
    }

    public List<PB_HomeDataItem> getGiveawayCodeList() {
        return giveawayCodeList;
    }

    public String getUpiId() {
        return upiId;
    }

    public String getName() {
        return name;
    }
}
