/*
 * Fetches offer settings as a JSON object and saves its enableoffer, title and content strings
 * through SessionStore.saveOffers. Unlike the other loaders it never calls its listener: success,
 * errors and unreadable replies give the caller no callback. Failures are only recorded to
 * Crashlytics.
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

public class OfferLoader implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    public Context context;
    public com.android.volley.RequestQueue requestQueue;
    public static final String tag = "f0";
    public static OfferLoader instance;
    public static SessionStore store;
    public String requestKey = "blank";
    /**
     * Stored by request but read by neither handler.
     */
    public ResponseListener listener;

    public OfferLoader(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        ApiRequest request = new ApiRequest(store,url, params, this, this);
        if (AppConstants.debugEnabled) Log.e(tag, url.toString() + params.toString());
        requestKey = url.toString() + params.toString();
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(request);
    }

    public static OfferLoader getInstance(Context context) {
        if (instance == null) {
            instance = new OfferLoader(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try {
            // Wrapped in try so an exception while reporting does not escape the Volley error
            // callback.
            FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            // Parsing comes before the emptiness check, so text that is not a JSON object, such as
            // an empty body, goes straight to the catch block.
            JSONObject json = new JSONObject(response);
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                String enableoffer = json.getString("enableoffer");
                String title = json.getString("title");
                String content = json.getString("content");
                // All three keys must be present; a missing one throws before saveOffers, so
                // previously saved offers stay as they were.
                store.saveOffers(enableoffer,title,content);
            }

        } catch (Exception e) {
            // Failures are recorded with the request key and the raw reply text.
            FirebaseCrashlytics.getInstance().recordException(new Exception(requestKey+" "+response));
            if (AppConstants.debugEnabled) Log.e(tag, e.toString());
        }
        if (AppConstants.debugEnabled) Log.e(tag, "Response  :: " + response);
    }
}
