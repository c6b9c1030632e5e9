/*
 * Shows the maintenance text read from the maintenancemsg entry of MyPrf when the screen opens.
 */
package com.e.AnmolMatka;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the maintenance message that the home screen stored.
 */
public final class maintenancescreen extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenancescreen);
        TextView messageText = findViewById(R.id.tvmessage);
        // A missing entry falls back to an empty string and leaves the view blank. The text is
        // read once and is not refreshed while the screen stays open.
        messageText.setText(getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("maintenancemsg", ""));
    }
}
