/*
 * Drives the Outstanding, Downline Outstanding and their details screens through the UI against
 * the test server, checking the totals, rows and collection dialog the screens show. Every test
 * logs in as 9000000003. Most tests first pick the 1 to 31 March 2024 range with showMarch,
 * because the seeded figures checked below fall in that month. Some tests change server.credits or
 * server.collections before the screen loads, so each screen's request sees the changed data. The
 * collection tests go through collect() and then submit(), which leave the collect dialog and then
 * the server's SweetAlert answer as the newest dialogs.
 */
package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.DownlineOutActivity;
import com.jalmerix.activity.DownlineOutDetailsActivity;
import com.jalmerix.activity.OutActivity;
import com.jalmerix.activity.OutDetailsActivity;

import app.build.AppConstants;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // tall enough to lay out two outstanding cards
public class OutstandingTest extends ServerTest {

    /** Opens the dashboard tab and taps the grid entry with the given code. */
    private <T extends Activity> T open(CustomMain main, String code, Class<T> screen) {
        // The wait keeps tests from reading the list while the first load is still running. The
        // wait ends once the refresh indicator stops.
        T opened = openTile(main, R.id.navigation_sms, code, screen);
        idleUntil(() -> !((SwipeRefreshLayout) opened.findViewById(R.id.swirefersh)).isRefreshing());
        return opened;
    }

    /** Picks a date in the picker that the view opens. */
    private static void pick(Activity screen, int view, int year, int month, int day) {
        screen.findViewById(view).performClick();
        // The click has just opened the picker, so it is the newest dialog Robolectric recorded.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so a month of 2 selects March.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true); // the dialog's button answers through the main looper
    }

    /** Shows the report for March 2024, picked with the date pickers and the view button. */
    private static void showMarch(Activity screen) {
        // 31 March is the last day of the month, so the range covers all of March.
        pick(screen, R.id.date1, 2024, 2, 1);
        pick(screen, R.id.date2, 2024, 2, 31);
        screen.findViewById(R.id.btn_view).performClick();
        // The view button reloads the report, so the wait holds until the refresh indicator stops
        // again.
        idleUntil(() -> !((SwipeRefreshLayout) screen.findViewById(R.id.swirefersh)).isRefreshing());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String totals(Activity screen) {
        View total = screen.findViewById(R.id.total);
        return text(total, R.id.totalamtgiven) + " " + text(total, R.id.totalamtreceived) + " " + text(total, R.id.totalamtoutstanding);
    }

    private static View row(Activity screen, int position) {
        StickyListHeadersListView list = screen.findViewById(R.id.activity_stickylistheaders_listview);
        return list.getWrappedList().getChildAt(position);
    }

    private static SweetAlertDialog alert() {
        // Returns null when the newest dialog is some other kind, such as a date picker or the
        // collect dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog ? (SweetAlertDialog) dialog : null;
    }

    @Test
    public void myOutstandingShowsTheCreditsGivenToMeForTheRange() throws Exception {
        // Starts on today's date, which the seeded March data does not cover, so the first load
        // finds nothing.
        CustomMain main = loginAs("9000000003", "dist123");
        OutActivity out = open(main, "21", OutActivity.class);
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals(today, text(out.findViewById(R.id.date1), R.id.dt1));
        assertEquals("No Record Found!", alert().getContentText());

        // Adds a 300.00 credit from 9000000002, stamped now, so today's range has exactly this one
        // record.
        JsonObject credit = new JsonObject();
        credit.addProperty("tranid", "CR2001");
        credit.addProperty("from", "9000000002");
        credit.addProperty("to", "9000000003");
        credit.addProperty("amount", "300.00");
        credit.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        server.credits.add(credit);
        // SwipeRefreshLayout keeps its listener in the private mListener field, so calling
        // onRefresh on it stands in for a pull-down gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(out.findViewById(R.id.swirefersh))).onRefresh();
        idleUntil(() -> out.findViewById(R.id.total).getVisibility() == View.VISIBLE);
        // Nothing has been collected on the new credit, so 300.00 given and 0.00 received leave
        // 300.00 outstanding.
        assertEquals("300.00 0.00 300.00", totals(out));

        showMarch(out);
        assertEquals("01-03-2024", text(out.findViewById(R.id.date1), R.id.dt1));
        // The March outstanding is 7000.00 given minus 1500.00 received, which gives 5500.00.
        assertEquals("7000.00 1500.00 5500.00", totals(out));
        assertEquals("9000000002 (Iyer Traders)", text(row(out, 0), R.id.user));
        assertEquals("MDealer", text(row(out, 0), R.id.role));
        assertEquals("9000000001 (Rao Distribution)", text(row(out, 0), R.id.parent));
        assertEquals("5500.00", text(row(out, 0), R.id.amtoutstanding));
    }

    /** Logs in 9000000003 and opens the details of its first March outstanding. */
    private OutDetailsActivity marchDetails() {
        OutActivity out = open(loginAs("9000000003", "dist123"), "21", OutActivity.class);
        showMarch(out);
        row(out, 0).findViewById(R.id.view_details).performClick();
        OutDetailsActivity details = next(out, OutDetailsActivity.class);
        // The total card becomes visible only after the details have loaded.
        idleUntil(() -> details.findViewById(R.id.total).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void detailsListTheEntriesWithTheirCollections() {
        OutDetailsActivity details = marchDetails();

        assertEquals("7000.00 1500.00 5500.00", totals(details));
        ExpandableListView list = details.findViewById(R.id.list_view);
        View first = list.getChildAt(0);
        assertEquals("CR1001", text(first, R.id.tranid));
        // The seeded timestamp is shown as day-month-year with a 12-hour clock.
        assertEquals("05-03-2024 02:07 PM", text(first, R.id.timestamp));
        // For CR1001, 5000.00 given less 1500.00 received leaves 3500.00 pending. The three fields
        // are read in that order.
        assertEquals("5000.00 3500.00 1500.00", text(first, R.id.amtgiven) + " " + text(first, R.id.amtpending) + " " + text(first, R.id.amtreceived));
        ViewGroup notes = (ViewGroup) ((ViewGroup) first.findViewById(R.id.card_two_thousand)).getChildAt(0);
        StringBuilder shown = new StringBuilder();
        // Joins the text views inside the first child of the two-thousand card into one string.
        for (int i = 0; i < notes.getChildCount(); i++) shown.append(((TextView) notes.getChildAt(i)).getText());
        assertEquals("2000 x 2", shown.toString());

        // Tapping the group header expands it. The child count rising from 2 to 3 means one
        // collection row was added under the group.
        list.performItemClick(first, 0, 0);
        idleUntil(() -> list.getChildCount() == 3);
        assertTrue(list.isGroupExpanded(0));
        assertEquals("1500.00", text(list.getChildAt(1), R.id.amtreceived));
        // Tapping the header again collapses the group and removes the collection row.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idleUntil(() -> list.getChildCount() == 2);
        assertFalse(list.isGroupExpanded(0));
    }

    @Test
    public void anEntryWithFewerThanElevenNoteCountsStillListsItsNotes() {
        // Trims the first seeded credit's denoms to its first two entries before the screen loads.
        JsonArray denoms = server.credits.get(0).getAsJsonObject().getAsJsonArray("denoms");
        while (denoms.size() > 2) denoms.remove(2);
        OutDetailsActivity details = marchDetails();

        assertEquals("7000.00 1500.00 5500.00", totals(details));
        View first = ((ExpandableListView) details.findViewById(R.id.list_view)).getChildAt(0);
        assertEquals("2000 x 2", text(first, R.id.two_thousand));
        // The five-hundred card is hidden when the trimmed list has no count for it.
        assertEquals(View.GONE, first.findViewById(R.id.card_five_hundred).getVisibility());
    }

    @Test
    public void theOutstandingScreensShowTheErrorWhenTheServerIsUnreachable() {
        OutActivity out = open(loginAs("9000000003", "dist123"), "21", OutActivity.class);
        // The March report loads while the server is still running, so row 0 exists to open.
        showMarch(out);
        server.stop();
        // The current alert is kept so the wait below can notice when a new alert replaces it.
        SweetAlertDialog before = alert();
        row(out, 0).findViewById(R.id.view_details).performClick();
        OutDetailsActivity details = next(out, OutDetailsActivity.class);
        idleUntil(() -> alert() != before);
        assertEquals(AppConstants.serverErrorTitle, alert().getContentText());
        // The refresh indicator must stop even when the request fails.
        assertFalse(((SwipeRefreshLayout) details.findViewById(R.id.swirefersh)).isRefreshing());

        SweetAlertDialog shown = alert();
        // Reloading the list screen also fails, and it must show the same error.
        out.findViewById(R.id.btn_view).performClick();
        idleUntil(() -> alert() != shown);
        assertEquals(AppConstants.serverErrorTitle, alert().getContentText());
        assertFalse(((SwipeRefreshLayout) out.findViewById(R.id.swirefersh)).isRefreshing());
    }

    @Test
    public void downlineOutstandingShowsWhatIGaveMyDownline() {
        DownlineOutActivity down = open(loginAs("9000000003", "dist123"), "22", DownlineOutActivity.class);
        showMarch(down);

        // The two rows' outstanding amounts, 1000.00 and 800.00, add up to the 1800.00 total,
        // which is 2300.00 given minus 500.00 received.
        assertEquals("2300.00 500.00 1800.00", totals(down));
        assertEquals("9000000004 (Ravi Recharge Shop)", text(row(down, 0), R.id.user));
        assertEquals("1000.00", text(row(down, 0), R.id.amtoutstanding));
        assertEquals("9000000006 (Patil Stores)", text(row(down, 1), R.id.user));
        assertEquals("800.00", text(row(down, 1), R.id.amtoutstanding));
    }

    /** Opens the first downline user's details for March 2024 and taps collect on its first entry. */
    private DownlineOutDetailsActivity collect() {
        DownlineOutActivity down = open(loginAs("9000000003", "dist123"), "22", DownlineOutActivity.class);
        showMarch(down);
        row(down, 0).findViewById(R.id.view_details).performClick();
        DownlineOutDetailsActivity details = next(down, DownlineOutDetailsActivity.class);
        idleUntil(() -> details.findViewById(R.id.total).getVisibility() == View.VISIBLE);
        ((ExpandableListView) details.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.collect_amt).performClick();
        return details;
    }

    /** Types the amount in the collect dialog, submits it and waits for the server's answer. */
    private static Dialog submit(DownlineOutDetailsActivity details, String amount) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_amount)).setText(amount);
        dialog.findViewById(R.id.submit).performClick();
        // Waits for the server's alert and for the refresh to end, so callers can read both the
        // alert and the refreshed totals.
        idleUntil(() -> alert() != null && !((SwipeRefreshLayout) details.findViewById(R.id.swirefersh)).isRefreshing());
        return dialog;
    }

    @Test
    public void collectingPartOfAnEntryLowersItsPendingAmount() {
        DownlineOutDetailsActivity details = collect();
        // The dialog starts filled with the entry's whole pending amount.
        assertEquals("1000", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_amount)).getText().toString());

        submit(details, "400");

        assertEquals("Success", alert().getTitleText());
        // CR1003 had 1000.00 pending, so collecting 400.00 leaves 600.00.
        assertEquals("Collected 400.00 against CR1003", alert().getContentText());
        // Received grows from 500.00 to 900.00, and 1500.00 given minus 900.00 received leaves
        // 600.00 outstanding.
        assertEquals("1500.00 900.00 600.00", totals(details));
        assertEquals("600.00", text(((ExpandableListView) details.findViewById(R.id.list_view)).getChildAt(0), R.id.amtpending));
    }

    @Test
    public void theAmountIsCheckedAgainstThePendingAmountBlankCountingAsZero() {
        DownlineOutDetailsActivity details = collect();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 1001 is one over the 1000 pending. Both values must show the inline error and keep the
        // dialog open.
        for (String amount : new String[] {"1001", "10000000000"}) { // the second is past the int range
            ((EditText) dialog.findViewById(R.id.input_amount)).setText(amount);
            dialog.findViewById(R.id.submit).performClick();
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.errorinputAmount).getVisibility());
            assertTrue(dialog.isShowing());
        }

        // A blank amount passes the pending check, so the dialog closes and the server's reply is
        // shown.
        submit(details, "");
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.errorinputAmount).getVisibility());
        assertEquals("Enter an amount to collect", alert().getContentText());
        // The count matches the seeded collections in the next test before it adds one, so none of
        // these attempts recorded a collection.
        assertEquals(2, server.collections.size());
    }

    @Test
    public void theServerRefusesMoreThanIsStillPending() {
        DownlineOutDetailsActivity details = collect();
        // Records 700.00 against CR1003 directly on the server, which the screen has not reloaded,
        // so the server sees only 1000 - 700 = 300.00 still pending.
        JsonObject elsewhere = new JsonObject();
        elsewhere.addProperty("tranid", "CR1003");
        elsewhere.addProperty("amount", "700.00");
        elsewhere.addProperty("timestamp", "2024-03-20T12:00:00");
        server.collections.add(elsewhere);

        // 500 is within the 1000 pending that the dialog knows about, so only the server's check
        // refuses it.
        submit(details, "500");

        assertEquals("Amount is more than the pending 300.00", alert().getContentText());
        // Seeded two plus the one added above makes three, so the refused 500 was not recorded.
        assertEquals(3, server.collections.size());
    }
}
