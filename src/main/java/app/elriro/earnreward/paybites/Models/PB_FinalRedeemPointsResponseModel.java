/*
 * Gson target for a redeem reply with the shared status, message, token and in-app values, plus a
 * new balance and a transaction id, all read-only Strings.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_FinalRedeemPointsResponseModel {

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

    /**
     * A String, like the "EarnedPoints" value the async handlers store without parsing.
     */
    @Expose
    private String earningPoint;

    @Expose
    private String txnID;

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

    public String getTxnID() {
        return txnID;
    }
}
