/*
 * Read-only row model. Gson sets the four private fields by their serialized names, and the
 * getters only return them, so a key missing from the JSON yields null strings and a rewards of 0.
 */
package io.melrafen.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the pending or completed list, filled by Gson.
 */
public class FetchModel {

    @SerializedName("campaignName")
    private String campaignName;
    @SerializedName("shortDescription")
    private String shortDescription;
    /**
     * rewards is an int, so a fractional value such as 2.5 in the JSON makes Gson's parse throw.
     */
    @SerializedName("rewards")
    private int rewards;
    @SerializedName("logo")
    private String logo;

    public String getCampaignName() {
        return campaignName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public int getRewards() {
        return rewards;
    }

    public String getLogo() {
        return logo;
    }
}
