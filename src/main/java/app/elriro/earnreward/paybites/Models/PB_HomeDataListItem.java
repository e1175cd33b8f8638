/*
 * Gson builds a tree from this type: a section keeps its entries as PB_HomeDataItem in data and
 * may nest further sections in gridData, as deep as the reply goes. Both element types are
 * Serializable and Gson fills List fields with ArrayList, so a whole tree can be placed in a
 * Bundle.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * A home or reward section; grid entries are of this type too.
 */
public class PB_HomeDataListItem implements Serializable {

    @Expose
    private String id;

    @Expose
    private String taskId;

    @Expose
    private String type;

    @Expose
    private String title;

    @Expose
    private String screenNo;

    @Expose
    private String url;

    @Expose
    private String image;

    @Expose
    private String fullImage;

    /**
     * columnCount is a String; a grid reader must parse it and handle a missing value.
     */
    @Expose
    private String columnCount;

    /**
     * isActive is a String flag; notActiveMessage is its companion text.
     */
    @Expose
    private String isActive;

    @Expose
    private String notActiveMessage;

    @Expose
    private String isTodayTaskCompleted;

    @Expose
    private List<PB_HomeDataItem> data;

    /**
     * Null when the reply has no gridData key, since Gson leaves absent fields unset.
     */
    @Expose
    private List<PB_HomeDataListItem> gridData;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getFullImage() {
        return fullImage;
    }

    public String getColumnCount() {
        return columnCount;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getNotActiveMessage() {
        return notActiveMessage;
    }

    public String getIsTodayTaskCompleted() {
        return isTodayTaskCompleted;
    }

    public List<PB_HomeDataItem> getData() {
        return data;
    }

    public List<PB_HomeDataListItem> getGridData() {
        return gridData;
    }
}
