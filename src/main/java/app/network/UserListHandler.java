/*
 * Fetches a user list and converts the JSON array reply into AddressInfo objects, each with
 * username, name, balance and userid. Callers use getInstance and then sendRequest, but
 * sendRequest builds a new UserListHandler for each call and registers that object, not the shared
 * one, as the Volley callback. Each reply is therefore handled with its own listener and request
 * text. Parsed lists go to the static NoticeHolder.userList, the same slot DmrUserListHandler
 * fills.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.build.AppConstants;
import data.NoticeHolder;
import listener.ResponseListener;
import app.model.AddressInfo;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class UserListHandler implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "v0";
    public Context context;
    /**
     * Built on the first getInstance call; its Context is also handed to every per-request handler
     * that sendRequest creates.
     */
    public static UserListHandler instance = null;
    /**
     * Static, so it is shared by the singleton and every per-request handler; it is set only in
     * getInstance, which must run before sendRequest.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;
    public ResponseListener listener;
    /**
     * Replies fill the per-request handler's list, so this field on the shared instance is not
     * updated by them; NoticeHolder.userList holds the result.
     */
    public List<AddressInfo> userList;
    /**
     * "blank" until a request is sent; it prefixes Crashlytics reports.
     */
    public String lastRequest = "blank";
    /**
     * Constructor
     */
    public UserListHandler(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Singleton class
     */
    public static UserListHandler getInstance(Context context) {
        if (instance == null) {
            instance = new UserListHandler(context);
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
                // 404, 500, 503 and 504 get their own AppConstants messages; any other status,
                // such as 401, gets the generic server error title.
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
            // If the mapping throws, the listener still gets the generic error.
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        // Runs after the listener call on every error path, so the request text is always
        // recorded.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String result) {
        try {

            // A new list for each reply, so no earlier entries carry over.
            userList = new ArrayList<>();

            // Only the exact strings "null", "", and "[]" count as empty, and they give ("ELSE",
            // "Server not Responding!") rather than a no-record message.
            if (!result.equals("null") && !result.equals("") && !result.equals("[]")) {

                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jObj = jsonArray.getJSONObject(i);

                    AddressInfo info = new AddressInfo();
                    // Name
                    info.setUsername(jObj.getString("username"));
                    // All four keys are required; a missing one makes getString throw, and the
                    // whole reply ends as ERROR.
                    info.setName(jObj.getString("name"));
                    info.setBalance(jObj.getString("balance"));
                    info.setUserId(jObj.getString("userid"));
                    userList.add(info);


                }


                // Set only after every entry parses, so a failure leaves the previously published
                // list in place.
                NoticeHolder.userList = userList;

                // Example: a one-element array yields a list of one user and the result ("USER",
                // "Load").
                listener.onResult("USER", "Load");


            } else {
                listener.onResult("ELSE", "Server not Responding!");
            }


        } catch (Exception e) {
            // Also reached when the body is valid JSON but not an array.
            listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + result));
            if (AppConstants.debugEnabled)
                Log.e(TAG, e.toString());

        }

        // After the try and catch, so the raw body is logged on every path.
        if (AppConstants.debugEnabled)
            Log.e(TAG, "Response  :: " + result);


    }

    /**
     * Queues a request to the given URL with the given parameters; the outcome is passed to the listener.
     */
    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {


        // Still recorded on the shared instance, although replies are delivered through the
        // per-request handler below.
        this.listener = listener;
        // Each request answers through its own handler, so an earlier reply keeps its own listener.
        UserListHandler call = new UserListHandler(context);
        // The new handler fetches its own queue reference in its constructor and shares the static
        // store.
        call.listener = listener;
        ApiRequest apiRequest = new ApiRequest(store, url, params, call, call);

        if (AppConstants.debugEnabled)
            Log.e(TAG, url.toString() + params.toString());

        lastRequest = url.toString() + params.toString();
        // Copied so the per-request handler's Crashlytics reports name this request instead of
        // "blank".
        call.lastRequest = lastRequest;

        int socketTimeout = 300000;// 5 minutes
        // One retry with multiplier 1.0: up to 300000 ms for the first attempt and 600000 ms for
        // the retry.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        apiRequest.setRetryPolicy(policy);
        // Queued on the shared instance's queue; the per-request handler receives the reply.
        requestQueue.add(apiRequest);


    }

}
