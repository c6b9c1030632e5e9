package app.matka.ui.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. The server's address is the setting api.url, and replies are
 * handed to the main thread.
 */
public final class RetrofitClient {
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.url", "https://games-api.example/"))
            .addConverterFactory(GsonConverterFactory.create(new Gson()))
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build();
}
