/*
 * One redeemable option as strings: id and type, title and images, minPoint and amount, and
 * hintName and regxPatten, each parsed by Gson from its same-named key. Numbers stay text, so
 * comparing minPoint with a balance needs both parsed.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_RedeemTypeItems {

    @Expose
    private String id;

    @Expose
    private String type;

    @Expose
    private String title;

    @Expose
    private String icon;

    @Expose
    private String bgImage;

    /**
     * Text such as "100"; parse before comparing, since as strings "90" sorts after "100".
     */
    @Expose
    private String minPoint;

    @Expose
    private String amount;

    @Expose
    private String hintName;

    @Expose
    private String regxPatten;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getMinPoint() {
        return minPoint;
    }

    public String getAmount() {
        return amount;
    }

    public String getHintName() {
        return hintName;
    }

    public String getRegxPatten() {
        return regxPatten;
    }
}
