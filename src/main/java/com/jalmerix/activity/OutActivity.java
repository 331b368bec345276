/*
 * Shows an outstanding-amounts report for a chosen date range. On create, both dates default to
 * today and the report is requested at once. Swipe-refresh and the view button call fetchReport
 * with the texts of the two date views. fetchReport sends session-supplied parameters through
 * UserTreeLoader, and the reply arrives in onResult. On status "OUT", showReport reads the totals
 * and rows from static fields of NoticeHolder, which must already be filled when that callback
 * runs. The two date pickers only change the date texts and their day/month/year fields, so a new
 * range is fetched only on refresh or the view button.
 */
package com.jalmerix.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.OutAdapter;

import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;

import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator;

import com.nhaarman.listviewanimations.util.StickyListHeadersListViewWrapper;

import com.jalmerix.R;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;

import app.build.AppConstants;
import app.build.NetworkUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;
import dialog.MessageDialog;

import data.NoticeHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import listener.ResponseListener;

import app.network.UserTreeLoader;

import crash.CrashReporter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import app.session.SessionStore;

public class OutActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {
    public Context context;

    public ResponseListener callback;

    /**
     * Picker state, with months zero-based as Calendar and DatePickerDialog use them; onCreate
     * replaces these defaults with today's date before any picker can open.
     */
    public int fromDay = 1, toDay = 1;
    public int fromMonth = 1, toMonth = 1;
    public int fromYear = 2017, toYear = 2017;

    public DatePickerDialog fromDatePicker, toDatePicker;

    /**
     * Range of the last request sent, set when the request goes out; showReport passes these to
     * OutAdapter rather than the current view texts.
     */
    public String fromDateText = "", toDateText = "";

    public Calendar calendar;
    public TextView fromDateView, toDateView, totalGivenView, totalReceivedView, totalOutstandingView;

    public static final String TAG = OutActivity.class.getSimpleName();

    public SessionStore session;

    public OutAdapter reportAdapter;
    public Toolbar toolbar;
    public SwipeRefreshLayout swipeRefreshLayout;


    public AlphaInAnimationAdapter wrapperAdapter;

    static {
        // Runs once when the class loads, before any layout of this activity is inflated, so
        // vector drawables can be used from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_out);

        context = this;

        callback = this;

        session = new SessionStore(getApplicationContext());

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swirefersh);

        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(AppConstants.myOutstandingsLabel);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March gives 2, the value DatePickerDialog expects for
        // its month argument.
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        fromMonth = calendar.get(Calendar.MONTH);
        fromYear = calendar.get(Calendar.YEAR);

        toDay = calendar.get(Calendar.DAY_OF_MONTH);
        toMonth = calendar.get(Calendar.MONTH);
        toYear = calendar.get(Calendar.YEAR);

        fromDateView = (TextView) findViewById(R.id.dt1);
        toDateView = (TextView) findViewById(R.id.dt2);

        // These texts, formatted with AppConstants.dateFormatDmy, are what fetchReport sends as
        // both dates, so the first request covers only today.
        fromDateView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(new Date(System.currentTimeMillis())));
        toDateView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(new Date(System.currentTimeMillis())));

        // The totals panel stays hidden until a result with status "OUT" arrives.
        findViewById(R.id.total).setVisibility(View.GONE);

        totalGivenView = (TextView) findViewById(R.id.totalamtgiven);
        totalReceivedView = (TextView) findViewById(R.id.totalamtreceived);
        totalOutstandingView = (TextView) findViewById(R.id.totalamtoutstanding);

        findViewById(R.id.date1).setOnClickListener(this);
        findViewById(R.id.date2).setOnClickListener(this);
        findViewById(R.id.btn_view).setOnClickListener(this);

        // The first fetch is made before the refresh listener is attached; it reads the two date
        // views just filled above.
        fetchReport(fromDateView.getText().toString().trim(), toDateView.getText().toString().trim());

        try {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    fetchReport(fromDateView.getText().toString().trim(), toDateView.getText().toString().trim());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.getInstance().recordException(ex);
        }
    }

    public final void fetchReport(String fromDate, String toDate) {
        try {
            // When offline, no request is made: the spinner is stopped and a warning dialog is
            // shown instead.
            if (NetworkUtils.Connectivity.isConnected(getApplicationContext())) {
                swipeRefreshLayout.setRefreshing(true);
                // Hides the totals while loading, so the totals of an earlier range are not shown
                // beside the new one.
                findViewById(R.id.total).setVisibility(View.GONE);
                // Records the range now, so that the adapter built later in showReport gets the
                // dates of this request.
                fromDateText = fromDate;
                toDateText = toDate;
                Map<String, String> params = new HashMap<>();
                // Keys and values both come from SessionStore, including the token and the
                // requested format.
                params.put(session.getParamApi(), session.getApiToken());
                params.put(session.getParamDateOne(), fromDate);
                params.put(session.getParamDateTwo(), toDate);
                params.put(session.getParamFormat(), session.getParamJsonFile());
                // The reply comes back through onResult on this activity, because callback is
                // set to this in onCreate.
                UserTreeLoader.getInstance(context).request(callback, session.getDomain() + session.getV5Value() + session.getUserOutstand(), params);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            // Any exception is logged with TAG and recorded to CrashReporter, then swallowed so
            // the activity keeps running.
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String status, String message) {
        try {
            // The spinner is stopped first, for every status.
            swipeRefreshLayout.setRefreshing(false);
            // Only "OUT" shows the report; any other status shows the server message in a warning
            // dialog.
            if (status.equals("OUT")) {
                showReport();
            } else if (status.equals("ERROR")) {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            } else {
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

    }


    public void showReport() {
        try {
            // Builds the list from NoticeHolder.report and NoticeHolder.userTree, so it shows
            // whatever the loader stored there before calling onResult.
            StickyListHeadersListView stickyListHeadersListView = (StickyListHeadersListView) findViewById(R.id.activity_stickylistheaders_listview);
            findViewById(R.id.total).setVisibility(View.VISIBLE);
            totalGivenView.setText(NoticeHolder.report.getTotalAmtGiven());
            totalReceivedView.setText(NoticeHolder.report.getTotalAmtReceived());
            totalOutstandingView.setText(NoticeHolder.report.getTotalAmtOutstanding());

            reportAdapter = new OutAdapter(this, NoticeHolder.userTree, fromDateText, toDateText);
            stickyListHeadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });

            // Adapter chain: OutAdapter is wrapped in a fade-in animation adapter, then in a
            // sticky-header decorator, and the decorator is what the list uses. A new chain is
            // built on each successful result and replaces the previous one.
            wrapperAdapter = new AlphaInAnimationAdapter(reportAdapter);
            StickyListHeadersAdapterDecorator decorator = new StickyListHeadersAdapterDecorator(wrapperAdapter);
            // The decorator needs this wrapper around the list view so its animator can work on
            // that list.
            decorator.setListViewWrapper(new StickyListHeadersListViewWrapper(stickyListHeadersListView));
            // Both animators get a 500 ms initial delay before items start to appear.
            wrapperAdapter.getViewAnimator().setInitialDelayMillis(500);
            decorator.getViewAnimator().setInitialDelayMillis(500);
            stickyListHeadersListView.setAdapter(decorator);

        } catch (Exception ex) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Clicks are told apart by view id; ids other than the three below do nothing.
            switch (v.getId()) {
                case R.id.date1:
                    showFromDatePicker();
                    break;
                case R.id.date2:
                    showToDatePicker();
                    break;
                case R.id.btn_view:
                    fetchReport(fromDateView.getText().toString().trim(), toDateView.getText().toString().trim());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public final void showFromDatePicker() {
        try {
            // The dialog opens on the last picked from-date, or today if none was picked.
            fromDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // The picker month is zero-based, so one is added to build an M/d/yyyy string.
                    // For example, 2017, 0, 15 gives "1/15/2017", which is 15 January 2017, and
                    // that date is then formatted as day-month-year.
                    Date date = new Date((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                    fromDateView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(date));
                    // The picked values are stored so that the next opening starts on this date;
                    // no fetch is made here.
                    fromYear = year;
                    fromMonth = monthOfYear;
                    fromDay = dayOfMonth;
                }
            }, fromYear, fromMonth, fromDay);
            fromDatePicker.show();
        } catch (Exception ex) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(ex);
            ex.printStackTrace();
        }

    }

    public final void showToDatePicker() {
        try {
            // Same as the from-date picker, but it writes the to-date view and the to fields.
            toDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // The same month shift as in the from-date picker: the month comes zero-based
                    // from the dialog and is written one-based into the parsed string.
                    Date date = new Date((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                    toDateView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(date));
                    toYear = year;
                    toMonth = monthOfYear;
                    toDay = dayOfMonth;
                }
            }, toYear, toMonth, toDay);
            toDatePicker.show();
        } catch (Exception ex) {
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(ex);
            ex.printStackTrace();
        }

    }
}
