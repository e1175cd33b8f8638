/*
 * Gson target for a reply that carries a ticket with its query, reply text and image, beside the
 * status, message, token and in-app trigger values that the async handlers' replies also have.
 * Everything is a String with a getter and no setter, so values come only from deserialization.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_FQAModel {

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
    private String ticketId;

    @Expose
    private String query;

    @Expose
    private String reply;

    @Expose
    private String image;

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

    public String getTicketId() {
        return ticketId;
    }

    public String getQuery() {
        return query;
    }

    public String getReply() {
        return reply;
    }

    public String getImage() {
        return image;
    }
}
