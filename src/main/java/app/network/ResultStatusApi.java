/*
 * Sends a status request over Volley and reports the server's status code and description to a
 * ResponseListener. getInstance creates the shared instance and the static SessionStore.
 * sendRequest builds a fresh handler per request that carries its own callback and request text
 * and receives both its success and error replies. onResponse reads "statuscode" and "status" from
 * a JSON object and passes the description on only for "SUCCESS" or "FAILED". onErrorResponse maps
 * HTTP failures to "ERROR" messages and reports each one to Crashlytics.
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
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * One shared instance per process; each request is answered by its own handler, which holds that
 * request's callback and lastRequest.
 */
public class ResultStatusApi implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "n";
    public static ResultStatusApi instance;
    public Context context;
    /**
     * On the shared instance this only records the latest caller; replies use the per-request
     * handler's copy.
     */
    public ResponseListener callback;

    /**
     * Static, so per-request handlers made with the plain constructor use the store that
     * getInstance created.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;
    public String lastRequest = "blank";

    public ResultStatusApi(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static ResultStatusApi getInstance(Context context) {
        if (instance == null) {
            instance = new ResultStatusApi(context);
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
                // Every code other than 404, 500, 503 and 504 falls to the last branch with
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
            // Even if choosing the message fails, the listener still gets the generic server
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
            // Parsing comes before the emptiness checks, so a body that is not a JSON object
            // throws here and is answered from the catch with "ERROR".
            JSONObject jobj = new JSONObject(response);
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                String statusCode = jobj.getString("statuscode");
                String description = jobj.getString("status");
                // Example: {"statuscode":"FAILED","status":"x"} gives onResult("FAILED", "x"),
                // while {"statuscode":"PENDING",...} gives onResult("PENDING", "Server not
                // Responding!").
                if (statusCode.equals("SUCCESS")) {
                    callback.onResult(statusCode, description);
                } else if (statusCode.equals("FAILED")) {
                    callback.onResult(statusCode, description);
                } else {
                    callback.onResult(statusCode, "Server not Responding!");
                }
            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            callback.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.debugEnabled) {
                Log.e(TAG, e.toString());
            }
            // The report pairs the handler's request text with the raw body.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + response));
        }
        if (AppConstants.debugEnabled) {
            // Logged after the try, so the body is printed on every outcome in debug builds.
            Log.e(TAG, "Response  :: " + response);
        }
    }

    public void sendRequest(ResponseListener callback, String url, Map<String, String> params) {
        this.callback = callback;
        // Each request answers through its own handler, so an earlier reply keeps its own callback.
        ResultStatusApi call = new ResultStatusApi(context);
        call.callback = callback;
        Request<String> request = new ApiRequest(store, url, params, call, call);
        if (AppConstants.debugEnabled) {
            Log.e(TAG, url.toString() + params.toString());
        }
        // Overwritten by each send; each reply is filed under its own handler's copy.
        lastRequest = url.toString() + params.toString();
        call.lastRequest = lastRequest;
        // 5 minute timeout, one retry
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        requestQueue.add(request);
    }
}
