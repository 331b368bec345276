package app.network;

import android.content.Context;

import java.util.Map;

import app.session.SessionStore;
import listener.ResponseListener;

/**
 * Moves an amount from the AePS wallet to the main wallet; the server's SUCCESS reaches the listener as MOVE.
 */
public class RequestSender extends StatusLoader {
    public static RequestSender instance;

    public RequestSender(Context context) {
        super(context);
    }

    public static RequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new RequestSender(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    public void sendRequest(final ResponseListener listener, String url, Map<String, String> params) {
        super.request((code, message) -> listener.onResult(code.equals("SUCCESS") ? "MOVE" : code, message), url, params);
    }
}
