/*
 * Builds the home dashboard for a signed-in user: a scrolling notice banner, a grid of menu tiles
 * chosen from the user's role and feature flags, and a floating button that opens a report screen.
 * onCreate must run first because it creates the session store that onCreateView, buildMenuItems
 * and sendRequest all read. The grid's click handler rebuilds the menu list and dispatches on each
 * entry's string code, either opening a screen or, for the logout tile, posting a request. The
 * response comes back through onResult, which either returns to the login screen or shows a
 * warning dialog.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmerix.R;
import com.jalmerix.activity.AccountFillsActivity;
import com.jalmerix.activity.BankDetailsActivity;
import com.jalmerix.activity.CommActivity;
import com.jalmerix.activity.CreateUsersActivity;
import com.jalmerix.activity.CreditAndDebitNewActivity;
import com.jalmerix.activity.DMRAccountFillsActivity;
import com.jalmerix.activity.DMRHistoryActivity;
import com.jalmerix.activity.DownActivity;
import com.jalmerix.activity.DownlineOutActivity;
import com.jalmerix.activity.HistoryActivity;
import com.jalmerix.activity.LoginActivity;
import com.jalmerix.activity.OutActivity;
import com.jalmerix.activity.PaymentRequestActivity;
import com.jalmerix.activity.ReportActivity;
import com.jalmerix.activity.UserListActivity;
import com.jalmerix.activity.UserPaymentRequestActivity;

import app.model.TransactionRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.GridAdapter;

import app.network.ApiClient;

import app.session.SessionStore;

import app.build.AppConstants;
import app.build.AppSession;
import app.build.NetworkUtils;

import androidx.appcompat.app.AppCompatDelegate;
import listener.ResponseListener;
import dialog.MessageDialog;
import crash.CrashReporter;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Acts as its own click listener for the floating button and as its own ResponseListener, so
 * network replies started here are handled by onResult on the same instance.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * Tag sent to the crash reporter before each recorded exception, so reports can be traced to
     * this screen.
     */
    public static final String TAG = DashboardFragment.class.getSimpleName();
    static {
        // Runs once when the class loads and changes the app-wide compat setting before any view
        // of this fragment is inflated, so vector drawables can be used from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Created in onCreate; until then it is null, so any method reading it must run after
     * onCreate.
     */
    public SessionStore session;
    public AppSession database;
    public View rootView;
    /**
     * Set to this instance in onCreate and handed to the API client, which routes the logout reply
     * back to onResult.
     */
    public ResponseListener callback;
    public String userRole = "";
    /**
     * Filled in onCreateView before setupGridView runs, because buildMenuItems writes the role's
     * panel title into it.
     */
    public TextView titleView;
    public GridView gridView;
    public RecyclerView recyclerView;
    public GridAdapter adapter;
    public TextView marqueeView;

    /**
     * Inflates the layout, configures the notice banner, wires the views and builds the grid. The
     * menu is set up only after titleView is assigned, since building the items changes that view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden while the dashboard is visible; onCreate applies the same
        // mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_mores, container, false);
        marqueeView = rootView.findViewById(R.id.marqueetext);
        // A notice of two or more characters is shown. An empty or one-character notice hides the
        // banner, so it takes no space.
        if (session.buildAppNotice().length() > 1) {
            // The notice is treated as HTML, so markup in it is rendered rather than shown as
            // text.
            marqueeView.setText(Html.fromHtml(session.buildAppNotice()));
            // A TextView only scrolls as a marquee when it is single-line and in the selected
            // state, so both calls are needed for the banner to move.
            marqueeView.setSingleLine(true);
            marqueeView.setSelected(true);
        } else {
            marqueeView.setVisibility(View.GONE);
        }
        titleView = (TextView) rootView.findViewById(R.id.panel);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Must come after gridView and titleView are assigned. Otherwise setting the adapter, or
        // the title inside buildMenuItems, would fail and be caught and logged.
        setupGridView();
        // The fragment itself handles the floating button; onClick checks the view id.
        rootView.findViewById(R.id.fab).setOnClickListener(this);
        return rootView;
    }

    /**
     * Sends the logout call for the current session. The API token and the response format are
     * posted as form parameters, under parameter names that also come from the session. The reply
     * is delivered asynchronously to callback, which is this fragment's onResult.
     */
    public void sendRequest() {
        try {
            // Offline, nothing is sent and the user only sees a warning dialog, so onResult is not
            // called.
            if (NetworkUtils.Connectivity.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(session.getParamApi(), session.getApiToken());
                params.put(session.getParamFormat(), session.getParamJsonFile());
                // The URL is the session's domain, then its V5 path value, then the logout
                // endpoint constant, joined with no separator. Any slashes must therefore already
                // be part of those stored values.
                ApiClient.getInstance(getActivity()).postRequest(callback, session.getDomain()+
                        session.getV5Value()+
                        AppConstants.keyLogout,params);
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            // Failures while building or queuing the request are logged to the crash reporter, and
            // the user gets no dialog.
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Attaches the menu adapter and the tile click dispatcher, or hides the whole panel when there
     * is nothing to show. Exceptions are caught and reported, so a broken menu leaves the grid
     * empty instead of crashing the screen.
     */
    public final void setupGridView() {
        try {
            // buildMenuItems is called here and again below. Each call rebuilds the list from the
            // session and writes the panel title again.
            if (buildMenuItems().size() > 0) {
                // userRole is passed to the adapter as it stands; it holds an empty string unless
                // set elsewhere.
                adapter = new GridAdapter(getActivity(), buildMenuItems(), userRole);
                gridView.setAdapter(adapter);
                // The listener looks up the tapped entry by position in a freshly built list. That
                // lookup matches the tile shown only while the session's role and flags are the
                // same as when the adapter was created.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Each menu entry carries a code that selects the screen to open
                        String menuId = buildMenuItems().get(position).getCode();

                        // Dispatch is by string code, not by position. A code with no branch here
                        // does nothing when tapped. Codes 1, 2 and 11 to 22 open a screen or send
                        // a request, and 3 to 5 open the user list with a role filter.
                        if (menuId.equals("1")) {
                            startActivity(new Intent(getActivity(), CreateUsersActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("2")) {
                            startActivity(new Intent(getActivity(), CreditAndDebitNewActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("3")) {
                            // Codes 3, 4 and 5 all open the same user list screen. They differ
                            // only in the role string put in the extra, under the key name the
                            // session provides.
                            Intent rolePass = new Intent(getActivity(), UserListActivity.class);
                            // getSession is used because this code runs inside the anonymous
                            // listener; it reads the field from the enclosing fragment.
                            rolePass.putExtra(getSession(DashboardFragment.this).getParamRole(), "MDealer");
                            startActivity(rolePass);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("4")) {
                            Intent rolePass = new Intent(getActivity(), UserListActivity.class);
                            rolePass.putExtra(getSession(DashboardFragment.this).getParamRole(), "Dealer");
                            startActivity(rolePass);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("5")) {
                            Intent rolePass = new Intent(getActivity(), UserListActivity.class);
                            rolePass.putExtra(getSession(DashboardFragment.this).getParamRole(), "Vendor");
                            startActivity(rolePass);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("11")) {
                            startActivity(new Intent(getActivity(), HistoryActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("12")) {
                            startActivity(new Intent(getActivity(), DMRHistoryActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("13")) {
                            startActivity(new Intent(getActivity(), DownActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("14")) {
                            startActivity(new Intent(getActivity(), CommActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("15")) {
                            startActivity(new Intent(getActivity(), BankDetailsActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("16")) {
                            startActivity(new Intent(getActivity(), AccountFillsActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        }else if (menuId.equals("17")) {
                            startActivity(new Intent(getActivity(), DMRAccountFillsActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("18")) {
                            startActivity(new Intent(getActivity(), PaymentRequestActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("19")) {
                            startActivity(new Intent(getActivity(), UserPaymentRequestActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (menuId.equals("20")) {
                            // The logout tile opens no screen. It posts the logout request, and
                            // navigation happens later in onResult when the reply arrives.
                            sendRequest();
                        }else if (menuId.equals("21")) {
                            startActivity(new Intent(getActivity(), OutActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        }else if (menuId.equals("22")) {
                            startActivity(new Intent(getActivity(), DownlineOutActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        }

                    }
                });

            } else {
                // An empty list occurs, for example, when the role lookup throws before the first
                // item is added. Hiding the container then removes the panel entirely.
                rootView.findViewById(R.id.panelliner).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Exceptions here, including a null view while views are not yet bound, are reported
            // and swallowed.
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Returns the tiles for the current role, in display order. Each entry holds a number, an
     * icon, a label and the dispatch code read by the click handler. Flags count as on only when
     * the session returns exactly "true". If any getter throws, such as on a null value, the error
     * is reported and the items added so far are returned. Example: an "API Member" with separate
     * DMR "true" and pay "false" gets codes 11, 12, 15, 16, 17 and 20, which is six tiles.
     */
    public List<TransactionRecord> buildMenuItems() {
        List<TransactionRecord> itemList = new ArrayList<>();
        try {
            // Only the branches for "SDealer", "MDealer" and "Dealer" set a panel title. The "API
            // Member" branch leaves the title as it is, and any other role hides it.
            if (session.getUserRole().equals("API Member")) {
                itemList.add(new TransactionRecord(0L, R.drawable.ic_hours_new, AppConstants.rechargeTransactionsLabel, "11"));
                // The separate DMR flag controls two tiles, codes 12 and 17, in every role branch.
                if(session.getSeparateDmrBalance().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_money_new, AppConstants.aepsTransactionsLabel, "12"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_bank_new, AppConstants.bankDetailsLabel, "15"));
                itemList.add(new TransactionRecord(0L, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
                if(session.getSeparateDmrBalance().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_account_fill, AppConstants.aepsAccountFillsLabel, "17"));
                }
                if(session.getPayEnabled().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
                }
                // Each branch ends with the logout tile, code 20, so it is always the last entry
                // of a complete list.
                itemList.add(new TransactionRecord(0L, R.drawable.ic_logout, AppConstants.titleLogout, "20"));
            } else if (session.getUserRole().equals("SDealer")) {
                // Setting the title here means buildMenuItems has a UI side effect. It must run on
                // the main thread after titleView is bound.
                titleView.setText(AppConstants.superDistributorPanelTitle);
                itemList.add(new TransactionRecord(0L, R.drawable.ic_adduser_new, AppConstants.addUsersTitle, "1"));
                // The credit/debit tile needs the add flag. The reverse flag then only chooses its
                // label: creditDebitTitle when "true", creditTitle otherwise.
                if(session.getAddEnabled().equals("true")){
                    if(session.getReverseEnabled().equals("true")){
                        // The first constructor argument is 1L for this tile and 2L to 4L for the
                        // three user list tiles; every other tile uses 0L.
                        itemList.add(new TransactionRecord(1L, R.drawable.ic_credit_debit_new, AppConstants.creditDebitTitle, "2"));
                    } else {
                        itemList.add(new TransactionRecord(1L, R.drawable.ic_credit_debit_new, AppConstants.creditTitle, "2"));
                    }
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_commission_new, AppConstants.commissionTitle, "14"));
                // Each user list tile depends on its own allow flag, so any combination of the
                // three may appear.
                if(session.getAllowMDealer().equals("true")){
                    itemList.add(new TransactionRecord(2L, R.drawable.ic_userlist_new, AppConstants.masterDistributorListTitle, "3"));
                }
                if(session.getAllowDealer().equals("true")){
                    itemList.add(new TransactionRecord(3L, R.drawable.ic_userlist_new, AppConstants.distributorListTitle, "4"));
                }
                if(session.getAllowVendor().equals("true")){
                    itemList.add(new TransactionRecord(4L, R.drawable.ic_userlist_new, AppConstants.retailerListTitle, "5"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_hours_new, AppConstants.rechargeTransactionsLabel, "11"));
                if(session.getSeparateDmrBalance().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_money_new, AppConstants.aepsTransactionsLabel, "12"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_downline_new, AppConstants.downlineTransactionsLabel, "13"));
                // The credit flag adds two outstanding tiles together, codes 21 and 22, in the
                // three branches that have a panel title.
                if(session.getCreditEnabled().equals("true")) {
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_outstanding, AppConstants.myOutstandingsLabel, "21"));
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_laptop, AppConstants.downlineOutstandingsLabel, "22"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_bank_new, AppConstants.bankDetailsLabel, "15"));
                itemList.add(new TransactionRecord(0L, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
                if(session.getSeparateDmrBalance().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_account_fill, AppConstants.aepsAccountFillsLabel, "17"));
                }
                if(session.getPayEnabled().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
                }
                // The user payment request tile, code 19, appears only in the "SDealer", "MDealer"
                // and "Dealer" branches, and only when the request flag is "true".
                if(session.getRequestEnabled().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_user_request_new, AppConstants.userPaymentRequestLabel, "19"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_logout, AppConstants.titleLogout, "20"));
            } else if (session.getUserRole().equals("MDealer")) {
                // This branch holds the same tiles as the "SDealer" branch in a different order.
                // Tile positions therefore differ between roles even when the codes match.
                titleView.setText(AppConstants.masterDistributorPanelTitle);
                itemList.add(new TransactionRecord(0L, R.drawable.ic_adduser_new, AppConstants.addUsersTitle, "1"));
                if(session.getAddEnabled().equals("true")){
                    if(session.getReverseEnabled().equals("true")){
                        itemList.add(new TransactionRecord(1L, R.drawable.ic_credit_debit_new, AppConstants.creditDebitTitle, "2"));
                    } else {
                        itemList.add(new TransactionRecord(1L, R.drawable.ic_credit_debit_new, AppConstants.creditTitle, "2"));
                    }
                }
                if(session.getAllowMDealer().equals("true")){
                    itemList.add(new TransactionRecord(2L, R.drawable.ic_userlist_new, AppConstants.masterDistributorListTitle, "3"));
                }
                if(session.getAllowDealer().equals("true")){
                    itemList.add(new TransactionRecord(3L, R.drawable.ic_userlist_new, AppConstants.distributorListTitle, "4"));
                }
                if(session.getAllowVendor().equals("true")){
                    itemList.add(new TransactionRecord(4L, R.drawable.ic_userlist_new, AppConstants.retailerListTitle, "5"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_commission_new, AppConstants.commissionTitle, "14"));
                itemList.add(new TransactionRecord(0L, R.drawable.ic_bank_new, AppConstants.bankDetailsLabel, "15"));
                itemList.add(new TransactionRecord(0L, R.drawable.ic_hours_new, AppConstants.rechargeTransactionsLabel, "11"));
                if(session.getSeparateDmrBalance().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_money_new, AppConstants.aepsTransactionsLabel, "12"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_downline_new, AppConstants.downlineTransactionsLabel, "13"));
                if(session.getCreditEnabled().equals("true")) {
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_outstanding, AppConstants.myOutstandingsLabel, "21"));
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_laptop, AppConstants.downlineOutstandingsLabel, "22"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
                if(session.getSeparateDmrBalance().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_account_fill, AppConstants.aepsAccountFillsLabel, "17"));
                }
                if(session.getPayEnabled().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
                }
                if(session.getRequestEnabled().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_user_request_new, AppConstants.userPaymentRequestLabel, "19"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_logout, AppConstants.titleLogout, "20"));
            } else if (session.getUserRole().equals("Dealer")) {
                titleView.setText(AppConstants.distributorPanelTitle);
                itemList.add(new TransactionRecord(0L, R.drawable.ic_adduser_new, AppConstants.addUsersTitle, "1"));
                if(session.getAddEnabled().equals("true")){
                    if(session.getReverseEnabled().equals("true")){
                        itemList.add(new TransactionRecord(1L, R.drawable.ic_credit_debit_new, AppConstants.creditDebitTitle, "2"));
                    } else {
                        itemList.add(new TransactionRecord(1L, R.drawable.ic_credit_debit_new, AppConstants.creditTitle, "2"));
                    }
                }
                if(session.getAllowMDealer().equals("true")){
                    itemList.add(new TransactionRecord(2L, R.drawable.ic_userlist_new, AppConstants.masterDistributorListTitle, "3"));
                }
                if(session.getAllowDealer().equals("true")){
                    itemList.add(new TransactionRecord(3L, R.drawable.ic_userlist_new, AppConstants.distributorListTitle, "4"));
                }
                if(session.getAllowVendor().equals("true")){
                    itemList.add(new TransactionRecord(4L, R.drawable.ic_userlist_new, AppConstants.retailerListTitle, "5"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_hours_new, AppConstants.rechargeTransactionsLabel, "11"));
                if(session.getSeparateDmrBalance().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_money_new, AppConstants.aepsTransactionsLabel, "12"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_downline_new, AppConstants.downlineTransactionsLabel, "13"));
                if(session.getCreditEnabled().equals("true")) {
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_outstanding, AppConstants.myOutstandingsLabel, "21"));
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_laptop, AppConstants.downlineOutstandingsLabel, "22"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_commission_new, AppConstants.commissionTitle, "14"));
                itemList.add(new TransactionRecord(0L, R.drawable.ic_bank_new, AppConstants.bankDetailsLabel, "15"));
                itemList.add(new TransactionRecord(0L, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
                if(session.getSeparateDmrBalance().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_account_fill, AppConstants.aepsAccountFillsLabel, "17"));
                }
                if(session.getPayEnabled().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
                }
                if(session.getRequestEnabled().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_user_request_new, AppConstants.userPaymentRequestLabel, "19"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_logout, AppConstants.titleLogout, "20"));
            } else {
                // Any role not matched above, including an empty role string, lands here. The
                // title is cleared and hidden.
                titleView.setText("");
                titleView.setVisibility(View.GONE);
                itemList.add(new TransactionRecord(0L, R.drawable.ic_hours_new, AppConstants.rechargeTransactionsLabel, "11"));
                if(session.getSeparateDmrBalance().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_money_new, AppConstants.aepsTransactionsLabel, "12"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_commission_new, AppConstants.commissionTitle, "14"));
                // This branch adds only the own-outstanding tile, code 21, not the downline one.
                // Example with every flag "false": codes 11, 14, 15, 16 and 20, which is five
                // tiles.
                if(session.getCreditEnabled().equals("true")) {
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_outstanding, AppConstants.myOutstandingsLabel, "21"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_bank_new, AppConstants.bankDetailsLabel, "15"));
                itemList.add(new TransactionRecord(0L, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
                if(session.getSeparateDmrBalance().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_account_fill, AppConstants.aepsAccountFillsLabel, "17"));
                }
                if(session.getPayEnabled().equals("true")){
                    itemList.add(new TransactionRecord(0L, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
                }
                itemList.add(new TransactionRecord(0L, R.drawable.ic_logout, AppConstants.titleLogout, "20"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }

        // Always returns a list, never null; an empty list makes setupGridView hide the panel.
        return itemList;

    }

    /**
     * Handles the floating button only. Clicks on any other view id are ignored.
     */
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.fab) {
                // The inner try reports a failure to start the report screen. The outer one covers
                // failures before the id check.
                try {
                    startActivity(new Intent(getActivity(), ReportActivity.class));
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().log(TAG);
                    CrashReporter.getInstance().recordException(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }

    }

    /**
     * Prepares the state the rest of the fragment needs: the session store, the app session, the
     * response callback, and the image loader used by the grid.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity is called before super.onCreate, so this relies on the fragment already
        // being attached to its host activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Both stores are built from the host activity. Every later session read in this fragment
        // goes through this instance.
        session = new SessionStore(getActivity());
        database = new AppSession(getActivity());
        // Keeping the listener in a field lets sendRequest pass it to the API client without
        // referring to this directly.
        callback = this;
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The image loader is a process-wide singleton and init must run only once. The check
        // skips it when another screen already set it up.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
    }

    /**
     * Receives the logout reply. Both "LOGOUT" and "FAILED" clear the stored login and return to
     * the login screen. "ERROR" shows the server's message, and any other status shows a generic
     * server warning. A null status throws inside the try and is only reported.
     */
    @Override
    public void onResult(String status, String response) {
        try {
            if (status.equals("LOGOUT")) {
                // The session is saved with the logout key and zero codes before leaving. The
                // login screen then starts from a signed-out state.
                session.saveLoginOtpSession(AppConstants.keyLogout, AppConstants.zeroCode, AppConstants.zeroCode);
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Finishing the host activity removes the dashboard from the back stack, so Back
                // from the login screen cannot return to it.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                // The toast uses the application-level context from the activity and can still
                // show after finish. Prepending an empty string turns a null response into the
                // text "null" instead of throwing.
                Toast.makeText(getActivity(), ""+response, Toast.LENGTH_LONG).show();
            } else if (status.equals("FAILED")) {
                session.saveLoginOtpSession(AppConstants.keyLogout, AppConstants.zeroCode, AppConstants.zeroCode);
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (status.equals("ERROR")) {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(response).show();
            } else {
                // Any status not listed above is treated as an unexpected reply and gets a fixed
                // message.
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
            }


        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();

        }
    }

    /**
     * Creates the fragment with no arguments bundle; all of its state comes from the session in
     * onCreate.
     */
    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Static accessor for the session field. The grid's anonymous click listener uses it to read
     * the role extra's key name from the enclosing fragment.
     */
    public static SessionStore getSession(DashboardFragment dashboardFragment) {
        return dashboardFragment.session;
    }

}
