/*
 * Posts a bank look-up through StatusLoader and handles the reply in its own onResponse. When the
 * reply's statuscode is SUCCESS, each element of its banks array becomes a BankStore.Bank with a
 * name and an IFSC. Any other statuscode is handed back to StatusLoader's own onResponse. Parse
 * failures are logged to Crashlytics and reported to the listener as ERROR.
 */
package request;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.StatusLoader;
import app.session.SessionStore;
import db.BankStore;
import listener.ResponseListener;

/**
 * Looks up the banks an account number can belong to; they go to BankStore.bankList and the
 * listener gets LOAD.
 */
public class BankDetailsRequest extends StatusLoader {
    public static BankDetailsRequest instance;

    public BankDetailsRequest(Context context) {
        super(context);
    }

    /**
     * Only the first call's context is kept, and that first call also sets StatusLoader's static
     * store.
     */
    public static BankDetailsRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BankDetailsRequest(context);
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
            // For example, a statuscode of FAILED goes to the base handler and leaves
            // BankStore.bankList as it was.
            if (!json.getString("statuscode").equals("SUCCESS")) {
                super.onResponse(response);
                return;
            }
            JSONArray banks = json.getJSONArray("banks");
            // The list is replaced before the entries are parsed, so a failure part-way through
            // leaves a partly filled list in BankStore.
            BankStore.bankList = new ArrayList<>();
            for (int i = 0; i < banks.length(); i++) {
                BankStore.bankList.add(new BankStore.Bank(banks.getJSONObject(i).getString("name"), banks.getJSONObject(i).getString("ifsc")));
            }
            // The message the listener receives is the server's status text, not a fixed string.
            listener.onResult("LOAD", json.getString("status"));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            listener.onResult("ERROR", "Something wrong happening!!");
        }
    }
}
