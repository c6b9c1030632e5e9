/*
 * Screen for sending points to another user. onCreate reads the signed-in user id from the MyPrf
 * preferences and builds a progress dialog. Each tap on the transfer button then hands the current
 * mobile and points text to a new TransferClickListener.
 */
package com.e.AnmolMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.matka.ui.TransferClickListener;

/**
 * Transfers points to another user by mobile number; TransferClickListener sends the typed
 * values.
 */
public final class transferpoints extends AppCompatActivity {
    public ProgressDialog pDialog;
    /**
     * Null when MyPrf holds no user_id, because null is the default passed to getString.
     */
    public String userId;
    public RelativeLayout mainrelay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferpoints);
        mainrelay = findViewById(R.id.mainrelay);
        EditText mobileEdit = findViewById(R.id.edtmobile);
        EditText pointsEdit = findViewById(R.id.edtpoints);
        pDialog = new ProgressDialog(this);
        userId = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null);
        // Both fields are read when the button is tapped, not during setup, so each tap sends
        // whatever they hold at that moment, through a listener built for that tap.
        findViewById(R.id.btntransfer).setOnClickListener(view -> new TransferClickListener(this, mobileEdit.getText().toString(), pointsEdit.getText().toString()).onClick(view));
    }
}
