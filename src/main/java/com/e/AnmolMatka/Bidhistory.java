package com.e.AnmolMatka;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Bid History screen: its title only.
 */
public final class Bidhistory extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidhistory);
    }
}
