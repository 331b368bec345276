/*
 * Loads a JSON array of notices, each with id, message and timestamp, into Notice objects,
 * publishes the list as NoticeHolder.notifications and tells the caller with the ND key. The
 * shared instance from getInstance keeps the latest listener and handles both Volley callbacks for
 * its requests. HTTP errors become fixed messages chosen by status. Errors and unreadable replies
 * are recorded to Crashlytics with the request key.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import listener.ResponseListener;
import app.build.AppConstants;
import data.NoticeHolder;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import notice.Notice;
import app.session.SessionStore;

public class NoticeLoader implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    public Context context;
    public com.android.volley.RequestQueue requestQueue;
    public static final String tag = "e0";
    public static NoticeLoader instance;
    public static SessionStore store;
    public String requestKey = "blank";
    public List<Notice> notices;
    /**
     * Set by each request, so overlapping notice requests both answer the later caller.
     */
    public ResponseListener listener;

    public NoticeLoader(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        ApiRequest request = new ApiRequest(store,url, params, this, this);
        if (AppConstants.debugEnabled) Log.e(tag, url.toString() + params.toString());
        requestKey = url.toString() + params.toString();
        // First attempt may take five minutes; one retry follows a failure.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(request);
    }

    public static NoticeLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NoticeLoader(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try {
            com.android.volley.NetworkResponse networkResponse = error.networkResponse;
            // When there is no error detail or no body (a timeout, no connection), the listener is
            // told the generic server error.
            if (networkResponse != null && networkResponse.data != null) {
                int statusCode = networkResponse.statusCode;
                // 404, 500, 503 and 504 map to their own messages; any other code, say 401, gets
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
        // Recorded for every error, after the listener has been told.
        FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // A new list each reply, so notices are never appended to an older list.
            notices = new ArrayList<>();
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                // Each element must be an object with all three keys; one bad row fails the whole
                // reply.
                JSONArray json = new JSONArray(response);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject row = json.getJSONObject(i);
                    Notice notice = new Notice();
                    notice.setId(row.getString("id"));
                    notice.setMessage(row.getString("message"));
                    notice.setTimestamp(row.getString("timestamp"));
                    notices.add(notice);
                }
                // Published before the callback so the listener can read the new list.
                NoticeHolder.notifications = notices;
                listener.onResult("ND","Load");
            } else {
                // An empty reply is not an error here: it publishes the empty list and reports ND
                // with Load, the same as a filled one, so callers cannot tell the two apart by the
                // key.
                NoticeHolder.notifications = notices;
                listener.onResult("ND","Load");
            }
        } catch (Exception e) {
            // Reached on malformed JSON or a missing key; NoticeHolder.notifications then keeps
            // its earlier list.
            this.listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+response));
            if (AppConstants.debugEnabled) Log.e(tag, e.toString());
        }
        if (AppConstants.debugEnabled) Log.e(tag, "Response  :: " + response);
    }
}
