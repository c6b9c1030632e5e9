/*
 * Shows the Winning History layout and nothing else; it sends no request and binds no views.
 */
package com.e.AnmolMatka;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Winning History screen: its title only.
 */
public final class WinningHistory extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winninghistory);
    }
}
