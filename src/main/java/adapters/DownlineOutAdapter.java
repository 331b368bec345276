package adapters;

import android.content.Context;

import java.util.List;

import com.jalmerix.activity.DownlineOutDetailsActivity;

import app.model.Member;

/**
 * The downline outstanding list: its rows open the downline user's details.
 */
public class DownlineOutAdapter extends OutAdapter {

    public DownlineOutAdapter(Context context, List<Member> items, String fromDate, String toDate) {
        super(context, items, fromDate, toDate);
        // This is set after super returns, and OutAdapter reads detailsActivity only on click, so
        // every row opens DownlineOutDetailsActivity.
        detailsActivity = DownlineOutDetailsActivity.class;
    }
}
