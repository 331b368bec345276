/*
 * Tests the user list of a role, the credit and debit screen, the FOS report and the
 * forgot-password action, each opened from a dashboard grid entry by its code. The helpers share
 * one way of waiting for a result: they capture ShadowDialog's latest dialog before a tap and wait
 * until a different SweetAlertDialog appears. The tests change server.users, server.transactions
 * and the server's state before or during a test. The qualifier runs every test on a screen 1000dp
 * high.
 */
package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.build.AppConstants;
import app.dashboard.TodayReportFragment;
import app.session.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import com.jalmerix.activity.CreditAndDebitNewActivity;
import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.FosOutDetailsActivity;
import com.jalmerix.activity.FosReportActivity;
import com.jalmerix.activity.UserListActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class UsersTest extends ServerTest {

    @Before
    public void freshProcess() {
        // The payment modes are loaded once a process; each test is a new install.
        AppConstants.loadPaymentModes = true;
    }

    /** Opens the dashboard tab and taps the grid entry with the given code. */
    private static <T extends Activity> T open(CustomMain main, String code, Class<T> screen) {
        // Every entry used here is reached through the navigation_sms tab.
        return openTile(main, R.id.navigation_sms, code, screen);
    }

    private static StickyListHeadersListView list(Activity screen) {
        return screen.findViewById(R.id.activity_stickylistheaders_listview);
    }

    /** Opens the user list of a role entry and waits for its first page. */
    private UserListActivity users(CustomMain main, String code) {
        UserListActivity users = open(main, code, UserListActivity.class);
        // A non-empty adapter marks the first page as loaded, so the role must have at least one
        // user.
        idleUntil(() -> list(users).getAdapter().getCount() > 0);
        return users;
    }

    /** The row of the list that shows the user name. */
    private static View row(UserListActivity users, String username) {
        StickyListHeadersListView list = list(users);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView builds a fresh row for each position, so rows outside the
            // visible part can be searched too. If no row matches, the AssertionError carrying the
            // name fails the test.
            View row = list.getAdapter().getView(i, null, list.getWrappedList());
            if (text(row, R.id.list_username).equals(username)) return row;
        }
        throw new AssertionError(username);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static SweetAlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown or the latest one is not a SweetAlertDialog.
        return dialog instanceof SweetAlertDialog ? (SweetAlertDialog) dialog : null;
    }

    private void addRetailers(int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject user = new JsonObject();
            // Pads to ten digits: i = 7 gives "9800000007" and i = 25 gives "9800000025". The
            // parent is the distributor whose list the paging test opens.
            user.addProperty("username", "98000000" + (i < 10 ? "0" : "") + i);
            user.addProperty("role", "Vendor");
            user.addProperty("parent", "9000000003");
            user.addProperty("outletname", "Shop " + i);
            user.addProperty("balance", "10.00");
            user.addProperty("dmrbalance", "0.00");
            server.users.put(user.get("username").getAsString(), user);
        }
    }

    @Test
    public void theListShowsTheRolesDownlinePageByPageAndSearches() {
        addRetailers(25);
        UserListActivity users = users(loginAs("9000000003", "dist123"), "5");
        assertEquals("Retailer list", users.getSupportActionBar().getTitle().toString());
        // The 25 added users together with the downline already on the server make 28, which the
        // later assertions expect. Only 20 of them arrive on the first page.
        assertEquals(20, list(users).getAdapter().getCount());
        View ravi = row(users, "9000000004");
        assertEquals("Ravi Recharge Shop 1000.00 500.00", text(ravi, R.id.list_name) + " " + text(ravi, R.id.list_balance) + " " + text(ravi, R.id.list_dmrbalance));
        assertEquals(View.INVISIBLE, ravi.findViewById(R.id.list_fos_report).getVisibility()); // a master distributor's only

        // Selecting the last loaded row, index 19, makes the list ask for the next page. The wait
        // ends once all 28 users are present.
        list(users).setSelection(19);
        idleUntil(() -> list(users).getAdapter().getCount() == 28);
        assertEquals(28, list(users).getAdapter().getCount());

        ((EditText) users.findViewById(R.id.input_search)).setText("shop 25");
        // The count is checked straight after setText with no wait, so the filter works at once on
        // the loaded rows. "shop 25" matches "Shop 25", so case is ignored. Clearing the search
        // brings back all 28 rows.
        assertEquals(1, list(users).getAdapter().getCount());
        ((EditText) users.findViewById(R.id.input_search)).setText("patil");
        assertEquals("9000000006", text(list(users).getAdapter().getView(0, null, list(users).getWrappedList()), R.id.list_username));
        ((EditText) users.findViewById(R.id.input_search)).setText("");
        assertEquals(28, list(users).getAdapter().getCount());
    }

    @Test
    public void theListTellsWhenTheServerIsUnreachable() {
        CustomMain main = loginAs("9000000003", "dist123");
        // The server stops after login, so only the list's own request fails. The dialog captured
        // as before makes the wait skip any dialog already shown.
        server.stop();
        Dialog before = ShadowDialog.getLatestDialog();
        open(main, "5", UserListActivity.class);
        idleUntil(() -> alert() != null && alert() != before);

        assertEquals("Oops... Internal Server Error", alert().getTitleText() + " " + alert().getContentText());
    }

    /** Taps the credit/debit button and waits for the dialog that answers it. */
    private static SweetAlertDialog submit(CreditAndDebitNewActivity screen) {
        // The wait also requires the progress dialog to be hidden, so the returned dialog is the
        // final answer and not one shown while the request is running.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.btn_credit_debit).performClick();
        idleUntil(() -> alert() != null && alert() != before && !screen.progressDialog.isShowing());
        return alert();
    }

    /** Waits for the screen's payment modes and user name suggestions, then picks a mode. */
    private static void mode(CreditAndDebitNewActivity screen, int position) {
        Spinner modes = screen.findViewById(R.id.select_paymentmode);
        // The wait needs all 10 spinner entries, with position 0 meaning no mode, and the
        // suggestion adapter for user names. The idle after the selection lets the listener show
        // or hide the fields of that mode.
        idleUntil(() -> modes.getAdapter().getCount() == 10 && screen.usernameInput.getAdapter() != null);
        modes.setSelection(position);
        idleUntil(() -> true);
    }

    @Test
    public void aDistributorCreditsAndDebitsARetailerBothWalletsChanging() {
        UserListActivity users = users(loginAs("9000000003", "dist123"), "5");
        // The row's button opens the screen already filled with that row's user name, with 3 user
        // names offered as suggestions.
        row(users, "9000000004").findViewById(R.id.list_add_reverse).performClick();
        CreditAndDebitNewActivity screen = next(users, CreditAndDebitNewActivity.class);
        mode(screen, 3); // "Credit": remarks, nothing received
        assertEquals("9000000004", screen.usernameInput.getText().toString());
        assertEquals(3, screen.usernameInput.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.received).getVisibility());
        screen.amountInput.setText("500");
        screen.infoInput.setText("on credit");

        // A credit of 500 to the retailer's main wallet takes it from 1000.00 to 1500.00 on the
        // server. It leaves the distributor at 9500.00, which the screen shows as "₹ 9500.0" and
        // the session stores as "9500.00".
        assertEquals("Rs 500.00 credited to 9000000004 (main wallet), 9000000003 balance 9500.00", submit(screen).getContentText());
        idleUntil(() -> screen.currentBalanceText.getText().toString().equals("\u20b9 9500.0"));
        assertEquals("\u20b9 9500.0", screen.currentBalanceText.getText().toString());
        assertEquals("9500.00", new SessionStore(screen).getUserBalance());
        assertEquals("1500.00", server.users.get("9000000004").get("balance").getAsString());
        // The newest entry in server.credits records who paid, who received, the amount and the
        // wallet.
        JsonObject credit = server.credits.get(server.credits.size() - 1).getAsJsonObject();
        assertEquals("9000000003 9000000004 500.00 main", credit.get("from").getAsString() + " " + credit.get("to").getAsString() + " " + credit.get("amount").getAsString() + " " + credit.get("type").getAsString());

        screen.findViewById(R.id.debit).performClick();
        screen.findViewById(R.id.dmr).performClick();
        // Switches to a debit from the DMR wallet. The UPI mode needs a received amount and a UTR
        // number, and every field is filled again for this request.
        mode(screen, 8); // "UPI": received amount and UTR
        screen.usernameInput.setText("9000000004");
        screen.amountInput.setText("200");
        screen.receivedAmountInput.setText("200");
        screen.utrNoInput.setText("UTR123");
        // The debit of 200 takes the retailer's DMR wallet from the 500.00 shown in the list to
        // 300.00 and puts the distributor's DMR balance at 1200.00.
        assertEquals("Rs 200.00 debited from 9000000004 (dmr wallet), 9000000003 balance 1200.00", submit(screen).getContentText());
        idleUntil(() -> screen.dmrBalanceText.getText().toString().equals("\u20b9 1200.0"));
        assertEquals("\u20b9 1200.0", screen.dmrBalanceText.getText().toString());
        assertEquals("300.00", server.users.get("9000000004").get("dmrbalance").getAsString());

        mode(screen, 8);
        screen.usernameInput.setText("9000000004");
        screen.amountInput.setText("400");
        screen.receivedAmountInput.setText("400");
        screen.utrNoInput.setText("UTR124");
        // A debit of 400 exceeds the 300 left, so the server refuses it and the distributor's DMR
        // balance stays at 1200.00.
        SweetAlertDialog refused = submit(screen);
        assertEquals("Oops...", refused.getTitleText());
        assertEquals("Amount is more than the user's dmr balance 300.00", refused.getContentText());
        assertEquals("1200.00", server.users.get("9000000003").get("dmrbalance").getAsString());
    }

    private static String error(CreditAndDebitNewActivity screen, TextView error) {
        screen.findViewById(R.id.btn_credit_debit).performClick();
        // Returns an empty string while the error view is not visible, so a check that passed
        // reads as "".
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }

    @Test
    public void theInputsAreCheckedInTheScreensOrderForEachMode() {
        // Code "2" opens the screen straight from the dashboard, with no user filled in.
        CreditAndDebitNewActivity screen = open(loginAs("9000000003", "dist123"), "2", CreditAndDebitNewActivity.class);
        mode(screen, 0);
        screen.findViewById(R.id.btn_credit_debit).performClick();
        assertNull(alert()); // no mode picked: the button does nothing

        mode(screen, 8); // "UPI"
        // The checks run in screen order. Each step fills the field just reported, so the next tap
        // reaches the following check. "900000" has a value but is refused as not a valid user
        // name.
        assertEquals("Please enter a user name", error(screen, screen.usernameError));
        screen.usernameInput.setText("900000");
        assertEquals("Please enter a valid user name", error(screen, screen.usernameError));
        screen.usernameInput.setText("9000000004");
        assertEquals("Please enter an amount", error(screen, screen.amountError));
        screen.amountInput.setText("100");
        assertEquals("Please enter the received amount", error(screen, screen.receivedAmountError));
        screen.receivedAmountInput.setText("100");
        assertEquals("Please enter the UTR number", error(screen, screen.utrError));

        // Changing the mode keeps the name, amount and received amount already entered. Cheque
        // mode then stops at its cheque number and IMPS at its reference number.
        mode(screen, 2); // "Cheque"
        assertEquals("Please enter the cheque number", error(screen, screen.chequeError));
        mode(screen, 4); // "IMPS"
        assertEquals("Please enter the reference number", error(screen, screen.referenceError));
        mode(screen, 3); // "Credit": the received amount is not asked for
        // With the received amount emptied, Credit still goes on to remarks, which shows it
        // doesn't require that field.
        screen.receivedAmountInput.setText("");
        assertEquals("Please enter remarks", error(screen, screen.infoError));
        mode(screen, 1); // "Cash": the received amount is the counted notes
        // In Cash mode the received amount can't be typed; it is worked out from the note counts,
        // here 2 × 500 + 3 × 10 = 1030. Until notes are counted it stays empty and is reported as
        // missing.
        assertFalse(screen.receivedAmountInput.isEnabled());
        assertEquals("Please enter the received amount", error(screen, screen.receivedAmountError));
        screen.fiveHundredInput.setText("2");
        screen.tenInput.setText("3");
        assertEquals("1030", screen.receivedAmountInput.getText().toString());
        assertEquals("Please enter remarks", error(screen, screen.infoError));

        // No request went to the USER_ADD path built by server.v5, so none of the failed checks
        // sent anything.
        for (String request : server.log) assertFalse(request, request.startsWith(server.v5("USER_ADD")));
    }

    /** Picks a date in the picker that the view opens. */
    private static void pick(View root, int view, int year, int month, int day) {
        root.findViewById(view).performClick();
        // DatePickerDialog months start at zero, so callers pass 2 for March. The positive button
        // applies the date, and the idle lets its listener update the view.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
    }

    /** Shows a page of the report for March 2024. */
    private static void showMarch(View page) {
        pick(page, R.id.date1, 2024, 2, 1);
        pick(page, R.id.date2, 2024, 2, 31);
        page.findViewById(R.id.btn_view).performClick();
    }

    private static String totals(View root) {
        // Reads the given, received and outstanding totals and joins them with single spaces.
        View total = root.findViewById(R.id.total);
        return text(total, R.id.totalamtgiven) + " " + text(total, R.id.totalamtreceived) + " " + text(total, R.id.totalamtoutstanding);
    }

    @Test
    public void theFosReportShowsADistributorsAccountsAndOutstanding() {
        // A recharge of 250.00 by the distributor on 10 March falls inside the chosen range and
        // becomes main_totalrecharge.
        JsonObject recharge = new JsonObject();
        recharge.addProperty("username", "9000000003");
        recharge.addProperty("deduction", "250.00");
        recharge.addProperty("timestamp", "2024-03-10T12:00:00");
        server.transactions.add(recharge);
        UserListActivity users = users(loginAs("9000000002", "master123"), "4");
        View row = row(users, "9000000003");
        // The report button is visible on a distributor's row in a master distributor's list; on a
        // retailer's row it is INVISIBLE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.list_fos_report).getVisibility());
        row.findViewById(R.id.list_fos_report).performClick();
        FosReportActivity fos = next(users, FosReportActivity.class);
        assertEquals("FOS Report (9000000003)", fos.toolbar.getTitle().toString());
        FosReportActivity.ReportPagerAdapter pages = (FosReportActivity.ReportPagerAdapter) fos.viewPager.getAdapter();

        View today = pages.fragments.get(0).getView();
        // The DMR section becomes visible once the page's first load is done, and only then are
        // the dates changed.
        idleUntil(() -> today.findViewById(R.id.account_dmr).getVisibility() == View.VISIBLE);
        showMarch(today);
        idleUntil(() -> text(today, R.id.main_openingbal).equals("5550.00"));
        // The main account balances: opening 5550.00 plus 7000.00 added, minus 2300.00 transferred
        // and 250.00 in recharges, gives the closing 10000.00. The DMR account has nothing added,
        // so its opening and closing are both 1000.00.
        assertEquals("9000000003 5550.00 7000.00 2300.00 250.00 10000.00", text(today, R.id.user) + " " + text(today, R.id.main_openingbal) + " "
                + text(today, R.id.main_addbalance) + " " + text(today, R.id.main_baltransfer) + " " + text(today, R.id.main_totalrecharge) + " " + text(today, R.id.main_closingbalance));
        assertEquals("1000.00 0.00 1000.00", text(today, R.id.dmr_openingbal) + " " + text(today, R.id.dmr_addbalance) + " " + text(today, R.id.dmr_closingbalance));

        View out = pages.fragments.get(1).getView();
        showMarch(out);
        idleUntil(() -> out.findViewById(R.id.total).getVisibility() == View.VISIBLE);
        // The outstanding total is the amount given minus the amount received: 2300.00 − 500.00 =
        // 1800.00. The amount given equals the main account's balance transfer.
        assertEquals("2300.00 500.00 1800.00", totals(out));
        // The first child of the wrapped list is the first member's row. Its details screen shows
        // that member's share, 1500.00 − 500.00 = 1000.00, with CR1003 as the first transaction.
        View member = ((StickyListHeadersListView) out.findViewById(R.id.activity_stickylistheaders_listview)).getWrappedList().getChildAt(0);
        assertEquals("9000000004 (Ravi Recharge Shop)", text(member, R.id.user));
        member.findViewById(R.id.view_details).performClick();
        FosOutDetailsActivity details = next(fos, FosOutDetailsActivity.class);
        idleUntil(() -> details.findViewById(R.id.total).getVisibility() == View.VISIBLE);
        assertEquals("1500.00 500.00 1000.00", totals(details.getWindow().getDecorView()));
        assertEquals("CR1003", text(((ExpandableListView) details.findViewById(R.id.list_view)).getChildAt(0), R.id.tranid));
    }

    @Test
    public void theFosReportStopsWaitingWhenTheServerIsUnreachable() {
        UserListActivity users = users(loginAs("9000000002", "master123"), "4");
        // The server stops after the list has loaded, so only the report's requests fail. The wait
        // checks that a failure also hides the progress dialog and shows
        // AppConstants.serverErrorTitle.
        server.stop();
        row(users, "9000000003").findViewById(R.id.list_fos_report).performClick();
        FosReportActivity fos = next(users, FosReportActivity.class);
        TodayReportFragment today = (TodayReportFragment) ((FosReportActivity.ReportPagerAdapter) fos.viewPager.getAdapter()).fragments.get(0);
        idleUntil(() -> !today.progressDialog.isShowing());
        assertFalse(today.progressDialog.isShowing());
        assertEquals(AppConstants.serverErrorTitle, alert().getContentText());

        // the DMR account's report, which follows the main one's answer
        today.requestDmrReport("9000000003", "01-03-2024", "31-03-2024");
        // A failed DMR request must hide the progress dialog as well.
        idleUntil(() -> !today.progressDialog.isShowing());
        assertFalse(today.progressDialog.isShowing());
    }

    /** Taps "forgot password" on the user's row and returns the dialog it shows. */
    private static SweetAlertDialog forgot(UserListActivity users, String username) {
        row(users, username).findViewById(R.id.liner_forgot).performClick();
        // The dialog shown is either a refusal or the question that asks for confirmation.
        idleUntil(() -> true);
        return alert();
    }

    /** Confirms the dialog and waits for the server's answer. */
    private static SweetAlertDialog confirm(SweetAlertDialog question) {
        question.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Waits until the latest dialog is no longer the question, which means the server's answer
        // has replaced it.
        idleUntil(() -> alert() != question);
        return alert();
    }

    @Test
    public void aForgottenPasswordIsSentForAValidKnownUserName() {
        JsonObject shortName = new JsonObject();
        shortName.addProperty("username", "12345");
        shortName.addProperty("role", "Vendor");
        shortName.addProperty("parent", "9000000003");
        shortName.addProperty("outletname", "Old Shop");
        shortName.addProperty("balance", "0.00");
        shortName.addProperty("dmrbalance", "0.00");
        // A five-digit user name is refused with "User Name Not Valid!" at once, with no question
        // asked. The resets count of 1 checked at the end shows that no reset was made for it.
        server.users.put("12345", shortName);
        UserListActivity users = users(loginAs("9000000003", "dist123"), "5");

        assertEquals("User Name Not Valid!", forgot(users, "12345").getContentText());

        SweetAlertDialog question = forgot(users, "9000000004");
        assertEquals("Send a new password to this user?", question.getContentText());
        SweetAlertDialog sent = confirm(question);
        assertEquals("Success", sent.getTitleText());
        assertEquals("A new password has been sent to 9000000004", sent.getContentText());
        // server.seed's "resets" array records each reset the server made, starting with this
        // user's.
        assertEquals("9000000004", server.seed.getAsJsonArray("resets").get(0).getAsJsonObject().get("username").getAsString());

        // The user is removed on the server only, so its row is still in the list. The server
        // answers that it doesn't know the name, and no reset is added.
        server.users.remove("9000000006");
        SweetAlertDialog failed = confirm(forgot(users, "9000000006"));
        assertEquals("No user with the user name 9000000006", failed.getContentText());
        assertEquals(1, server.seed.getAsJsonArray("resets").size());
    }
}
