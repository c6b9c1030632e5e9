/*
 * Turns the reply to the home screen's initial-data request into state on MainActivity. It runs on
 * the main thread because RetrofitClient posts callbacks through the main looper, so it can touch
 * views directly. A successful HTTP reply is reparsed from Gson's JsonObject into an org.json
 * JSONObject. Status "true" appends each banner's image string to imageList and puts notice into
 * titleText. Any other status toasts msg, HTTP 500 and other error codes each get a fixed toast,
 * and a network failure toasts the exception's message.
 */
package app.matka.ui;

import android.widget.Toast;

import com.e.AnmolMatka.MainActivity;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the home screen's initial data: the banner image addresses go into imageList, and the
 * notice is shown in the marquee title.
 */
public final class InitialDataCallback implements Callback<JsonObject> {
    public final MainActivity activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            // The dialog is dismissed before anything else, so it closes on every branch,
            // including a parse error that rethrows below.
            this.activity.getProgressDialog().dismiss();
            if (response.isSuccessful()) {
                JSONObject jsob = new JSONObject(response.body().toString());
                if (jsob.getString("status").equals("true")) {
                    JSONArray banners = jsob.getJSONArray("banners");
                    for (int i = 0; i < banners.length(); ++i) {
                        // This appends to whatever imageList already holds; nothing here clears it
                        // first.
                        this.activity.imageList.add(banners.getJSONObject(i).getString("image"));
                    }
                    this.activity.titleText.setText(jsob.getString("notice"));
                } else {
                    Toast.makeText(this.activity, jsob.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } else if (response.code() == 500) {
                Toast.makeText(this.activity, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable e) {
            // rethrow never returns normally; the throw in front only lets Java's flow analysis
            // see that this branch ends.
            throw rethrow(e);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        this.activity.getProgressDialog().dismiss();
        Toast.makeText(this.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public InitialDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
