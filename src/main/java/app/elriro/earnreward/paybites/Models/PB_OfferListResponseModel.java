/*
 * Parses one page of the offer list: counters and banner strings at the top, then two
 * PB_OfferListItem lists, taskOffers and horizontalTaskList. Every value is a String except
 * totalPage, and a key the reply lacks leaves its field null.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PB_OfferListResponseModel {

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
    private String allTaskCount;

    @Expose
    private String highPointTaskCount;

    @Expose
    private String horizontalTaskLabel;

    @Expose
    private String currentPage;

    /**
     * The only numeric field. Gson reads 4 or "4" as 4, leaves 0 when the key is absent or null,
     * and fails the whole parse on text such as "4 pages". currentPage beside it stays a string,
     * so comparing the two needs a parse.
     */
    @Expose
    private long totalPage;

    @Expose
    private String topBannerImage;

    @Expose
    private String topBannerImageScreenNo;

    @Expose
    private List<PB_OfferListItem> taskOffers;

    @Expose
    private List<PB_OfferListItem> horizontalTaskList;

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

    public String getAllTaskCount() {
        return allTaskCount;
    }

    public String getHighPointTaskCount() {
        return highPointTaskCount;
    }

    public String getHorizontalTaskLabel() {
        return horizontalTaskLabel;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public String getTopBannerImage() {
        return topBannerImage;
    }

    public String getTopBannerImageScreenNo() {
        return topBannerImageScreenNo;
    }

    public List<PB_OfferListItem> getTaskOffers() {
        return taskOffers;
    }

    public List<PB_OfferListItem> getHorizontalTaskList() {
        return horizontalTaskList;
    }
}
