package app.network;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

import callback.ResponseListener;
import app.build.AppConstants;
import network.ApiRequest;
import network.RequestQueueProvider;
import app.session.SessionStore;

/**
 * Fetches the offer settings and writes them to the session store. It never calls the listener, so
 * callers get no success or error notice.
 */
public class OfferLoader implements a3.o_2.b_2<String>, a3.o_2.a_2 {
    public Context context;
    public a3.n_2 requestQueue;
    public static final String tag = "f0";
    public static OfferLoader instance;
    public static SessionStore store;
    public String requestKey = "blank";
    public ResponseListener listener;

    public OfferLoader(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        // The store comes from getInstance. It is also the target of saveOffers below.
        ApiRequest request = new ApiRequest(store,url, params, this, this);
        if (AppConstants.debugEnabled) Log.e(tag, url.toString() + params.toString());
        requestKey = url.toString() + params.toString();
        request.Z(new a3.e_2(300000, 1, 1.0f));
        requestQueue.a(request);
    }

    public static OfferLoader getInstance(Context context) {
        if (instance == null) {
            instance = new OfferLoader(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void b(a3.t_2 error) {
        // Failures are only sent to the crash reporter. The listener is left untouched.
        try {
            v7.g_2.a().d(new Exception(requestKey+" "+error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(String response) {
        try {
            // Parsing happens before the guard, so "[]", "null" or empty text throws and goes to
            // the catch instead of being skipped.
            JSONObject json = new JSONObject(response);
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                String enableoffer = json.getString("enableoffer");
                String title = json.getString("title");
                String content = json.getString("content");
                // All three fields must be present, or nothing is saved.
                store.saveOffers(enableoffer,title,content);
            }

        } catch (Exception e) {
            v7.g_2.a().d(new Exception(requestKey+" "+response));
            if (AppConstants.debugEnabled) Log.e(tag, e.toString());
        }
        if (AppConstants.debugEnabled) Log.e(tag, "Response  :: " + response);
    }
}
