/*
 * Looks up an IPay remitter and, on a SUCCESS reply, saves the remitter's twelve fields through
 * the shared session store before telling the listener TXN with the reply's status text. Any other
 * statuscode goes back to StatusLoader's own handling, and a reply missing any field is reported
 * as ERROR.
 */
package request;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import org.json.JSONObject;

import app.network.StatusLoader;
import app.session.SessionStore;
import listener.ResponseListener;

/**
 * Loads an IPay remitter by mobile number and saves it in the session; the listener gets TXN.
 */
public class RemitterDetailsRequest extends StatusLoader {
    public static RemitterDetailsRequest instance;

    public RemitterDetailsRequest(Context context) {
        super(context);
    }

    public static RemitterDetailsRequest getInstance(Context context) {
        // Only the first call builds the instance and the shared store, so later calls return it
        // and ignore their context.
        if (instance == null) {
            instance = new RemitterDetailsRequest(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    public void postRequest(ResponseListener listener, String url, Map<String, String> params) {
        super.request(listener, url, params);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Only an exact SUCCESS is handled here; everything else, FAILED included, uses the
            // superclass's handling.
            if (!json.getString("statuscode").equals("SUCCESS")) {
                super.onResponse(response);
                return;
            }
            JSONObject r = json.getJSONObject("remitter");
            store.saveIpayCustomer(r.getString("id"), r.getString("name"), r.getString("mobile"), r.getString("address"),
                    r.getString("pincode"), r.getString("city"), r.getString("state"), r.getString("kycstatus"),
                    r.getString("kycdocs"), r.getString("consumedlimit"), r.getString("remaininglimit"), r.getString("is_verified"));
            listener.onResult("TXN", json.getString("status"));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            listener.onResult("ERROR", "Something wrong happening!!");
        }
    }
}
