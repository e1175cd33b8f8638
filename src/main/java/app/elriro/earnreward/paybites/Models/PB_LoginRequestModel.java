/*
 * Carries the login fields from setters to serialization: callers set each value, and Gson writes
 * every @Expose field, whether it has a getter or not. Each field starts non-null, so a caller may
 * leave any one unset. Passing null to a setter brings null back, which is what the "" start
 * avoids.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

/**
 * The login request's fields. Each starts as "", since the request trims every one of them and a
 * user may have no photo or referral code.
 */
public class PB_LoginRequestModel {

    @Expose
    private String firstName = "";

    @Expose
    private String lastName = "";

    @Expose
    private String emailId = "";

    @Expose
    private String profileImage = "";

    @Expose
    private String referralCode = "";

    /**
     * Has a setter but no getter, so code holding this object can't read it back; it leaves only
     * through the serialized field.
     */
    @Expose
    private String captchaToken = "";

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }
}
