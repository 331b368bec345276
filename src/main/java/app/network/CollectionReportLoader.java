/*
 * Loads a collection report: one JSON object with overall given, received and outstanding totals
 * plus a data array of entries, each with amounts, a denomination breakdown and a list of partial
 * collections. onResponse builds a Statement holding a DataDetails list, each entry with its own
 * AmtCollection list. It publishes the statement and the list in NoticeHolder and then calls the
 * listener with OUTD, ELSE or ERROR. One shared instance from getInstance stores the latest
 * listener and receives both Volley callbacks. HTTP failures are mapped to fixed messages, and
 * every failure goes to Crashlytics.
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
import app.model.AmtCollection;
import app.model.DataDetails;
import app.model.Statement;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;

public class CollectionReportLoader implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    public Context context;
    public com.android.volley.RequestQueue requestQueue;
    public static final String tag = "g0";
    public static CollectionReportLoader instance;
    public static SessionStore store;
    public String requestKey = "blank";
    public List<Object> collections;
    /**
     * Reset to an empty Statement at the start of each reply and replaced by the parsed one on
     * success, so after a failure it is left empty while NoticeHolder.statement keeps its older
     * value.
     */
    public Statement report;
    public ResponseListener listener;
    /**
     * Entries of the latest reply; the same list object is given to the Statement and to
     * NoticeHolder.dataDetails, so they share it.
     */
    public List<DataDetails> items;

    public CollectionReportLoader(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * The listener is stored on this shared instance, so a second report request sent before the
     * first reply takes over both replies.
     */
    public void request(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        ApiRequest request = new ApiRequest(store,url, params, this, this);
        if (AppConstants.debugEnabled) Log.e(tag, url.toString() + params.toString());
        requestKey = url.toString() + params.toString();
        // 300000 ms is five minutes for the first attempt; one retry is allowed.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(request);
    }

    public static CollectionReportLoader getInstance(Context context) {
        if (instance == null) {
            // Created on the first call only; the static store is assigned only here.
            instance = new CollectionReportLoader(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try {
            com.android.volley.NetworkResponse networkResponse = error.networkResponse;
            // An error with no detail or no body (a timeout, no connection) gets the generic error.
            if (networkResponse != null && networkResponse.data != null) {
                int statusCode = networkResponse.statusCode;
                // Statuses 404, 500, 503 and 504 each get their own message; anything else, such
                // as 400, gets serverErrorTitle.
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
        // Sent after every error, whichever message the listener got.
        FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // All three holders are replaced before parsing, so nothing from an earlier reply
            // survives into this one.
            report = new Statement();
            items = new ArrayList<>();
            collections = new ArrayList<>();
            // The reply is an object, so "{}" rather than "[]" counts as empty; it, "null" and an
            // empty body all report ELSE.
            if (!response.equals("null") && !response.equals("") && !response.equals("{}")) {
                JSONObject json = new JSONObject(response);
                    Statement statement = new Statement();
                    statement.setTotalAmtGiven(json.getString("totalamtgiven"));
                    statement.setTotalAmtReceived(json.getString("totalamtreceived"));
                    statement.setTotalAmtOutstanding(json.getString("totalamtoutstanding"));
                    // getInt turns a number or numeric text into an int, dropping any fraction,
                    // and throws on anything else, which aborts the parse with ERROR.
                    statement.setDecTotalAmtGiven(json.getInt("dectotalamtgiven"));
                    statement.setDecTotalAmtOutstanding(json.getInt("dectotalamtoutstanding"));
                    // data is read as text whether the server sends an array or a string holding
                    // one, then parsed again into a JSONArray; an empty string skips the entries
                    // and leaves setData uncalled.
                    if (!json.getString("data").equals("") && json.getString("data") != null) {
                        JSONArray dataArray = new JSONArray(json.getString("data"));
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataObject = dataArray.getJSONObject(i);
                            DataDetails details = new DataDetails();
                            details.setAmtGiven(dataObject.getString("amtgiven"));
                            details.setAmtPending(dataObject.getString("amtpending"));
                            details.setAmtReceived(dataObject.getString("amtreceived"));
                            details.setDecAmtGiven(dataObject.getInt("decamtgiven"));
                            details.setDecAmtPending(dataObject.getInt("decamtpending"));
                            details.setDecAmtReceived(dataObject.getInt("decamtreceived"));
                            // The raw denomination text is stored as well as the slot fields
                            // filled below.
                            details.setDenoms(dataObject.getString("denoms"));
                            // Parse denominations if they exist
                            if (!dataObject.getString("denoms").equals("") && dataObject.getString("denoms") != null) {
                                // Only the first eleven elements are read, and each of them must
                                // have denomination and notes keys or the whole reply fails.
                                JSONArray denomArray = new JSONArray(dataObject.getString("denoms"));
                                for (int j = 0; j < denomArray.length(); j++) {
                                    // Each slot is rendered as "denomination x notes", for example
                                    // 500 and 3 give "500 x 3". Entries are taken by fixed
                                    // position 0 to 10, so the server order decides which setter
                                    // gets which value; a slot past the end of a shorter list stays
                                    // empty. Each pass of the loop sets the same fields again, so
                                    // the loop count does not change the result.
                                    if (denomArray.length() > 0) details.setTwoThousand(denomArray.getJSONObject(0).getString("denomination") + " x " + denomArray.getJSONObject(0).getString("notes"));
                                    if (denomArray.length() > 1) details.setOneThousand(denomArray.getJSONObject(1).getString("denomination") + " x " + denomArray.getJSONObject(1).getString("notes"));
                                    if (denomArray.length() > 2) details.setFiveHundred(denomArray.getJSONObject(2).getString("denomination") + " x " + denomArray.getJSONObject(2).getString("notes"));
                                    if (denomArray.length() > 3) details.setTwoHundred(denomArray.getJSONObject(3).getString("denomination") + " x " + denomArray.getJSONObject(3).getString("notes"));
                                    if (denomArray.length() > 4) details.setOneHundred(denomArray.getJSONObject(4).getString("denomination") + " x " + denomArray.getJSONObject(4).getString("notes"));
                                    if (denomArray.length() > 5) details.setFifty(denomArray.getJSONObject(5).getString("denomination") + " x " + denomArray.getJSONObject(5).getString("notes"));
                                    if (denomArray.length() > 6) details.setTwenty(denomArray.getJSONObject(6).getString("denomination") + " x " + denomArray.getJSONObject(6).getString("notes"));
                                    if (denomArray.length() > 7) details.setTen(denomArray.getJSONObject(7).getString("denomination") + " x " + denomArray.getJSONObject(7).getString("notes"));
                                    if (denomArray.length() > 8) details.setFive(denomArray.getJSONObject(8).getString("denomination") + " x " + denomArray.getJSONObject(8).getString("notes"));
                                    if (denomArray.length() > 9) details.setTwo(denomArray.getJSONObject(9).getString("denomination") + " x " + denomArray.getJSONObject(9).getString("notes"));
                                    if (denomArray.length() > 10) details.setOne(denomArray.getJSONObject(10).getString("denomination") + " x " + denomArray.getJSONObject(10).getString("notes"));
                                }
                            }
                            details.setTimestamp(dataObject.getString("timestamp"));
                            details.setTranId(dataObject.getString("tranid"));
                            // Parse AmtCollection if it exists
                            if (!dataObject.getString("amtcollection").equals("") && !dataObject.getString("amtcollection").equals("[]") && dataObject.getString("amtcollection") != null) {
                                // Each partial collection keeps its received amount and timestamp
                                // in server order.
                                List<AmtCollection> amtCollectionList = new ArrayList<>();
                                JSONArray amtArray = new JSONArray(dataObject.getString("amtcollection"));
                                for (int k = 0; k < amtArray.length(); k++) {
                                    JSONObject amtObject = amtArray.getJSONObject(k);
                                    AmtCollection amtCollection = new AmtCollection();
                                    amtCollection.setAmtReceived(amtObject.getString("amtreceived"));
                                    amtCollection.setTimestamp(amtObject.getString("timestamp"));
                                    amtCollectionList.add(amtCollection);
                                }
                                details.setAmtCollection(amtCollectionList);
                            } else {
                                // An empty string or "[]" still gets a new empty list, so every
                                // DataDetails carries a non-null collection list.
                                details.setAmtCollection(new ArrayList<AmtCollection>());
                            }
                            items.add(details);
                        }
                        statement.setData(items);
                    }
                    // Statement and entries are published before the callback, so the listener
                    // reads the new values from NoticeHolder.
                    report = statement;
                    NoticeHolder.dataDetails = items;
                    NoticeHolder.statement = statement;
                    listener.onResult("OUTD","Load");
            } else {
                // On an empty reply only the statement is replaced, by the empty Statement made
                // above; NoticeHolder.dataDetails keeps the list from the previous reply.
                NoticeHolder.statement = report;
                listener.onResult("ELSE","No Record Found!");
            }
        } catch (Exception e) {
            // A missing key or bad number lands here; when that happens before publishing,
            // NoticeHolder keeps its older statement and entries.
            this.listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+response));
            if (AppConstants.debugEnabled) Log.e(tag, e.toString());
        }
        if (AppConstants.debugEnabled) Log.e(tag, "Response  :: " + response);
    }
}
