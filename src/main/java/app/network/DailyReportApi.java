/*
 * Fetches one daily balance report over Volley and passes the outcome to a ResponseListener as a
 * tag plus a message. getInstance builds one shared instance and the static SessionStore.
 * sendRequest records the caller's listener and the request text, then queues an ApiRequest that
 * reports back to this same object. onResponse copies the JSON object's fields into a Tally,
 * publishes it through NoticeHolder.dailyReport and answers "RPD". onErrorResponse turns HTTP
 * status codes into "ERROR" messages and reports each failure to Crashlytics, prefixed with
 * lastRequest.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.build.AppConstants;
import listener.ResponseListener;
import data.NoticeHolder;
import app.model.Tally;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DailyReportApi implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "m0";
    public static DailyReportApi instance;
    public Context context;
    /**
     * Each sendRequest replaces this, so both handlers answer whichever listener was set last.
     */
    public ResponseListener callback;

    /**
     * Static and created only inside getInstance; sendRequest hands it to every ApiRequest, so
     * getInstance must run before the first send.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;
    public Tally dailyReport;
    /**
     * URL and params of the latest sendRequest, joined without a separator; it heads every
     * Crashlytics report and reads "blank" until the first send.
     */
    public String lastRequest = "blank";

    public DailyReportApi(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Only the first call's context is kept; later calls return the same object and ignore their
     * argument.
     */
    public static DailyReportApi getInstance(Context context) {
        if (instance == null) {
            instance = new DailyReportApi(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try {
            // An error without a response body (a timeout, no connection) gets the generic error
            if (error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = error.networkResponse.statusCode;
                // Example: a 404 gives errorNotFoundMessage, while a 502 or 401 falls through to
                // the last branch and gets serverErrorTitle.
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
            // Whatever fails while the message is chosen, the listener still gets the generic
            // server error.
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        // The report runs on every error.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // Reset before the checks, so after an empty body or a parse failure this field holds
            // a blank Tally and not the previous report.
            dailyReport = new Tally();
            // "", "null" and "[]" are caught before parsing and reach "ELSE".
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                // All twelve keys below are required: getString throws JSONException on a missing
                // key, and control moves to the catch, which answers "ERROR".
                JSONObject jobj = new JSONObject(response);
                Tally report = new Tally();
                report.setUser(jobj.getString("user"));
                report.setRoleName(jobj.getString("Rolename"));
                report.setOpeningBalance(jobj.getString("openingbal"));
                report.setAddBalance(jobj.getString("addbalance"));
                report.setBalanceTransfer(jobj.getString("baltransfer"));
                report.setAddOldRefund(jobj.getString("addoldrefund"));
                report.setCommission(jobj.getString("commission"));
                report.setSurcharge(jobj.getString("surcharge"));
                report.setTotalRecharge(jobj.getString("totalrecharge"));
                report.setClosingBalance(jobj.getString("closingbalance"));
                report.setExpectedClosing(jobj.getString("expectedclosing"));
                report.setDifference(jobj.getString("diff"));
                // Assigned only after every field has been read, so a partly filled report is
                // never stored or published.
                dailyReport = report;
                NoticeHolder.dailyReport = report;
                // The listener gets only the tag "RPD" and an empty message; the report itself is
                // reached through NoticeHolder.dailyReport.
                callback.onResult("RPD", "");
            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            callback.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + response));
            if (AppConstants.debugEnabled) {
                Log.e(TAG, e.toString());
            }
        }
        // Sits after the try, so in debug builds the raw body is logged on success and on failure
        // alike.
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
