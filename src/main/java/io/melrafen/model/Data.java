/*
 * Gson model of one campaign entry, the element type of ResponseModel's data list. It carries
 * display text, links, status, scheduling and reward figures, plus a nested list of Events. Apart
 * from isTrending, which turns an integer flag into a boolean, the getters and setters only read
 * and write the fields.
 */
package io.melrafen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * Gson matches JSON keys against the SerializedName strings, not the field names. Renaming a
     * field is harmless, but the annotation text, including "campaginName", must stay exactly as
     * the JSON spells it.
     */
    @SerializedName("Id")
    private int Id;
    @SerializedName("campaginName")
    private String campaginName;
    @SerializedName("logo")
    private String logo;
    @SerializedName("taskLink")
    private String taskLink;
    @SerializedName("shortDescription")
    private String shortDescription;
    @SerializedName("campaignStatus")
    private String campaignStatus;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("advertiser")
    private String advertiser;
    @SerializedName("model")
    private String model;
    /**
     * If a key is missing from the JSON, Gson leaves the field at its Java default: null for this
     * list and the strings, 0 for the numbers.
     */
    @SerializedName("states")
    private List<String> states;
    @SerializedName("scheduleTime")
    private String scheduleTime;
    /**
     * Kept as the raw integer from the JSON; only isTrending interprets it.
     */
    @SerializedName("trending")
    private int trending;
    @SerializedName("clickConversion")
    private double clickConversion;
    @SerializedName("rewards")
    private int rewards;
    @SerializedName("events")
    private List<Events> events;

    /**
     * Gson does not need this constructor when parsing, since it fills the fields directly. It is
     * for building instances in code, and the argument order must follow the field order above.
     */
    public Data(int Id, String campaginName, String logo, String taskLink, String shortDescription, String campaignStatus, String packageName, String advertiser, String model, List<String> states, String scheduleTime, int trending, double clickConversion, int rewards, List<Events> events) {
        this.Id = Id;
        this.campaginName = campaginName;
        this.logo = logo;
        this.taskLink = taskLink;
        this.shortDescription = shortDescription;
        this.campaignStatus = campaignStatus;
        this.packageName = packageName;
        this.advertiser = advertiser;
        this.model = model;
        this.states = states;
        this.scheduleTime = scheduleTime;
        this.trending = trending;
        this.clickConversion = clickConversion;
        this.rewards = rewards;
        this.events = events;
    }

    /**
     * Concatenating states and events calls their toString, so printing one Data also prints every
     * nested Events object in full.
     */
    @Override
    public String toString() {
        return "Data{" +
                "Id=" + Id +
                ", campaginName='" + campaginName + '\'' +
                ", logo='" + logo + '\'' +
                ", taskLink='" + taskLink + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", campaignStatus='" + campaignStatus + '\'' +
                ", packageName='" + packageName + '\'' +
                ", advertiser='" + advertiser + '\'' +
                ", model='" + model + '\'' +
                ", states=" + states +
                ", scheduleTime='" + scheduleTime + '\'' +
                ", trending=" + trending +
                ", clickConversion=" + clickConversion +
                ", rewards=" + rewards +
                ", events=" + events +
                '}';
    }

    public int getId() {
        return Id;
    }

    public String getCampaginName() {
        return campaginName;
    }

    public String getLogo() {
        return logo;
    }

    public String getTaskLink() {
        return taskLink;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getCampaignStatus() {
        return campaignStatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getModel() {
        return model;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object.
     */
    public List<String> getStates() {
        return states;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    /**
     * Only the exact value 1 counts as trending. For example, 1 gives true, while 0, 2 or -1 all
     * give false.
     */
    public boolean isTrending() {
        return trending == 1;
    }

    public double getClickConversion() {
        return clickConversion;
    }

    public int getRewards() {
        return rewards;
    }

    public List<Events> getEvents() {
        return events;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setCampaginName(String campaginName) {
        this.campaginName = campaginName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTaskLink(String taskLink) {
        this.taskLink = taskLink;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setCampaignStatus(String campaignStatus) {
        this.campaignStatus = campaignStatus;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setStates(List<String> states) {
        this.states = states;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    /**
     * Takes the raw integer. Pass 1 to make isTrending return true; any other value makes it
     * false.
     */
    public void setTrending(int trending) {
        this.trending = trending;
    }

    public void setClickConversion(double clickConversion) {
        this.clickConversion = clickConversion;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

    public void setEvents(List<Events> events) {
        this.events = events;
    }
}
