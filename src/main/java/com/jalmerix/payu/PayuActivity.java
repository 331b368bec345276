/*
 * Wallet load screen: onCreate shows the session user's name and username. When the intent carries
 * all five extras, it replaces the default payment fields and builds success and failure URLs from
 * the session domain. Whenever any activity result returns, refreshLogin sends a login request
 * built from SessionStore values through LoginManager, with this activity as listener. The login
 * result lands in onResult, which calls onUpdate on the two callbacks captured from AppConstants
 * during onCreate.
 */
package com.jalmerix.payu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import base.BaseActivity;

import com.jalmerix.R;

import app.build.AppConstants;
import app.build.NetworkUtils;

import crash.CrashReporter;

import dialog.MessageDialog;

import listener.ApiCallback;
import listener.ResponseListener;

import java.util.HashMap;
import java.util.Map;

import app.network.LoginManager;

import app.session.SessionStore;

/**
 * Acts as its own ResponseListener, so LoginManager reports back through onResult on this same
 * instance.
 */
public class PayuActivity extends BaseActivity implements View.OnClickListener, ResponseListener
{
    public static final String TAG = PayuActivity.class.getSimpleName();

    public Context context;
    public ResponseListener responseListener;
    public ApiCallback requestHandler, loadMoneyHandler;

    public SessionStore session;
    public ProgressDialog progressDialog;

    public TextView amountText = null;
    public CoordinatorLayout coordinatorLayout;
    public Toolbar toolbar;
    public TextView nameText, userNameText;
    public Button payNowButton;


    public Boolean isPaymentInProgress = Boolean.FALSE;


    /**
     * Payment defaults; onCreate replaces amount, fullName, phone and email only when all five
     * extras are present, and never changes merchantKey or transactionId.
     */
    public String merchantKey = "YOUR_MERCHANT_KEY";
    public String amount = "0";
    public String fullName = "Abc";
    public String phone = "1234567890";
    public String email = "demo@example.com";
    public String transactionId = "5981898";
    public String productInfo = "Wallet Load ExamplePay Application";
    /**
     * Both URLs stay empty unless the extras check succeeds, when each becomes the session domain
     * with a callback path appended directly.
     */
    public String successUrl = "";
    public String failureUrl = "";
    /**
     * udf2 is replaced by the API token extra under the same all-or-nothing rule; udf1 and udf3
     * keep these values.
     */
    public String udf1 = "0";
    public String udf2 = "0";
    public String udf3 = "123";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_payu);

        context = this;
        // Kept so refreshLogin can hand this activity to LoginManager as the listener for the
        // login result.
        responseListener = this;
        // Both callbacks are read once, here. If AppConstants is changed later, onResult still
        // uses these references.
        requestHandler = AppConstants.requestHandler;
        loadMoneyHandler = AppConstants.loadMoneyHandler;

        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        // Not cancellable, so while it is shown the back key does not dismiss it.
        progressDialog.setCancelable(false);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.load));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameText = (TextView) findViewById(R.id.name);
        // First and last names are joined with one space; Java string concatenation renders a null
        // part as the text null.
        nameText.setText(session.getFirstName() + " " + session.getLastName());

        userNameText = (TextView) findViewById(R.id.user_name);
        userNameText.setText(session.getUserName());

        amountText = (TextView) findViewById(R.id.amt);
        payNowButton = (Button) findViewById(R.id.pay_now_button);

        try
        {
            Bundle extras = getIntent().getExtras();
            if (extras != null)
            {
                // Each value is cast to String, so a non-String extra throws ClassCastException,
                // caught below, before any default is replaced.
                String extraAmount = (String) extras.get(AppConstants.keyAmount);
                String extraName = (String) extras.get(AppConstants.keyName);
                String extraMobile = (String) extras.get(AppConstants.keyMobile);
                String extraEmail = (String) extras.get(AppConstants.keyEmail);
                String extraApiToken = (String) extras.get(AppConstants.keyApiToken);

                // All five must be non-null; if any one is missing nothing is replaced and the
                // amount label keeps its layout text.
                if ((extraAmount != null) && (extraName != null) && (extraMobile != null) && (extraEmail != null) && (extraApiToken != null))
                {
                    amount = extraAmount;
                    fullName = extraName;
                    phone = extraMobile;
                    email = extraEmail;
                    udf2 = extraApiToken;

                    successUrl = session.getDomain() + AppConstants.payuSuccessCallback;
                    failureUrl = session.getDomain() + AppConstants.payuFailCallback;

                    // The label shows the raw extra after the prefix, so an amount of 250 displays
                    // as the rupee prefix followed by 250.
                    amountText.setText(AppConstants.rupeeSymbolPrefix + extraAmount);
                }
            }
        }
        catch (Exception e)
        {
            // Failures here are only printed; execution continues and the click listener below is
            // still attached.
            e.printStackTrace();
        }

        // This finds the same view as payNowButton and registers the activity as its click
        // handler.
        findViewById(R.id.pay_now_button).setOnClickListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            // super runs first. refreshLogin then runs for every requestCode and resultCode,
            // including cancelled results.
            super.onActivityResult(requestCode, resultCode, data);
            // Log in again once the payment screen has returned
            refreshLogin();
        }
        catch (Exception e)
        {
            // The tag is logged before the exception is recorded, so the report shows which screen
            // failed.
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            v.getId();
        }
        catch (Exception e)
        {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Public and final, it is called from onActivityResult after each returned activity result.
     */
    public final void refreshLogin()
    {
        try
        {
            // Connectivity is checked before any parameters are built. When offline, a warning
            // dialog is shown and no request is sent.
            if (NetworkUtils.Connectivity.isConnected(context))
            {
                // Both keys and values come from SessionStore; because this is a HashMap, two
                // getters returning the same key would leave only the later value.
                Map<String, String> params = new HashMap<>();
                params.put(session.getParamUserId(), session.getUserName());
                params.put(session.getParamPassword(), session.getUserPass());
                params.put(session.getParamIpAddress(), session.getDeviceId());
                params.put(session.getParamLocation(), session.getDeviceLocation());
                params.put(session.getParamReg(), session.getRegistration());
                // The format parameter's value is also read from the session, not fixed here.
                params.put(session.getParamFormat(), session.getParamJsonFile());

                // This activity is the listener, so the login result arrives in onResult. The
                // URL is the domain, then the v5 value, then the logins path.
                LoginManager.getInstance(getApplicationContext()).requestLogin(responseListener, session.getUserName(), session.getUserPass(), true, session.getDomain() + session.getV5Value() + session.getUserLogins(), params);
            }
            else
            {
                // Shown with the context field, which onCreate sets to this activity, so the
                // dialog belongs to this screen.
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        }
        catch (Exception e)
        {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Receives the login outcome from LoginManager; a null status throws at the first equals and
     * is recorded by the catch, so neither callback runs.
     */
    @Override
    public void onResult(String status, String message)
    {
        try
        {
            // Every status refreshes both callbacks the same way
            if (status.equals("SUCCESS"))
            {
                // Each handler is optional; a null captured in onCreate simply skips that call.
                if (requestHandler != null)
                    requestHandler.onUpdate(session, null, "1", "2");

                if (loadMoneyHandler != null)
                    loadMoneyHandler.onUpdate(session, null, "1", "2");
            }
            else if (status.equals("FAILED"))
            {
                if (requestHandler != null)
                    requestHandler.onUpdate(session, null, "1", "2");

                if (loadMoneyHandler != null)
                    loadMoneyHandler.onUpdate(session, null, "1", "2");
            }
            else if (status.equals("ERROR"))
            {
                if (requestHandler != null)
                    requestHandler.onUpdate(session, null, "1", "2");

                if (loadMoneyHandler != null)
                    loadMoneyHandler.onUpdate(session, null, "1", "2");
            }
            else
            {
                if (requestHandler != null)
                    requestHandler.onUpdate(session, null, "1", "2");

                if (loadMoneyHandler != null)
                    loadMoneyHandler.onUpdate(session, null, "1", "2");
            }
        }
        catch (Exception e)
        {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
