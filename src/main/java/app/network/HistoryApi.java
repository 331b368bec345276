/*
 * Loads a list of history rows over Volley and reports the result to a ResponseListener as a tag
 * and a message. getInstance creates the single shared instance together with the static
 * SessionStore that every ApiRequest needs. sendRequest keeps the listener and request text on
 * that instance and queues a request whose success and error both come back here. onResponse turns
 * each element of the JSON array into a Grievance, publishes the list through
 * NoticeHolder.historyList and answers "HISTORY". onErrorResponse maps HTTP failures to "ERROR"
 * messages and logs each one to Crashlytics.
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
import app.model.Grievance;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class HistoryApi implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "m";
    public static HistoryApi instance;
    public Context context;
    /**
     * Overwritten by every sendRequest; the reply goes to the listener stored most recently.
     */
    public ResponseListener callback;

    /**
     * Set only by getInstance; requests built before that would receive no session store.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;
    /**
     * Rebuilt on each response; if parsing fails partway, it keeps the rows read before the
     * failure, but NoticeHolder is not updated.
     */
    public List<Grievance> historyItems;
    public String lastRequest = "blank";

    public HistoryApi(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * The context of the first call is the one kept for the instance and its request queue.
     */
    public static HistoryApi getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryApi(context);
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
                // Only 404, 500, 503 and 504 have their own messages; every other status code gets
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
            // A failure while choosing the message still ends in the generic error reaching the
            // listener.
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        // The report runs on every error.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            historyItems = new ArrayList<>();
            // Example: a body of "[]" skips parsing and answers "ELSE" with "No Record Found!"; a
            // JSON array with rows is walked in order.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray rows = new JSONArray(response);
                for (int i = 0; i < rows.length(); i++) {
                    // getJSONObject throws if an element is not an object, and getString throws on
                    // a missing key; either sends control to the catch.
                    JSONObject row = rows.getJSONObject(i);
                    Grievance item = new Grievance();
                    item.setSummary(row.getString("summary"));
                    item.setDeduction(row.getString("deduction"));
                    item.setBalance(row.getString("balance"));
                    item.setStatus(row.getString("status"));
                    item.setTimestamp(row.getString("timestamp"));
                    item.setPendingFlag(row.getString("isrefundrequest"));
                    item.setStatusCode(row.getString("isrefundprocessed"));
                    item.setReference(row.getString("tranid"));
                    historyItems.add(item);
                }
                // Published only on success; the "ELSE" and "ERROR" paths leave the earlier list
                // in NoticeHolder untouched.
                NoticeHolder.historyList = historyItems;
                callback.onResult("HISTORY", "Load");
            } else {
                callback.onResult("ELSE", "No Record Found!");
            }
        } catch (Exception e) {
            callback.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.debugEnabled) {
                Log.e(TAG, e.toString());
            }
            // The report carries the raw body after the request text, so the row that failed to
            // parse can be found.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + response));
        }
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
