/*
 * Request body for fetchTasks and fetchComplete. The five fields are fixed at construction and
 * serialized by Gson under their names.
 */
package io.melrafen.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the task and completed lists. Gson leaves a null deviceId out of the JSON.
 */
public class PostModel {

    @SerializedName("appId")
    private int appId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("gaId")
    private String gaId;
    @SerializedName("accountId")
    private int accountId;
    @SerializedName("deviceId")
    private String deviceId;

    /**
     * The int fields are always sent, so an appId of 0 goes out as 0. Only a null string field is
     * left out.
     */
    public PostModel(int appId, String userId, String gaId, int accountId, String deviceId) {
        this.appId = appId;
        this.userId = userId;
        this.gaId = gaId;
        this.accountId = accountId;
        this.deviceId = deviceId;
    }
}
