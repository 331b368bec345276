/*
 * Loads a list of payment requests over Volley and tells a ResponseListener how it went with a tag
 * and a message. getInstance makes one shared instance and the static SessionStore used to build
 * each ApiRequest. sendRequest keeps the listener and request text, then queues a request whose
 * replies come back to this object. onResponse maps each JSON array element into an AccountInfo,
 * always publishes the resulting list through NoticeHolder.paymentRequests on the success and
 * empty paths, and answers "REQ" or "ELSE". onErrorResponse maps HTTP failures to "ERROR" messages
 * and reports each one to Crashlytics.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.build.AppConstants;
import listener.ResponseListener;
import data.NoticeHolder;
import app.model.AccountInfo;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class PaymentRequestApi implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "o0";
    public static PaymentRequestApi instance;
    public Context context;
    /**
     * Overwritten by every sendRequest; each reply goes to the listener set last.
     */
    public ResponseListener callback;

    /**
     * Static and created only in getInstance, which must run before sendRequest.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;
    /**
     * Replaced by a new list on each response; a parse failure partway leaves the rows read so far
     * here.
     */
    public List<AccountInfo> paymentRequests;
    public String lastRequest = "blank";

    public PaymentRequestApi(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Only the first context is kept; later arguments are ignored.
     */
    public static PaymentRequestApi getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentRequestApi(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try {
            // Errors with no response body (a timeout, no connection) get the generic server error
            if (error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = error.networkResponse.statusCode;
                // Status codes other than 404, 500, 503 and 504 end in the final branch with
                // serverErrorTitle.
                if (statusCode == 404) {
                    callback.onResult("ERROR", AppConstants.errorNotFoundMessage);
                } else if (statusCode == 500) {
                    callback.onResult("ERROR", AppConstants.errorInternalMessage);
                } else if (statusCode == 503) {
                    callback.onResult("ERROR", AppConstants.maintenanceMessage);
                } else if (statusCode == 504) {
                    callback.onResult("ERROR", AppConstants.gatewayTimeoutMessage);
                } else {
                    callback.onResult("ERROR", AppConstants.serverErrorTitle);
                }
                if (AppConstants.debugEnabled) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                callback.onResult("ERROR", AppConstants.serverErrorTitle);
            }
        } catch (Exception e) {
            // Even if choosing the message throws, the listener still receives the generic server
            // error.
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        // The report runs on every error.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            paymentRequests = new ArrayList<>();
            // Example: "[]" skips parsing, while a JSON array with two rows gives a list of two
            // AccountInfo objects in the same order.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray rows = new JSONArray(response);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    AccountInfo acc = new AccountInfo();
                    // All eleven keys below are required; getString throws on a missing one and
                    // the catch answers "ERROR" without publishing.
                    acc.setRequestId(row.getString("prid"));
                    acc.setUsername(row.getString("username"));
                    acc.setName(row.getString("name"));
                    acc.setPaymentMode(row.getString("paymentmode"));
                    acc.setPaymentModeId(row.getString("paymentmodeid"));
                    acc.setTimestamp(row.getString("timestamp"));
                    acc.setType(row.getString("type"));
                    acc.setAmount(row.getString("amt"));
                    acc.setBankId(row.getString("bankid"));
                    acc.setBank(row.getString("bank"));
                    acc.setAccountNumber(row.getString("accountnumber"));
                    paymentRequests.add(acc);
                }
                // The listener gets "REQ" and "Load"; the list itself is read from NoticeHolder.
                NoticeHolder.paymentRequests = paymentRequests;
                callback.onResult("REQ", "Load");
            } else {
                // The empty list is published too, so no earlier requests stay in NoticeHolder
                // after an empty reply.
                NoticeHolder.paymentRequests = paymentRequests;
                callback.onResult("ELSE", "No Payment Requests");
            }
        } catch (Exception e) {
            callback.onResult("ERROR", "Something wrong happening!!");
            // The raw body follows the request text in the report, to show which response failed
            // to parse.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + response));
            if (AppConstants.debugEnabled) {
                Log.e(TAG, e.toString());
            }
        }
        // Logged after the try, so debug builds print the body on every outcome.
        if (AppConstants.debugEnabled) {
            Log.e(TAG, "Response  :: " + response);
        }
    }

    public void sendRequest(ResponseListener callback, String url, Map<String, String> params) {
        this.callback = callback;
        Request<String> request = new ApiRequest(store, url, params, this, this);
        if (AppConstants.debugEnabled) {
            Log.e(TAG, url.toString() + params.toString());
        }
        lastRequest = url.toString() + params.toString();
        // 5 minute timeout, one retry
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        requestQueue.add(request);
    }
}
