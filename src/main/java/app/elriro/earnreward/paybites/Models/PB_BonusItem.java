/*
 * One bonus day read by Gson, with its id and points as Strings; being Serializable, it can go
 * into a Bundle.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PB_BonusItem implements Serializable {

    @Expose
    private String day_id;

    @Expose
    private String day_points;

    public String getDay_id() {
        return day_id;
    }

    public String getDay_points() {
        return day_points;
    }
}
