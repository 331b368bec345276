/*
 * Requests the user's notifications when the screen is created. When the reply code is ND, it
 * lists them from a shared holder, one row per notice; any other code shows the message in an
 * error dialog.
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
import app.network.NoticeLoader;
import app.session.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import data.NoticeHolder;
import dialog.MessageDialog;
import listener.ResponseListener;
import notice.Notice;

/**
 * Lists the user's notifications (NoticeLoader, USER_NOTI).
 */
public class NotificationsActivity extends AppCompatActivity implements ResponseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        setTitle(AppConstants.titleNotifications);
        SessionStore session = new SessionStore(this);
        Map<String, String> params = new HashMap<>();
        // Only the API token and the format go with this request; unlike the profile request, it
        // sends no user name.
        params.put(session.getParamApi(), session.getApiToken());
        params.put(session.getParamFormat(), session.getParamJsonFile());
        NoticeLoader.getInstance(getApplicationContext()).request(this, session.getDomain() + session.getV5Value() + session.getUserNoti(), params);
    }

    @Override
    public void onResult(String code, String message) {
        // On ND the message argument is ignored. The rows come from the static
        // NoticeHolder.notifications list, so they show whatever that list holds when the reply
        // arrives.
        if (code.equals("ND")) {
            List<String> rows = new ArrayList<>();
            for (Notice notice : NoticeHolder.notifications) {
                // Each row has two lines: a notice with message "Paid" and timestamp T gives
                // "Paid\nT".
                rows.add(notice.getMessage() + "\n" + notice.getTimestamp());
            }
            ((ListView) findViewById(R.id.notification_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } else {
            new MessageDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
