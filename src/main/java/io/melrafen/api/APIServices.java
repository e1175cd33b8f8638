/*
 * Retrofit interface for four POST endpoints. The package upload takes a raw RequestBody and
 * returns an untyped body. Tasks, pending and completed return a JsonObject that the callbacks
 * parse themselves. Pending takes PendingFetchBody, while tasks and completed share PostModel.
 */
package io.melrafen.api;

import com.google.gson.JsonObject;

import io.melrafen.model.PendingFetchBody;
import io.melrafen.model.PostModel;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The task wall's API, relative to the base URL that RetrofitInstance sets.
 */
public interface APIServices {

    @POST("packages")
    Call<ResponseBody> sendPackages(@Body RequestBody packages);

    @POST("tasks")
    Call<JsonObject> fetchTasks(@Body PostModel body);

    @POST("pending")
    Call<JsonObject> fetchPending(@Body PendingFetchBody body);

    @POST("completed")
    Call<JsonObject> fetchComplete(@Body PostModel body);
}
