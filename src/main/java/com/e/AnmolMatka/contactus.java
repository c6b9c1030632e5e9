package com.e.AnmolMatka;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Contact Us screen: its title only.
 */
public final class contactus extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
    }
}
