/*
 * Launch screen that waits three seconds and then routes the user. onCreate resets the stored
 * "countdown" to "0" and reads "user_id" and "pinenter" from "MyPrf". A timer then opens login
 * when no user id is stored, SecurityPin in screen "1" mode when "pinenter" is "1", and
 * MainActivity otherwise, finishing the splash each time.
 */
package com.e.AnmolMatka;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Timer;
import java.util.TimerTask;

public final class Splash extends AppCompatActivity {
    /**
     * Null after onCreate when no user is stored, which is the test that sends the user to login.
     */
    public String userId ="";
    public SharedPreferences prefs;
    public String pinEntered="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(\"My\u2026f\", Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        if (sharedPreferences != null) {
            sharedPreferences.getString("player_id", null);


            SharedPreferences.Editor  editor = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
            Intrinsics.checkNotNullExpressionValue(editor, "this@Splash.getSharedPre…text.MODE_PRIVATE).edit()");
            editor.putString("countdown", "0");
            editor.apply();
            editor.commit();

            SharedPreferences sharedPrefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
            userId = sharedPrefs.getString("user_id", null);
            pinEntered = sharedPrefs.getString("pinenter", null);



        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The TimerTask runs on the timer's own thread rather than the main thread; after 3000 ms
        // it starts the chosen activity with a fade and finishes this one.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent;
                if(userId !=null){
                    // The comparison is case-sensitive and accepts null, so a missing flag leads
                    // to MainActivity. The extras match what SecurityPin reads, and only screen
                    // "1" affects its behaviour.
                    if(StringsKt.equals(pinEntered,"1", false)) {

                        intent = new Intent(Splash.this, SecurityPin.class);

                        intent.putExtra("paymentmethod", "");
                        intent.putExtra("point", "");
                        intent.putExtra("note", "");
                        intent.putExtra("screen", "1");
                    }else{
                        intent = new Intent(Splash.this, MainActivity.class);
                    }
                }else {
                    intent = new Intent(Splash.this, login.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        }, 3000);
    }

    /**
     * Back presses are ignored so the splash cannot be left before the timer routes onward.
     */
    @Override
    public void onBackPressed() {
    }
}
