/*
 * Reacts to the server's reply to a points transfer made from the transferpoints screen. Every
 * reply and every failure first dismisses that screen's pDialog. On HTTP success the body is
 * reparsed as an org.json JSONObject. Status "true" toasts msg, starts a fresh transferpoints
 * activity and finishes the current one with a fade. Other statuses show msg in a snackbar on
 * mainrelay, and HTTP errors or network failures end in a toast.
 */
package app.matka.ui;

import android.content.Intent;
import android.widget.Toast;

import com.e.AnmolMatka.R;
import com.e.AnmolMatka.transferpoints;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/**
 * Handles the reply to a points transfer: a status "true" shows the server's msg as a toast and
 * reopens the transfer screen, another status shows it on the transfer screen.
 */
public final class TransferPointsCallback implements Callback<JsonObject> {
    public final transferpoints activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            this.activity.pDialog.dismiss();
            if (response.isSuccessful()) {
                JSONObject jsob = new JSONObject(response.body().toString());
                // Android's getString coerces the value, so both a JSON string "true" and a
                // boolean true pass this comparison.
                if (jsob.getString("status").equals("true")) {
                    Toast.makeText(this.activity, jsob.getString("msg"), Toast.LENGTH_SHORT).show();
                    // A new transferpoints is started before this one finishes, so the user lands
                    // on an empty form. The fade set two lines down applies to this switch.
                    this.activity.startActivity(new Intent(this.activity, transferpoints.class));
                    this.activity.finish();
                    this.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    Snackbar.make(this.activity.mainrelay, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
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
        this.activity.pDialog.dismiss();
        Toast.makeText(this.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public TransferPointsCallback(transferpoints activity) {
        this.activity = activity;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
