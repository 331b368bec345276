/*
 * Sends a request and turns its JSON-object reply (statuscode and status) into one
 * listener.onResult call. A SUCCESS code is reported under the type "REJECT", FAILED is passed
 * through unchanged, and other codes get a fixed message. Callers obtain the shared instance via
 * getInstance and call sendRequest, after which Volley calls onResponse or onErrorResponse on the
 * same object. Each request replaces the shared listener and lastRequest fields.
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

public class StatusHandler implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "s0";
    public Context context;
    /**
     * The first getInstance call builds it with its Context; later calls return it unchanged.
     */
    public static StatusHandler instance=null;
    /**
     * Assigned only in getInstance, so getInstance must have run before sendRequest passes it on.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;

    /**
     * Overwritten by each sendRequest, so replies to overlapping requests all reach the latest
     * listener.
     */
    public ResponseListener listener;
    /**
     * Holds "blank" until a request is sent; Crashlytics reports begin with it.
     */
    public String lastRequest = "blank";

    /**
     * Constructor
     */
    public StatusHandler(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Singleton class
     */
    public static StatusHandler getInstance(Context context) {
        if (instance == null) {
            instance = new StatusHandler(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    // Error handling
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Errors without a network response or body, such as timeouts or lost connections,
            // are told to the listener as the generic server error.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // 404, 500, 503 and 504 each get a dedicated AppConstants message; any other code,
                // for instance 408, gets the generic server error title.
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
            // Even if the mapping throws, the listener receives the generic error.
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        // Recorded after the listener call on every error path.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String result) {
        try {

            // A body that is not a JSON object, for example "[]" or an empty string, throws here
            // and is reported as ERROR.
            JSONObject jObj = new JSONObject(result);

            if (!result.equals("null") && !result.equals("") && !result.equals("[]")) {

                // Both keys are needed; if either is absent, the catch reports ERROR.
                String statusCode = jObj.getString("statuscode");
                String status = jObj.getString("status");

                switch (statusCode) {

                    case "SUCCESS":

                        // Callers must test for "REJECT" to detect success:
                        // {"statuscode":"SUCCESS","status":"done"} is reported as ("REJECT",
                        // "done").
                        listener.onResult("REJECT", status);
                        break;

                    case "FAILED":

                        // FAILED keeps both the server's code and its status text.
                        listener.onResult(statusCode, status);
                        break;

                    default:
                        // Other codes keep their value, but the server's text is replaced by the
                        // fixed message.
                        listener.onResult(statusCode, "Server not Responding!");
                        break;
                }


            } else {
                listener.onResult("ELSE", "Server not Responding!");
            }

        } catch (Exception e) {
            // Reached when the body does not parse or a required key is missing.
            listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.debugEnabled)
                Log.e(TAG, e.toString());

            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + result));


        }

        // Placed after the try and catch, so every raw body is logged.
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
        // One retry at backoff multiplier 1.0: the first attempt may wait 300000 ms and the retry
        // 600000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        apiRequest.setRetryPolicy(policy);
        // Returns without waiting; the callbacks deliver the outcome.
        requestQueue.add(apiRequest);

    }


}
