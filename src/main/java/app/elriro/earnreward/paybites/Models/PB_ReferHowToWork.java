/*
 * One entry of the referral reply's howToWork list: icon, title, description and bgColor strings,
 * parsed by Gson from same-named keys, each null when absent.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_ReferHowToWork {

    @Expose
    private String icon;

    @Expose
    private String title;

    @Expose
    private String description;

    @Expose
    private String bgColor;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBgColor() {
        return bgColor;
    }
}
