/*
 * Sends the credit or debit request through StatusLoader with the caller's listener wrapped. Only
 * a SUCCESS code is renamed, to CRDR; any other code keeps its value and every message is passed
 * on as received.
 */
package app.network;

import android.content.Context;

import java.util.Map;

import app.session.SessionStore;
import listener.ResponseListener;

/**
 * Credits or debits a downline user; the server's SUCCESS reaches the listener as CRDR.
 */
public class RequestApi extends StatusLoader {
    public static RequestApi instance;

    public RequestApi(Context context) {
        super(context);
    }

    /**
     * The first call builds the instance and the static store; later calls reuse both.
     */
    public static RequestApi getInstance(Context context) {
        if (instance == null) {
            instance = new RequestApi(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    public void sendRequest(final ResponseListener listener, String url, Map<String, String> params) {
        super.request(new ResponseListener() {
            @Override
            public void onResult(String code, String message) {
                listener.onResult(code.equals("SUCCESS") ? "CRDR" : code, message);
            }
        }, url, params);
    }
}
