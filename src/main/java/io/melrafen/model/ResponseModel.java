/*
 * Top-level Gson response: a banner string, a currency icon string and the list of Data campaign
 * entries. The currency icon sits here once rather than on each entry.
 */
package io.melrafen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseModel {

    @SerializedName("topBanner")
    private String topBanner;
    @SerializedName("currencyIcon")
    private String currencyIcon;
    /**
     * Left null if the JSON has no "data" key, so a caller that iterates it must check for null
     * first.
     */
    @SerializedName("data")
    private List<Data> data;

    public ResponseModel(String topBanner, String currencyIcon, List<Data> data) {
        this.topBanner = topBanner;
        this.currencyIcon = currencyIcon;
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseModel{" +
                "topBanner='" + topBanner + '\'' +
                ", currencyIcon='" + currencyIcon + '\'' +
                ", data=" + data +
                '}';
    }

    public String getTopBanner() {
        return topBanner;
    }

    public String getCurrencyIcon() {
        return currencyIcon;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this response.
     */
    public List<Data> getData() {
        return data;
    }

    public void setTopBanner(String topBanner) {
        this.topBanner = topBanner;
    }

    public void setCurrencyIcon(String currencyIcon) {
        this.currencyIcon = currencyIcon;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
