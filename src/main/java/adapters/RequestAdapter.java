/*
 * Lists pending AccountInfo requests, each with user, name, amount, mode, type, time, bank and
 * account number, and lets the user accept or reject one after a confirmation dialog. Accept saves
 * the row's request id in pendingId and posts the request details through submitResponse. Reject
 * posts status "2" through submitStatus. Every network call shows the shared progress dialog, and
 * onResult dismisses it before acting on the reply. For a CRDR reply, onResult logs in again and
 * confirms pendingId with status "1" through submitConfirm. filterItems rebuilds items from the
 * originalItems snapshot.
 */
package adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmerix.R;

import app.build.AppConstants;
import app.build.NetworkUtils;
import listener.ActionListener;
import listener.ApiCallback;
import listener.ResponseListener;
import app.model.AccountInfo;
import network.CreditApi;
import app.network.LoginManager;
import app.network.RequestApi;
import app.network.StatusHandler;
import app.session.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for pending requests with Accept and Reject buttons. It is its own ResponseListener, so
 * all of its network calls report back to onResult, which branches on the result code.
 */
public class RequestAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<String> implements se.emilsjolander.stickylistheaders.StickyListHeadersAdapter, View.OnClickListener,
        ResponseListener {

    /**
     * Logged to Crashlytics before each recorded exception so reports show which adapter raised
     * them.
     */
    public static final String TAG = RequestAdapter.class.getSimpleName();

    /**
     * Used for dialogs and resources, and passed to every network helper's getInstance.
     */
    public final Context context;
    public SessionStore session;
    public ProgressDialog progressDialog;

    /**
     * The list on screen, held by reference; filterItems clears and refills it in place, so the
     * caller's list changes with it.
     */
    public List<AccountInfo> items;

    /**
     * Copy of items taken in the constructor. filterItems always searches this copy, so rows added
     * to items afterwards are never found by a search.
     */
    public List<AccountInfo> originalItems;

    public List<AccountInfo> searchItems;

    /**
     * Set to this adapter in the constructor and handed to every network helper, so each reply
     * comes back to onResult.
     */
    public ResponseListener responseListener;
    public ActionListener actionListener;
    /**
     * Taken from AppConstants.requestHandler when the adapter is built; onResult calls it for a
     * SUCCESS reply only when it is not null.
     */
    public ApiCallback successListener;

    public LayoutInflater inflater;
    public int selectedPosition = 0;
    /**
     * Holds the request id of the row last confirmed for Accept. onResult reads it when the
     * code is CRDR and never clears it, so a later CRDR reuses the same value.
     */
    public String pendingId = null;

    /**
     * The snapshot lists are filled here from the list as passed in. The given listener is the one
     * onResult notifies after ACCEPT and REJECT replies.
     */
    public RequestAdapter(Context context, List<AccountInfo> items, ActionListener listener) {

        this.context = context;
        this.items = items;

        responseListener = this;
        actionListener = listener;
        successListener = AppConstants.requestHandler;

        session = new SessionStore(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        originalItems = new ArrayList<>();
        originalItems.addAll(this.items);

        searchItems = new ArrayList<>();
        searchItems.addAll(this.items);
    }

    /**
     * Example: position 250 gives 250 / 100 = 2, so it sits under the third header with rows 200
     * to 299.
     */
    @Override
    public long getHeaderId(int position) {

        // One header section per block of 100 rows
        return position / 100;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        RequestHeaderHolder holder;

        // The header holder carries no views, so a recycled header is returned unchanged and is
        // not bound to any position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
            holder = new RequestHeaderHolder();
            convertView.setTag(holder);
        } else {
            holder = (RequestHeaderHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RequestHolder holder;

        // Both buttons get their click listener once, at inflation; the row they act on comes from
        // the tags that are reset on each bind.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_request, parent, false);

            holder = new RequestHolder();
            holder.username = convertView.findViewById(R.id.username);
            holder.name = convertView.findViewById(R.id.name);
            holder.amount = convertView.findViewById(R.id.amt);
            holder.mode = convertView.findViewById(R.id.mode);
            holder.type = convertView.findViewById(R.id.type);
            holder.time = convertView.findViewById(R.id.time);
            holder.bank = convertView.findViewById(R.id.bank);
            holder.accountNumber = convertView.findViewById(R.id.accountnumber);
            holder.acceptButton = convertView.findViewById(R.id.accept);
            holder.rejectButton = convertView.findViewById(R.id.reject);
            holder.acceptButton.setOnClickListener(this);
            holder.rejectButton.setOnClickListener(this);
            convertView.setTag(holder);

        } else {
            holder = (RequestHolder) convertView.getTag();
        }

        try {

            if(items.size() > 0) {

                if (items != null) {

                    holder.username.setText(items.get(position).getUsername());
                    holder.name.setText(items.get(position).getName());
                    holder.mode.setText(items.get(position).getPaymentMode());
                    // The rupee prefix is added only for display; accept sends the raw getAmount
                    // value without it.
                    holder.amount.setText(AppConstants.rupeeSymbolPrefix +items.get(position).getAmount());
                    holder.type.setText(items.get(position).getType());
                    holder.bank.setText(items.get(position).getBank());
                    holder.accountNumber.setText(items.get(position).getAccountNumber());

                    try {

                        // A timestamp that is the literal text "null" is shown as is, and the
                        // parse is skipped.
                        if(!items.get(position).getTimestamp().equals("null")) {

                            // The input must be year-month-day, a literal T, then 24-hour time.
                            // The output is day-month-year with 12-hour time and a day-period
                            // marker.
                            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            Date date = originalFormat.parse(items.get(position).getTimestamp());
                            SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
                            String formattedDate = targetFormat.format(date);
                            holder.time.setText(formattedDate);

                        } else {

                            holder.time.setText(items.get(position).getTimestamp());
                        }

                    } catch (Exception e) {

                        // A parse failure falls back to the raw timestamp, and so does a null
                        // timestamp, which makes equals throw. The row still shows something, and
                        // the error is recorded.
                        holder.time.setText(items.get(position).getTimestamp());

                        FirebaseCrashlytics.getInstance().log(TAG);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }

                    // Both buttons get the current position on every bind, so onClick acts on the
                    // row now displayed.
                    holder.acceptButton.setTag(position);
                    holder.rejectButton.setTag(position);
                }
            }

        } catch (Exception e) {

            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {

        int position;

        try {

            // A view with no Integer tag throws here; the catch records it and no dialog opens.
            position = (Integer)v.getTag();

            switch (v.getId()){

                case R.id.accept:

                    // Nothing is sent until the user confirms; the cancel button only closes the
                    // dialog.
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getResources().getString(R.string.are))
                            .setContentText(context.getResources().getString(R.string.accept_my))
                            .setCancelText(context.getResources().getString(R.string.no))
                            .setConfirmText(context.getResources().getString(R.string.yes))
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {

                                    dialog.dismissWithAnimation();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                // Runs when the user confirms, after onClick has returned, so the
                                // try around the switch does not cover this code. It reads items
                                // at the captured position at that later moment.
                                @Override
                                public void onClick(SweetAlertDialog dialog) {

                                    dialog.dismissWithAnimation();

                                    // Set before sending, so the CRDR branch of onResult can
                                    // confirm this request.
                                    pendingId = items.get(position).getRequestId();

                                    // The payment mode id is lowercased before comparison with the
                                    // constant. On a match, "0" is sent as the received amount;
                                    // otherwise an empty string is sent.
                                    if(AppConstants.clientTokenThree.equals(items.get(position).getPaymentModeId().toLowerCase())) {

                                        // The arguments are user name, amount, received amount,
                                        // the fixed payment info "Accept", the payment mode id as
                                        // read, not lowercased, and the type.
                                        submitResponse(items.get(position).getUsername(),
                                                items.get(position).getAmount(),
                                                "0",
                                                "Accept",
                                                items.get(position).getPaymentModeId(),
                                                items.get(position).getType());

                                    } else {

                                        submitResponse(items.get(position).getUsername(),
                                                items.get(position).getAmount(),
                                                "",
                                                "Accept",
                                                items.get(position).getPaymentModeId(),
                                                items.get(position).getType());
                                    }
                                }
                            })
                            .show();

                    break;

                case R.id.reject:

                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getResources().getString(R.string.are))
                            .setContentText(context.getResources().getString(R.string.reject_my))
                            .setCancelText(context.getResources().getString(R.string.no))
                            .setConfirmText(context.getResources().getString(R.string.yes))
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {

                                    dialog.dismissWithAnimation();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {

                                    dialog.dismissWithAnimation();

                                    // Rejection posts this row's request id with status "2"
                                    // through StatusHandler; the reply arrives in onResult.
                                    submitStatus(items.get(position).getRequestId(), "2");
                                }
                            })
                            .show();

                    break;
            }

        } catch (Exception e) {

            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Logs in again with the stored user name and device id and the password kept in memory. The
     * result arrives in onResult through the shared listener.
     */
    public final void refreshLogin() {

        try {

            // With no connection, no request is made and only a warning dialog is shown. Each
            // network method here follows the same pattern.
            if (NetworkUtils.Connectivity.isConnected(context)) {

                HashMap<String, String> request = new HashMap<String, String>();
                request.put(session.getParamUserId(), session.getUserName());
                request.put(session.getParamPassword(), session.getUserPass());
                request.put(session.getParamIpAddress(), session.getDeviceId());
                request.put(session.getParamFormat(), session.getParamJsonFile());

                // The login URL is the session domain, then the V5 value, then the user logins
                // path, joined directly with no separator.
                LoginManager.getInstance(context).requestLogin(responseListener, session.getUserName(), session.getUserPass(),
                        true, session.getDomain() + session.getV5Value() + session.getUserLogins(), request);

            } else {

                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }

        } catch (Exception e) {

            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The user name is sent as the user id. The denomination is always empty.
     */
    public final void submitResponse(String username, String amount, String amountReceived, String paymentInfo, String paymentModeId, String type) {

        try {

            if (NetworkUtils.Connectivity.isConnected(context)) {

                // The message is set before the dialog is shown, so the shared dialog shows the
                // wait text even if an earlier call left another message.
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);

                // The progress dialog shows before the request starts. Only onResult dismisses
                // it.
                showProgress();

                HashMap<String, String> request = new HashMap<String, String>();
                request.put(session.getParamApi(), session.getApiToken());
                request.put(session.getParamUserId(), username);
                request.put(session.getParamAmount(), amount);
                request.put(session.getParamAmtRcvd(), amountReceived);
                request.put(session.getParamDenom(), "");
                request.put(session.getParamPaymentModeId(), paymentModeId);
                request.put(session.getParamPaymentInfo(), paymentInfo);
                request.put(session.getParamType(), type);
                request.put(session.getParamFormat(), session.getParamJsonFile());

                // Posted to the domain plus V5 value plus user-add path; the code in the reply
                // picks the onResult branch.
                RequestApi.getInstance(context).sendRequest(responseListener,
                        session.getDomain() + session.getV5Value() + session.getUserAdd(), request);

            } else {

                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }

        } catch (Exception e) {

            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Posts a status for request id prid through StatusHandler to the update-request-status path;
     * the reject flow calls it with "2". The progress dialog is shown first, and only onResult
     * dismisses it.
     */
    public final void submitStatus(String prid, String status) {

        try {

            if (NetworkUtils.Connectivity.isConnected(context)) {

                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                HashMap<String, String> request = new HashMap<String, String>();
                request.put(session.getParamApi(), session.getApiToken());
                request.put(session.getParamPrid(), prid);
                request.put(session.getParamStatus(), status);
                request.put(session.getParamFormat(), session.getParamJsonFile());

                // The reply arrives in onResult through the shared listener, like the other
                // requests.
                StatusHandler.getInstance(context).sendRequest(responseListener,
                        session.getDomain() + session.getV5Value() + session.getUserUpdateReqStatus(), request);

            } else {

                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }

        } catch (Exception e) {

            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Uses the same endpoint as submitStatus but sends through CreditApi. onResult calls it with
     * status "1".
     */
    public final void submitConfirm(String prid, String status) {

        try {

            if (NetworkUtils.Connectivity.isConnected(context)) {

                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                HashMap<String, String> request = new HashMap<String, String>();
                request.put(session.getParamApi(), session.getApiToken());
                request.put(session.getParamPrid(), prid);
                request.put(session.getParamStatus(), status);
                request.put(session.getParamFormat(), session.getParamJsonFile());

                CreditApi.getInstance(context).sendRequest(responseListener,
                        session.getDomain() + session.getV5Value() + session.getUserUpdateReqStatus(), request);

            } else {

                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }

        } catch (Exception e) {

            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Guarded by isShowing, so starting a request while the dialog is already up leaves that one
     * dialog in place.
     */
    public final void showProgress() {

        if(!progressDialog.isShowing()){

            progressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog is showing, so onResult can call it for every reply, including
     * the login reply, which never showed one.
     */
    public final void dismissProgress() {

        if(progressDialog.isShowing()){

            progressDialog.dismiss();
        }
    }

    /**
     * Each reply first dismisses the progress dialog and then branches on the exact,
     * case-sensitive code. FAILED, ERROR and any unlisted code all show result in a warning
     * dialog.
     */
    @Override
    public void onResult(String code, String result) {

        try {

            dismissProgress();

            // For CRDR, a new login and a confirm call are both started here, and result is then
            // shown as a success. The replies to those two calls come back to this method as well.
            if (code.equals("CRDR")) {

                refreshLogin();

                if (this.pendingId != null) {

                    submitConfirm(pendingId, "1");

                } else {

                    // With no pending id, "0" is sent as the request id.
                    submitConfirm("0", "1");
                }

                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getString(R.string.success))
                        .setContentText(result)
                        .show();

            } else if (code.equals("ACCEPT")) {

                // ACCEPT only notifies the listener, with all three arguments null, and shows no
                // dialog. REJECT sends the same notification and also shows result as a success.
                if (this.actionListener != null) {

                    actionListener.onAction(null, null, null);
                }

            } else if (code.equals("REJECT")) {

                if (this.actionListener != null) {

                    actionListener.onAction(null, null, null);
                }

                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getString(R.string.success))
                        .setContentText(result)
                        .show();

            } else if (code.equals("SUCCESS")) {

                if (this.successListener != null) {

                    // On SUCCESS, the handler from AppConstants receives the session, a null
                    // second argument and the fixed values "1" and "2".
                    successListener.onUpdate(session, null, "1", "2");
                }

            } else if (code.equals("FAILED")) {

                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(result)
                        .show();

            } else if (code.equals("ERROR")) {

                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(result)
                        .show();

            } else {

                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(result)
                        .show();
            }

        } catch (Exception e) {

            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring search over amount, account number, type, bank, user name and
     * name, checked in that order. The else-if chain adds a row at most once, even when several
     * fields match. An empty text restores every row of originalItems. Example: text "Ab" is
     * lowercased to "ab" and keeps a row whose bank contains "AB".
     */
    public void filterItems(String text) {

        try {

            text = text.toLowerCase(Locale.getDefault());
            // Clearing happens in place, which also empties the list the caller passed in, because
            // items is that same list.
            items.clear();

            if (text.length() == 0) {

                items.addAll(originalItems);

            } else {

                for (AccountInfo item : originalItems) {

                    if (item.getAmount().toLowerCase(Locale.getDefault()).contains(text)) {

                        items.add(item);

                    } else if (item.getAccountNumber().toLowerCase(Locale.getDefault()).contains(text)) {

                        items.add(item);

                    } else if (item.getType().toLowerCase(Locale.getDefault()).contains(text)) {

                        items.add(item);

                    } else if (item.getBank().toLowerCase(Locale.getDefault()).contains(text)) {

                        items.add(item);

                    } else if (item.getUsername().toLowerCase(Locale.getDefault()).contains(text)) {

                        items.add(item);

                    } else if (item.getName().toLowerCase(Locale.getDefault()).contains(text)) {

                        items.add(item);
                    }
                }
            }

            // Makes the list view re-read items so the filtered rows appear.
            notifyDataSetChanged();

        } catch (Exception e) {

            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Caches one row's views, buttons included, so getView can rebind recycled rows without
     * findViewById.
     */
    public static class RequestHolder {

        public TextView username;
        public TextView amount;
        public TextView mode;
        public TextView name;
        public TextView type;
        public TextView time;
        public TextView bank;
        public TextView accountNumber;
        public TextView acceptButton;
        public TextView rejectButton;
    }

    public static class RequestHeaderHolder {

    }
}
