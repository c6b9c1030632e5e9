/*
 * Shows the game rates screen and requests its values as soon as it is created. onCreate binds
 * mainrelay and the seven rate views, shows progressDialog, then posts gameRates with an app_key.
 * GameRatesCallback receives this activity, and the views and the dialog are public fields it can
 * reach.
 */
package com.e.AnmolMatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import app.matka.ui.GameRatesCallback;
import app.matka.ui.network.ApiClient;

/**
 * The game rates, which GameRatesCallback fills from the server's reply.
 */
public final class Gamerates extends AppCompatActivity {
    /**
     * These views hold their layout text until the gameRates reply writes to them.
     */
    public TextView tvsinglevalue, tvjodivalue, tvsinglepana, tvdoublevalue, tvtriplepana, tvhalfsangam, tvfullsangam;
    public RelativeLayout mainrelay;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamerates);
        mainrelay = findViewById(R.id.mainrelay);
        tvsinglevalue = findViewById(R.id.tvsinglevalue);
        tvjodivalue = findViewById(R.id.tvjodivalue);
        tvsinglepana = findViewById(R.id.tvsinglepana);
        tvdoublevalue = findViewById(R.id.tvdoublevalue);
        tvtriplepana = findViewById(R.id.tvtriplepana);
        tvhalfsangam = findViewById(R.id.tvhalfsangam);
        tvfullsangam = findViewById(R.id.tvfullsangam);
        // The dialog is shown before the request is queued, so it is already up when any reply
        // arrives on the main thread.
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        JsonObject params = new JsonObject();
        params.addProperty("app_key", "YOUR_APP_KEY");
        ApiClient.service.gameRates(params).enqueue(new GameRatesCallback(this));
    }

    /**
     * This returns the same dialog that onCreate created and showed, so a callback can close it.
     */
    public final ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }
}
