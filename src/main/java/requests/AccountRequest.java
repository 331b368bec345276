package requests;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONObject;

import app.network.StatusLoader;
import app.session.SessionStore;

/**
 * Asks for an RBL sender's registration; a found sender's name and monthly limit are saved in the
 * session and the listener gets QR0 with the whole reply (its beneficiaries too).
 */
public class AccountRequest extends StatusLoader {
    public static AccountRequest instance;

    public AccountRequest(Context context) {
        super(context);
    }

    public static AccountRequest getInstance(Context context) {
        if (instance == null) {
            instance = new AccountRequest(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Any status other than SUCCESS goes to StatusLoader's own handling. A missing
            // statuscode throws and ends as ERROR.
            if (!json.getString("statuscode").equals("SUCCESS")) {
                super.onResponse(response);
                return;
            }
            // Both name and limit are required, or nothing is saved.
            store.saveSenderDetails(json.getString("name"), json.getString("limit"));
            // The raw reply goes out as the message, so the handler parses the beneficiaries
            // itself.
            listener.onResult("QR0", response);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            listener.onResult("ERROR", "Something wrong happening!!");
        }
    }
}
