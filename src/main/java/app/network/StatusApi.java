package app.network;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

import a3.e_2;
import a3.m_2;
import a3.n_2;
import a3.o_2;
import a3.t_2;
import app.build.AppConstants;
import app.callback.ResponseListener;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;
import v7.g_2;

/**
 * One shared instance per process; the callback and lastRequest belong to whichever request was
 * sent last.
 */
public class StatusApi implements o_2.b_2<String>, o_2.a_2 {
    public static final String TAG = "l";
    public static StatusApi instance;
    public Context context;
    public ResponseListener callback;

    public static SessionStore apiConfig;
    public n_2 requestQueue;
    public String lastRequest = "blank";

    public StatusApi(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static StatusApi getInstance(Context context) {
        if (instance == null) {
            instance = new StatusApi(context);
            apiConfig = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void b(t_2 error) {
        try {
            // Only errors that carry a response body are reported to the caller
            if (error.m != null && error.m.b != null) {
                int statusCode = error.m.a;
                if (statusCode == 404) {
                    callback.onResponse("ERROR", AppConstants.errorNotFoundMessage);
                } else if (statusCode == 500) {
                    callback.onResponse("ERROR", AppConstants.errorInternalMessage);
                } else if (statusCode == 503) {
                    callback.onResponse("ERROR", AppConstants.maintenanceMessage);
                } else if (statusCode == 504) {
                    callback.onResponse("ERROR", AppConstants.gatewayTimeoutMessage);
                } else {
                    callback.onResponse("ERROR", AppConstants.serverErrorTitle);
                }
                if (AppConstants.debugEnabled) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResponse("ERROR", AppConstants.serverErrorTitle);
        }
        // The report runs on every error, including ones no callback heard about.
        g_2.a().d(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void a(String response) {
        try {
            // Parsing comes before the emptiness checks, so "", "null" or "[]" throws here and
            // yields "ERROR", not "ELSE".
            JSONObject jobj = new JSONObject(response);
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                String statusCode = jobj.getString("statuscode");
                String description = jobj.getString("status");
                // Only "SUCCESS" and "FAILED" pass the server's "status" text through; any other
                // code gets a fixed message.
                if (statusCode.equals("SUCCESS")) {
                    callback.onResponse(statusCode, description);
                } else if (statusCode.equals("FAILED")) {
                    callback.onResponse(statusCode, description);
                } else {
                    callback.onResponse(statusCode, "Server not Responding!");
                }
            } else {
                callback.onResponse("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            callback.onResponse("ERROR", "Something wrong happening!!");
            if (AppConstants.debugEnabled) {
                Log.e(TAG, e.toString());
            }
            g_2.a().d(new Exception(lastRequest + " " + response));
        }
        if (AppConstants.debugEnabled) {
            Log.e(TAG, "Response  :: " + response);
        }
    }

    public void sendRequest(ResponseListener callback, String url, Map<String, String> header) {
        this.callback = callback;
        m_2<String> sr = new ApiRequest(apiConfig, url, header, this, this);
        if (AppConstants.debugEnabled) {
            Log.e(TAG, url.toString() + header.toString());
        }
        // Overwritten by each send, so a late error can be filed under a newer request.
        lastRequest = url.toString() + header.toString();
        // 5 minute timeout, one retry
        sr.Z(new e_2(300000, 1, 1.0F));
        requestQueue.a(sr);
    }
}
