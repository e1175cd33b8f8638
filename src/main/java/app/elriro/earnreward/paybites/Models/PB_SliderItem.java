/*
 * One slider entry as strings (id, screenNo, title, url, image, bgColor), parsed by Gson from
 * same-named keys. It is Serializable with no serialVersionUID, so adding or removing a field
 * changes the computed id, and older serialized copies then fail to read back.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PB_SliderItem implements Serializable {

    @Expose
    private String id;

    @Expose
    private String screenNo;

    @Expose
    private String title;

    @Expose
    private String url;

    @Expose
    private String image;

    @Expose
    private String bgColor;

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

    public String getImage() {
        return image;
    }

    public String getBgColor() {
        return bgColor;
    }
}
