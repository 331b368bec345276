/*
 * Sends the request through StatusLoader with the caller's listener wrapped, so a SUCCESS code
 * becomes LOGOUT while every other code and each message pass through unchanged. getInstance
 * creates the one instance, and the static store, only on its first call.
 */
package app.network;

import android.content.Context;

import java.util.Map;

import app.session.SessionStore;
import listener.ResponseListener;

/**
 * Logs the user out on the server; its SUCCESS reaches the listener as LOGOUT.
 */
public class ApiClient extends StatusLoader {
    public static ApiClient instance;

    public ApiClient(Context context) {
        super(context);
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    public void postRequest(final ResponseListener listener, String url, Map<String, String> params) {
        super.request(new ResponseListener() {
            @Override
            public void onResult(String code, String message) {
                // For example, FAILED stays FAILED.
                listener.onResult(code.equals("SUCCESS") ? "LOGOUT" : code, message);
            }
        }, url, params);
    }
}
