/*
 * Loads the wallet's transaction history into the Wallet screen when the walletTransactions reply
 * arrives. The progress dialog is closed first. On HTTP success with status "true", the activity's
 * transactions list is emptied and refilled from the transactions array in reply order. A new
 * TransactionAdapter over that same list is then set on transactionList. Any other status shows
 * msg in a snackbar on mainRelay, and HTTP errors or network failures show a toast.
 */
package app.matka.ui;

import android.widget.Toast;

import com.e.AnmolMatka.Wallet;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import app.matka.ui.adapter.TransactionAdapter;
import app.matka.ui.model.TransactionItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the wallet's transactions from the reply and shows them in its list.
 */
public final class WalletTransactionsCallback implements Callback<JsonObject> {
    public final Wallet activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            this.activity.getProgressDialog().dismiss();
            if (response.isSuccessful()) {
                JSONObject jsob = new JSONObject(response.body().toString());
                if (jsob.getString("status").equals("true")) {
                    JSONArray jarray = jsob.getJSONArray("transactions");
                    // The list is cleared before the loop so a repeated request replaces the rows.
                    // For example, 3 old rows and 2 new ones show as 2, not 5.
                    this.activity.transactions.clear();
                    for (int i = 0; i < jarray.length(); ++i) {
                        JSONObject jobject = jarray.getJSONObject(i);
                        // Each entry needs amount, note and date keys; a missing one throws a
                        // JSONException, which leaves onResponse unchecked.
                        this.activity.transactions.add(new TransactionItem(jobject.getString("amount"), jobject.getString("note"), jobject.getString("date")));
                    }
                    // The adapter keeps the activity's list itself, not a copy, so any later
                    // change to transactions needs a notify call on this adapter to show.
                    this.activity.transactionList.setAdapter(new TransactionAdapter(this.activity.transactions));
                } else {
                    Snackbar.make(this.activity.mainRelay, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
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
        this.activity.getProgressDialog().dismiss();
        Toast.makeText(this.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public WalletTransactionsCallback(Wallet activity) {
        this.activity = activity;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
