/*
 * Parses the redeem screen's reply: status strings, a PB_RedeemType list, a PB_SliderItem list in
 * homeSlider and the options in data as PB_RedeemTypeItems. Each list is null when its key is
 * absent and is returned as parsed.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PB_RedeemListResponseModel {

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
    private List<PB_RedeemType> type;

    @Expose
    private List<PB_SliderItem> homeSlider;

    /**
     * The name is all lower case, so the reply key must be exactly notenoughpointscreeno for this
     * field to fill.
     */
    @Expose
    private String notenoughpointscreeno;

    @Expose
    private List<PB_RedeemTypeItems> data;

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

    public List<PB_RedeemType> getType() {
        return type;
    }

    public List<PB_SliderItem> getHomeSlider() {
        return homeSlider;
    }

    public String getNotenoughpointscreeno() {
        return notenoughpointscreeno;
    }

    public List<PB_RedeemTypeItems> getData() {
        return data;
    }
}
