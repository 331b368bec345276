package adapters;

import android.content.Context;

import java.util.List;

import com.jalmerix.activity.FosOutDetailsActivity;

import app.model.Member;

/**
 * The FOS outstanding list of the FOS report: its rows open the member's FOS details.
 */
public class OutstandingAdapter extends OutAdapter {

    public OutstandingAdapter(Context context, List<Member> items, String fromDate, String toDate) {
        super(context, items, fromDate, toDate);
        // This is set after super returns, and OutAdapter reads detailsActivity only on click, so
        // every row opens FosOutDetailsActivity.
        detailsActivity = FosOutDetailsActivity.class;
    }
}
