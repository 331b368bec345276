/*
 * Sends a request whose JSON object reply holds statuscode and status, and hands that pair
 * straight to the caller's ResponseListener whatever the code is. getInstance gives one shared
 * instance. request hands each call its own StatusLoader to receive the Volley callbacks, so each
 * reply reaches the listener it was sent with. HTTP errors become fixed messages chosen by status,
 * and errors and unreadable replies are recorded to Crashlytics with the request key.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import org.json.JSONObject;

import listener.ResponseListener;
import app.build.AppConstants;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;

public class StatusLoader implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    public Context context;
    public com.android.volley.RequestQueue requestQueue;
    public static final String tag = "g";
    public static StatusLoader instance;
    /**
     * Static, so the per-request handlers share the store set up by the first getInstance call.
     */
    public static SessionStore store;
    public String requestKey = "blank";
    public ResponseListener listener;

    public StatusLoader(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        // Still stored on this object, although for a plain StatusLoader the reply is handled by
        // the separate call object.
        this.listener = listener;
        // Each request gets its own handler holding its listener and key, so a second request
        // before the reply does not take it over. A subclass reads the reply in its own
        // onResponse, so it keeps answering through itself.
        StatusLoader call = getClass() == StatusLoader.class ? new StatusLoader(context) : this;
        call.listener = listener;
        ApiRequest request = new ApiRequest(store,url, params, call, call);
        if (AppConstants.debugEnabled) Log.e(tag, url.toString() + params.toString());
        // Copied to the handler as well, because its crash reports read its own requestKey field.
        requestKey = url.toString() + params.toString();
        call.requestKey = requestKey;
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(request);
    }

    public static StatusLoader getInstance(Context context) {
        if (instance == null) {
            instance = new StatusLoader(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try {
            com.android.volley.NetworkResponse networkResponse = error.networkResponse;
            // With no error detail or body, the listener gets the generic error. The crash report
            // below is always sent.
            if (networkResponse != null && networkResponse.data != null) {
                int statusCode = networkResponse.statusCode;
                // Only 404, 500, 503 and 504 have their own messages; for example 429 gets
                // serverErrorTitle.
                if (statusCode == 404) {
                    this.listener.onResult("ERROR",AppConstants.errorNotFoundMessage);
                } else if (statusCode == 500) {
                    this.listener.onResult("ERROR",AppConstants.errorInternalMessage);
                } else if (statusCode == 503) {
                    this.listener.onResult("ERROR", AppConstants.maintenanceMessage);
                } else if (statusCode == 504) {
                    this.listener.onResult("ERROR", AppConstants.gatewayTimeoutMessage);
                } else {
                    this.listener.onResult("ERROR", AppConstants.serverErrorTitle);
                }
                if (AppConstants.debugEnabled)
                    Log.e(tag, "onErrorResponse  :: " + error.getMessage());
            } else {
                this.listener.onResult("ERROR", AppConstants.serverErrorTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {
        String message;
        String rescode;

        try {
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject json = new JSONObject(response);
                if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                    // Any statuscode text is passed on unchanged with status as the message; a
                    // missing key throws and reports ERROR.
                    rescode = json.getString("statuscode");
                    message = json.getString("status");
                    listener.onResult(rescode, message);
                }
            } else {
                // Empty, "null" or "[]" replies report ELSE without a Crashlytics record.
                listener.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            // A reply that is not a JSON object, for example a bare number, ends here and is
            // recorded with the request key.
            this.listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+response));
            if (AppConstants.debugEnabled) Log.e(tag, e.toString());
        }
        if (AppConstants.debugEnabled) Log.e(tag, "Response  :: " + response);
    }
}
