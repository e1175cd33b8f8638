/*
 * Parses the referral reply: the referral code and link, several share texts, the share image and
 * url, totals, and a PB_ReferHowToWork list. All values are strings parsed by Gson from same-named
 * keys. type is the one field with a setter, so callers can change it after parsing.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PB_ReferResponseModel {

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
    private String referralCode;

    @Expose
    private String referralLink;

    @Expose
    private String shareMessage;

    /**
     * Separate texts per share target; a null one is not filled from shareMessage here, so a
     * caller wanting a fallback must supply it itself.
     */
    @Expose
    private String shareMessageTelegram;

    @Expose
    private String shareMessageWhatsApp;

    @Expose
    private String shareImage;

    @Expose
    private String shareUrl;

    @Expose
    private String btnName;

    @Expose
    private String isshowhelp;

    /**
     * Counts as text, for example "12" and "240", kept exactly as the server formatted them.
     */
    @Expose
    private String totalReferrals;

    @Expose
    private String totalReferralIncome;

    @Expose
    private String type;

    @Expose
    private List<PB_ReferHowToWork> howToWork;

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

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getShareMessageTelegram() {
        return shareMessageTelegram;
    }

    public String getShareMessageWhatsApp() {
        return shareMessageWhatsApp;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getIsshowhelp() {
        return isshowhelp;
    }

    public String getTotalReferrals() {
        return totalReferrals;
    }

    public String getTotalReferralIncome() {
        return totalReferralIncome;
    }

    public String getType() {
        return type;
    }

    public List<PB_ReferHowToWork> getHowToWork() {
        return howToWork;
    }

    /**
     * Overwrites the parsed value in this object only; nothing in this class sends it back.
     */
    public void setType(String type) {
        this.type = type;
    }
}
