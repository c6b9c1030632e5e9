package app.matka.ui.network;

import okhttp3.OkHttpClient;

/**
 * The HTTP client that RetrofitClient.retrofit uses, and the server's calls made through it.
 */
public final class ApiClient {
    public static final OkHttpClient httpClient = (OkHttpClient) RetrofitClient.retrofit.callFactory();
    public static final ApiService service = RetrofitClient.retrofit.create(ApiService.class);
}
