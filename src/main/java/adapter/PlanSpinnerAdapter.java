package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import com.jalmerix.R;

import model.PlanItem;

/**
 * The plan browser's spinner: each entry's title in the given TextView of its row.
 */
public class PlanSpinnerAdapter extends ArrayAdapter<PlanItem> {

    /**
     * The last three int arguments are not passed to ArrayAdapter.
     */
    public PlanSpinnerAdapter(Context context, int textViewResId, ArrayList<PlanItem> items, int a, int b, int c) {
        // The row layout is always plan_spinner_row. ArrayAdapter puts each item's toString() into
        // the TextView with textViewResId.
        super(context, R.layout.plan_spinner_row, textViewResId, items);
    }
}
