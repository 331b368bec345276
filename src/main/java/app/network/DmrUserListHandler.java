/*
 * Fetches a user list from the server over Volley and turns a JSON array reply into AddressInfo
 * objects, each with its dmrbalance. A caller gets the shared instance from getInstance and then
 * calls sendRequest with a ResponseListener, a URL and parameters. Volley later calls onResponse
 * or onErrorResponse on this same object, and each of them reports through listener.onResult with
 * a type string and a message. A parsed list is published to the static NoticeHolder.userList
 * slot, which UserListHandler also writes, so the latest reply from either handler is what that
 * slot holds.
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

public class DmrUserListHandler implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "t0";
    public Context context;
    /**
     * Built once with the first Context passed in; later getInstance calls return this object and
     * ignore their Context argument.
     */
    public static DmrUserListHandler instance = null;
    /**
     * Static and assigned only in getInstance, so getInstance must have run before sendRequest
     * hands it to ApiRequest.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;
    /**
     * One field serves every request: a reply is delivered to whichever listener the latest
     * sendRequest stored.
     */
    public ResponseListener listener;
    public List<AddressInfo> userList;
    /**
     * URL plus parameters of the latest request, prefixed to every Crashlytics report; it reads
     * "blank" until the first sendRequest.
     */
    public String lastRequest = "blank";

    /**
     * Constructor
     */
    public DmrUserListHandler(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Singleton class
     */
    public static DmrUserListHandler getInstance(Context context) {
        if (instance == null) {
            instance = new DmrUserListHandler(context);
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
                // 404 maps to the not-found message, 500 to the internal-error message, 503 to the
                // maintenance message and 504 to the gateway-timeout message; any other code, for
                // example 401, gets the generic server error title.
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
            // An exception raised while mapping still ends with the generic error being passed to
            // the listener.
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        // Runs after the listener is told, on every error path, so each failure is recorded
        // together with the request that caused it.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String result) {
        try {

            // A fresh list for each reply, so entries from an earlier reply never mix into this
            // one.
            userList = new ArrayList<>();

            // Only these three exact strings count as empty; a body such as " [] " with spaces
            // passes this test, parses to an empty array and is reported as a loaded list of zero
            // users.
            if (!result.equals("null") && !result.equals("") && !result.equals("[]")) {

                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jObj = jsonArray.getJSONObject(i);

                    AddressInfo info = new AddressInfo();
                    // Name
                    info.setUsername(jObj.getString("username"));
                    // getString throws when a key is absent, so one entry missing any of these
                    // five fields sends the whole reply to the catch block as ERROR.
                    info.setName(jObj.getString("name"));
                    info.setBalance(jObj.getString("balance"));
                    info.setDmrBalance(jObj.getString("dmrbalance"));
                    info.setUserId(jObj.getString("userid"));
                    userList.add(info);


                }


                // Assigned only after every entry parsed, so a failed parse leaves
                // NoticeHolder.userList holding the previous list.
                NoticeHolder.userList = userList;

                // Example: a reply of two objects yields a two-element list and the result
                // ("USER", "Load").
                listener.onResult("USER", "Load");


            } else {
                listener.onResult("NOUSER", "No Record Found!");
            }


        } catch (Exception e) {
            // Also reached when the body is valid JSON but not an array, such as a JSON object.
            listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.debugEnabled)
                Log.e(TAG, e.toString());
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + result));

        }

        // Outside the try, so the raw body is logged after success, an empty reply and a failure
        // alike.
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
        // DefaultRetryPolicy takes the timeout, the retry count and the backoff multiplier: one
        // retry, and with multiplier 1.0 the retry's timeout doubles, so the first attempt waits
        // up to 300000 ms and the retry up to 600000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        apiRequest.setRetryPolicy(policy);
        // Returns at once; the outcome arrives later through onResponse or onErrorResponse.
        requestQueue.add(apiRequest);


    }

}
