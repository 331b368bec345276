/*
 * Shows a downline outstanding report for a date range picked with two date dialogs, with both
 * ends set to today at start. onCreate wires the views and calls fetchReport at once. The view
 * button and a swipe-to-refresh gesture also call fetchReport, and each route reads the range back
 * from the two date text views. fetchReport stores the range, sends the request and turns the
 * refresh spinner on. onResult turns the spinner off and, for an OUT tag, calls showReport, which
 * fills the totals and the sticky-header list from the shared NoticeHolder data and the stored
 * range.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmerix.R;

import listener.ResponseListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import adapters.DownlineOutAdapter;

import app.build.AppConstants;
import app.build.NetworkUtils;

import app.session.SessionStore;

import data.NoticeHolder;

import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator;

import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;

import com.nhaarman.listviewanimations.util.StickyListHeadersListViewWrapper;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import dialog.MessageDialog;

import crash.CrashReporter;

import app.network.UserTreeLoader;

/**
 * Screen listing downline outstanding amounts for a date range. It sends the report request and
 * handles the reply through onResult, since it registers itself as the ResponseListener.
 */
public class DownlineOutActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    /**
     * Label passed to CrashReporter.log before most recorded exceptions, so the crash reports show
     * which screen failed.
     */
    public static final String TAG = DownlineOutActivity.class.getSimpleName();
    public Context context;
    public Toolbar toolbar;
    public DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    public Calendar calendar;
    /**
     * Day, month and year of the last date used by each picker, with zero-based months as Calendar
     * and DatePickerDialog use them. onCreate replaces the 2017 defaults with today's date before
     * any picker can open.
     */
    public int fromDay =1, fromMonth = 1, fromYear = 2017,toDay =1, toMonth=1, toYear =2017;
    public TextView dateFromView, dateToView, totalGivenView, totalReceivedView, totalOutstandingView;
    public SessionStore session;
    public ResponseListener responseListener;
    public SwipeRefreshLayout swipeRefreshLayout;
    public DownlineOutAdapter adapter;
    public AlphaInAnimationAdapter animationAdapter;
    /**
     * Range of the last request actually sent. Only the connected path of fetchReport writes it,
     * and showReport hands it to the adapter, so it can differ from the text views if a date was
     * changed without fetching.
     */
    public String reportDateFrom="", reportDateTill="";

    // Allows vector drawables to be loaded from resources on older platforms
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onClick(View view) {
        try{
            // Picking a date only rewrites its text view. The report is fetched again only through
            // the view button or a swipe.
            switch (view.getId()){
                case R.id.date1:
                    showFromDatePicker();
                    break;
                case R.id.date2:
                    showToDatePicker();
                    break;
                case R.id.btn_view:
                    fetchReport(dateFromView.getText().toString().trim(), dateToView.getText().toString().trim());
                    break;


            }
        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_downlineout);

        context = this;
        // The activity passes itself to the loader through this field, so every reply to
        // fetchReport comes back to onResult.
        responseListener = this;

        session = new SessionStore(getApplicationContext());

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swirefersh);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green,  R.color.swipe_blue);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.downlineOutstandingsLabel);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                onBackPressed();

            }
        });

        // Calendar.MONTH is zero-based (March gives 2), which is the form DatePickerDialog
        // expects, so these values go to it unchanged.
        calendar = Calendar.getInstance();
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        fromMonth = calendar.get(Calendar.MONTH);
        fromYear = calendar.get(Calendar.YEAR);

        toDay = calendar.get(Calendar.DAY_OF_MONTH);
        toMonth = calendar.get(Calendar.MONTH);
        toYear = calendar.get(Calendar.YEAR);

        dateFromView = (TextView) findViewById(R.id.dt1);
        dateToView = (TextView) findViewById(R.id.dt2);
        // Both views start with today in dateFormatDmy. fetchReport sends these strings as the
        // date parameters, so the server receives that format.
        dateFromView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(new Date(System.currentTimeMillis())));
        dateToView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(new Date(System.currentTimeMillis())));

        // The totals bar stays hidden until the first OUT result arrives.
        findViewById(R.id.total).setVisibility(View.GONE);
        totalGivenView = (TextView) findViewById(R.id.totalamtgiven);
        totalReceivedView = (TextView) findViewById(R.id.totalamtreceived);
        totalOutstandingView = (TextView) findViewById(R.id.totalamtoutstanding);

        findViewById(R.id.date1).setOnClickListener(this);
        findViewById(R.id.date2).setOnClickListener(this);

        findViewById(R.id.btn_view).setOnClickListener(this);

        // The first load runs before the refresh listener is attached and covers today to today.
        fetchReport(dateFromView.getText().toString().trim(), dateToView.getText().toString().trim());

        try{

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    fetchReport(dateFromView.getText().toString().trim(), dateToView.getText().toString().trim());

                }
            });

        }catch (Exception e){
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }

    }

    /**
     * Requests the report only when the device is connected. Otherwise it shows an offline dialog.
     * The result arrives asynchronously in onResult.
     */
    public final void fetchReport(String dateFrom, String dateTill){

        try{


            if (NetworkUtils.Connectivity.isConnected(getApplicationContext())) {

                // The spinner stays on until onResult clears it. If the call below throws, the
                // catch block leaves it spinning.
                swipeRefreshLayout.setRefreshing(true);

                // Hides the totals from an earlier result while the new request is in flight.
                findViewById(R.id.total).setVisibility(View.GONE);

                reportDateFrom=dateFrom;
                reportDateTill=dateTill;

                // The parameter keys come from SessionStore, not literals. The API token goes with
                // every request, and the format parameter asks for the JSON form.
                final Map<String, String> params = new HashMap<String, String>();
                params.put(session.getParamApi(), session.getApiToken());
                params.put(session.getParamDateOne(), dateFrom);
                params.put(session.getParamDateTwo(), dateTill);
                params.put(session.getParamFormat(), session.getParamJsonFile());

                // The URL is the session domain, then a version segment, then the
                // outstanding-downline path, joined with no separator added here.
                UserTreeLoader.getInstance(context).request(responseListener, session.getDomain() + session.getV5Value() + session.getUserOutstandDown(), params);

            } else {

                // Stops the spinner that a swipe has already started. No request is sent, so
                // reportDateFrom and reportDateTill keep their earlier values.
                swipeRefreshLayout.setRefreshing(false);
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

            }

        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

    }


    /**
     * Builds the list and totals from NoticeHolder.report and
     * NoticeHolder.userTree. Call it only after an "OUT" response, so those holders reflect
     * the latest request.
     */
    public void showReport(){

        try{

            StickyListHeadersListView stickyView = (StickyListHeadersListView) findViewById(R.id.activity_stickylistheaders_listview);

            // Shows the totals bar that fetchReport hid while loading.
            findViewById(R.id.total).setVisibility(View.VISIBLE);


            totalGivenView.setText(NoticeHolder.report.getTotalAmtGiven());
            totalReceivedView.setText(NoticeHolder.report.getTotalAmtReceived());
            totalOutstandingView.setText(NoticeHolder.report.getTotalAmtOutstanding());



            // A new adapter is built for each result and takes the stored range, not the current
            // text views.
            adapter = new DownlineOutAdapter(DownlineOutActivity.this, NoticeHolder.userTree, reportDateFrom, reportDateTill);
            stickyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            // DownlineOutAdapter is wrapped first in the alpha fade-in adapter and then in the
            // sticky-header decorator. The decorator needs the list wrapper to know which list
            // view it animates.
            animationAdapter = new AlphaInAnimationAdapter(adapter);
            StickyListHeadersAdapterDecorator decorator = new StickyListHeadersAdapterDecorator(animationAdapter);
            decorator.setListViewWrapper(new StickyListHeadersListViewWrapper(stickyView));
            // Both animators wait 500 ms before the first row fades in.
            animationAdapter.getViewAnimator().setInitialDelayMillis(500);
            decorator.getViewAnimator().setInitialDelayMillis(500);
            stickyView.setAdapter(decorator);


        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    public final void showFromDatePicker() {

        try{
            fromDatePickerDialog = new DatePickerDialog
                    (this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {

                                    // Example: picking 5 March 2021 gives monthOfYear 2, so the
                                    // string becomes "3/5/2021". Date(String) reads this as
                                    // month/day/year, and the date is then reformatted with
                                    // dateFormatDmy for display and sending.
                                    Date selected = new Date(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
                                    dateFromView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(selected));
                                    // Saves the choice so the picker reopens on the same date next
                                    // time.
                                    fromYear = year;
                                    fromMonth = monthOfYear;
                                    fromDay = dayOfMonth;

                                }
                            }, fromYear, fromMonth, fromDay);
            fromDatePickerDialog.show();
        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    public final void showToDatePicker() {

        try{
            toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {

                            // Same conversion as the from picker, writing the end date and the
                            // to-side fields.
                            Date selected = new Date(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
                            dateToView.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(selected));
                            toYear = year;
                            toMonth = monthOfYear;
                            toDay = dayOfMonth;

                        }
                    }, toYear, toMonth, toDay);
            toDatePickerDialog.show();
        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

    }


    @Override
    public void onResult(String tag, String response) {

        try{

            // The spinner is cleared before the tag is checked, so it stops for every reply. It
            // also stops when tag is null and equals throws into the catch block.
            swipeRefreshLayout.setRefreshing(false);

            if(tag.equals("OUT")){

                showReport();

            }else if(tag.equals("ERROR")){

                // The response text is shown as the message unchanged. Unknown tags in the else
                // branch get the same dialog.
                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();

            }else{

                new MessageDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();

            }

        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

    }
}
