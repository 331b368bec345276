package app.build;

import android.content.Context;

import java.util.List;

import app.model.Contact;
import app.session.SessionStore;

/**
 * Looks up values that the session keeps as lists.
 */
public class AppSession {
    public Context context;

    public AppSession(Context context) {
        this.context = context;
    }

    /**
     * The id of a payment mode, by its name, from the payment modes the session saved (name in
     * mobile, id in email); "" when there is no such mode.
     */
    public static String getPaymentId(Context context, String modeName) {
        // The saved list is read again on each call. Nothing is cached here.
        List<Contact> modes = new SessionStore(context).getModeList();
        if (modes != null) {
            for (Contact mode : modes) {
                // The match is exact and case-sensitive. With duplicate names, the first mode's id
                // is returned.
                if (mode.getMobile().equals(modeName)) return mode.getEmail();
            }
        }
        return "";
    }
}
