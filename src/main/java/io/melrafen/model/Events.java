/*
 * Gson model of one event inside a campaign's events list, as held by Data and TaskList. It stores
 * the event's ids, short and long descriptions, a numeric status, two cap counts, revenue and
 * payout as text, and a reward count. Every getter and setter reads or writes one field unchanged.
 */
package io.melrafen.model;

import com.google.gson.annotations.SerializedName;

public class Events {

    /**
     * taskId and eventId are plain ints. An absent key leaves 0, which the code cannot tell apart
     * from a real id of 0.
     */
    @SerializedName("taskId")
    private int taskId;
    @SerializedName("eventId")
    private int eventId;
    @SerializedName("shortDescription")
    private String shortDescription;
    @SerializedName("longDescription")
    private String longDescription;
    /**
     * Kept as a raw integer with no helper that interprets it, unlike Data.isTrending.
     */
    @SerializedName("eventStatus")
    private int eventStatus;
    /**
     * caps and availableCaps are set independently. No code here ties availableCaps to caps or to
     * zero.
     */
    @SerializedName("caps")
    private int caps;
    @SerializedName("availableCaps")
    private int availableCaps;
    /**
     * revenue and payout stay as text exactly as the JSON gives them. A caller must parse them
     * before doing any arithmetic.
     */
    @SerializedName("revenue")
    private String revenue;
    @SerializedName("payout")
    private String payout;
    @SerializedName("rewards")
    private int rewards;

    /**
     * The constructor repeats the field order, with two adjacent int runs and two adjacent String
     * pairs. Swapped arguments of the same type still compile.
     */
    public Events(int taskId, int eventId, String shortDescription, String longDescription, int eventStatus, int caps, int availableCaps, String revenue, String payout, int rewards) {
        this.taskId = taskId;
        this.eventId = eventId;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.eventStatus = eventStatus;
        this.caps = caps;
        this.availableCaps = availableCaps;
        this.revenue = revenue;
        this.payout = payout;
        this.rewards = rewards;
    }

    /**
     * Strings are quoted and ints are not, so a null description prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "Events{" +
                "taskId=" + taskId +
                ", eventId=" + eventId +
                ", shortDescription='" + shortDescription + '\'' +
                ", longDescription='" + longDescription + '\'' +
                ", eventStatus=" + eventStatus +
                ", caps=" + caps +
                ", availableCaps=" + availableCaps +
                ", revenue='" + revenue + '\'' +
                ", payout='" + payout + '\'' +
                ", rewards=" + rewards +
                '}';
    }

    public int getTaskId() {
        return taskId;
    }

    public int getEventId() {
        return eventId;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public int getCaps() {
        return caps;
    }

    public int getAvailableCaps() {
        return availableCaps;
    }

    public String getRevenue() {
        return revenue;
    }

    public String getPayout() {
        return payout;
    }

    public int getRewards() {
        return rewards;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setCaps(int caps) {
        this.caps = caps;
    }

    public void setAvailableCaps(int availableCaps) {
        this.availableCaps = availableCaps;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public void setPayout(String payout) {
        this.payout = payout;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }
}
