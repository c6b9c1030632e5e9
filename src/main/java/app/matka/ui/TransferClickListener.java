/*
 * Turns a click into an asynchronous transferPoints request through ApiClient.service, and
 * TransferPointsCallback handles the reply. On the connected path the progress dialog is shown and
 * is not dismissed in this class.
 */
package app.matka.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.e.AnmolMatka.transferpoints;
import com.google.android.material.snackbar.Snackbar;

import app.matka.ui.network.ApiClient;
import app.matka.ui.network.NetworkUtils;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Click handler for the transfer screen. It sends a points transfer for the stored mobile number
 * and amount, or reports that there is no connection.
 */
public final class TransferClickListener implements View.OnClickListener {
    public final transferpoints activity;
    /**
     * mobile and amount are fixed at construction and sent as given; nothing here parses or checks
     * them.
     */
    public final String mobile;
    public final String amount;

    @Override
    public final void onClick(View view) {
        // The note sent as transfer_note is always the fixed text something.
        String note = "something";
        Objects.requireNonNull(activity);
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(note, "note");
        // The connectivity check decides the path, and nothing is queued when it reports no
        // connection.
        if (NetworkUtils.isConnected(activity)) {
            ProgressDialog progressDialog = activity.pDialog;
            if (progressDialog == null) {

                Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                throw null;
            }

            progressDialog.show();
            JsonObject params = new JsonObject();
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("mobile_no", mobile);
            // userId is read from the activity at click time, not at construction.
            params.addProperty("user_id", activity.userId);
            params.addProperty("amount", amount);
            params.addProperty("transfer_note", note);
            // enqueue returns at once, and Retrofit delivers the reply to TransferPointsCallback
            // later, on the main thread on Android.
            ApiClient.service.transferPoints(params).enqueue(new TransferPointsCallback(activity));
        } else {
            ProgressDialog progressDialog = activity.pDialog;
            if (progressDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                throw null;
            }

            // Dismissing here closes the dialog if it is showing. The Snackbar is anchored on
            // mainrelay, which must be set.
            progressDialog.dismiss();
            RelativeLayout mainrelay = activity.mainrelay;
            if (mainrelay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                throw null;
            }

            Snackbar.make(mainrelay, "No Internet Connection",
                    Snackbar.LENGTH_SHORT).show();
        }


    }

    public TransferClickListener(transferpoints activity, String mobile, String amount) {
        this.activity = activity;
        this.mobile = mobile;
        this.amount = amount;
    }
}
