package listener;

import app.model.Registration;
import app.session.SessionStore;

/**
 * The app-wide balance refresh: screens call it after the session's balances have changed.
 */
public interface ApiCallback {
    /**
     * Called after the session's balances have changed.
     */
    void onUpdate(SessionStore session, Registration data, String generatedSessionId, String loggedInStatus);
}
