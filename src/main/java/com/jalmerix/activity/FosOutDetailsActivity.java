/*
 * Shows a selected user's outstanding details for a date range: totals for amounts given, received
 * and outstanding, plus an expandable list of entries. Each entry shows its denomination counts
 * and has one child row per collected amount. onCreate reads a position and a date range from the
 * intent extras, resolves the user id from NoticeHolder.userTree, and sends the first request
 * through fetchOutDetails; a swipe-to-refresh repeats it with the same values. Replies reach
 * onResult as a request code and text. An "OUTD" code makes populateList read
 * NoticeHolder.statement and NoticeHolder.dataDetails, turn them into OutGroup and OutChild
 * objects through buildGroups, and bind them with a fresh OutDetailsAdapter. The totals panel is
 * hidden while a request is pending and shown again when the list is populated.
 */
package com.jalmerix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmerix.R;
import com.jalmerix.view.AnimatedExpandableListView;

import app.build.AppConstants;
import app.build.NetworkUtils;
import app.network.CollectionReportLoader;
import app.session.SessionStore;

import listener.ResponseListener;

import data.NoticeHolder;

import cn.pedant.SweetAlert.SweetAlertDialog;
import dialog.MessageDialog;

import crash.CrashReporter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FosOutDetailsActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    /**
     * Log tag written to CrashReporter before recorded exceptions; it is the simple class name.
     */
    public static final String TAG = FosOutDetailsActivity.class.getSimpleName();
    public Context context;
    public SessionStore prefs;
    public Toolbar toolbar;
    /**
     * Points to this activity and is the listener handed to CollectionReportLoader with each
     * request, so replies are handled by onResult below.
     */
    public ResponseListener callback;
    public TextView totalGivenView, totalReceivedView, totalOutstandingView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Request inputs are kept in fields so the refresh listener and the re-fetch after a "COLLECT"
     * reply send the same user and range as the first request. They start as empty strings and are
     * sent that way when no extras arrive.
     */
    public String selectedId = "", fromDate = "", toDate = "";

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables
        // referenced from resources can be inflated through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or those lookups find no
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outdetails);

        context = this;
        callback = this;

        // Built on the application context. It supplies the API token, the domain and endpoint
        // pieces, and the request parameter names, including the keys used to read the dates from
        // the extras.
        prefs = new SessionStore(getApplicationContext());

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swirefersh);
        swipeRefresh.setColorSchemeResources(R.color.swipe_orange,R.color.swipe_green,R.color.swipe_blue);

        //toolbar and title
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.titleOutstandingDetails);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        // The navigation arrow goes through onBackPressed, while the home menu item in
        // onOptionsItemSelected calls finish directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The totals panel stays hidden until an "OUTD" reply lets populateList fill it and reveal
        // it.
        findViewById(R.id.total).setVisibility(View.GONE);
        totalGivenView = (TextView) findViewById(R.id.totalamtgiven);
        totalReceivedView = (TextView) findViewById(R.id.totalamtreceived);
        totalOutstandingView = (TextView) findViewById(R.id.totalamtoutstanding);

        // Any failure here, such as a position past the end of userTree, is recorded and leaves
        // selectedId at its empty default. The request below still goes out, with an empty user
        // id.
        try {
            int pos = 0;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // "P" is a position in NoticeHolder.userTree; with no extras it stays 0 and the
                // first member is used.
                pos = bundle.getInt("P");
                // The dates are read under the same keys the request uses for its date parameters,
                // so each value passes through unchanged. A missing key makes getString return
                // null, which is then put into the request map as is.
                fromDate = bundle.getString(prefs.getParamDateOne());
                toDate = bundle.getString(prefs.getParamDateTwo());
            }
            // Example: with three users and "P" equal to 1, the second user's id is used; with an
            // empty list, selectedId keeps its empty default.
            if(NoticeHolder.userTree.size() > 0 && NoticeHolder.userTree != null)
                selectedId = NoticeHolder.userTree.get(pos).getUserId();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }

        try {
            // The first request goes out as soon as the screen is built. The refresh listener is
            // attached after that call, and it reads the fields rather than the extras, so each
            // pull repeats exactly the same query.
            fetchOutDetails(selectedId, fromDate, toDate);
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    fetchOutDetails(selectedId, fromDate, toDate);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Fetch from server.
     *
     * @param selectedId
     *      the selected id
     * @param fromDate
     *      the from date
     * @param toDate
     *      the to date
     */
    public final void fetchOutDetails(String selectedId, String fromDate, String toDate) {
        try {
            // A request is sent only when a connection is reported; otherwise the spinner is
            // stopped, a dialog appears, and the list and totals are left as they were.
            if (NetworkUtils.Connectivity.isConnected(getApplicationContext())) {
                // The spinner started here is stopped in onResult for every code. The totals are
                // hidden so the old figures are not shown while the new reply is pending.
                swipeRefresh.setRefreshing(true);
                findViewById(R.id.total).setVisibility(View.GONE);
                // Every parameter name comes from SessionStore, so this class fixes none of them.
                // The format parameter takes the JSON value the session supplies.
                Map<String, String> params = new HashMap<>();
                params.put(prefs.getParamApi(), prefs.getApiToken());
                params.put(prefs.getParamUserIdAlt(), selectedId);
                params.put(prefs.getParamDateOne(), fromDate);
                params.put(prefs.getParamDateTwo(), toDate);
                params.put(prefs.getParamFormat(), prefs.getParamJsonFile());
                // The URL is the domain, the version segment and the path joined in that order
                // with nothing inserted between them, so any separators must already be part of
                // the stored pieces.
                CollectionReportLoader.getInstance(context).request(callback, prefs.getDomain() + prefs.getV5Value() + prefs.getUserOutstandFosDetails(), params);
            } else {
                swipeRefresh.setRefreshing(false);
                // The warning dialog is the one this class also uses for error results.
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            // Failures are logged with the tag and recorded here instead of propagating, so
            // neither onCreate nor the refresh listener sees them.
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case 0:
                    break;
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String requestCode, String jsonResp) {
        try {
            // The spinner is stopped before the code is checked, so it ends for error and unknown
            // codes too.
            swipeRefresh.setRefreshing(false);

            // For "OUTD", jsonResp is ignored and the screen is rebuilt from the shared holders;
            // the other branches show jsonResp as dialog text. A null requestCode throws on equals
            // and is only recorded.
            if (requestCode.equals("OUTD")) {
                populateList();
            } else if (requestCode.equals("COLLECT")) {
                // After a "COLLECT" success, a new request is sent for the stored user and range
                // so the list is refreshed.
                new MessageDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(jsonResp).show();
                fetchOutDetails(selectedId, fromDate, toDate);
            } else if (requestCode.equals("ERROR")) {
                // Error codes and unrecognised codes get the same warning, with the reply text as
                // its message.
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(jsonResp).show();
            } else {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(jsonResp).show();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Copies every entry of NoticeHolder.dataDetails into a new group, appended to the list
     * passed in, and returns that same list. Nothing is added when there are no entries. An
     * exception midway keeps the groups built so far.
     */
    public final List<OutGroup> buildGroups(List<OutGroup> groups) {
        try {
            // Groups are appended in the same order as dataDetails, so adapter group position i
            // matches entry i when nothing fails.
            if(NoticeHolder.dataDetails.size() > 0 && NoticeHolder.dataDetails != null) {
                for (int i = 0; i < NoticeHolder.dataDetails.size(); i++) {
                    OutGroup outGroup = new OutGroup();
                    outGroup.amountGiven = NoticeHolder.dataDetails.get(i).getAmtGiven();
                    outGroup.amountPending = NoticeHolder.dataDetails.get(i).getAmtPending();
                    outGroup.amountReceived = NoticeHolder.dataDetails.get(i).getAmtReceived();
                    // Numeric copies of the amounts are stored alongside the text ones; the row
                    // view displays only the text forms and the denomination strings.
                    outGroup.givenValue = NoticeHolder.dataDetails.get(i).getDecAmtGiven();
                    outGroup.pendingValue = NoticeHolder.dataDetails.get(i).getDecAmtPending();
                    outGroup.receivedValue = NoticeHolder.dataDetails.get(i).getDecAmtReceived();
                    outGroup.groupTitle = NoticeHolder.dataDetails.get(i).getDenoms();
                    // Denomination counts stay strings. getGroupView treats an empty string as no
                    // notes of that kind and hides that card.
                    outGroup.twoThousandCount = NoticeHolder.dataDetails.get(i).getTwoThousand();
                    outGroup.oneThousandCount = NoticeHolder.dataDetails.get(i).getOneThousand();
                    outGroup.fiveHundredCount = NoticeHolder.dataDetails.get(i).getFiveHundred();
                    outGroup.twoHundredCount = NoticeHolder.dataDetails.get(i).getTwoHundred();
                    outGroup.oneHundredCount = NoticeHolder.dataDetails.get(i).getOneHundred();
                    outGroup.fiftyCount = NoticeHolder.dataDetails.get(i).getFifty();
                    outGroup.twentyCount = NoticeHolder.dataDetails.get(i).getTwenty();
                    outGroup.tenCount = NoticeHolder.dataDetails.get(i).getTen();
                    outGroup.fiveCount = NoticeHolder.dataDetails.get(i).getFive();
                    outGroup.twoCount = NoticeHolder.dataDetails.get(i).getTwo();
                    outGroup.oneCount = NoticeHolder.dataDetails.get(i).getOne();
                    outGroup.timestamp = NoticeHolder.dataDetails.get(i).getTimestamp();
                    outGroup.transactionId = NoticeHolder.dataDetails.get(i).getTranId();
                    // An entry with a null or empty collection list gives a group with no
                    // children, because children starts as an empty list; an entry with two
                    // collections gives two OutChild rows in the same order.
                    if(NoticeHolder.dataDetails.get(i).getAmtCollection() != null && NoticeHolder.dataDetails.get(i).getAmtCollection().size() > 0) {
                        for (int j = 0; j < NoticeHolder.dataDetails.get(i).getAmtCollection().size(); j++) {
                            OutChild outChild = new OutChild();
                            outChild.amount = NoticeHolder.dataDetails.get(i).getAmtCollection().get(j).getAmtReceived();
                            outChild.timestamp = NoticeHolder.dataDetails.get(i).getAmtCollection().get(j).getTimestamp();
                            outGroup.children.add(outChild);
                        }
                    }
                    // A group is appended only after its children are filled, so a failure inside
                    // the child loop drops that group but keeps the earlier ones.
                    groups.add(outGroup);
                }
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
        return groups;
    }

    public final void populateList() {
        try {
            // Runs on each "OUTD" reply. It reveals the panel hidden by fetchOutDetails and shows
            // the three totals from NoticeHolder.statement as given.
            findViewById(R.id.total).setVisibility(View.VISIBLE);
            totalGivenView.setText(NoticeHolder.statement.getTotalAmtGiven());
            totalReceivedView.setText(NoticeHolder.statement.getTotalAmtReceived());
            totalOutstandingView.setText(NoticeHolder.statement.getTotalAmtOutstanding());

            // A new group list and a new adapter are built on every call, so the earlier rows are
            // replaced, not merged with the new ones.
            List<OutGroup> groups = buildGroups(new ArrayList<OutGroup>());
            adapter = new OutDetailsAdapter(FosOutDetailsActivity.this);
            adapter.setGroups(groups);

            listView = (AnimatedExpandableListView) findViewById(R.id.list_view);
            listView.setDividerHeight(0);
            listView.setAdapter(adapter);
            // Returning true consumes the click, so the list's own expand or collapse does not
            // also run. The handler toggles on the current state: an open group collapses and a
            // closed one expands.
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

            // In order to show animations, we need to use a custom click handler
            // for our ExpandableListView.

            // Calculate the pixel bounds based on the density so it works
            // the same on all devices.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // Example: on a display 1080 px wide with density 3.0, 50 dp becomes 150 px, so the
            // group indicator is drawn between x = 930 and x = 1080, at the end of the row.
            int indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            // Relative bounds are measured from the start edge, so in a right-to-left layout the
            // indicator moves to the other side.
            listView.setIndicatorBoundsRelative(width-indicatorWidth, width);

        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * Adapter for AnimationExpandableListView
     */
    public OutDetailsAdapter adapter;
    /**
     * Kept as a field so the group click listener can reach the list; populateList looks it up
     * again from the layout on each call.
     */
    public AnimatedExpandableListView listView;

    /**
     * Binds OutGroup objects to the animated expandable list: group rows show amounts,
     * denomination cards, transaction id and time, and child rows show each collected amount with
     * its time. groups must be set before the list asks for counts; populateList calls setGroups
     * before setAdapter.
     */
    public class OutDetailsAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter implements View.OnClickListener {
        public List<OutGroup> groups;
        public LayoutInflater inflater;

        public OutDetailsAdapter(Context context) {
            // The inflater comes from the context passed in, which populateList gives as the
            // activity, so rows inflate with the activity's theme.
            inflater = LayoutInflater.from(context);
        }

        @Override
        public OutChild getChild(int groupPosition, int childPosition) {
            // Positions index straight into the lists; an out-of-range position throws
            // IndexOutOfBoundsException.
            return groups.get(groupPosition).children.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // A child id is just its position within its group, so different groups share the same
            // child ids.
            return childPosition;
        }

        @Override
        public View getRealChildView(int groupPosition, final int childPosition,
                                     boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childHolder;
            OutChild child = getChild(groupPosition, childPosition);
            // A row is inflated only when no recycled one is offered. A recycled row carries its
            // holder in its tag, so the view lookups run once per inflated row.
            if (convertView == null) {
                childHolder = new ChildViewHolder();
                convertView = inflater.inflate(R.layout.list_outdetails_expand_child, parent, false);
                childHolder.amountReceivedView = (TextView) convertView.findViewById(R.id.amtreceived);
                childHolder.timestampView = (TextView) convertView.findViewById(R.id.timestamp);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildViewHolder) convertView.getTag();
            }

            try {
                // Every field is set on every call, because a recycled row still shows the
                // previous child's text.
                childHolder.amountReceivedView.setText(child.amount);
                // The literal text "null" is shown without parsing. Other values are read as
                // year-month-day, a literal T and 24-hour time, then shown as day-month-year with
                // a 12-hour clock and the default locale's AM/PM marker; for example, a time of
                // 14:05:00 shows as 02:05 PM. Both formats use the default time zone, so the clock
                // time is not shifted.
                if (!child.timestamp.equals("null")) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    // parse reads from the start of the text and may ignore trailing text, so a
                    // value with extra characters after the seconds can still parse. Text that
                    // does not match from the start throws.
                    Date date = dateFormat.parse(child.timestamp);
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
                    childHolder.timestampView.setText(format.format(date));
                } else {
                    childHolder.timestampView.setText(child.timestamp);
                }
            } catch (Exception e) {
                // On any failure the raw timestamp is shown, so the row does not keep a time from
                // a recycled row.
                childHolder.timestampView.setText(child.timestamp);
                CrashReporter.getInstance().log(TAG);
                CrashReporter.getInstance().recordException(e);
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            // Child count is the size of the group's children list, so a group built without
            // collections reports zero.
            return groups.get(groupPosition).children.size();
        }

        @Override
        public OutGroup getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // Group count comes straight from the list given to setGroups; if setGroups was never
            // called, groups is null and this call throws.
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupViewHolder groupviewholder;
            OutGroup group = getGroup(groupPosition);
            // Same recycling scheme as the child rows: lookups happen only on inflation, and the
            // holder travels in the row's tag.
            if (convertView == null) {
                groupviewholder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.list_outdetails_expand, parent, false);
                groupviewholder.detailsCard = (CardView) convertView.findViewById(R.id.card_details);
                groupviewholder.amountGivenView = (TextView) convertView.findViewById(R.id.amtgiven);
                groupviewholder.amountPendingView = (TextView) convertView.findViewById(R.id.amtpending);
                groupviewholder.amountReceivedView = (TextView) convertView.findViewById(R.id.amtreceived);
                groupviewholder.twoThousandCard = (CardView) convertView.findViewById(R.id.card_two_thousand);
                groupviewholder.oneThousandCard = (CardView) convertView.findViewById(R.id.card_one_thousand);
                groupviewholder.fiveHundredCard = (CardView) convertView.findViewById(R.id.card_five_hundred);
                groupviewholder.twoHundredCard = (CardView) convertView.findViewById(R.id.card_two_hundred);
                groupviewholder.oneHundredCard = (CardView) convertView.findViewById(R.id.card_one_hundred);
                groupviewholder.fiftyCard = (CardView) convertView.findViewById(R.id.card_fifty);
                groupviewholder.twentyCard = (CardView) convertView.findViewById(R.id.card_twenty);
                groupviewholder.tenCard = (CardView) convertView.findViewById(R.id.card_ten);
                groupviewholder.fiveCard = (CardView) convertView.findViewById(R.id.card_five);
                groupviewholder.twoCard = (CardView) convertView.findViewById(R.id.card_two);
                groupviewholder.oneCard = (CardView) convertView.findViewById(R.id.card_one);
                groupviewholder.twoThousandView = (TextView) convertView.findViewById(R.id.two_thousand);
                groupviewholder.oneThousandView = (TextView) convertView.findViewById(R.id.one_thousand);
                groupviewholder.fiveHundredView = (TextView) convertView.findViewById(R.id.five_hundred);
                groupviewholder.twoHundredView = (TextView) convertView.findViewById(R.id.two_hundred);
                groupviewholder.oneHundredView = (TextView) convertView.findViewById(R.id.one_hundred);
                groupviewholder.fiftyView = (TextView) convertView.findViewById(R.id.fifty);
                groupviewholder.twentyView = (TextView) convertView.findViewById(R.id.twenty);
                groupviewholder.tenView = (TextView) convertView.findViewById(R.id.ten);
                groupviewholder.fiveView = (TextView) convertView.findViewById(R.id.five);
                groupviewholder.twoView = (TextView) convertView.findViewById(R.id.two);
                groupviewholder.oneView = (TextView) convertView.findViewById(R.id.one);
                groupviewholder.transactionIdView = (TextView) convertView.findViewById(R.id.tranid);
                groupviewholder.timestampView = (TextView) convertView.findViewById(R.id.timestamp);
                convertView.setTag(groupviewholder);
            } else {
                groupviewholder = (GroupViewHolder) convertView.getTag();
            }
            try {
                // Amounts are shown as the text the group holds, without any number formatting.
                groupviewholder.amountGivenView.setText(group.amountGiven);
                groupviewholder.amountPendingView.setText(group.amountPending);
                groupviewholder.amountReceivedView.setText(group.amountReceived);

                // Each denomination card is shown or hidden explicitly in both branches; on a
                // recycled row, setting only one way would leave a card in its earlier state. Only
                // an empty string hides a card, so a count of "0" is still shown. A null count
                // throws on equals, and the outer catch then skips the rest of this row's binding.
                if (!group.twoThousandCount.equals("")) {
                    groupviewholder.twoThousandView.setText(group.twoThousandCount);
                    groupviewholder.twoThousandCard.setVisibility(View.VISIBLE);
                } else {
                    groupviewholder.twoThousandCard.setVisibility(View.GONE);
                }

                if (!group.oneThousandCount.equals("")) {
                    groupviewholder.oneThousandView.setText(group.oneThousandCount);
                    groupviewholder.oneThousandCard.setVisibility(View.VISIBLE);
                } else {
                    groupviewholder.oneThousandCard.setVisibility(View.GONE);
                }

                if (!group.fiveHundredCount.equals("")) {
                    groupviewholder.fiveHundredView.setText(group.fiveHundredCount);
                    groupviewholder.fiveHundredCard.setVisibility(View.VISIBLE);
                } else {
                    groupviewholder.fiveHundredCard.setVisibility(View.GONE);
                }

                if (!group.twoHundredCount.equals("")) {
                    groupviewholder.twoHundredView.setText(group.twoHundredCount);
                    groupviewholder.twoHundredCard.setVisibility(View.VISIBLE);
                } else {
                    groupviewholder.twoHundredCard.setVisibility(View.GONE);
                }

                if (!group.oneHundredCount.equals("")) {
                    groupviewholder.oneHundredView.setText(group.oneHundredCount);
                    groupviewholder.oneHundredCard.setVisibility(View.VISIBLE);
                } else {
                    groupviewholder.oneHundredCard.setVisibility(View.GONE);
                }

                if (!group.fiftyCount.equals("")) {
                    groupviewholder.fiftyView.setText(group.fiftyCount);
                    groupviewholder.fiftyCard.setVisibility(View.VISIBLE);
                } else {
                    groupviewholder.fiftyCard.setVisibility(View.GONE);
                }

                if (!group.twentyCount.equals("")) {
                    groupviewholder.twentyView.setText(group.twentyCount);
                    groupviewholder.twentyCard.setVisibility(View.VISIBLE);
                } else {
                    groupviewholder.twentyCard.setVisibility(View.GONE);
                }

                if (!group.tenCount.equals("")) {
                    groupviewholder.tenView.setText(group.tenCount);
                    groupviewholder.tenCard.setVisibility(View.VISIBLE);
                } else {
                    groupviewholder.tenCard.setVisibility(View.GONE);
                }

                if (!group.fiveCount.equals("")) {
                    groupviewholder.fiveView.setText(group.fiveCount);
                    groupviewholder.fiveCard.setVisibility(View.VISIBLE);
                } else {
                    groupviewholder.fiveCard.setVisibility(View.GONE);
                }

                if (!group.twoCount.equals("")) {
                    groupviewholder.twoView.setText(group.twoCount);
                    groupviewholder.twoCard.setVisibility(View.VISIBLE);
                } else {
                    groupviewholder.twoCard.setVisibility(View.GONE);
                }

                if (!group.oneCount.equals("")) {
                    groupviewholder.oneView.setText(group.oneCount);
                    groupviewholder.oneCard.setVisibility(View.VISIBLE);
                } else {
                    groupviewholder.oneCard.setVisibility(View.GONE);
                }

                // The transaction id is shown as given.
                groupviewholder.transactionIdView.setText(group.transactionId);

                // The timestamp has its own try block, so a bad date falls back to the raw text
                // instead of reaching the outer catch. It follows the same parse and format rules
                // as the child rows.
                try {
                    if (!group.timestamp.equals("null")) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date date = dateFormat.parse(group.timestamp);
                        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
                        groupviewholder.timestampView.setText(format.format(date));
                    } else {
                        groupviewholder.timestampView.setText(group.timestamp);
                    }
                } catch (Exception e) {
                    groupviewholder.timestampView.setText(group.timestamp);
                    CrashReporter.getInstance().log(TAG);
                    CrashReporter.getInstance().recordException(e);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.getInstance().recordException(e);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Declares ids stable; the ids handed out are the positions from getGroupId and
            // getChildId.
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

        @Override
        public void onClick(View v) {
            try {
                int parentPosition = (Integer) v.getTag();
            } catch (Exception e) {
                CrashReporter.getInstance().log(TAG);
                CrashReporter.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

        /**
         * Stores a reference to the list passed in, not a copy.
         */
        public void setGroups(List<OutGroup> groups) {
            this.groups = groups;
        }
    }

    /**
     * Child view holder
     */
    public static class ChildViewHolder {
        /**
         * Filled once when a child row is inflated and kept as that row's tag.
         */
        public TextView amountReceivedView, timestampView;
    }

    /**
     * Group view holder
     */
    public static class GroupViewHolder {
        /**
         * One card and one count view per denomination, looked up together when a group row is
         * inflated.
         */
        public CardView detailsCard, oneThousandCard, twoThousandCard, fiveHundredCard, twoHundredCard, oneHundredCard, fiftyCard, twentyCard, tenCard, fiveCard, twoCard, oneCard;
        public TextView amountGivenView, amountPendingView, amountReceivedView, oneThousandView, twoThousandView, fiveHundredView, twoHundredView, oneHundredView, fiftyView, twentyView, tenView, fiveView, twoView, oneView, transactionIdView, timestampView;
    }

    /**
     * Child object
     */
    public static class OutChild {
        /**
         * Both values are text; timestamp is parsed for display in getRealChildView.
         */
        public String amount, timestamp;
    }

    /**
     * Group object
     */
    public static class OutGroup {
        /**
         * Numeric copies of the three amounts; the text fields on the next line are what the row
         * displays.
         */
        public int givenValue, pendingValue, receivedValue;
        public String amountGiven, amountPending, amountReceived, groupTitle, transactionId, timestamp;
        /**
         * An empty string means no notes of that denomination and hides the matching card.
         */
        public String twoThousandCount, oneThousandCount, fiveHundredCount, twoHundredCount, oneHundredCount, fiftyCount, twentyCount, tenCount, fiveCount, twoCount, oneCount;
        /**
         * Starts empty for every group, so a group without collections has zero children rather
         * than a null list.
         */
        public List<OutChild> children = new ArrayList<OutChild>();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen with finish; any other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
