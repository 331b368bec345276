/*
 * Sends an OTP check through StatusLoader and shortens the result codes before the caller's
 * listener sees them. One instance is kept, and its first creation also sets StatusLoader's static
 * store to a new SessionStore.
 */
package network;

import android.content.Context;

import java.util.Map;

import app.network.StatusLoader;
import app.session.SessionStore;
import listener.ResponseListener;

/**
 * Validates an OTP; the server's SUCCESS reaches the listener as S and FAILED as F.
 */
public class OtpValidationApi extends StatusLoader {
    public static OtpValidationApi instance;

    public OtpValidationApi(Context context) {
        super(context);
    }

    /**
     * Later calls return the first instance, whatever context they pass.
     */
    public static OtpValidationApi getInstance(Context context) {
        if (instance == null) {
            instance = new OtpValidationApi(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    public void sendRequest(final ResponseListener listener, String url, Map<String, String> params) {
        super.request(new ResponseListener() {
            @Override
            public void onResult(String code, String message) {
                // SUCCESS becomes S and FAILED becomes F. Any other code, such as ERROR, passes
                // through as it is, and the message is never changed.
                listener.onResult(code.equals("SUCCESS") ? "S" : code.equals("FAILED") ? "F" : code, message);
            }
        }, url, params);
    }
}
