package request;

import android.content.Context;

import java.util.Map;

import app.network.StatusLoader;
import app.session.SessionStore;
import listener.ResponseListener;

/**
 * Registers an IPay beneficiary; the server's SUCCESS reaches the listener as ADD, with "1" when the
 * beneficiary is added or its id when an OTP must confirm it.
 */
public class BeneficiaryRegisterRequest extends StatusLoader {
    public static BeneficiaryRegisterRequest instance;

    public BeneficiaryRegisterRequest(Context context) {
        super(context);
    }

    public static BeneficiaryRegisterRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BeneficiaryRegisterRequest(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    public void postRequest(final ResponseListener listener, String url, Map<String, String> params) {
        // Only the SUCCESS code is renamed to ADD. Every other code, and every message, passes
        // through unchanged.
        super.request(new ResponseListener() {
            @Override
            public void onResult(String code, String message) {
                listener.onResult(code.equals("SUCCESS") ? "ADD" : code, message);
            }
        }, url, params);
    }
}
