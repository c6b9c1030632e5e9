package app.matka.ui;

import android.widget.Toast;

import com.e.AnmolMatka.SecurityPin;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/**
 * Handles the reply to a withdraw request sent from the PIN screen: a status "true" shows the
 * server's msg and closes the PIN screen; another status shows msg on the screen.
 */
public final class RegistrationCallback implements Callback<JsonObject> {
    public final SecurityPin activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            this.activity.progressDialog.dismiss();
            if (response.isSuccessful()) {
                JSONObject jsob = new JSONObject(response.body().toString());
                if (jsob.getString("status").equals("true")) {
                    Toast.makeText(this.activity, jsob.getString("msg"), Toast.LENGTH_SHORT).show();
                    this.activity.finish();
                } else {
                    Snackbar.make(this.activity.mainLayout, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                }
            } else if (response.code() == 500) {
                Toast.makeText(this.activity, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public RegistrationCallback(SecurityPin activity) {
        this.activity = activity;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
