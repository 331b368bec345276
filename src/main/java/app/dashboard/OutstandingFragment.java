/*
 * Shows a selected user's outstanding-amount report for a date range picked with two date pickers.
 * The report is loaded from the network and drawn as totals plus a sticky-header list. onCreate
 * prepares the session and sets both picker defaults to today, and onCreateView fills both date
 * labels with today's date and requests the report at once. Swipe-to-refresh and the view button
 * repeat that request. fetchOutstanding sends it with this fragment as listener and remembers the
 * range it sent. onResult routes the reply, and only the "OUT" code leads to showResults, which
 * reads totals and rows from NoticeHolder's static fields.
 */
package app.dashboard;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import adapters.OutstandingAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import app.build.AppConstants;
import app.build.NetworkUtils;
import app.network.UserTreeLoader;
import app.session.SessionStore;
import com.jalmerix.R;
import crash.CrashReporter;
import data.NoticeHolder;
import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator;
import dialog.MessageDialog;
import listener.ResponseListener;
import com.nhaarman.listviewanimations.util.StickyListHeadersListViewWrapper;

/**
 * Acts as its own click listener for the two date rows and the view button, and as the
 * ResponseListener for its report request.
 */
public class OutstandingFragment extends Fragment implements View.OnClickListener,ResponseListener {

    /**
     * Logged to CrashReporter as the tag before each exception this class records.
     */
    public static final String TAG = OutstandingFragment.class.getSimpleName() ;
    public OutstandingAdapter adapter;
    public AlphaInAnimationAdapter decoratedAdapter;
    public TextView fromDateView, toDateView;
    public TextView totalGivenView, totalReceivedView, totalOutstandingView;
    public DatePickerDialog fromDatePicker,toDatePicker;
    public Calendar calendar;
    /**
     * Month fields hold Calendar's zero-based month, which is also what DatePickerDialog takes and
     * returns. The 2017 defaults are replaced in onCreate and again in onCreateView before any
     * picker can open.
     */
    public int fromDay = 1,fromMonth = 1,fromYear = 2017,toDay = 1,toMonth = 1,toYear = 2017;
    /**
     * Holds the range of the last request sent, so showResults gives the adapter the dates that
     * produced the data even if the labels have changed since.
     */
    public String fromDateValue = "" ;
    public String toDateValue = "" ;
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public SessionStore session;
    /**
     * Set to this fragment in onCreate and handed to the loader, so replies arrive in onResult.
     */
    public ResponseListener responseListener;

    static {
        // Runs once when the class loads and lets AppCompat inflate vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_outsatnding, container, false);
        swipeRefresh = (SwipeRefreshLayout)rootView.findViewById(R.id.swirefersh);
        swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
        // Today's date is read again here as well as in onCreate, so a recreated view starts both
        // pickers on the current day rather than on an earlier pick.
        calendar = Calendar.getInstance();
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        fromMonth = calendar.get(Calendar.MONTH);
        fromYear = calendar.get(Calendar.YEAR);
        toDay = calendar.get(Calendar.DAY_OF_MONTH);
        toMonth = calendar.get(Calendar.MONTH);
        toYear = calendar.get(Calendar.YEAR);
        fromDateView = (TextView)rootView.findViewById(R.id.dt1);
        toDateView = (TextView)rootView.findViewById(R.id.dt2);
        // Both labels start as today's date in AppConstants.dateFormatDmy. The label texts are
        // what every fetch sends, so the first request covers just today.
        fromDateView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(new Date(System.currentTimeMillis())));
        toDateView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(new Date(System.currentTimeMillis())));
        // Totals stay hidden until showResults makes them visible after a successful reply.
        rootView.findViewById(R.id.total).setVisibility(View.GONE);
        totalGivenView = (TextView) rootView.findViewById(R.id.totalamtgiven);
        totalReceivedView = (TextView) rootView.findViewById(R.id.totalamtreceived);
        totalOutstandingView = (TextView) rootView.findViewById(R.id.totalamtoutstanding);
        rootView.findViewById(R.id.date1).setOnClickListener(this);
        rootView.findViewById(R.id.date2).setOnClickListener(this);
        rootView.findViewById(R.id.btn_view).setOnClickListener(this);
        // Depends on session being set in onCreate, which the fragment lifecycle runs before
        // onCreateView.
        fetchOutstanding(session.getSelectedUserName(),fromDateView.getText().toString().trim(),toDateView.getText().toString().trim());
        try {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh re-reads the current label texts, so it uses whatever range
                    // the pickers last set.
                    fetchOutstanding(session.getSelectedUserName(),fromDateView.getText().toString().trim(),toDateView.getText().toString().trim());
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
        return rootView;
    }

    /**
     * Sends one report request per call when a connection is present; otherwise it stops the
     * spinner and shows a network warning. Parameter keys and URL parts all come from
     * SessionStore. The URL is the domain, then the version segment, then the outstanding path,
     * joined with no separator added here.
     */
    public final void fetchOutstanding(String userName,String fromDate,String toDate){
        try {
            if (NetworkUtils.Connectivity.isConnected(getActivity())) {
                // onResult stops this spinner for every reply code.
                swipeRefresh.setRefreshing(true);
                rootView.findViewById(R.id.total).setVisibility(View.GONE);
                // Stored before the request is queued, so showResults later sees the range that
                // was actually requested.
                fromDateValue = fromDate;
                toDateValue = toDate;
                Map<String, String> params = new HashMap<>();
                params.put(session.getParamApi(), session.getApiToken());
                params.put(session.getParamUserName(), userName);
                params.put(session.getParamDateOne(), fromDate);
                params.put(session.getParamDateTwo(), toDate);
                params.put(session.getParamFormat(), session.getParamJsonFile());
                UserTreeLoader.getInstance(getActivity()).request(responseListener, session.getDomain() + session.getV5Value() + session.getUserOutstandFos(), params);
            } else {
                swipeRefresh.setRefreshing(false);
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE).setTitle(getString(R.string.oops)).setMessage(getString(R.string.network_conn)).show();
            }
        }catch (Exception e){
            CrashReporter.getInstance().logTag(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Called only from onResult on the "OUT" code. It builds a new adapter over
     * NoticeHolder.userTree each time, so a refresh replaces the whole list rather than updating
     * it.
     */
    public void showResults(){
        try {
            StickyListHeadersListView listView = (StickyListHeadersListView) rootView.findViewById(R.id.activity_stickylistheaders_listview);
            rootView.findViewById(R.id.total).setVisibility(View.VISIBLE);
            // This assumes NoticeHolder.report and userTree were filled before the "OUT"
            // response was delivered. A null here is caught and reported.
            totalGivenView.setText(NoticeHolder.report.getTotalAmtGiven());
            totalReceivedView.setText(NoticeHolder.report.getTotalAmtReceived());
            totalOutstandingView.setText(NoticeHolder.report.getTotalAmtOutstanding());
            // The adapter gets the remembered range, not the current label texts.
            adapter = new OutstandingAdapter(getActivity(), NoticeHolder.userTree, fromDateValue, toDateValue);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
            // The outstanding adapter is wrapped twice, in an AnimationAdapter and then a
            // StickyListHeadersAdapterDecorator, both with 500 ms animations. The outer StickyListHeadersAdapterDecorator is what the list
            // receives.
            decoratedAdapter = new AlphaInAnimationAdapter(adapter);
            StickyListHeadersAdapterDecorator animator = new StickyListHeadersAdapterDecorator(decoratedAdapter);
            animator.setListViewWrapper(new StickyListHeadersListViewWrapper(listView));
            decoratedAdapter.getViewAnimator().setAnimationDurationMillis(500);
            animator.getViewAnimator().setAnimationDurationMillis(500);
            listView.setAdapter(animator);
        }catch (Exception e){
            CrashReporter.getInstance().logTag(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Opens a picker preset to the last chosen from-date. Choosing a date rewrites the label and
     * the stored fields but sends no request until the view button or a refresh.
     */
    public final void showFromDatePicker() {
        try {
            fromDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear,  int selectedMonth, int selectedDay) {
                // Picker months are zero-based, so one is added to build a month/day/year string
                // for the legacy Date parser. For example, picking 5 March 2017 gives
                // selectedMonth 2 and the string "3/5/2017".
                Date selectedDate = new Date(selectedMonth + 1 + "/" +  selectedDay + "/" + selectedYear);
                fromDateView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(selectedDate));
                // Keeping the chosen values makes the next opening of this picker start on that
                // date.
                fromYear = selectedYear;
                fromMonth = selectedMonth;
                fromDay = selectedDay;
            }}, fromYear,fromMonth,fromDay);
            fromDatePicker.show();
        }catch (Exception e){
            CrashReporter.getInstance().logTag(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as showFromDatePicker for the end of the range, writing to the to-date
     * label and fields.
     */
    public final void showToDatePicker() {
            try {
            toDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
                Date selectedDate = new Date(selectedMonth + 1 + "/" + selectedDay + "/" + selectedYear);
                toDateView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(selectedDate));
                toYear = selectedYear;
                toMonth = selectedMonth;
                toDay = selectedDay;
            }}, toYear,toMonth,toDay);
            toDatePicker.show();
        }catch (Exception e){
            CrashReporter.getInstance().logTag(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Any view id other than these three passes through with no action.
            switch (v.getId()) {
                case R.id.btn_view:
                    fetchOutstanding(session.getSelectedUserName(),fromDateView.getText().toString().trim(),toDateView.getText().toString().trim());
                    break;
                case R.id.date1:
                     showFromDatePicker();
                     break;
                case R.id.date2:
                    showToDatePicker();
                    break;
            }
        }catch (Exception e){
            CrashReporter.getInstance().logTag(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity is already available here because the fragment is attached before onCreate
        // runs.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        session = new SessionStore(getActivity());
        responseListener = this;
        calendar = Calendar.getInstance();
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        fromMonth = calendar.get(Calendar.MONTH);
        fromYear = calendar.get(Calendar.YEAR);
        toDay = calendar.get(Calendar.DAY_OF_MONTH);
        toMonth = calendar.get(Calendar.MONTH);
        toYear = calendar.get(Calendar.YEAR);
    }

    @Override
    public void onResult(String code, String message) {
        try {
            swipeRefresh.setRefreshing(false);
            if (code.equals("OUT")) {
                showResults();
            } else if (code.equals("ERROR")) {
                Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE).setTitle(AppConstants.outstandingAmountLabel).setMessage(message).show();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().logTag(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

}
