/*
 * Collects starline bids on the device and checks each one against the wallet number shown in
 * walletView. That text serves as the running balance: addBid reads it, subtracts an accepted
 * bid's points and writes it back. totalAmount grows by the same points. The limits and the wallet
 * must be set before bids make sense, and walletView must hold a plain integer whenever addBid
 * runs.
 */
package com.e.AnmolMatka;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.matka.ui.CategorySelectListener;
import app.matka.ui.GameBidCallback;
import app.matka.ui.adapter.BidAdapter;
import app.matka.ui.network.ApiClient;

import java.util.ArrayList;

/**
 * Starline bids: GameBidCallback fills the wallet, the date and the bid limits. Each bid, a digit
 * and its points, is taken from the wallet view and added to totalAmount; deleting a bid puts
 * its points back through CategorySelectListener.
 */
public final class gamebidstarline extends AppCompatActivity {
    public String walletAmount = "";
    /**
     * Both limits stay 0 until they are set elsewhere, so until then only a 0-point bid passes the
     * range check in addBid.
     */
    public int minBidAmount;
    public int maxBidAmount;
    public String newDate = "";
    public int updatedBalance;
    /**
     * The total is kept as a decimal string and reparsed on each add. For example, "0" plus 50
     * becomes "50", and then plus 20 becomes "70".
     */
    public String totalAmount = "0";
    public final ArrayList<String[]> bidList = new ArrayList<>();
    public EditText edtdate;
    public EditText digitEdit;
    public EditText pointsEdit;
    public TextView walletView;
    public RecyclerView bidListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamebidstarline);
        walletView = findViewById(R.id.tvwallet);
        edtdate = findViewById(R.id.edtdate);
        digitEdit = findViewById(R.id.edtdigit);
        pointsEdit = findViewById(R.id.edtpoints);
        bidListView = findViewById(R.id.rvbids);
        bidListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares bidList with this activity, so addBid only needs to append and
        // notify.
        bidListView.setAdapter(new BidAdapter(bidList, new CategorySelectListener(this)));
        findViewById(R.id.btnadd).setOnClickListener(view -> addBid());
        JsonObject params = new JsonObject();
        params.addProperty("app_key", "YOUR_APP_KEY");
        // user_id comes from MyPrf, where login stores it after a successful sign-in.
        params.addProperty("user_id", getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null));
        ApiClient.service.starlineBid(params).enqueue(new GameBidCallback(this));
    }

    public final void addBid() {
        String digit = digitEdit.getText().toString();
        String points = pointsEdit.getText().toString();
        // An empty points field counts as 0. Text that is not a number, such as "5a", throws
        // NumberFormatException.
        int amount = points.isEmpty() ? 0 : Integer.parseInt(points);
        int wallet = Integer.parseInt(walletView.getText().toString());
        // For example, with a wallet of 100 and limits of 10 to 500, 150 points are rejected
        // because 150 > 100, while 60 points pass.
        if (digit.isEmpty() || amount < minBidAmount || amount > maxBidAmount || amount > wallet) {
            Toast.makeText(this, "Enter a digit and points from " + minBidAmount + " to " + maxBidAmount + ", within your wallet", Toast.LENGTH_SHORT).show();
            return;
        }
        bidList.add(new String[]{digit, points});
        // For example, 100 minus 60 leaves "40", which the next addBid reads back as its ceiling.
        walletView.setText(String.valueOf(wallet - amount));
        totalAmount = String.valueOf(Integer.parseInt(totalAmount) + amount);
        bidListView.setVisibility(View.VISIBLE);
        // Only the new last row is announced, because addBid appends every bid at the end.
        bidListView.getAdapter().notifyItemInserted(bidList.size() - 1);
    }

    public final TextView getWalletView() {
        return this.walletView;
    }

    public final RecyclerView getBidListView() {
        return this.bidListView;
    }
}
