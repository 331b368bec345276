/*
 * Tests the payment request screens: a user's own request list (grid code 18) and the list of the
 * downline's pending requests (grid code 19), where a distributor accepts or rejects. The checks
 * read both the UI and the test server's seed and users data. answer taps Accept or Reject on a
 * row, confirms the SweetAlert question and returns the alert that follows. The tests then check
 * the request's status, the wallet balances and the reloaded list. In the unchanged seed,
 * 9000000003 has 10000.00 and 9000000004 has 1000.00.
 */
package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.PaymentRequestActivity;
import com.jalmerix.activity.UserPaymentRequestActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PaymentRequestTest extends ServerTest {

    /** Opens the dashboard tab and taps the grid entry with the given code. */
    private static <T extends Activity> T open(CustomMain main, String code, Class<T> screen) {
        // Unlike the outstanding tests, this does not wait for a load, so callers wait for the
        // adapter themselves.
        return openTile(main, R.id.navigation_sms, code, screen);
    }

    private static StickyListHeadersListView list(Activity screen) {
        return screen.findViewById(R.id.activity_stickylistheaders_listview);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A row's user, name, mode, amount, type, bank, account and time. */
    private static String row(Activity screen, int position) {
        // Builds the row through the adapter with no view to recycle, so rows below the visible
        // area can be read too.
        View row = list(screen).getAdapter().getView(position, null, list(screen).getWrappedList());
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.username, R.id.name, R.id.mode, R.id.amt, R.id.type, R.id.bank, R.id.accountnumber, R.id.time}) {
            // Joins the fields with "|" and puts no separator before the first one.
            shown.append(shown.length() == 0 ? "" : "|").append(text(row, id));
        }
        return shown.toString();
    }

    private static SweetAlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog ? (SweetAlertDialog) dialog : null;
    }

    private String status(String prid) {
        for (JsonElement request : server.seed.getAsJsonArray("paymentrequests")) {
            // Reads the status from the server's seeded requests, matched on prid.
            if (request.getAsJsonObject().get("prid").getAsString().equals(prid)) return request.getAsJsonObject().get("status").getAsString();
        }
        // An unknown prid fails the test, and the message names that prid.
        throw new AssertionError(prid);
    }

    private String balance(String username) {
        return server.users.get(username).get("balance").getAsString();
    }

    /** The distributor's list of its downline's pending requests, loaded. */
    private UserPaymentRequestActivity incoming(CustomMain main) {
        UserPaymentRequestActivity screen = open(main, "19", UserPaymentRequestActivity.class);
        // The adapter is set only after the first load, so this waits for it.
        idleUntil(() -> list(screen).getAdapter() != null);
        return screen;
    }

    /** Taps a row's Accept or Reject, checks the question, answers Yes and waits for the result. */
    private static SweetAlertDialog answer(UserPaymentRequestActivity screen, int position, int button, String question) {
        // Like row, a fresh row view is built and its button is clicked directly.
        list(screen).getAdapter().getView(position, null, list(screen).getWrappedList()).findViewById(button).performClick();
        SweetAlertDialog confirm = alert();
        assertEquals("Are you sure? " + question, confirm.getTitleText() + " " + confirm.getContentText());
        confirm.findViewById(R.id.confirm_button).performClick();
        // Done when a new alert has replaced the confirmation and the adapter's progress dialog is
        // hidden.
        idleUntil(() -> alert() != confirm && !screen.adapter.progressDialog.isShowing());
        return alert();
    }

    @Test
    public void myRequestsAreListedAndPullToRefreshReloadsThem() throws Exception {
        PaymentRequestActivity screen = open(loginAs("9000000004", "retail123"), "18", PaymentRequestActivity.class);
        idleUntil(() -> list(screen).getAdapter().getCount() == 2);
        assertEquals("Payment Request", screen.getSupportActionBar().getTitle().toString());
        assertEquals("9000000004|Ravi Recharge Shop|UPI|\u20b9 700|main|HDFC Bank|50100234567|06-03-2024 09:15 AM", row(screen, 1));
        // A list that has rows is drawn on the gray color resource.
        assertEquals(R.color.gray, shadowOf(list(screen).getBackground()).getCreatedFromResId());
        View mine = list(screen).getAdapter().getView(1, null, list(screen).getWrappedList());
        // On the user's own requests, both Accept and Reject are hidden.
        assertEquals(View.GONE + " " + View.GONE, mine.findViewById(R.id.accept).getVisibility() + " " + mine.findViewById(R.id.reject).getVisibility());

        // Removes index 1 before index 0, so the second removal still finds the original first
        // entry.
        server.seed.getAsJsonArray("paymentrequests").remove(1);
        server.seed.getAsJsonArray("paymentrequests").remove(0);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swirefersh))).onRefresh();
        idleUntil(() -> list(screen).getAdapter().getCount() == 0);
        assertEquals(0, list(screen).getAdapter().getCount());
        // With no rows, the background switches to the no_records drawable.
        assertEquals(R.drawable.no_records, shadowOf(list(screen).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theDownlinesPendingRequestsShowTheirDetailsAndAreSearched() {
        UserPaymentRequestActivity screen = incoming(loginAs("9000000003", "dist123"));
        assertEquals("User Payment Request", screen.getSupportActionBar().getTitle().toString());
        assertEquals(3, list(screen).getAdapter().getCount());
        assertEquals("9000000004|Ravi Recharge Shop|NEFT|\u20b9 1500|main|State Bank of India|30112233445|05-03-2024 02:07 PM", row(screen, 0));
        assertEquals("9000000005|Das Telecom|Bank Deposit|\u20b9 2500|main|State Bank of India|30998877665|06-03-2024 11:40 AM", row(screen, 2));

        EditText search = screen.findViewById(R.id.input_search);
        search.setText("das");
        // The search ignores case, and it matches names as well as bank names.
        assertEquals(1, list(screen).getAdapter().getCount());
        search.setText("hdfc");
        // "hdfc" matches only the HDFC row, whose account field is the seventh of the eight joined
        // fields.
        assertEquals("50100234567", row(screen, 0).split("\\|")[6]);
        search.setText("state bank");
        assertEquals(2, list(screen).getAdapter().getCount());
        search.setText("");
        assertEquals(3, list(screen).getAdapter().getCount());
    }

    @Test
    public void acceptingCreditsTheRequesterMarksItApprovedAndRefreshesTheBalance() {
        CustomMain main = loginAs("9000000003", "dist123");
        UserPaymentRequestActivity screen = incoming(main);
        SweetAlertDialog done = answer(screen, 0, R.id.accept, "Do you want to accept this request?");
        // Accepting prid 55 moves 1500.00: 10000.00 - 1500 leaves 8500.00 for the distributor, and
        // 1000.00 + 1500 gives 2500.00 to the requester.
        assertEquals("Success Rs 1500.00 credited to 9000000004 (main wallet), 9000000003 balance 8500.00", done.getTitleText() + " " + done.getContentText());
        idleUntil(() -> list(screen).getAdapter().getCount() == 2 && "Approved".equals(status("55")));
        assertEquals("Approved", status("55"));
        // The first 33 characters hold the user, name and mode. With 55 gone from the list, row 0
        // is the requester's UPI request.
        assertEquals("9000000004|Ravi Recharge Shop|UPI", row(screen, 0).substring(0, 33));
        assertEquals("8500.00 2500.00", balance("9000000003") + " " + balance("9000000004"));
        // The balance in the main screen's header updates after the list does, so this waits for
        // it.
        idleUntil(() -> ((TextView) main.findViewById(R.id.bal)).getText().toString().endsWith("8500.0"));
        assertEquals("Main \u20b9 8500.0", ((TextView) main.findViewById(R.id.bal)).getText().toString());

        CustomMain retailer = loginAs("9000000004", "retail123");
        assertEquals("Main \u20b9 2500.0", ((TextView) retailer.findViewById(R.id.bal)).getText().toString());
        PaymentRequestActivity mine = open(retailer, "18", PaymentRequestActivity.class);
        idleUntil(() -> list(mine).getAdapter().getCount() == 2);
        // The requester's own list still holds the two entries it showed before the approval.
        assertEquals(2, list(mine).getAdapter().getCount());
    }

    @Test
    public void rejectingMarksItRejectedWithoutMovingMoney() {
        UserPaymentRequestActivity screen = incoming(loginAs("9000000003", "dist123"));
        SweetAlertDialog done = answer(screen, 1, R.id.reject, "Do you want to reject this request?");
        // Row 1 is prid 56.
        assertEquals("Success Payment request 56 rejected", done.getTitleText() + " " + done.getContentText());
        idleUntil(() -> list(screen).getAdapter().getCount() == 2);
        assertEquals("Rejected", status("56"));
        // The old row 2, from 9000000005, moves up to row 1.
        assertEquals("9000000005", row(screen, 1).substring(0, 10));
        // Both balances keep their seeded values, so a reject moves no money.
        assertEquals("10000.00 1000.00", balance("9000000003") + " " + balance("9000000004"));
    }

    @Test
    public void aRejectTellsWhenTheServerIsUnreachable() {
        UserPaymentRequestActivity screen = incoming(loginAs("9000000003", "dist123"));
        server.stop();
        SweetAlertDialog failed = answer(screen, 1, R.id.reject, "Do you want to reject this request?");
        // The confirmation still opens with the server down, and the failed request answers with
        // this alert.
        assertEquals("Oops... Internal Server Error", failed.getTitleText() + " " + failed.getContentText());
    }

    @Test
    public void aRefusedCreditLeavesTheRequestPending() {
        // Lowers the distributor's balance below the 2500 of request 57, which is row 2.
        server.users.get("9000000003").addProperty("balance", "2000.00");
        UserPaymentRequestActivity screen = incoming(loginAs("9000000003", "dist123"));
        SweetAlertDialog refused = answer(screen, 2, R.id.accept, "Do you want to accept this request?");
        assertEquals("Oops... Insufficient balance in your main wallet", refused.getTitleText() + " " + refused.getContentText());
        assertEquals("Pending", status("57"));
        // The list keeps all three rows, and neither balance changes.
        assertEquals(3, list(screen).getAdapter().getCount());
        assertEquals("2000.00 300.00", balance("9000000003") + " " + balance("9000000005"));
    }
}
