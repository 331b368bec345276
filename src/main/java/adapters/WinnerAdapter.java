/*
 * Shows a read-only list of award entries, one StatusInfo per row, in a sticky-header list: scheme
 * name, user, awarded amount, description, time and parent. Rows reuse inflated views through a
 * holder kept in the view tag, and the time is reformatted for display when it can be parsed.
 * Errors while binding are caught and sent to CrashReporter, so one bad row does not stop the
 * list.
 */
package adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmerix.R;

import app.model.StatusInfo;
import com.nhaarman.listviewanimations.ArrayAdapter;
import crash.CrashReporter;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WinnerAdapter extends ArrayAdapter<String> implements StickyListHeadersAdapter, View.OnClickListener {
    public static final String TAG = WinnerAdapter.class.getSimpleName();

    private final Context context;
    public ProgressDialog progressDialog;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored as is, so getCount and getView follow any change the caller
     * makes to it.
     */
    private List<StatusInfo> items;
    private List<StatusInfo> originalItems;
    private List<StatusInfo> backupItems;

    public WinnerAdapter(Context context, List<StatusInfo> items) {
        this.context = context;
        this.items = items;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        originalItems = new ArrayList<StatusInfo>();
        originalItems.addAll(items);
        backupItems = new ArrayList<StatusInfo>();
        backupItems.addAll(items);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        WinnerHeaderHolder holder;
        //header
        if (convertView == null) {
            // Headers carry no data; the empty holder only marks the view as already inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
            holder = new WinnerHeaderHolder();
            convertView.setTag(holder);
        } else {
            holder = (WinnerHeaderHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final WinnerHolder holder;
        if (convertView == null) {
            // Child views are looked up once per inflated row and cached in the holder, so
            // recycled rows skip findViewById.
            convertView = inflater.inflate(R.layout.list_winner, parent, false);
            holder = new WinnerHolder();
            holder.schemeText = convertView.findViewById(R.id.schemename);
            holder.userText = convertView.findViewById(R.id.user);
            holder.amountText = convertView.findViewById(R.id.awardedamount);
            holder.descriptionText = convertView.findViewById(R.id.description);
            holder.timeText = convertView.findViewById(R.id.time);
            holder.parentText = convertView.findViewById(R.id.parent);
            convertView.setTag(holder);
        } else {
            holder = (WinnerHolder) convertView.getTag();
        }

        try {
            //If data available
            if (items.size() > 0 && items != null) {
                holder.schemeText.setText(items.get(position).getSchemeName());
                holder.userText.setText(items.get(position).getUser());
                holder.amountText.setText(items.get(position).getAwardedAmount());
                holder.descriptionText.setText(items.get(position).getDescription());
                try {
                    // The literal text "null" is shown unparsed. A string that doesn't match the
                    // input pattern makes parse throw, and the catch shows the raw text. The
                    // output puts the day first and drops seconds, so 14:30:00 becomes 02:30 PM
                    // after the date. Both formats use the default locale and time zone.
                    if (!items.get(position).getTime().equals("null")) {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date date = inputFormat.parse(items.get(position).getTime());
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
                        String formattedTime = outputFormat.format(date);
                        holder.timeText.setText(formattedTime);
                    } else {
                        holder.timeText.setText(items.get(position).getTime());
                    }

                } catch (Exception e) {
                    holder.timeText.setText(items.get(position).getTime());
                    CrashReporter.getInstance().log(TAG);
                    CrashReporter.getInstance().recordException(e);
                    e.printStackTrace();
                }
                // Set after the time block, whose own catch keeps a bad time from skipping this
                // field.
                holder.parentText.setText(items.get(position).getParent());
            }
        } catch (Exception e) {
            // Unlike the inner catch, this one records the exception without the TAG log line.
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        try {
            final int index = (int) v.getTag();

        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
    }

    // every hundred rows share one header
    @Override
    public long getHeaderId(int position) {
        // Integer division groups rows: positions 0 to 99 give id 0, 100 to 199 give 1, and
        // position 250 gives 2.
        return (position / 100);
    }

    @Override
    public int getCount() {

        // An empty list yields zero rows, so no row is bound.
        return items.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Has no fields because the header layout is shown unchanged.
     */
    private static class WinnerHeaderHolder {
    }

    /**
     * Caches one row's six text views.
     */
    private static class WinnerHolder {
        TextView schemeText;
        TextView userText;
        TextView amountText;
        TextView descriptionText;
        TextView timeText;
        TextView parentText;
    }
}
