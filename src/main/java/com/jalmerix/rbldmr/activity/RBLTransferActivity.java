/*
 * A screen that sends money from the session's sender to one beneficiary whose bank details arrive
 * as intent extras. onCreate fills the account views from those extras, shows the sender name and
 * monthly limit from SessionStore, then calls fetchBalance. The amount is checked on every
 * keystroke and again when the transfer button is pressed. After the user confirms in a dialog,
 * sendTransfer posts the request, and the onResult overload that reads a Registration shows the
 * outcome; on SUCCESS or PENDING it also re-queries the account and logs in again so the other
 * onResult can redraw views or notify the shared refresh handlers.
 */
package com.jalmerix.rbldmr.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import app.network.LoginManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalmerix.R;

import app.build.AppConstants;
import app.build.NetworkUtils;

import limits.LimitConfig;

import listener.ApiCallback;
import listener.NumberPickCallback;
import listener.ResponseListener;

import app.model.Registration;

import app.session.SessionStore;

import requests.AccountRequest;
import app.network.StatusLoader;
import app.network.RechargeApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the click, response and callback interfaces so that it can pass itself as the
 * listener for its own button and for every network reply.
 */
public class RBLTransferActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener, NumberPickCallback {

    /**
     * Label written to the Crashlytics log before each recorded exception.
     */
    public static final String TAG = RBLTransferActivity.class.getSimpleName();

    public TextView limitView;
    public TextView amountErrorView;
    public EditText amountInput;
    public TextView senderNameView;
    public RadioGroup transferModeGroup;
    /**
     * Starts as IMPS so that a transfer made without touching the radio group still carries a
     * mode; the radio listener changes it and sendTransfer sends it as the second extra field.
     */
    public String transferMode = "IMPS";
    /**
     * Filled only when the user confirms a transfer, as beneficiaryId and remitterId joined by an
     * underscore.
     */
    public String transactionRef = "";
    /**
     * Copied from a static handler in AppConstants during onCreate, so it may be null; every use
     * checks for null first.
     */
    public ApiCallback primaryRefresher;
    public ApiCallback secondaryRefresher;
    public ProgressDialog progressDialog;
    public Context context;
    public TextView backButton;
    public CoordinatorLayout coordinatorLayout;
    public TextView bankNameView;
    public ImageView genderImage;
    public TextView accountNameView;
    public TextView accountNumberView;
    public TextView ifscView;
    public SessionStore session;
    /**
     * Compared with the session gender to pick the drawable; only an exact "FEMALE" match swaps in
     * the woman icon.
     */
    public String gender = "FEMALE";
    public ResponseListener responseListener;
    public NumberPickCallback requestCallback;
    public String beneficiaryId;
    public String remitterId;
    public String bankName;
    public String accountHolderName;
    public String accountNumber;
    public String ifscCode;

    static {
        // Runs once when the class is loaded, before any onCreate, so vector drawables from
        // resources can be used in this screen's views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the soft keyboard open so the amount can be typed straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.activity_rbltransfer);

        // context, responseListener and requestCallback all point at this activity; the click
        // handlers and network calls below read them, so they must be set before any of those run.
        this.context = this;
        this.responseListener = this;
        this.requestCallback = this;
        primaryRefresher = AppConstants.requestHandler;
        secondaryRefresher = AppConstants.secondaryRequestHandler;
        this.session = new SessionStore(getApplicationContext());

        this.progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss the wait dialog while a transfer is in
        // flight; only hideProgress closes it when a reply arrives.
        this.progressDialog.setCancelable(false);

        this.coordinatorLayout = findViewById(R.id.coordinator);
        this.backButton = findViewById(R.id.back);
        // Does the same as onBackPressed: opens the tabs screen and finishes this one.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, RBLTabsActivity.class));
                ((Activity) context).finish();
            }
        });

        this.genderImage = findViewById(R.id.gender);
        this.senderNameView = findViewById(R.id.sendername);
        this.limitView = findViewById(R.id.limit);
        this.amountInput = findViewById(R.id.input_amt);
        this.amountErrorView = findViewById(R.id.errorinputAmt);

        this.bankNameView = findViewById(R.id.bankname);
        this.accountNameView = findViewById(R.id.acname);
        this.accountNumberView = findViewById(R.id.acno);
        this.ifscView = findViewById(R.id.ifsc);

        // One try covers the extras, the session reads and fetchBalance, so a failure in any of
        // them skips the rest of this block, while the radio group and amount listeners below are
        // still wired.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing key leaves the field null, and onClick refuses to open the confirm
                // dialog while beneficiaryId or remitterId is null.
                this.beneficiaryId = (String) extras.get(AppConstants.keyBeneCode);
                this.remitterId = (String) extras.get(AppConstants.keyOrgAckNo);
                this.bankName = (String) extras.get(AppConstants.keyBank);
                this.accountHolderName = (String) extras.get(AppConstants.keyAccountName);
                this.accountNumber = (String) extras.get(AppConstants.keyAccountNo);
                this.ifscCode = (String) extras.get(AppConstants.keyIfsc);

                this.bankNameView.setText(bankName);
                this.accountNameView.setText(accountHolderName);
                this.accountNumberView.setText(accountNumber);
                this.ifscView.setText(ifscCode);
            }

            // A null gender from the session throws here, which skips the sender name, the limit
            // text and the balance fetch.
            if (this.session.getGender().equals(this.gender)) {
                this.genderImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_woman));
            }

            this.senderNameView.setText(this.session.getSenderName());
            // The limit string is parsed as a double before display, so a stored "5000" shows as
            // "5000.0".
            this.limitView.setText("Available Monthly Limit ₹ " + Double.valueOf(this.session.getSenderLimit()).toString());

            this.fetchBalance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        transferModeGroup = findViewById(R.id.radiogroup);
        // Only the IMPS and NEFT ids change the mode; any other checked id leaves the previous
        // value.
        transferModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.imps) {
                    transferMode = "IMPS";
                } else if (id == R.id.neft) {
                    transferMode = "NEFT";
                }
            }
        });

        amountInput.addTextChangedListener(new AmountTextWatcher(amountInput));
        // The transfer button is the only view routed to this activity's onClick.
        findViewById(R.id.btn_transfer).setOnClickListener(this);
    }

    /**
     * Queries the registration endpoint with the API token, the session id and the customer value;
     * the reply goes to responseListener, which is this activity.
     */
    public final void fetchAccountDetails() {

        try {
            if (NetworkUtils.Connectivity.isConnected(context)) {

                Map<String, String> params = new HashMap();
                params.put(session.getParamApi(), session.getApiToken());
                params.put(session.getParamRblSessionId(), session.getRblSession());
                params.put(session.getParamRblMobile(), session.getRblCustomerValue());
                params.put(session.getParamFormat(), session.getParamJsonFile());
                // The URL is the session domain, the web-service path and the query path joined
                // with no separator, so each stored part must carry its own slashes.
                AccountRequest.getInstance(context).request(responseListener, session.getDomain() + session.getRblWs() + session.getRblQueryReg(), params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Same request pattern as fetchAccountDetails but sent through StatusLoader to the keep path,
     * without the mobile parameter.
     */
    public final void fetchBalance() {

        try {
            if (NetworkUtils.Connectivity.isConnected(context)) {

                Map<String, String> params = new HashMap();
                params.put(session.getParamApi(), session.getApiToken());
                params.put(session.getParamRblSessionId(), session.getRblSession());
                params.put(session.getParamFormat(), session.getParamJsonFile());
                StatusLoader.getInstance(context).request(responseListener, session.getDomain() + session.getRblWs() + session.getRblKeep(), params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * method to back on tabs screen
     **/
    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, RBLTabsActivity.class));
        ((Activity) context).finish();
    }

    /**
     * method for click
     **/
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.btn_transfer) {
                try {
                    // validateAmount runs first so its error text shows even when the ids are
                    // missing; the dialog opens only when all three checks pass.
                    if (validateAmount() && beneficiaryId != null && remitterId != null) {

                        // The confirm dialog shows the account number as its title and the holder
                        // name, number and trimmed amount as its text.
                        new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE).setTitleText(accountNumber).setContentText(accountHolderName + " ( " + accountNumber + " ) " + AppConstants.lineBreakTag + " Amount " + AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim()).setCancelText(context.getString(R.string.cancel)).setConfirmText(context.getString(R.string.confirm)).showCancelButton(true).
                                setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                        // Clearing the amount fires the text watcher, which hides
                                        // any error view since the field is now empty.
                                        amountInput.setText("");
                                    }
                                }).
                                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                        // For example beneficiaryId "B12" and remitterId "R7" give
                                        // the reference "B12_R7".
                                        transactionRef = beneficiaryId + "_" + remitterId;
                                        // The amount is read again at confirm time, so the value
                                        // sent is whatever the field holds when Confirm is tapped.
                                        sendTransfer(amountInput.getText().toString().trim(), transactionRef, transferMode);

                                        if (amountInput != null) {
                                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                                        }
                                    }
                                }).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * method to start transaction
     **/
    public final void sendTransfer(String amount, String transactionRef, String transferMode) {

        // Nothing is sent when offline; a warning dialog is shown instead and the progress dialog
        // is never opened.
        try {
            if (NetworkUtils.Connectivity.isConnected(context)) {
                this.progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                // Shown before the request so that the reply's hideProgress has a dialog to close.
                showProgress();

                Map<String, String> params = new HashMap();
                params.put(session.getParamApi(), session.getApiToken());
                params.put(session.getParamMobileNumber(), session.getRblCustomerValue());
                // A fixed code value sent unchanged with every transfer.
                params.put(session.getParamCode(), "89");
                params.put(session.getParamAmount(), amount);
                params.put(session.getParamField1(), transactionRef);
                params.put(session.getParamField2(), transferMode);
                params.put(session.getParamFormat(), session.getParamJsonFile());
                // Uses requestCallback rather than responseListener, so the reply reaches this
                // activity through the callback interface.
                RechargeApi.getInstance(context).sendRequest(requestCallback, session.getDomain() + session.getV5Value() + session.getRblTransfer(), params);

            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onResult(String message, String description, Registration data) {

        try {
            // Runs first so the wait dialog closes whatever the outcome, including when a later
            // step throws.
            hideProgress();
            // The transfer status comes back in the email field of the data and its message text
            // in the phone field; the result is only read when the message tag is "RECHARGE" and
            // data is present.
            if (message.equals("RECHARGE") && data != null) {

                // A null status throws here and falls to the catch, so no dialog is shown for that
                // reply.
                if (data.getStatus().equals("SUCCESS")) {
                    // The account query and the fresh login both reply through responseListener,
                    // and the static counter is set to 1 for code outside this screen that reads
                    // it.
                    fetchAccountDetails();
                    refreshRemitterData();
                    AppConstants.counterDefault = 1;
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText(data.getStatus()).setContentText(data.getRemark()).show();
                    amountInput.setText("");

                } else if (data.getStatus().equals("PENDING")) {
                    fetchAccountDetails();
                    refreshRemitterData();
                    AppConstants.counterDefault = 1;
                    // PENDING gets the success icon but the Accepted title rather than the raw
                    // status.
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.Accepted)).setContentText(data.getRemark()).show();
                    amountInput.setText("");
                } else if (data.getStatus().equals("FAILED")) {
                    // FAILED and any other status both show an error dialog and keep the typed
                    // amount, so the user can retry without retyping.
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(data.getStatus()).setContentText(data.getRemark()).show();
                } else {
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(data.getStatus()).setContentText(data.getRemark()).show();
                }
            } else if (message.equals("ERROR")) {
                // Any message other than RECHARGE, or RECHARGE with no data, shows the description
                // text as a warning.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(description).show();
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(description).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * method to hide progress
     **/
    public final void hideProgress() {
        // Dismisses only when showing, so several replies in a row can each call this safely.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

    }

    /**
     * method to focus on view
     **/
    public final void focusView(View view) {
        // The keyboard mode is set again only when the view actually takes focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * method to show progress
     **/
    public final void showProgress() {
        // Guarded so a second call while already showing does not show the dialog twice.
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    /**
     * method to refresh
     **/
    public final void refreshRemitterData() {

        // Logs in again with the stored user name, password and device id so that the session
        // data, including the sender limit, is reloaded after a transfer.
        try {
            if (NetworkUtils.Connectivity.isConnected(context)) {

                Map<String, String> params = new HashMap();
                params.put(session.getParamUserId(), session.getUserName());
                params.put(session.getParamPassword(), session.getUserPass());
                params.put(session.getParamIpAddress(), session.getDeviceId());
                params.put(session.getParamFormat(), session.getParamJsonFile());
                // The final true argument is passed through to LoginManager unchanged; the reply
                // comes back to this activity.
                LoginManager.getInstance(context).requestLogin(responseListener, session.getUserName(), session.getUserPass(), true, session.getDomain() + session.getV5Value() + session.getUserLogins(), params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onResult(String message, String description) {
        try {
            // Also closes the transfer wait dialog if that is still open when one of these replies
            // lands.
            hideProgress();

            // SUCCESS and every message other than QR0 both call onUpdate on each non-null handler
            // with the session and the fixed arguments "1" and "2".
            if (message.equals("SUCCESS")) {
                if (secondaryRefresher != null) {
                    secondaryRefresher.onUpdate(session, null, "1", "2");
                }

                if (primaryRefresher != null) {
                    primaryRefresher.onUpdate(session, null, "1", "2");
                }

            } else if (message.equals("QR0")) {
                // A QR0 reply redraws the sender name and limit from the session, with the limit
                // formatted as a double as in onCreate.
                this.senderNameView.setText(session.getSenderName());
                this.limitView.setText("Available Monthly Limit ₹ " + Double.valueOf(this.session.getSenderLimit()).toString());

            } else {
                if (secondaryRefresher != null) {
                    secondaryRefresher.onUpdate(session, null, "1", "2");
                }

                if (primaryRefresher != null) {
                    primaryRefresher.onUpdate(session, null, "1", "2");
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * method to validate amount field
     *
     * @return:boolean
     **/
    public final boolean validateAmount() {
        // Zero defaults let the catch return false without reading unset values.
        int amount = 0;
        int limit = 0;
        int min = 0;
        int max = 0;

        try {

            // An empty field is parsed as "0" so parseInt does not throw; the length check below
            // then reports it as empty rather than as below the minimum.
            String amountText = this.amountInput.getText().toString().trim().length() > 0 ? this.amountInput.getText().toString().trim() : "0";
            // Text that is not a whole number, such as "12.5", throws here and the method returns
            // false without changing the error view.
            amount = Integer.parseInt(amountText);
            // The session limit must be a whole-number string; a decimal such as "3000.0" throws
            // and every amount is rejected.
            limit = Integer.parseInt(this.session.getSenderLimit());
            min = Integer.parseInt(LimitConfig.limits.getMinAmount());
            max = Integer.parseInt(LimitConfig.limits.getMaxAmount());

            // Checks run in order empty, below minimum, above maximum, above limit. With min 100,
            // max 5000 and limit 3000: 50 shows the min message, 6000 the max message, 4000 the
            // limit text and 2500 passes.
            if (this.amountInput.getText().toString().trim().length() < 1) {
                this.amountErrorView.setText(getString(R.string.err_msg_rbl_amt));
                this.amountErrorView.setVisibility(View.VISIBLE);

                focusView(this.amountInput);
                return false;
            } else if (amount < min) {
                this.amountErrorView.setText(LimitConfig.limits.getMinMessage());
                this.amountErrorView.setVisibility(View.VISIBLE);

                focusView(this.amountInput);
                return false;
            } else if (amount > max) {
                this.amountErrorView.setText(LimitConfig.limits.getMaxMessage());
                this.amountErrorView.setVisibility(View.VISIBLE);

                focusView(this.amountInput);
                return false;
            } else if (amount > limit) {
                this.amountErrorView.setText("Available Monthly Limit ₹ " + this.session.getSenderLimit());
                this.amountErrorView.setVisibility(View.VISIBLE);

                focusView(this.amountInput);
                return false;
            } else {
                // Hides the error only on success, so a stale message stays until a valid amount
                // is typed.
                this.amountErrorView.setVisibility(View.GONE);
                return true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(ex);
            // Any parse or config failure counts as invalid, which keeps onClick from opening the
            // confirm dialog.
            return false;
        }
    }

    /**
     * Class to handle amount changes
     **/
    public class AmountTextWatcher implements TextWatcher {

        /**
         * The view this watcher is attached to; its id decides whether onTextChanged does
         * anything.
         */
        public View targetView;

        public AmountTextWatcher(View targetView) {
            this.targetView = targetView;
        }

        /**
         * Left empty because all handling happens in onTextChanged.
         */
        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only reacts when attached to the amount field; on any other view the watcher does
            // nothing.
            if (this.targetView.getId() == R.id.input_amt) {
                try {
                    if (!amountInput.getText().toString().trim().isEmpty()) {
                        // A lone "0" is cleared at once; that setText fires this method again with
                        // empty text, which hides the error view.
                        if (amountInput.getText().toString().trim().equals("0")) {
                            amountInput.setText("");
                        } else {
                            // Each non-empty, non-"0" edit is checked live, so errors appear while
                            // typing rather than only on the button.
                            validateAmount();
                        }

                    } else {
                        // An empty field hides the error instead of reporting it, so clearing the
                        // amount never shows a message.
                        amountErrorView.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
    }
}
