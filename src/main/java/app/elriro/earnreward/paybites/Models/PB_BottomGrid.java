/*
 * Holds one grid entry as three strings (image, screen number and URL), which Gson fills from JSON
 * keys matching the field names; each field is @Expose-marked and has a getter and setter.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_BottomGrid {

    @Expose
    private String image;
    @Expose
    private String screenNo;
    @Expose
    private String url;

    public String getImage() {
        return image;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
