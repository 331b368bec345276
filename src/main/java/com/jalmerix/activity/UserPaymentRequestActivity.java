/*
 * Loads the payment requests when the screen is created and again after each action an adapter
 * reports. Each REQ or ELSE reply builds a new adapter over the shared
 * NoticeHolder.paymentRequests list and swaps it into the sticky-header list. The search box
 * filters whichever adapter is current at the time.
 */
package com.jalmerix.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalmerix.R;

import java.util.HashMap;
import java.util.Map;

import adapters.RequestAdapter;
import app.build.AppConstants;
import app.network.PaymentRequestApi;
import app.session.SessionStore;
import data.NoticeHolder;
import cn.pedant.SweetAlert.SweetAlertDialog;
import dialog.MessageDialog;
import listener.ActionListener;
import listener.ResponseListener;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The downline's pending payment requests (PaymentRequestApi, USER_PAYREQS). RequestAdapter shows
 * and searches them and accepts or rejects one, then calls onAction, which loads them again.
 */
public class UserPaymentRequestActivity extends AppCompatActivity implements ResponseListener, ActionListener {
    public SessionStore session;
    public RequestAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_paymentrequest);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.titleUserPaymentRequest);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        session = new SessionStore(this);
        // The first load reuses onAction with null arguments; onAction reads none of its three
        // arguments and only sends the request.
        onAction(null, null, null);
        ((EditText) findViewById(R.id.input_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter stays null until the first REQ or ELSE reply, so typing before then
                // filters nothing.
                if (adapter != null) adapter.filterItems(s.toString());
            }
        });
    }

    @Override
    public void onAction(String type, String code, String header) {
        // The type, code and header are not read: every action reloads the full list with just the
        // API token and the format.
        Map<String, String> params = new HashMap<>();
        params.put(session.getParamApi(), session.getApiToken());
        params.put(session.getParamFormat(), session.getParamJsonFile());
        PaymentRequestApi.getInstance(getApplicationContext()).sendRequest(this, session.getDomain() + session.getV5Value() + session.getUserPayReqs(), params);
    }

    @Override
    public void onResult(String code, String message) {
        // Both codes build the list from NoticeHolder.paymentRequests, not from message. The new
        // adapter starts unfiltered, even if the search box already holds text, until that text
        // changes again.
        if (code.equals("REQ") || code.equals("ELSE")) {
            adapter = new RequestAdapter(this, NoticeHolder.paymentRequests, this);
            ((StickyListHeadersListView) findViewById(R.id.activity_stickylistheaders_listview)).setAdapter(adapter);
        } else {
            // Any other code shows its message in a warning dialog.
            new MessageDialog(this, SweetAlertDialog.WARNING_TYPE).setTitle(getString(R.string.oops)).setMessage(message).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
