/*
 * Read-only fields of the decrypted reply. status and currentTime are strings, so callers compare
 * and parse them themselves.
 */
package com.valmenex.models;

/**
 * Decrypted reply: status "1" means done; message explains any other status; currentTime is the
 * server's time (yyyy-MM-dd HH:mm:ss).
 */
public class ResponseModel {
    private String status;
    private String message;
    private String currentTime;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCurrentTime() {
        return currentTime;
    }
}
