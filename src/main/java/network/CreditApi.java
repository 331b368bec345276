/*
 * Sends the approval of a payment request through StatusLoader and renames the result code SUCCESS
 * to ACCEPT for the caller's listener. One instance is kept, and its first creation sets
 * StatusLoader's static store to a new SessionStore.
 */
package network;

import android.content.Context;

import java.util.Map;

import app.network.StatusLoader;
import app.session.SessionStore;
import listener.ResponseListener;

/**
 * Marks an accepted payment request approved; the server's SUCCESS reaches the listener as ACCEPT.
 */
public class CreditApi extends StatusLoader {
    public static CreditApi instance;

    public CreditApi(Context context) {
        super(context);
    }

    /**
     * The first call's context is the one kept; later contexts are ignored.
     */
    public static CreditApi getInstance(Context context) {
        if (instance == null) {
            instance = new CreditApi(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    public void sendRequest(final ResponseListener listener, String url, Map<String, String> params) {
        super.request(new ResponseListener() {
            @Override
            public void onResult(String code, String message) {
                // For example, SUCCESS reaches the caller as ACCEPT, while FAILED or ERROR arrive
                // unchanged.
                listener.onResult(code.equals("SUCCESS") ? "ACCEPT" : code, message);
            }
        }, url, params);
    }
}
