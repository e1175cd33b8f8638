/*
 * The user's profile data as strings: ids and token, point balance, name, email, mobile number and
 * image, parsed by Gson from same-named keys. Being Serializable lets it travel whole in a Bundle
 * or Intent extra; with no serialVersionUID declared, changing the fields breaks reading copies
 * made before the change.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PB_UserProfileDetails implements Serializable {

    @Expose
    private String userId;

    @Expose
    private String userToken;

    @Expose
    private String earningPoint;

    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String emailId;

    @Expose
    private String mobileNumber;

    @Expose
    private String profileImage;

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
