/*
 * Lists the user's payment requests in a sticky-header list. It first shows whatever
 * NoticeHolder.paymentRequests already holds, then reloads that list from the network. onCreate
 * registers this fragment as the response listener, as the adapter's action callback and as the
 * static AppConstants.responseHandler. loadPaymentRequests sends the request, and onResult
 * rebuilds the adapter from the shared list when a reply arrives. Swipe-to-refresh and any adapter
 * action through onAction trigger the same reload.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import adapters.PaymentRequestAdapter;
import app.build.AppConstants;
import app.build.NetworkUtils;
import app.network.PaymentRequestApi;
import app.session.SessionStore;
import com.jalmerix.R;
import crash.CrashReporter;
import data.NoticeHolder;
import dialog.MessageDialog;
import listener.ActionListener;
import listener.ResponseListener;

public class PaymentRequestFragment        extends Fragment implements ResponseListener,ActionListener  {
    public static final String TAG = PaymentRequestFragment.class.getSimpleName() ;
    public View rootView;
    public StickyListHeadersListView listView;
    public ResponseListener responseListener;
    public ActionListener adapterCallback;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Assigned in both onAttach and onCreate, and used as the context for requests and dialogs.
     */
    public Activity activity=null;
    public SessionStore session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // activity is set in onAttach and onCreate, and both run before onCreateView.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_paymentrequest_my, container, false);
        swipeRefresh = (SwipeRefreshLayout)rootView.findViewById(R.id.swirefersh);
        swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
        listView = (StickyListHeadersListView) rootView.findViewById(R.id.activity_stickylistheaders_listview);
        // Shows the list as last loaded while the fresh request is pending.
        PaymentRequestAdapter adapter = new PaymentRequestAdapter(getActivity(), NoticeHolder.paymentRequests,adapterCallback);
        listView.setAdapter(adapter);
        try {
            loadPaymentRequests();
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadPaymentRequests();
                }
            });
        } catch (Exception e) {
            swipeRefresh.setRefreshing(false);
            CrashReporter.getInstance().logTag(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Sends only the API token and the format parameter; no user name or date is included. The URL
     * is joined from SessionStore parts the same way as the other endpoints.
     */
    public void loadPaymentRequests(){
        try {
            if (NetworkUtils.Connectivity.isConnected(activity)) {
                Map<String, String> params = new HashMap<>();
                params.put(session.getParamApi(), session.getApiToken());
                params.put(session.getParamFormat(), session.getParamJsonFile());
                PaymentRequestApi.getInstance(activity).sendRequest(responseListener, session.getDomain() + session.getV5Value() + session.getUserMyPayReq(), params);
            } else {
                // With no connection no reply will come, so the spinner is stopped here.
                swipeRefresh.setRefreshing(false);
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitle(getString(R.string.oops)).setMessage(getString(R.string.network_conn)).show();
            }
        } catch (Exception e){
            CrashReporter.getInstance().logTag(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; any other context leaves activity unchanged.
        if (context instanceof Activity){
            activity=(Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        activity = getActivity();
        session = new SessionStore(getActivity());
        responseListener = this;
        adapterCallback = this;
        // Exposes this fragment through a static field, so code holding
        // AppConstants.responseHandler can deliver results here.
        AppConstants.responseHandler = this;
    }

    @Override
    public void onResult(String code, String message) {
        try {
            // The null check covers a reply that arrives while no view has been created.
            if(swipeRefresh!=null) {
                swipeRefresh.setRefreshing(false);
            }
           // "REQ" and "ELSE" are handled the same way. The list gets a gray background when it
           // has rows or a no-records image when it is empty, then a new adapter over the shared
           // list. "ERROR" shows the server's message, and any other code shows a generic server
           // warning.
           if(code.equals("REQ")) {
                listView = (StickyListHeadersListView) rootView.findViewById(R.id.activity_stickylistheaders_listview);
               if(NoticeHolder.paymentRequests.size() > 0){
                   listView.setBackgroundResource(R.color.gray);
               } else { listView.setBackgroundResource(R.drawable.no_records); }
                PaymentRequestAdapter adapter = new PaymentRequestAdapter(activity, NoticeHolder.paymentRequests,adapterCallback);
                listView.setAdapter(adapter);
            } else if (code.equals("ERROR")){
                new MessageDialog(activity, MessageDialog.WARNING_TYPE)
                                .setTitle(getString(R.string.oops))
                                .setMessage(message)
                                .show();
            } else if (code.equals("ELSE")) {
               listView = (StickyListHeadersListView) rootView.findViewById(R.id.activity_stickylistheaders_listview);
               if(NoticeHolder.paymentRequests.size() > 0){
                   listView.setBackgroundResource(R.color.gray);
               } else { listView.setBackgroundResource(R.drawable.no_records); }
               PaymentRequestAdapter adapter = new PaymentRequestAdapter(activity, NoticeHolder.paymentRequests,adapterCallback);
               listView.setAdapter(adapter);
           } else {
                new MessageDialog(activity, MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.server))
                        .show();
            }
        } catch (Exception e){
            CrashReporter.getInstance().logTag(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
        }

    @Override
    public void onDestroyView() {
            super.onDestroyView();
    }

    @Override
    public void onAction(String type, String code, String header) {
        loadPaymentRequests();
    }



    }
