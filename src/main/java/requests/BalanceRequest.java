package requests;

import android.content.Context;

import app.network.StatusLoader;
import app.session.SessionStore;

/**
 * Keeps the RBL session alive; the server's code and text reach the listener as they come.
 */
public class BalanceRequest extends StatusLoader {
    public static BalanceRequest instance;

    public BalanceRequest(Context context) {
        super(context);
    }

    public static BalanceRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BalanceRequest(context);
            store = new SessionStore(context);
        }
        return instance;
    }
}
