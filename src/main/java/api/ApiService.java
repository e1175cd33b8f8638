/*
 * A Retrofit interface whose three methods each send a form-encoded POST with the same three
 * fields to a different path, resolved against the base URL set in ApiClient. Each method returns
 * a Call that the caller must enqueue or execute.
 */
package api;

import com.valmenex.models.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The ValmeNex API. Each call posts the user id, the random number and the hex of the encrypted
 * payload.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("offerwall/event")
    Call<ApiResponse> submitOfferWallEvent(@Field("user_id") String userId, @Field("random") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("timed-offer")
    Call<ApiResponse> submitTimedOffer(@Field("user_id") String userId, @Field("random") String random, @Field("details") String details);

    @FormUrlEncoded
    @POST("action-report")
    Call<ApiResponse> submitActionReport(@Field("user_id") String userId, @Field("random") String random, @Field("details") String details);
}
