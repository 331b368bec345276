/*
 * Loads the payment modes through StatusLoader and parses the reply in its own onResponse. Each
 * element of the reply array becomes a Contact. The finished list is then assigned to
 * NoticeHolder.contacts and stored through the session store, in that order, before the listener
 * is told MODE. If anything fails while parsing, the tag and the exception go to Crashlytics and
 * the listener receives ERROR.
 */
package network;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.Contact;
import app.network.StatusLoader;
import app.session.SessionStore;
import data.NoticeHolder;
import listener.ResponseListener;

/**
 * Loads the payment modes (name in mobile, id in email), publishes them and saves them in the
 * session; then tells the listener MODE.
 */
public class PaymentModeHandler extends StatusLoader {
    public static PaymentModeHandler instance;

    public PaymentModeHandler(Context context) {
        super(context);
    }

    public static PaymentModeHandler getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentModeHandler(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    /**
     * sendRequest only delegates to StatusLoader.request, and the reply is parsed by the
     * onResponse override below.
     */
    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        request(listener, url, params);
    }

    @Override
    public void onResponse(String response) {
        try {
            // The whole reply has to be a bare JSON array; an object or any other reply throws
            // here and ends in the catch block as ERROR.
            JSONArray modes = new JSONArray(response);
            // A fresh list is built, so a failure part-way through leaves the previously published
            // modes untouched.
            List<Contact> contacts = new ArrayList<>();
            for (int i = 0; i < modes.length(); i++) {
                JSONObject mode = modes.getJSONObject(i);
                Contact contact = new Contact();
                contact.setMobile(mode.getString("paymentmode"));
                contact.setEmail(mode.getString("paymentmodeid"));
                contacts.add(contact);
            }
            // The list is published and saved only after every entry has parsed. For example, a
            // reply with two modes gives a two-entry list, followed by MODE with the message Load.
            NoticeHolder.contacts = contacts;
            store.setModeList(contacts);
            listener.onResult("MODE", "Load");
        } catch (Exception e) {
            // The inherited tag is logged as a breadcrumb before the exception is recorded.
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            listener.onResult("ERROR", "Something wrong happening!!");
        }
    }
}
