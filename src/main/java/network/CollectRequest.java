/*
 * Sends a collection request through StatusLoader and renames the result code SUCCESS to COLLECT
 * before it reaches the caller's listener, while every other code passes through unchanged. One
 * instance is kept, and its first creation also assigns StatusLoader's static store a new
 * SessionStore.
 */
package network;

import android.content.Context;

import java.util.Map;

import app.network.StatusLoader;
import app.session.SessionStore;
import listener.ResponseListener;

/**
 * Records a collection against an outstanding entry; the server's SUCCESS reaches the listener as COLLECT.
 */
public class CollectRequest extends StatusLoader {
    public static CollectRequest instance;

    public CollectRequest(Context context) {
        super(context);
    }

    /**
     * Only the context of the first call is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static CollectRequest getInstance(Context context) {
        if (instance == null) {
            instance = new CollectRequest(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    public void request(final ResponseListener listener, String url, Map<String, String> params) {
        super.request(new ResponseListener() {
            @Override
            public void onResult(String code, String message) {
                // For example, (SUCCESS, msg) arrives at the caller as (COLLECT, msg), and (ERROR,
                // msg) arrives unchanged.
                listener.onResult(code.equals("SUCCESS") ? "COLLECT" : code, message);
            }
        }, url, params);
    }
}
