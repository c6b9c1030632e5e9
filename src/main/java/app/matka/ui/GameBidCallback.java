/*
 * Receives the response for the gamebidstarline screen. On success it copies the wallet amount,
 * the min and max bid limits and two dates from the JSON body into the screen, saves new_date
 * under "datee" in MyPrf, shows the wallet and date, and disables the date field. Non-2xx codes
 * and transport failures only show a toast, and parse errors are rethrown unchecked out of
 * onResponse.
 */
package app.matka.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import com.e.AnmolMatka.gamebidstarline;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONObject;

public final class GameBidCallback implements Callback<JsonObject> {
    public final gamebidstarline activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if(response.isSuccessful()) {
                // The Gson body is turned back into text and reparsed with org.json. A missing key
                // makes getString throw JSONException, which the catch rethrows.
                JSONObject jsob = new JSONObject(response.body().toString());
                this.activity.walletAmount = jsob.getString("wallet_amt");
                gamebidstarline screen = this.activity;
                String value = jsob.getString("min_bid_amount");
                Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"min_bid_amount\")");
                // The bid limits arrive as strings and are parsed to ints, so a non-numeric value
                // throws NumberFormatException.
                screen.minBidAmount = Integer.parseInt(value);
                screen = this.activity;
                value = jsob.getString("max_bid_amount");
                Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"max_bid_amount\")");
                screen.maxBidAmount = Integer.parseInt(value);
                TextView dateView = this.activity.edtdate;
                // If edtdate is unset this throws, and by then the wallet and bid limit fields
                // above are already assigned.
                if (null == dateView) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtdate");
                    throw null;
                }

                dateView.setText(jsob.getString("date"));
                this.activity.newDate = jsob.getString("new_date");
                SharedPreferences prefs = this.activity.getSharedPreferences("MyPrf",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "getSharedPreferences(\"My\u2026text.MODE_PRIVATE).edit()");
                editor.putString("datee", jsob.getString("new_date"));
                // apply queues the write, and commit then writes it synchronously on this thread.
                editor.apply();
                editor.commit();
                this.activity.getWalletView().setText(this.activity.walletAmount);
                dateView = this.activity.edtdate;
                if (null == dateView) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtdate");
                    throw null;
                }

                dateView.setEnabled(false);
            } else {
                // Only code 500 gets the short message; every other non-2xx code gets the longer
                // one.
                if (response.code() == 500) {
                    Toast.makeText(this.activity, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    /**
     * A transport failure only shows the exception's message, and the wallet and bid limit fields
     * keep their previous values.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Toast.makeText(this.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public GameBidCallback(gamebidstarline activity) {
        this.activity = activity;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable is thrown as is. The
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
