/*
 * Sends a request whose JSON object reply carries a statuscode and a status, and passes them to
 * the caller's ResponseListener with statuscode as the key. A single shared instance from
 * getInstance stores the latest listener, which both reply handlers answer. Every network error
 * gets the same connection message. Errors, empty replies and unreadable replies are all recorded
 * to Crashlytics with the request key.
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

public class CallStatusLoader implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    public Context context;
    public com.android.volley.RequestQueue requestQueue;
    public static final String tag = "f";
    public static CallStatusLoader instance;
    public static SessionStore store;
    public String requestKey = "blank";
    /**
     * Replaced by each request; a reply goes to the listener set most recently.
     */
    public ResponseListener listener;

    public CallStatusLoader(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        ApiRequest request = new ApiRequest(store,url, params, this, this);
        if (AppConstants.debugEnabled) Log.e(tag, url.toString() + params.toString());
        requestKey = url.toString() + params.toString();
        // 20 * 15000 is 300000 ms, the same five-minute first attempt the other loaders use, with
        // one retry.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20 * 15000, 1, 1.0f));
        requestQueue.add(request);
    }


    public static CallStatusLoader getInstance(Context context) {
        if (instance == null) {
            instance = new CallStatusLoader(context);
            // store is static and assigned only here, on the first call.
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Unlike the status-mapped loaders, the HTTP status is not read: a 404 and a timeout both
        // give this text.
        this.listener.onResult("ERROR", "Please Check The Internet Connection.. Internet Connection is slow.");
        if (AppConstants.debugEnabled)
            Log.e(tag, "onErrorResponse  :: " + error.toString());
        FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {
        String message;
        String rescode;

        try {
            // "null", empty or "[]" text is checked before parsing and reports ELSE.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject json = new JSONObject(response);
                // getString throws if either key is missing, which sends the reply to the catch
                // block and reports ERROR.
                rescode = json.getString("statuscode");
                message = json.getString("status");
                if (rescode.equals("SUCCESS")) {
                    // SUCCESS and FAILED pass the server message under their own code. Any other
                    // code is passed through as the key with a fixed message.
                    listener.onResult(rescode, message);
                } else if (rescode.equals("FAILED")) {
                    listener.onResult(rescode, message);
                }
                else {
                    listener.onResult(rescode, "Server not Responding!");
                }
            } else {
                // This branch also records a Crashlytics report, so an empty reply is tracked as
                // well as a failed one.
                this.listener.onResult("ELSE", "Server not Responding!");
                FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+response));
            }
        } catch (Exception e) {
            this.listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.debugEnabled) Log.e(tag, e.toString());
            FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+response));
        }
        // Logged after the listener has run, in debug builds only.
        if (AppConstants.debugEnabled) Log.e(tag, "Response  :: " + response);
    }

}
