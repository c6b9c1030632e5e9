/*
 * Shows the starline entry screen, and each tap on its play button starts the gamebidstarline
 * screen with an explicit Intent. It keeps no state of its own.
 */
package com.e.AnmolMatka;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The starline screen; its button opens the starline bids.
 */
public final class starline extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);
        findViewById(R.id.btnplay).setOnClickListener(view -> startActivity(new Intent(this, gamebidstarline.class)));
    }
}
