/*
 * Sends the settings request through StatusLoader, then onResponse parses the reply as one JSON
 * object. Its fields go into the session in a single saveUserSettings call, and SET is reported
 * afterwards. A parse failure or missing key skips the save entirely, is logged to Crashlytics and
 * is reported as ERROR.
 */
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
public class SettingsLoader extends StatusLoader {
    public static SettingsLoader instance;

    public SettingsLoader(Context context) {
        super(context);
    }

    public static SettingsLoader getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsLoader(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void request(ResponseListener listener, String url, Map<String, String> params) {
        // A null listener is swapped for one that ignores every result, so the request is never
        // passed on with a null listener.
        super.request(listener != null ? listener : new ResponseListener() {
            @Override
            public void onResult(String code, String message) {
            }
        }, url, params);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject settings = new JSONObject(response);
            // All nineteen values are read before saveUserSettings runs, so one missing key throws
            // into the catch below and nothing at all is saved.
            store.saveUserSettings(settings.getString("website"), settings.getString("contact"), settings.getString("email"),
                    settings.getString("address"), settings.getString("hrs"), settings.getString("back"), settings.getString("backpath"),
                    settings.getString("checkgst"), settings.getString("forcegst"), settings.getString("gstreadonly"), settings.getString("allowgstskip"),
                    settings.getString("isusername"), settings.getString("spname"), settings.getString("ekoname"), settings.getString("clarename"),
                    settings.getString("rbldmr"), settings.getString("ipaydmrname"),
                    settings.getString("supportcall"), settings.getString("whatsappnumber"));
            listener.onResult("SET", "Load");
        } catch (Exception e) {
            // The listener gets a fixed text, not the exception's message.
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            listener.onResult("ERROR", "Something wrong happening!!");
        }
    }
}
