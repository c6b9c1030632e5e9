/*
 * Fills the Gamerates screen from a game rates response. When status is "true", each entry of
 * game_rates writes seven range labels as "val_1 - val_2"; otherwise the server's msg appears in a
 * Snackbar. The progress dialog is dismissed after a successful parse, on non-2xx codes and on
 * transport failure. Those last two cases show a toast, and parse errors are rethrown unchecked.
 */
package app.matka.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.e.AnmolMatka.Gamerates;
import com.google.android.material.snackbar.Snackbar;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameRatesCallback implements Callback<JsonObject> {
    public final Gamerates activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (response.isSuccessful()) {
                JSONObject jsob = new JSONObject(response.body().toString());
                JSONArray jobArray;
                JSONObject jobject;
                // The dialog is dismissed once the body has parsed and before the status is
                // checked, so both status branches leave it closed.
                activity.getProgressDialog().dismiss();

                // status is compared as the exact string "true"; any other value, such as "false",
                // takes the Snackbar branch.
                if (jsob.getString("status").equals("true")) {
                    jobArray = jsob.getJSONArray("game_rates");
                    int length = jobArray.length();
                    // Each element writes the same seven views, so with several entries only the
                    // last one stays visible. An empty array leaves the views as they were.
                    for (int i = 0; i < length; ++i){
                        jobject = jobArray.getJSONObject(i);
                        TextView textView = this.activity.tvsinglevalue;
                        // An unset view throws UninitializedPropertyAccessException, which the
                        // catch rethrows. Views already set earlier in this pass stay updated.
                        if (null == textView) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvsinglevalue");
                            throw null;
                        }

                        // For example, single_digit_val_1 of 10 and single_digit_val_2 of 95 show
                        // as "10 - 95".
                        textView.setText(jobject.getString("single_digit_val_1") + " - " + jobject.getString("single_digit_val_2"));

                        textView = this.activity.tvjodivalue;
                        if (null == textView) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvjodivalue");
                            throw null;
                        }

                        textView.setText(jobject.getString("jodi_digit_val_1") + " - " + jobject.getString("jodi_digit_val_2"));
                        textView = this.activity.tvsinglepana;
                        if (null == textView) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvsinglepana");
                            throw null;
                        }

                        textView.setText(jobject.getString("single_pana_val_1") + " - " + jobject.getString("single_pana_val_2"));
                        textView = this.activity.tvdoublevalue;
                        if (null == textView) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvdoublevalue");
                            throw null;
                        }

                        textView.setText(jobject.getString("double_pana_val_1") + " - " + jobject.getString("double_pana_val_2"));
                        textView = this.activity.tvtriplepana;
                        if (null == textView) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvtriplepana");
                            throw null;
                        }

                        // The keys are read exactly as spelled, including tripple_pana_val_1 and
                        // tripple_pana_val_2, and must match the response.
                        textView.setText(jobject.getString("tripple_pana_val_1") + " - " + jobject.getString("tripple_pana_val_2"));
                        textView = this.activity.tvhalfsangam;
                        if (null == textView) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvhalfsangam");
                            throw null;
                        }

                        textView.setText(jobject.getString("half_sangam_val_1") + " - " + jobject.getString("half_sangam_val_2"));
                        textView = this.activity.tvfullsangam;
                        if (null == textView) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvfullsangam");
                            throw null;
                        }

                        textView.setText(jobject.getString("full_sangam_val_1") + " - " + jobject.getString("full_sangam_val_2"));
                    }
                } else {
                    // The Snackbar is anchored on mainrelay, so that layout must be set before
                    // this branch runs.
                    RelativeLayout mainrelay = this.activity.mainrelay;
                    if (null == mainrelay) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                        throw null;
                    }

                    Snackbar.make(mainrelay, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                // Non-2xx codes dismiss the dialog before choosing the toast, and only code 500
                // gets the short message.
                this.activity.getProgressDialog().dismiss();
                if (response.code() == 500) {
                    Toast.makeText(this.activity, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable e) {
            // Parse errors leave onResponse unchecked instead of being shown to the user.
            throw rethrow(e);
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A transport failure also dismisses the dialog, then shows the exception's message.
        this.activity.getProgressDialog().dismiss();
        Toast.makeText(this.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public GameRatesCallback(Gamerates activity) {
        this.activity = activity;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The throwable passes through unchanged because the cast is erased. The RuntimeException
        // return type only serves the throw at the call site.
        throw (T) thrown;
    }
}
