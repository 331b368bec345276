/*
 * Sends a recharge request over Volley and returns the parsed result to a NumberPickCallback,
 * which receives a tag, a message and the Registration object. getInstance creates the shared
 * instance and the static SessionStore. Each sendRequest builds a fresh RechargeApi that holds
 * that request's callback, record callback and request text and serves as both listeners. When a
 * reply arrives, onResponse on that handler fills a Registration, answers "RECHARGE" with its
 * status and then passes the result to the record callback. onErrorResponse maps HTTP failures to
 * "ERROR" messages, passes a null Registration and reports each one to Crashlytics.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.build.AppConstants;
import listener.ApiCallback;
import listener.NumberPickCallback;
import app.model.Registration;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * One shared instance per process queues the requests; each request's own instance handles both
 * its success and its error callback.
 */
public class RechargeApi implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "l0";
    public static RechargeApi instance;
    public Context context;
    /**
     * On the shared instance this is set by sendRequest, but replies are delivered through the
     * per-request handler's own copy.
     */
    public NumberPickCallback callback;

    /**
     * Static, so the per-request handlers built with the plain constructor still see the store
     * that getInstance created.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;
    /**
     * Built anew for each non-empty reply and passed to both callbacks.
     */
    public Registration rechargeInfo;
    /**
     * Copied from AppConstants.requestHandler at send time; when it is null, the record step is
     * skipped.
     */
    public ApiCallback recordCallback;
    public String lastRequest = "blank";

    public RechargeApi(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * The first context is kept for the shared instance; later calls return it unchanged.
     */
    public static RechargeApi getInstance(Context context) {
        if (instance == null) {
            instance = new RechargeApi(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try {
            // An error without a response body (a timeout, lost connection) gets the generic error
            if (error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = error.networkResponse.statusCode;
                // Only 404, 500, 503 and 504 get their own messages; any other code gets
                // serverErrorTitle, and each error passes a null Registration.
                if (statusCode == 404) {
                    callback.onResult("ERROR", AppConstants.errorNotFoundMessage, null);
                } else if (statusCode == 500) {
                    callback.onResult("ERROR", AppConstants.errorInternalMessage, null);
                } else if (statusCode == 503) {
                    callback.onResult("ERROR", AppConstants.maintenanceMessage, null);
                } else if (statusCode == 504) {
                    callback.onResult("ERROR", AppConstants.gatewayTimeoutMessage, null);
                } else {
                    callback.onResult("ERROR", AppConstants.serverErrorTitle, null);
                }
                if (AppConstants.debugEnabled) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                callback.onResult("ERROR", AppConstants.serverErrorTitle, null);
            }
        } catch (Exception e) {
            // A failure while choosing the message still sends the generic error with a null
            // Registration.
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.serverErrorTitle, null);
        }
        // The report runs on every error, and lastRequest names the request that failed.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // Example: "null", "" and "[]" skip parsing and answer "ELSE" with a null
            // Registration.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                // The response is a single object; wrap it so it can be read as an array
                JSONArray rows = new JSONArray("[" + response + "]");
                rechargeInfo = new Registration();
                for (int j = 0; j < rows.length(); j++) {
                    JSONObject row = rows.getJSONObject(j);
                    // All seven keys are required; getString throws on a missing one and the catch
                    // answers "ERROR".
                    rechargeInfo.setRequestId(row.getString("reqid"));
                    rechargeInfo.setStatus(row.getString("status"));
                    rechargeInfo.setRemark(row.getString("remark"));
                    rechargeInfo.setBalance(row.getString("balance"));
                    rechargeInfo.setMobileNumber(row.getString("mn"));
                    rechargeInfo.setField1(row.getString("field1"));
                    rechargeInfo.setErrorCode(row.getString("ec"));
                }
                // The callback gets the "status" value, which is stored through setStatus.
                callback.onResult("RECHARGE", rechargeInfo.getStatus(), rechargeInfo);
                // Runs after the main callback, so if that callback throws, this step is skipped
                // and the catch answers "ERROR".
                if (recordCallback != null) {
                    recordCallback.onUpdate(store, rechargeInfo, "1", "2");
                }
            } else {
                callback.onResult("ELSE", "Server not Responding!", null);
            }
        } catch (Exception e) {
            callback.onResult("ERROR", "Something wrong happening!!", null);
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + response));
            if (AppConstants.debugEnabled) {
                Log.e(TAG, e.toString());
            }
        }
        if (AppConstants.debugEnabled) {
            Log.e(TAG, "Response  :: " + response);
        }
    }

    public void sendRequest(NumberPickCallback callback, String url, Map<String, String> params) {
        this.callback = callback;
        // Read at each send, so a change to AppConstants.requestHandler applies to requests sent
        // after it.
        this.recordCallback = AppConstants.requestHandler;
        // Each request gets its own handler holding its callbacks, so overlapping requests each
        // answer their own caller.
        RechargeApi call = new RechargeApi(context);
        call.callback = callback;
        call.recordCallback = recordCallback;
        Request<String> request = new ApiRequest(store, url, params, call, call);
        if (AppConstants.debugEnabled) {
            Log.e(TAG, url.toString() + params.toString());
        }
        // Kept for error reports; the request's own handler keeps its copy.
        lastRequest = url.toString() + params.toString();
        // The handler's copy is what its error report uses, even if another send overwrites the
        // shared field first.
        call.lastRequest = lastRequest;
        // 5 minute timeout, one retry
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        requestQueue.add(request);
    }
}
