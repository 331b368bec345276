package app.network;

import android.content.Context;

import java.util.Map;

import app.session.SessionStore;
import listener.ResponseListener;

/**
 * Moves an amount from the AePS wallet to the main wallet; the server's SUCCESS reaches the listener as MOVE,
 * and its FAILED (a refusal, with the server's text) as ERROR, which the screen shows in a dialog: the
 * screen's own FAILED branch is the login refresh's, which goes back to the login screen.
 */
public class RequestSender extends StatusLoader {
    public static RequestSender instance;

    public RequestSender(Context context) {
        super(context);
    }

    /**
     * The first caller's context creates the static instance and its session store. Later contexts
     * are ignored.
     */
    public static RequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new RequestSender(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    public void sendRequest(final ResponseListener listener, String url, Map<String, String> params) {
        super.request(new ResponseListener() {
            @Override
            public void onResult(String code, String message) {
                // Only the two exact codes SUCCESS and FAILED are renamed. Any other failure code
                // reaches the screen as it came.
                listener.onResult(code.equals("SUCCESS") ? "MOVE" : code.equals("FAILED") ? "ERROR" : code, message);
            }
        }, url, params);
    }
}
