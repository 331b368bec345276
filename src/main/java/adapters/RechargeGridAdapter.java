/*
 * Fills grid cells from a list of TransactionRecord objects, giving each cell an icon and a title,
 * using the gridview_layout_rech layout. getView inflates a cell only when no recycled view is
 * passed in. It stores the looked-up children in a RechargeGridHolder tag and then binds the
 * record at the requested position. Binding errors are logged to Crashlytics with the adapter's
 * tag, and the view is returned either way.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalmerix.R;

import app.model.TransactionRecord;

import java.util.List;

public class RechargeGridAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<String> {

    public static final String TAG = RechargeGridAdapter.class.getSimpleName();
    public final Context context;

    /**
     * Held by reference, so the grid reflects the caller's list; getCount returns its size.
     */
    public List<TransactionRecord> items;

    public String gridType="";

    public LayoutInflater inflater;

    public RechargeGridAdapter(Context context, List<TransactionRecord> items, String type){

        this.context = context;
        this.items = items;
        this.gridType = type;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        RechargeGridHolder holder;

        // Inflation and the two findViewById lookups happen once per new cell; a recycled cell
        // takes its holder back from the tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.gridview_layout_rech, parent, false);

            holder = new RechargeGridHolder();
            holder.image = convertView.findViewById(R.id.android_gridview_image);
            holder.text = convertView.findViewById(R.id.android_gridview_text);

            convertView.setTag(holder);

        } else {
            holder = (RechargeGridHolder) convertView.getTag();
        }

        try {

            if(items.size() > 0) {

                if (items != null) {

                    // getIcon is used as a drawable resource id. An id that does not resolve
                    // throws, and the exception is caught below.
                    holder.image.setImageResource(items.get(position).getIcon());
                    holder.text.setText(items.get(position).getTitle());
                }
            }

        } catch (Exception e) {

            // Logging the tag first lets the recorded exception in Crashlytics be matched to this
            // adapter.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return convertView;
    }

    /**
     * Holds a cell's text and image views between binds so recycled cells are refilled directly.
     */
    public static class RechargeGridHolder {

        public TextView text;
        public ImageView image;
    }
}
