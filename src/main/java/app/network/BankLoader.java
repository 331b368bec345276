/*
 * Fetches a JSON array of bank account rows over Volley, turns each row into a Summary, publishes
 * the list in NoticeHolder.banks and then tells the caller through a ResponseListener keyed by a
 * short code. One shared instance comes from getInstance. request stores the caller's listener and
 * queues an ApiRequest that names this object as both success and error handler, so onResponse or
 * onErrorResponse answers whichever listener was stored last. Failures are mapped to fixed
 * messages and recorded to Crashlytics with the request's URL and parameters.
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
import app.model.Summary;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;

public class BankLoader implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    public Context context;
    public com.android.volley.RequestQueue requestQueue;
    public final static String tag = "e";
    public static BankLoader instance;
    /**
     * Static and assigned only in getInstance, so all loaders of this class share it; a loader
     * built with the public constructor before the first getInstance call passes null to
     * ApiRequest.
     */
    public static SessionStore store;
    /**
     * Holds the URL followed by the parameter map's text for the latest request and tags
     * Crashlytics reports; it reads "blank" until the first request.
     */
    public String requestKey = "blank";
    public List<Summary> banks;
    /**
     * Overwritten by each request, so when two requests overlap both replies go to the listener of
     * the later one.
     */
    public ResponseListener listener;

    public BankLoader(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        ApiRequest request = new ApiRequest(store,url, params, this, this);
        if (AppConstants.debugEnabled) Log.e(tag, url.toString() + params.toString());
        requestKey = url.toString() + params.toString();
        // Volley waits 300000 ms, five minutes, on the first attempt and allows one retry with a
        // backoff multiplier of 1.0.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(request);
    }

    public static BankLoader getInstance(Context context) {
        if (instance == null) {
            // The context from the first call is kept by the singleton; contexts passed on later
            // calls are ignored.
            instance = new BankLoader(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try {
            com.android.volley.NetworkResponse networkResponse = error.networkResponse;
            // An error with no detail, or with detail but no body (a timeout, no connection), is
            // told to the listener as the generic server error.
            if (networkResponse != null && networkResponse.data != null) {
                int statusCode = networkResponse.statusCode;
                // Only 404, 500, 503 and 504 get their own message; any other status, for example
                // 502, falls to serverErrorTitle.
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
        // Runs on every error path, after the listener was told, so each failure is reported once
        // with the request key and the error text.
        FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            banks = new ArrayList<>();
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray json = new JSONArray(response);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject row = json.getJSONObject(i);
                    Summary summary = new Summary();
                    summary.setId(row.getString("id"));
                    summary.setBankName(row.getString("bankname"));
                    summary.setAccountName(row.getString("accountname"));
                    summary.setAccountNumber(row.getString("accountnumber"));
                    summary.setBranchName(row.getString("branchname"));
                    summary.setIfsc(row.getString("ifsc"));
                    banks.add(summary);
                }
                // The list is published before the callback so the listener can read
                // NoticeHolder.banks at once.
                NoticeHolder.banks = banks;
                listener.onResult("BANK","Bank Load");
            } else {
                // An empty reply still replaces NoticeHolder.banks with the fresh empty list
                // before reporting ELSE.
                NoticeHolder.banks = banks;
                listener.onResult("ELSE","No Record Found Bank!");
            }
        } catch (Exception e) {
            // A missing key or malformed JSON lands here before NoticeHolder.banks is assigned, so
            // the previously published list stays in place.
            this.listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+response));
            if (AppConstants.debugEnabled) Log.e(tag, e.toString());
        }
        if (AppConstants.debugEnabled) Log.e(tag, "Response  :: " + response);
    }
}
