/*
 * Maps a daily-milestone JSON response onto string fields and a list of PB_DailyMilestoneDataItem
 * through Gson. Every field has a getter. Only data, isShowInterstitial, message, status and
 * totalPoints have setters, so the other fields are written only when Gson populates them by
 * reflection.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PB_DailyMilestoneResponseModel {

    @Expose
    private String adFailUrl;    @Expose
    private String btnColor;
    @Expose
    private String btnName;
    /**
     * The list is null when the JSON has no "data" key, so callers must check before iterating.
     */
    @SerializedName("data")
    private List<PB_DailyMilestoneDataItem> data;
    @Expose
    private String earningPoint;
    @Expose
    private String endDate;
    @Expose
    private String homeNote;
    @Expose
    private String isClaimedDailyReward;
    @Expose
    private String isShowInterstitial;
    @Expose
    private String message;
    @Expose
    private String note;
    @Expose
    private String status;

    @SerializedName("tigerInApp")
    private String tigerInApp;
    @Expose
    private String todayDate;
    /**
     * Points, dates and flags are all strings; any arithmetic or comparison needs parsing first,
     * and that fails on null or non-numeric text.
     */
    @Expose
    private String totalPoints;
    @Expose
    private String userToken;

    public String getAdFailUrl() {
        return adFailUrl;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getBtnName() {
        return btnName;
    }

    public List<PB_DailyMilestoneDataItem> getData() {
        return data;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getIsClaimedDailyReward() {
        return isClaimedDailyReward;
    }

    public String getIsShowInterstitial() {
        return isShowInterstitial;
    }

    public String getMessage() {
        return message;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * These setters let code adjust an already-parsed response, for example replacing the list or
     * the status text.
     */
    public void setData(List<PB_DailyMilestoneDataItem> data) {
        this.data = data;
    }

    public void setIsShowInterstitial(String isShowInterstitial) {
        this.isShowInterstitial = isShowInterstitial;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }
}
