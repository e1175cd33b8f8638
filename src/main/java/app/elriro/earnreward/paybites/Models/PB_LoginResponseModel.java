/*
 * Holds the result of a login call: a status and message pair, a user token, an ad-fail URL and a
 * nested PB_UserProfileDetails. Gson fills it by field name, and both getters and setters are
 * provided.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PB_LoginResponseModel implements Serializable {

    @Expose
    private String adFailUrl;

    @Expose
    private String message;

    @Expose
    private String status;

    /**
     * Being Serializable, the object only serializes if PB_UserProfileDetails is Serializable too.
     */
    @Expose
    private PB_UserProfileDetails userDetails;

    @Expose
    private String userToken;

    public String getAdFailUrl() {
        return adFailUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public PB_UserProfileDetails getUserDetails() {
        return userDetails;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAdFailUrl(String adFailUrl) {
        this.adFailUrl = adFailUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserDetails(PB_UserProfileDetails userDetails) {
        this.userDetails = userDetails;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
