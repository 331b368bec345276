/*
 * Chains two requests whose replies both arrive in onResult. Proceed stores the typed mobile
 * number and asks the RBL login endpoint for a session. SUCCESS stores that session id and queries
 * the sender's registration with it, and QR0 opens the sender's screen. Any other code from either
 * step shows its message as a warning.
 */
package com.jalmerix.rbldmr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmerix.R;

import java.util.HashMap;
import java.util.Map;

import app.network.StatusLoader;
import app.session.SessionStore;
import dialog.MessageDialog;
import listener.ResponseListener;
import requests.AccountRequest;

/**
 * The RBL money transfer's start: it opens an RBL session for the sender whose mobile number is
 * typed and, when the server knows the sender, shows that sender's screen.
 */
public class MoneyRBLActivity extends AppCompatActivity implements ResponseListener {
    public SessionStore session;
    public EditText mobileInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmr_sender);
        session = new SessionStore(getApplicationContext());
        setTitle(session.getRblDmr());
        mobileInput = findViewById(R.id.input_mobile);
        findViewById(R.id.btn_proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is kept in the session so the registration query and the next screen
                // can read it. The login request itself sends only the token and the format.
                session.setRblCustomer(mobileInput.getText().toString().trim());
                Map<String, String> params = new HashMap<>();
                params.put(session.getParamApi(), session.getApiToken());
                params.put(session.getParamFormat(), session.getParamJsonFile());
                StatusLoader.getInstance(MoneyRBLActivity.this).request(MoneyRBLActivity.this, session.getDomain() + session.getRblWs() + session.getRblLogin(), params);
            }
        });
    }

    /** SUCCESS carries the new RBL session's id; QR0, the sender's registration. */
    @Override
    public void onResult(String code, String message) {
        if (code.equals("SUCCESS")) {
            // The id is saved before the query so RBLTabsActivity, which sends the same query
            // again, finds it in the session.
            session.setRblSession(message);
            Map<String, String> params = new HashMap<>();
            params.put(session.getParamApi(), session.getApiToken());
            params.put(session.getParamRblSessionId(), message);
            params.put(session.getParamRblMobile(), session.getRblCustomerValue());
            params.put(session.getParamFormat(), session.getParamJsonFile());
            // Its reply comes back into this same onResult and is told apart from the login reply
            // by its code.
            AccountRequest.getInstance(this).request(this, session.getDomain() + session.getRblWs() + session.getRblQueryReg(), params);
        } else if (code.equals("QR0")) {
            // The QR0 message is not used here; the next screen loads the registration again
            // itself.
            startActivity(new Intent(this, RBLTabsActivity.class));
            finish();
        } else {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
