/*
 * Plain holder for one task: id, title, description, logo, reward count, link, currency icon and
 * its Events list. It puts currencyIcon, which ResponseModel carries only at the top level, next
 * to the per-task values, so one object has both.
 */
package io.melrafen.model;

import java.util.List;

public class TaskList {

    /**
     * The fields have no SerializedName annotations, so if Gson ever parses this class, the JSON
     * keys must match these field names.
     */
    private int id;
    private String title;
    private String description;
    private String logo;
    private int rewards;
    private String taskLink;
    private String currencyIcon;
    /**
     * Uses the same Events type as Data, so a TaskList can hold the very list reference a Data
     * returns; edits through either then affect both.
     */
    private List<Events> events;

    /**
     * title, description and logo are adjacent Strings, and taskLink and currencyIcon follow
     * rewards. Swapping two of these compiles silently and only shows up as wrong text.
     */
    public TaskList(int id, String title, String description, String logo, int rewards, String taskLink, String currencyIcon, List<Events> events) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.logo = logo;
        this.rewards = rewards;
        this.taskLink = taskLink;
        this.currencyIcon = currencyIcon;
        this.events = events;
    }

    @Override
    public String toString() {
        return "TaskList{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", logo='" + logo + '\'' +
                ", rewards=" + rewards +
                ", taskLink='" + taskLink + '\'' +
                ", currencyIcon='" + currencyIcon + '\'' +
                ", events=" + events +
                '}';
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public int getRewards() {
        return rewards;
    }

    public String getTaskLink() {
        return taskLink;
    }

    public String getCurrencyIcon() {
        return currencyIcon;
    }

    public List<Events> getEvents() {
        return events;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

    public void setTaskLink(String taskLink) {
        this.taskLink = taskLink;
    }

    public void setCurrencyIcon(String currencyIcon) {
        this.currencyIcon = currencyIcon;
    }

    public void setEvents(List<Events> events) {
        this.events = events;
    }
}
