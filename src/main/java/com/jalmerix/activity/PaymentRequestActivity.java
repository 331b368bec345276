/*
 * Uses a toolbar as the action bar with an up arrow and places the payment request fragment in its
 * container.
 */
package com.jalmerix.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalmerix.R;

import app.build.AppConstants;
import app.dashboard.PaymentRequestFragment;

/**
 * The user's own payment requests: hosts PaymentRequestFragment, which loads and lists them.
 */
public class PaymentRequestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentrequest);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.titlePaymentRequest);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This runs only on a fresh start; after recreation the fragment manager restores the
        // existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new PaymentRequestFragment()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this activity and returns true to mark the event handled.
        finish();
        return true;
    }
}
