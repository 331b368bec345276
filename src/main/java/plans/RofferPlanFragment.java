/*
 * Reuses SimplePlanFragment's list, request and selection handling, and replaces only the server
 * path with the session's R-Offer plan URL.
 */
package plans;

import androidx.fragment.app.Fragment;

import app.session.SessionStore;

/**
 * The R-Offer plans of the number (URL_ROFFER).
 */
public class RofferPlanFragment extends SimplePlanFragment {

    public static Fragment newInstance() {
        return new RofferPlanFragment();
    }

    @Override
    public String planPath(SessionStore session) {
        return session.getUrlRoffer();
    }
}
