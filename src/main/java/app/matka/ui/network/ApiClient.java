package app.matka.ui.network;

/**
 * The server's calls, made through RetrofitClient.retrofit.
 */
public final class ApiClient {
    public static final ApiService service = RetrofitClient.retrofit.create(ApiService.class);
}
