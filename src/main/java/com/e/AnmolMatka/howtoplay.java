package com.e.AnmolMatka;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The How to Play screen: its title only.
 */
public final class howtoplay extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtoplay);
    }
}
