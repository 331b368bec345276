/*
 * Sends the typed OTP and the stored user name through the shared Volley queue, then routes the
 * reply. Parsed JSON with statuscode SUCCESS saves the returned API token as a logged-in session
 * and opens the main screen. A status message, a parse error or a network error each end in
 * onFailure. The progress dialog shown before the request is closed on every one of these paths.
 */
package com.jalmerix.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalmerix.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.build.AppConstants;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import dialog.MessageDialog;

/**
 * Completes a login that the server answered with LOGINOTP: sends the OTP the user received and,
 * when the server accepts it, saves the session as logged in.
 */
public class OTPActivity extends AppCompatActivity {
    public static final String TAG = OTPActivity.class.getSimpleName();
    public SessionStore session;
    public EditText otpInput;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        session = new SessionStore(getApplicationContext());
        otpInput = findViewById(R.id.input_otp);
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so the user cannot close it and tap verify again while a
        // request is pending; only the reply paths close it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        findViewById(R.id.btn_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
    }

    public void verify() {
        String otp = otpInput.getText().toString().trim();
        // A blank code never reaches the server; because of the trim, "   " counts as empty.
        if (otp.isEmpty()) {
            otpInput.setError(getString(R.string.err_msg_otp));
            return;
        }
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        // The user name is sent under the user-id parameter name, and no API token goes into
        // params here.
        params.put(session.getParamUserId(), session.getUserName());
        params.put(session.getParamOtp(), otp);
        params.put(session.getParamFormat(), session.getParamJsonFile());
        RequestQueueProvider.getInstance(this).getRequestQueue().add(new ApiRequest(session,
                session.getDomain() + session.getV5Value() + session.getUserOtp(), params,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onReply(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        // The VolleyError's details are dropped; the user sees only the fixed
                        // server-error title.
                        onFailure(AppConstants.serverErrorTitle);
                    }
                }));
    }

    public void onReply(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.getString("statuscode").equals("SUCCESS")) {
                progressDialog.dismiss();
                // The token from the reply is stored together with the device id the session
                // already holds.
                session.saveLoginOtpSession("login", reply.getString("apiToken"), session.getDeviceId());
                // Raises the shared static refreshUserInfo flag before the main screen starts.
                AppConstants.refreshUserInfo = true;
                startActivity(new Intent(this, CustomMain.class));
                // finishAffinity closes this activity and every one below it in the task, so Back
                // from the main screen does not return here or to earlier screens.
                finishAffinity();
            } else {
                // A reply without statuscode or status throws and is handled by the catch instead.
                onFailure(reply.getString("status"));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            onFailure("Something wrong happening!!");
        }
    }

    public void onFailure(String message) {
        // The guard covers failures reached after the dialog was already closed, for example when
        // saving the session throws after the success branch dismissed it.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        new MessageDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
    }
}
