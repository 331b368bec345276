/*
 * Requests the bank list in onCreate, with the API token and format taken from the session, and
 * waits for BankLoader to call onResult. On BANK it builds one text row per bank from the static
 * NoticeHolder.banks list, not from the message, and shows the rows in a plain list. Any other
 * code opens an error dialog with the message.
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
import app.model.Summary;
import app.network.BankLoader;
import app.session.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import data.NoticeHolder;
import dialog.MessageDialog;
import listener.ResponseListener;

/**
 * Lists the company's bank accounts (BankLoader, USER_BANKSITES), read with BankLoader's mapping:
 * bank name in count, account name in minimum, number in maximum, branch in average, IFSC in median.
 */
public class BankDetailsActivity extends AppCompatActivity implements ResponseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        setTitle(AppConstants.titleBankDetails);
        SessionStore session = new SessionStore(this);
        Map<String, String> params = new HashMap<>();
        // Both the parameter names and their values come from the session, so both depend on the
        // stored configuration.
        params.put(session.getParamApi(), session.getApiToken());
        params.put(session.getParamFormat(), session.getParamJsonFile());
        // The address is the domain, then the version path, then the endpoint name, joined with no
        // separator added here.
        BankLoader.getInstance(getApplicationContext()).request(this, session.getDomain() + session.getV5Value() + session.getUserBankSites(), params);
    }

    @Override
    public void onResult(String code, String message) {
        if (code.equals("BANK")) {
            List<String> rows = new ArrayList<>();
            for (Summary bank : NoticeHolder.banks) {
                // Example: one bank yields a single five-line row of labelled bank name, account
                // name, labelled number, branch and labelled IFSC.
                rows.add(AppConstants.labelBankName + bank.getBankName() + "\n" + bank.getAccountName() + "\n"
                        + AppConstants.labelBankAccount + bank.getAccountNumber() + "\n" + bank.getBranchName() + "\n"
                        + AppConstants.labelBankIfsc + bank.getIfsc());
            }
            ((ListView) findViewById(R.id.bank_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } else {
            // Every code other than BANK lands here, and the list is left as it was.
            new MessageDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
