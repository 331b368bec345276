package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalmerix.R;

import app.model.AccountInfo;
import listener.ActionListener;

import java.util.List;

/**
 * The user's own payment requests: the rows of RequestAdapter without Accept and Reject, which are
 * the parent's actions.
 */
public class PaymentRequestAdapter extends RequestAdapter {

    public PaymentRequestAdapter(Context context, List<AccountInfo> items, ActionListener listener) {

        super(context, items, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The parent binds the row first. Hiding runs on every call after that, so a recycled row
        // never shows Accept or Reject.
        View view = super.getView(position, convertView, parent);
        // The row layout must contain both accept and reject. findViewById returns null for a
        // missing one, and this call would throw.
        view.findViewById(R.id.accept).setVisibility(View.GONE);
        view.findViewById(R.id.reject).setVisibility(View.GONE);
        return view;
    }
}
