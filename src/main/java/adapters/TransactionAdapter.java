/*
 * Shows money-transfer transactions in a sticky-header list, one row per TransactionItem, with
 * status, operator transaction id, bank, IFSC, account number, amount and a formatted time. Rows
 * reuse inflated views through a holder kept in the view tag. Each bind writes the row position
 * into the refund button's tag. A tap on that button reads the position back in onClick and starts
 * the ResendRf screen with that transaction's tid and operator transaction id. Errors while
 * binding or clicking are caught and sent to CrashReporter, so the list keeps running.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmerix.R;
import com.jalmerix.ekodmr.eko.ResendRf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.build.AppConstants;
import com.nhaarman.listviewanimations.ArrayAdapter;
import data.NoticeHolder;
import records.TransactionItem;
import crash.CrashReporter;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TransactionAdapter extends ArrayAdapter<String> implements StickyListHeadersAdapter, View.OnClickListener {
    public static final String TAG = TransactionAdapter.class.getSimpleName();
    private final Context context;
    /**
     * The caller's list is stored as is, not copied, so getCount and getView follow any later
     * change the caller makes to it.
     */
    private List<TransactionItem> items;
    public int counter = 0;
    private LayoutInflater inflater;

    /**
     * The context must be an Activity, because onClick casts it to start the next screen; any
     * other context fails that cast and the tap is only logged.
     */
    public TransactionAdapter(Context context, List<TransactionItem> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        TransactionHeaderHolder holder;
        //header
        if (convertView == null) {
            // Headers carry no data, so every header shows the plain list_header layout. The empty
            // holder only marks the view as already inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
            holder = new TransactionHeaderHolder();
            convertView.setTag(holder);
        } else {
            holder = (TransactionHeaderHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final TransactionHolder holder;
        // Child views are looked up once per inflated row and cached in the holder, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_ekotransactions, parent, false);
            holder = new TransactionHolder();
            holder.statusText = convertView.findViewById(R.id.status);
            holder.optxnText = convertView.findViewById(R.id.optxn);
            holder.bankText = convertView.findViewById(R.id.bank);
            holder.acnoText = convertView.findViewById(R.id.acno);
            holder.ifscText = convertView.findViewById(R.id.ifsc);
            holder.amountText = convertView.findViewById(R.id.amount);
            holder.timestampText = convertView.findViewById(R.id.timestamp);

            holder.refundButton = convertView.findViewById(R.id.refund);
            // The adapter handles the click itself. The tapped row comes from the tag set during
            // binding, not from the view's place in the list.
            holder.refundButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (TransactionHolder) convertView.getTag();
        }

        try {
            //If data available
            if (items.size() > 0 && items != null) {
                // Any status other than SUCCESS or FAILED is shown in the same green as SUCCESS;
                // only FAILED is red. A null status makes equals throw, and the outer catch logs
                // it. The row then keeps whatever the recycled view last showed for fields not yet
                // set.
                if (items.get(position).getStatus().equals("SUCCESS")) {
                    holder.statusText.setText("Status : " + items.get(position).getStatus());
                    holder.statusText.setTextColor(Color.parseColor("#ff007700"));
                } else if (items.get(position).getStatus().equals("FAILED")) {
                    holder.statusText.setText("Status : " + items.get(position).getStatus());
                    holder.statusText.setTextColor(Color.RED);
                } else {
                    holder.statusText.setText("Status : " + items.get(position).getStatus());
                    holder.statusText.setTextColor(Color.parseColor("#ff007700"));
                }
                holder.optxnText.setText("OP Txn. : " + items.get(position).getOpTxnId());
                holder.bankText.setText("Bank : " + items.get(position).getBank());
                holder.ifscText.setText("IFSC : " + items.get(position).getIfsc());
                holder.acnoText.setText("Account No. : " + items.get(position).getAccountNo());
                holder.amountText.setText("Amount : " + AppConstants.rupeeSymbolPrefix + items.get(position).getAmount());
                // The position is rewritten on every bind because recycled views move between
                // rows; a stale tag would send onClick to another transaction.
                holder.refundButton.setTag(position);
                try {
                    // The literal text "null" marks a missing time and is shown unparsed. A string
                    // that doesn't match the input pattern makes parse throw, and the catch shows
                    // the raw text instead. Both formats use the device's default locale and time
                    // zone.
                    if (!items.get(position).getTimestamp().equals("null")) {
                        // Input such as "2023-04-05T14:30:00" is shown as "2023-04-05 02:30:00 PM";
                        // the output uses the 12-hour "hh" with its AM/PM marker.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date date = inputFormat.parse(items.get(position).getTimestamp());
                        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
                        String formattedTime = outputFormat.format(date);
                        holder.timestampText.setText("Time : " + formattedTime);
                    } else {
                        holder.timestampText.setText("Time : " + items.get(position).getTimestamp());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.timestampText.setText("Time : " + items.get(position).getTimestamp());
                    CrashReporter.getInstance().log(TAG);
                    CrashReporter.getInstance().recordException(e);
                }
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        try {
            // Reads the position stored by getView. A view without an Integer tag fails this cast
            // and the tap is only logged.
            final int index = (int) v.getTag();
            if (v.getId() == R.id.refund) {
                Intent intent = new Intent(context, ResendRf.class);
                // The tid and operator id are read from the shared NoticeHolder.transactionList at
                // the tapped index, not from this adapter's items, so the two lists must match by
                // position.
                intent.putExtra(AppConstants.keyTidShort, NoticeHolder.transactionList.get(index).getTid());
                intent.putExtra(AppConstants.keyTxn, NoticeHolder.transactionList.get(index).getOpTxnId());
                ((Activity) context).startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().log(TAG);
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
    private static class TransactionHeaderHolder {
    }

    /**
     * Caches one row's child views. The refund control is a TextView that takes clicks.
     */
    private static class TransactionHolder {
        TextView optxnText;
        TextView statusText;
        TextView acnoText;
        TextView bankText;
        TextView amountText;
        TextView timestampText;
        TextView ifscText;
        TextView refundButton;

    }
}
