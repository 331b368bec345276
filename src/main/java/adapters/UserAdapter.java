/*
 * Lists the users under the current account in a sticky-header list, with text search, paging and
 * three actions on each row. The list passed to the constructor is the one displayed;
 * originalItems holds every row loaded so far, and filter rebuilds the displayed list from it.
 * Each bind tags the clickable views with the row position. onClick uses that position to open
 * FosReportActivity, open CreditAndDebitNewActivity for the user, or confirm and send a
 * forgot-password request. Results delivered to onResult either append a page from
 * NoticeHolder.userList and set the shared AppConstants.moreUsersToLoad flag, or show a message.
 * Settings read from SessionStore decide which actions each row offers.
 */
package adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalmerix.R;
import com.jalmerix.activity.CreditAndDebitNewActivity;
import com.jalmerix.activity.FosReportActivity;

import app.build.AppConstants;
import app.build.NetworkUtils;
import app.model.AddressInfo;
import app.network.StatusCheckHandler;
import app.session.SessionStore;
import callbacks.RequestCallback;
import listener.ResponseListener;
import com.nhaarman.listviewanimations.ArrayAdapter;
import data.NoticeHolder;
import dialog.MessageDialog;
import crash.CrashReporter;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserAdapter extends ArrayAdapter<String> implements StickyListHeadersAdapter, View.OnClickListener, ResponseListener {
    public static final String TAG = UserAdapter.class.getSimpleName();
    private final Context context;
    public int counter = 0;
    /**
     * One non-cancelable dialog is shared by every request. showProgress and dismissProgress check
     * isShowing, so repeated calls neither show it twice nor dismiss a hidden one.
     */
    ProgressDialog progressDialog;
    private LayoutInflater inflater;
    /**
     * Points to this adapter, so replies to sendForgotPassword come back to onResult.
     */
    private ResponseListener listener;
    private SessionStore prefManager;
    private List<AddressInfo> items;
    /**
     * Holds every row loaded so far, unfiltered. filter reads from it and onResult appends to it.
     */
    private List<AddressInfo> originalItems;
    private List<AddressInfo> backupItems;

    /**
     * The list passed in is changed in place by filter and onResult, so the caller sees the same
     * contents the adapter shows.
     */
    public UserAdapter(Context context, List<AddressInfo> items, RequestCallback requestCallback) {
        // The context must be an Activity, because onClick casts it to start screens; the progress
        // and message dialogs are also built on it.
        this.context = context;
        this.items = items;
        listener = this;
        // Supplies the server address parts, the request parameter keys, and the role and feature
        // flags checked while binding and clicking.
        prefManager = new SessionStore(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The rows filter searches: the starting rows and those appended later by onResult.
        originalItems = new ArrayList<AddressInfo>();
        originalItems.addAll(items);
        backupItems = new ArrayList<AddressInfo>();
        backupItems.addAll(items);
    }


    /**
     * Matches are case-insensitive substrings of the user name, balance or name; each row is added at
     * most once because the checks are else-if. An empty query restores all the rows, and a null
     * query throws and is logged.
     */
    public void filter(String charText) {
        try {
            // Both the query and each row field are lower-cased with the default locale, so they
            // fold case alike. For example, the query "50" keeps a row whose balance is "1500.00".
            // A null username, balance or name makes toLowerCase throw mid-loop. The catch then
            // logs it, and items keeps only the matches found before that row, without a redraw.
            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing here also empties the caller's list, since it is the same object.
            items.clear();
            if (charText.length() == 0) {
                items.addAll(originalItems);
            } else {
                for (AddressInfo s : originalItems) {
                    if (s.getUsername().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(s);
                    } else if (s.getBalance().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(s);
                    } else if (s.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(s);
                    }
                }
            }
            // Redraws the list; getCount now returns the filtered size.
            notifyDataSetChanged();
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void dismissProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The request goes out only when a network connection is found; the result arrives in
     * onResult, which closes the progress dialog.
     */
    private void sendForgotPassword(String username) {
        try {
            // Without a connection only a warning dialog appears. No progress dialog is shown, so
            // nothing waits on onResult.
            if (NetworkUtils.Connectivity.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> headerInfo = new HashMap<String, String>();
                // The header keys come from SessionStore. The id parameter carries the username,
                // and the format parameter carries the value from getParamJsonFile.
                headerInfo.put(prefManager.getParamId(), username);
                headerInfo.put(prefManager.getParamFormat(), prefManager.getParamJsonFile());
                // The URL is the domain, then the getV5Value part, then the forgot-password path,
                // joined with no separator added here. Any slashes must already be in the stored
                // parts.
                StatusCheckHandler.getInstance(context).sendRequest(listener, prefManager.getDomain() + prefManager.getV5Value() + prefManager.getUserForgotPass(), headerInfo);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setMessageText(context.getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        UserHeaderHolder holder;
        //header
        if (convertView == null) {
            // Headers carry no data; the empty holder only marks the view as already inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
            holder = new UserHeaderHolder();
            convertView.setTag(holder);
        } else {
            holder = (UserHeaderHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserHolder holder;
        if (convertView == null) {
            // Child views are looked up once per inflated row and cached in the holder.
            convertView = inflater.inflate(R.layout.list_user, parent, false);
            holder = new UserHolder();
            holder.usernameText = convertView.findViewById(R.id.list_username);
            holder.nameText = convertView.findViewById(R.id.list_name);
            holder.balanceText = convertView.findViewById(R.id.list_balance);
            holder.dmrBalanceText = convertView.findViewById(R.id.list_dmrbalance);
            holder.addReverseCard = convertView.findViewById(R.id.list_add_reverse);
            holder.fosReportCard = convertView.findViewById(R.id.list_fos_report);
            // Checked only when a row is first inflated: when the add setting is exactly "false",
            // the add/reverse card is removed from the layout; any other value leaves it in place.
            if (prefManager.getAddEnabled().equals("false")) {
                holder.addReverseCard.setVisibility(View.GONE);
            }
            holder.forgotLayout = convertView.findViewById(R.id.liner_forgot);
            // The adapter handles all three taps. The tapped row comes from each view's tag, which
            // is reset on every bind below.
            holder.addReverseCard.setOnClickListener(this);
            holder.fosReportCard.setOnClickListener(this);
            holder.forgotLayout.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (UserHolder) convertView.getTag();
        }

        try {
            //If data available
            if (items.size() > 0 && items != null) {
                holder.usernameText.setText(items.get(position).getUsername());
                holder.nameText.setText(items.get(position).getName());
                holder.balanceText.setText(items.get(position).getBalance());
                // The DMR balance line is made visible only when the setting is exactly "true";
                // otherwise its visibility is not changed here.
                if (prefManager.getSeparateDmrBalance().equals("true")) {
                    holder.dmrBalanceText.setVisibility(View.VISIBLE);
                    holder.dmrBalanceText.setText(items.get(position).getDmrBalance());
                }
                // Only the "MDealer" role with credit enabled sees the FOS report card. INVISIBLE
                // rather than GONE keeps the card's space in the row.
                if (prefManager.getUserRole().equals("MDealer")) {
                    if (prefManager.getCreditEnabled().equals("true")) {
                        holder.fosReportCard.setVisibility(View.VISIBLE);
                    } else {
                        holder.fosReportCard.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.fosReportCard.setVisibility(View.INVISIBLE);
                }
                // Tags are rewritten on every bind because recycled views move between positions,
                // and onClick uses them to pick the user.
                holder.addReverseCard.setTag(position);
                holder.fosReportCard.setTag(position);
                holder.forgotLayout.setTag(position);
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

        return convertView;
    }

    private void showProgress() {
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        try {
            // Reads the position stored by getView. A view without an Integer tag fails this cast
            // and the tap is only logged.
            final int index = (int) v.getTag();
            switch (v.getId()) {
                case R.id.list_fos_report:
                    // Repeats the role and credit checks from getView, so for other roles a tap
                    // here opens nothing.
                    if (prefManager.getUserRole().equals("MDealer")) {
                        if (prefManager.getCreditEnabled().equals("true")) {
                            Intent intentCredit = new Intent(context, FosReportActivity.class);
                            // The chosen username is saved in the session before the screen opens;
                            // the intent itself carries no extras.
                            prefManager.setSelectedUserName(items.get(index).getUsername());
                            ((Activity) context).startActivity(intentCredit);
                            ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        }
                    }
                    break;
                case R.id.list_add_reverse:
                    // The "Dealer" role opens the newer credit/debit screen; the older one that
                    // every other role opened is the same screen.
                    if (prefManager.getUserRole().equals("Dealer")) {
                        Intent intent = new Intent(context, CreditAndDebitNewActivity.class);
                        // The username is passed under the key from getParamUserName.
                        intent.putExtra(prefManager.getParamUserName(), items.get(index).getUsername());
                        ((Activity) context).startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    } else {
                        Intent intent = new Intent(context, CreditAndDebitNewActivity.class);
                        intent.putExtra(prefManager.getParamUserName(), items.get(index).getUsername());
                        ((Activity) context).startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    }
                    break;
                case R.id.liner_forgot:
                    final String username = items.get(index).getUsername();
                    // Usernames shorter than ten characters get only a warning. For example,
                    // "abc12" has length 5 and shows "User Name Not Valid!", while a ten-character
                    // name first asks for confirmation.
                    if (username.length() >= 10) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.are)).setMessageText(context.getResources().getString(R.string.forgot_send)).setCancelText(context.getResources().getString(R.string.no)).setConfirmText(context.getResources().getString(R.string.yes)).showCancelButton(true).setCancelListener(new MessageDialog.DialogCallback() {
                            @Override
                            public void onClick(MessageDialog sweetAlertDialog) {
                                sweetAlertDialog.close();
                            }
                        }).setConfirmListener(new MessageDialog.DialogCallback() {
                            @Override
                            public void onClick(MessageDialog sweetAlertDialog) {
                                sweetAlertDialog.close();
                                // The request is sent only after a confirm tap; the cancel button
                                // just closes the dialog.
                                sendForgotPassword(username);
                            }
                        }).show();
                    } else {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setMessageText("User Name Not Valid!").show();
                    }
                    break;
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    // every hundred rows share one header
    @Override
    public long getHeaderId(int position) {
        // Integer division groups rows: positions 0 to 99 give id 0, and position 250 gives 2.
        return (position / 100);
    }

    @Override
    public int getCount() {

        // Follows the current filter, not originalItems.
        return items.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onResult(String status, String message) {
        try {
            // The progress dialog is closed first for every status, including those that go on to
            // show a message dialog.
            dismissProgress();
            if (status.equals("USER")) {
                if (NoticeHolder.userList.size() >= AppConstants.counterZero) {
                    // Each page is appended to items and originalItems alike, so later searches
                    // include it.
                    items.addAll(NoticeHolder.userList);
                    originalItems.addAll(NoticeHolder.userList);
                    // A page exactly AppConstants.pageLimit long means more may follow; any
                    // shorter page ends paging by clearing the shared flag.
                    if (NoticeHolder.userList.size() == AppConstants.pageLimit) {
                        AppConstants.moreUsersToLoad = true;
                    } else {
                        AppConstants.moreUsersToLoad = false;
                    }
                    notifyDataSetChanged();
                }
            } else if (status.equals("ELSE") || status.equals("NOUSER")) {
                // "ELSE" and "NOUSER" (an empty page) only clear the more-pages flag, without a
                // message or a list change.
                AppConstants.moreUsersToLoad = false;
            } else if (status.equals("SUCCESS")) {
                // SUCCESS, FAILED and ERROR show the server's message text in success, error and
                // warning style. Any other status shows the generic server string instead.
                new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(context.getString(R.string.success)).setMessageText(message).show();
            } else if (status.equals("FAILED")) {
                new MessageDialog(context, MessageDialog.ERROR_TYPE).setTitleText(context.getString(R.string.oops)).setMessageText(message).show();
            } else if (status.equals("ERROR")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setMessageText(message).show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setMessageText(context.getString(R.string.server)).show();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Has no fields because the header layout is shown unchanged.
     */
    private static class UserHeaderHolder {
    }

    /**
     * Caches one row's child views; the two cards and the forgot layout take the row's taps.
     */
    private static class UserHolder {
        TextView usernameText;
        TextView nameText;
        TextView balanceText;
        TextView dmrBalanceText;
        CardView addReverseCard;
        CardView fosReportCard;
        LinearLayout forgotLayout;

    }
}
