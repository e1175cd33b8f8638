/*
 * Declares the Retrofit endpoints the app calls against the base URL set in ApiClient. Every call
 * is a POST that sends the same two headers, Token and Secret, and gets back an ApiMainResponse,
 * which carries only an encrypt string. The form-encoded calls send their whole payload as one
 * URL-encoded field named details, whatever the Java parameter is called. The two multipart calls
 * send details as a RequestBody part along with one file part. A caller gets an interface instance
 * from ApiClient.getRetrofit().create and then runs each Call with execute or enqueue.
 */
package app.elriro.earnreward.paybites.Api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The path strings are relative to the base URL, so each request goes to base URL plus path.
 * Changing a path or a header name here changes the wire request for every caller of that method.
 */
public interface ApiInterface {
    /**
     * loginUser posts to BMW. The beanpost argument becomes the details field.
     */
    @FormUrlEncoded
    @POST("BMW")
    Call<ApiMainResponse> loginUser(@Header("Token") String token,
                                    @Header("Secret") String secret,
                                    @Field("details") String beanpost);

    /**
     * getPointHistory posts to VOLKSWAGEN, with data as details.
     */
    @FormUrlEncoded
    @POST("VOLKSWAGEN")
    Call<ApiMainResponse> getPointHistory(@Header("Token") String token,
                                          @Header("Secret") String secret,
                                          @Field("details") String data);

    /**
     * The parameter is named customer_id, but Retrofit does not look at that name: the string is
     * sent as the details field.
     */
    @FormUrlEncoded
    @POST("MAZDA")
    Call<ApiMainResponse> getTicketDetails(@Header("Token") String token,
                                           @Header("Secret") String secret,
                                           @Field("details") String customer_id);

    /**
     * deleteAccount posts to PONTIAC, and customer_id goes out as details.
     */
    @FormUrlEncoded
    @POST("PONTIAC")
    Call<ApiMainResponse> deleteAccount(@Header("Token") String token,
                                        @Header("Secret") String secret,
                                        @Field("details") String customer_id);

    /**
     * getDailyBonus posts to TGTGTGCG. The matching save call is saveDailyBonus, which posts to
     * HONDA.
     */
    @FormUrlEncoded
    @POST("TGTGTGCG")
    Call<ApiMainResponse> getDailyBonus(@Header("Token") String token,
                                        @Header("Secret") String secret,
                                        @Field("details") String customer_id);

    /**
     * This path is written in lower case, unlike the others, so the exact case must match the
     * server route.
     */
    @FormUrlEncoded
    @POST("faqData")
    Call<ApiMainResponse> getFAQ(@Header("Token") String token,
                                 @Header("Secret") String secret,
                                 @Field("details") String customer_id);

    /**
     * getHomeData posts to TATA, with customer_id sent as details.
     */
    @FormUrlEncoded
    @POST("TATA")
    Call<ApiMainResponse> getHomeData(@Header("Token") String token,
                                      @Header("Secret") String secret,
                                      @Field("details") String customer_id);

    /**
     * getOfferList posts to JAGUAR, and getOfferDetails, below, posts to FIAT.
     */
    @FormUrlEncoded
    @POST("JAGUAR")
    Call<ApiMainResponse> getOfferList(@Header("Token") String token,
                                       @Header("Secret") String secret,
                                       @Field("details") String customer_id);

    @FormUrlEncoded
    @POST("FIAT")
    Call<ApiMainResponse> getOfferDetails(@Header("Token") String token,
                                          @Header("Secret") String secret,
                                          @Field("details") String customer_id);

    /**
     * getWalletBalance posts to DELOREAN, with one details field.
     */
    @FormUrlEncoded
    @POST("DELOREAN")
    Call<ApiMainResponse> getWalletBalance(@Header("Token") String token,
                                           @Header("Secret") String secret,
                                           @Field("details") String customer_id);

    /**
     * getUserProfile posts to FORD.
     */
    @FormUrlEncoded
    @POST("FORD")
    Call<ApiMainResponse> getUserProfile(@Header("Token") String token,
                                         @Header("Secret") String secret,
                                         @Field("details") String customer_id);

    /**
     * getRedeemType posts to MERCEDES, and getRedeemSubTypeList, below, posts to TESLA.
     */
    @FormUrlEncoded
    @POST("MERCEDES")
    Call<ApiMainResponse> getRedeemType(@Header("Token") String token,
                                        @Header("Secret") String secret,
                                        @Field("details") String data);

    @FormUrlEncoded
    @POST("TESLA")
    Call<ApiMainResponse> getRedeemSubTypeList(@Header("Token") String token,
                                               @Header("Secret") String secret,
                                               @Field("details") String data);

    /**
     * shareOffer posts to JEEP, with data as details.
     */
    @FormUrlEncoded
    @POST("JEEP")
    Call<ApiMainResponse> shareOffer(@Header("Token") String token,
                                     @Header("Secret") String secret,
                                     @Field("details") String data);

    @FormUrlEncoded
    @POST("HONDA")
    Call<ApiMainResponse> saveDailyBonus(@Header("Token") String token,
                                         @Header("Secret") String secret,
                                         @Field("details") String data);

    /**
     * getSpinData posts to LINCOLN, and its save counterpart saveSpinData posts to LOTUS.
     */
    @FormUrlEncoded
    @POST("LINCOLN")
    Call<ApiMainResponse> getSpinData(@Header("Token") String token,
                                      @Header("Secret") String secret,
                                      @Field("details") String data);

    @FormUrlEncoded
    @POST("LOTUS")
    Call<ApiMainResponse> saveSpinData(@Header("Token") String token,
                                       @Header("Secret") String secret,
                                       @Field("details") String data);

    /**
     * getInviteAsync posts to ACURA. The method name does not change how the Call runs: the caller
     * still picks execute or enqueue.
     */
    @FormUrlEncoded
    @POST("ACURA")
    Call<ApiMainResponse> getInviteAsync(@Header("Token") String token,
                                         @Header("Secret") String secret,
                                         @Field("details") String data);

    /**
     * scanAndPay posts to MARUTI.
     */
    @FormUrlEncoded
    @POST("MARUTI")
    Call<ApiMainResponse> scanAndPay(@Header("Token") String token,
                                     @Header("Secret") String secret,
                                     @Field("details") String data);

    /**
     * saveQuickTask posts to VANDERHALL.
     */
    @FormUrlEncoded
    @POST("VANDERHALL")
    Call<ApiMainResponse> saveQuickTask(@Header("Token") String token,
                                        @Header("Secret") String secret,
                                        @Field("details") String data);

    /**
     * redeemPoints posts to PORSCHE, and paymentDetails, below, posts to SUZUKI.
     */
    @FormUrlEncoded
    @POST("PORSCHE")
    Call<ApiMainResponse> redeemPoints(@Header("Token") String token,
                                       @Header("Secret") String secret,
                                       @Field("details") String data);

    @FormUrlEncoded
    @POST("SUZUKI")
    Call<ApiMainResponse> paymentDetails(@Header("Token") String token,
                                         @Header("Secret") String secret,
                                         @Field("details") String data);

    /**
     * getReferData posts to RAM.
     */
    @FormUrlEncoded
    @POST("RAM")
    Call<ApiMainResponse> getReferData(@Header("Token") String token,
                                       @Header("Secret") String secret,
                                       @Field("details") String data);

    /**
     * saveGiveAway posts to LANDROVER, and getGiveAway, below, posts to KIA.
     */
    @FormUrlEncoded
    @POST("LANDROVER")
    Call<ApiMainResponse> saveGiveAway(@Header("Token") String token,
                                       @Header("Secret") String secret,
                                       @Field("details") String data);

    @FormUrlEncoded
    @POST("KIA")
    Call<ApiMainResponse> getGiveAway(@Header("Token") String token,
                                      @Header("Secret") String secret,
                                      @Field("details") String data);

    /**
     * getPaymentStatus posts to MAHINDRA, and validateUpiId, below, posts to HINDUSTAN.
     */
    @FormUrlEncoded
    @POST("MAHINDRA")
    Call<ApiMainResponse> getPaymentStatus(@Header("Token") String token,
                                           @Header("Secret") String secret,
                                           @Field("details") String data);

    @FormUrlEncoded
    @POST("HINDUSTAN")
    Call<ApiMainResponse> validateUpiId(@Header("Token") String token,
                                        @Header("Secret") String secret,
                                        @Field("details") String data);

    /**
     * This is multipart, not form-encoded. details must be built as a RequestBody. The file part
     * has no name in its annotation, so the MultipartBody.Part must carry its own form-data name
     * and filename.
     */
    @Multipart
    @POST("VOLVO")
    Call<ApiMainResponse> submitFeedback(@Header("Token") String token,
                                         @Header("Secret") String secret,
                                         @Part("details") RequestBody data,
                                         @Part MultipartBody.Part filePart);

    /**
     * Same multipart shape as submitFeedback, but posted to LEXUS.
     */
    @Multipart
    @POST("LEXUS")
    Call<ApiMainResponse> OfferImageUpload(@Header("Token") String token,
                                           @Header("Secret") String secret,
                                           @Part("details") RequestBody data,
                                           @Part MultipartBody.Part filePart);


}
