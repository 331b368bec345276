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
 * Loader for a call status request. Unlike the other loaders, it turns every network error into a
 * single connectivity message.
 */
public class CallStatusLoader implements a3.o_2.b_2<String>, a3.o_2.a_2 {
    public Context context;
    public a3.n_2 requestQueue;
    public static final String tag = "f";
    public static CallStatusLoader instance;
    public static SessionStore store;
    public String requestKey = "blank";
    public ResponseListener listener;

    public CallStatusLoader(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        // The store is static, so it stays null unless getInstance created this loader.
        ApiRequest request = new ApiRequest(store,url, params, this, this);
        if (AppConstants.debugEnabled) Log.e(tag, url.toString() + params.toString());
        requestKey = url.toString() + params.toString();
        // 20 * 15000 is 300000 ms, which is the same five minutes as the other loaders.
        request.Z(new a3.e_2(20 * 15000, 1, 1.0f));
        requestQueue.a(request);
    }


    public static CallStatusLoader getInstance(Context context) {
        if (instance == null) {
            instance = new CallStatusLoader(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void b(a3.t_2 error) {
        // Any failure, including an HTTP error status, is reported as slow or missing internet.
        this.listener.onResult("ERROR", "Please Check The Internet Connection.. Internet Connection is slow.");
        if (AppConstants.debugEnabled)
            Log.e(tag, "onErrorResponse  :: " + error.toString());
        v7.g_2.a().d(new Exception(requestKey+" "+error.toString()));
    }

    @Override
    public void a(String response) {
        String message;
        String rescode;

        try {
            // Parsing comes before the text checks, so "null", empty or "[]" text throws and
            // reports ERROR. It does not reach the ELSE branch.
            JSONObject json = new JSONObject(response);
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                rescode = json.getString("statuscode");
                message = json.getString("status");
                if (rescode.equals("SUCCESS")) {
                    // Both SUCCESS and FAILED pass the server message under "CALL". Any other code
                    // is passed through as the key with a fixed message.
                    listener.onResult("CALL", message);
                } else if (rescode.equals("FAILED")) {
                    listener.onResult("CALL", message);
                }
                else {
                    listener.onResult(rescode, "Server not Responding!");
                }
            } else {
                this.listener.onResult("ELSE", "Server not Responding!");
                v7.g_2.a().d(new Exception(requestKey+" "+response));
            }
        } catch (Exception e) {
            this.listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.debugEnabled) Log.e(tag, e.toString());
            v7.g_2.a().d(new Exception(requestKey+" "+response));
        }
        if (AppConstants.debugEnabled) Log.e(tag, "Response  :: " + response);
    }

}
