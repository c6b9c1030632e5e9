/*
 * Shows the user's wallet balance and wires the wallet screen's expandable action buttons.
 * onCreate binds the views and reads the user id and withdraw flag from the "MyPrf" preferences.
 * It picks the withdraw button's listener from that flag, then calls loadWallet and also sends a
 * transactions request that WalletTransactionsCallback handles. loadWallet posts the app key and
 * user id to the wallet-details endpoint. Its callback stores walletAmount and
 * transferPointStatus, shows the balance and chooses the transfer button's listener. The click
 * listeners read and change this activity's public fields, including fabState and the button
 * views.
 */
package com.e.AnmolMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;

import app.matka.ui.WalletTransactionsCallback;
import app.matka.ui.model.TransactionItem;
import app.matka.ui.network.ApiClient;
import app.matka.ui.network.NetworkUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public final class Wallet extends AppCompatActivity {
    public RelativeLayout addFab;
    public RelativeLayout mainRelay;
    public TextView balanceText;
    public ImageView backImage;
    public RecyclerView transactionList;
    public FloatingActionButton mainFab;
    public RelativeLayout withdrawFab;
    public RelativeLayout transferFab;
    public String userId = "";
    /**
     * 0 while the add, withdraw and transfer buttons are hidden, 1 while they are shown;
     * WalletClickListener mode 1 flips it on each click of the main button.
     */
    public int fabState;
    /**
     * Set from the wallet-details response; "1" makes the transfer button open the transfer
     * screen, and any other value makes it show a refusal toast.
     */
    public String transferPointStatus = "";
    public String walletAmount = "";
    public String transactionId = "";
    public String transactionRef = "";

    public final ArrayList<TransactionItem> transactions = new ArrayList<>();
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * "1" makes the withdraw button open the withdraw screen; any other value makes it show a
     * time-window toast.
     */
    public String withdrawStatus = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        this.mainFab = findViewById(R.id.mainfab);
        this.addFab = findViewById(R.id.addfab);
        this.withdrawFab = findViewById(R.id.withdrawfab);
        this.transferFab = findViewById(R.id.transferfab);
        this.backImage = findViewById(R.id.imgback);
        this.backImage.setOnClickListener(new WalletClickListener(0,this));
        swipeRefresh = findViewById(R.id.swipeToRefresh);
        swipeRefresh.setColorSchemeResources(R.color.black);
        this.swipeRefresh.setRefreshing(false);

        this.transactionList = findViewById(R.id.rvtransaction);
        // The fixed-size hint lets the RecyclerView skip relayout of itself when only item
        // contents change.
        this.transactionList.setHasFixedSize(true);
        this.transactionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.mainFab.setOnClickListener(new WalletClickListener(1,this));
        this.addFab.setOnClickListener(new WalletClickListener(2,this));
        // Looks up the same back view again and replaces the mode 0 listener set above with mode
        // 3; both modes call onBackPressed.
        this.backImage = findViewById(R.id.imgback);
        this.backImage.setOnClickListener(new WalletClickListener(3,this));
        this.balanceText = findViewById(R.id.tvbalance);
        this.mainRelay = findViewById(R.id.mainrelaywallet);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        ProgressDialog progressDialog = new ProgressDialog(this);
        // Any exception here is swallowed, for example if getWindow returns null, and the dialog
        // is still stored and used below.
        try {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Window window = progressDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
        }
        this.progressDialog = progressDialog;
        // String.valueOf turns a missing key's null into the text "null", which is not "1", so the
        // withdraw button then gets mode 5.
        this.withdrawStatus = String.valueOf(sharedPreferences.getString("withdrawstatus", null));
        // Hides the dialog shown above before any request starts; loadWallet shows it again if the
        // device is online.
        this.progressDialog.dismiss();
        this.userId = sharedPreferences.getString("user_id", null);
        // Nothing earlier in onCreate assigns transactionRef or transactionId, so both still hold
        // their initial empty strings here.
        Log.e("transactionid1", "          " + this.transactionRef + "       " + this.transactionId);
        if (Objects.equals(this.withdrawStatus, "1")) {
            this.withdrawFab.setOnClickListener(new WalletClickListener(4,this));
        } else {
            this.withdrawFab.setOnClickListener(new WalletClickListener(5,this));
        }
        this.progressDialog.dismiss();
        // The request is asynchronous, so the spinner turned on here is cleared later by
        // loadWallet: by its response, its failure, or at once when offline.
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                Wallet.this.getSwipeRefresh().setRefreshing(true);
                Wallet.this.loadWallet();
            }
        });
        // loadWallet and the transactions request below both show the same progressDialog
        // instance.
        loadWallet();
        // The transactions request is sent only when connected, and its reply is handled by
        // WalletTransactionsCallback, which is given this activity.
        if (NetworkUtils.isConnected(this)) {
            this.progressDialog.show();
            JsonObject params = new JsonObject();
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("user_id", this.userId);
            ApiClient.service.walletTransactions(params).enqueue(new WalletTransactionsCallback(this));

            // Returns early so the offline snackbar below runs only when there is no connection.
            return;
        }
        this.progressDialog.dismiss();
        Snackbar.make(this.mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Called from onCreate and from each swipe refresh; it returns at once, and the balance and
     * transfer listener change later in the callback.
     */
    public final void loadWallet() {
        if (NetworkUtils.isConnected(this)) {
            this.progressDialog.show();
            JsonObject params = new JsonObject();
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("user_id", this.userId);
            ApiClient.service.walletDetails(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        Wallet.this.getSwipeRefresh().setRefreshing(false);
                        // The body is parsed only when isSuccessful() is true. Otherwise the status code in
                        // response.code() picks the toast.
                        if (response.isSuccessful()) {
                            // The Gson body is written back out as text and parsed again with
                            // org.json, whose getString throws JSONException for any missing key.
                            JSONObject jsob = new JSONObject(response.body().toString());
                            // Only the string "true" counts as success; any other status shows the
                            // server's msg in a snackbar.
                            if (jsob.getString("status").equals("true")) {
                                Wallet.this.getProgressDialog().dismiss();
                                Wallet.this.walletAmount = jsob.getString("wallet_amt");
                                Wallet.this.transferPointStatus = jsob.getString("transfer_point_status");
                                // read without keeping the values; a missing field still throws
                                jsob.getString("min_withdrawal");
                                jsob.getString("withdraw_open_time");
                                jsob.getString("withdraw_close_time");
                                Wallet.this.balanceText.setText(Wallet.this.walletAmount);
                                // Replaced on every refresh: "1" gives mode 0, which opens the
                                // transfer screen, and anything else gives mode 1, the refusal
                                // toast.
                                if (Objects.equals(Wallet.this.transferPointStatus, "1")) {
                                    Wallet.getTransferFab(Wallet.this).setOnClickListener(new WalletTransferClickListener(0,Wallet.this));
                                    return;
                                } else {
                                    Wallet.getTransferFab(Wallet.this).setOnClickListener(new WalletTransferClickListener(1,Wallet.this));
                                    return;
                                }
                            }
                            Wallet.this.getProgressDialog().dismiss();
                            // A missing msg field also throws and ends in the failure toast
                            // below.
                            Snackbar.make(Wallet.this.mainRelay, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                            return;
                        }
                        Wallet.this.getProgressDialog().dismiss();

                        // For example, a 500 shows "Internal server error", and a 404 or any other
                        // failing code shows the generic message.
                        if(response.code()==500)
                        Toast.makeText(Wallet.this, "Internal server error", Toast.LENGTH_SHORT).show();
                        else
                        Toast.makeText(Wallet.this, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();

                    } catch (JSONException e) {
                        // Any missing field in the JSON shows the failure toast.
                        Wallet.this.getProgressDialog().dismiss();
                        Toast.makeText(Wallet.this, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Reached for transport errors such as a timeout, where there is no HTTP
                    // response; both spinners are cleared before the toast.
                    Wallet.this.getSwipeRefresh().setRefreshing(false);
                    Wallet.this.getProgressDialog().dismiss();
                    Toast.makeText(Wallet.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // The offline branch must also stop the swipe spinner, since onRefresh has already turned
        // it on before calling loadWallet.
        this.swipeRefresh.setRefreshing(false);
        this.progressDialog.dismiss();
        Snackbar.make(this.mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * A static accessor that the listener classes use to reach the transfer button of a given
     * Wallet.
     */
    public static final RelativeLayout getTransferFab(Wallet wallet) {
        return wallet.transferFab;
    }


    public final SwipeRefreshLayout getSwipeRefresh() {
        return this.swipeRefresh;
    }

    public final ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

}
