/*
 * Requests the logged-in user's profile once, when the screen is created, and fills three text
 * views from the JSON reply. A code other than 200 shows the reply's message in an error dialog,
 * and a reply that cannot be parsed is recorded in Crashlytics.
 */
package com.jalmerix.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalmerix.R;

import app.build.AppConstants;
import app.network.ProfileHandler;
import app.session.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import dialog.MessageDialog;
import listener.ResponseListener;

/**
 * Shows the user's profile as the server has it (ProfileHandler, getnamebyusername): name, user
 * name and outlet.
 */
public class MainProfileActivity extends AppCompatActivity implements ResponseListener {
    public static final String TAG = MainProfileActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_profile);
        setTitle(AppConstants.titleProfile);
        SessionStore session = new SessionStore(this);
        Map<String, String> params = new HashMap<>();
        // The request carries the session's API token, user name and format value, each under the
        // parameter name the session store supplies. The URL joins the domain, the V5 segment and
        // the profile path.
        params.put(session.getParamApi(), session.getApiToken());
        params.put(session.getParamUserName(), session.getUserName());
        params.put(session.getParamFormat(), session.getParamJsonFile());
        // The activity is passed as the listener, so the reply arrives in onResult.
        ProfileHandler.getInstance(getApplicationContext()).sendRequest(this, session.getDomain() + session.getV5Value() + AppConstants.pathGetNameByUsername, params);
    }

    @Override
    public void onResult(String code, String message) {
        try {
            if (code.equals("200")) {
                // If any of the four keys is missing, getString throws and the catch below records
                // it. A view filled before the failing key keeps its new text, and the others keep
                // the layout's text.
                JSONObject profile = new JSONObject(message);
                ((TextView) findViewById(R.id.profile_name)).setText(profile.getString("firstname") + " " + profile.getString("lastname"));
                ((TextView) findViewById(R.id.profile_username)).setText(profile.getString("username"));
                ((TextView) findViewById(R.id.profile_outlet)).setText(profile.getString("outletname"));
            } else {
                new MessageDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }
        } catch (Exception e) {
            // Logging the tag first shows which screen the recorded exception came from.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
