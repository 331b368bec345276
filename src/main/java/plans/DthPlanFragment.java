/*
 * Reuses SimplePlanFragment's list, request and selection handling, and changes only the server
 * path to the session's DTH plan URL.
 */
package plans;

import androidx.fragment.app.Fragment;

import app.session.SessionStore;

/**
 * The DTH plans (URL_DTH).
 */
public class DthPlanFragment extends SimplePlanFragment {

    public static Fragment newInstance() {
        return new DthPlanFragment();
    }

    @Override
    public String planPath(SessionStore session) {
        return session.getUrlDth();
    }
}
