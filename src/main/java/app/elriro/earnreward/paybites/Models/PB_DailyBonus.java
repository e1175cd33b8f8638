/*
 * Holds daily-bonus data as plain strings plus a list of PB_BonusItem, read from JSON by Gson.
 * Being Serializable lets it travel through a Bundle or Intent, but serialization succeeds only if
 * the list and every PB_BonusItem in it are serializable too. Every field has a getter and setter.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PB_DailyBonus implements Serializable {

    @Expose
    private String watchWebsiteTime;
    @Expose
    private String watchWebsiteUrl;
    @Expose
    private String isWatchWebsite;
    @SerializedName("data")
    private List<PB_BonusItem> data;
    @SerializedName("homeNote")
    private String homeNote;
    /**
     * Flags and the day value are kept as text, so callers must compare them as strings, not as
     * booleans or numbers.
     */
    @SerializedName("isTodayClaimed")
    private String isTodayClaimed;
    @SerializedName("lastClaimedDay")
    private String lastClaimedDay;

    public List<PB_BonusItem> getData() {
        return data;
    }

    public void setData(List<PB_BonusItem> data) {
        this.data = data;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public void setHomeNote(String homeNote) {
        this.homeNote = homeNote;
    }

    public String getIsTodayClaimed() {
        return isTodayClaimed;
    }

    public void setIsTodayClaimed(String isTodayClaimed) {
        this.isTodayClaimed = isTodayClaimed;
    }

    public String getLastClaimedDay() {
        return lastClaimedDay;
    }

    public void setLastClaimedDay(String lastClaimedDay) {
        this.lastClaimedDay = lastClaimedDay;
    }

    public String getWatchWebsiteTime() {
        return watchWebsiteTime;
    }

    public void setWatchWebsiteTime(String watchWebsiteTime) {
        this.watchWebsiteTime = watchWebsiteTime;
    }

    public String getWatchWebsiteUrl() {
        return watchWebsiteUrl;
    }

    public void setWatchWebsiteUrl(String watchWebsiteUrl) {
        this.watchWebsiteUrl = watchWebsiteUrl;
    }

    public String getIsWatchWebsite() {
        return isWatchWebsite;
    }

    public void setIsWatchWebsite(String isWatchWebsite) {
        this.isWatchWebsite = isWatchWebsite;
    }
}
