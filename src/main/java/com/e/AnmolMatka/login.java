/*
 * Signs the user in and moves on to the security PIN screen. The button click trims the mobile
 * number, rejects empty input, shows progressDialog and posts login with app_key, mobile and
 * password. The anonymous callback closes the dialog and maps HTTP 500 and other error codes to
 * fixed toasts. It toasts msg when status is not "true". Otherwise it commits the user's fields to
 * MyPrf, then starts SecurityPin with screen "1" and finishes. A network failure toasts the
 * exception's message and leaves this screen open for another try.
 */
package com.e.AnmolMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import app.matka.ui.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login with mobile number and password. A right login stores the user in MyPrf and asks for the
 * security PIN.
 */
public final class login extends AppCompatActivity {
    public EditText mobileEdit;
    public EditText passwordEdit;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobileEdit = findViewById(R.id.edtmobile);
        passwordEdit = findViewById(R.id.edtpassword);
        progressDialog = new ProgressDialog(this);
        findViewById(R.id.btnlogin).setOnClickListener(view -> {
            String mobile = mobileEdit.getText().toString().trim();
            // The password is not trimmed, so any leading or trailing spaces are part of what is
            // sent.
            String password = passwordEdit.getText().toString();
            if (mobile.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "Please enter mobile number and password", Toast.LENGTH_SHORT).show();
                return;
            }
            progressDialog.show();
            JsonObject params = new JsonObject();
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("mobile", mobile);
            params.addProperty("password", password);
            ApiClient.service.login(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // Returning before parsing means an error body is never read as JSON here.
                    if (!response.isSuccessful()) {
                        Toast.makeText(login.this, response.code() == 500 ? "Internal server error" : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        JSONObject jsob = new JSONObject(response.body().toString());
                        // A status other than "true" returns from inside the try, which skips both
                        // the preference writes and the navigation below.
                        if (!jsob.getString("status").equals("true")) {
                            Toast.makeText(login.this, jsob.getString("msg"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
                        editor.putString("user_id", jsob.getString("user_id"));
                        editor.putString("user_name", jsob.getString("user_name"));
                        editor.putString("mobileno", jsob.getString("mobileno"));
                        editor.putString("security_pin", jsob.getString("security_pin"));
                        // commit writes to storage synchronously on the main thread before it
                        // returns.
                        editor.commit();
                    } catch (JSONException e) {
                        // A missing key, such as user_name, ends up here. Wrapping it unchecked
                        // lets it leave onResponse, so the intent below is never started.
                        throw new RuntimeException(e);
                    }
                    Intent intent = new Intent(login.this, SecurityPin.class);
                    intent.putExtra("paymentmethod", "");
                    intent.putExtra("point", "");
                    intent.putExtra("note", "");
                    // The empty payment extras and screen "1" differ from Withdrawfund's call,
                    // which passes filled values and "2".
                    intent.putExtra("screen", "1");
                    startActivity(intent);
                    // Finishing takes login off the back stack, so Back from the PIN screen does
                    // not return here.
                    finish();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(login.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
