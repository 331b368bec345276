/*
 * Builds a plain ListView as the fragment's view, posts a Volley ApiRequest for the operator's
 * plans, and fills the list when the reply arrives. The request URL joins the session domain, the
 * v5 value and planPath, which subclasses override to switch lists. Parsed plans are appended to
 * the shared PlanData.planList, and the rows are built from that same list, so a tapped row's
 * position points at the matching JSON object. The arguments must carry the operator code, while
 * the input number is optional.
 */
package plans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.build.AppConstants;
import app.request.ApiRequest;
import app.request.RequestQueueProvider;
import app.session.SessionStore;
import crash.CrashReporter;
import data.PlanData;

/**
 * Lists the operator's plans from the server's mplan path (URL_SIMPLE here; the R-Offer and DTH
 * lists differ only in the path). A picked plan's amount goes to AppConstants.mplanHandler, and
 * the plan browser closes.
 */
public class SimplePlanFragment extends Fragment {
    public ListView planList;

    public static Fragment newInstance() {
        return new SimplePlanFragment();
    }

    public String planPath(SessionStore session) {
        return session.getUrlSimple();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is created before the request is sent, so that showPlans has a view to fill
        // when the reply comes back.
        planList = new ListView(getActivity());
        SessionStore session = new SessionStore(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put(session.getParamApi(), session.getApiToken());
        // getArguments() must be set by whoever creates the fragment. The operator code is always
        // sent, and the number is added only when it is present.
        params.put(session.getParamCode(), getArguments().getString(AppConstants.keyOpCode));
        if (getArguments().getString(AppConstants.keyInputNumber) != null) {
            params.put(session.getParamMobileNumber(), getArguments().getString(AppConstants.keyInputNumber));
        }
        // Asks for a JSON reply, which showPlans parses as a bare JSON array.
        params.put(session.getParamFormat(), session.getParamJsonFile());
        RequestQueueProvider.getInstance(getActivity()).getRequestQueue().add(new ApiRequest(session,
                session.getDomain() + session.getV5Value() + planPath(session), params, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showPlans(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // On a network error, only the exception is recorded and the list stays empty.
                CrashReporter.getInstance().recordException(error);
            }
        }));
        planList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes PlanData.planList directly, because the rows were built
                    // from it in the same order. Only the amount (rs) is passed on, with an empty
                    // flatCode and digit.
                    AppConstants.mplanHandler.onValueSelected(PlanData.planList.get(position).getString("rs"), "", "");
                    // finish closes the hosting activity, which is the whole plan browser, not
                    // just this fragment.
                    getActivity().finish();
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
            }
        });
        return planList;
    }

    public void showPlans(String response) {
        try {
            JSONArray plans = new JSONArray(response);
            for (int i = 0; i < plans.length(); i++) {
                // Plans are appended to the shared static list without clearing it first. Anything
                // it already held stays in front, and both the rows and the taps index this
                // combined list.
                PlanData.planList.add(plans.getJSONObject(i));
            }
            List<String> rows = new ArrayList<>();
            for (JSONObject plan : PlanData.planList) {
                // Each row is the rupee prefix and the amount, then a line break and the
                // description. For example, rs 199 shows as the prefix followed by 199, with the
                // description on the next line.
                rows.add(AppConstants.rupeeSymbolPrefix + plan.getString("rs") + "\n" + plan.getString("desc"));
            }
            planList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        } catch (Exception e) {
            // A non-array reply, or a plan missing rs or desc, ends here. Plans appended before
            // the failure remain in PlanData.planList, and no adapter is set.
            CrashReporter.getInstance().recordException(e);
        }
    }
}
