/*
 * Loads a user tree report: a JSON object with overall given, received and outstanding totals and
 * a data array of members, each with user, id, role name, amounts and parent. onResponse builds a
 * Report holding the Member list, publishes both in NoticeHolder and calls the listener with OUT,
 * ELSE or ERROR. getInstance keeps one instance built on the application context. request gives
 * each call a fresh UserTreeLoader as its Volley handler, so each reply answers the listener it
 * was sent with. HTTP errors become fixed messages by status, and failures are recorded to
 * Crashlytics with the request key.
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
import app.model.Member;
import app.model.Report;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;

public class UserTreeLoader implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    public Context context;
    public com.android.volley.RequestQueue requestQueue;
    public static final String tag = "h0";
    public static UserTreeLoader instance;
    /**
     * Static; the per-request handlers pass this same store, which is set only on the first
     * getInstance call.
     */
    public static SessionStore store;
    public String requestKey = "blank";
    /**
     * Filled on the handler that receives the reply, not on the shared instance, because request
     * routes replies to a new object; callers read results from NoticeHolder.
     */
    public List<Member> users;
    public Report report;
    public ResponseListener listener;

    public UserTreeLoader(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        // Each request gets its own handler holding its listener and key, so overlapping
        // requests each answer their own caller.
        UserTreeLoader call = new UserTreeLoader(context);
        call.listener = listener;
        ApiRequest request = new ApiRequest(store,url, params, call, call);
        if (AppConstants.debugEnabled) Log.e(tag, url.toString() + params.toString());
        requestKey = url.toString() + params.toString();
        call.requestKey = requestKey;
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(request);
    }


    public static UserTreeLoader getInstance(Context context) {
        if (instance == null) {
            // The application context lives as long as the process, so the singleton keeps no
            // Activity alive.
            instance = new UserTreeLoader(context.getApplicationContext());
            store = new SessionStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try {
            com.android.volley.NetworkResponse networkResponse = error.networkResponse;
            // An error without detail or body (a timeout, no connection) gets the generic error.
            if (networkResponse != null && networkResponse.data != null) {
                int statusCode = networkResponse.statusCode;
                // 404, 500, 503 and 504 have their own messages; other codes, such as 403, get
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
                if (AppConstants.debugEnabled) Log.e(tag, "onErrorResponse  :: " + error.getMessage());
            } else {
                this.listener.onResult("ERROR", AppConstants.serverErrorTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onResult("ERROR", AppConstants.serverErrorTitle);
        }
        // Recorded for every error, with the key that request copied onto this handler.
        FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            report = new Report();
            users = new ArrayList<>();
            // The reply is an object, so "{}" is the empty case alongside "null" and an empty
            // body.
            if (!response.equals("null") && !response.equals("") && !response.equals("{}")) {
                JSONObject json = new JSONObject(response);

                    // This local Report shadows the field; it is stored on the field only after
                    // all rows parse.
                    Report report = new Report();
                    report.setTotalAmtGiven(json.getString("totalamtgiven"));
                    report.setTotalAmtReceived(json.getString("totalamtreceived"));
                    report.setTotalAmtOutstanding(json.getString("totalamtoutstanding"));
                    // getInt takes a number or numeric text, truncating any fraction, and throws
                    // otherwise, so a bad total fails the whole reply.
                    report.setDecTotalAmtGiven(json.getInt("dectotalamtgiven"));
                    report.setDecTotalAmtOutstanding(json.getInt("dectotalamtoutstanding"));
                    // data is taken as text, whether it arrives as an array or a string holding
                    // one, and parsed again; an empty string leaves the member list empty and
                    // setData uncalled.
                    if (!json.getString("data").equals("") && json.getString("data") != null) {
                        JSONArray rows = new JSONArray(json.getString("data"));
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            Member member = new Member();
                            member.setUser(row.getString("user"));
                            member.setUserId(row.getString("userid"));
                            member.setRoleName(row.getString("rolename"));
                            member.setAmtGiven(row.getString("amtgiven"));
                            member.setAmtOutstanding(row.getString("amtoutstanding"));
                            member.setAmtReceived(row.getString("amtreceived"));
                            member.setParent(row.getString("parent"));
                            users.add(member);
                        }
                        report.setData(users);
                    }
                    this.report = report;
                    // Report and member list are published before the callback so the listener can
                    // read them at once.
                    NoticeHolder.report = report;
                    NoticeHolder.userTree = users;
                    listener.onResult("OUT", "Load");
            } else {
                // An empty reply publishes the empty Report and list made at the start, replacing
                // the previous ones.
                NoticeHolder.report = report;
                NoticeHolder.userTree = users;
                listener.onResult("ELSE", "No Record Found!");
            }
        } catch (Exception e) {
            // Malformed JSON or a missing key ends here; if it happens before publishing,
            // NoticeHolder keeps the earlier report and list.
            this.listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+response));
            if (AppConstants.debugEnabled) Log.e(tag, e.toString());
        }
        if (AppConstants.debugEnabled) Log.e(tag, "Response  :: " + response);
    }
}
