/*
 * Collects points and a payment method for a withdraw request and passes them to the SecurityPin
 * screen. The button click trims both fields and rejects either one being empty with a toast.
 * Otherwise it starts SecurityPin with paymentmethod, point, an empty note and screen "2". No
 * request is sent from here, and this screen stays open under the PIN screen.
 */
package com.e.AnmolMatka;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A withdraw request: points and payment method, confirmed on the PIN screen.
 */
public final class Withdrawfund extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawfund);
        EditText pointsEdit = findViewById(R.id.edtpoints);
        EditText methodEdit = findViewById(R.id.edtpaymentmethod);
        findViewById(R.id.btnwithdraw).setOnClickListener(view -> {
            String points = pointsEdit.getText().toString().trim();
            String paymentMethod = methodEdit.getText().toString().trim();
            // Input made only of spaces counts as empty, because the text is trimmed first.
            if (points.isEmpty() || paymentMethod.isEmpty()) {
                Toast.makeText(this, "Please enter points and payment method", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, SecurityPin.class);
            intent.putExtra("paymentmethod", paymentMethod);
            intent.putExtra("point", points);
            intent.putExtra("note", "");
            // login starts SecurityPin with screen "1"; this call passes "2" with the same four
            // keys.
            intent.putExtra("screen", "2");
            startActivity(intent);
        });
    }
}
