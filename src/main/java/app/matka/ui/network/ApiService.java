/*
 * Declares the server endpoints as Retrofit calls, each a POST to a path relative to
 * RetrofitClient's base address. Every method sends a Gson JsonObject as the request body and gets
 * the reply parsed into a JsonObject. Callers therefore build parameters with addProperty and read
 * fields with org.json after toString.
 */
package app.matka.ui.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's calls. Each posts its parameters as one JSON object and gets one back.
 */
public interface ApiService {
    /**
     * A path without a leading slash resolves under the base address's own path.
     */
    @POST("login")
    Call<JsonObject> login(@Body JsonObject params);

    @POST("getInitialData")
    Call<JsonObject> getInitialData(@Body JsonObject params);

    @POST("getUserData")
    Call<JsonObject> getUserData(@Body JsonObject params);

    @POST("getGames")
    Call<JsonObject> getGames(@Body JsonObject params);

    @POST("gameRates")
    Call<JsonObject> gameRates(@Body JsonObject params);

    @POST("starlineBid")
    Call<JsonObject> starlineBid(@Body JsonObject params);

    @POST("walletDetails")
    Call<JsonObject> walletDetails(@Body JsonObject params);

    @POST("walletTransactions")
    Call<JsonObject> walletTransactions(@Body JsonObject params);

    @POST("transferPoints")
    Call<JsonObject> transferPoints(@Body JsonObject params);

    @POST("submitRequest")
    Call<JsonObject> submitRequest(@Body JsonObject params);
}
