/*
 * Read-only pair of icon and url strings, filled by Gson from JSON keys named like the fields.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_IconItem {

    @Expose
    private String icon;

    @Expose
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
