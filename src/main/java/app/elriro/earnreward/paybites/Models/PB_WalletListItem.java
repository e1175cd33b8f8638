/*
 * One wallet or history row as strings: title, points, comment, two dates, withdraw and delivery
 * details, and raisedTicketId. Gson fills each field from the key spelled exactly like it, so
 * withdraw_type keeps its underscore in the JSON key.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_WalletListItem {

    @Expose
    private String id;

    @Expose
    private String icon;

    @Expose
    private String title;

    @Expose
    private String points;

    @Expose
    private String comment;

    /**
     * Dates are kept as the server formats them; nothing here parses them, so sorting by them
     * sorts text.
     */
    @Expose
    private String entryDate;

    @Expose
    private String deliveryDate;

    @Expose
    private String withdraw_type;

    @Expose
    private String couponeCode;

    @Expose
    private String txnID;

    @Expose
    private String mobileNo;

    @Expose
    private String isDeliverd;

    @Expose
    private String raisedTicketId;

    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String settleAmount;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getPoints() {
        return points;
    }

    public String getComment() {
        return comment;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getWithdraw_type() {
        return withdraw_type;
    }

    public String getCouponeCode() {
        return couponeCode;
    }

    public String getTxnID() {
        return txnID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getIsDeliverd() {
        return isDeliverd;
    }

    public String getRaisedTicketId() {
        return raisedTicketId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    /**
     * The only setter: it lets a caller put a ticket id on the row after parsing, which changes
     * only this object.
     */
    public void setRaisedTicketId(String raisedTicketId) {
        this.raisedTicketId = raisedTicketId;
    }
}
