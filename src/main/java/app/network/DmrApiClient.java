package app.network;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import org.json.JSONObject;

import app.session.SessionStore;
import listener.ResponseListener;

/**
 * Loads the company's settings (support contacts, service names, GST rules) and saves them in the
 * session; then tells the listener, if there is one, SET.
 */
public class DmrApiClient extends StatusLoader {
    public static DmrApiClient instance;

    public DmrApiClient(Context context) {
        super(context);
    }

    public static DmrApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new DmrApiClient(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void request(ResponseListener listener, String url, Map<String, String> params) {
        super.request(listener != null ? listener : new ResponseListener() {
            @Override
            public void onResult(String code, String message) {
            }
        }, url, params);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject s = new JSONObject(response);
            store.saveUserSettings(s.getString("website"), s.getString("contact"), s.getString("email"),
                    s.getString("address"), s.getString("hrs"), s.getString("back"), s.getString("backpath"),
                    s.getString("checkgst"), s.getString("forcegst"), s.getString("gstreadonly"), s.getString("allowgstskip"),
                    s.getString("isusername"), s.getString("spname"), s.getString("ekoname"), s.getString("clarename"),
                    s.getString("rbldmr"), s.getString("ipaydmrname"),
                    s.getString("supportcall"), s.getString("whatsappnumber"));
            listener.onResult("SET", "Load");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            listener.onResult("ERROR", "Something wrong happening!!");
        }
    }
}
