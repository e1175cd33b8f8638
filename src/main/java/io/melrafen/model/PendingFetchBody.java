/*
 * Request body for fetchPending. The four fields are fixed at construction and written by Gson
 * under their serialized names.
 */
package io.melrafen.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the pending list. Its parameter order differs from PostModel's.
 */
public class PendingFetchBody {

    @SerializedName("userId")
    private String userId;
    @SerializedName("appId")
    private int appId;
    @SerializedName("gaId")
    private String gaId;
    @SerializedName("accountId")
    private int accountId;

    /**
     * The argument order is userId, appId, gaId, accountId. Passing them in PostModel's order,
     * with the int first, does not compile, because the first two types differ.
     */
    public PendingFetchBody(String userId, int appId, String gaId, int accountId) {
        this.userId = userId;
        this.appId = appId;
        this.gaId = gaId;
        this.accountId = accountId;
    }
}
