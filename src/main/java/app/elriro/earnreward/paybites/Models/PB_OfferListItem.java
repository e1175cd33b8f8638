/*
 * One row of an offer list: id, screenNo, title, url, icon, points and isShowDetails, all strings
 * parsed by Gson from same-named keys. Values missing from the row stay null, and numbers or
 * booleans arrive as their text, such as "25" or "true".
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_OfferListItem {

    @Expose
    private String id;

    @Expose
    private String screenNo;

    @Expose
    private String title;

    @Expose
    private String url;

    @Expose
    private String icon;

    @Expose
    private String points;

    @Expose
    private String isShowDetails;

    public String getId() {
        return id;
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

    public String getIcon() {
        return icon;
    }

    public String getPoints() {
        return points;
    }

    public String getIsShowDetails() {
        return isShowDetails;
    }
}
