/*
 * Builds a dashboard grid of service tiles, chosen from feature flags in SessionStore, and routes
 * taps on them to other activities, to a wallet-move dialog or to a network call. onCreate
 * prepares the preferences, the progress dialog and the image loader, and onCreateView and
 * setupServiceGrid then use them, so the grid cannot be built before onCreate has run. Network
 * requests pass this fragment as the listener. Every reply returns through onResult, which hides
 * the progress dialog and dispatches on the reply's tag. A "100" reply with a SUCCESS status
 * starts EkoPayActivity for a result. onActivityResult then sends the credential request again,
 * and so does a "MOVE" reply.
 */
package app.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmerix.R;
import com.jalmerix.activity.JioBookingActivity;
import com.jalmerix.activity.LoadMoneyActivity;
import com.jalmerix.activity.LoginActivity;
import com.jalmerix.activity.OTPActivity;
import com.jalmerix.activity.OperatorsActivity;
import com.jalmerix.activity.PancardActivity;
import com.jalmerix.activity.ScanPayActivity;
import com.jalmerix.ekodmr.eko.MoneyActivity;
import com.jalmerix.ekosettlement.act.EkoSettlementActivity;
import com.jalmerix.ipaydmr.activity.MoneyIPayActivity;
import com.jalmerix.rbldmr.activity.MoneyRBLActivity;
import com.jalmerix.spdmr.sptransfer.MoneySPaisaActivity;
import com.jalmerix.usingupi.activity.UsingMobRobUPIActivity;

import app.model.TransactionRecord;

import in.co.eko.ekopay.EkoPayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.RechargeGridAdapter;

import org.json.JSONObject;

import app.network.RequestSender;
import app.network.LoginManager;
import app.build.AppConstants;
import app.build.AppSession;
import app.build.NetworkUtils;
import app.session.SessionStore;
import listener.ResponseListener;
import api.ApiCaller;
import crash.CrashReporter;
import dialog.MessageDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Implements both View.OnClickListener and ResponseListener. onClick is empty, so tile taps go
 * through the grid's item listener, while ResponseListener makes this fragment the receiver of
 * every reply in onResult.
 */
public class RechargeFragment extends Fragment implements View.OnClickListener, ResponseListener {
    /**
     * The simple class name, used as the log tag and as the breadcrumb passed to CrashReporter
     * before each recorded exception.
     */
    public static final String TAG = RechargeFragment.class.getSimpleName();
    /**
     * The same value is used for the launch in onResult and for the check in onActivityResult, and
     * results with any other request code are ignored there.
     */
    public int EKO_REQUEST_CODE = 10923;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Created in onCreate with cancelling disabled, so the user cannot dismiss it. It closes only
     * through hideProgress, which onResult calls for every reply.
     */
    public ProgressDialog progressDialog;
    /**
     * Preferences wrapper that supplies the API token, the domain, the request parameter names and
     * all the feature flags that decide which tiles appear.
     */
    public SessionStore appPrefs;
    /**
     * Set to this in onCreate and passed to every request, so all replies reach onResult.
     */
    public ResponseListener listener;
    public AppSession session;
    public GridView gridView;
    /**
     * Replaced each time setupServiceGrid runs, with a freshly built tile list.
     */
    public RechargeGridAdapter adapter;
    public TextView marqueeText;
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Passed unchanged to RechargeGridAdapter as its operator type.
     */
    public String operatorType = "OP";
    /**
     * Holds the raw body of the last "100" reply. It starts as "0" and is overwritten before it is
     * parsed.
     */
    public String responseJson = "0";
    /**
     * Copied from a successful "100" reply and forwarded in a Bundle to EkoPayActivity under the
     * same JSON key names. They keep the last reply's values until the next such reply overwrites
     * them.
     */
    public String ekoEnvironment="", ekoProduct ="", ekoSecretKeyTimestamp="", ekoSecretKey="", ekoDeveloperKey="", ekoInitiatorId="", ekoCallbackUrl="", ekoUserCode="", ekoInitiatorLogoUrl="", ekoPartnerName="";

    public RechargeFragment() {
    }

    /**
     * Takes no arguments and sets no Bundle, because every input the fragment reads comes from
     * SessionStore.
     */
    public static RechargeFragment newInstance() {
        return new RechargeFragment();
    }

    /**
     * Left empty; tile taps are handled by the item listener set in setupServiceGrid.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the keyboard hidden when this screen opens. onCreateView sets the same mode again
        // when the view is created.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // These must exist before onCreateView runs: the notice text and setupServiceGrid read
        // appPrefs, and the request methods use listener and progressDialog.
        appPrefs = new SessionStore(getActivity());
        session = new AppSession(getActivity());
        listener = this;
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        // ImageLoader is a process-wide singleton. The isInited check applies the default
        // configuration only the first time any instance of this fragment is created.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_recharges, container, false);
        marqueeText = (TextView) rootView.findViewById(R.id.marqueetext);
        // The notice is shown only when it is longer than one character; shorter text hides the
        // marquee view entirely. The text is rendered as HTML. Single-line mode plus the selected
        // state are what make a TextView scroll its text as a marquee.
        if (appPrefs.buildAppNotice().length() > 1) {
            marqueeText.setText(Html.fromHtml(appPrefs.buildAppNotice()));
            marqueeText.setSingleLine(true);
            marqueeText.setSelected(true);
        } else {
            marqueeText.setVisibility(View.GONE);
        }
        // Both views must be looked up before setupServiceGrid runs, because it sets the adapter
        // on gridView.
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        setupServiceGrid();
        // The floating action button from the layout is always hidden on this screen.
        View fab = rootView.findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Builds a titleless dialog from the move_wallet layout, with a transparent window background
     * so that only the layout's own drawing shows. It cannot be cancelled by back or by an outside
     * touch, so it closes only through its Cancel or Submit button.
     */
    public final void showMoveWalletDialog() {
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.move_wallet);

            ImageView icon = (ImageView) dialog.findViewById(R.id.icon);
            icon.setImageDrawable(getResources().getDrawable(R.drawable.loan_repay));

            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(getString(R.string.dmr_main));

            // Only emptiness is checked. After trimming, an input of "   " has length 0 and shows
            // the error text, while any non-blank text, numeric or not, is passed on to
            // moveWallet.
            final EditText amountInput = (EditText) dialog.findViewById(R.id.amt);
            final TextView errorAmountText = (TextView) dialog.findViewById(R.id.erroramt);

            Button cancelBtn = (Button) dialog.findViewById(R.id.cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button submitBtn = (Button) dialog.findViewById(R.id.btn_submit);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (amountInput.getText().toString().trim().length() < 1) {
                        errorAmountText.setVisibility(View.VISIBLE);
                    } else {
                        // The dialog closes and the error is hidden before the request starts; the
                        // trimmed text is what is sent as the amount.
                        dialog.dismiss();
                        errorAmountText.setVisibility(View.GONE);
                        moveWallet(amountInput.getText().toString().trim());
                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the amount with the API token to walletUrl. The reply reaches onResult; a successful
     * move is expected to come back with the "MOVE" tag.
     */
    public void moveWallet(String amount) {
        try {
            // When offline, no progress is shown and no request is sent; a warning dialog about
            // the connection appears instead.
            if (NetworkUtils.Connectivity.isConnected(getActivity())) {
                progressDialog.setMessage("Please wait...");
                // The dialog shown here stays up until onResult calls hideProgress for the reply.
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, appPrefs.getApiToken());
                params.put(AppConstants.keyAmount, amount);
                params.put(AppConstants.keyFormat, AppConstants.valueJson);
                // Sends through RequestSender to the fixed walletUrl. fetchAepsData instead builds
                // its URL from domain and version values stored in SessionStore and sends it
                // through ApiCaller.
                RequestSender.getInstance(getActivity()).sendRequest(listener, AppConstants.walletUrl, params);
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getActivity().getString(R.string.oops))
                        .setContentText(getActivity().getString(R.string.network_conn))
                        .show();

            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Gives the grid its adapter and click routing, or hides the grid container when there are no
     * tiles, then picks the coordinator background. getServiceItems rebuilds the list on every
     * call, including inside every click. A tapped position therefore maps to the right tile only
     * while the rebuilt list keeps the same order as the list given to the adapter.
     */
    public final void setupServiceGrid() {
        try {
            // Several tiles are added unconditionally, so this list is empty only when an
            // exception stops getServiceItems before its first add.
            if (getServiceItems().size() > 0) {
                adapter = new RechargeGridAdapter(getActivity(), getServiceItems(), operatorType);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Routing uses the tile's string code, not its numeric id. The scan tile
                        // is built with id 19 but code "20", so it reaches the ScanPayActivity
                        // branch, while the fastagLabel tile, also id 19, has code "19". A code
                        // with no branch, such as the "1001" of the filler tiles, does nothing
                        // when tapped.
                        String currentID = getServiceItems().get(position).getCode();
                        // Codes 1 through 10, 19 and 24 all open OperatorsActivity and differ only
                        // in the title string and the category type extra. For example, code "5"
                        // opens it with the TITLE_DTH_HOME title and categoryDth.
                        if (currentID.equals("1")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_MOBILE_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.categoryPrepaid);
                            getActivity().startActivity(intent);
                            // Every activity start here is followed by this slide transition,
                            // applied to the host activity.
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("2")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_POSTPAID_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.categoryPostpaid);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("3")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_LANDLINE_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.categoryLandline);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("4")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_DATACARD_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.categoryDataCard);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("5")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_DTH_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.categoryDth);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("6")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_ELECTRICITY_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.categoryElectricity);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("7")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_GAS_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.categoryGas);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }else if (currentID.equals("8")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_DTH_CONN_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.dthConnectionUpper);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (currentID.equals("9")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_INSURANCE_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.insurancePaymentApiTitle);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("10")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_WATER_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.categoryWaterBill);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("11")) {
                            // Codes 11, 13, 20, 25, 51 to 54, 60 and 531 open their activity with
                            // no extras.
                            Intent intent = new Intent(getActivity(), PancardActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("12")) {
                            // Codes 12, 15, 16 and 17 only show a coming-soon toast and open
                            // nothing.
                            Toast.makeText(getActivity(),
                                    getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        } else if (currentID.equals("13")) {
                            Intent intent = new Intent(getActivity(), JioBookingActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }else if (currentID.equals("14")) {
                            // AEPS does not open a screen directly. It starts a network call, and
                            // the outcome arrives later in onResult.
                            fetchAepsData();
                        } else if (currentID.equals("15")) {
                            Toast.makeText(getActivity(),
                                    getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        } else if (currentID.equals("16")) {
                            Toast.makeText(getActivity(),
                                    getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        } else if (currentID.equals("24")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_LOAN_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.categoryLoanRepayment);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("17")) {
                            Toast.makeText(getActivity(),
                                    getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        } else if (currentID.equals("19")) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_FASTAG_HOME));
                            intent.putExtra(AppConstants.keyType, AppConstants.categoryFastag);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("20")) {
                            Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (currentID.equals("25")) {
                            Intent intent = new Intent(getActivity(), LoadMoneyActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("60")) {
                            Intent intent = new Intent(getActivity(), UsingMobRobUPIActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("51")) {
                            Intent intent = new Intent(getActivity(), MoneySPaisaActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (currentID.equals("52")) {
                            Intent intent = new Intent(getActivity(), MoneyActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        }
                        else if (currentID.equals("53")) {
                            Intent intent = new Intent(getActivity(), MoneyRBLActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }else if (currentID.equals("54")) {
                            Intent intent = new Intent(getActivity(), MoneyIPayActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (currentID.equals("531")) {
                            Intent intent = new Intent(getActivity(), EkoSettlementActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }else if (currentID.equals("1500")) {
                            // Code "1500" opens the wallet-move dialog through the static helper.
                            // RechargeFragment.this names the fragment, because plain this at this
                            // point is the anonymous listener.
                            showMoveWallet(RechargeFragment.this);
                        }

                    }
                });

            } else {
                // Hides the grid's container when no tiles were built.
                rootView.findViewById(R.id.liner).setVisibility(View.GONE);
            }

            // getEmptyServiceList always returns a new empty list, so this test reduces to whether
            // getServiceItems built any tile. With none, the no_records drawable becomes the
            // background.
            if (getServiceItems().size() > 0 || getEmptyServiceList().size() > 0) {
                rootView.findViewById(R.id.coordinator).setBackgroundResource(R.color.black_semi_transparent_10);
            } else {
                rootView.findViewById(R.id.coordinator).setBackgroundResource(R.drawable.no_records);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Builds the request URL from the stored domain, then the stored version segment, then
     * initiateAepsPath. The format parameter's name and value also come from SessionStore. The
     * reply reaches onResult, where its tag decides the branch; a "100" reply with SUCCESS status
     * is the one that launches EkoPayActivity.
     */
    public void fetchAepsData() {
        try {
            if (NetworkUtils.Connectivity.isConnected(getActivity())) {
                progressDialog.setMessage("Please wait Loading.....");
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, appPrefs.getApiToken());
                params.put(appPrefs.getParamFormat(), appPrefs.getParamJsonFile());
                ApiCaller.getInstance(getActivity()).sendRequest(listener, appPrefs.getDomain() + appPrefs.getV5Value()
                        + AppConstants.initiateAepsPath, params);

            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Forwards to showMoveWalletDialog on the given instance, so the grid's anonymous listener can
     * open the dialog for its enclosing fragment.
     */
    public static void showMoveWallet(RechargeFragment fragment) {
        fragment.showMoveWalletDialog();
    }

    // Service Grid Data
    public List<TransactionRecord> getEmptyServiceList() {
        return new ArrayList<>();
    }

    /**
     * Builds the tile list in display order. Each flag from SessionStore is compared with the
     * exact string "true", so a value such as "TRUE" or "1" leaves its tile out. Each
     * TransactionRecord takes a numeric id, an icon, a label and the string code that the click
     * routing switches on. If any call throws, the exception is reported and the tiles added so
     * far are returned.
     */
    public List<TransactionRecord> getServiceItems() {
        List<TransactionRecord> list = new ArrayList<>();
        try {

            // Both UPI tiles need the native flag plus a matching entry. With the flag set to
            // "true" and both "mrobo" and "native" listed, tiles 60 and 25 lead the grid in that
            // order.
            if ((appPrefs.getNativeFlag().equals("true")) && (appPrefs.containsUpiNativeApi("mrobo"))) {
                list.add(new TransactionRecord(60,
                        R.drawable.ic_mobrob,
                        getResources().getString(R.string.mob_robo), "60"));
            }

            if ((appPrefs.getNativeFlag().equals("true")) &&  (appPrefs.containsUpiNativeApi("native"))) {
                list.add(new TransactionRecord(25,
                        R.drawable.ic_upi,
                        getResources().getString(R.string.add_money), "25"));
            }


            if (appPrefs.getEnableAeps().equals("true")) {
                list.add(new TransactionRecord(14,
                        R.drawable.ic_ap,
                        getResources().getString(R.string.aeps_line), "14"));
            }
            if (appPrefs.getAepsSettlement().equals("true")) {
                list.add(new TransactionRecord(531,
                        R.drawable.ic_money_bag,
                        getResources().getString(R.string.settlement), "531"));
            }
            // The wallet-move tile and the scan tile after it are always present. The trailing
            // newline is part of the tile's label text.
            list.add(new TransactionRecord(1500,
                    R.drawable.loan_repay,
                    getResources().getString(R.string.dmr_main) + "\n", "1500"));

            // Numeric id 19 but code "20"; the click routing reads the code, so this tile opens
            // ScanPayActivity.
            list.add(new TransactionRecord(19,
                    R.drawable.qr_code_pay,
                    AppConstants.scanToPayLabel,
                    "20"));

            if (appPrefs.getPrepaidEnabled().equals("true")) {
                list.add(new TransactionRecord(1,
                        R.drawable.ic_prepaid,
                        AppConstants.mobileRechargeLabel, "1"));
            }
            if (appPrefs.getPostpaidEnabled().equals("true")) {
                list.add(new TransactionRecord(2,
                        R.drawable.ic_postpaid,
                        AppConstants.postpaidBillLabel, "2"));
            }
            if (appPrefs.getDataCard().equals("true")) {
                list.add(new TransactionRecord(4,
                        R.drawable.ic_datacard_icon,
                        AppConstants.dataCardRechargeLabel, "4"));
            }
            if (appPrefs.getLandline().equals("true")) {
                list.add(new TransactionRecord(3,
                        R.drawable.ic_telephone,
                        AppConstants.landlineBillLabel,
                        "3"));
            }
            // The DTH tile is gated by the DTH flag (getDth()).
            if (appPrefs.getDth().equals("true")) {
                list.add(new TransactionRecord(5,
                        R.drawable.ic_dishtv,
                        AppConstants.dthRechargeLabel,
                        "5"));
            }
            if (appPrefs.getElectricity().equals("true")) {
                list.add(new TransactionRecord(6,
                        R.drawable.ic_elect,
                        AppConstants.electricityBillLabel, "6"));
            }
            if (appPrefs.getGas().equals("true")) {
                list.add(new TransactionRecord(7,
                        R.drawable.ic_gas_icon,
                        AppConstants.gasBillLabel,
                        "7"));
            }
            if (appPrefs.getDthConnection().equals("true")) {
                list.add(new TransactionRecord(8,
                        R.drawable.ic_dish_conn,
                        AppConstants.categoryNewDthConnection,
                        "8"));
            }
            if (appPrefs.getInsuranceEnabled().equals("true")) {
                list.add(new TransactionRecord(9,
                        R.drawable.ic_umbrella,
                        AppConstants.insurancePaymentLabel,
                        "9"));
            }
            if (appPrefs.getWaterBill().equals("true")) {
                list.add(new TransactionRecord(10,
                        R.drawable.ic_water,
                        AppConstants.waterBillLabel,
                        "10"));
            }
            if (appPrefs.getPanCardEnabled().equals("true")) {
                list.add(new TransactionRecord(11,
                        R.drawable.ic_pancard,
                        AppConstants.categoryPanApplication,
                        "11"));
            }
            if (appPrefs.getJioBooking().equals("true")) {
                list.add(new TransactionRecord(13,
                        R.drawable.jio_logo,
                        AppConstants.categoryJioPhoneBooking,
                        "13"));
            }
            // The tiles for fastagLabel, loanLabel, railway, flight and shopping are added
            // regardless of flags; only the bus ticket tile among the later ones depends on a
            // flag.
            list.add(new TransactionRecord(19,
                    R.drawable.ic_fastag,
                    AppConstants.fastagLabel,
                    "19"));
            list.add(new TransactionRecord(24,
                    R.drawable.ic_transaction,
                    AppConstants.loanLabel,
                    "24"));
            if (appPrefs.getBusBooking().equals("true")) {
                list.add(new TransactionRecord(12,
                        R.drawable.ic_bus,
                        AppConstants.categoryBusTicket,
                        "12"));
            }
            list.add(new TransactionRecord(16,
                    R.drawable.ic_train,
                    AppConstants.categoryRailwayTicket,
                    "16"));
            list.add(new TransactionRecord(17,
                    R.drawable.ic_flight,
                    AppConstants.categoryFlightTicket,
                    "17"));
            list.add(new TransactionRecord(15,
                    R.drawable.ic_cart,
                    AppConstants.categoryShoppingMall,
                    "15"));


            // The four money-transfer tiles take their labels from names stored in SessionStore
            // rather than from string resources.
            if (appPrefs.getImps().equals("true")) {
                list.add(new TransactionRecord(51,
                        R.drawable.ic_money_one,
                        appPrefs.getSpName(),
                        "51"));
            }
            if (appPrefs.getImpsEko().equals("true")) {
                list.add(new TransactionRecord(52,
                        R.drawable.ic_money_two,
                        appPrefs.getEkoName(),
                        "52"));
            }
            if (appPrefs.getRbl().equals("true")) {
                list.add(new TransactionRecord(53,
                        R.drawable.ic_money_three,
                        appPrefs.getRblDmr(),
                        "53"));
            }

            if (appPrefs.getIpayFlag().equals("true")) {
                list.add(new TransactionRecord(54,
                        R.drawable.ic_money_four,
                        appPrefs.getIpayDmrName(),
                        "54"));
            }
            // Four filler tiles with a transparent icon and a blank label pad the end of the grid.
            // Their code "1001" matches no branch in the click routing, so tapping one does
            // nothing.
            list.add(new TransactionRecord(1001,
                    R.drawable.ic_transparent,
                    "",
                    "1001"));
            list.add(new TransactionRecord(1001,
                    R.drawable.ic_transparent,
                    "",
                    "1001"));
            list.add(new TransactionRecord(1001,
                    R.drawable.ic_transparent,
                    "",
                    "1001"));
            list.add(new TransactionRecord(1001,
                    R.drawable.ic_transparent,
                    "",
                    "1001"));
        } catch (Exception e) {
            // The tiles added before the failure are still returned below, so the grid shows a
            // shortened list instead of none.
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }
        return list;
    }

    public final void hideProgress() {
        // Dismissing only while the dialog is showing lets onResult call this for every tag,
        // including responses that had no progress shown.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The check keeps show from being called on a dialog that is already visible. moveWallet and
     * fetchAepsData set the message before calling this; requestEkoCredentials shows no progress
     * at all.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Sends the stored user name and device id and the password kept in memory, both in the
     * parameter map and as separate arguments. The result comes back through onResult on this
     * fragment.
     */
    public final void requestEkoCredentials() {
        try {
            // The URL joins the stored domain, the stored version segment and the stored login
            // path, and the parameter names also come from SessionStore. When offline, only a
            // warning dialog appears and nothing is sent.
            if (NetworkUtils.Connectivity.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(appPrefs.getParamUserId(), appPrefs.getUserName());
                params.put(appPrefs.getParamPassword(), appPrefs.getUserPass());
                params.put(appPrefs.getParamIpAddress(), appPrefs.getDeviceId());
                params.put(appPrefs.getParamFormat(), appPrefs.getParamJsonFile());
                LoginManager.getInstance(getActivity()).requestLogin(listener, appPrefs.getUserName(), appPrefs.getUserPass(), true, appPrefs.getDomain() + appPrefs.getV5Value()
                        + appPrefs.getUserLogins(), params);
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Handles the result of the EkoPayActivity launch made in onResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // EKO_REQUEST_CODE is the code passed to startActivityForResult in onResult. Only
            // results carrying it are handled here. Because the call is made on the fragment, the
            // result comes back to this method.
            if (requestCode == EKO_REQUEST_CODE) {
                // On RESULT_OK, the "result" extra is only logged, and only when debugEnabled is
                // set. A cancelled result with a non-empty extra reaches an empty block, so
                // neither outcome changes any state here.
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    if(AppConstants.debugEnabled)
                        Log.e(TAG, result.toString());
                } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    String result = data.getStringExtra("result");
                    if(result != null && !result.equalsIgnoreCase("")){

                    }
                }
                // Runs after every result with this request code, whether the result code is OK,
                // cancelled or anything else, and sends the stored credentials again.
                requestEkoCredentials();
            }

        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Single entry point for every reply sent with listener. The tag chosen by the request layer
     * selects one branch, and a tag that matches none falls through to the generic server message
     * at the end.
     */
    @Override
    public void onResult(String tag, String response) {
        try {
            // Runs first for every tag, so each branch below starts with the progress dialog
            // closed, including the branches that open another screen.
            hideProgress();
            if (tag.equals("SUCCESS")) {
                // requestHandler is a static hook in AppConstants. When set, it receives the
                // preferences and the fixed arguments "1" and "2"; when null, a SUCCESS reply does
                // nothing here.
                if(AppConstants.requestHandler != null)
                    AppConstants.requestHandler.onUpdate(appPrefs, null, "1", "2");
            } else if (tag.equals("LOGINOTP")) {
                // The host activity is finished after the OTP screen starts, so pressing back does
                // not return to this dashboard.
                Intent intent = new Intent(getActivity(), OTPActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (tag.equals("CALL")) {
                // The tag itself, "CALL", becomes the dialog title, and the response becomes its
                // body.
                new MessageDialog(getActivity(), MessageDialog.SUCCESS_TYPE)
                        .setTitleText(tag)
                        .setContentText(response)
                        .show();
            } else if (tag.equals("LOGOUT")) {
                // Saves the logout marker with zero codes before the login screen opens. Because
                // the toast concatenates an empty string with the response, a null response shows
                // as the text "null".
                appPrefs.saveLoginOtpSession(AppConstants.keyLogout, AppConstants.zeroCode, AppConstants.zeroCode);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                Toast.makeText(getActivity(), "" + response, Toast.LENGTH_LONG).show();
            } else if (tag.equals("100")) {
                try {

                    responseJson = response;
                    // Bodies that are null, the text "null", an empty string or "[]" leave this
                    // branch silently. Anything else must parse as a JSON object with "statuscode"
                    // and "status". Otherwise the inner catch only prints the stack trace, with no
                    // dialog and no crash report.
                    if (responseJson != null && !responseJson.equals("null") && !responseJson.equals("") && !responseJson.equals("[]")) {
                        JSONObject object = new JSONObject(responseJson);
                        String statusCode = object.getString("statuscode");
                        String statusMessage = object.getString("status");
                        // Only the exact status "SUCCESS" proceeds. All ten fields must then be
                        // present, because getString throws on a missing key, and the throw skips
                        // the launch below.
                        if (statusCode.equals("SUCCESS")) {
                            ekoEnvironment = object.getString("environment");
                            ekoProduct = object.getString("product");
                            ekoSecretKeyTimestamp = object.getString("secret_key_timestamp");
                            ekoSecretKey = object.getString("secret_key");
                            ekoDeveloperKey = object.getString("developer_key");
                            ekoInitiatorId = object.getString("initiator_id");
                            ekoCallbackUrl = object.getString("callback_url");
                            ekoUserCode = object.getString("user_code");
                            ekoInitiatorLogoUrl = object.getString("initiator_logo_url");
                            ekoPartnerName = object.getString("partner_name");


                            Intent ekoIntent = new Intent(getActivity(), EkoPayActivity.class);

                            // The Bundle reuses the JSON key names as its extra keys. Each value
                            // was stored in its fragment field just above before being put here.
                            Bundle bundle = new Bundle();
                            bundle.putString("environment", ekoEnvironment);
                            bundle.putString("product", ekoProduct);
                            bundle.putString("secret_key_timestamp", ekoSecretKeyTimestamp);
                            bundle.putString("secret_key", ekoSecretKey);
                            bundle.putString("developer_key", ekoDeveloperKey);

                            bundle.putString("initiator_id", ekoInitiatorId);
                            bundle.putString("callback_url", ekoCallbackUrl);
                            bundle.putString("user_code",  ekoUserCode);
                            bundle.putString("initiator_logo_url", ekoInitiatorLogoUrl);
                            bundle.putString("partner_name", ekoPartnerName);

                            ekoIntent.putExtras(bundle);
                            // Started from the fragment rather than from the activity, so the
                            // result comes back to this fragment's onActivityResult with
                            // EKO_REQUEST_CODE.
                            startActivityForResult(ekoIntent, EKO_REQUEST_CODE);
                        } else {
                            // Any other statuscode shows the reply's "status" text as a short
                            // toast.
                            Toast.makeText(getActivity(), "" + statusMessage, Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (tag.equals("101")) {
                // Both "101" and "ERROR" show the raw response text in a warning dialog.
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();
            } else if (tag.equals("MOVE")) {
                new MessageDialog(getActivity(), MessageDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.success))
                        .setContentText(response)
                        .show();
                // After the move is confirmed, the stored credentials are sent again, and that
                // reply comes back through this same method.
                requestEkoCredentials();
            } else if (tag.equals("FAILED")) {
                // "FAILED" goes straight to the login screen and finishes the host activity,
                // without showing any message.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            }  else if (tag.equals("ERROR")) {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();

            } else {
                // An unrecognised tag shows the generic server string; the response text itself is
                // not shown.
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.server))
                        .show();
            }
        } catch (Exception e) {
            // An exception thrown in any branch is reported to CrashReporter, and that reply is
            // then dropped.
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to the base class; nothing set up in onCreate is cleared here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }
}
