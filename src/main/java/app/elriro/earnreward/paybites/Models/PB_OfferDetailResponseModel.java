/*
 * Parses the offer-detail reply: top-level status, message, token and note strings, plus one
 * nested TaskDetails object. TaskDetails holds the offer's texts, its share settings and two
 * PB_FootSteps lists. Gson fills the fields by reflection from keys spelled exactly like them, so
 * renaming a field quietly leaves it null. The getters only hand back what was parsed, and any key
 * the reply lacks reads as null.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PB_OfferDetailResponseModel {

    /**
     * Kept as raw text whatever JSON type the server uses: a number 1 or a true arrives as "1" or
     * "true", so callers compare strings.
     */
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
    private String homeNote;

    /**
     * Null when the reply has no taskDetails object, so callers must check before reading the
     * offer. TaskDetails is static, which lets Gson create it without an enclosing instance.
     */
    @Expose
    private TaskDetails taskDetails;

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

    public String getHomeNote() {
        return homeNote;
    }

    public TaskDetails getTaskDetails() {
        return taskDetails;
    }

    /**
     * The offer itself.
     */
    public static class TaskDetails {

        @Expose
        private String id;

        @Expose
        private String screenNo;

        @Expose
        private String title;

        @Expose
        private String description;

        @Expose
        private String url;

        @Expose
        private String icon;

        /**
         * One string even though the name is plural; Gson fails the whole parse if the server
         * sends a JSON array here.
         */
        @Expose
        private String images;

        /**
         * Points as text, for example "50"; arithmetic needs a parse, which throws on "" or null.
         */
        @Expose
        private String points;

        @Expose
        private String btnName;

        @Expose
        private String btnColor;

        @Expose
        private String note;

        @Expose
        private String stapes;

        @Expose
        private String tnc;

        @Expose
        private String youtubeLink;

        @Expose
        private String youtubeImage;

        /**
         * These is-flags are strings too, so a JSON true arrives as "true" and a JSON 1 as "1",
         * and the two don't compare equal.
         */
        @Expose
        private String isShowNativeAd;

        @Expose
        private String isImageUpload;

        @Expose
        private String imageUploadTitle;

        @Expose
        private String isShareTask;

        @Expose
        private String shareTaskPoint;

        @Expose
        private String shareBtnNote;

        @Expose
        private String shareNote;

        @Expose
        private String shareMessage;

        /**
         * Both lists stay null when their keys are missing and are empty when the reply sends [].
         * The getters return these same list objects, not copies.
         */
        @Expose
        private List<PB_FootSteps> footstep;

        @Expose
        private List<PB_FootSteps> tncList;

        public String getId() {
            return id;
        }

        public String getScreenNo() {
            return screenNo;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }

        public String getImages() {
            return images;
        }

        public String getPoints() {
            return points;
        }

        public String getBtnName() {
            return btnName;
        }

        public String getBtnColor() {
            return btnColor;
        }

        public String getNote() {
            return note;
        }

        public String getStapes() {
            return stapes;
        }

        public String getTnc() {
            return tnc;
        }

        public String getYoutubeLink() {
            return youtubeLink;
        }

        public String getYoutubeImage() {
            return youtubeImage;
        }

        public String getIsShowNativeAd() {
            return isShowNativeAd;
        }

        public String getIsImageUpload() {
            return isImageUpload;
        }

        public String getImageUploadTitle() {
            return imageUploadTitle;
        }

        public String getIsShareTask() {
            return isShareTask;
        }

        public String getShareTaskPoint() {
            return shareTaskPoint;
        }

        public String getShareBtnNote() {
            return shareBtnNote;
        }

        public String getShareNote() {
            return shareNote;
        }

        public String getShareMessage() {
            return shareMessage;
        }

        public List<PB_FootSteps> getFootstep() {
            return footstep;
        }

        public List<PB_FootSteps> getTncList() {
            return tncList;
        }
    }
}
