/*
 * Holds the home-screen configuration that Gson builds from a JSON response. Each JSON key is
 * mapped onto a private field, and callers read the values back through getters. The payload
 * covers URLs, display flags, screen numbers, point values, ad unit ID lists, slider and grid item
 * lists, and two nested dialog objects. A small set of setters lets callers overwrite individual
 * values on the same instance after parsing. Flags and numbers are kept as text, so any yes/no or
 * numeric meaning is decided by the code that reads them.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets the object be passed in an Intent or Bundle or written with
 * ObjectOutputStream, but only if every nested type it holds (PB_BottomGrid, PB_SliderItem,
 * PB_HomeDataListItem, PB_ExitDialog, PB_HomeDialog) is also Serializable; otherwise writeObject
 * throws NotSerializableException. No serialVersionUID is declared, so the JVM derives one from
 * the class shape, and adding or removing a field changes it.
 */
public class PB_HomeDataResponseModel implements Serializable {

    @SerializedName("aboutUsUrl")
    private String aboutUsUrl;
    @SerializedName("adFailUrl")
    private String adFailUrl;
    @SerializedName("adjoeKeyHash")
    private String adjoeKeyHash;
    @SerializedName("apkUrl")
    private String apkUrl;
    @SerializedName("appUrl")
    private String appUrl;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("bottomGridDesc")
    private String bottomGridDesc;
    @SerializedName("bottomGridSpan")
    private String bottomGridSpan;
    @SerializedName("bottomGridTitle")
    private String bottomGridTitle;
    @SerializedName("bottomGridUrl")
    private String bottomGridUrl;
    @SerializedName("bottomGridscreenNo")
    private String bottomGridscreenNo;
    @SerializedName("bottomname")
    private String bottomname;
    @SerializedName("bottomscreenno")
    private String bottomscreenno;
    /**
     * The JSON key is "guidepagename" but the field and its getter and setter use guidename.
     * Searching the code for the server key will not find the accessor.
     */
    @SerializedName("guidepagename")
    private String guidename;
    /**
     * Flags such as this one arrive as strings, not booleans. Readers must compare the text
     * themselves, and a null (key absent) has to be handled separately from any string value.
     */
    @SerializedName("isBackAdsInterstitial")
    private String isBackAdsInterstitial;
    @SerializedName("isForceUpdate")
    private String isForceUpdate;
    @SerializedName("isScanAndPayShow")
    private String isScanAndPayShow;
    @SerializedName("isshowguidescreen")
    private String isshowguidescreen;
    @SerializedName("isAppLovinAdShow")
    private String isAppLovinAdShow;
    @SerializedName("isShowHomeBottomSheet")
    private String isShowHomeBottomSheet;
    @SerializedName("isShowOfferToro")
    private String isShowOfferToro;
    @SerializedName("isPlayStoreLive")
    private String isPlayStoreLive;
    @SerializedName("isShowPlaytimeSDK")
    private String IsShowPlaytimeSDK;
    @SerializedName("isShowAlvaRel")
    private String isShowAlvaRel;
    @SerializedName("nextWithdrawAmount")
    private String nextWithdrawAmount;
    @SerializedName("pointValueInr")
    private String pointValueInr;
    @SerializedName("pointValueDollar")
    private String pointValueDollar;
    @SerializedName("notenoughpointscreenno")
    private String notenoughpointscreenno;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("updateMessage")
    private String updateMessage;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("isShowAppPrize")
    private String isShowAppPrize;
    @SerializedName("appPrizeTargetCountryLocale")
    private String appPrizeTargetCountryLocale;
    @SerializedName("homeNote")
    private String homeNote;
    @SerializedName("imageAdjoeIcon")
    private String imageAdjoeIcon;
    @SerializedName("isShowAdjoeLeaderboardIcon")
    private String isShowAdjoeLeaderboardIcon;
    @SerializedName("isShowAccountDeleteOption")
    private String isShowAccountDeleteOption;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    /**
     * Ad unit ID lists hold the JSON array as given: an absent key yields null, while [] yields an
     * empty list. Callers taking an element by index must check both cases first.
     */
    @SerializedName("lovinNativeID")
    private List<String> lovinNativeID;
    @SerializedName("lovinAppOpenID")
    private List<String> lovinAppOpenID;
    @SerializedName("lovinInterstitialID")
    private List<String> lovinInterstitialID;
    @SerializedName("lovinRewardID")
    private List<String> lovinRewardID;
    @SerializedName("lovinBannerID")
    private List<String>lovinBannerID;
    @SerializedName("lovinSmallNativeID")
    private List<String> lovinSmallNativeID;
    @Expose
    @SerializedName("bottomGrid")
    private List<PB_BottomGrid> bottomGrid;
    @SerializedName("homeSlider")
    private List<PB_SliderItem> homeSlider;
    /**
     * The server key is "scanAndPaySlider" while the field and accessors are named scanlist. Both
     * hold the same PB_SliderItem list type as homeSlider and loginSlider.
     */
    @SerializedName("scanAndPaySlider")
    private List<PB_SliderItem> scanlist;
    @SerializedName("loginSlider")
    private List<PB_SliderItem> loginSlider;
    @SerializedName("poweredByScanAndImage")
    private String poweredByScanAndImage;
    @SerializedName("homeDataList")
    private List<PB_HomeDataListItem> homeDataList;
    @SerializedName("celebrationLottieUrl")
    private String celebrationLottieUrl;
    /**
     * Nested objects are parsed into their own model types. They are null when the key is absent
     * or set to JSON null, so a chained call like getExitDialog() followed by a getter needs a
     * null check.
     */
    @SerializedName("exitDialog")
    private PB_ExitDialog exitDialog;
    @SerializedName("homeDialog")
    private PB_HomeDialog homeDialog;
    @SerializedName("isShowWelcomeBonusPopup")
    private String isShowWelcomeBonusPopup;
    @SerializedName("welcomeBonus")
    private String welcomeBonus;
    @SerializedName("pid")
    private String pid;
    @SerializedName("offer_id")
    private String offer_id;
    @SerializedName("offerToroAppId")
    private String offerToroAppId;
    /**
     * The capitalised field name matches the JSON key "OfferToroSecretKey" exactly. The setter
     * further down assigns it without this. because the parameter name differs in case.
     */
    @SerializedName("OfferToroSecretKey")
    private String OfferToroSecretKey;
    @SerializedName("isShowNativeAdsOnAppExit")
    private String isShowNativeAdsOnAppExit;
    @SerializedName("packageInstallTrackingUrl")
    private String packageInstallTrackingUrl;
    @SerializedName("isShowGiveawayCode")
    private String isShowGiveawayCode;
    @SerializedName("giveawayCode")
    private String giveawayCode;
    @SerializedName("isShowPlaytimeIcon")
    private String isShowPlaytimeIcon;
    @SerializedName("isShowMelrafen")
    private String isShowMelrafen;
    @SerializedName("isShowFooterTaskIcon")
    private String isShowFooterTaskIcon;
    @SerializedName("footerTaskIcon")
    private String footerTaskIcon;
    @SerializedName("footerImage")
    private String footerImage;
    @SerializedName("isShowHotOffers")
    private String isShowHotOffers;
    @SerializedName("hotOffersScreenNo")
    private String hotOffersScreenNo;
    @SerializedName("termsConditionUrl")
    private String termsConditionUrl;
    @SerializedName("privacyPolicy")
    private String privacyPolicy;
    @SerializedName("instagramUrl")
    private String instagramUrl;
    @SerializedName("youtubeUrl")
    private String youtubeUrl;
    @SerializedName("telegramUrl")
    private String telegramUrl;
    @SerializedName("rewardLabel")
    private String rewardLabel;

    /**
     * Point and amount values are strings, so any arithmetic needs parsing by the caller. For
     * example, Integer.parseInt on a value like "12.5" or on null throws, so the caller must
     * choose a parse method that matches the number format the server sends.
     */
    @SerializedName("earningPoint")
    private String earningPoint;

    @SerializedName("pointValue")
    private String pointValue;

    @SerializedName("fakeEarningPoint")
    private String fakeEarningPoint;

    @SerializedName("withdrawLottie")
    private String withdrawLottie;



    /**
     * Each getter returns the stored field unchanged, with no default, trimming or conversion. A
     * value missing from the JSON therefore reaches the caller as null.
     */
    public String getPointValueDollar() {
        return pointValueDollar;
    }

    public PB_ExitDialog getExitDialog() {
        return exitDialog;
    }

    public String getIsShowPlaytimeSDK() {
        return IsShowPlaytimeSDK;
    }

    public String getIsAppLovinAdShow() {
        return isAppLovinAdShow;
    }

    public String getCelebrationLottieUrl() {
        return celebrationLottieUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public String getAdFailUrl() {
        return adFailUrl;
    }

    public String getAdjoeKeyHash() {
        return adjoeKeyHash;
    }

    public String getIsShowMelrafen() {
        return isShowMelrafen;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBottomGridDesc() {
        return bottomGridDesc;
    }

    public String getBottomGridSpan() {
        return bottomGridSpan;
    }

    public String getBottomGridTitle() {
        return bottomGridTitle;
    }

    public String getBottomGridUrl() {
        return bottomGridUrl;
    }

    public String getBottomGridscreenNo() {
        return bottomGridscreenNo;
    }

    public String getBottomname() {
        return bottomname;
    }

    public String getBottomscreenno() {
        return bottomscreenno;
    }

    public String getIsBackAdsInterstitial() {
        return isBackAdsInterstitial;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getIsScanAndPayShow() {
        return isScanAndPayShow;
    }

    public String getIsshowguidescreen() {
        return isshowguidescreen;
    }

    public String getNextWithdrawAmount() {
        return nextWithdrawAmount;
    }

    public String getNotenoughpointscreenno() {
        return notenoughpointscreenno;
    }

    public String getPointValueInr() {
        return pointValueInr;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getPid() {
        return pid;
    }
    public String getOffer_id() {
        return offer_id;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getTermsConditionUrl() {
        return termsConditionUrl;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public String getTelegramUrl() {
        return telegramUrl;
    }

    public String getRewardLabel() {
        return rewardLabel;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    /**
     * List getters hand out the same List instance the field holds. Sorting, adding or removing
     * through the returned list changes this model for every other holder of it.
     */
    public List<PB_BottomGrid> getBottomGrid() {
        return bottomGrid;
    }

    public List<PB_SliderItem> getHomeSlider() {
        return homeSlider;
    }

    /**
     * Returns the parsed "scanAndPaySlider" array; see the field mapping above.
     */
    public List<PB_SliderItem> getScanlist() {
        return scanlist;
    }

    public List<PB_SliderItem> getLoginSlider() {
        return loginSlider;
    }

    public List<PB_HomeDataListItem> getHomeDataList() {
        return homeDataList;
    }

    public String getPoweredByScanAndImage() {
        return poweredByScanAndImage;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getImageAdjoeIcon() {
        return imageAdjoeIcon;
    }

    public String getIsShowWelcomeBonusPopup() {
        return isShowWelcomeBonusPopup;
    }

    public String getWelcomeBonus() {
        return welcomeBonus;
    }

    public List<String> getLovinAppOpenID() {
        return lovinAppOpenID;
    }

    public List<String> getLovinInterstitialID() {
        return lovinInterstitialID;
    }

    public List<String> getLovinNativeID() {
        return lovinNativeID;
    }

    public List<String> getLovinRewardID() {
        return lovinRewardID;
    }

    public List<String> getLovinBannerID() {
        return lovinBannerID;
    }

    public List<String> getLovinSmallNativeID() {
        return lovinSmallNativeID;
    }

    /**
     * Gson fills private fields by reflection and does not call setters. Setters like this only
     * matter when app code overwrites a value after parsing, and the change is visible to
     * everything sharing this instance.
     */
    public void setIsAppLovinAdShow(String isAppLovinAdShow) {
        this.isAppLovinAdShow = isAppLovinAdShow;
    }

    public String getIsShowAdjoeLeaderboardIcon() {
        return isShowAdjoeLeaderboardIcon;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    /**
     * Returns the value parsed from the "guidepagename" key.
     */
    public String getGuidename() {
        return guidename;
    }

    public String getOfferToroAppId() {
        return offerToroAppId;
    }

    public String getOfferToroSecretKey() {
        return OfferToroSecretKey;
    }

    public String getIsShowNativeAdsOnAppExit() {
        return isShowNativeAdsOnAppExit;
    }

    public String getIsPlayStoreLive() {
        return isPlayStoreLive;
    }

    public String getPackageInstallTrackingUrl() {
        return packageInstallTrackingUrl;
    }

    public String getAppPrizeTargetCountryLocale() {
        return appPrizeTargetCountryLocale;
    }

    public String getIsShowAppPrize() {
        return isShowAppPrize;
    }

    public String getIsShowAccountDeleteOption() {
        return isShowAccountDeleteOption;
    }

    public String getIsShowGiveawayCode() {
        return isShowGiveawayCode;
    }

    public String getGiveawayCode() {
        return giveawayCode;
    }

    public String getWithdrawLottie() {
        return withdrawLottie;
    }

    /**
     * withdrawLottie is one of the few fields with both a getter and a setter, so it can be
     * replaced after parsing.
     */
    public void setWithdrawLottie(String withdrawLottie) {
        this.withdrawLottie = withdrawLottie;
    }

    public String getFakeEarningPoint() {
        return fakeEarningPoint;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getPointValue() {
        return pointValue;
    }

    public String getFooterImage() {
        return footerImage;
    }

    public String getFooterTaskIcon() {
        return footerTaskIcon;
    }

    public String getIsShowFooterTaskIcon() {
        return isShowFooterTaskIcon;
    }

    public String getHotOffersScreenNo() {
        return hotOffersScreenNo;
    }

    public String getIsShowHotOffers() {
        return isShowHotOffers;
    }

    public String getIsShowPlaytimeIcon() {
        return isShowPlaytimeIcon;
    }

    public String getIsShowOfferToro() {
        return isShowOfferToro;
    }

    public PB_HomeDialog getHomeDialog() {
        return homeDialog;
    }

    public String getIsShowHomeBottomSheet() {
        return isShowHomeBottomSheet;
    }

    public String getIsShowAlvaRel() {
        return isShowAlvaRel;
    }

    /**
     * This group of setters overwrites values in place. It does not create a new model, so any
     * screen holding this object sees the new value on its next read.
     */
    public void setPointValueInr(String pointValueInr) {
        this.pointValueInr = pointValueInr;
    }

    public void setNextWithdrawAmount(String nextWithdrawAmount) {
        this.nextWithdrawAmount = nextWithdrawAmount;
    }

    public void setNotenoughpointscreenno(String notenoughpointscreenno) {
        this.notenoughpointscreenno = notenoughpointscreenno;
    }

    /**
     * The parameter is lowercase isShowPlaytimeSDK and the field is IsShowPlaytimeSDK, so the bare
     * assignment targets the field. If the field were renamed to match the parameter exactly, this
     * line would assign the parameter to itself and the field would stay unchanged.
     */
    public void setIsShowPlaytimeSDK(String isShowPlaytimeSDK) {
        IsShowPlaytimeSDK = isShowPlaytimeSDK;
    }

    public void setPointValueDollar(String pointValueDollar) {
        this.pointValueDollar = pointValueDollar;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list show
     * up through getBottomGrid().
     */
    public void setBottomGrid(List<PB_BottomGrid> bottomGrid) {
        this.bottomGrid = bottomGrid;
    }

    public void setBottomGridDesc(String bottomGridDesc) {
        this.bottomGridDesc = bottomGridDesc;
    }

    public void setBottomGridSpan(String bottomGridSpan) {
        this.bottomGridSpan = bottomGridSpan;
    }

    public void setBottomGridTitle(String bottomGridTitle) {
        this.bottomGridTitle = bottomGridTitle;
    }

    public void setBottomGridUrl(String bottomGridUrl) {
        this.bottomGridUrl = bottomGridUrl;
    }

    public void setBottomGridscreenNo(String bottomGridscreenNo) {
        this.bottomGridscreenNo = bottomGridscreenNo;
    }

    public void setBottomname(String bottomname) {
        this.bottomname = bottomname;
    }

    public void setBottomscreenno(String bottomscreenno) {
        this.bottomscreenno = bottomscreenno;
    }

    public void setIsShowOfferToro(String isShowOfferToro) {
        this.isShowOfferToro = isShowOfferToro;
    }

    public void setLoginSlider(List<PB_SliderItem> loginSlider) {
        this.loginSlider = loginSlider;
    }

    public void setScanlist(List<PB_SliderItem> scanlist) {
        this.scanlist = scanlist;
    }

    public void setLovinAppOpenID(List<String> lovinAppOpenID) {
        this.lovinAppOpenID = lovinAppOpenID;
    }

    public void setLovinBannerID(List<String> lovinBannerID) {
        this.lovinBannerID = lovinBannerID;
    }

    public void setLovinInterstitialID(List<String> lovinInterstitialID) {
        this.lovinInterstitialID = lovinInterstitialID;
    }

    /**
     * There are setters for the native, reward, interstitial, banner and app-open ID lists, but
     * none for lovinSmallNativeID. That list can only come from deserialization.
     */
    public void setLovinNativeID(List<String> lovinNativeID) {
        this.lovinNativeID = lovinNativeID;
    }

    public void setLovinRewardID(List<String> lovinRewardID) {
        this.lovinRewardID = lovinRewardID;
    }

    public void setGuidename(String guidename) {
        this.guidename = guidename;
    }

    public void setOfferToroAppId(String offerToroAppId) {
        this.offerToroAppId = offerToroAppId;
    }

    /**
     * Same case-only difference as setIsShowPlaytimeSDK: the lowercase parameter writes the
     * capitalised field, and the two names must keep differing for this to work.
     */
    public void setOfferToroSecretKey(String offerToroSecretKey) {
        OfferToroSecretKey = offerToroSecretKey;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setIsPlayStoreLive(String isPlayStoreLive) {
        this.isPlayStoreLive = isPlayStoreLive;
    }

    public void setIsshowguidescreen(String isshowguidescreen) {
        this.isshowguidescreen = isshowguidescreen;
    }

    /**
     * Overwrites the home bottom sheet flag string. Like the other flags it is not validated, so
     * any text or null can be stored.
     */
    public void setIsShowHomeBottomSheet(String isShowHomeBottomSheet) {
        this.isShowHomeBottomSheet = isShowHomeBottomSheet;
    }
}
