/*
 * Sends a request and converts its JSON-object reply, which carries statuscode and status, into
 * one listener.onResult call. SUCCESS and FAILED are forwarded with the server's text, and other
 * codes are forwarded with a fixed message. The caller takes the shared instance from getInstance
 * and calls sendRequest; Volley then calls onResponse or onErrorResponse on that instance. The
 * listener and lastRequest fields are overwritten by each request.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

import app.build.AppConstants;
import listener.ResponseListener;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class StatusCheckHandler implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "u0";
    public Context context;
    /**
     * Made once, using the first Context passed to getInstance; later Contexts are not used.
     */
    public static StatusCheckHandler instance = null;
    /**
     * Set only alongside the instance in getInstance; sendRequest needs it for ApiRequest.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;

    /**
     * A single slot: whichever listener the most recent sendRequest stored receives every reply
     * that follows.
     */
    public ResponseListener listener;
    /**
     * "blank" before any request; each Crashlytics report starts with it.
     */
    public String lastRequest = "blank";

    /**
     * Constructor
     */
    public StatusCheckHandler(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Singleton class
     */
    public static StatusCheckHandler getInstance(Context context) {
        if (instance == null) {
            instance = new StatusCheckHandler(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    // Error handling
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Failures with no network response or body (a timeout, no connection) are told to the
            // listener as the generic server error.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // 404, 500, 503 and 504 map to specific AppConstants messages; any other code,
                // such as 429, maps to the generic server error title.
                int status = error.networkResponse.statusCode;
                if (status == 404) {
                    listener.onResult("ERROR", AppConstants.errorNotFoundMessage);
                } else if (status == 500) {
                    listener.onResult("ERROR", AppConstants.errorInternalMessage);
                } else if (status == 503) {
                    listener.onResult("ERROR", AppConstants.maintenanceMessage);
                } else if (status == 504) {
                    listener.onResult("ERROR", AppConstants.gatewayTimeoutMessage);
                } else {
                    listener.onResult("ERROR", AppConstants.serverErrorTitle);
                }
                if (AppConstants.debugEnabled)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                listener.onResult("ERROR", AppConstants.serverErrorTitle);
            }
        } catch (Exception e) {
            // Anything thrown above still ends with the generic error being delivered.
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        // Runs on every path after the listener call, so the failing request is always recorded.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String result) {
        try {

            // Non-object bodies, including "" and "[]", throw here and end in the catch as ERROR.
            JSONObject jObj = new JSONObject(result);

            if (!result.equals("null") && !result.equals("") && !result.equals("[]")) {

                // Both keys are required, and a missing one leads to ERROR through the catch.
                String statusCode = jObj.getString("statuscode");
                String status = jObj.getString("status");

                switch (statusCode) {

                    case "SUCCESS":

                        // Example: {"statuscode":"FAILED","status":"x"} and its SUCCESS
                        // counterpart both pass code and text unchanged, giving ("FAILED", "x").
                        listener.onResult(statusCode, status);
                        break;

                    case "FAILED":

                        listener.onResult(statusCode, status);
                        break;

                    default:
                        // An unrecognised code is kept, but its text is always the fixed "Server
                        // not Responding!".
                        listener.onResult(statusCode, "Server not Responding!");
                        break;
                }


            } else {
                listener.onResult("ELSE", "Server not Responding!");
            }

        } catch (Exception e) {
            // Covers parse failures and missing statuscode or status keys.
            listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.debugEnabled)
                Log.e(TAG, e.toString());

            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + result));


        }

        // Outside the try, so the raw body is logged on every path.
        if (AppConstants.debugEnabled)
            Log.e(TAG, "Response  :: " + result);

    }

    /**
     * Queues a request to the given URL with the given parameters; the outcome is passed to the listener.
     */
    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {


        this.listener = listener;

        ApiRequest apiRequest = new ApiRequest(store, url, params, this, this);

        if (AppConstants.debugEnabled)
            Log.e(TAG, url.toString() + params.toString());

        lastRequest = url.toString() + params.toString();

        int socketTimeout = 300000;// 5 minutes
        // Volley's policy here allows one retry, and multiplier 1.0 doubles the timeout for it:
        // 300000 ms, then 600000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        apiRequest.setRetryPolicy(policy);
        // Only queues the request; the callbacks run later.
        requestQueue.add(apiRequest);


    }


}
