/*
 * Builds a form that moves balance to or from a named account. onCreate wires the views and may
 * request username suggestions and payment modes, and every reply comes back through onResult on
 * this same activity. The payment mode picked in the spinner sets selectedPaymentId. That id
 * decides which extra fields are shown, which validators run in onClick and which field is sent as
 * payment info. For the note-counting mode, FieldTextWatcher turns each note count into a line
 * total, updateTotalAmount sums those totals into the received amount, and buildNotesJson sends
 * the counts. After a CRDR reply the form is cleared and a fresh login lets the SUCCESS reply
 * redraw both balance labels from the session store.
 */
package com.jalmerix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AppCompatDelegate;
import base.BaseActivity;

import app.build.AppConstants;
import app.build.AppSession;
import app.build.NetworkUtils;

import listener.ApiCallback;
import listener.ResponseListener;

import com.jalmerix.R;

import crash.CrashReporter;

import data.NoticeHolder;

import cn.pedant.SweetAlert.SweetAlertDialog;
import dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Contact;

import app.network.DmrUserListHandler;
import app.network.LoginManager;
import network.PaymentModeHandler;
import app.network.RequestApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.session.SessionStore;

/**
 * Screen for crediting or debiting another account's balance. It listens for its own network
 * responses (listener is this) and routes each one by the status string in onResult.
 */
public class CreditAndDebitNewActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * Log tag; updateTotalAmount passes it to the crash reporter before logging an exception.
     */
    public static final String TAG = CreditAndDebitNewActivity.class.getSimpleName();

    /**
     * Set to this activity in onCreate and used for dialogs, adapters and the shared singletons'
     * getInstance calls.
     */
    public Context context;
    /**
     * Free-text username box; populateUserSuggestions gives it a suggestion adapter once the USER
     * reply arrives.
     */
    public AutoCompleteTextView usernameInput;
    public TextView usernameError;
    /**
     * Amount box whose drop-down suggests the fixed values in denominations; the typed text is
     * sent as the amount.
     */
    public AutoCompleteTextView amountInput;
    public TextView amountError;
    /**
     * Received amount; it is typed by hand for most modes and filled from the note totals by
     * updateTotalAmount for the first client token.
     */
    public EditText receivedAmountInput;
    public EditText chequeNoInput;
    public EditText referenceNoInput;
    public EditText utrNoInput;
    public EditText infoInput;
    public TextView receivedAmountError;
    public TextView chequeError;
    public TextView referenceError;
    public TextView utrError;
    public TextView infoError;
    public TextView currentBalanceText;
    public TextView dmrBalanceText;
    public Button submitButton;
    public ProgressDialog progressDialog;
    public CoordinatorLayout coordinatorLayout;
    public AppSession appSession;
    /**
     * Overwritten in onCreate from the stored role before any click can read it; onClick does
     * nothing while it is null or exactly "user".
     */
    public String userType = "Vendor";

    /**
     * 0 for credit and 1 for debit, set by the credit/debit radio group and passed straight to
     * submitTransaction as its type.
     */
    public int transactionType = 0;
    /**
     * Points at this activity, so every request made from this screen reports to onResult below.
     */
    public ResponseListener listener;

    /**
     * Text of the spinner's current item; it stays null until the spinner first reports a
     * selection.
     */
    public String selectedPaymentMode = null;
    public Spinner paymentModeSpinner;
    /**
     * Holds the placeholder followed by one entry per cached payment mode; it stays null until
     * populatePaymentModes finds cached modes, and onItemSelected looks up an id only when it is
     * non-null.
     */
    public ArrayList<String> paymentModeList;
    public SessionStore prefs;
    public String initialUsername;
    /**
     * Shared callback taken from AppConstants; it may be null, so onResult checks it before use.
     */
    public ApiCallback balanceCallback;
    /**
     * Sent as the type parameter of every credit or debit request; it stays "main" unless the
     * separate wallet choice is shown and its second option is picked.
     */
    public String walletSection = "main";
    public RadioGroup radioGroup;
    public Toolbar toolbar;
    public RadioButton debitRadio;
    /**
     * Note-count inputs, one per denomination from 2000 down to 1; each pairs with the matching
     * total label below.
     */
    public EditText twoThousandInput;
    public EditText oneThousandInput;
    public EditText fiveHundredInput;
    public EditText twoHundredInput;
    public EditText oneHundredInput;
    public EditText fiftyInput;
    public EditText twentyInput;
    public EditText tenInput;
    public EditText fiveInput;
    public EditText twoInput;
    public EditText oneInput;
    /**
     * Line-total labels, each showing a note count multiplied by its face value; updateTotalAmount
     * reads these, not the counts.
     */
    public TextView twoThousandTotal;
    public TextView oneThousandTotal;
    public TextView fiveHundredTotal;
    public TextView twoHundredTotal;
    public TextView oneHundredTotal;
    public TextView fiftyTotal;
    public TextView twentyTotal;
    public TextView tenTotal;
    public TextView fiveTotal;
    public TextView twoTotal;
    public TextView oneTotal;
    public TextView mainLabel;
    public LinearLayout dmrView;
    /**
     * Suggestion list rebuilt on each USER reply from the cached user list.
     */
    public ArrayList<String> usernameList;
    /**
     * Amount suggestions only; these strings are not the note denominations used in the cash
     * breakdown.
     */
    public String[] denominations = {"10", "50", "100", "200", "500", "1000", "1500", "2000", "2500", "3000", "3500","4000", "4500","5000", "5500","10000", "15000", "20000", "25000"};
    public RadioGroup dmrRadioGroup;

    static {
        // Lets AppCompat inflate vector drawables from resources on older platforms; being in a
        // static block, it runs once before the first instance is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry; focusView switches this to always visible once a
        // validator moves focus to a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_credit_debit_new);
        context = this;
        // Must be set before fetchUserList and fetchPaymentModes run, since both pass this field
        // as the reply target.
        listener = this;
        // May be null; onResult checks it before calling onUpdate.
        balanceCallback = AppConstants.requestHandler;
        prefs = new SessionStore(getApplicationContext());
        appSession = new AppSession(context);
        progressDialog = new ProgressDialog(context);
        // The dialog cannot be dismissed by the user, so only hideProgress closes it, and that
        // normally happens at the top of onResult.
        progressDialog.setCancelable(false);

        // Each role maps to the role one level below it, and any unrecognised role falls back to
        // roleUser. prefs.getUserRole() must not return null, or this throws before the layout is
        // wired.
        if (prefs.getUserRole().equals("Vendor")) {
            userType = AppConstants.roleMember;
        } else if (prefs.getUserRole().equals("Dealer")) {
            userType = AppConstants.roleVendor;
        } else if (prefs.getUserRole().equals("MDealer")) {
            userType = AppConstants.roleDealer;
        } else if (prefs.getUserRole().equals("SDealer")) {
            userType = AppConstants.roleMDealer;
        } else {
            userType = AppConstants.roleUser;
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.credit_debit));
        setToolbar(toolbar);
        // Back arrow that runs the normal back action instead of returning to a parent screen.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        // usernameInput is assigned before fetchUserList, because the USER reply fills this box's
        // suggestions through populateUserSuggestions.
        usernameInput = findViewById(R.id.input_username);
        usernameError = findViewById(R.id.errorinputUserName);
        fetchUserList();


        // A plain list adapter over the fixed amount suggestions; picking one just puts that text
        // in the amount box.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, denominations);
        amountInput = findViewById(R.id.input_amount);
        amountInput.setAdapter(adapter);
        amountError = findViewById(R.id.errorinputAmount);

        receivedAmountInput = findViewById(R.id.input_receamount);
        receivedAmountError = findViewById(R.id.errorinputReceAmount);

        twoThousandInput = findViewById(R.id.input_two_thousand);
        oneThousandInput = findViewById(R.id.input_one_thousand);
        fiveHundredInput = findViewById(R.id.input_five_hundred);
        twoHundredInput = findViewById(R.id.input_two_hundred);
        oneHundredInput = findViewById(R.id.input_one_hundred);
        fiftyInput = findViewById(R.id.input_fifty);
        twentyInput = findViewById(R.id.input_twenty);
        tenInput = findViewById(R.id.input_ten);
        fiveInput = findViewById(R.id.input_five);
        twoInput = findViewById(R.id.input_two);
        oneInput = findViewById(R.id.input_one);
        twoThousandTotal = findViewById(R.id.input_two_thousand_total);
        oneThousandTotal = findViewById(R.id.input_one_thousand_total);
        fiveHundredTotal = findViewById(R.id.input_five_hundred_total);
        twoHundredTotal = findViewById(R.id.input_two_hundred_total);
        oneHundredTotal = findViewById(R.id.input_one_hundred_total);
        fiftyTotal = findViewById(R.id.input_fifty_total);
        twentyTotal = findViewById(R.id.input_twenty_total);
        tenTotal = findViewById(R.id.input_ten_total);
        fiveTotal = findViewById(R.id.input_five_total);
        twoTotal = findViewById(R.id.input_two_total);
        oneTotal = findViewById(R.id.input_one_total);

        receivedAmountInput = findViewById(R.id.input_receamount);
        receivedAmountError = findViewById(R.id.errorinputReceAmount);
        chequeNoInput = findViewById(R.id.input_cheque_no);
        chequeError = findViewById(R.id.errorinputCheque);
        referenceNoInput = findViewById(R.id.input_reference_no);
        referenceError = findViewById(R.id.errorinputReference);
        utrNoInput = findViewById(R.id.input_utr_no);
        utrError = findViewById(R.id.errorinputUTR);
        infoInput = findViewById(R.id.input_info);
        infoError = findViewById(R.id.errorinputInfo);
        submitButton = findViewById(R.id.btn_credit_debit);
        mainLabel = findViewById(R.id.main_text);

        currentBalanceText = findViewById(R.id.bal_current);
        // The balance goes through Double, so a stored 500 shows as the prefix followed by 500.0.
        currentBalanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(prefs.getUserBalance()).toString());
        debitRadio = findViewById(R.id.debit);
        // When reversal is off the debit choice is hidden and the title says credit only;
        // transactionType then stays 0 because only the debit radio sets it to 1.
        if (prefs.getReverseEnabled().equals("false")) {
            debitRadio.setVisibility(View.GONE);
            toolbar.setTitle(getResources().getString(R.string.credit));
        }

        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        // Keeps transactionType and the button caption in step with the checked radio; any other
        // id leaves both unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.credit) {
                    transactionType = 0;
                    submitButton.setText(getResources().getString(R.string.hint_credit_bal));
                } else if (checkedId == R.id.debit) {
                    transactionType = 1;
                    submitButton.setText(getResources().getString(R.string.hint_debit_bal));
                }
            }
        });

        dmrView = findViewById(R.id.dmr_view);
        dmrBalanceText = findViewById(R.id.dmr_current);
        dmrRadioGroup = (RadioGroup) findViewById(R.id.radiogroupdmr);

        // Only when the separate DMR balance is enabled does the user see the wallet chooser and
        // the second balance; otherwise walletSection keeps "main" for every request.
        if (prefs.getSeparateDmrBalance().equals("true")) {
            dmrView.setVisibility(View.VISIBLE);
            findViewById(R.id.view).setVisibility(View.VISIBLE);
            findViewById(R.id.dmrtext).setVisibility(View.VISIBLE);
            dmrBalanceText.setVisibility(View.VISIBLE);
            dmrBalanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(prefs.getDmrUserBalance()).toString());
            // Maps the checked radio to the walletSection string that submitTransaction sends.
            dmrRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    if (checkedId == R.id.main) {
                        walletSection = "main";
                    } else if (checkedId == R.id.dmr) {
                        walletSection = "dmr";
                    }
                }
            });

        } else {
            dmrView.setVisibility(View.GONE);
            // With a single wallet the main label becomes a plain account-balance caption.
            mainLabel.setText(getResources().getString(R.string.acount_balance));
            findViewById(R.id.view).setVisibility(View.GONE);
            findViewById(R.id.dmrtext).setVisibility(View.GONE);
            dmrBalanceText.setVisibility(View.GONE);
        }

        paymentModeSpinner = (Spinner) findViewById(R.id.select_paymentmode);
        // The static flag is cleared by the MODE reply, so later openings of this screen build the
        // spinner from the cached modes without a network call.
        if (AppConstants.loadPaymentModes) {
            fetchPaymentModes();
        } else {
            populatePaymentModes();
        }

        paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Read on every selection, including the placeholder, so validatePaymentMode
                    // can reject the placeholder at submit time.
                    selectedPaymentMode = paymentModeSpinner.getSelectedItem().toString();
                    if (paymentModeList != null) {
                        // The id is looked up by the visible mode name; when paymentModeList is
                        // null selectedPaymentId keeps its previous value, which starts as the
                        // empty string.
                        selectedPaymentId = AppSession.getPaymentId(context, selectedPaymentMode);
                    }

                    // With no cached modes the field layout is left untouched.
                    if (NoticeHolder.contacts != null && NoticeHolder.contacts.size() > 0) {
                        // Resets every mode-specific section to hidden and the received amount to
                        // editable, so the branches below only need to show what their mode adds.
                        findViewById(R.id.notes).setVisibility(View.GONE);
                        findViewById(R.id.info).setVisibility(View.GONE);
                        findViewById(R.id.received).setVisibility(View.VISIBLE);
                        receivedAmountInput.setClickable(true);
                        receivedAmountInput.setCursorVisible(true);
                        receivedAmountInput.setEnabled(true);
                        receivedAmountInput.setFocusableInTouchMode(true);

                        findViewById(R.id.cheque).setVisibility(View.GONE);
                        findViewById(R.id.reference).setVisibility(View.GONE);
                        findViewById(R.id.utr).setVisibility(View.GONE);
                        chequeError.setVisibility(View.GONE);
                        infoError.setVisibility(View.GONE);
                        referenceError.setVisibility(View.GONE);
                        utrError.setVisibility(View.GONE);

                        // For the first client token the notes and info sections are shown and the
                        // received amount is locked, because updateTotalAmount fills it from the
                        // note totals.
                        if (selectedPaymentId.equals(AppConstants.clientTokenOne)) {
                            findViewById(R.id.notes).setVisibility(View.VISIBLE);
                            findViewById(R.id.info).setVisibility(View.VISIBLE);

                            receivedAmountInput.setClickable(false);
                            receivedAmountInput.setCursorVisible(false);
                            receivedAmountInput.setEnabled(false);
                            receivedAmountInput.setFocusableInTouchMode(false);
                        } else if (selectedPaymentId.equals(AppConstants.clientTokenTwo)) {
                            findViewById(R.id.cheque).setVisibility(View.VISIBLE);
                        } else if (selectedPaymentId.equals(AppConstants.clientTokenThree)) {
                            findViewById(R.id.info).setVisibility(View.VISIBLE);
                            findViewById(R.id.received).setVisibility(View.GONE);
                        } else if (selectedPaymentId.equals(AppConstants.clientTokenFour)) {
                            findViewById(R.id.reference).setVisibility(View.VISIBLE);
                        } else if (selectedPaymentId.equals(AppConstants.clientTokenFive)) {
                            findViewById(R.id.reference).setVisibility(View.VISIBLE);
                        } else if (selectedPaymentId.equals(AppConstants.clientTokenSix)) {
                            findViewById(R.id.reference).setVisibility(View.VISIBLE);
                        } else if (selectedPaymentId.equals(AppConstants.clientTokenSeven)) {
                            findViewById(R.id.reference).setVisibility(View.VISIBLE);
                        } else if (selectedPaymentId.equals(AppConstants.clientTokenEight)) {
                            findViewById(R.id.utr).setVisibility(View.VISIBLE);
                        } else if (selectedPaymentId.equals(AppConstants.clientTokenNine)) {
                            findViewById(R.id.utr).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().logException(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The extra's key comes from the session store; a value that is not a String
                // throws on the cast and is logged by the catch below.
                initialUsername = (String) extras.get(prefs.getParamUserName());
                if (initialUsername != null) {
                    usernameInput.setText(initialUsername);
                    // Moves the cursor to the end of the prefilled name.
                    usernameInput.setSelection(usernameInput.getText().length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
        }

        // The submit button's clicks go to onClick below, which checks the id again before doing
        // anything.
        findViewById(R.id.btn_credit_debit).setOnClickListener(this);

        //Setting text changes listeners
        usernameInput.addTextChangedListener(new FieldTextWatcher(usernameInput));
        amountInput.addTextChangedListener(new FieldTextWatcher(amountInput));

        twoThousandInput.addTextChangedListener(new FieldTextWatcher(twoThousandInput));
        oneThousandInput.addTextChangedListener(new FieldTextWatcher(oneThousandInput));
        fiveHundredInput.addTextChangedListener(new FieldTextWatcher(fiveHundredInput));
        twoHundredInput.addTextChangedListener(new FieldTextWatcher(twoHundredInput));
        oneHundredInput.addTextChangedListener(new FieldTextWatcher(oneHundredInput));
        fiftyInput.addTextChangedListener(new FieldTextWatcher(fiftyInput));
        twentyInput.addTextChangedListener(new FieldTextWatcher(twentyInput));
        tenInput.addTextChangedListener(new FieldTextWatcher(tenInput));
        fiveInput.addTextChangedListener(new FieldTextWatcher(fiveInput));
        twoInput.addTextChangedListener(new FieldTextWatcher(twoInput));
        oneInput.addTextChangedListener(new FieldTextWatcher(oneInput));

        receivedAmountInput.addTextChangedListener(new FieldTextWatcher(receivedAmountInput));
        chequeNoInput.addTextChangedListener(new FieldTextWatcher(chequeNoInput));
        referenceNoInput.addTextChangedListener(new FieldTextWatcher(referenceNoInput));
        utrNoInput.addTextChangedListener(new FieldTextWatcher(utrNoInput));
        infoInput.addTextChangedListener(new FieldTextWatcher(infoInput));
    }

    /**
     * Checks isShowing first, so extra calls do nothing when the dialog is already closed.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Checks isShowing first, so two overlapping requests never show the dialog twice.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * The keyboard mode changes only when the view actually takes focus.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Blank or all-space text shows the error, focuses the field and returns false; any other text
     * hides the error and passes, with no numeric check.
     */
    public final boolean validateAmount() {
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                amountError.setText(getString(R.string.err_msg_amountp));
                amountError.setVisibility(View.VISIBLE);
                focusView(amountInput);
                return false;
            } else {
                amountError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
            return true;
        }
        return true;
    }

    /**
     * Same blank check as validateAmount, applied to the received amount; for the first client
     * token the field is filled from note totals, so a zero note total fails here.
     */
    public final boolean validateReceivedAmount() {
        try {
            if (receivedAmountInput.getText().toString().trim().length() < 1) {
                receivedAmountError.setText(getString(R.string.err_msg_receivedamount));
                receivedAmountError.setVisibility(View.VISIBLE);
                focusView(receivedAmountInput);
                return false;
            } else {
                receivedAmountError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
            return true;
        }
        return true;
    }

    /**
     * Cheque number must be non-blank; whatever text it holds is sent unchanged as the payment
     * info.
     */
    public final boolean validateCheque() {
        try {
            if (chequeNoInput.getText().toString().trim().length() < 1) {
                chequeError.setText(getString(R.string.err_msg_cheque));
                chequeError.setVisibility(View.VISIBLE);
                focusView(chequeNoInput);
                return false;
            } else {
                chequeError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
            return true;
        }
        return true;
    }

    /**
     * Reference number must be non-blank; it is used for client tokens four to seven.
     */
    public final boolean validateReference() {
        try {
            if (referenceNoInput.getText().toString().trim().length() < 1) {
                referenceError.setText(getString(R.string.err_msg_reference));
                referenceError.setVisibility(View.VISIBLE);
                focusView(referenceNoInput);
                return false;
            } else {
                referenceError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
            return true;
        }
        return true;
    }

    /**
     * UTR number must be non-blank; it is used for client tokens eight and nine.
     */
    public final boolean validateUtr() {
        try {
            if (utrNoInput.getText().toString().trim().length() < 1) {
                utrError.setText(getString(R.string.err_msg_utr));
                utrError.setVisibility(View.VISIBLE);
                focusView(utrNoInput);
                return false;
            } else {
                utrError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
            return true;
        }
        return true;
    }

    /**
     * Info text must be non-blank; it is required for client tokens one and three.
     */
    public final boolean validateInfo() {
        try {
            if (infoInput.getText().toString().trim().length() < 1) {
                infoError.setText(getString(R.string.err_v_msg_info));
                infoError.setVisibility(View.VISIBLE);
                focusView(infoInput);
                return false;
            } else {
                infoError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
            return true;
        }
        return true;
    }

    /**
     * Two checks in order: blank text gives the empty-name error, and trimmed text of 9 or fewer
     * characters gives the length error, so "987654321" fails and a 10-character name passes.
     */
    public final boolean validateUsername() {
        try {
            if (usernameInput.getText().toString().trim().length() < 1) {
                usernameError.setText(getString(R.string.err_msg_usernamep));
                usernameError.setVisibility(View.VISIBLE);
                focusView(usernameInput);
                return false;
            } else {
                // Only a trimmed length above 9 hides the error; the watcher runs this on every
                // keystroke, so the length error stays up while typing the first nine characters.
                if (usernameInput.getText().toString().trim().length() > 9) {
                    usernameError.setVisibility(View.GONE);
                } else {
                    usernameError.setText(getString(R.string.err_v_msg_usernamep));
                    usernameError.setVisibility(View.VISIBLE);
                    focusView(usernameInput);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
            // Unlike the other field checks, an exception here makes validation fail.
            return false;
        }
        return true;
    }

    public final boolean validatePaymentMode() {
        try {
            // The placeholder at spinner position 0 equals defaultPaymentMode, so submitting
            // without picking a real mode shows the warning; a null selection throws inside the
            // try and also returns false.
            if (selectedPaymentMode.equals(defaultPaymentMode)) {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitle(context.getResources().getString(R.string.oops))
                        .setMessage(context.getResources().getString(R.string.select_payment))
                        .show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
            return false;
        }
        return true;
    }

    public final boolean validatePaymentId() {
        try {
            // Both null and empty count as no id; the field starts as the empty string and changes
            // only when a cached mode is selected.
            if (selectedPaymentId == null || selectedPaymentId.equals("")) {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitle(context.getResources().getString(R.string.oops))
                        .setMessage(context.getResources().getString(R.string.select_payment_id))
                        .show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
            return false;
        }
        return true;
    }

    /**
     * Starts as the empty string rather than null, so the equals calls in onItemSelected and
     * onClick can run before any mode is chosen.
     */
    public String selectedPaymentId = "";
    /**
     * Placeholder shown at spinner position 0; validatePaymentMode compares the selection against
     * it.
     */
    public String defaultPaymentMode = "Payment Mode";

    /**
     * Logs in again with the stored user name and the password kept in memory so the session
     * balance is reloaded. The login's "SUCCESS" response then updates both balance labels in
     * onResult.
     */
    public final void refreshBalance() {
        try {
            if (NetworkUtils.Connectivity.isConnected(context)) {
                // Same session values as the original login: stored user id, kept password, device
                // id and reply format.
                Map<String, String> map = new HashMap<>();
                map.put(prefs.getParamUserId(), prefs.getUserName());
                map.put(prefs.getParamPassword(), prefs.getUserPass());
                map.put(prefs.getParamIpAddress(), prefs.getDeviceId());
                map.put(prefs.getParamFormat(), prefs.getParamJsonFile());
                // Posts to the login path under the stored domain and version; the reply arrives
                // in onResult through listener.
                LoginManager.getInstance(context).requestLogin(listener, prefs.getUserName(), prefs.getUserPass(), true, prefs.getDomain() + prefs.getV5Value() + prefs.getUserLogins(), map);

            } else {
                // Without a connection the balances are not refreshed and only a warning is shown.
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
        }
    }

    /**
     * The progress dialog is shown before the request. onResult hides it for any status. The
     * invalid-type branch must hide it itself because no response will arrive.
     */
    public final void submitTransaction(final int type, final String reqUserID, final String reqAmount, final String reqReceivedAmount, final String reqDenom, final String reqPaymentInfo, String paymentModeId) {

        try {
            // The connectivity check comes first, so an offline tap shows a warning without ever
            // showing the progress dialog.
            if (NetworkUtils.Connectivity.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                // Every parameter name comes from the session store; reqDenom carries the
                // note-count JSON for the first client token and an empty string for the others.
                Map<String, String> map = new HashMap<>();
                map.put(prefs.getParamApi(), prefs.getApiToken());
                map.put(prefs.getParamUserId(), reqUserID);
                map.put(prefs.getParamAmount(), reqAmount);
                map.put(prefs.getParamAmtRcvd(), reqReceivedAmount);
                map.put(prefs.getParamDenom(), reqDenom);
                map.put(prefs.getParamPaymentModeId(), paymentModeId);
                map.put(prefs.getParamPaymentInfo(), reqPaymentInfo);
                // The chosen wallet goes under the type parameter, so with a single wallet it is
                // always "main".
                map.put(prefs.getParamType(), walletSection);
                map.put(prefs.getParamFormat(), prefs.getParamJsonFile());
                // type 0 credits the user, type 1 debits
                if (type == 0) {

                    // Credit posts to the add path under the stored domain and version; the reply
                    // goes to onResult.
                    RequestApi.getInstance(context).sendRequest(listener, prefs.getDomain() + prefs.getV5Value() + prefs.getUserAdd(), map);

                } else if (type == 1) {
                    // Debit posts to the subtract path; the request body is the same map as for
                    // credit.
                    RequestApi.getInstance(context).sendRequest(listener, prefs.getDomain() + prefs.getV5Value() + prefs.getUserSub(), map);

                } else {
                    // Any type other than 0 or 1 sends nothing, so the dialog is closed here.
                    hideProgress();
                    new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitle(getString(R.string.oops))
                            .setMessage(getString(R.string.something))
                            .show();
                }

            } else {

                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
        }
    }

    @Override
    public void onResult(String status, String message) {
        try {
            // Runs first for every status, so the dialog opened by submitTransaction or
            // fetchPaymentModes closes whatever the reply is.
            hideProgress();
            // SUCCESS is the reply to the re-login started in refreshBalance; both labels are
            // redrawn from the balances now in the session store.
            if (status.equals("SUCCESS")) {
                currentBalanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(prefs.getUserBalance()).toString());
                dmrBalanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(prefs.getDmrUserBalance()).toString());
                if (balanceCallback != null) {
                    balanceCallback.onUpdate(prefs, null, "1", "2");
                }
            } else if (status.equals("CRDR")) {
                refreshBalance();
                new MessageDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitle(getString(R.string.success))
                        .setMessage(message)
                        .show();

                // Each cleared field fires its watcher, which hides that field's error; clearing a
                // note count also blanks its line total and recomputes the received amount.
                usernameInput.setText("");
                amountInput.setText("");
                receivedAmountInput.setText("");
                infoInput.setText("");
                chequeNoInput.setText("");
                referenceNoInput.setText("");
                utrNoInput.setText("");

                twoThousandInput.setText("");
                oneThousandInput.setText("");
                fiveHundredInput.setText("");
                twoHundredInput.setText("");
                oneHundredInput.setText("");
                fiftyInput.setText("");
                twentyInput.setText("");
                tenInput.setText("");
                fiveInput.setText("");
                twoInput.setText("");
                oneInput.setText("");
                // Rebuilds the spinner with the placeholder first, so the next transaction starts
                // from no selected mode.
                populatePaymentModes();
            } else if (status.equals("MODE")) {
                // Clearing the shared flag makes later screens reuse the cached modes instead of
                // fetching again.
                AppConstants.loadPaymentModes = false;
                populatePaymentModes();
            } else if (status.equals("USER")) {
                // USER rebuilds the username suggestions from the shared cached list.
                populateUserSuggestions();
            } else if (status.equals("NOUSER")) {

            } else if (status.equals("FAILED")) {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(message)
                        .show();
            } else if (status.equals("ERROR")) {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(message)
                        .show();
            } else {
                // Any status not listed above gets a generic server warning; a null status throws
                // in the first equals and is only logged.
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.server))
                        .show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
        }
    }

    public final void populatePaymentModes() {

        try {
            // Modes come from the shared cache; an empty or missing cache gives a spinner holding
            // just the placeholder.
            if (NoticeHolder.contacts != null && NoticeHolder.contacts.size() > 0) {
                paymentModeList = new ArrayList<>();
                // The placeholder takes index 0 and each cached mode's getMobile() value follows
                // in cache order, so two cached modes give the placeholder plus two entries at
                // positions 1 and 2.
                paymentModeList.add(0, defaultPaymentMode);
                int i = 1;
                for (Contact mode : NoticeHolder.contacts) {
                    paymentModeList.add(i, mode.getMobile());
                    i++;
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, paymentModeList);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                paymentModeSpinner.setAdapter(dataAdapter);
            } else {
                // The literal equals defaultPaymentMode, so this lone entry is still rejected by
                // validatePaymentMode; paymentModeList keeps whatever it held before.
                String[] paymentModes = new String[]{"Payment Mode"};
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, paymentModes);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                paymentModeSpinner.setAdapter(dataAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
        }
    }

    /**
     * Uses each cached address's getUsername() value as a username suggestion. With no data, a
     * single empty suggestion replaces any previous list.
     */
    public final void populateUserSuggestions() {

        try {
            // A missing or empty cache gives a one-item adapter holding an empty string.
            if (NoticeHolder.userList != null && NoticeHolder.userList.size() > 0) {
                usernameList = new ArrayList<>();
                for (int i = 0; i < NoticeHolder.userList.size(); i++) {
                    usernameList.add(NoticeHolder.userList.get(i).getUsername());
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, usernameList);
                usernameInput.setAdapter(dataAdapter);
            } else {
                String[] usernames = new String[]{""};
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, usernames);
                usernameInput.setAdapter(dataAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
        }

    }

    // Sums the per-denomination totals into the received amount field
    public final void updateTotalAmount() {
        try {

            // Each blank total reads as "0"; e.g. 3 notes of 500 and 2 of 100 leave totals 1500
            // and 200, the other labels blank, so total is 1700.
            String twoThousand = twoThousandTotal.getText().toString().trim().length() > 0 ? twoThousandTotal.getText().toString().trim() : "0";
            String oneThousand = oneThousandTotal.getText().toString().trim().length() > 0 ? oneThousandTotal.getText().toString().trim() : "0";
            String fiveHundred = fiveHundredTotal.getText().toString().trim().length() > 0 ? fiveHundredTotal.getText().toString().trim() : "0";
            String twoHundred = twoHundredTotal.getText().toString().trim().length() > 0 ? twoHundredTotal.getText().toString().trim() : "0";
            String oneHundred = oneHundredTotal.getText().toString().trim().length() > 0 ? oneHundredTotal.getText().toString().trim() : "0";
            String fifty = fiftyTotal.getText().toString().trim().length() > 0 ? fiftyTotal.getText().toString().trim() : "0";
            String twenty = twentyTotal.getText().toString().trim().length() > 0 ? twentyTotal.getText().toString().trim() : "0";
            String ten = tenTotal.getText().toString().trim().length() > 0 ? tenTotal.getText().toString().trim() : "0";
            String five = fiveTotal.getText().toString().trim().length() > 0 ? fiveTotal.getText().toString().trim() : "0";
            String two = twoTotal.getText().toString().trim().length() > 0 ? twoTotal.getText().toString().trim() : "0";
            String one = oneTotal.getText().toString().trim().length() > 0 ? oneTotal.getText().toString().trim() : "0";
            // Each label text goes through Integer.parseInt, so any label that is not a whole int
            // throws and the received amount is left unchanged.
            int total = Integer.parseInt(twoThousand) + Integer.parseInt(oneThousand) + Integer.parseInt(fiveHundred) + Integer.parseInt(twoHundred) + Integer.parseInt(oneHundred)
                    + Integer.parseInt(fifty) + Integer.parseInt(twenty) + Integer.parseInt(ten) + Integer.parseInt(five) + Integer.parseInt(two) + Integer.parseInt(one);

            // A zero total blanks the received amount instead of writing 0, which keeps
            // validateReceivedAmount failing until some note count is entered.
            if (total == 0) {
                receivedAmountInput.setText("");
            } else {
                // Setting this text also fires the received amount's own watcher, which runs the
                // same zero and validation checks.
                receivedAmountInput.setText(total + "");
            }

            // Repeats the watcher's rule: a lone "0" is cleared, other text is validated, and
            // empty text hides the error.
            if (!receivedAmountInput.getText().toString().trim().isEmpty()) {

                if (receivedAmountInput.getText().toString().trim().equals("0")) {
                    receivedAmountInput.setText("");
                } else {
                    validateReceivedAmount();
                }
            } else {
                receivedAmountError.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().logException(e);
        }
    }

    /**
     * Requests the list that feeds username suggestions; the reply is handled in onResult, where
     * USER fills the suggestions and NOUSER changes nothing.
     */
    public void fetchUserList() {

        try {
            if (NetworkUtils.Connectivity.isConnected(getApplicationContext())) {
                Map<String, String> params = new HashMap<>();
                params.put(prefs.getParamApi(), prefs.getApiToken());
                params.put(prefs.getParamFormat(), prefs.getParamJsonFile());

                // Only the API token and format are sent; the path is the stored person path under
                // the stored domain and version.
                DmrUserListHandler.getInstance(getApplicationContext()).sendRequest(listener, prefs.getDomain() + prefs.getV5Value() + prefs.getUserPerson(), params);

            } else {
                // Offline, the username box keeps no suggestions beyond its defaults and a warning
                // is shown.
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
        }
    }

    /**
     * The progress dialog shown here is dismissed in onResult. Without network the dialog is
     * never shown, and the spinner keeps whatever adapter it had.
     */
    public void fetchPaymentModes() {

        try {
            if (NetworkUtils.Connectivity.isConnected(getApplicationContext())) {
                // This message replaces the one set by submitTransaction; the dialog is shared by
                // both requests.
                progressDialog.setMessage("Please wait Loading.....");
                showProgress();


                Map<String, String> params = new HashMap<>();
                params.put(prefs.getParamApi(), prefs.getApiToken());
                params.put(prefs.getParamFormat(), prefs.getParamJsonFile());

                // A MODE reply fills the spinner from the cache and stops later fetches; other
                // statuses leave the spinner empty until populatePaymentModes runs.
                PaymentModeHandler.getInstance(getApplicationContext()).sendRequest(listener, prefs.getDomain() + prefs.getV5Value() + prefs.getUserPayMode(), params);

            } else {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
        }
    }

    // Builds a JSON array of note counts, one entry per denomination
    public final String buildNotesJson() {

        try {
            try {
                // Entries are added from 2000 down to 1, and each holds its denomination as a
                // string plus the trimmed count text, which is empty when a count box is blank.
                JSONArray json = new JSONArray();

                JSONObject obj2000 = new JSONObject();
                obj2000.put(AppConstants.keyDenomination, "2000");
                obj2000.put(AppConstants.keyNotes, twoThousandInput.getText().toString().trim());

                JSONObject obj1000 = new JSONObject();
                obj1000.put(AppConstants.keyDenomination, "1000");
                obj1000.put(AppConstants.keyNotes, oneThousandInput.getText().toString().trim());

                JSONObject obj500 = new JSONObject();
                obj500.put(AppConstants.keyDenomination, "500");
                obj500.put(AppConstants.keyNotes, fiveHundredInput.getText().toString().trim());

                JSONObject obj200 = new JSONObject();
                obj200.put(AppConstants.keyDenomination, "200");
                obj200.put(AppConstants.keyNotes, twoHundredInput.getText().toString().trim());

                JSONObject obj100 = new JSONObject();
                obj100.put(AppConstants.keyDenomination, "100");
                obj100.put(AppConstants.keyNotes, oneHundredInput.getText().toString().trim());

                JSONObject obj50 = new JSONObject();
                obj50.put(AppConstants.keyDenomination, "50");
                obj50.put(AppConstants.keyNotes, fiftyInput.getText().toString().trim());

                JSONObject obj20 = new JSONObject();
                obj20.put(AppConstants.keyDenomination, "20");
                obj20.put(AppConstants.keyNotes, twentyInput.getText().toString().trim());

                JSONObject obj10 = new JSONObject();
                obj10.put(AppConstants.keyDenomination, "10");
                obj10.put(AppConstants.keyNotes, tenInput.getText().toString().trim());

                JSONObject obj5 = new JSONObject();
                obj5.put(AppConstants.keyDenomination, "5");
                obj5.put(AppConstants.keyNotes, fiveInput.getText().toString().trim());

                JSONObject obj2 = new JSONObject();
                obj2.put(AppConstants.keyDenomination, "2");
                obj2.put(AppConstants.keyNotes, twoInput.getText().toString().trim());

                JSONObject obj1 = new JSONObject();
                obj1.put(AppConstants.keyDenomination, "1");
                obj1.put(AppConstants.keyNotes, oneInput.getText().toString().trim());

                json.put(obj2000);
                json.put(obj1000);
                json.put(obj500);
                json.put(obj200);
                json.put(obj100);
                json.put(obj50);
                json.put(obj20);
                json.put(obj10);
                json.put(obj5);
                json.put(obj2);
                json.put(obj1);

                // With counts of 3 for 500 and blank elsewhere, the array holds eleven entries
                // whose notes values are all empty except the 500 entry, which holds "3".
                return json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
                // An empty result makes onClick skip the first client token's submit, since it
                // requires non-empty notes.
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
        }
        return "";
    }

    /**
     * Inner class so each watcher can reach the activity's fields and validators; one instance is
     * made per field in onCreate.
     */
    public class FieldTextWatcher implements TextWatcher {

        /**
         * The field this watcher was attached to; its id picks the branch in afterTextChanged.
         */
        public View view;

        public FieldTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * All work happens after the edit has been applied, so the code reads the final text of
         * the field.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            try {

                // An id not listed below leaves the edit without any effect; any exception in a
                // branch is logged and the rest of that branch is skipped.
                switch (view.getId()) {
                    case R.id.input_username:
                        // Non-empty text is checked on every edit, while emptying the field just
                        // hides its error.
                        if (!usernameInput.getText().toString().trim().isEmpty()) {
                            validateUsername();
                        } else {
                            usernameError.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.input_amount:
                        if (!amountInput.getText().toString().trim().isEmpty()) {
                            // Only the exact text "0" is cleared; clearing it re-enters this
                            // watcher with empty text, which hides the error, while "00" is passed
                            // on to validation.
                            if (amountInput.getText().toString().trim().equals("0")) {
                                amountInput.setText("");
                            } else {
                                validateAmount();
                            }
                        } else {
                            amountError.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.input_receamount:
                        if (!receivedAmountInput.getText().toString().trim().isEmpty()) {

                            // Same zero rule as the amount box; updateTotalAmount relies on it
                            // when it writes a total into this field.
                            if (receivedAmountInput.getText().toString().trim().equals("0")) {
                                receivedAmountInput.setText("");
                            } else {
                                validateReceivedAmount();
                            }
                        } else {
                            receivedAmountError.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.input_info:
                        if (!infoInput.getText().toString().trim().isEmpty()) {
                            validateInfo();
                        } else {
                            infoError.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.input_cheque_no:
                        if (!chequeNoInput.getText().toString().trim().isEmpty()) {
                            validateCheque();
                        } else {
                            chequeError.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.input_reference_no:
                        if (!referenceNoInput.getText().toString().trim().isEmpty()) {
                            validateReference();
                        } else {
                            referenceError.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.input_utr_no:
                        if (!utrNoInput.getText().toString().trim().isEmpty()) {
                            validateUtr();
                        } else {
                            utrError.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.input_two_thousand:
                        if (!twoThousandInput.getText().toString().trim().isEmpty()) {
                            // A count of "0" is cleared, and the re-entered watcher then blanks
                            // the line total and recomputes the received amount.
                            if (twoThousandInput.getText().toString().trim().equals("0")) {
                                twoThousandInput.setText("");
                            } else {
                                // Line total is count times face value; e.g. 3 here gives 6000,
                                // and text that Integer.parseInt rejects throws and keeps the
                                // previous total.
                                int noteValue = 2000;
                                int total = Integer.parseInt(twoThousandInput.getText().toString().trim()) * noteValue;
                                twoThousandTotal.setText(total + "");
                                updateTotalAmount();
                            }
                        } else {
                            // An empty count blanks its line total, which updateTotalAmount then
                            // reads as 0.
                            twoThousandTotal.setText("");
                            updateTotalAmount();
                        }
                        break;

                    case R.id.input_one_thousand:
                        if (!oneThousandInput.getText().toString().trim().isEmpty()) {
                            if (oneThousandInput.getText().toString().trim().equals("0")) {
                                oneThousandInput.setText("");
                            } else {
                                // Count 2 gives a line total of 2000.
                                int noteValue = 1000;
                                int total = Integer.parseInt(oneThousandInput.getText().toString().trim()) * noteValue;
                                oneThousandTotal.setText(total + "");
                                updateTotalAmount();
                            }
                        } else {
                            oneThousandTotal.setText("");
                            updateTotalAmount();
                        }
                        break;

                    case R.id.input_five_hundred:
                        if (!fiveHundredInput.getText().toString().trim().isEmpty()) {
                            if (fiveHundredInput.getText().toString().trim().equals("0")) {
                                fiveHundredInput.setText("");
                            } else {
                                // Count 3 gives a line total of 1500.
                                int noteValue = 500;
                                int total = Integer.parseInt(fiveHundredInput.getText().toString().trim()) * noteValue;
                                fiveHundredTotal.setText(total + "");
                                updateTotalAmount();
                            }
                        } else {
                            fiveHundredTotal.setText("");
                            updateTotalAmount();
                        }
                        break;

                    case R.id.input_two_hundred:
                        if (!twoHundredInput.getText().toString().trim().isEmpty()) {
                            if (twoHundredInput.getText().toString().trim().equals("0")) {
                                twoHundredInput.setText("");
                            } else {
                                // Count 4 gives a line total of 800.
                                int noteValue = 200;
                                int total = Integer.parseInt(twoHundredInput.getText().toString().trim()) * noteValue;
                                twoHundredTotal.setText(total + "");
                                updateTotalAmount();
                            }
                        } else {
                            twoHundredTotal.setText("");
                            updateTotalAmount();
                        }
                        break;

                    case R.id.input_one_hundred:
                        if (!oneHundredInput.getText().toString().trim().isEmpty()) {
                            if (oneHundredInput.getText().toString().trim().equals("0")) {
                                oneHundredInput.setText("");
                            } else {
                                // Count 2 gives a line total of 200.
                                int noteValue = 100;
                                int total = Integer.parseInt(oneHundredInput.getText().toString().trim()) * noteValue;
                                oneHundredTotal.setText(total + "");
                                updateTotalAmount();
                            }
                        } else {
                            oneHundredTotal.setText("");
                            updateTotalAmount();
                        }
                        break;

                    case R.id.input_fifty:
                        if (!fiftyInput.getText().toString().trim().isEmpty()) {
                            if (fiftyInput.getText().toString().trim().equals("0")) {
                                fiftyInput.setText("");
                            } else {
                                // Count 5 gives a line total of 250.
                                int noteValue = 50;
                                int total = Integer.parseInt(fiftyInput.getText().toString().trim()) * noteValue;
                                fiftyTotal.setText(total + "");
                                updateTotalAmount();
                            }
                        } else {
                            fiftyTotal.setText("");
                            updateTotalAmount();
                        }
                        break;

                    case R.id.input_twenty:
                        if (!twentyInput.getText().toString().trim().isEmpty()) {
                            if (twentyInput.getText().toString().trim().equals("0")) {
                                twentyInput.setText("");
                            } else {
                                // Count 6 gives a line total of 120.
                                int noteValue = 20;
                                int total = Integer.parseInt(twentyInput.getText().toString().trim()) * noteValue;
                                twentyTotal.setText(total + "");
                                updateTotalAmount();
                            }
                        } else {
                            twentyTotal.setText("");
                            updateTotalAmount();
                        }
                        break;

                    case R.id.input_ten:
                        if (!tenInput.getText().toString().trim().isEmpty()) {
                            if (tenInput.getText().toString().trim().equals("0")) {
                                tenInput.setText("");
                            } else {
                                // Count 7 gives a line total of 70.
                                int noteValue = 10;
                                int total = Integer.parseInt(tenInput.getText().toString().trim()) * noteValue;
                                tenTotal.setText(total + "");
                                updateTotalAmount();
                            }
                        } else {
                            tenTotal.setText("");
                            updateTotalAmount();
                        }
                        break;

                    case R.id.input_five:
                        if (!fiveInput.getText().toString().trim().isEmpty()) {
                            if (fiveInput.getText().toString().trim().equals("0")) {
                                fiveInput.setText("");
                            } else {
                                // Count 3 gives a line total of 15.
                                int noteValue = 5;
                                int total = Integer.parseInt(fiveInput.getText().toString().trim()) * noteValue;
                                fiveTotal.setText(total + "");
                                updateTotalAmount();
                            }
                        } else {
                            fiveTotal.setText("");
                            updateTotalAmount();
                        }
                        break;

                    case R.id.input_two:
                        if (!twoInput.getText().toString().trim().isEmpty()) {
                            if (twoInput.getText().toString().trim().equals("0")) {
                                twoInput.setText("");
                            } else {
                                // Count 4 gives a line total of 8.
                                int noteValue = 2;
                                int total = Integer.parseInt(twoInput.getText().toString().trim()) * noteValue;
                                twoTotal.setText(total + "");
                                updateTotalAmount();
                            }
                        } else {
                            twoTotal.setText("");
                            updateTotalAmount();
                        }
                        break;

                    case R.id.input_one:
                        if (!oneInput.getText().toString().trim().isEmpty()) {
                            if (oneInput.getText().toString().trim().equals("0")) {
                                oneInput.setText("");
                            } else {
                                // With a face value of 1 the line total equals the count.
                                int noteValue = 1;
                                int total = Integer.parseInt(oneInput.getText().toString().trim()) * noteValue;
                                oneTotal.setText(total + "");
                                updateTotalAmount();
                            }
                        } else {
                            oneTotal.setText("");
                            updateTotalAmount();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.getInstance().logException(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.btn_credit_debit) {
                try {
                    // The selected id picks the branch; with an id matching none of the nine
                    // tokens, such as the starting empty string, the click does nothing and no
                    // warning appears.
                    if (selectedPaymentId.equals(AppConstants.clientTokenOne)) {
                        // The notes JSON is built before validation, and the && chain stops at the
                        // first failing check, so only that check shows its error or dialog.
                        String notes = buildNotesJson();
                        if (userType != null && !userType.equals("user")) {
                            // The note-based mode needs a non-empty notes JSON and the info text,
                            // and its received amount is the sum of note totals because the field
                            // is locked for this mode.
                            if (validateUsername() && validatePaymentMode() && validatePaymentId() && validateAmount() && !notes.equals("") && validateReceivedAmount() && validateInfo()) {
                                submitTransaction(transactionType, usernameInput.getText().toString().trim(), amountInput.getText().toString().trim(), receivedAmountInput.getText().toString().trim(), notes, infoInput.getText().toString().trim(), selectedPaymentId);
                            }
                        } else return;

                    } else if (selectedPaymentId.equals(AppConstants.clientTokenTwo)) {
                        // Non-cash modes send an empty denomination string.
                        String notes = "";
                        if (userType != null && !userType.equals("user")) {
                            // The cheque mode sends the cheque number as payment info.
                            if (validateUsername() && validatePaymentMode() && validatePaymentId() && validateAmount() && validateReceivedAmount() && validateCheque()) {
                                submitTransaction(transactionType, usernameInput.getText().toString().trim(), amountInput.getText().toString().trim(), receivedAmountInput.getText().toString().trim(), notes, chequeNoInput.getText().toString().trim(), selectedPaymentId);
                            }
                        } else return;

                    } else if (selectedPaymentId.equals(AppConstants.clientTokenThree)) {
                        String notes = "";
                        // The third mode's received amount is hidden, so a fixed "0" is sent for
                        // it and the received amount is not validated.
                        String defaultReceivedAmount = "0";
                        if (userType != null && !userType.equals("user")) {
                            // Only the info text is required besides the common checks, and it is
                            // sent as the payment info.
                            if (validateUsername() && validatePaymentMode() && validatePaymentId() && validateAmount() && validateInfo()) {
                                submitTransaction(transactionType, usernameInput.getText().toString().trim(), amountInput.getText().toString().trim(), defaultReceivedAmount, notes, infoInput.getText().toString().trim(), selectedPaymentId);
                            }
                        } else return;

                    } else if (selectedPaymentId.equals(AppConstants.clientTokenFour)) {
                        String notes = "";
                        if (userType != null && !userType.equals("user")) {
                            // Tokens four to seven share this chain, sending the reference number
                            // as payment info.
                            if (validateUsername() && validatePaymentMode() && validatePaymentId() && validateAmount() && validateReceivedAmount() && validateReference()) {
                                submitTransaction(transactionType, usernameInput.getText().toString().trim(), amountInput.getText().toString().trim(), receivedAmountInput.getText().toString().trim(), notes, referenceNoInput.getText().toString().trim(), selectedPaymentId);
                            }
                        } else return;

                    } else if (selectedPaymentId.equals(AppConstants.clientTokenFive)) {
                        String notes = "";
                        if (userType != null && !userType.equals("user")) {
                            if (validateUsername() && validatePaymentMode() && validatePaymentId() && validateAmount() && validateReceivedAmount() && validateReference()) {
                                submitTransaction(transactionType, usernameInput.getText().toString().trim(), amountInput.getText().toString().trim(), receivedAmountInput.getText().toString().trim(), notes, referenceNoInput.getText().toString().trim(), selectedPaymentId);
                            }
                        } else return;

                    } else if (selectedPaymentId.equals(AppConstants.clientTokenSix)) {
                        String notes = "";
                        if (userType != null && !userType.equals("user")) {
                            if (validateUsername() && validatePaymentMode() && validatePaymentId() && validateAmount() && validateReceivedAmount() && validateReference()) {
                                submitTransaction(transactionType, usernameInput.getText().toString().trim(), amountInput.getText().toString().trim(), receivedAmountInput.getText().toString().trim(), notes, referenceNoInput.getText().toString().trim(), selectedPaymentId);
                            }
                        } else return;

                    } else if (selectedPaymentId.equals(AppConstants.clientTokenSeven)) {
                        String notes = "";
                        if (userType != null && !userType.equals("user")) {
                            if (validateUsername() && validatePaymentMode() && validatePaymentId() && validateAmount() && validateReceivedAmount() && validateReference()) {
                                submitTransaction(transactionType, usernameInput.getText().toString().trim(), amountInput.getText().toString().trim(), receivedAmountInput.getText().toString().trim(), notes, referenceNoInput.getText().toString().trim(), selectedPaymentId);
                            }
                        } else return;

                    } else if (selectedPaymentId.equals(AppConstants.clientTokenEight)) {
                        String notes = "";
                        if (userType != null && !userType.equals("user")) {
                            // Tokens eight and nine share this chain, sending the UTR number as
                            // payment info.
                            if (validateUsername() && validatePaymentMode() && validatePaymentId() && validateAmount() && validateReceivedAmount() && validateUtr()) {
                                submitTransaction(transactionType, usernameInput.getText().toString().trim(), amountInput.getText().toString().trim(), receivedAmountInput.getText().toString().trim(), notes, utrNoInput.getText().toString().trim(), selectedPaymentId);
                            }
                        } else return;

                    } else if (selectedPaymentId.equals(AppConstants.clientTokenNine)) {
                        String notes = "";
                        if (userType != null && !userType.equals("user")) {
                            if (validateUsername() && validatePaymentMode() && validatePaymentId() && validateAmount() && validateReceivedAmount() && validateUtr()) {
                                submitTransaction(transactionType, usernameInput.getText().toString().trim(), amountInput.getText().toString().trim(), receivedAmountInput.getText().toString().trim(), notes, utrNoInput.getText().toString().trim(), selectedPaymentId);
                            }
                        } else return;
                    }

                } catch (Exception e) {
                    // Failures inside the submit branch are printed but not sent to the crash
                    // reporter, unlike the outer catch.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().logException(e);
        }
    }
}
