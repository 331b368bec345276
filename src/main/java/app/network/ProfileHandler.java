/*
 * Requests the user's profile and passes it on as a small JSON string holding firstname, lastname,
 * username and outletname. The reply must be a JSON object with statuscode and status; on SUCCESS
 * its data member supplies the profile fields. Callers use the shared instance from getInstance
 * and call sendRequest. Volley then calls onResponse or onErrorResponse, and each ends with one
 * listener.onResult call. Unlike the other handlers, requests here are tried only once.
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
import com.google.gson.JsonObject;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ProfileHandler implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "s";
    public Context context;
    /**
     * The first getInstance call creates it with that call's Context; later Contexts are ignored.
     */
    public static ProfileHandler instance = null;
    /**
     * Set only inside getInstance, so getInstance must have run before sendRequest gives it to
     * ApiRequest.
     */
    public static SessionStore store;
    public RequestQueue requestQueue;

    /**
     * One listener slot for every request, so a reply goes to the listener set by the most recent
     * sendRequest.
     */
    public ResponseListener listener;
    /**
     * Stays "blank" until the first sendRequest; it prefixes each Crashlytics report.
     */
    public String lastRequest = "blank";

    /**
     * Constructor
     */
    public ProfileHandler(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Singleton class
     */
    public static ProfileHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileHandler(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    // Error handling
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Failures with no network response or body, such as timeouts, are told to the
            // listener as the generic server error.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // Codes 404, 500, 503 and 504 get their own AppConstants messages; all others, for
                // example 400, get the generic server error title.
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
            // If anything above throws, the listener still receives the generic error.
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        // Recorded on every error path, including the catch, once the listener has been told.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String result) {
        try {

            // Parsing comes before the emptiness checks, so a body that is not a JSON object
            // throws here and reaches the catch as ERROR; of the strings checked below, only "{}"
            // parses and goes on to the ELSE branch.
            JSONObject jObj = new JSONObject(result);

            if (!result.equals("null") && !result.equals("") && !result.equals("[]") && !result.equals("{}")) {

                // Both keys are required; if either is missing, getString throws and the result is
                // ERROR.
                String statusCode = jObj.getString("statuscode");
                String status = jObj.getString("status");


                switch (statusCode) {

                    case "SUCCESS":

                        if (jObj.has("data")) {

                            // getString gives the text of data whether the server sent a nested
                            // object or a string holding JSON, so re-parsing accepts both forms.
                            JSONObject data = new JSONObject(jObj.getString("data"));

                            // Absent fields become empty strings, so the forwarded object always
                            // carries all four keys.
                            String username = data.has("username") ? data.getString("username") : "";
                            String firstName = data.has("firstname") ? data.getString("firstname") : "";
                            String lastName = data.has("lastname") ? data.getString("lastname") : "";
                            String outletName = data.has("outletname") ? data.getString("outletname") : "";


                            // Built with Gson's JsonObject, which keeps the order in which
                            // properties are added.
                            JsonObject object = new JsonObject();
                            object.addProperty("firstname", firstName);
                            object.addProperty("lastname", lastName);
                            object.addProperty("username", username);
                            object.addProperty("outletname", outletName);

                            // Example: data {"firstname":"A"} is forwarded as ("200",
                            // {"firstname":"A","lastname":"","username":"","outletname":""}).
                            listener.onResult("200", object.toString());

                        } else
                            listener.onResult("201", "Server not Responding!");

                        break;

                    case "FAILED":

                        // FAILED and any unrecognised code are both forwarded with the server's
                        // own statuscode and status text.
                        listener.onResult(statusCode, status);
                        break;

                    default:
                        listener.onResult(statusCode, status);
                        break;
                }


            } else {
                // Reached by the body "{}", giving ("ELSE", "Server not Responding!").
                listener.onResult("ELSE", "Server not Responding!");
            }

        } catch (Exception e) {
            // Covers non-object bodies, a missing statuscode or status, and a data value that is
            // not valid JSON.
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

        this.listener = listener;

        // Recorded before the request is built, so even an error raised immediately is reported
        // with this request.
        lastRequest = url.toString() + params.toString();
        ApiRequest apiRequest = new ApiRequest(store, url, params, this, this);

        if (AppConstants.debugEnabled)
            Log.e(TAG, url + params.toString());

        int socketTimeout = 300000;// 5 minutes, no retries
        // Zero retries, so the backoff multiplier never applies: there is a single attempt with a
        // 300000 ms timeout.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 0.0f);
        apiRequest.setRetryPolicy(policy);
        requestQueue.add(apiRequest);

    }


}
