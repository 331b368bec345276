/*
 * Passes a request to StatusLoader through a wrapper that reduces result codes to two. Exactly
 * "100" goes through, and any other code reaches the caller as "101" with its message. onResponse
 * skips parsing and hands the reply text to the inherited listener as "100".
 */
package api;

import android.content.Context;

import java.util.Map;

import app.network.StatusLoader;
import app.session.SessionStore;
import listener.ResponseListener;

/**
 * Asks for the AePS start values; the listener gets 100 with the raw reply, or 101 with the
 * error's text.
 */
public class ApiCaller extends StatusLoader {
    public static ApiCaller instance;

    public ApiCaller(Context context) {
        super(context);
    }

    /**
     * The first call creates the instance and sets the static store; later calls ignore the
     * context they pass.
     */
    public static ApiCaller getInstance(Context context) {
        if (instance == null) {
            instance = new ApiCaller(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    public void sendRequest(final ResponseListener listener, String url, Map<String, String> params) {
        request(new ResponseListener() {
            @Override
            public void onResult(String code, String message) {
                listener.onResult(code.equals("100") ? code : "101", message);
            }
        }, url, params);
    }

    @Override
    public void onResponse(String response) {
        listener.onResult("100", response);
    }
}
