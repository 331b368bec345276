/*
 * Sends a request whose reply is a JSON object with statuscode and status, and reduces it to a
 * single listener.onResult call. SUCCESS and FAILED pass the server's code and text through; any
 * other code keeps its value but gets a fixed message. Callers use getInstance and then
 * sendRequest, and Volley calls back into the same object through onResponse or onErrorResponse.
 * The listener and lastRequest fields are shared by every request made through the instance.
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

public class ServerStatusHandler implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "u";
    public Context context;
    /**
     * Created with the Context of the first getInstance call; that Context is kept for the
     * object's lifetime.
     */
    public static ServerStatusHandler instance = null;
    /**
     * Assigned only in getInstance, and sendRequest passes it to ApiRequest, so the instance must
     * be obtained there first.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;

    /**
     * Replaced by each sendRequest; overlapping requests all report to the latest listener.
     */
    public ResponseListener listener;
    /**
     * "blank" until the first request; prepended to Crashlytics reports.
     */
    public String lastRequest = "blank";

    /**
     * Constructor
     */
    public ServerStatusHandler(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Singleton class
     */
    public static ServerStatusHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ServerStatusHandler(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    // Error handling
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Errors with no network response or body (a timeout, no connection) are told to the
            // listener as the generic server error.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // 404, 500, 503 and 504 each select their own AppConstants message; any other
                // status, such as 502, selects the generic server error title.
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
            // A failure in the mapping still yields the generic error for the listener.
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        // Always runs after the listener is told, so every error is recorded with its request
        // text.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String result) {
        try {

            // A body that is not a JSON object, such as "[]" or an empty string, throws here and
            // is reported by the catch as ERROR.
            JSONObject jObj = new JSONObject(result);

            if (!result.equals("null") && !result.equals("") && !result.equals("[]")) {

                // Both keys must be present; if one is missing, getString throws and the listener
                // gets ERROR.
                String statusCode = jObj.getString("statuscode");
                String status = jObj.getString("status");

                switch (statusCode) {

                    case "SUCCESS":

                        // Example: {"statuscode":"SUCCESS","status":"ok"} gives ("SUCCESS", "ok").
                        listener.onResult(statusCode, status);
                        break;

                    case "FAILED":

                        // FAILED is forwarded the same way, with the server's status text.
                        listener.onResult(statusCode, status);
                        break;

                    default:
                        // Any other code is passed on as it is, but the server's status text is
                        // replaced by the fixed message.
                        listener.onResult(statusCode, "Server not Responding!");
                        break;
                }


            } else {
                listener.onResult("ELSE", "Server not Responding!");
            }

        } catch (Exception e) {
            // Reached for unparsable or non-object bodies and for missing keys.
            listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + result));
            if (AppConstants.debugEnabled)
                Log.e(TAG, e.toString());


        }

        // Logs the raw body after every outcome, because it sits outside the try.
        if (AppConstants.debugEnabled)
            Log.e(TAG, "Response  :: " + result);

    }

    /**
     * Queues a request to the given URL with the given parameters; the outcome is passed to the listener.
     */
    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {


        this.listener = listener;
        lastRequest = url.toString() + params.toString();
        ApiRequest apiRequest = new ApiRequest(store, url, params, this, this);

        if (AppConstants.debugEnabled)
            Log.e(TAG, url.toString() + params.toString());

        int socketTimeout = 300000;// 5 minutes
        // One retry with backoff multiplier 1.0: up to 300000 ms for the first attempt and 600000
        // ms for the retry.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        apiRequest.setRetryPolicy(policy);
        // Returns at once; the result comes later through onResponse or onErrorResponse.
        requestQueue.add(apiRequest);


    }

}
