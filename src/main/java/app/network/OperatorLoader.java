package app.network;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.TransactionResponse;
import app.session.SessionStore;

/**
 * Loads the user's operators and saves them in the session (name in title, code in reference,
 * service type in type, icon address in summary); then tells the listener OP. A request that
 * gets no answer at all (no connection) is told to the listener as ERROR too.
 */
public class OperatorLoader extends StatusLoader {
    public static OperatorLoader instance;

    public OperatorLoader(Context context) {
        super(context);
    }

    /**
     * The first caller's context creates the static instance and its session store. Later contexts
     * are ignored.
     */
    public static OperatorLoader getInstance(Context context) {
        if (instance == null) {
            instance = new OperatorLoader(context);
            store = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The reply must be a JSON array. A JSON object or plain text throws and reaches the
            // listener as ERROR.
            JSONArray operators = new JSONArray(response);
            List<TransactionResponse> opList = new ArrayList<>();
            // A row missing any of the four keys throws before setOpList runs, so nothing is
            // saved. An empty array saves an empty list and still reports OP.
            for (int i = 0; i < operators.length(); i++) {
                JSONObject operator = operators.getJSONObject(i);
                TransactionResponse op = new TransactionResponse();
                op.setTitle(operator.getString("name"));
                op.setReference(operator.getString("code"));
                op.setType(operator.getString("type"));
                op.setSummary(operator.getString("icon"));
                opList.add(op);
            }
            // The list is saved before OP is sent, because OP carries no data and the list is read
            // back from the session.
            store.setOpList(opList);
            listener.onResult("OP", "Load");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            listener.onResult("ERROR", "Something wrong happening!!");
        }
    }
}
