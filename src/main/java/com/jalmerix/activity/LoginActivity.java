/*
 * Loads the bundled settings.json into the session when either the user or the parameter
 * configuration is missing, then waits for the login button. login checks both fields and builds
 * the request from parameter names and URL parts read from the session. It sends the request
 * through LoginManager behind a blocking progress dialog. onResult dismisses the dialog and routes
 * SUCCESS to the main screen, LOGINOTP to the OTP screen, and anything else to an error dialog.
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

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.build.AppConstants;
import app.network.LoginManager;
import app.session.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import dialog.MessageDialog;
import listener.ResponseListener;

/**
 * The app's start: it loads the shipped settings into the session once, then logs the user in.
 */
public class LoginActivity extends AppCompatActivity implements ResponseListener {
    /**
     * The tag written to Crashlytics when loadSettings fails.
     */
    public static final String TAG = LoginActivity.class.getSimpleName();
    public SessionStore session;
    public EditText usernameInput, passwordInput;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        session = new SessionStore(getApplicationContext());
        // Loading runs when either flag is false and is skipped once both are true.
        if (!session.isUserConfigured() || !session.isParamConfigured()) {
            loadSettings();
        }
        usernameInput = findViewById(R.id.input_username);
        passwordInput = findViewById(R.id.input_password);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while the login request is open; onResult
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Hands each part of assets/settings.json to the session's config writer for it.
     */
    public void loadSettings() {
        // try-with-resources closes the asset stream on success and on failure.
        try (InputStream in = getAssets().open("settings.json")) {
            JSONObject settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            session.setDomain(settings.getString(AppConstants.domainKey));
            session.setV5Value(settings.getString(AppConstants.apiVersionV5));
            session.setAppVersion(settings.getString(AppConstants.keyAppVersion));
            session.setKey(settings.getString(AppConstants.keyKey));
            session.setAuthToken(settings.getString(AppConstants.keyAuthToken));
            // Nested objects are stored as their JSON text, one per config writer.
            session.saveUserConfig(settings.getJSONObject(AppConstants.serviceDevHit).toString());
            session.saveParamConfig(settings.getJSONObject(AppConstants.serviceDevParam).toString());
            session.saveEkoConfig(settings.getJSONObject(AppConstants.providerEko).toString());
            session.saveRblConfig(settings.getJSONObject(AppConstants.providerRbl).toString());
            session.saveIpayConfig(settings.getJSONObject(AppConstants.providerIpay).toString());
            session.saveSpaisaConfig(settings.getJSONObject(AppConstants.serviceSpaisa).toString());
            session.saveUrlConfig(settings.getJSONObject(AppConstants.mplanUrlKey).toString());
            session.setMplanCircle(settings.getString(AppConstants.mplanCircleKey));
            session.setMplanOp(settings.getString(AppConstants.mplanOpKey));
            session.setMplanDthOp(settings.getString(AppConstants.mplanDthOpKey));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void login() {
        String username = usernameInput.getText().toString().trim();
        // Both values are trimmed, so a password's leading or trailing spaces are not sent.
        String password = passwordInput.getText().toString().trim();
        // The username is checked first; only the first empty field gets an error, and no request
        // is sent.
        if (username.isEmpty()) {
            usernameInput.setError(getString(R.string.err_msg_login_username));
            return;
        }
        if (password.isEmpty()) {
            passwordInput.setError(getString(R.string.err_msg_login_password));
            return;
        }
        progressDialog.show();
        // The wallet URL is set in a static field as a side effect of each login attempt.
        AppConstants.walletUrl = session.getDomain() + session.getV5Value() + "movewallet";
        Map<String, String> params = new HashMap<>();
        // Parameter names are read from the session, not fixed here.
        params.put(session.getParamUserId(), username);
        params.put(session.getParamPassword(), password);
        // The device id is sent under the session's IP-address parameter name.
        params.put(session.getParamIpAddress(), session.getDeviceId());
        params.put(session.getParamFormat(), session.getParamJsonFile());
        LoginManager.getInstance(getApplicationContext()).requestLogin(this, username, password, true,
                session.getDomain() + session.getV5Value() + session.getUserLogins(), params);
    }

    @Override
    public void onResult(String code, String message) {
        if (progressDialog.isShowing()) progressDialog.dismiss();
        if (code.equals("SUCCESS")) {
            // Set before CustomMain is started; finish then removes the login screen from the back
            // stack.
            AppConstants.refreshUserInfo = true;
            startActivity(new Intent(this, CustomMain.class));
            finish();
        } else if (code.equals("LOGINOTP")) {
            // This screen is not finished, so going back from the OTP screen returns here.
            startActivity(new Intent(this, OTPActivity.class));
        } else {
            // Any other code shows the message in an error dialog; the typed fields are kept.
            new MessageDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
