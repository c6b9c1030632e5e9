/*
 * PIN entry screen with its own keypad feeding a PFCodeView. onCreate reads the saved PIN, user id
 * and WhatsApp number from "MyPrf", reads which flow to run from the intent extras, wires the
 * keypad, and prepares a shared Retrofit instance and a progress dialog. Each digit press appends
 * to the view's code, and once the code reaches full length it is compared with the saved PIN. On
 * a match the "pinenter" flag is removed. Screen "1" then opens MainActivity, while screen "2"
 * submits a request for the amount and payment method. On a mismatch the code is cleared, the
 * phone vibrates and the view shakes.
 */
package com.e.AnmolMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.matka.ui.RegistrationCallback;
import app.matka.ui.network.ApiService;
import app.matka.ui.network.RetrofitClient;

import com.e.AnmolMatka.views.PFCodeView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URLEncoder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SecurityPin extends AppCompatActivity{
    public TextView numberText, leftButton;
    public RelativeLayout whatsappLayout;
    /**
     * Filled from intent extras and preferences in onCreate; screen selects the action taken after
     * a correct PIN, and any of these is null when its extra or key is missing.
     */
    public String paymentMethod, requestAmount, screen, savedPin, userId;
    public SharedPreferences prefs;
    public PFCodeView codeView;
    public ApiService apiService;
    /**
     * One JSON object is created in the constructor and reused; each correct PIN on screen "2"
     * adds the same four properties again, replacing the earlier values.
     */
    public JsonObject params;
    public ProgressDialog progressDialog;
    public String whatsappNumber;
    public RelativeLayout mainLayout;
    public View deleteButton;

    public SecurityPin() {
        this.params = new JsonObject();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_pin);
        prefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        // The PIN to match is the one stored locally under "security_pin"; with none stored,
        // equals against null is false, so no entered code can match.
        savedPin = prefs.getString("security_pin", null);
        userId = prefs.getString("user_id", null);
        whatsappNumber = prefs.getString("whatappnumber", null);

        mainLayout = (RelativeLayout) findViewById(R.id.mainrelay);

        numberText = (TextView) findViewById(R.id.tvnumber);
        whatsappLayout = (RelativeLayout) findViewById(R.id.rl1);


        numberText.setText(whatsappNumber);

        // Opens a WhatsApp chat with the stored number through WhatsApp's send link, aimed at the
        // com.whatsapp package. If that app cannot handle the intent, resolveActivity returns null
        // and nothing happens; errors are only logged.
        whatsappLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    PackageManager packageManager = getPackageManager();
                    Intent i = new Intent(Intent.ACTION_VIEW);

                    String url = "https://api.whatsapp.com/send?phone=" + whatsappNumber + "&text=" + URLEncoder.encode("", "UTF-8");
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    if (i.resolveActivity(packageManager) != null) {
                        startActivity(i);
                    }
                } catch (Exception e) {
                    Log.e("ERROR WHATSAPP", e.toString());
                }
            }
        });

        numberText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });


        Intent intent = getIntent();
        paymentMethod = intent.getStringExtra("paymentmethod");
        requestAmount = intent.getStringExtra("point");
        screen = intent.getStringExtra("screen");
        intent.getStringExtra("note");

        // screen must be present, because a missing extra makes equals throw. Screen "1" sets
        // "pinenter" to "1", so Splash routes back here on later launches until a correct PIN
        // removes it.
        if (screen.equals("1")){


            SharedPreferences.Editor editor = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
            editor.putString("pinenter", "1");
            editor.apply();
        }

        codeView = findViewById(R.id.code_view);

        // All ten digit buttons share one listener, which takes the digit from the button's own
        // text.
        findViewById(R.id.button_0).setOnClickListener(digitClickListener);
        findViewById(R.id.button_1).setOnClickListener(digitClickListener);
        findViewById(R.id.button_2).setOnClickListener(digitClickListener);
        findViewById(R.id.button_3).setOnClickListener(digitClickListener);
        findViewById(R.id.button_4).setOnClickListener(digitClickListener);
        findViewById(R.id.button_5).setOnClickListener(digitClickListener);
        findViewById(R.id.button_6).setOnClickListener(digitClickListener);
        findViewById(R.id.button_7).setOnClickListener(digitClickListener);
        findViewById(R.id.button_8).setOnClickListener(digitClickListener);
        findViewById(R.id.button_9).setOnClickListener(digitClickListener);
        deleteButton = findViewById(R.id.button_delete);
        leftButton = findViewById(R.id.button_left);
        // A tap removes the last digit and a long press clears the whole code.
        deleteButton.setOnClickListener(deleteClickListener);
        deleteButton.setOnLongClickListener(longClickListener);

        codeView.setListener(codeListener);


        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeView.clearCode();
            }
        });
        // RetrofitClient.retrofit is a shared static. It is built here with a Gson converter only
        // if no screen has built it yet; otherwise the existing instance and its base URL are
        // reused.
        if (RetrofitClient.retrofit == null) {

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://games-api.example/");
            Gson gson = new Gson();

            GsonConverterFactory converter = GsonConverterFactory.create(gson);
            builder.addConverterFactory(converter);
            Retrofit retrofit = builder.build();
            RetrofitClient.retrofit = retrofit;
        }
        apiService = RetrofitClient.retrofit.create(ApiService.class);

        Context context= SecurityPin.this;
        // The local dialog shadows the field until it is stored; it is shown, styled, saved and
        // hidden at once, so later show() calls reuse the transparent progress layout.
        ProgressDialog progressDialog =  new ProgressDialog(context);

        try {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Window window = progressDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
        }

        this.progressDialog = progressDialog;
        progressDialog.dismiss();
    }


    /**
     * The delete and clear keys are visible only while at least one digit is entered; callers pass
     * the current code length.
     */
    public final void updateVisibility(int length) {
        if (length > 0) {
            deleteButton.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            return;
        }
        deleteButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
    }
    public final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Returning true consumes the long press, so the single-digit delete click does not also
        // fire.
        public final boolean onLongClick(View view) {
            codeView.clearCode();
            updateVisibility(0);
            return true;
        }
    };
    public final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        // Drops the last character and toggles the indicator at the new length, which is the slot
        // that digit had filled. With three digits the code becomes two characters and slot index
        // 2 is toggled back. An empty code is left unchanged.
        public final void onClick(View view) {
            PFCodeView pinView = codeView;
            if (pinView.code.length() != 0) {
                String substring = pinView.code.substring(0, pinView.code.length() - 1);
                pinView.code = substring;
                pinView.codeViews.get(substring.length()).toggle();
            }
            int length = codeView.code.length();
            updateVisibility(length);
        }
    };
    public final View.OnClickListener digitClickListener = new View.OnClickListener() {
        // Views whose text is not exactly one character return before the key visibility is
        // updated. A digit is ignored once the code is full. Otherwise the indicator at the
        // current length is toggled before appending, so the first digit toggles slot 0.
        public final void onClick(View view) {
            if ((view instanceof TextView)) {
                String value = ((TextView) view).getText().toString();
                if (value.length() == 1) {
                    PFCodeView pinView = codeView;
                    if (pinView.code.length() != pinView.codeLength) {
                        pinView.codeViews.get(pinView.code.length()).toggle();
                        pinView.code += value;
                        // The comparison runs only when the length reaches codeLength and
                        // pinView.listener is non-null; onCreate sets that listener to
                        // codeListener.
                        if (pinView.code.length() == pinView.codeLength) {
                            PFCodeView.CodeListener listener = pinView.listener;
                            if (listener != null) {
                                String code = String.valueOf(pinView.code);
                                Log.e("code", "    "+screen+"    "+paymentMethod+"          "+requestAmount);
                                if (code.equals(savedPin)) {

                                    SharedPreferences.Editor editor = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
                                    // Removing "pinenter" stops Splash from sending the user back
                                    // to this screen on the next launch.
                                    editor.remove("pinenter");
                                    editor.apply();

                                    if(screen.equals("1")){
                                        Intent intent = new Intent(SecurityPin.this, MainActivity.class);
                                        startActivity(intent);
                                        // finishAffinity closes this screen and the activities
                                        // beneath it in the task, leaving MainActivity as the
                                        // screen the user returns to.
                                        finishAffinity();
                                    }
                                    else if(screen.equals("2")){

                                        // The body uses the extras and user id read in onCreate;
                                        // the reply is handled by RegistrationCallback with this
                                        // activity as its context.
                                        SecurityPin.this.params.addProperty("app_key", "YOUR_APP_KEY");
                                        SecurityPin.this.params.addProperty("request_amount", requestAmount);
                                        SecurityPin.this.params.addProperty("user_id", userId);
                                        SecurityPin.this.params.addProperty("payment_method", paymentMethod);
                                        Log.e("222", "insertregistration");
                                        apiService.submitRequest(params).enqueue(new RegistrationCallback(SecurityPin.this));

                                    }
                                } else {
                                    // Wrong PIN: the code is cleared first, then the phone
                                    // vibrates for 500 ms. From API 26 this uses VibrationEffect,
                                    // and below that the older duration-only call; the view then
                                    // shakes.
                                    codeView.clearCode();
                                    Object systemService = getSystemService(Context.VIBRATOR_SERVICE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        Vibrator vibrator = (Vibrator) systemService;
                                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                                    } else {
                                        ((Vibrator) systemService).vibrate(500);
                                    }

                                    Animation animation = AnimationUtils.loadAnimation(SecurityPin.this, R.anim.shake);
                                    codeView.startAnimation(animation);
                                }
                            }
                        }

                    }
                } else {
                    return;
                }
                // Keeps the delete and clear keys in step with the code length after each accepted
                // key.
                int length = codeView.code.length();
                updateVisibility(length);
            }
        }
    };
    /**
     * Declares no members of its own; here it serves only to make pinView.listener non-null so the
     * full-length check in the digit listener runs.
     */
    public final PFCodeView.CodeListener codeListener = new PFCodeView.CodeListener() {
    };
}
