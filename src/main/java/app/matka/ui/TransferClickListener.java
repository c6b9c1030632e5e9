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
    public final String mobile;
    public final String amount;

    @Override
    public final void onClick(View it) {
        transferpoints activity = this.activity;

        String mobile = this.mobile;
        String amount = this.amount;
        String note = "something";
        Objects.requireNonNull(activity);
        // mobile, amount and note are each checked as non-null before any request is built.
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(note, "note");
        if (NetworkUtils.isConnected(activity)) {
            ProgressDialog p;
            p = activity.pDialog;
            // A null pDialog fails here with its field name, before any request is sent.
            if (p == null) {

                Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                throw null;
            }

            p.show();
            JsonObject params = new JsonObject();
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("mobile_no", mobile);
            params.addProperty("user_id", activity.userId);
            params.addProperty("amount", amount);
            params.addProperty("transfer_note", note);
            // The response is handled by TransferPointsCallback, which is bound to this activity.
            ApiClient.service.transferPoints(params).enqueue(new TransferPointsCallback(activity));
        } else {
            ProgressDialog p2;

            p2 = activity.pDialog;
            if (p2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                throw null;
            }

            // With no network, any open progress dialog is closed and a snackbar is shown on
            // mainrelay instead.
            p2.dismiss();
            RelativeLayout mainrelay;
            mainrelay = activity.mainrelay;
            if (mainrelay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                throw null;
            }

            String msg1;
            msg1 = "No Internet Connection";
            Snackbar.make(mainrelay, msg1,
                    Snackbar.LENGTH_SHORT).show();
        }


    }

    public TransferClickListener(transferpoints activity, String mobile, String amount) {
        this.activity = activity;
        this.mobile = mobile;
        this.amount = amount;
    }
}
