/*
 * Loads a list of history records from the server and converts each element of the JSON array
 * reply into a Complaint. Callers take the single shared instance from getInstance and call
 * sendRequest; Volley then calls back onResponse or onErrorResponse on that instance. Both
 * callbacks finish by calling listener.onResult once with a type and a message. A fully parsed
 * list is stored in the static NoticeHolder.historyList for other code to read. The listener and
 * lastRequest fields belong to the shared instance and are overwritten by each new request.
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
import app.model.Complaint;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class HistoryHandler implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "t";
    public Context context;
    /**
     * Created on the first getInstance call with that call's Context; every later call returns the
     * same object.
     */
    public static HistoryHandler instance = null;
    /**
     * Assigned only when getInstance creates the instance; sendRequest passes it to ApiRequest, so
     * getInstance must run first.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;
    /**
     * A second sendRequest before the first reply arrives replaces this, and both replies then
     * reach the newer listener.
     */
    public ResponseListener listener;
    public List<Complaint> history;
    /**
     * Holds "blank" until the first request; Crashlytics reports begin with this text.
     */
    public String lastRequest = "blank";

    /**
     * Constructor
     */
    public HistoryHandler(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Singleton class
     */
    public static HistoryHandler getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryHandler(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    // Error handling
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Errors with no network response or body, such as timeouts, get the generic error.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // 404, 500, 503 and 504 each get their own message from AppConstants; every other
                // status, for example 403, gets the generic server error title.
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
            // Exceptions from the branches above are caught here, and the listener still gets the
            // generic error.
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        // Recorded on every path through this method, after the listener has been told.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String result) {
        try {

            // Replaced on each reply, so no record from an earlier reply stays in the list.
            history = new ArrayList<>();

            // Matches only the exact bodies "null", "" and "[]"; these give ("ELSE", "No record
            // found!") and leave NoticeHolder.historyList untouched.
            if (!result.equals("null") && !result.equals("") && !result.equals("[]")) {

                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jObj = jsonArray.getJSONObject(i);

                    Complaint item = new Complaint();

                    // Details
                    item.setSummary(jObj.getString("summary"));
                    // Every key here is required: getString throws on a missing one, and a single
                    // incomplete entry sends the whole reply to the catch block.
                    item.setDeduction(jObj.getString("deduction"));
                    item.setBalance(jObj.getString("balance"));
                    item.setStatus(jObj.getString("status"));
                    item.setTimestamp(jObj.getString("timestamp"));
                    // The keys isrefundrequest and isrefundprocessed are stored through
                    // setPendingFlag and setStatusCode, both as text.
                    item.setPendingFlag(jObj.getString("isrefundrequest"));
                    item.setStatusCode(jObj.getString("isrefundprocessed"));
                    // Reference number
                    item.setReference(jObj.getString("tranid"));
                    history.add(item);


                }

                // Reached only after every entry has parsed, so a failed reply never replaces the
                // previous history.
                NoticeHolder.historyList = history;

                // Example: an array of three records gives a three-item list and the result
                // ("HISTORY", "History Load").
                listener.onResult("HISTORY", "History Load");


            } else {
                listener.onResult("ELSE", "No record found!");
            }


        } catch (Exception e) {
            // A body that is valid JSON but not an array, such as an object, ends here too.
            listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + result));
            if (AppConstants.debugEnabled)
                Log.e(TAG, e.toString());

        }

        // Sits after the try and catch, so the raw body is logged whatever the outcome.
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
        // One retry with backoff multiplier 1.0: the first attempt may take up to 300000 ms and
        // the retry up to 600000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        apiRequest.setRetryPolicy(policy);
        // Queued only; the reply is delivered later to onResponse or onErrorResponse.
        requestQueue.add(apiRequest);


    }

}
