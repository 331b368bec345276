/*
 * Shows support contact details (phone, hours, email, address and a welcome text) taken from
 * SessionStore, and offers two actions: opening a Telegram handle and sending a call-me request to
 * the server. onCreate fills the views from stored values and then calls loadContactInfo. When
 * onResult receives status "SET", it reads the same SessionStore getters into the views again. The
 * customer-care button goes through requestCustomerCare, which shows the blocking progress dialog.
 * onResult hides that dialog and shows a success, error or warning dialog with the returned
 * message. The Telegram label is checked again in onRestart and onResume, because the app may have
 * been installed or removed while the screen was away.
 */
package com.jalmerix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalmerix.R;

import listener.ResponseListener;

import java.util.HashMap;
import java.util.Map;

import app.session.SessionStore;

import app.build.AppConstants;
import app.build.NetworkUtils;

import app.network.CallStatusLoader;
import app.network.SettingsLoader;

/**
 * Contact screen. Fields load from SessionStore at creation, and a server round trip may refresh
 * them. Itself is the ResponseListener for both the contact-info load and the call-me request, so
 * onResult must tell the two apart by status alone.
 */
public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {
    /**
     * Logged to Crashlytics just before each recorded exception, so every report can be traced to
     * this screen.
     */
    public static final String TAG = ContactUsActivity.class.getSimpleName();
    public Context context;
    public Toolbar toolbar;
    public TextView customerCareView;
    public TextView telegramView;
    public ProgressDialog progressDialog;
    /**
     * Set to this activity in onCreate and passed to both loaders, so every reply from either
     * request comes back to onResult.
     */
    public ResponseListener callback;
    /**
     * Created in onCreate. It supplies the request URL parts, the parameter names, the API token
     * and every contact value shown on screen.
     */
    public SessionStore settings;

    public TextView supportHourView;
    public TextView supportEmailView;
    public TextView supportAddressView;
    public TextView supportMoreView;

    /**
     * Used both for the install check and as the suffix of the store URLs opened when Telegram is
     * missing.
     */
    public String telegramPackage = "org.telegram.messenger";

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables from
        // resources work on every view of this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * getPackageInfo throws when the package is absent, so reaching the return true means it was
     * found. Because any exception is caught, other failures are also reported as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // GET_ACTIVITIES only widens the returned info. The presence check works the same way
            // with or without it.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Needs progressDialog and settings, which are created in onCreate, so call this only after
     * onCreate. The progress dialog is non-cancelable and is closed only by onResult, so the
     * request must always call back or the screen stays blocked.
     */
    public final void requestCustomerCare() {
        try {
            if (NetworkUtils.Connectivity.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                // Both the parameter names and their values come from SessionStore. The token is
                // sent under the name that getParamApi returns.
                params.put(settings.getParamApi(), settings.getApiToken());
                params.put(settings.getParamFormat(), settings.getParamJsonFile());
                // The URL is domain + version segment + call-me path. The reply reaches onResult
                // through callback, and onResult is what closes the dialog shown above.
                CallStatusLoader.getInstance(getApplicationContext()).request(this.callback, settings.getDomain() + settings.getV5Value() + settings.getUserCallMe(), params);
            } else {
                // When offline, no dialog is shown and nothing is sent. Only this warning appears.
                SweetAlertDialog dialog = new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * The isShowing guard lets onResult call this after the contact-info load too, which never
     * shows the dialog.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Guarded so a second tap while a request is pending does not call show on a dialog that is
     * already visible.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Unlike requestCustomerCare, this sends only the format parameter, with no API token, and
     * shows no progress dialog. When offline, the fields keep the values loaded from SessionStore
     * in onCreate.
     */
    public final void loadContactInfo() {
        try {
            if (NetworkUtils.Connectivity.isConnected(this.context)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(settings.getParamFormat(), settings.getParamJsonFile());
                // The URL is a plain concatenation of domain, version segment and change-setting
                // path, so each stored part must carry its own slashes.
                SettingsLoader.getInstance(this.context).request(callback, settings.getDomain() + settings.getV5Value() + settings.getUserChangeSetting(), params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Only the telegram and btn_customer views are registered in onCreate, so other ids
            // fall through and are ignored.
            if (id == R.id.telegram) {
                if (isPackageInstalled(context, telegramPackage)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + AppConstants.handleSuffix));
                    startActivity(intent);
                } else {
                    // When Telegram is not installed, the store listing opens through the market
                    // URL prefix, followed by a slide transition.
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(AppConstants.marketUrlPrefix + telegramPackage));
                    startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                }
            } else if (id == R.id.btn_customer) {
                requestCustomerCare();
            }
        } catch (Exception e) {
            // Any exception from the branches above, such as ActivityNotFoundException when
            // nothing handles the market link, opens the Play Store URL for the Telegram package
            // instead.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(AppConstants.playStoreUrlPrefix + telegramPackage));
            startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, as it has no text input.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_contactus);

        // Both fields must be set before loadContactInfo runs below, since it passes callback and
        // uses context.
        this.context = this;
        this.callback = this;
        // Must exist before the views are filled and before either request builds its URL.
        this.settings = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        // Non-cancelable so the user cannot dismiss the loading dialog while a customer-care
        // request is in flight; hideProgress in onResult is the only way it closes.
        progressDialog.setCancelable(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.titleContactUs);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the previous line, which enables the up
        // arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        telegramView = (TextView) findViewById(R.id.telegram);

        // If Telegram is installed, the label shows the handle in the primary color. Otherwise it
        // shows the generic Telegram string. The same check is repeated in onRestart and onResume.
        if (isPackageInstalled(context, telegramPackage)) {
            telegramView.setText(AppConstants.handleSuffix);
            telegramView.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            telegramView.setText(getString(R.string.telegram));
        }

        customerCareView = (TextView) findViewById(R.id.customer_care_no);
        // These values come from whatever SessionStore already holds. A later "SET" result
        // rewrites them.
        customerCareView.setText(settings.getContact());

        supportHourView = (TextView) findViewById(R.id.support_hour);
        supportHourView.setText(settings.getHrs());

        supportEmailView = (TextView) findViewById(R.id.support_email);
        supportEmailView.setText(settings.getEmail());

        supportAddressView = (TextView) findViewById(R.id.support_address);
        supportAddressView.setText(settings.getAddress());

        supportMoreView = (TextView) findViewById(R.id.support_more);
        // onResult builds this exact string again. Any change to the wording must be made in both
        // places.
        supportMoreView.setText("Welcome To " + settings.getWebsite() + "\n" + "Moreover, if you still have any questions and/or comments, or if you wish to contact us for any suggestions or ask for some help, simply email us on " + settings.getEmail());

        // Runs after every view is bound, because a "SET" reply writes into these TextViews.
        loadContactInfo();

        findViewById(R.id.telegram).setOnClickListener(this);
        findViewById(R.id.btn_customer).setOnClickListener(this);
    }

    @Override
    public void onRestart() {
        try {
            // The user may return from the store link having installed Telegram, so the label is
            // checked again. On that path onResume runs next and checks it once more.
            telegramView = (TextView) findViewById(R.id.telegram);

            if (isPackageInstalled(context, telegramPackage)) {
                telegramView.setText(AppConstants.handleSuffix);
                telegramView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                telegramView.setText(getString(R.string.telegram));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // super.onRestart is called after the label update rather than before it.
        super.onRestart();
    }

    @Override
    public void onResume() {
        try {
            telegramView = (TextView) findViewById(R.id.telegram);

            // Runs on every return to the foreground, including the first one right after
            // onCreate.
            if (isPackageInstalled(context, telegramPackage)) {
                telegramView.setText(AppConstants.handleSuffix);
                telegramView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                telegramView.setText(getString(R.string.telegram));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        super.onResume();
    }

    @Override
    public void onResult(String status, String message) {
        try {
            // Called first for every status, so the non-cancelable dialog closes even when a later
            // step throws. A null status throws at equals, is logged, and the dialog is still
            // gone.
            hideProgress();
            // "SET" is handled as the contact-info refresh: every field is re-read from
            // SessionStore and no dialog is shown.
            if (status.equals("SET")) {
                customerCareView = (TextView) findViewById(R.id.customer_care_no);
                customerCareView.setText(settings.getContact());

                supportHourView = (TextView) findViewById(R.id.support_hour);
                supportHourView.setText(settings.getHrs());

                supportEmailView = (TextView) findViewById(R.id.support_email);
                supportEmailView.setText(settings.getEmail());

                supportAddressView = (TextView) findViewById(R.id.support_address);
                supportAddressView.setText(settings.getAddress());

                supportMoreView = (TextView) findViewById(R.id.support_more);
                supportMoreView.setText("Welcome To " + settings.getWebsite() + "\n" + "Moreover, if you still have any questions and/or comments, or if you wish to contact us for any suggestions or ask for some help, simply email us on " + settings.getEmail());
            } else if (status.equals("SUCCESS")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                messageDialog.setTitleText(getString(R.string.success));
                messageDialog.setContentText(message);
                messageDialog.show();
            } else if (status.equals("FAILED")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            } else if (status.equals("ERROR")) {
                // "ERROR" and any unrecognized status produce the same warning dialog.
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super.onBackPressed. The result is the same as the
        // default back behavior for a single activity.
        this.finish();
    }
}
