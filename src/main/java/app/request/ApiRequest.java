package app.request;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.session.SessionStore;

/**
 * A POST to the company's server with the parameters form-encoded; the reply is read as text.
 */
public class ApiRequest extends StringRequest {
    private final Map<String, String> params;

    public ApiRequest(SessionStore session, String url, Map<String, String> params,
                      Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Volley's default retry policy applies unless the caller sets its own, as
        // PaymentRequestApi does.
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map as the POST body. The map is the caller's own, so changing
        // it before the send changes what is posted.
        return params;
    }
}
