/*
 * Asks HistoryHandler for the AePS history in onCreate. When onResult gets HISTORY, it renders
 * whatever NoticeHolder.historyList holds; the list is never read from the message text. ELSE
 * means no records and shows an empty list on the no_records background. Any other code shows the
 * message in an error dialog.
 */
package com.jalmerix.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jalmerix.R;

import app.build.AppConstants;
import app.model.BaseModel;
import app.model.Complaint;
import app.network.HistoryHandler;
import app.session.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import data.NoticeHolder;
import dialog.MessageDialog;
import listener.ResponseListener;

/**
 * Lists the user's AePS (DMR account) transactions with their status (HistoryHandler, USER_DMR_HISTORY).
 */
public class DMRHistoryActivity extends AppCompatActivity implements ResponseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmr_history);
        setTitle(AppConstants.titleAepsTransactions);
        SessionStore session = new SessionStore(this);
        Map<String, String> params = new HashMap<>();
        params.put(session.getParamApi(), session.getApiToken());
        params.put(session.getParamFormat(), session.getParamJsonFile());
        // The request URL joins the domain, the version path and the history endpoint taken from
        // the session.
        HistoryHandler.getInstance(getApplicationContext()).sendRequest(this, session.getDomain() + session.getV5Value() + session.getUserDmrHistory(), params);
    }

    @Override
    public void onResult(String code, String message) {
        if (code.equals("HISTORY")) {
            List<String> rows = new ArrayList<>();
            for (BaseModel item : NoticeHolder.historyList) {
                // Each entry must be a Complaint; another BaseModel subtype in historyList throws
                // ClassCastException here.
                Complaint row = (Complaint) item;
                // Each row has five lines; for example, a deduction of 10 shows as the rupee
                // prefix followed by 10 after the deduction label.
                rows.add(row.getSummary() + "\n" + AppConstants.labelStatus + row.getStatus() + "\n"
                        + AppConstants.labelDeduction + AppConstants.rupeeSymbolPrefix + row.getDeduction() + "\n"
                        + AppConstants.labelTransId + row.getReference() + "\n" + AppConstants.labelTimestamp + row.getTimestamp());
            }
            ((ListView) findViewById(R.id.dmr_history_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } else if (code.equals("ELSE")) {
            // No records: an empty list on the no_records picture, as PaymentRequestFragment shows it.
            ListView list = findViewById(R.id.dmr_history_list);
            list.setBackgroundResource(R.drawable.no_records);
            // An empty adapter replaces any rows shown before.
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        } else {
            // Errors and any unknown code both reach this dialog, with the message as its text.
            new MessageDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
