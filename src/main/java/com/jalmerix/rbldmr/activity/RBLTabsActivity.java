/*
 * Builds a plain list in code and sends the RBL registration query with the session id and mobile
 * number stored earlier. A QR0 reply fills the list from its beneficiaries array. Tapping a row
 * copies six fields of that beneficiary into the intent for RBLTransferActivity and closes this
 * screen. Other codes show a warning and leave the list as it was, and JSON errors are recorded in
 * Crashlytics.
 */
package com.jalmerix.rbldmr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalmerix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.build.AppConstants;
import app.session.SessionStore;
import dialog.MessageDialog;
import listener.ResponseListener;
import requests.AccountRequest;

/**
 * The RBL sender's screen: it loads the sender of the session and lists the sender's
 * beneficiaries; a beneficiary opens the transfer to it.
 */
public class RBLTabsActivity extends AppCompatActivity implements ResponseListener {
    public static final String TAG = RBLTabsActivity.class.getSimpleName();
    public SessionStore session;
    public ListView list;
    /**
     * Starts empty and is replaced by each QR0 reply; row positions index into it because the rows
     * are built in the same order.
     */
    public JSONArray beneficiaries = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionStore(getApplicationContext());
        setTitle(session.getRblDmr());
        list = new ListView(this);
        setContentView(list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // optJSONObject and optString do not throw, so a key missing from the beneficiary
                // becomes an empty-string extra. The same AppConstants keys name both the JSON
                // fields and the extras.
                JSONObject beneficiary = beneficiaries.optJSONObject(position);
                Intent intent = new Intent(RBLTabsActivity.this, RBLTransferActivity.class);
                for (String key : new String[]{AppConstants.keyBeneCode, AppConstants.keyOrgAckNo, AppConstants.keyBank,
                        AppConstants.keyAccountName, AppConstants.keyAccountNo, AppConstants.keyIfsc}) {
                    intent.putExtra(key, beneficiary.optString(key));
                }
                startActivity(intent);
                // Finishing means Back from the transfer screen does not return to this list.
                finish();
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put(session.getParamApi(), session.getApiToken());
        params.put(session.getParamRblSessionId(), session.getRblSession());
        params.put(session.getParamRblMobile(), session.getRblCustomerValue());
        params.put(session.getParamFormat(), session.getParamJsonFile());
        // The reply arrives in onResult, where only QR0 fills the list.
        AccountRequest.getInstance(this).request(this, session.getDomain() + session.getRblWs() + session.getRblQueryReg(), params);
    }

    /** QR0 carries the sender's registration, with the beneficiaries. */
    @Override
    public void onResult(String code, String message) {
        try {
            if (!code.equals("QR0")) {
                new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
                return;
            }
            // The title comes from the session's sender name, not from the reply.
            setTitle(session.getSenderName());
            beneficiaries = new JSONObject(message).getJSONArray("beneficiaries");
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < beneficiaries.length(); i++) {
                JSONObject beneficiary = beneficiaries.getJSONObject(i);
                // A beneficiary with name A, bank B and account 123 becomes the row "A - B 123". A
                // missing field throws, and the catch below records it.
                rows.add(beneficiary.getString(AppConstants.keyAccountName) + " - " + beneficiary.getString(AppConstants.keyBank)
                        + " " + beneficiary.getString(AppConstants.keyAccountNo));
            }
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
