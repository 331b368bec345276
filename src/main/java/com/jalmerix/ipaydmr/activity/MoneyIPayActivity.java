/*
 * Stores the typed mobile number in the session and asks the remitter-details endpoint about it.
 * When the reply code is TXN it opens the remitter's screen; any other code shows the message in a
 * dialog and keeps the user here.
 */
package com.jalmerix.ipaydmr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmerix.R;

import java.util.HashMap;
import java.util.Map;

import app.session.SessionStore;
import dialog.MessageDialog;
import listener.ResponseListener;
import request.RemitterDetailsRequest;

/**
 * The IPay money transfer's start: it loads the remitter whose mobile number is typed into the
 * session, then shows the remitter's screen.
 */
public class MoneyIPayActivity extends AppCompatActivity implements ResponseListener {
    public SessionStore session;
    public EditText mobileInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmr_sender);
        session = new SessionStore(getApplicationContext());
        setTitle(session.getIpayDmrName());
        mobileInput = findViewById(R.id.input_mobile);
        findViewById(R.id.btn_proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is saved before the request and read back two lines below, so it
                // stays in the session even when the lookup fails. There is no empty check here.
                session.setIpayCustomerId(mobileInput.getText().toString().trim());
                Map<String, String> params = new HashMap<>();
                params.put(session.getParamApi(), session.getApiToken());
                params.put(session.getMobileParam(), session.getIpayCustomer());
                params.put(session.getParamFormat(), session.getParamJsonFile());
                // This activity is the listener, so the reply code arrives in onResult.
                RemitterDetailsRequest.getInstance(MoneyIPayActivity.this).postRequest(MoneyIPayActivity.this, session.getDomain() + session.getIpayWs() + session.getRemitterDetails(), params);
            }
        });
    }

    @Override
    public void onResult(String code, String message) {
        if (code.equals("TXN")) {
            startActivity(new Intent(this, IPayTabsActivity.class));
            // Finishing drops this entry screen, so Back from the remitter's screen does not
            // return to it.
            finish();
        } else {
            new MessageDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
