/*
 * Runs a mobile recharge screen where the user enters a number, gets an amount filled in from a
 * plan selection, confirms, and sends a recharge request. onCreate reads the operator from the
 * launching intent, locks the amount field against typing, and calls loadOffers to match the
 * operator against a JSON offer list kept in SessionStore. That match sets the selected* fields,
 * which decide whether the offers button shows and what PlanActivity is started with. The contact
 * picker result fills the number field after stripping prefixes. A confirmed recharge goes out
 * through RechargeApi with this activity as callback, and onResult updates the stored balance and
 * shows the outcome.
 */
package com.jalmerix.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalmerix.R;
import com.jalmerix.plan.activity.PlanActivity;

import app.build.AppConstants;
import app.build.AppSession;
import app.build.NetworkUtils;

import data.OperatorOffer;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.NumberPickCallback;

import app.model.Registration;

import plans.MplanCallback;

import popup.ConfirmDialog;

import app.network.RechargeApi;

import org.json.JSONArray;
import org.json.JSONObject;

import app.session.SessionStore;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ROffersActivity extends AppCompatActivity implements View.OnClickListener, NumberPickCallback, MplanCallback {

    public static final String TAG = ROffersActivity.class.getSimpleName();
    /**
     * Set to this activity in onCreate and used for dialogs, content queries and starting
     * activities, so it is null before onCreate runs.
     */
    public Context context;


    public TextView operatorView, balanceText, numberError, amountError, marqueeText;
    public EditText numberInput, amountInput;
    public Button rechargeButton;
    public Toolbar toolbar;


    /**
     * Defaults that stay in place when the launching intent carries no extras; onCreate replaces
     * them from the extras when present.
     */
    public String title = "Recharge", operatorName = "", operatorCode = "", iconUrl = "";
    public ImageView iconView;

    public CoordinatorLayout coordinatorLayout;

    /**
     * Both callback fields point to this activity once onCreate runs; numberCallback is the one
     * handed to RechargeApi in sendRecharge.
     */
    public NumberPickCallback numberCallback;
    public MplanCallback rechargeCallback;
    public ProgressDialog progressDialog;
    public SessionStore prefs;
    public AppSession appSession;

    /**
     * Rebuilt from scratch on every loadOffers call, so it only ever holds the entries parsed in
     * the latest call.
     */
    public List<OperatorOffer> offers;
    public String numberType = "MOBILE";
    /**
     * Filled by loadOffers from the matching offer entry and sent to PlanActivity as the operator
     * code and name; they stay empty when the operator code is not one of the listed ones.
     */
    public String selectedCode = "", selectedSimple = "", selectedOperator = "", selectedRoffer = "";

    /**
     * Puts a chosen value into the amount field, which the user cannot type into, and moves the
     * cursor to its end; a null or empty value leaves the field as it is.
     */
    @Override
    public void onValueSelected(String value, final String flatCode, final String digit) {
        try {
            if (value != null && value.length() > 0) {
                amountInput.setText(value);
                amountInput.setSelection(amountInput.length());
                focusAndShowKeyboard(amountInput);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Handles the contact picker started with request code 1 from the clipboard-account button;
     * other request codes and cancelled picks fall through and change nothing.
     */
    @Override
    public void onActivityResult(int request_code, int result_code, Intent intent) {

        try {
            super.onActivityResult(request_code, result_code, intent);
            switch (request_code) {
                case 1:
                    if (result_code == RESULT_OK) {
                        Uri contactData = intent.getData();
                        // Queries the picked contact URI for all columns and reads the phone
                        // number column from the first row only.
                        Cursor cursor = context.getContentResolver().query(contactData, null, null, null, null);
                        // The text "null" is a marker for no row found; if the cursor is empty it
                        // stays that way and the field is left untouched.
                        String number = "null";

                        if (cursor.moveToFirst()) {
                            number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }

                        cursor.close();

                        if (!number.equals("null")) {
                            // Removes spaces and dashes before the length check, so "+91
                            // 98765-43210" becomes "+919876543210" (13 characters).
                            number = number.replace(" ", "");
                            number = number.replace("-", "");
                            // Numbers of eight characters or fewer are rejected with a toast; the
                            // substring calls below need at least four characters, which this
                            // check guarantees.
                            if (number.length() > 8) {
                                String firstChar = number.substring(0, 1);
                                String firstThreeChars = number.substring(0, 3);
                                String firstFourChars = number.substring(0, 4);

                                // Prefix checks run in this order: a leading "0" is dropped, then
                                // "+910" (four characters), then "+91" (three characters); "+910"
                                // must be tested before "+91" or its extra "0" would remain.
                                // Example: "+919876543210" starts with "+919", not "+910", so the
                                // "+91" branch leaves "9876543210"; "09876543210" loses its "0"
                                // and becomes "9876543210".
                                if (firstChar.equals("0")) {
                                    number = number.substring(1);
                                    numberInput.setText(number);
                                } else if (firstFourChars.equals("+910")) {
                                    number = number.substring(4);
                                    numberInput.setText(number);
                                } else if (firstThreeChars.equals("+91")) {
                                    number = number.substring(3);
                                    numberInput.setText(number);
                                } else {
                                    numberInput.setText(number);
                                }
                            } else {
                                // Shows the cleaned short number after the message text so the
                                // user sees what was read from the contact.
                                Toast.makeText(context, getString(R.string.err_msg_number_contact) + number, Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  oAR");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Dispatches the three buttons wired in onCreate; each case has its own try so a failure is
     * logged with its own tag before the outer catch.
     */
    @Override
    public void onClick(View v) {
        try {

            switch (v.getId()) {
                case R.id.recharge:
                    try {
                        // The checks short-circuit in order operator, number, amount, so only the
                        // first failing check shows its message.
                        if (validateOperator() && validateNumber() && validateAmount()) {
                            // The confirm dialog shows the amount with the rupee prefix as title,
                            // the operator name and the number; nothing is sent until its positive
                            // button is pressed.
                            new ConfirmDialog.Builder(this)
                                    .setIcon(iconView.getDrawable())
                                    .setTitle(AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim())
                                    .setMessage(operatorName)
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

                                            // Reads the fields again at press time, so edits made
                                            // while the dialog was open are what get sent; both
                                            // extra fields are sent as the text "null".
                                            sendRecharge(numberInput.getText().toString().trim(), amountInput.getText().toString().trim(), operatorCode, "null", "null");
                                        }
                                    })
                                    .build()
                                    .display();
                        }
                        // Hides the keyboard whether validation passed or not, and keeps it hidden
                        // for this window afterwards.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(TAG + "  rechclk()");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;

                case R.id.mdi_clipboard_account:
                    try {
                        // Opens the phone contacts picker with request code 1, which
                        // onActivityResult matches.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                                1);
                        // Clears both fields at once, before any contact is picked, so a cancelled
                        // pick still leaves them empty.
                        numberInput.setText("");
                        amountInput.setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(TAG + "  mdi_clipboard_account");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;


                case R.id.mdi_roffer:
                    try {
                        // Opens the plan screen only once the number is at least ten characters,
                        // passing the operator code and name chosen by loadOffers along with the
                        // number.
                        if (validateNumber()) {
                            Intent intent = new Intent(context, PlanActivity.class);
                            intent.putExtra(AppConstants.keyType, AppConstants.keyMobileUpper);
                            intent.putExtra(AppConstants.simpleRofferKey, AppConstants.valueRoffer);
                            intent.putExtra(AppConstants.keyOpCode, selectedCode);
                            intent.putExtra(AppConstants.keyOpName, selectedSimple);
                            intent.putExtra(AppConstants.keyInputNumber, numberInput.getText().toString().trim());
                            ((Activity) context).startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(TAG + "  mdi_clipboard_account");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  onClk");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    /**
     * Builds the screen, reads the operator extras, loads the offer match and wires listeners; the
     * number field gets focus last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the keyboard hidden before the layout is attached so it does not open on its own at
        // start.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roffers);
        context = ROffersActivity.this;
        // Stores this activity in a shared static field of AppConstants, so any code that reads
        // that field reaches this instance.
        AppConstants.mplanHandler = this;
        numberCallback = this;
        rechargeCallback = this;
        prefs = new SessionStore(context);
        appSession = new AppSession(context);
        // The progress dialog cannot be cancelled by the user, so once shown only dismissProgress
        // removes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        operatorView = (TextView) findViewById(R.id.input_op);
        numberError = (TextView) findViewById(R.id.errorprepaidNumber);
        numberInput = (EditText) findViewById(R.id.input_prepaidnumber);
        amountError = (TextView) findViewById(R.id.errorinputAmount);
        amountInput = (EditText) findViewById(R.id.input_amount);
        // Locks the amount field: not focusable, disabled, no key listener and no cursor, so
        // within this class its text comes only from onValueSelected or from being cleared.
        amountInput.setText("");
        amountInput.setFocusable(false);
        amountInput.setEnabled(false);
        amountInput.setCursorVisible(false);
        amountInput.setKeyListener(null);
        amountInput.setBackgroundColor(Color.TRANSPARENT);
        rechargeButton = (Button) findViewById(R.id.recharge);

        try {
            // With no extras the field defaults stay as set; if the operator code extra is
            // missing, the equals call on null throws, is logged here, and the rest of onCreate
            // still runs.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                title = (String) extras.get(AppConstants.keyType);
                operatorCode = (String) extras.get(AppConstants.keyOpCode);
                iconUrl = (String) extras.get(AppConstants.keyOpIcon);
                operatorName = (String) extras.get(AppConstants.keyOpName);
                // Operator codes that support offers, mapped to their offer operator ids
                if (operatorCode.equals("540") || operatorCode.equals("541") || operatorCode.equals("542") || operatorCode.equals("191") || operatorCode.equals("506")) {
                    // Example: an operator code of "541" calls loadOffers("2"), which then looks
                    // for the offer entry whose code is "2"; any code not in the list skips
                    // loadOffers and the offers button keeps its layout visibility.
                    if (operatorCode.equals("540")) {
                        loadOffers("1");
                    } else if (operatorCode.equals("541")) {
                        loadOffers("2");
                    } else if (operatorCode.equals("542")) {
                        loadOffers("13");
                    } else if (operatorCode.equals("191")) {
                        loadOffers("4");
                    } else if (operatorCode.equals("506")) {
                        loadOffers("5");
                    } else {
                        findViewById(R.id.mdi_roffer).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorprepaid);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.categoryROffer);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        marqueeText = (TextView) findViewById(R.id.marqueetext);
        marqueeText.setSingleLine(true);
        // The notice text from SessionStore is parsed as HTML and shown on one selected line so it
        // can scroll as a marquee.
        marqueeText.setText(Html.fromHtml(prefs.buildAppNotice()));
        marqueeText.setSelected(true);

        balanceText = (TextView) findViewById(R.id.balance);
        // Passing the stored balance through Double.valueOf gives a decimal text, for example 50
        // shows as "50.0" after the rupee prefix.
        balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(prefs.getUserBalance()).toString());
        iconView = (ImageView) findViewById(R.id.icon);
        ImageLoader.load(iconView, iconUrl, null);
        operatorView.setText(operatorName);

        // The offers button listener is set even when it is hidden; it only matters while visible.
        findViewById(R.id.recharge).setOnClickListener(this);
        findViewById(R.id.mdi_clipboard_account).setOnClickListener(this);
        findViewById(R.id.mdi_roffer).setOnClickListener(this);

        // Each field gets its own watcher so onTextChanged can tell them apart by view id.
        numberInput.addTextChangedListener(new InputWatcher(numberInput));
        amountInput.addTextChangedListener(new InputWatcher(amountInput));

        // Puts focus on the number field at start so entry begins there.
        focusAndShowKeyboard(numberInput);

    }


    /**
     * Dismisses only when showing, so repeated calls are harmless.
     */
    public final void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Switches the window to keep the keyboard visible only when the view actually takes focus.
     */
    public final void focusAndShowKeyboard(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Parses the stored offer list and picks the entry whose code equals op, then shows the offers
     * button only when that entry has a code, a name and a non-empty roffer value.
     */
    public final void loadOffers(String op) {
        try {
            offers = new ArrayList<>();

            // A stored string of length one or less is not parsed, which leaves the list empty.
            if (prefs.getMplanOp().length() > 1) {
                JSONArray jsonArray = new JSONArray(prefs.getMplanOp());
                JSONObject obj;

                // Each JSON object must hold operator, code, simple and roffer; a missing key
                // throws, ends the parse, and leaves the selected fields and button visibility as
                // they were.
                for (int i = 0; i < jsonArray.length(); i++) {
                    obj = jsonArray.getJSONObject(i);
                    OperatorOffer offer = new OperatorOffer();
                    offer.setOperator(obj.getString("operator"));
                    offer.setCode(obj.getString("code"));
                    offer.setSimple(obj.getString("simple"));
                    offer.setRoffer(obj.getString("roffer"));
                    offers.add(offer);
                }
            }


            if (offers.size() > 0 && offers != null) {
                // The loop does not stop at a match, so with duplicate codes the last matching
                // entry wins.
                for (int i = 0; i < offers.size(); i++) {
                    if (offers.get(i).getCode().equals(op)) {
                        selectedSimple = offers.get(i).getSimple();
                        selectedCode = offers.get(i).getCode();
                        selectedOperator = offers.get(i).getOperator();
                        selectedRoffer = offers.get(i).getRoffer();
                    }
                }

                // With no match the selected fields keep their earlier values; on first use they
                // are empty and the button is hidden.
                if (selectedCode.length() > 0 && selectedSimple.length() > 0) {
                    if (selectedRoffer.length() > 0) {
                        findViewById(R.id.mdi_roffer).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.mdi_roffer).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.mdi_roffer).setVisibility(View.GONE);
                }
            } else {
                // An empty offer list clears the code and name so PlanActivity is not started with
                // stale values, while the button visibility is left unchanged.
                selectedCode = "";
                selectedSimple = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Reacts to every text change in the view it was built for, re-running the matching validation
     * as the user types.
     */
    public class InputWatcher implements TextWatcher {

        public View view;

        public InputWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged runs on each edit, including setText calls made by this class, so
            // clearing a field here re-enters the watcher with empty text.
            switch (view.getId()) {
                case R.id.input_amount:
                    if (!amountInput.getText().toString().trim().isEmpty()) {
                        validateAmount();
                        // An amount of exactly "0" is cleared, which re-enters this watcher with
                        // empty text and resets the button label and error.
                        if (amountInput.getText().toString().trim().equals("0")) {
                            amountInput.setText("");
                        } else {
                            // Example: an amount of 199 sets the button to the recharge text, two
                            // spaces, the rupee prefix and 199.
                            rechargeButton.setText(ROffersActivity.this.getString(R.string.recharges) + "  " + AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim());
                        }
                    } else {
                        // An empty amount hides the error rather than showing it, so clearing the
                        // field does not produce a warning.
                        amountError.setVisibility(View.GONE);
                        rechargeButton.setText(ROffersActivity.this.getString(R.string.recharges));
                    }
                    break;

                case R.id.input_prepaidnumber:
                    try {
                        // The error only appears while something is typed; an empty field hides
                        // it.
                        if (!numberInput.getText().toString().trim().isEmpty()) {
                            validateNumber();
                        } else {
                            numberError.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(TAG + "  input_pn");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    /**
     * Fails only when no operator code came from the intent, showing a warning asking to choose
     * the operator again.
     */
    public final boolean validateOperator() {
        try {
            if (operatorCode == null || operatorCode.equals("")) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getResources().getString(R.string.oops))
                        .setContentText(context.getResources().getString(R.string.select_op_again))
                        .show();
                return false;
            } else {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  validateOP");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Accepts a number only when its trimmed length is ten or more; shorter input shows an error
     * and refocuses the field.
     */
    public final boolean validateNumber() {
        try {
            // An empty number gets its own message, distinct from the too-short one below.
            if (numberInput.getText().toString().trim().length() < 1) {
                numberError.setText(getString(R.string.err_msg_number));
                numberError.setVisibility(View.VISIBLE);
                focusAndShowKeyboard(numberInput);
                return false;
            }

            // Example: "98765" has five characters and fails here, while "9876543210" has ten and
            // passes.
            if (numberInput.getText().toString().trim().length() <= 9) {
                numberError.setText(getString(R.string.err_v_msg_number));
                numberError.setVisibility(View.VISIBLE);
                focusAndShowKeyboard(numberInput);
                return false;
            }

            numberError.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  validateNumber");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return true;
    }

    /**
     * Only checks that the amount is not empty; zero is handled by the watcher, which clears it.
     */
    public final boolean validateAmount() {
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                amountError.setText(getString(R.string.err_msg_amount));
                amountError.setVisibility(View.VISIBLE);
                focusAndShowKeyboard(amountInput);
                return false;
            }

            amountError.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  validateAmount");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return true;
    }

    /*Sending Recharge Request to server*/
    public final void sendRecharge(final String number, final String amount, final String code, String extrafield1, String extrafield2) {
        // Builds the request parameters and hands them to RechargeApi with this activity as
        // callback; with no connection it only shows a warning and never shows the progress
        // dialog.
        try {
            if (NetworkUtils.Connectivity.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                // The progress dialog was made non-cancelable, so it blocks the screen until
                // onResult dismisses it.
                showProgress();
                // Parameter names come from SessionStore rather than being fixed here, and the API
                // token is sent under the name SessionStore gives for it.
                HashMap<String, String> params = new HashMap<>();
                params.put(prefs.getParamApi(), prefs.getApiToken());
                params.put(prefs.getParamMobileNumber(), number);
                params.put(prefs.getParamCode(), code);
                params.put(prefs.getParamAmount(), amount);
                params.put(prefs.getParamField1(), extrafield1);
                params.put(prefs.getParamField2(), extrafield2);
                params.put(prefs.getOtpParam(), prefs.getParamJsonFile());
                // The URL is the stored domain followed by the stored version value and the stored
                // call path, joined with no separator added here.
                RechargeApi.getInstance(context).sendRequest(numberCallback, prefs.getDomain() + prefs.getV5Value() + prefs.getUserCall(), params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  oRC");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Dismisses the progress dialog first, then handles the outcome by type: RECHARGE with a
     * registration shows the status, ERROR shows the given message, and anything else shows a
     * generic server message.
     */
    @Override
    public void onResult(String type, String message, Registration registration) {
        try {
            dismissProgress();
            // A RECHARGE type with a null registration falls through to the generic server
            // message, not to the ERROR branch.
            if (type.equals("RECHARGE") && registration != null) {
                // SUCCESS and PENDING both show a success-style dialog and update the stored
                // balance from the reply; FAILED also updates the balance but shows an error-style
                // dialog.
                if (registration.getStatus().equals("SUCCESS")) {
                    prefs.setUserBalance(registration.getBalance());
                    balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(prefs.getUserBalance()).toString());
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText(registration.getStatus()).setContentText(registration.getRemark()).show();
                } else if (registration.getStatus().equals("PENDING")) {
                    prefs.setUserBalance(registration.getBalance());
                    balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(prefs.getUserBalance()).toString());
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText(registration.getStatus()).setContentText(registration.getRemark()).show();
                } else if (registration.getStatus().equals("FAILED")) {
                    prefs.setUserBalance(registration.getBalance());
                    balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(prefs.getUserBalance()).toString());
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(registration.getStatus()).setContentText(registration.getRemark()).show();
                } else {
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(registration.getStatus()).setContentText(registration.getRemark()).show();
                }
                // Both fields are cleared for every RECHARGE reply that has a registration,
                // whatever its status, which also resets the button label through the watcher.
                numberInput.setText("");
                amountInput.setText("");
            } else if (type.equals("ERROR")) {
                // Shows the message passed in by the caller, which may be null or empty.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            } else {
                // Covers unknown types and RECHARGE replies without a registration.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG + "  oR");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Shows the dialog only if it is not already showing, so a second request started while one is
     * running does not stack dialogs.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

}
