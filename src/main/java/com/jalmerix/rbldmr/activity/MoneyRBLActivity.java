package com.jalmerix.rbldmr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmerix.R;

import java.util.HashMap;
import java.util.Map;

import app.network.StatusLoader;
import app.session.SessionStore;
import dialog.MessageDialog;
import listener.ResponseListener;

/**
 * The RBL money transfer's start: it opens an RBL session for the sender whose mobile number is
 * typed, then shows that sender's screen.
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
        findViewById(R.id.btn_proceed).setOnClickListener(v -> {
            session.setRblCustomer(mobileInput.getText().toString().trim());
            Map<String, String> params = new HashMap<>();
            params.put(session.getParamApi(), session.getApiToken());
            params.put(session.getParamFormat(), session.getParamJsonFile());
            StatusLoader.getInstance(this).request(this, session.getDomain() + session.getRblWs() + session.getRblLogin(), params);
        });
    }

    /** SUCCESS carries the new RBL session's id. */
    @Override
    public void onResult(String code, String message) {
        if (code.equals("SUCCESS")) {
            session.setRblSession(message);
            startActivity(new Intent(this, RBLTabsActivity.class));
            finish();
        } else {
            new MessageDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
