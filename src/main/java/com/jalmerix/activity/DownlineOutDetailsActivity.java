/*
 * Shows one downline user's outstanding amounts for a date range and lets the user record a
 * collection against a pending transaction. onCreate picks the user id from NoticeHolder.userTree
 * and the dates from the intent, then loadDetails sends the report request with this activity as
 * the ResponseListener. When onResult gets "OUTD", showDetails reads the totals from
 * NoticeHolder.statement and turns NoticeHolder.dataDetails into expandable groups through
 * buildGroups and DownlineAdapter. Tapping a group's collect card opens showCollectDialog,
 * submitCollect posts the amount, and a "COLLECT" result reloads the report. The swipe-refresh
 * spinner is the shared busy flag: each request turns it on and onResult turns it off.
 */
package com.jalmerix.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalmerix.R;
import com.jalmerix.view.AnimatedExpandableListView;

import app.build.AppConstants;
import app.build.NetworkUtils;
import data.NoticeHolder;
import listener.ResponseListener;
import network.CollectRequest;
import app.network.CollectionReportLoader;
import app.session.SessionStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click handler and as the network callback, so every request started here reports
 * back to onResult.
 */
public class DownlineOutDetailsActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    /**
     * Crashlytics log tag, written before each recorded exception so reports can be traced to this
     * screen.
     */
    public static final String TAG = DownlineOutDetailsActivity.class.getSimpleName();
    public Context context;
    public SessionStore appSettings;
    public Toolbar toolbar;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Holds this activity as a ResponseListener and is passed to both request classes, so their
     * replies come back to onResult.
     */
    public ResponseListener callback;
    public AnimatedExpandableListView listView;
    public DownlineAdapter adapter;
    public TextView totalGiven, totalReceived, totalOutstanding;
    /**
     * Request inputs shared by the first load, the swipe refresh and the reload after a
     * collection. They start as empty strings and keep that value when onCreate finds no extras or
     * no user list.
     */
    public String downlineId = "", fromDate = "", toDate = "";

    static {
        // Runs once when the class loads, before any layout is inflated, so AppCompat can load
        // vector drawables from resources for this screen's views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Builds the screen, reads the inputs and starts the first load; views must be looked up
     * before loadDetails runs because it touches swipeRefresh and the total panel.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_outdetails);
        context = DownlineOutDetailsActivity.this;
        callback = this;

        // Supplies the API token, the domain and the request parameter names used by both
        // loadDetails and submitCollect.
        appSettings = new SessionStore(getApplicationContext());

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swirefersh);
        swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.titleOutstandingDetails);
        setSupportActionBar(toolbar);
        // The back arrow in the toolbar goes through onBackPressed, while the home menu item in
        // onOptionsItemSelected calls finish directly.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The totals panel stays hidden until a report has arrived; showDetails makes it visible.
        findViewById(R.id.total).setVisibility(View.GONE);
        totalGiven = (TextView) findViewById(R.id.totalamtgiven);
        totalReceived = (TextView) findViewById(R.id.totalamtreceived);
        totalOutstanding = (TextView) findViewById(R.id.totalamtoutstanding);

        // Defaults to 0 when no extras are passed, and Bundle.getInt also returns 0 when the "P"
        // key is absent, so the first user in the list is chosen.
        int position = 0;
        try {
            /**
             * Getting Data from prev activity
             */
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                position = extras.getInt("P");
                // The date extras are read with the same session-configured names that loadDetails
                // later uses as request parameter names, so each date goes out under the key it
                // arrived with.
                fromDate = extras.getString(appSettings.getParamDateOne());
                toDate = extras.getString(appSettings.getParamDateTwo());
            }

            // The downline user id is taken from NoticeHolder.userTree at the passed
            // position. If the list is empty, downlineId keeps its initial value.
            if (NoticeHolder.userTree.size() > 0 && NoticeHolder.userTree != null) {
                downlineId = NoticeHolder.userTree.get(position).getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            // Starts the first load at once; the same call with the same three fields is reused by
            // the refresh listener below.
            loadDetails(downlineId, fromDate, toDate);

            // A pull-to-refresh repeats the request with the stored id and dates; the listener
            // reads the fields at refresh time, so any later change to them is picked up.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadDetails(downlineId, fromDate, toDate);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button, which closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests outstanding details for one downline user in a date range. The result arrives in
     * onResult with type OUTD. When offline, the spinner is stopped and an alert is shown
     * instead.
     */
    public final void loadDetails(String id, String fromDate, String toDate) {
        try {
            // Checks connectivity before any request so the spinner is only started when a reply
            // can come back to turn it off.
            if (NetworkUtils.Connectivity.isConnected(getApplicationContext())) {
                swipeRefresh.setRefreshing(true);
                // Hides the old totals while a new report loads; they return once showDetails runs
                // on the "OUTD" reply.
                findViewById(R.id.total).setVisibility(View.GONE);

                // Five parameters go out: the API token, the downline user id, both dates and the
                // response format, each under a name taken from SessionStore.
                Map<String, String> params = new HashMap<>();
                params.put(appSettings.getParamApi(), appSettings.getApiToken());
                params.put(appSettings.getParamUserIdAlt(), id);
                params.put(appSettings.getParamDateOne(), fromDate);
                params.put(appSettings.getParamDateTwo(), toDate);
                params.put(appSettings.getParamFormat(), appSettings.getParamJsonFile());

                // The endpoint is the domain, then the version segment, then the downline
                // outstanding-details path, joined with no separator added here.
                CollectionReportLoader.getInstance(context).request(callback, appSettings.getDomain() +
                        appSettings.getV5Value() + appSettings.getUserOutstandDetailsDown(), params);
            } else {
                // Turns off a spinner that a swipe gesture may already have started, since no
                // request will run to stop it.
                swipeRefresh.setRefreshing(false);
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads the clicked view's id without acting on it; the collect-card clicks are handled by
     * DownlineAdapter.onClick instead.
     */
    @Override
    public void onClick(View v) {

        try {
            v.getId();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * Called from onResult on an "OUTD" reply; it shows the totals and rebuilds the list from the
     * data held in NoticeHolder.
     */
    public final void showDetails() {
        try {
            // Reveals the totals panel that loadDetails hid while the request was running.
            findViewById(R.id.total).setVisibility(View.VISIBLE);
            totalGiven.setText(NoticeHolder.statement.getTotalAmtGiven());
            totalReceived.setText(NoticeHolder.statement.getTotalAmtReceived());
            totalOutstanding.setText(NoticeHolder.statement.getTotalAmtOutstanding());

            // The groups are rebuilt from NoticeHolder.dataDetails and a new adapter is
            // created on every OUTD response, so a reload replaces the old rows.
            List<DownlineGroup> groups = buildGroups(new ArrayList<DownlineGroup>());
            adapter = new DownlineAdapter(this);
            adapter.setGroups(groups);

            // The list view is looked up again on each call, so every reload binds the new adapter
            // to the same list.
            listView = (AnimatedExpandableListView) findViewById(R.id.list_view);
            listView.setDividerHeight(0);
            listView.setAdapter(adapter);
            // Replaces the default expand and collapse with the animated versions; returning true
            // tells ExpandableListView the click is handled, so it does not toggle the group
            // again.
            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    if (listView.isGroupExpanded(groupPosition)) {
                        listView.collapseGroupWithAnimation(groupPosition);
                    } else {
                        listView.expandGroupWithAnimation(groupPosition);
                    }
                    return true;
                }
            });

            // Place the group indicator at the right edge of the screen
            Display display = getWindowManager().getDefaultDisplay();
            // Display.getSize gives the usable screen width in pixels, which sets the right edge
            // of the group indicator.
            Point point = new Point();
            display.getSize(point);
            int width = point.x;

            // Converts 50 dp to pixels and truncates the result; at a density of 3.0 that is 150
            // px, so on a 1080 px wide screen the indicator spans 930 to 1080.
            int indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50, getResources().getDisplayMetrics());
            listView.setIndicatorBoundsRelative(width - indicatorWidth, width);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Caches the lookups of one group row so that a recycled row needs no further findViewById
     * calls; it is stored as the row view's tag.
     */
    public static class GroupViewHolder {
        public TextView givenText, pendingText, receivedText;
        public TextView twoThousandText, oneThousandText, fiveHundredText;
        public TextView twoHundredText, oneHundredText, fiftyText, twentyText;
        public TextView tenText, fiveText, twoText, oneText, tranIdText, timestampText;
        public CardView collectCard, detailsCard;
        public CardView twoThousandCard, oneThousandCard, fiveHundredCard;
        public CardView twoHundredCard, oneHundredCard, fiftyCard, twentyCard;
        public CardView tenCard, fiveCard, twoCard, oneCard;
    }

    /**
     * Supplies the rows for the animated expandable list: one group per outstanding transaction
     * and one child per collection made against it.
     */
    public class DownlineAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter implements View.OnClickListener {
        public LayoutInflater inflater;
        public List<DownlineGroup> groups;

        /**
         * Only the inflater is set here; setGroups must be called before the list asks for counts
         * or views, since every lookup reads groups.
         */
        public DownlineAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setGroups(List<DownlineGroup> groups) {
            this.groups = groups;
        }

        /**
         * Children come from the group's own list, so the positions the list passes in must stay
         * within that group's children.
         */
        @Override
        public DownlineChild getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).children.get(childPosition);
        }

        /**
         * Ids are plain positions; together with hasStableIds they are only steady as long as the
         * same group list stays bound.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Builds or reuses a child row showing one collection amount and its time.
         */
        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                     View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            DownlineChild child = getChild(groupPosition, childPosition);
            // A new row is inflated only when the list has none to recycle; the holder tag lets
            // later calls skip the view lookups.
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = inflater.inflate(R.layout.list_downline_outdetails_expand_child, parent, false);
                holder.amountText = (TextView) convertView.findViewById(R.id.amtreceived);
                holder.timestampText = (TextView) convertView.findViewById(R.id.timestamp);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            try {
                /**
                 * Converting date format
                 */
                holder.amountText.setText(child.amount);
                try {
                    // A timestamp holding the literal text "null" is shown as is instead of being
                    // parsed.
                    if (!child.timestamp.equals("null")) {
                        // Parses the server form year-month-day, a literal T, then 24-hour time,
                        // and prints day-month-year with a 12-hour clock and an AM/PM marker, so
                        // hour 14 comes out as 02 followed by PM.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date date = sdf.parse(child.timestamp);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
                        holder.timestampText.setText(dateFormat.format(date));
                    } else {
                        holder.timestampText.setText(child.timestamp);
                    }
                } catch (Exception e) {
                    // If parsing fails, the raw timestamp text is shown so the row still has a
                    // value.
                    holder.timestampText.setText(child.timestamp);
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                holder.timestampText.setText(child.timestamp);
                FirebaseCrashlytics.getInstance().log(TAG);
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Used by AnimatedExpandableListView in place of the usual child count, so that it can
         * animate children in and out.
         */
        @Override
        public int getRealChildrenCount(int groupPosition) {
            return groups.get(groupPosition).children.size();
        }

        @Override
        public DownlineGroup getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Builds or reuses a group row showing the amounts, the note breakdown, the transaction
         * id, the time and, when money is still owed, a collect button.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            DownlineGroup group = getGroup(groupPosition);
            // All view lookups and the collect listener setup happen only on first inflation;
            // recycled rows already carry both through their holder.
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.list_downline_outdetails_expand, parent, false);
                holder.detailsCard = (CardView) convertView.findViewById(R.id.card_details);
                holder.collectCard = (CardView) convertView.findViewById(R.id.collect_amt);
                holder.givenText = (TextView) convertView.findViewById(R.id.amtgiven);
                holder.pendingText = (TextView) convertView.findViewById(R.id.amtpending);
                holder.receivedText = (TextView) convertView.findViewById(R.id.amtreceived);

                holder.twoThousandCard = (CardView) convertView.findViewById(R.id.card_two_thousand);
                holder.oneThousandCard = (CardView) convertView.findViewById(R.id.card_one_thousand);
                holder.fiveHundredCard = (CardView) convertView.findViewById(R.id.card_five_hundred);
                holder.twoHundredCard = (CardView) convertView.findViewById(R.id.card_two_hundred);
                holder.oneHundredCard = (CardView) convertView.findViewById(R.id.card_one_hundred);
                holder.fiftyCard = (CardView) convertView.findViewById(R.id.card_fifty);
                holder.twentyCard = (CardView) convertView.findViewById(R.id.card_twenty);
                holder.tenCard = (CardView) convertView.findViewById(R.id.card_ten);
                holder.fiveCard = (CardView) convertView.findViewById(R.id.card_five);
                holder.twoCard = (CardView) convertView.findViewById(R.id.card_two);
                holder.oneCard = (CardView) convertView.findViewById(R.id.card_one);

                holder.twoThousandText = (TextView) convertView.findViewById(R.id.two_thousand);
                holder.oneThousandText = (TextView) convertView.findViewById(R.id.one_thousand);
                holder.fiveHundredText = (TextView) convertView.findViewById(R.id.five_hundred);
                holder.twoHundredText = (TextView) convertView.findViewById(R.id.two_hundred);
                holder.oneHundredText = (TextView) convertView.findViewById(R.id.one_hundred);
                holder.fiftyText = (TextView) convertView.findViewById(R.id.fifty);
                holder.twentyText = (TextView) convertView.findViewById(R.id.twenty);
                holder.tenText = (TextView) convertView.findViewById(R.id.ten);
                holder.fiveText = (TextView) convertView.findViewById(R.id.five);
                holder.twoText = (TextView) convertView.findViewById(R.id.two);
                holder.oneText = (TextView) convertView.findViewById(R.id.one);

                holder.tranIdText = (TextView) convertView.findViewById(R.id.tranid);
                holder.timestampText = (TextView) convertView.findViewById(R.id.timestamp);

                // The adapter handles clicks on the collect card, and the card's tag, set on each
                // bind below, says which group was tapped.
                holder.collectCard.setOnClickListener(this);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            try {
                holder.givenText.setText(group.amountGiven);
                holder.pendingText.setText(group.amountPending);
                holder.receivedText.setText(group.amountReceived);

                // Each denomination card is shown only when its text is not empty, and hidden
                // otherwise; both branches are needed because a recycled row keeps the visibility
                // of the group it last showed.
                if (!group.twoThousand.equals("")) {
                    holder.twoThousandText.setText(group.twoThousand);
                    holder.twoThousandCard.setVisibility(View.VISIBLE);
                } else {
                    holder.twoThousandCard.setVisibility(View.GONE);
                }

                if (!group.oneThousand.equals("")) {
                    holder.oneThousandText.setText(group.oneThousand);
                    holder.oneThousandCard.setVisibility(View.VISIBLE);
                } else {
                    holder.oneThousandCard.setVisibility(View.GONE);
                }

                if (!group.fiveHundred.equals("")) {
                    holder.fiveHundredText.setText(group.fiveHundred);
                    holder.fiveHundredCard.setVisibility(View.VISIBLE);
                } else {
                    holder.fiveHundredCard.setVisibility(View.GONE);
                }

                if (!group.twoHundred.equals("")) {
                    holder.twoHundredText.setText(group.twoHundred);
                    holder.twoHundredCard.setVisibility(View.VISIBLE);
                } else {
                    holder.twoHundredCard.setVisibility(View.GONE);
                }

                if (!group.oneHundred.equals("")) {
                    holder.oneHundredText.setText(group.oneHundred);
                    holder.oneHundredCard.setVisibility(View.VISIBLE);
                } else {
                    holder.oneHundredCard.setVisibility(View.GONE);
                }

                if (!group.fifty.equals("")) {
                    holder.fiftyText.setText(group.fifty);
                    holder.fiftyCard.setVisibility(View.VISIBLE);
                } else {
                    holder.fiftyCard.setVisibility(View.GONE);
                }

                if (!group.twenty.equals("")) {
                    holder.twentyText.setText(group.twenty);
                    holder.twentyCard.setVisibility(View.VISIBLE);
                } else {
                    holder.twentyCard.setVisibility(View.GONE);
                }

                if (!group.ten.equals("")) {
                    holder.tenText.setText(group.ten);
                    holder.tenCard.setVisibility(View.VISIBLE);
                } else {
                    holder.tenCard.setVisibility(View.GONE);
                }

                if (!group.five.equals("")) {
                    holder.fiveText.setText(group.five);
                    holder.fiveCard.setVisibility(View.VISIBLE);
                } else {
                    holder.fiveCard.setVisibility(View.GONE);
                }

                if (!group.two.equals("")) {
                    holder.twoText.setText(group.two);
                    holder.twoCard.setVisibility(View.VISIBLE);
                } else {
                    holder.twoCard.setVisibility(View.GONE);
                }

                if (!group.one.equals("")) {
                    holder.oneText.setText(group.one);
                    holder.oneCard.setVisibility(View.VISIBLE);
                } else {
                    holder.oneCard.setVisibility(View.GONE);
                }

                // The group position is stored on the collect card so that the adapter's onClick
                // can find the matching entry in NoticeHolder.dataDetails. This works because
                // buildGroups adds one group per list entry, in list order.
                holder.collectCard.setTag(groupPosition);

                // The collect card appears only when the pending amount is above zero; at zero or
                // below there is nothing to collect.
                if (group.pendingValue > 0) {
                    holder.collectCard.setVisibility(View.VISIBLE);
                } else {
                    holder.collectCard.setVisibility(View.GONE);
                }
                holder.tranIdText.setText(group.tranId);
                try {
                    // Same parsing and formatting as the child rows, with the same fallback to the
                    // raw text when the value is "null" or cannot be parsed.
                    if (!group.timestamp.equals("null")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date date = sdf.parse(group.timestamp);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
                        holder.timestampText.setText(dateFormat.format(date));
                    } else {
                        holder.timestampText.setText(group.timestamp);
                    }
                } catch (Exception e) {
                    holder.timestampText.setText(group.timestamp);
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return convertView;
        }

        /**
         * Tells the list that ids stay the same for the same item, so it can keep expansion state
         * across updates.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

        /**
         * Handles taps on a group's collect card and opens the collect dialog for that
         * transaction.
         */
        @Override
        public void onClick(View v) {
            try {
                // The tag is the Integer group position set in getGroupView, unboxed here.
                int position = (int) v.getTag();

                // Passes the transaction id, the whole-number pending amount that caps the input,
                // and the pending text shown to the user, all read from the same dataDetails
                // entry.
                if (v.getId() == R.id.collect_amt) {
                    showCollectDialog(NoticeHolder.dataDetails.get(position).getTranId(),
                            NoticeHolder.dataDetails.get(position).getDecAmtPending(),
                            NoticeHolder.dataDetails.get(position).getAmtPending());
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG);
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Display model of one outstanding transaction: the string fields are shown as text, while the
     * int values drive logic such as whether to show the collect card.
     */
    public static class DownlineGroup {
        public String amountGiven, amountPending, amountReceived;
        public int givenValue, pendingValue, receivedValue;
        public String note, oneThousand, twoThousand, fiveHundred, twoHundred, oneHundred, fifty, twenty, ten, five,
                two, one, timestamp, tranId;

        /**
         * Starts as an empty list, so a transaction with no collections has zero children without
         * a null check.
         */
        public List<DownlineChild> children = new ArrayList<>();
    }

    /**
     * One collection made against a transaction: the received amount and its timestamp, both kept
     * as server text.
     */
    public static class DownlineChild {
        public String amount, timestamp;
    }

    /**
     * Caches the two text views of a child row, stored as that row's tag.
     */
    public static class ChildViewHolder {
        public TextView amountText, timestampText;
    }

    /**
     * Shows the collect dialog for one transaction, with its id, the pending text, and an editable
     * amount capped at pendingValue.
     */
    public void showCollectDialog(final String id, final int pendingValue, String pendingText) {
        try {
            // A fresh dialog is built on each call, so no input or error state carries over
            // between transactions.
            final Dialog dialog = new Dialog(context);
            // A transparent window background lets only the custom layout's own shape show around
            // the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.setCancelable(true);

            final TextView idView = (TextView) dialog.findViewById(R.id.id);
            idView.setText(id);

            TextView pendingView = (TextView) dialog.findViewById(R.id.amtreal);
            pendingView.setText(pendingText);

            final EditText amountInput = (EditText) dialog.findViewById(R.id.input_amount);
            // Prefills the full pending amount so the default action is to collect everything
            // owed; the cursor is then moved to the end of the text.
            amountInput.setText("" + pendingValue);
            amountInput.setSelection(amountInput.length());

            // Shown only when the entered amount is too large; a valid submit hides it before
            // closing.
            final TextView errorView = (TextView) dialog.findViewById(R.id.errorinputAmount);

            Button submit = (Button) dialog.findViewById(R.id.submit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty or blank input is treated as "0" for the check.
                    String enteredAmount = amountInput.getText().toString().trim().length() > 0 ?
                            amountInput.getText().toString().trim() : "0";

                    // The amount may not exceed the pending value passed in. When it does, the
                    // dialog stays open with the error text visible. It is read as a double, so a
                    // decimal or a number past the int range is checked rather than thrown.
                    if (Double.parseDouble(enteredAmount) <= pendingValue) {
                        // The value passed on is the trimmed text of the field, and the dialog is
                        // closed right after the request is started.
                        submitCollect(id, amountInput.getText().toString().trim());
                        errorView.setVisibility(View.GONE);
                        dialog.dismiss();
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends one collection for a transaction; the reply comes back to onResult as "COLLECT", or as
     * another type on failure.
     */
    public final void submitCollect(String id, String amt) {
        try {
            // Offline, only an alert is shown; the spinner is never started, so nothing needs to
            // be turned off.
            if (NetworkUtils.Connectivity.isConnected(context)) {
                swipeRefresh.setRefreshing(true);

                Map<String, String> params = new HashMap<>();
                params.put(appSettings.getParamApi(), appSettings.getApiToken());
                // The request carries the API token, the transaction id, the amount text and the
                // response format, under names taken from SessionStore.
                params.put(appSettings.getParamTranId(), id);
                params.put(appSettings.getParamAmount(), amt);
                params.put(appSettings.getParamFormat(), appSettings.getParamJsonFile());

                // The endpoint is the domain, the version segment and the collect path, joined as
                // is.
                CollectRequest.getInstance(context).request(callback, appSettings.getDomain() +
                        appSettings.getV5Value() + appSettings.getUserCollect(), params);
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Single entry point for both requests' replies, told apart by the type string.
     */
    @Override
    public void onResult(String type, String message) {

        try {
            // Stops the spinner first, for every reply type, since loadDetails and submitCollect
            // each started it.
            swipeRefresh.setRefreshing(false);
            // "OUTD" carries the report, which showDetails reads from NoticeHolder rather than
            // from the message text.
            if (type.equals("OUTD")) {
                showDetails();
            } else if (type.equals("COLLECT")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                messageDialog.setTitleText(getString(R.string.success)).setContentText(message).show();
                // Reloads the report after a successful collection so the pending amounts, totals
                // and collect cards reflect the new payment.
                loadDetails(downlineId, fromDate, toDate);
            } else if (type.equals("ERROR")) {
                // For "ERROR" the server's message is shown in a warning dialog.
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops)).setContentText(message).show();
            } else {
                // Any other type is handled the same way as "ERROR", with the message shown as a
                // warning.
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops)).setContentText(message).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Copies each NoticeHolder.dataDetails entry into a DownlineGroup, with its collections
     * as children, and appends the groups to the given list. If an exception occurs, the groups
     * built so far are returned.
     */
    public final List<DownlineGroup> buildGroups(List<DownlineGroup> groups) {

        try {
            // The loop only runs when there is at least one entry; with none, the list passed in
            // comes back unchanged.
            if (NoticeHolder.dataDetails.size() > 0 && NoticeHolder.dataDetails != null) {
                // Adds one group per entry, in list order.
                for (int j = 0; j < NoticeHolder.dataDetails.size(); j++) {
                    DownlineGroup group = new DownlineGroup();
                    group.amountGiven = NoticeHolder.dataDetails.get(j).getAmtGiven();
                    group.amountPending = NoticeHolder.dataDetails.get(j).getAmtPending();
                    group.amountReceived = NoticeHolder.dataDetails.get(j).getAmtReceived();
                    // The int amounts sit alongside the text amounts; pendingValue is what decides
                    // whether the collect card is shown.
                    group.givenValue = NoticeHolder.dataDetails.get(j).getDecAmtGiven();
                    group.pendingValue = NoticeHolder.dataDetails.get(j).getDecAmtPending();
                    group.receivedValue = NoticeHolder.dataDetails.get(j).getDecAmtReceived();

                    group.note = NoticeHolder.dataDetails.get(j).getDenoms();

                    group.twoThousand = NoticeHolder.dataDetails.get(j).getTwoThousand();
                    group.oneThousand = NoticeHolder.dataDetails.get(j).getOneThousand();
                    group.fiveHundred = NoticeHolder.dataDetails.get(j).getFiveHundred();
                    group.twoHundred = NoticeHolder.dataDetails.get(j).getTwoHundred();
                    group.oneHundred = NoticeHolder.dataDetails.get(j).getOneHundred();
                    group.fifty = NoticeHolder.dataDetails.get(j).getFifty();
                    group.twenty = NoticeHolder.dataDetails.get(j).getTwenty();
                    group.ten = NoticeHolder.dataDetails.get(j).getTen();
                    group.five = NoticeHolder.dataDetails.get(j).getFive();
                    group.two = NoticeHolder.dataDetails.get(j).getTwo();
                    group.one = NoticeHolder.dataDetails.get(j).getOne();

                    group.timestamp = NoticeHolder.dataDetails.get(j).getTimestamp();
                    group.tranId = NoticeHolder.dataDetails.get(j).getTranId();

                    // Entries with no collection list, or an empty one, get a group with no
                    // children.
                    if (NoticeHolder.dataDetails.get(j).getAmtCollection() != null
                            && NoticeHolder.dataDetails.get(j).getAmtCollection().size() > 0) {
                        for (int i = 0; i < NoticeHolder.dataDetails.get(j).getAmtCollection().size(); i++) {
                            DownlineChild child = new DownlineChild();
                            child.amount = NoticeHolder.dataDetails.get(j).getAmtCollection().get(i).getAmtReceived();
                            child.timestamp = NoticeHolder.dataDetails.get(j).getAmtCollection().get(i).getTimestamp();
                            group.children.add(child);
                        }
                    }
                    groups.add(group);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        // Returns the same list object that was passed in, now holding the appended groups.
        return groups;
    }
}
