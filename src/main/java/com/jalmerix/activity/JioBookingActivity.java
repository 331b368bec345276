/*
 * Runs a booking screen that takes a mobile number, gets and checks a one-time password for it,
 * then collects name, address, pincode and amount and sends them in one booking request, while a
 * terms page loads in a WebView below the form. onCreate wires the views and hides the recharge
 * button. Get OTP and Validate OTP send requests whose replies come back to the two-argument
 * onResult. A reply with status "S" locks the OTP field and shows the recharge button. Its click
 * runs every validator in order, asks for confirmation, and calls callRecharge, whose reply
 * reaches the three-argument onResult. One ProgressDialog is shared by page loads and all three
 * requests.
 */
package com.jalmerix.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;
import dialog.MessageDialog;
import base.BaseActivity;
import com.jalmerix.R;
import app.build.AppConstants;
import app.build.AppSession;
import app.build.NetworkUtils;
import crash.CrashReporter;
import listener.NumberPickCallback;
import listener.ResponseListener;
import app.model.Registration;
import network.OtpValidationApi;
import app.network.RechargeApi;
import app.network.ServerStatusHandler;
import popup.ConfirmDialog;
import app.session.SessionStore;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class JioBookingActivity extends BaseActivity implements View.OnClickListener, NumberPickCallback
        , ResponseListener
{
    /**
     * Set to this activity in onCreate and passed to RechargeApi, so the booking reply comes back
     * to onResult(String, String, Registration).
     */
    public NumberPickCallback rechargeCallback;
    public static final String TAG = JioBookingActivity.class.getSimpleName();
    /**
     * The only progress dialog on this screen. The WebView client and every request method show
     * it, and each page finish or onResult call dismisses it. A page that finishes while a request
     * is still pending therefore also hides the spinner for that request.
     */
    public ProgressDialog progressDialog;
    public Context context;
    public SessionStore session;
    public AppSession appSession;
    public EditText numberInput;
    public EditText otpInput;
    public EditText nameInput;
    public EditText addressInput;
    public EditText pincodeInput;
    public EditText amountInput;
    public TextView errorNumber;
    public TextView errorOtp;
    public TextView errorName;
    public TextView errorAddress;
    public TextView errorPincode;
    public TextView errorAmount;
    public WebView webView;
    public CoordinatorLayout coordinatorLayout;
    public Toolbar toolbar;
    public ImageView iconImage;
    public TextView marqueeText;
    public TextView balanceText;
    public Button rechargeButton;
    /**
     * Also set to this activity in onCreate. Both the OTP request and OTP validation pass it, so
     * their replies share onResult(String, String).
     */
    public ResponseListener otpCallback;

    /**
     * Shows the dialog only when it is not already up, so the WebView and the request methods can
     * call it in any order without stacking.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
    /**
     * Dismisses only when showing, so calling it again from onPageFinished or onResult after it
     * has already been hidden does nothing.
     */
    public final void dismissProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
    /**
     * Keeps link navigation inside this WebView and ties the shared progress dialog to page
     * loading: it is shown when a page starts and dismissed when it finishes.
     */
    public class LoadingWebViewClient extends WebViewClient {
        public LoadingWebViewClient() {
            super();
        }
        /**
         * Loading the URL here and returning true keeps every clicked link in this WebView instead
         * of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * Hides the progress dialog once the page is done, whatever showed it.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgress();
        }

        /**
         * The message is set again here because the request methods set the same message before
         * showing. Whichever source showed the dialog last, the text is the same.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressDialog.setMessage(AppConstants.pleaseWaitMessage);
            showProgress();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The keyboard is set hidden before layout inflation. focusField on the number field below
        // switches it to always visible, and the call after the text watchers sets it back to
        // hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiobooking);
        context = this;
        // Both callback fields point at this activity. The request methods pass the fields rather
        // than this, so replies land in the onResult overloads below.
        rechargeCallback = this;
        otpCallback=this;
        session = new SessionStore(context);
        appSession = new AppSession(context);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        coordinatorLayout = findViewById(R.id.coordinatorjiobooking);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.categoryJioPhoneBooking);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        marqueeText = findViewById(R.id.marqueetext);
        marqueeText.setSingleLine(true);
        marqueeText.setText((Html.fromHtml(session.buildAppNotice())));
        marqueeText.setSelected(true);
        balanceText = findViewById(R.id.balance);
        balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(session.getUserBalance()).toString());
        iconImage = findViewById(R.id.icon);
        numberInput = findViewById(R.id.input_number);
        focusField(numberInput);
        errorNumber = findViewById(R.id.errorNumber);
        otpInput = findViewById(R.id.input_otp);
        errorOtp = findViewById(R.id.errorotp);
        nameInput = findViewById(R.id.input_name);
        errorName = findViewById(R.id.errorname);
        addressInput = findViewById(R.id.input_address);
        errorAddress = findViewById(R.id.erroraddress);
        pincodeInput = findViewById(R.id.input_pincode);
        errorPincode = findViewById(R.id.errorpincode);
        amountInput = findViewById(R.id.input_amount);
        // The amount comes prefilled from the session, and the amount watcher is added only
        // afterwards (below), so this initial text does not trigger validateAmount.
        amountInput.setText(session.getJioBookingAmount());
        errorAmount = findViewById(R.id.errorinputAmount);
        rechargeButton =  findViewById(R.id.recharge);
        findViewById(R.id.getotp).setOnClickListener(this);
        findViewById(R.id.validateotp).setOnClickListener(this);
        findViewById(R.id.recharge).setOnClickListener(this);
        // The booking button stays hidden until OTP validation returns status "S" in onResult. "F"
        // hides it again.
        findViewById(R.id.recharge).setVisibility(View.GONE);
        // One watcher per field. Each checks its own field by view id, so a field's error shows or
        // clears as the user types.
        numberInput.addTextChangedListener(new FieldTextWatcher(numberInput));
        otpInput.addTextChangedListener(new FieldTextWatcher(otpInput));
        nameInput.addTextChangedListener(new FieldTextWatcher(nameInput));
        addressInput.addTextChangedListener(new FieldTextWatcher(addressInput));
        pincodeInput.addTextChangedListener(new FieldTextWatcher(pincodeInput));
        amountInput.addTextChangedListener(new FieldTextWatcher(amountInput));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        webView=findViewById(R.id.content );
        webView.setWebViewClient(new LoadingWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Loads the terms page from the session domain. LoadingWebViewClient shows the progress
        // dialog while it loads.
        webView.loadUrl(session.getDomain() + "jiophoneterms");
    }

    /**
     * The OTP request uses the same listener as validation, so both replies arrive in
     * onResult. With no connection, a dialog is shown and no request is made.
     */
    public final void callGetOtp(final String mobNumber)
    {
        try {
            if (NetworkUtils.Connectivity.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> param = new HashMap<>();
                param.put(session.getParamApi(), session.getApiToken());
                param.put(session.getMobileParam(), mobNumber);
                param.put(session.getParamFormat(), session.getParamJsonFile());
                ServerStatusHandler.getInstance(context).sendRequest(otpCallback, session.getDomain() + session.getV5Value() + session.getUserJioPhoneReqOtp(), param);
            } else {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
    /**
     * Sends the mobile number and the entered OTP for checking, in the same way as callGetOtp but
     * through OtpValidationApi. The reply arrives in onResult(String, String), where "S" unlocks
     * the booking step and "F" keeps it locked. With no connection, only the warning dialog is
     * shown.
     */
    public final void callValidateOtp(final String mobNumber,String otp)
    {
        try {
            if (NetworkUtils.Connectivity.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> param = new HashMap<>();
                param.put(session.getParamApi(), session.getApiToken());
                param.put(session.getMobileParam(), mobNumber);
                param.put(session.getOtpParam(), otp);
                param.put(session.getParamFormat(), session.getParamJsonFile());
                OtpValidationApi.getInstance(context).sendRequest(otpCallback, session.getDomain() + session.getV5Value() + session.getUserJioPhoneValidateOtp(), param);
            } else {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
    /**
     * Handles the replies to both OTP calls. The status string picks the dialog type. Only "S" and
     * "F" change the form, so "SUCCESS", "FAILED", "ERROR" and any other value just show the
     * message. For example, status "S" with message "Verified" hides Validate OTP, shows the
     * booking button, freezes the OTP text and shows a success dialog saying "Verified".
     */
    @Override
    public void onResult(String status, String message) {
        try {
            dismissProgress();
            // Comparison is exact and case-sensitive, so "success" in lower case falls through to
            // the last warning branch.
            if (status.equals("SUCCESS")) {
                new MessageDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
            } else if (status.equals("S")) {
                findViewById(R.id.validateotp).setVisibility(View.GONE);
                findViewById(R.id.recharge).setVisibility(View.VISIBLE);
                otpInput.setSelection(otpInput.length());
                otpInput.setFocusable(false);
                otpInput.setEnabled(false);
                otpInput.setCursorVisible(false);
                otpInput.setKeyListener(null);
                otpInput.setBackgroundColor(Color.TRANSPARENT);
                new MessageDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
            } else if (status.equals("F")) {
                findViewById(R.id.validateotp).setVisibility(View.VISIBLE);
                findViewById(R.id.recharge).setVisibility(View.GONE);
                new MessageDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            } else if (status.equals("FAILED")) {
                new MessageDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }else if (status.equals("ERROR")) {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }else {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }
        } catch (Exception e) {
            // If building or showing any dialog throws, the card view is hidden. The progress
            // dialog was dismissed first, so no spinner is left over that hidden form.
            findViewById(R.id.card_view).setVisibility(View.GONE);
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
    /**
     * The progress dialog shown here is dismissed in onResult. If the request throws
     * before any callback, it stays up.
     */
    public final void callRecharge(String number, String amount, String operator, String optional1, String optional2) {

        try {
            if (NetworkUtils.Connectivity.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> param = new HashMap<String, String>();
                param.put(session.getParamApi(), session.getApiToken());
                param.put(session.getMobileParam(), number);
                param.put(session.getParamCode(), session.getJioBookingOp());
                param.put(session.getParamAmount(), amount);
                param.put(session.getParamField1(), optional1);
                param.put(session.getParamField2(), optional2);
                param.put(session.getParamFormat(), session.getParamJsonFile());
                RechargeApi.getInstance(context).sendRequest(rechargeCallback, session.getDomain() + session.getV5Value() + session.getUserCall(), param);
            } else {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn)).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG + "  " + "oRC");
            CrashReporter.getInstance().recordException(e);
        }
    }
    /**
     * Handles the booking reply. Only type "RECHARGE" with a non-null registration shows the
     * result dialog. "ERROR" shows the server message, and anything else, including "RECHARGE"
     * with a null registration, shows the generic server-error text. Each result dialog repeats
     * the number and amount typed in the form, not values from the reply.
     */
    @Override
    public void onResult(String type, String message, Registration registration) {
        try {
            dismissProgress();
            if (type.equals("RECHARGE") && registration != null) {
                // For SUCCESS, PENDING and FAILED, the session balance is updated from the reply
                // before the label is redrawn. A balance of 250, for example, is shown as the
                // rupee prefix followed by "250.0", because it goes through Double.toString.
                if (registration.getStatus().equals("SUCCESS")) {
                    session.setUserBalance(registration.getBalance());
                    balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(session.getUserBalance()).toString());
                    new ConfirmDialog.Builder(JioBookingActivity.this).setIcon(iconImage.getDrawable()).setCancelable(false).setTitle(registration.getStatus()).setTitleColor(R.color.green)
                            .setMessage(AppConstants.jioPhoneLabel + "\n" + numberInput.getText().toString().trim() +
                                    "\n" + AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim()).setMessageColor(R.color.black)
                            .setDescription(registration.getRemark()).setDescriptionColor(R.color.black).setNegativeButtonColor(R.color.transparent)
                            .setNegativeButtonText(null).setPositiveButtonText(getResources().getString(R.string.ok)).setPositiveButtonColor(R.color.green).onPositiveClicked(new ConfirmDialog.PositiveListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            // OK clears only the number, amount and OTP text. Name, address and
                            // pincode keep their values, and the OTP field stays locked with the
                            // booking button visible, so another booking can start without a new
                            // OTP.
                            dialog.dismiss();
                            numberInput.setText("");
                            amountInput.setText("");
                            otpInput.setText("");
                        }
                    }).build().display();
                } else if (registration.getStatus().equals("PENDING")) {
                    // PENDING is treated like SUCCESS: the balance is updated and the title is
                    // green, so a pending booking looks the same as a completed one except for the
                    // title text.
                    session.setUserBalance(registration.getBalance());
                    balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(session.getUserBalance()).toString());
                    new ConfirmDialog.Builder(JioBookingActivity.this).setIcon(iconImage.getDrawable()).setCancelable(false).setTitle(registration.getStatus()).setTitleColor(R.color.green)
                            .setMessage(AppConstants.jioPhoneLabel + "\n" + numberInput.getText().toString().trim() +
                                    "\n" + AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim()).setMessageColor(R.color.black)
                            .setDescription(registration.getRemark()).setDescriptionColor(R.color.black).setNegativeButtonColor(R.color.transparent)
                            .setNegativeButtonText(null).setPositiveButtonText(getResources().getString(R.string.ok)).setPositiveButtonColor(R.color.green).onPositiveClicked(new ConfirmDialog.PositiveListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            dialog.dismiss();
                            numberInput.setText("");
                            amountInput.setText("");
                            otpInput.setText("");
                        }
                    }).build().display();
                } else if (registration.getStatus().equals("FAILED")) {
                    // FAILED still takes the balance from the reply, since the server's figure is
                    // used as given. Only the title and OK button colors switch to the error red.
                    session.setUserBalance(registration.getBalance());
                    balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(session.getUserBalance()).toString());
                    new ConfirmDialog.Builder(JioBookingActivity.this).setIcon(iconImage.getDrawable()).setCancelable(false).setTitle(registration.getStatus()).setTitleColor(R.color.c_error_red)
                            .setMessage(AppConstants.jioPhoneLabel + "\n" + numberInput.getText().toString().trim() +
                                    "\n" + AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim()).setMessageColor(R.color.black)
                            .setDescription(registration.getRemark()).setDescriptionColor(R.color.black).setNegativeButtonColor(R.color.transparent)
                            .setNegativeButtonText(null).setPositiveButtonText(getResources().getString(R.string.ok)).setPositiveButtonColor(R.color.c_error_red).onPositiveClicked(new ConfirmDialog.PositiveListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            dialog.dismiss();
                            numberInput.setText("");
                            amountInput.setText("");
                            otpInput.setText("");
                        }
                    }).build().display();
                }else {
                    // Any other status leaves the stored balance alone and shows the reply's
                    // status and remark in red. The field clearing on OK is the same as in the
                    // other branches.
                    new ConfirmDialog.Builder(JioBookingActivity.this).setIcon(iconImage.getDrawable()).setCancelable(false).setTitle(registration.getStatus()).setTitleColor(R.color.c_error_red)
                            .setMessage(AppConstants.jioPhoneLabel + "\n" + numberInput.getText().toString().trim() +
                                    "\n" + AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim()).setMessageColor(R.color.black)
                            .setDescription(registration.getRemark()).setDescriptionColor(R.color.black).setNegativeButtonColor(R.color.transparent)
                            .setNegativeButtonText(null).setPositiveButtonText(getResources().getString(R.string.ok)).setPositiveButtonColor(R.color.c_error_red).onPositiveClicked(new ConfirmDialog.PositiveListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {
                            dialog.dismiss();
                            numberInput.setText("");
                            amountInput.setText("");
                            otpInput.setText("");
                        }
                    }).build().display();
                }
            }else if (type.equals("ERROR")) {
                // Shown with the server's own message. The final else uses a fixed string instead,
                // because the message may not fit a non-error type.
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }else {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.server)).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.getInstance().log(TAG + "  " + "oR");
            CrashReporter.getInstance().recordException(ex);
        }
    }
    /**
     * Switches the keyboard to always visible only when focus was actually taken. A view that
     * refuses focus leaves the current keyboard mode as it is.
     */
    public final void focusField(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Checks only that the trimmed OTP is non-empty, so any single character passes. On failure it
     * shows the error, moves focus and keyboard to the field and returns false. If an exception is
     * thrown, it is logged and the method returns true.
     */
    public final boolean validateOtp() {
        try {
            if (otpInput.getText().toString().trim().length() < 1) {
                errorOtp.setText(getString(R.string.err_msg_otp));
                errorOtp.setVisibility(View.VISIBLE);
                focusField(otpInput);
                return false;
            } else {
                errorOtp.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(ex);
        }
        return true;
    }
    /**
     * Same empty-only check as validateOtp, for the name field. A name of spaces only fails,
     * because the text is trimmed first.
     */
    public final boolean validateName() {
        try {
            if (nameInput.getText().toString().trim().length() < 1) {
                errorName.setText(getString(R.string.err_msg_fullname));
                errorName.setVisibility(View.VISIBLE);
                focusField(nameInput);
                return false;
            } else {
                errorName.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(ex);
        }
        return true;
    }
    /**
     * Same empty-only check for the address. The length and content of a non-empty address are not
     * limited here.
     */
    public final boolean validateAddress() {
        try {
            if (addressInput.getText().toString().trim().length() < 1) {
                errorAddress.setText(getString(R.string.err_msg_address));
                errorAddress.setVisibility(View.VISIBLE);
                focusField(addressInput);
                return false;
            } else {
                errorAddress.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(ex);
        }
        return true;
    }

    /**
     * Same empty-only check for the pincode. Non-empty input of any length or character passes.
     */
    public final boolean validatePincode() {
        try {
            if (pincodeInput.getText().toString().trim().length() < 1) {
                errorPincode.setText(getString(R.string.err_msg_pincode));
                errorPincode.setVisibility(View.VISIBLE);
                focusField(pincodeInput);
                return false;
            } else {
                errorPincode.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(ex);
        }
        return true;
    }

    /**
     * Checks only that some amount is present. A non-numeric value or zero passes and is sent
     * unchanged in callRecharge.
     */
    public final boolean validateAmount() {
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                errorAmount.setText(getString(R.string.err_msg_amount));
                errorAmount.setVisibility(View.VISIBLE);
                focusField(amountInput);
                return false;
            } else {
                errorAmount.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.getInstance().log(TAG + "  " + "validateAmount");
            CrashReporter.getInstance().recordException(ex);
        }
        return true;
    }

    /**
     * Two tiers: an empty number gets the "enter mobile" error, and a trimmed length of 9 or less
     * gets the "valid mobile" error. Ten or more characters pass. For example, "12345" fails the
     * second check, while "1234567890" passes. Characters are not checked to be digits.
     */
    public final boolean validateMobile() {
        try {
            if (numberInput.getText().toString().trim().length() < 1) {
                errorNumber.setText(getString(R.string.err_msg_mobile));
                errorNumber.setVisibility(View.VISIBLE);
                focusField(numberInput);
                return false;
            } else if (numberInput.getText().toString().trim().length() <= 9) {
                errorNumber.setText(getString(R.string.err_msg_vmobile));
                errorNumber.setVisibility(View.VISIBLE);
                focusField(numberInput);
                return false;
            } else {
                errorNumber.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(ex);
        }
        return true;
    }

    /**
     * Reads the operator code from the session, not from the form. An empty or null code shows a
     * warning asking to select the operator again. Unlike the field validators, an exception here
     * returns false, so a failure blocks booking.
     */
    public final boolean validateOperator() {
        try {
            if (session.getJioBookingOp() == null || session.getJioBookingOp().length() < 1) {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops))
                        .setContentText(context.getResources().getString(R.string.select_op_again)).show();
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.getInstance().log(TAG + "  " + "validateOP");
            CrashReporter.getInstance().recordException(ex);
            return false;
        }
        return true;
    }
    /**
     * Routes the three buttons. Each branch validates first, sends a request or opens a
     * confirmation only if that passes, and then hides the keyboard whether or not validation
     * passed. The switch on R.id values needs those ids to be compile-time constants.
     */
    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                // Only the mobile number is needed to ask for an OTP. The other fields are not
                // checked yet.
                case R.id.getotp:
                    try {
                        if (validateMobile()) {
                            callGetOtp(numberInput.getText().toString().trim());
                        }
                        // The window token of any view in this window works for hiding the
                        // keyboard, and the amount field is used for that in all three branches.
                        // The mode is then reset to hidden because a failed validation may have
                        // set it to visible through focusField.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        CrashReporter.getInstance().log(TAG + "  " + "mdi_clipboard_account");
                        CrashReporter.getInstance().recordException(ex);
                    }
                    break;
                case R.id.validateotp:
                    try {
                        // Validates only the OTP text. The number is sent as typed, without
                        // running validateMobile again.
                        if (validateOtp()) {
                            callValidateOtp(numberInput.getText().toString().trim(),otpInput.getText().toString().trim());
                        }
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        CrashReporter.getInstance().log(TAG + "  " + "mdi_clipboard_account");
                        CrashReporter.getInstance().recordException(ex);
                    }
                    break;
                case R.id.recharge:
                    try {
                        // The && chain stops at the first failing check, so only that field shows
                        // its error and takes focus. Checks later in the chain keep whatever error
                        // state they had before.
                        if (validateOperator() && validateMobile() && validateOtp()
                                && validateName() && validateAddress()
                                && validatePincode() && validateAmount()) {

                            // The confirmation shows the amount as the title and the number as the
                            // description. Cancel just closes it, and Continue sends the request.
                            new ConfirmDialog.Builder(this).setIcon(iconImage.getDrawable())
                                    .setTitle(AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim())
                                    .setMessage(AppConstants.jioPhoneLabel)
                                    .setDescription(numberInput.getText().toString().trim())
                                    .setNegativeButtonColor(R.color.red)
                                    .setNegativeButtonText(getResources().getString(R.string.cancel))
                                    .onNegativeClicked(new ConfirmDialog.NegativeListener() {
                                        @Override
                                        public void onClick(View view, Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButtonText(getResources().getString(R.string.Continue))
                                    .setPositiveButtonColor(R.color.green)
                                    .onPositiveClicked(new ConfirmDialog.PositiveListener() {
                                        @Override
                                        public void onClick(View view, Dialog dialog) {
                                            dialog.dismiss();

                                            // Name, address and pincode go URL-encoded in the second optional field, separated by "|"
                                            String address = encodeValue(nameInput.getText().toString().trim()) + "|"
                                                    + encodeValue(addressInput.getText().toString().trim()) + "|" +
                                                    encodeValue(pincodeInput.getText().toString().trim());
                                            // Sends "1" as optional1 and the joined encoded string
                                            // as optional2. For example, name "A B", address "X/1"
                                            // and pincode "560001" give "A+B|X%2F1|560001". Each
                                            // part is encoded on its own, so a "|" typed by the
                                            // user becomes "%7C" and cannot be taken for a
                                            // separator.
                                            callRecharge(numberInput.getText().toString().trim(), amountInput.getText().toString().trim(), session.getJioBookingOp(), "1", address);
                                        }
                                    })
                                    .build()
                                    .display();
                        }
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        CrashReporter.getInstance().log(TAG + "  " + "rechclk()");
                        CrashReporter.getInstance().recordException(ex);
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.getInstance().log(TAG + "  " + "onClk");
            CrashReporter.getInstance().recordException(ex);
        }
    }

    /**
     * URL-encodes one value as UTF-8 form data, with spaces as "+" and reserved characters
     * percent-escaped. A null or empty value gives "", and so does any encoding exception, which
     * is logged. An empty part still keeps its place between the separators in the joined string.
     */
    public final String encodeValue(String value) {
        String encoded = "";
        try {
            if (value != null && value.length() > 0) {
                encoded = URLEncoder.encode(value, "UTF-8");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(ex);
        }
        return encoded;
    }
    /**
     * Validates its field while the user types. Text that is still non-empty after trimming runs
     * that field's validator, and empty text hides the field's error rather than showing it. A
     * field cleared by typing, or by the OK handler after a booking, therefore shows no error
     * until a button click checks it.
     */
    public class FieldTextWatcher implements TextWatcher {
        public View view;

        public FieldTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The watched view's id picks the field. Its validator can show an error, so a failing
            // validator also calls focusField and sets the keyboard to always visible during
            // typing.
            switch (view.getId()) {
                case R.id.input_number:
                    try {
                        // For the number, a non-empty entry can still fail the length check, so
                        // the short-number error appears while typing and clears once ten
                        // characters are reached.
                        if (!numberInput.getText().toString().trim().isEmpty()) {
                            validateMobile();
                        } else {
                            errorNumber.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.getInstance().log(TAG);
                        CrashReporter.getInstance().recordException(e);
                    }
                    break;
                case R.id.input_otp:
                    try {
                        // Non-empty input always passes validateOtp, so here it only hides an
                        // earlier error. The same holds for the name, address, pincode and amount
                        // cases below.
                        if (!otpInput.getText().toString().trim().isEmpty()) {
                            validateOtp();
                        } else {
                            errorOtp.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.getInstance().log(TAG);
                        CrashReporter.getInstance().recordException(e);
                    }
                    break;
                case R.id.input_name:
                    try {
                        if (!nameInput.getText().toString().trim().isEmpty()) {
                            validateName();
                        } else {
                            errorName.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.getInstance().log(TAG);
                        CrashReporter.getInstance().recordException(e);
                    }
                    break;
                case R.id.input_address:
                    try {
                        if (!addressInput.getText().toString().trim().isEmpty()) {
                            validateAddress();
                        } else {
                            errorAddress.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.getInstance().log(TAG);
                        CrashReporter.getInstance().recordException(e);
                    }
                    break;
                case R.id.input_pincode:
                    try {
                        if (!pincodeInput.getText().toString().trim().isEmpty()) {
                            validatePincode();
                        } else {
                            errorPincode.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.getInstance().log(TAG);
                        CrashReporter.getInstance().recordException(e);
                    }
                    break;
                case R.id.input_amount:
                    // The amount case has no local try block, so an exception here reaches the
                    // caller of onTextChanged instead of being logged like the other cases.
                    if (!amountInput.getText().toString().trim().isEmpty()) {
                        validateAmount();
                    } else {
                        errorAmount.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
