/*
 * Parses the reward screen's reply: status strings, the earningPoint balance, homeNote and
 * footerImage, a list of PB_HomeDataListItem rows and one PB_DailyBonus object. Gson fills each
 * from its same-named key and leaves absent ones null.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PB_RewardResponseModel {

    @Expose
    private String status;

    @Expose
    private String message;

    @Expose
    private String userToken;

    @Expose
    private String adFailUrl;

    @Expose
    private String tigerInApp;

    @Expose
    private String earningPoint;

    @Expose
    private String homeNote;

    @Expose
    private String footerImage;

    @Expose
    private List<PB_HomeDataListItem> rewardDataList;

    /**
     * A single nested object, not a list; it is null when the reply has no dailyBonus key, so read
     * it only after a check.
     */
    @Expose
    private PB_DailyBonus dailyBonus;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getAdFailUrl() {
        return adFailUrl;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getFooterImage() {
        return footerImage;
    }

    public List<PB_HomeDataListItem> getRewardDataList() {
        return rewardDataList;
    }

    public PB_DailyBonus getDailyBonus() {
        return dailyBonus;
    }
}
