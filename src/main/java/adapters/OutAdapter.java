/*
 * Shows Member rows in a sticky-header list and opens a details screen when a row's view-details
 * control is tapped. getView fills each row with role, user, parent and three amounts, and it
 * stores the row position in the control's tag. onClick reads that tag back and starts
 * detailsActivity with the position and the date range as intent extras. The constructor copies
 * the starting list into two separate lists, so later changes to items do not reach them.
 */
package adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalmerix.R;
import com.jalmerix.activity.OutDetailsActivity;

import app.model.Member;
import app.session.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class OutAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<String> implements se.emilsjolander.stickylistheaders.StickyListHeadersAdapter, View.OnClickListener{

    public static final String TAG = OutAdapter.class.getSimpleName();
    /**
     * Must be an Activity, because onClick casts it to start the details screen and to set the
     * slide transition.
     */
    public final Context context;

    /**
     * Passed unchanged to the details screen as intent extras on every tap.
     */
    public String fromDate="", toDate="";
    public SessionStore session;
    public ProgressDialog progressDialog;

    public List<Member> items;
    public List<Member> originalItems;
    public List<Member> searchItems;

    public LayoutInflater inflater;
    /** The screen that a row's details open. */
    public Class<?> detailsActivity = OutDetailsActivity.class;

    /**
     * Keeps items by reference and fills originalItems and searchItems with its current entries.
     * The progress dialog is set to non-cancellable here.
     */
    public OutAdapter(Context context, List<Member> items, String fromDate, String toDate){

        this.context = context;
        this.items = items;
        session = new SessionStore(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        this.fromDate = fromDate;
        this.toDate = toDate;

        inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        originalItems = new ArrayList<>();
        originalItems.addAll(this.items);

        searchItems = new ArrayList<>();
        searchItems.addAll(this.items);
    }

    /**
     * Example: positions 0 to 99 give header id 0 and position 150 gives id 1, so rows 100 to 199
     * share one header.
     */
    @Override
    public long getHeaderId(int position) {

        // One header section per block of 100 rows
        return position / 100;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderHolder holder;

        // The header holder has no views, so a recycled header is returned as it is and is not
        // bound to the position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
            holder = new HeaderHolder();
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OutstandingHolder holder;

        // The click listener is attached only when a row is inflated; because a recycled row shows
        // a different position, the position is kept in the tag instead.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_outstand, parent, false);

            holder = new OutstandingHolder();
            holder.cardBooks = convertView.findViewById(R.id.card_books);
            holder.role = convertView.findViewById(R.id.role);
            holder.user = convertView.findViewById(R.id.user);
            holder.parent = convertView.findViewById(R.id.parent);
            holder.amtGiven = convertView.findViewById(R.id.amtgiven);
            holder.amtOutstanding = convertView.findViewById(R.id.amtoutstanding);
            holder.amtReceived = convertView.findViewById(R.id.amtreceived);
            holder.viewDetails = convertView.findViewById(R.id.view_details);
            // The adapter handles the tap itself and reads the row from the tag set during
            // binding.
            holder.viewDetails.setOnClickListener(this);

            convertView.setTag(holder);

        } else {
            holder = (OutstandingHolder) convertView.getTag();
        }

        try {

            if(items.size() > 0) {

                if (items != null) {

                    holder.role.setText(items.get(position).getRoleName());
                    holder.user.setText(items.get(position).getUser());
                    holder.parent.setText(items.get(position).getParent());
                    holder.amtGiven.setText(items.get(position).getAmtGiven());
                    holder.amtOutstanding.setText(items.get(position).getAmtOutstanding());
                    holder.amtReceived.setText(items.get(position).getAmtReceived());

                    // Reset on every bind, including recycled rows, so a tap maps to the row now
                    // shown and not to the row the view was first made for.
                    holder.viewDetails.setTag(position);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {

        int position;

        try {

            // A view with no Integer tag makes this cast throw; the catch below records it and no
            // screen opens.
            position = (Integer)v.getTag();

            switch (v.getId()){

                case R.id.view_details:

                    Intent detailsIntent =new Intent(context, detailsActivity);
                    // The position is sent under key "P", so the details screen finds the row by
                    // index and not by any id.
                    detailsIntent.putExtra("P", position);
                    // The date keys come from SessionStore, so the details screen has to read them
                    // with the same SessionStore keys.
                    detailsIntent.putExtra(session.getParamDateOne(), fromDate);
                    detailsIntent.putExtra(session.getParamDateTwo(), toDate);

                    ((Activity) context).startActivity(detailsIntent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                    break;
            }

        } catch (Exception e) {

            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Caches one row's views so a recycled row is rebound without looking them up again.
     */
    public static class OutstandingHolder {

        public CardView cardBooks;
        public TextView role;
        public TextView user;
        public TextView parent;
        public TextView amtGiven;
        public TextView amtOutstanding;
        public TextView amtReceived;
        public TextView viewDetails;
    }

    public static class HeaderHolder {

    }
}
