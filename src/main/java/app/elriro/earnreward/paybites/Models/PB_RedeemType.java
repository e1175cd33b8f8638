/*
 * One redeem type entry: type, title, isActive and background, all strings from same-named JSON
 * keys; isActive is text, so a JSON true reads as "true".
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_RedeemType {

    @Expose
    private String type;

    @Expose
    private String title;

    @Expose
    private String isActive;

    @Expose
    private String background;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getBackground() {
        return background;
    }
}
