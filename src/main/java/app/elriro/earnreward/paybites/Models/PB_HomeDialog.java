/*
 * Gson target for a dialog definition: text, image and button label, a target by url, screenNo or
 * packagename, and the isForce and isShowEverytime flags, all read-only Strings. Being
 * Serializable, a whole dialog can be passed in a Bundle.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PB_HomeDialog implements Serializable {

    @Expose
    private String id;

    @Expose
    private String screenNo;

    @Expose
    private String title;

    @Expose
    private String description;

    @Expose
    private String url;

    @Expose
    private String image;

    @Expose
    private String btnName;

    /**
     * Flags are Strings, so readers compare text, not booleans.
     */
    @Expose
    private String isForce;

    @Expose
    private String isShowEverytime;

    @Expose
    private String packagename;

    public String getId() {
        return id;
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

    public String getImage() {
        return image;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getIsShowEverytime() {
        return isShowEverytime;
    }

    public String getPackagename() {
        return packagename;
    }
}
