/*
 * Shows one user's outstanding amounts for a date range as an expandable list. onCreate reads a
 * user index and two dates from the intent, resolves the user id through NoticeHolder.userTree,
 * and calls loadDetails, which sends the request through CollectionReportLoader with this activity
 * as the listener. The answer comes back in onResult; on "OUTD", showDetails fills the totals and
 * builds a fresh OutDetailsAdapter from NoticeHolder.dataDetails through buildGroupItems. Each
 * group row shows one notice's amounts, its non-empty note counts and its transaction id, and its
 * children list the collections recorded against it. Pull-to-refresh and a "COLLECT" result both
 * repeat the same request with the same user and dates.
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
import crash.CrashReporter;
import data.NoticeHolder;
import cn.pedant.SweetAlert.SweetAlertDialog;
import dialog.MessageDialog;
import listener.ResponseListener;
import app.network.CollectionReportLoader;
import app.session.SessionStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutDetailsActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener{

	/**
	 * Set to this activity in onCreate and used as the Context for dialogs and for the loader
	 * instance.
	 */
	private Context context;
	/**
	 * Points to this activity itself; it is handed to CollectionReportLoader so that the response
	 * arrives through onResult.
	 */
	private ResponseListener listener;
	private SessionStore sessionHelper;
	/**
	 * Filled once in onCreate and reused unchanged by every reload, whether from pull-to-refresh
	 * or after a "COLLECT" result. If the intent or the user tree supplies nothing, the request is
	 * sent with the values left here.
	 */
	private String partyId = "", startDate = "", endDate = "";
	private static final String TAG = OutDetailsActivity.class.getSimpleName();
	private SwipeRefreshLayout swipeRefresh;
	private AnimatedExpandableListView listView;
	/**
	 * A new instance replaces this one on every successful load in showDetails.
	 */
	private OutDetailsAdapter adapter;
	private TextView totalGivenText, totalReceivedText, totalOutstandingText;
	private Toolbar toolbar;

	static {
		// Lets AppCompat load vector drawables from resources on older platform versions; it sits
		// in a static block so it takes effect before any view of this activity is inflated.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	/**
	 * Converts the shared NoticeHolder.dataDetails into one GroupItem per notice, each carrying that
	 * notice's collections as ChildItem rows, and appends them to the given list, which is also
	 * returned. On any exception the items added so far are kept, the error is reported, and the
	 * partly filled list is still returned.
	 */
	private List<GroupItem> buildGroupItems(List<GroupItem> groupItems) {
		try {
			if (NoticeHolder.dataDetails.size() > 0 && NoticeHolder.dataDetails != null) {
				// Each notice becomes exactly one group, in the order of dataDetails, so group
				// position i always matches dataDetails index i.
				for (int i = 0; i < NoticeHolder.dataDetails.size(); i++) {
					GroupItem groupItem = new GroupItem();
					groupItem.amountGiven = NoticeHolder.dataDetails.get(i).getAmtGiven();
					groupItem.amountPending = NoticeHolder.dataDetails.get(i).getAmtPending();
					groupItem.amountReceived = NoticeHolder.dataDetails.get(i).getAmtReceived();
					groupItem.givenValue = NoticeHolder.dataDetails.get(i).getDecAmtGiven();
					groupItem.pendingValue = NoticeHolder.dataDetails.get(i).getDecAmtPending();
					groupItem.receivedValue = NoticeHolder.dataDetails.get(i).getDecAmtReceived();
					groupItem.reference = NoticeHolder.dataDetails.get(i).getDenoms();
					groupItem.twoThousandCount = NoticeHolder.dataDetails.get(i).getTwoThousand();
					groupItem.oneThousandCount = NoticeHolder.dataDetails.get(i).getOneThousand();
					groupItem.fiveHundredCount = NoticeHolder.dataDetails.get(i).getFiveHundred();
					groupItem.twoHundredCount = NoticeHolder.dataDetails.get(i).getTwoHundred();
					groupItem.oneHundredCount = NoticeHolder.dataDetails.get(i).getOneHundred();
					groupItem.fiftyCount = NoticeHolder.dataDetails.get(i).getFifty();
					groupItem.twentyCount = NoticeHolder.dataDetails.get(i).getTwenty();
					groupItem.tenCount = NoticeHolder.dataDetails.get(i).getTen();
					groupItem.fiveCount = NoticeHolder.dataDetails.get(i).getFive();
					groupItem.twoCount = NoticeHolder.dataDetails.get(i).getTwo();
					groupItem.oneCount = NoticeHolder.dataDetails.get(i).getOne();
					groupItem.timestamp = NoticeHolder.dataDetails.get(i).getTimestamp();
					groupItem.transactionId = NoticeHolder.dataDetails.get(i).getTranId();
					// A notice whose collection list is null or empty still gets a group, just
					// with zero children, so it can be expanded but shows nothing beneath it.
					if (NoticeHolder.dataDetails.get(i).getAmtCollection() != null && NoticeHolder.dataDetails.get(i).getAmtCollection().size() > 0) {
						for (int j = 0; j < NoticeHolder.dataDetails.get(i).getAmtCollection().size(); j++) {
							ChildItem childItem = new ChildItem();
							childItem.amount = NoticeHolder.dataDetails.get(i).getAmtCollection().get(j).getAmtReceived();
							childItem.timestamp = NoticeHolder.dataDetails.get(i).getAmtCollection().get(j).getTimestamp();
							groupItem.items.add(childItem);
						}
					}
					groupItems.add(groupItem);
				}
			}
		} catch (Exception e) {
			CrashReporter.getInstance().log(TAG);
			CrashReporter.getInstance().recordException(e);
			e.printStackTrace();
		}
		return groupItems;
	}

	/**
	 * One expandable row per notice. Amounts and note counts stay as strings because they are
	 * shown exactly as received. The three numbers are copied but never read by this adapter.
	 */
	private static class GroupItem {
		String timestamp;
		String reference;
		String transactionId;
		String amountGiven;
		String amountPending;
		String amountReceived;
		String twoThousandCount;
		String oneThousandCount;
		String fiveHundredCount;
		String twoHundredCount;
		String oneHundredCount;
		String fiftyCount;
		String twentyCount;
		String tenCount;
		String fiveCount;
		String twoCount;
		String oneCount;
		int givenValue;
		int receivedValue;
		int pendingValue;
		List<ChildItem> items = new ArrayList<>();
	}

	/**
	 * One collection made against a notice: its amount and its raw timestamp string, both shown by
	 * getRealChildView.
	 */
	private static class ChildItem {
		String amount;
		String timestamp;
	}

	/**
	 * Caches the child row's two TextViews in the row's tag, so a recycled row can be bound again
	 * without repeating the findViewById lookups.
	 */
	private static class ChildViewHolder {
		TextView amountText;
		TextView timestampText;
	}

	/**
	 * Same caching for a group row: the amount fields, transaction id and timestamp, plus one card
	 * and one label per note count, so that a whole card can be hidden when its count is empty.
	 */
	private static class GroupViewHolder {
		TextView tranIdText;
		TextView timestampText;
		TextView givenText;
		TextView pendingText;
		TextView receivedText;
		TextView twoThousandText;
		TextView oneThousandText;
		TextView fiveHundredText;
		TextView twoHundredText;
		TextView oneHundredText;
		TextView fiftyText;
		TextView twentyText;
		TextView tenText;
		TextView fiveText;
		TextView twoText;
		TextView oneText;
		CardView detailsCard;
		CardView twoThousandCard;
		CardView oneThousandCard;
		CardView fiveHundredCard;
		CardView twoHundredCard;
		CardView oneHundredCard;
		CardView fiftyCard;
		CardView twentyCard;
		CardView tenCard;
		CardView fiveCard;
		CardView twoCard;
		CardView oneCard;
	}

	/**
	 * The groups field starts null, so setGroups must run before the list view asks for counts;
	 * showDetails creates the adapter and gives it its groups together, before calling setAdapter.
	 */
	private class OutDetailsAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter implements View.OnClickListener {

		private LayoutInflater inflater;
		private List<GroupItem> groups;

		public OutDetailsAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Keeps the caller's list itself, so the adapter reads whatever that list holds at the
		 * time.
		 */
		public void setGroups(List<GroupItem> groups) { this.groups = groups; }

		@Override
		public ChildItem getChild(int groupPosition, int childPosition) {
			return groups.get(groupPosition).items.get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are positions within the group, just as group ids are group positions.
			return childPosition;
		}

		@Override
		public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parentView) {
			View view;
			final ChildViewHolder childHolder;
			final ChildItem currentItem = getChild(groupPosition, childPosition);
			// The first use inflates the child layout and stores the holder on the view; a
			// recycled view brings its holder back through getTag.
			if (convertView == null) {
				childHolder = new ChildViewHolder();
				convertView = inflater.inflate(R.layout.list_outdetails_expand_child, parentView, false);
				childHolder.amountText = (TextView) convertView.findViewById(R.id.amtreceived);
				childHolder.timestampText = (TextView) convertView.findViewById(R.id.timestamp);
				view = convertView;
				convertView.setTag(childHolder);
			} else {
				view = convertView;
				childHolder = (ChildViewHolder) convertView.getTag();
			}
			try {
				childHolder.amountText.setText(currentItem.amount);
				// The server timestamp is parsed as year-month-day with a 'T' and a 24-hour time,
				// then shown as day-month-year with a 12-hour clock, so a time of 15:05:00 is
				// displayed as 03:05 PM. The literal text "null" is not parsed and is shown as it
				// is.
				if (!currentItem.timestamp.equals("null")) {
					Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(currentItem.timestamp);
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
					childHolder.timestampText.setText(sdf.format(date));
				} else {
					childHolder.timestampText.setText(currentItem.timestamp);
				}
			}  catch (Exception e) {
				childHolder.timestampText.setText(currentItem.timestamp);
				CrashReporter.getInstance().log(TAG);
				CrashReporter.getInstance().recordException(e);
				e.printStackTrace();
			}
			return view;
		}

		@Override
		public int getRealChildrenCount(int groupPosition) {
			// The count comes from the group's own item list, so it matches the ChildItem rows
			// that buildGroupItems attached.
			return groups.get(groupPosition).items.size();
		}

		@Override
		public GroupItem getGroup(int groupPosition) {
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

		@Override
		public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
			View view;
			final GroupViewHolder holder;
			final GroupItem item = getGroup(groupPosition);
			// Same recycling as the child rows: views are looked up once per inflated row and then
			// reached through the holder.
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = inflater.inflate(R.layout.list_outdetails_expand, parent, false);
				holder.detailsCard = (CardView) convertView.findViewById(R.id.card_details);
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
				view = convertView;
				convertView.setTag(holder);
			} else {
				view = convertView;
				holder = (GroupViewHolder) convertView.getTag();
			}
			try {
				holder.givenText.setText(item.amountGiven);
				holder.pendingText.setText(item.amountPending);
				holder.receivedText.setText(item.amountReceived);
				// A note count is shown on its own card only when it is non-empty. The GONE branch
				// matters because a recycled row may still have that card visible from an earlier
				// group. The same pattern repeats for every count below.
				if (!item.twoThousandCount.equals("")) {
					holder.twoThousandText.setText(item.twoThousandCount);
					holder.twoThousandCard.setVisibility(View.VISIBLE);
				} else {
					holder.twoThousandCard.setVisibility(View.GONE);
				}
				if (!item.oneThousandCount.equals("")) {
					holder.oneThousandText.setText(item.oneThousandCount);
					holder.oneThousandCard.setVisibility(View.VISIBLE);
				} else {
					holder.oneThousandCard.setVisibility(View.GONE);
				}
				if (!item.fiveHundredCount.equals("")) {
					holder.fiveHundredText.setText(item.fiveHundredCount);
					holder.fiveHundredCard.setVisibility(View.VISIBLE);
				} else {
					holder.fiveHundredCard.setVisibility(View.GONE);
				}
				if (!item.twoHundredCount.equals("")) {
					holder.twoHundredText.setText(item.twoHundredCount);
					holder.twoHundredCard.setVisibility(View.VISIBLE);
				} else {
					holder.twoHundredCard.setVisibility(View.GONE);
				}
				if (!item.oneHundredCount.equals("")) {
					holder.oneHundredText.setText(item.oneHundredCount);
					holder.oneHundredCard.setVisibility(View.VISIBLE);
				} else {
					holder.oneHundredCard.setVisibility(View.GONE);
				}
				if (!item.fiftyCount.equals("")) {
					holder.fiftyText.setText(item.fiftyCount);
					holder.fiftyCard.setVisibility(View.VISIBLE);
				} else {
					holder.fiftyCard.setVisibility(View.GONE);
				}
				if (!item.twentyCount.equals("")) {
					holder.twentyText.setText(item.twentyCount);
					holder.twentyCard.setVisibility(View.VISIBLE);
				} else {
					holder.twentyCard.setVisibility(View.GONE);
				}
				if (!item.tenCount.equals("")) {
					holder.tenText.setText(item.tenCount);
					holder.tenCard.setVisibility(View.VISIBLE);
				} else {
					holder.tenCard.setVisibility(View.GONE);
				}
				if (!item.fiveCount.equals("")) {
					holder.fiveText.setText(item.fiveCount);
					holder.fiveCard.setVisibility(View.VISIBLE);
				} else {
					holder.fiveCard.setVisibility(View.GONE);
				}
				if (!item.twoCount.equals("")) {
					holder.twoText.setText(item.twoCount);
					holder.twoCard.setVisibility(View.VISIBLE);
				} else {
					holder.twoCard.setVisibility(View.GONE);
				}
				if (!item.oneCount.equals("")) {
					holder.oneText.setText(item.oneCount);
					holder.oneCard.setVisibility(View.VISIBLE);
				} else {
					holder.oneCard.setVisibility(View.GONE);
				}
				holder.tranIdText.setText(item.transactionId);
				// The nested try means a bad timestamp only falls back to raw text; it does not
				// abort the rest of the row. The formatting is the same as for child rows.
				try {
					if (!item.timestamp.equals("null")) {
						Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(item.timestamp);
						SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
						holder.timestampText.setText(sdf.format(date));
					} else {
						holder.timestampText.setText(item.timestamp);
					}
				}  catch (Exception e) {
					holder.timestampText.setText(item.timestamp);
					CrashReporter.getInstance().log(TAG);
					CrashReporter.getInstance().recordException(e);
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
				CrashReporter.getInstance().recordException(e);
			}
			return view;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}

		@Override
		public void onClick(View v) {
			try {
				@SuppressWarnings("unused")
				int index = (Integer) v.getTag();
			} catch (Exception e) {
				CrashReporter.getInstance().log(TAG);
				CrashReporter.getInstance().recordException(e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Requests the outstanding details for one user and date range when a network is available. It
	 * shows the refresh spinner and hides the totals until onResult brings the result. Parameter
	 * names and the endpoint come from SessionStore. Without a connection it stops the spinner and
	 * shows a network error dialog instead.
	 */
	private void loadDetails(String userid, String startdate, String enddate) {
		try {
			if (NetworkUtils.Connectivity.isConnected(getApplicationContext())) {
				swipeRefresh.setRefreshing(true);
				// The totals block stays hidden until showDetails reveals it, so earlier totals
				// are not shown while the spinner runs.
				findViewById(R.id.total).setVisibility(View.GONE);
				Map<String, String> parameters = new HashMap<>();
				// The request keys and the endpoint all come from SessionStore. The URL is the
				// domain, the version part and the outstanding-details path joined without
				// separators.
				parameters.put(sessionHelper.getParamApi(), sessionHelper.getApiToken());
				parameters.put(sessionHelper.getParamUserIdAlt(), userid);
				parameters.put(sessionHelper.getParamDateOne(), startdate);
				parameters.put(sessionHelper.getParamDateTwo(), enddate);
				parameters.put(sessionHelper.getParamFormat(), sessionHelper.getParamJsonFile());
				// The call returns before any data exists; the result reaches onResult through
				// listener.
				CollectionReportLoader.getInstance(context).request(listener, sessionHelper.getDomain() + sessionHelper.getV5Value() + sessionHelper.getUserOutstandDetails(), parameters);
			} else {
				// Also stops a spinner that a pull-to-refresh gesture started before the
				// connectivity check.
				swipeRefresh.setRefreshing(false);
				new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).
						setTitle(this.getString(R.string.oops)).
						setMessage(this.getString(R.string.network_conn)).show();
			}
		} catch (Exception e) {
			CrashReporter.getInstance().log(TAG);
			CrashReporter.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Runs after an "OUTD" response. It shows the totals from NoticeHolder.statement and rebuilds
	 * the adapter from scratch each time, so each reload replaces the list shown before.
	 */
	private void showDetails() {
		try {
			findViewById(R.id.total).setVisibility(View.VISIBLE);
			// The totals are shown exactly as the strings held in NoticeHolder.statement.
			totalGivenText.setText(NoticeHolder.statement.getTotalAmtGiven());
			totalReceivedText.setText(NoticeHolder.statement.getTotalAmtReceived());
			totalOutstandingText.setText(NoticeHolder.statement.getTotalAmtOutstanding());
			// A new empty list each time, because buildGroupItems only appends; reusing an old
			// list would duplicate the groups.
			List<GroupItem> groupItems = new ArrayList<>();
			groupItems = buildGroupItems(groupItems);
			adapter = new OutDetailsAdapter(this);
			adapter.setGroups(groupItems);
			listView = (AnimatedExpandableListView) findViewById(R.id.list_view);
			listView.setDividerHeight(0);
			listView.setAdapter(adapter);
			// Returning true consumes the click so the list's own expand or collapse does not run
			// as well; the animated methods do the toggling instead.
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
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			// 50dp converted to pixels: at density 3.0 this is 150px, so on a 1080px-wide display
			// the group indicator sits between x=930 and x=1080, at the right edge.
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
			listView.setIndicatorBoundsRelative(width - px, width);
		}  catch (Exception e) {
			CrashReporter.getInstance().log(TAG);
			CrashReporter.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		try{
			view.getId();
		}catch(Exception e){
			CrashReporter.getInstance().log(TAG);
			CrashReporter.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outdetails);
		context = this;
		listener = this;
		int userIndex = 0;
		// SessionStore has to exist before the extras are read, because the date keys come from
		// it.
		sessionHelper = new SessionStore(getApplicationContext());
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swirefersh);
		swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
		toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setTitle(AppConstants.titleOutstandingDetails);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(this.getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
		// The navigation arrow behaves like the system back action.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The totals stay hidden until the first "OUTD" result arrives.
		findViewById(R.id.total).setVisibility(View.GONE);
		totalGivenText = (TextView)findViewById(R.id.totalamtgiven);
		totalReceivedText = (TextView)findViewById(R.id.totalamtreceived);
		totalOutstandingText = (TextView)findViewById(R.id.totalamtoutstanding);
		try {
			// Extra "P" is an index into NoticeHolder.userTree, and it defaults to 0 when absent.
			// The dates are read under the same keys the request later sends. If the members
			// lookup fails, partyId keeps its empty default and the request is still sent.
			Bundle extras = getIntent().getExtras();
			if(extras != null) {
				userIndex = extras.getInt("P");
				startDate = extras.getString(sessionHelper.getParamDateOne());
				endDate = extras.getString(sessionHelper.getParamDateTwo());
			}
			if(NoticeHolder.userTree.size() > 0 && NoticeHolder.userTree != null) {
				partyId = NoticeHolder.userTree.get(userIndex).getUserId();
			}
		} catch (Exception e) {
			e.printStackTrace();
			CrashReporter.getInstance().recordException(e);
		}
		try{
			// The first load runs at once. The refresh listener is registered afterwards and
			// reuses the same partyId and dates.
			loadDetails(partyId, startDate, endDate);
			swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Goes through the static refreshDetails, which in turn calls loadDetails on
					// this activity.
					refreshDetails(OutDetailsActivity.this, partyId, startDate, endDate);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			CrashReporter.getInstance().recordException(e);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's home item closes the activity, as the navigation arrow does through
		// onBackPressed.
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResult(String type, String msg) {
		try {
			// The spinner is stopped first, so every outcome, success or error, ends the refresh
			// indicator.
			swipeRefresh.setRefreshing(false);
			if (type.equals("OUTD")) {
				showDetails();
			} else if (type.equals("COLLECT")) {
				new MessageDialog(context, SweetAlertDialog.SUCCESS_TYPE).
						setTitle(this.getString(R.string.success)).
						setMessage(msg).show();
				loadDetails(partyId, startDate, endDate);
			} else if (type.equals("ERROR")) {
				new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).
						setTitle(this.getString(R.string.oops)).
						setMessage(msg).show();
			} else {
				new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).
						setTitle(this.getString(R.string.oops)).
						setMessage(msg).show();
			}
		}  catch (Exception e) {
			CrashReporter.getInstance().log(TAG);
			CrashReporter.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Static entry point that only forwards to loadDetails on the given activity; the
	 * pull-to-refresh listener in onCreate uses it.
	 */
	public static void refreshDetails(OutDetailsActivity activity, String userid, String startdate, String enddate) {
		activity.loadDetails(userid, startdate, enddate);
	}

}
