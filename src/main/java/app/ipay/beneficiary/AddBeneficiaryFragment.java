/*
 * Runs the screen for registering a new beneficiary, with a name, mobile number, account number
 * and IFSC entered by the user. The Add button validates the fields and posts a registration
 * request. The Validate button first asks for a yes/no confirmation, then sends a request through
 * RechargeApi; a SUCCESS reply fills the name field and reloads remitter details. Tapping the IFSC
 * field posts a bank-details lookup for the account number, and a LOAD result reveals a search
 * icon that opens a filterable bank list from BankStore. All requests report back through the two
 * onResult overloads, which branch on a string key, and every request URL and parameter name is
 * read from SessionStore.
 */
package app.ipay.beneficiary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.jalmerix.R;
import com.jalmerix.ipaydmr.activity.IPayOTPActivity;
import com.jalmerix.ipaydmr.activity.IPayTabsActivity;

import app.build.AppConstants;
import app.build.AppSession;
import app.build.NetworkUtils;

import db.BankStore;

import dialog.MessageDialog;

import listener.ApiCallback;
import listener.NumberPickCallback;
import listener.ResponseListener;

import app.model.Registration;

import crash.CrashReporter;

import request.BankDetailsRequest;
import request.BeneficiaryRegisterRequest;
import app.network.RechargeApi;
import request.RemitterDetailsRequest;

import app.session.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own callback for every request it sends: responseListener and serviceListener both
 * point back at this instance, so replies come into the two onResult methods below.
 */
public class AddBeneficiaryFragment extends Fragment implements View.OnClickListener,
        ResponseListener,
        NumberPickCallback {
    /**
     * Built in onCreate with the activity context and not read again in this class.
     */
    private AppSession dmrHelper;

    private static final String TAG = AddBeneficiaryFragment.class.getSimpleName();
    private SessionStore sessionStore;
    View rootView;
    private ProgressDialog progressDialog;
    private EditText nameInput, mobileInput, ifscInput, accountInput;
    private TextView nameError, mobileError, ifscError, numberError;
    private CoordinatorLayout coordinatorLayout;
    private ResponseListener responseListener;
    private NumberPickCallback serviceListener;
    /**
     * Fixed values that postBeneficiaryRequest sends with each validation request; serviceType
     * goes out under the key returned by getParamAmount.
     */
    private String serviceCode = "504";
    private String serviceType = "1";
    private ImageView searchIcon;
    /**
     * Replaced with a new list by loadBankNames and by the search filter, so it always holds the
     * names shown in the current bank list rows, which onItemClick depends on.
     */
    private ArrayList<String> bankNames;
    private ListView bankList;
    private TextView ifscSelectLabel;
    private ArrayAdapter<String> bankAdapter;
    private EditText searchField;
    /**
     * Rebuilt each time showBankSearchDialog runs, so every tap on the search icon creates a new
     * dialog.
     */
    private androidx.appcompat.app.AlertDialog.Builder ifscDialog;
    /**
     * Three of these are copied from static AppConstants handlers in onCreate and called on a TXN
     * result; accountRefresher is not assigned in this class, so its null check skips it.
     */
    ApiCallback pendingTxnRefresher, accountRefresher, statusRefresher,
            historyRefresher;

    public AddBeneficiaryFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the keyboard hidden when the screen opens; showInputFocus switches it to visible
        // only when a validation error moves focus to a field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        super.onCreate(savedInstanceState);
        responseListener = this;
        serviceListener = this;
        // The handlers are read once here, so a handler set in AppConstants after this fragment is
        // created is not used by it.
        pendingTxnRefresher=AppConstants.requestHandler;
        statusRefresher=AppConstants.pendingRequestHandler;
        historyRefresher=AppConstants.retryHandler;
        // Resets the shared IFSC value on each creation; addBeneficiary later overwrites it with
        // the IFSC actually submitted.
        AppConstants.modeIfsc = "IFSC";
        sessionStore = new SessionStore(getActivity());
        dmrHelper = new AppSession(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot dismiss it while a request is running; hideProgress
        // in either onResult is the only way it closes after a reply.
        progressDialog.setCancelable(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_ipay_createbene, container, false);
        coordinatorLayout = rootView.findViewById(R.id.coordinator);
        nameInput = rootView.findViewById(R.id.input_name);
        nameError = rootView.findViewById(R.id.errorinputName);
        mobileInput = rootView.findViewById(R.id.input_mobile);
        mobileError = rootView.findViewById(R.id.errorinputMobile);
        ifscInput = rootView.findViewById(R.id.input_ifsc);
        searchIcon = rootView.findViewById(R.id.search);
        // Hidden until a LOAD result arrives, so the bank search is only offered after a
        // bank-details lookup has come back.
        searchIcon.setVisibility(View.GONE);
        ifscError = rootView.findViewById(R.id.errorinputIfsc);
        accountInput = rootView.findViewById(R.id.input_number);
        numberError = rootView.findViewById(R.id.errorinputNumber);
        // Each watcher re-runs its field's validator as the user types, so error labels appear or
        // clear without pressing a button.
        nameInput.addTextChangedListener(new FieldWatcher(nameInput));
        mobileInput.addTextChangedListener(new FieldWatcher(mobileInput));
        accountInput.addTextChangedListener(new FieldWatcher(accountInput));
        ifscInput.addTextChangedListener(new FieldWatcher(ifscInput));
        // The IFSC field gets a click handler as well as a text watcher, so tapping it triggers
        // the bank-details lookup for the entered account number.
        rootView.findViewById(R.id.input_ifsc).setOnClickListener(this);
        rootView.findViewById(R.id.search).setOnClickListener(this);
        rootView.findViewById(R.id.btn_validate).setOnClickListener(this);
        rootView.findViewById(R.id.btn_add).setOnClickListener(this);
        return rootView;
    }


    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_add:
                    try {


                        // The && chain stops at the first invalid field, checked as account, IFSC,
                        // name, mobile. For example, with an empty account and an empty name, only
                        // the account error is shown and focused; the name is not checked until
                        // the account passes.
                        if (isAccountNumberValid() && isIfscValid() && isNameValid() && isMobileValid()) {
                            addBeneficiary(nameInput.getText().toString().trim(),
                                    mobileInput.getText().toString().trim(), accountInput.getText().toString().trim(), ifscInput.getText().toString().trim());
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    break;
                case R.id.btn_validate:
                    try {
                        if (isAccountNumberValid() && isIfscValid() && isNameValid() && isMobileValid()) {
                            // The request is sent only from the Yes button; No just closes the
                            // dialog and nothing is posted.
                            new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                                    .withTitle(getActivity().getResources().getString(R.string.title))
                                    .withMessage(AppConstants.deductFiveWarning2)
                                    .withCancelText(getActivity().getResources().getString(R.string.no))
                                    .withConfirmText(getActivity().getResources().getString(R.string.yes))
                                    .showCancelButton(true)
                                    .setCancelListener(new MessageDialog.DialogCallback() {
                                        @Override
                                        public void onClick(MessageDialog md) {
                                            md.dismissAnimated();
                                        }
                                    })
                                    .setConfirmListener(new MessageDialog.DialogCallback() {
                                        @Override
                                        public void onClick(MessageDialog md) {
                                            md.dismissAnimated();
                                            // The request id is the current time in milliseconds
                                            // turned into a string, so two confirmations in the
                                            // same millisecond would send the same id.
                                            postBeneficiaryRequest(mobileInput.getText().toString().trim(), serviceCode, serviceType, System.currentTimeMillis() + "", accountInput.getText().toString().trim(), ifscInput.getText().toString().trim());
                                        }
                                    })
                                    .show();
                        }

                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    break;

                case R.id.input_ifsc:
                    try {
                        // The lookup needs an account number of at least five characters; a
                        // shorter one shows the account error and sends nothing.
                        if (isAccountNumberValid()) {
                            lookupIfsc(accountInput.getText().toString().trim());
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    break;
                case R.id.search:
                    try {
                        // Uses the same account check as the lookup, so the bank list cannot be
                        // opened until an account number of at least five characters is entered.
                        if (isAccountNumberValid()) {
                            showBankSearchDialog(getActivity());
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
    }
    /**
     * Passes when the trimmed name has at least one character. Any exception is reported and
     * counts as a failure, so a broken view blocks submission rather than letting it through.
     */
    private boolean isNameValid() {
        try {
            if (nameInput.getText().toString().trim().length() < 1) {
                nameError.setText(getString(R.string.err_msg_rbl_acount_name));
                nameError.setVisibility(View.VISIBLE);
                showInputFocus(nameInput);
                return false;
            } else {
                nameError.setVisibility(View.GONE);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
        return false;
    }
    private boolean isMobileValid() {
        try {
            // Whitespace-only input trims to nothing and gets the required message rather than the
            // invalid-number one.
            if (mobileInput.getText().toString().trim().length() < 1) {
                mobileError.setText(getString(R.string.err_msg_rbl_mobile));
                mobileError.setVisibility(View.VISIBLE);
                showInputFocus(mobileInput);
                return false;
            } else if (mobileInput.getText().toString().trim().length() <= 9) {
                mobileError.setText(getString(R.string.err_msg_rbl_valid_mobile));
                mobileError.setVisibility(View.VISIBLE);
                showInputFocus(mobileInput);
                return false;
            } else {
                mobileError.setVisibility(View.GONE);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
        return false;
    }
    private boolean isAccountNumberValid() {
        try {
            // Needs at least five trimmed characters, for example "1234" fails and "12345" passes;
            // content is not checked.
            if (accountInput.getText().toString().trim().length() < 5) {
                numberError.setText(getString(R.string.err_msg_rbl_acount_number));
                numberError.setVisibility(View.VISIBLE);
                showInputFocus(accountInput);
                return false;
            } else {
                numberError.setVisibility(View.GONE);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
        return false;
    }
    private boolean isIfscValid() {
        try {
            // Only checks that something was entered; the IFSC format is not checked here.
            if (ifscInput.getText().toString().trim().length() < 1) {
                ifscError.setText(getString(R.string.err_msg_ifsc));
                ifscError.setVisibility(View.VISIBLE);
                showInputFocus(ifscInput);
                return false;
            } else {
                ifscError.setVisibility(View.GONE);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Posts the registration and shows the progress dialog, which the two-argument onResult
     * closes. When offline it only shows a warning, so no progress dialog is left open.
     */
    private void addBeneficiary(final String name, final String mobile, final String number,
                                final String ifsc) {

        try {
            if (NetworkUtils.Connectivity.isConnected(getActivity())) {
                // Stores the submitted IFSC in the shared AppConstants value before the request,
                // replacing the "IFSC" set in onCreate.
                AppConstants.modeIfsc=ifsc;
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                // The parameter names are read from SessionStore instead of being fixed here, so
                // the request's keys change with whatever the session store returns.
                params.put(sessionStore.getParamApi(), sessionStore.getApiToken());
                params.put(sessionStore.getRemitterId(), sessionStore.getIpayId());
                params.put(sessionStore.getBeneficiaryName(), name);
                params.put(sessionStore.getBeneficiaryMobile(), mobile);
                params.put(sessionStore.getBeneficiaryAccount(), number);
                params.put(sessionStore.getBeneficiaryIfsc(), ifsc);
                params.put(sessionStore.getParamFormat(), sessionStore.getParamJsonFile());
                // The URL is built by joining domain, the web-service path and the endpoint name
                // with no separator added, so any slashes must already be in those stored values.
                BeneficiaryRegisterRequest.getInstance(getActivity()).postRequest(responseListener, sessionStore.getDomain() + sessionStore
                        .getIpayWs() + sessionStore.getBeneficiaryRegister(), params);
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .withTitle(getString(R.string.oops))
                        .withMessage(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Posts the account number to the bank-details endpoint; a LOAD result in the two-argument
     * onResult then reveals the search icon.
     */
    private void lookupIfsc(final String number) {

        try {
            if (NetworkUtils.Connectivity.isConnected(getActivity())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(sessionStore.getParamApi(), sessionStore.getApiToken());
                params.put(sessionStore.getAccount(), number);
                params.put(sessionStore.getParamFormat(), sessionStore.getParamJsonFile());
                BankDetailsRequest.getInstance(getActivity()).postRequest(responseListener, sessionStore.getDomain() + sessionStore
                        .getIpayWs() + sessionStore.getBankDetails(), params);
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .withTitle(getString(R.string.oops))
                        .withMessage(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
    }
    /**
     * Sent without a progress dialog; the result arrives through onResult.
     */
    private void loadRemitterDetails() {
        try {
            if (NetworkUtils.Connectivity.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(sessionStore.getParamApi(), sessionStore.getApiToken());
                // The mobile parameter carries the stored customer value, not the mobile number
                // typed into this form.
                params.put(sessionStore.getMobileParam(), sessionStore.getIpayCustomer());
                params.put(sessionStore.getParamFormat(), sessionStore.getParamJsonFile());
                RemitterDetailsRequest.getInstance(getActivity()).postRequest(responseListener, sessionStore.getDomain() + sessionStore
                        .getIpayWs() + sessionStore.getRemitterDetails(), params);
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .withTitle(getString(R.string.oops))
                        .withMessage(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
    }
    /**
     * Sends through RechargeApi with serviceListener, so the reply comes to the three-argument
     * onResult rather than the two-argument one used by the other requests.
     */
    private void postBeneficiaryRequest(final String mobileNumber,
                                        final String serviceCode,
                                        final String serviceType,
                                        final String requestId,
                                        final String bankAccount,
                                        final String ifscCode) {

        try {
            if (NetworkUtils.Connectivity.isConnected(getActivity())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(sessionStore.getParamApi(), sessionStore.getApiToken());
                params.put(sessionStore.getParamMobileNumber(), mobileNumber);
                params.put(sessionStore.getParamCode(), serviceCode);
                params.put(sessionStore.getParamAmount(), serviceType);
                params.put(sessionStore.getParamReqId(), requestId);
                params.put(sessionStore.getParamField1(), bankAccount);
                params.put(sessionStore.getParamField2(), ifscCode);
                params.put(sessionStore.getParamFormat(), sessionStore.getParamJsonFile());
                // Unlike the other requests, this URL uses getV5Value between domain and endpoint
                // instead of getIpayWs.
                RechargeApi.getInstance(getActivity()).sendRequest(serviceListener, sessionStore.getDomain() +
                        sessionStore.getV5Value() + sessionStore.getRecharge(), params);
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .withTitle(getString(R.string.oops))
                        .withMessage(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Builds and shows a dialog listing bank names from BankStore, filtered by the search field;
     * tapping a name copies its IFSC into the form straight away.
     */
    public void showBankSearchDialog(final Context context) {
        try {
            View bankSelectView =
                    View.inflate(context, R.layout.abc_dialog, null);
            // Must run before the adapter is built so the adapter holds the full, freshly loaded
            // name list.
            loadBankNames();
            ifscSelectLabel = bankSelectView.findViewById(R.id.ifsc_select);
            bankList = bankSelectView.findViewById(R.id.banklist);
            bankAdapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_1, bankNames);
            searchField = bankSelectView.findViewById(R.id.search_field);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    if (charSequence.length() == 0) {
                        loadBankNames();
                        bankList.setAdapter(new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_list_item_1, bankNames));
                    } else {
                        // Rebuild the full list, then keep only names containing the typed text
                        loadBankNames();
                        ArrayList<String> filteredBankNames = new ArrayList<>(bankNames.size());
                        for (int j = 0; j < bankNames.size(); j++) {
                            String bankName = bankNames.get(j);
                            if (bankName.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filteredBankNames.add(bankName);
                            }
                        }
                        // Clears the full list just loaded before the field is pointed at the
                        // filtered copy, so only the filtered names remain in use.
                        bankNames.clear();
                        // From here the field refers to the filtered list, so the row position
                        // given to onItemClick indexes the same list the rows were built from.
                        bankNames = filteredBankNames;
                        // A new adapter is set on each change instead of updating the old one.
                        bankList.setAdapter(new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_list_item_1, bankNames));
                    }
                    bankAdapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            bankList.setAdapter(bankAdapter);
            bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Searches BankStore for the first entry whose name equals the tapped row's
                    // text; if names repeat, the first match's IFSC is used.
                    if (BankStore.bankList != null && BankStore.bankList.size() > 0) {
                        for (int j = 0; j < BankStore.bankList.size(); ++j) {
                            if (BankStore.bankList.get(j).getName().
                                    equals(bankNames.get(i))) {
                                // Setting the IFSC text fires the IFSC field's watcher, which
                                // re-runs isIfscValid and hides any IFSC error.
                                ifscInput.setText(BankStore.bankList.get(j).getIfsc());
                                ifscSelectLabel.setText(BankStore.bankList.get(j).getIfsc());
                                break;
                            }
                        }
                    }
                }
            });
            ifscDialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setView(bankSelectView)
                    .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })

                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            //nothing to do when canceled
                        }
                    });
            androidx.appcompat.app.AlertDialog bankDialog = ifscDialog.create();
            bankDialog.show();

        } catch (Exception ee) {
            ee.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(ee);
        }
    }

    /**
     * Makes a new list on each call instead of clearing the old one, so an adapter still holding
     * the old list keeps its data. When BankStore has no entries the result is an empty list.
     */
    private void loadBankNames() {
        bankNames = new ArrayList<>();
        if (BankStore.bankList != null && BankStore.bankList.size() > 0) {
            for (int j = 0; j < BankStore.bankList.size(); ++j) {
                // Inserting at index j while the list already holds j items is the same as
                // appending, so names keep BankStore's order.
                bankNames.add(j, BankStore.bankList.get(j).getName());
            }
        }
    }

    /**
     * The isShowing guards make showProgress and hideProgress safe to call repeatedly, for example
     * when a reply comes after the dialog was already closed.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onResult(String key, String message) {

        try {
            // Closed first on every key, so the progress dialog does not stay open after an error
            // reply.
            hideProgress();
            if (key.equals("ADD")) {
                // Clearing the fields fires their watchers, which hide the error labels because
                // the text is now empty.
                nameInput.setText("");
                mobileInput.setText("");
                accountInput.setText("");
                ifscInput.setText("");
                // A message of "1" shows a success dialog whose OK button opens the tabs screen
                // and closes this activity.
                if (message.equals("1")) {
                    new MessageDialog(getActivity(), MessageDialog.SUCCESS_TYPE)
                            .withTitle(getString(R.string.success))
                            .withMessage("Transaction Successful")
                            .withConfirmText(getActivity().getResources().getString(R.string.ok))
                            .setConfirmListener(new MessageDialog.DialogCallback() {
                                @Override
                                public void onClick(MessageDialog md) {
                                    md.dismiss();
                                    Intent intent = new Intent(getActivity(), IPayTabsActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }).show();

                } else {
                    // Any other message is passed on as the beneficiary id to the OTP screen,
                    // along with a "false" extra, and this activity is closed.
                    Intent intent = new Intent(getActivity(), IPayOTPActivity.class);
                    intent.putExtra(AppConstants.keyBeneficiaryId, message);
                    intent.putExtra(AppConstants.stringFalse, "false");
                    getActivity().startActivity(intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                }


            }else if(key.equals("TXN")){
                // Each non-null refresher is called with the same fixed arguments; the order is
                // history, status, account, then pending.
                if (historyRefresher != null) {
                    historyRefresher.onUpdate(sessionStore, null, "1", "2");
                }
                if(statusRefresher!=null){
                    statusRefresher.onUpdate(sessionStore, null, "1", "2");
                }
                if(accountRefresher!=null){
                    accountRefresher.onUpdate(sessionStore, null, "1", "2");
                }
                if(pendingTxnRefresher!=null){
                    pendingTxnRefresher.onUpdate(sessionStore, null, "1", "2");
                }
            }
            else if (key.equals("LOAD")) {
                searchIcon.setVisibility(View.VISIBLE);
            } else {
                // Any key not handled above shows the message as a warning dialog.
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .withTitle(getString(R.string.oops))
                        .withMessage(message).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }

    }

    @Override
    public void onResult(String key, String message, Registration detail) {
        try {
            hideProgress();
            // In this response field1 carries the account holder name.
            if (key.equals("RECHARGE") && detail != null) {
                // getStatus is compared directly, so a null status throws and ends in the catch
                // block with no dialog shown.
                if (detail.getStatus().equals("SUCCESS")) {
                    // The remitter details request is sent without the progress dialog, and its
                    // reply comes back through the two-argument onResult.
                    loadRemitterDetails();
                    nameInput.setText(detail.getField1());
                    new MessageDialog(getActivity(), MessageDialog.SUCCESS_TYPE)
                            .withTitle(detail.getStatus())
                            .withMessage(detail.getRemark()).show();


                } else if (detail.getStatus().equals("PENDING")) {
                    // PENDING uses the success dialog style; FAILED and any other status use the
                    // error style, all showing the status as title and the remark as text.
                    new MessageDialog(getActivity(), MessageDialog.SUCCESS_TYPE)
                            .withTitle(detail.getStatus())
                            .withMessage(detail.getRemark()).show();
                } else if (detail.getStatus().equals("FAILED")) {
                    new MessageDialog(getActivity(), MessageDialog.ERROR_TYPE)
                            .withTitle(detail.getStatus())
                            .withMessage(detail.getRemark()).show();
                } else {
                    new MessageDialog(getActivity(), MessageDialog.ERROR_TYPE)
                            .withTitle(detail.getStatus())
                            .withMessage(detail.getRemark()).show();
                }

            } else if (key.equals("ERROR")) {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .withTitle(getString(R.string.oops))
                        .withMessage(message).show();
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .withTitle(getString(R.string.oops))
                        .withMessage(message).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }

    }
    /**
     * Picks the field to check from the watched view's id, so one watcher class serves all four
     * inputs.
     */
    private class FieldWatcher implements TextWatcher {
        private View watchedView;

        private FieldWatcher(View watchedView) {
            this.watchedView = watchedView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                switch (watchedView.getId()) {
                    case R.id.input_name:
                        // A field emptied by the user or by onResult only hides its error here;
                        // the required message appears only when a button runs the full validator.
                        if (!nameInput.getText().toString().trim().isEmpty()) {
                            isNameValid();
                        } else {
                            nameError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_mobile:
                        if (!mobileInput.getText().toString().trim().isEmpty()) {
                            // A non-empty but short value still fails here, so the error shows and
                            // showInputFocus may move focus to this field while typing.
                            isMobileValid();
                        } else {
                            mobileError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_number:
                        if (!accountInput.getText().toString().trim().isEmpty()) {
                            isAccountNumberValid();
                        } else {
                            numberError.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.input_ifsc:
                        if (!ifscInput.getText().toString().trim().isEmpty()) {
                            isIfscValid();
                        } else {
                            ifscError.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.getInstance().recordException(e);
            }
        }
    }
    /**
     * If the view takes focus, the window's soft input mode is switched to always visible; if
     * requestFocus fails, the mode is left alone.
     */
    private void showInputFocus(final View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


}
