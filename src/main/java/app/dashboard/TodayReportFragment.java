/*
 * Shows one account report for the selected user over a date range, with a second DMR block shown
 * only when a session flag allows it. When the view is created, both date labels are set to today
 * and a main report request goes out at once. The View button sends the request again, using the
 * current label text. Replies come back through onResult. It fills the main rows from the shared
 * NoticeHolder summary and may send a second request for the DMR rows. The date pickers only
 * change the labels and the remembered day, month and year. A single non-cancelable progress
 * dialog is shown before each request and hidden on every reply.
 */
package app.dashboard;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.jalmerix.R;

import app.build.AppConstants;
import app.build.NetworkUtils;
import androidx.appcompat.app.AppCompatDelegate;
import app.network.DailyReportApi;
import app.network.MonthlyReportApi;
import listener.ResponseListener;
import data.NoticeHolder;
import app.session.SessionStore;
import dialog.MessageDialog;
import crash.CrashReporter;

/**
 * The fragment passes itself to the views as their click listener and to the network classes as
 * their response listener, so both kinds of callback end up in this class.
 */
public class TodayReportFragment extends Fragment implements View.OnClickListener, ResponseListener {
    /**
     * Used as the crash log label in every catch block below.
     */
    public static final String TAG = TodayReportFragment.class.getSimpleName();
    public TextView userText;
//======================DMR ACCOUNT TEXTVIEWS===================================
    public LinearLayout dmrAccountLayout;
    public TextView dmrOpeningBalance;
    public TextView dmrClosingBalance;
    public TextView dmrAddBalance;
    public TextView dmrBalanceTransfer;
    public TextView dmrTotalRecharge;
    public TextView dmrAddOldRefund;
    public TextView dmrCommission;
    public TextView dmrSurcharge;
//====================MAIN ACCOUNT TEXTVIEWS====================================
    public LinearLayout mainAccountLayout;
    public TextView mainTitle;
    public TextView mainOpeningBalance;
    public TextView mainClosingBalance;
    public TextView mainAddBalance;
    public TextView mainBalanceTransfer;
    public TextView mainTotalRecharge;
    public TextView mainAddOldRefund;
    public TextView mainCommission;
    public TextView mainSurcharge;
//===================CALENDAR===================================
    public DatePickerDialog fromDatePicker;
    public DatePickerDialog toDatePicker;
    public Calendar calendar;
    public TextView fromDateText;
    public TextView toDateText;
    /**
     * These defaults are always replaced with today's values in onCreate and again in
     * onCreateView. The month fields use the zero-based Calendar.MONTH scale, which is also what
     * DatePickerDialog takes.
     */
    public int fromDay = 1, fromMonth=1, fromYear=2017,
            toDay = 1, toMonth=1, toYear=2017;
//====================NETWORK=============================
    public ProgressDialog progressDialog;
    /**
     * Set to this in onCreate and handed to the network classes, so their replies reach onResult.
     */
    public ResponseListener listener;
    /**
     * Supplies the selected user, the API token, the request parameter names, the URL parts and
     * the separate-DMR flag.
     */
    public SessionStore prefs;

    static {
        // Runs once, when the class is loaded, and turns on vector drawables from resources for
        // the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden while this screen is open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        //prefs
        prefs = new SessionStore(getActivity());
        //initializations
        listener = this;
        // Because the dialog cannot be cancelled, the user cannot dismiss it with Back. Only
        // hideProgress closes it, so every reply path has to reach hideProgress.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        calendar = Calendar.getInstance();
        // Today is the starting point, with the month zero-based. For example, March is stored as
        // 2.
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        fromMonth = calendar.get(Calendar.MONTH);
        fromYear = calendar.get(Calendar.YEAR);
        toDay = calendar.get(Calendar.DAY_OF_MONTH);
        toMonth = calendar.get(Calendar.MONTH);
        toYear = calendar.get(Calendar.YEAR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_todayreport, container, false);
        // This replaces the dialog made in onCreate, so each newly built view gets a fresh dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        //Today's Date
        calendar = Calendar.getInstance();
        // Reset to today each time the view is built, so a date picked earlier is lost when the
        // view is rebuilt.
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        fromMonth = calendar.get(Calendar.MONTH);
        fromYear = calendar.get(Calendar.YEAR);
        toDay = calendar.get(Calendar.DAY_OF_MONTH);
        toMonth = calendar.get(Calendar.MONTH);
        toYear = calendar.get(Calendar.YEAR);
        fromDateText = (TextView) view.findViewById(R.id.dt1);
        toDateText = (TextView) view.findViewById(R.id.dt2);
        //Layout objects
        userText = (TextView)view.findViewById(R.id.user);
        mainAccountLayout = (LinearLayout)view.findViewById(R.id.account_main);
        mainTitle = (TextView)view.findViewById(R.id.main);
        mainOpeningBalance = (TextView)view.findViewById(R.id.main_openingbal);
        mainClosingBalance = (TextView)view.findViewById(R.id.main_closingbalance);
        mainAddBalance = (TextView)view.findViewById(R.id.main_addbalance);
        mainBalanceTransfer = (TextView)view.findViewById(R.id.main_baltransfer);
        mainTotalRecharge = (TextView)view.findViewById(R.id.main_totalrecharge);
        mainAddOldRefund = (TextView)view.findViewById(R.id.main_addoldrefund);
        mainCommission = (TextView)view.findViewById(R.id.main_commission);
        mainSurcharge = (TextView)view.findViewById(R.id.main_surcharge);
        dmrAccountLayout = (LinearLayout)view.findViewById(R.id.account_dmr);
        dmrOpeningBalance = (TextView)view.findViewById(R.id.dmr_openingbal);
        dmrClosingBalance = (TextView)view.findViewById(R.id.dmr_closingbalance);
        dmrAddBalance = (TextView)view.findViewById(R.id.dmr_addbalance);
        dmrBalanceTransfer = (TextView)view.findViewById(R.id.dmr_baltransfer);
        dmrTotalRecharge = (TextView)view.findViewById(R.id.dmr_totalrecharge);
        dmrAddOldRefund = (TextView)view.findViewById(R.id.dmr_addoldrefund);
        dmrCommission = (TextView)view.findViewById(R.id.dmr_commission);
        dmrSurcharge = (TextView)view.findViewById(R.id.dmr_surcharge);
        // The label text is sent unchanged as date1 and date2, so the server receives whatever the
        // dateFormatDmy pattern produces.
        fromDateText.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(new Date(System.currentTimeMillis())));
        toDateText.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(new Date(System.currentTimeMillis())));
        view.findViewById(R.id.date1).setOnClickListener(this);
        view.findViewById(R.id.date2).setOnClickListener(this);
        view.findViewById(R.id.btn_view).setOnClickListener(this);
        // prefs already exists here because onCreate runs before onCreateView. The first request
        // therefore goes out straight away, with today as both dates.
        requestMainReport(prefs.getSelectedUserName(), fromDateText.getText().toString().trim(), toDateText.getText().toString().trim());
        return view;
    }

    @Override
    public void onResult(String tag, String result) {
        try{
            // The dialog is dismissed before the tag is checked, so it closes for every tag,
            // including unknown ones. When a main reply leads to requestDmrReport, the dialog is
            // shown again straight after.
            hideProgress();
            // The "RPM" reply is the first of a chain: requestMainReport (sent on view creation and
            // by the View button) is answered here, and only when the separate-DMR flag is "true"
            // does a second request go out via requestDmrReport, whose reply arrives as "RPD".
            // Both tags are set by the network classes, so they must stay in step with this check.
            if(tag.equals("RPM")){
                showMainReport();
                // Only the exact string "true" enables the DMR block. A null value would throw
                // here, and the catch below would log it.
                if(prefs.getSeparateDmrBalance().equals("true")){
                    requestDmrReport(prefs.getSelectedUserName(), fromDateText.getText().toString().trim(), toDateText.getText().toString().trim());
                    // The DMR block becomes visible before its reply arrives. Until showDmrReport
                    // fills it, it shows its previous or layout-default values.
                    dmrAccountLayout.setVisibility(View.VISIBLE);
                    mainTitle.setText("Account Reports ( Main )");
                }
                else{
                    dmrAccountLayout.setVisibility(View.GONE);
                    mainTitle.setText("Account Reports");
                }
            }
            else if(tag.equals("RPD")){
                showDmrReport();
            }
            else if(tag.equals("ERROR"))
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(result).show();
            else
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.server)).show();
        }catch (Exception e){
            // Any exception raised while handling a reply is logged under TAG and recorded, and
            // the screen stays as it was.
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try{
            // A click on any other view id does nothing.
            switch (v.getId()){
                case R.id.date1:
                    showFromDatePicker();
                    break;
                case R.id.date2:
                    showToDatePicker();
                    break;
                case R.id.btn_view:
                    // The request uses the trimmed label text, not the remembered day, month and
                    // year fields.
                    requestMainReport(prefs.getSelectedUserName(), fromDateText.getText().toString().trim(), toDateText.getText().toString().trim());
                    break;
            }
        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Fills the main account rows from NoticeHolder.monthlyReport, which is expected to have been
     * filled before the "RPM" tag reaches onResult. A missing summary throws and is only logged,
     * leaving the rows as they were.
     */
    public final void showMainReport(){
        try{
            mainAccountLayout.setVisibility(View.VISIBLE);
            // The user label comes from the server's summary, not from
            // prefs.getSelectedUserName().
            userText.setText(NoticeHolder.monthlyReport.getUser());
            mainOpeningBalance.setText(NoticeHolder.monthlyReport.getOpeningBalance());
            mainClosingBalance.setText(NoticeHolder.monthlyReport.getClosingBalance());
            mainAddBalance.setText(NoticeHolder.monthlyReport.getAddBalance());
            mainBalanceTransfer.setText(NoticeHolder.monthlyReport.getBalanceTransfer());
            mainTotalRecharge.setText(NoticeHolder.monthlyReport.getTotalRecharge());
            mainAddOldRefund.setText(NoticeHolder.monthlyReport.getAddOldRefund());
            mainCommission.setText(NoticeHolder.monthlyReport.getCommission());
            mainSurcharge.setText(NoticeHolder.monthlyReport.getSurcharge());
        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Same as showMainReport, but for NoticeHolder.dailyReport, and it also makes the DMR block
     * visible.
     */
    public final void showDmrReport(){
        try{
            dmrAccountLayout.setVisibility(View.VISIBLE);
            dmrOpeningBalance.setText(NoticeHolder.dailyReport.getOpeningBalance());
            dmrClosingBalance.setText(NoticeHolder.dailyReport.getClosingBalance());
            dmrAddBalance.setText(NoticeHolder.dailyReport.getAddBalance());
            dmrBalanceTransfer.setText(NoticeHolder.dailyReport.getBalanceTransfer());
            dmrTotalRecharge.setText(NoticeHolder.dailyReport.getTotalRecharge());
            dmrAddOldRefund.setText(NoticeHolder.dailyReport.getAddOldRefund());
            dmrCommission.setText(NoticeHolder.dailyReport.getCommission());
            dmrSurcharge.setText(NoticeHolder.dailyReport.getSurcharge());
        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * The isShowing check means calling this when the dialog is already closed does no harm.
     */
    public final void hideProgress() {
        if(progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Because of this guard, the main request and the DMR request sent right after it share a
     * single dialog and never open a second one.
     */
    public final void showProgress(){
        if(!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void showFromDatePicker(){
        try{
            // The picker opens on the last date chosen, or on today if none was chosen.
            fromDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Adding 1 gives a month-first string. The int addition runs before any string
                    // is joined, so picker month 2 and day 5 give "3/5/" followed by the year.
                    // Date(String) reads this month first before it is reformatted with
                    // dateFormatDmy.
                    String date = month+1+"/"+dayOfMonth+"/"+year;
                    Date d = new Date(date);
                    fromDateText.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(d));
                    // These values only set where the next picker opens. Requests read the label
                    // text instead.
                    fromYear = year;
                    fromMonth = month;
                    fromDay = dayOfMonth;
                }
            }, fromYear, fromMonth, fromDay);
            fromDatePicker.show();
        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public final void showToDatePicker(){
        try{
            toDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Same month-first conversion as in showFromDatePicker, for the end date.
                    String date = month+1+"/"+dayOfMonth+"/"+year;
                    Date d = new Date(date);
                    toDateText.setText(new SimpleDateFormat(AppConstants.dateFormatDmy).format(d));
                    toYear = year;
                    toMonth = month;
                    toDay = dayOfMonth;
                }
            }, toYear, toMonth, toDay);
            toDatePicker.show();
        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the second request of the chain, to the user-today DMR path through DailyReportApi.
     * Its reply is routed back to onResult through listener.
     */
    public final void requestDmrReport(String userName, String date1, String date2){
        try{
            // When offline, nothing is sent and the progress dialog is never shown. The user sees
            // only the warning.
            if(NetworkUtils.Connectivity.isConnected(getActivity())){
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                // Parameter names come from prefs, so if two of them were the same, the HashMap
                // would keep only the later value.
                params.put(prefs.getParamApi(), prefs.getApiToken());
                params.put(prefs.getParamUserName(), userName);
                params.put(prefs.getParamDateOne(), date1);
                params.put(prefs.getParamDateTwo(), date2);
                params.put(prefs.getParamFormat(), prefs.getParamJsonFile());
                // The URL is built by joining the domain, the version part and the path with no
                // separators, so any slashes must already be part of the stored values.
                DailyReportApi.getInstance(getActivity()).sendRequest(listener, prefs.getDomain()+prefs.getV5Value()+prefs.getUserTodayDmr(), params);
            }
            else
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.network_conn)).show();
        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the same parameters as requestDmrReport, but sends them through MonthlyReportApi to
     * the user-today path. Its reply starts the chain handled in onResult.
     */
    public final void requestMainReport(String userName, String date1, String date2){
        try{
            if(NetworkUtils.Connectivity.isConnected(getActivity())){
                // The message is set before showProgress, so the dialog opens with the waiting
                // text already in place.
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(prefs.getParamApi(), prefs.getApiToken());
                params.put(prefs.getParamUserName(), userName);
                params.put(prefs.getParamDateOne(), date1);
                params.put(prefs.getParamDateTwo(), date2);
                params.put(prefs.getParamFormat(), prefs.getParamJsonFile());
                // The reply is routed through listener, which is this fragment, and onResult hides
                // the dialog again.
                MonthlyReportApi.getInstance(getActivity()).sendRequest(listener, prefs.getDomain()+prefs.getV5Value()+prefs.getUserToday(), params);
            }
            else
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.network_conn)).show();
        }catch (Exception e){
            CrashReporter.getInstance().log(TAG);
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
