/*
 * Shows the saved wallet balance and starts PayuActivity with the typed amount and the user's
 * details from the session. It puts itself in the static AppConstants.loadMoneyHandler so that
 * onUpdate can be called from elsewhere. onUpdate only re-reads the balance from the session.
 */
package com.jalmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmerix.R;
import com.jalmerix.payu.PayuActivity;

import app.build.AppConstants;
import app.model.Registration;
import app.session.SessionStore;
import listener.ApiCallback;

/**
 * Loading the wallet: the amount typed goes, with the user's name, mobile, email and token, to the
 * payment screen; the wallet balance shown here is refreshed when that screen reports.
 */
public class LoadMoneyActivity extends AppCompatActivity implements ApiCallback {
    public SessionStore session;
    public TextView balanceView;
    public EditText amountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_money);
        setTitle(R.string.load);
        session = new SessionStore(getApplicationContext());
        balanceView = findViewById(R.id.bal);
        amountInput = findViewById(R.id.input_amt);
        // Registered before the first onUpdate; the field holds this activity until something
        // replaces it.
        AppConstants.loadMoneyHandler = this;
        // The direct call shows the balance at start; onUpdate ignores its arguments, so the
        // values passed change nothing.
        onUpdate(session, null, "1", "2");
        findViewById(R.id.btn_proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoadMoneyActivity.this, PayuActivity.class);
                // The amount is sent as trimmed text without any check, so an empty field arrives
                // as an empty string.
                intent.putExtra(AppConstants.keyAmount, amountInput.getText().toString().trim());
                intent.putExtra(AppConstants.keyName, session.getFirstName() + " " + session.getLastName());
                // The session's user name is sent as the mobile number.
                intent.putExtra(AppConstants.keyMobile, session.getUserName());
                intent.putExtra(AppConstants.keyEmail, session.getUserEmail());
                intent.putExtra(AppConstants.keyApiToken, session.getApiToken());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onUpdate(SessionStore store, Registration data, String code, String message) {
        // Reads the session field, not store: a saved balance of 250 shows as the rupee prefix
        // followed by 250.
        balanceView.setText(AppConstants.rupeeSymbolPrefix + session.getUserBalance());
    }
}
