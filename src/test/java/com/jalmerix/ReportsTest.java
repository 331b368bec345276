/*
 * Tests the screens that show the server's lists and the user's profile: notifications from the
 * bell, recharge and AePS histories, bank details, and the profile opened from the drawer, along
 * with the errors shown when the server is stopped. Each test logs in and reaches a screen through
 * the dashboard tab (tap), the bell or the drawer. It opens the started activity with next and
 * reads its list through rows, which waits for an adapter and joins the row texts with "|". The
 * recharge helper posts recharges straight to the server's USER_CALL endpoint with a user's API
 * token, so the history tests get records without using the recharge screen.
 */
package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalmerix.activity.BankDetailsActivity;
import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.DMRHistoryActivity;
import com.jalmerix.activity.HistoryActivity;
import com.jalmerix.activity.MainProfileActivity;
import com.jalmerix.activity.NotificationsActivity;

import app.build.AppConstants;
import app.session.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends ServerTest {

    /** Opens the dashboard tab and taps the entry with this code. */
    private static void tap(CustomMain main, String code) {
        // R.id.navigation_sms selects the tab whose grid holds these entries, unlike the Services
        // tab used by the recharge tests.
        tapTile(openTab(main, R.id.navigation_sms), code);
    }

    /** The rows a screen's list shows once the server has answered, joined by "|". */
    private static String rows(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        // An empty history still gets an adapter with no rows, so rows returns "" for it.
        idleUntil(() -> list.getAdapter() != null);
        StringBuilder rows = new StringBuilder();
        // The first row gets no separator, so two rows read "a|b".
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.append(i == 0 ? "" : "|").append(list.getAdapter().getItem(i));
        return rows.toString();
    }

    @Test
    public void theBellListsTheServersNotifications() {
        CustomMain main = loginAs("9000000004", "retail123");
        main.findViewById(R.id.notification).performClick();

        // Each row is the message, a newline, and then its timestamp.
        assertEquals("Recharge commission raised to 3% for all prepaid operators\n2024-03-04T09:30:00"
                        + "|DTH services will be down from 1 AM to 3 AM tonight\n2024-03-05T18:00:00",
                rows(next(main, NotificationsActivity.class), R.id.notification_list));
    }

    @Test
    public void rechargeHistoryListsTheUsersRechargesWithTheirStatus() throws IOException {
        CustomMain main = loginAs("9000000004", "retail123");
        // Uses the token that login stored, so the recharges below are made as this user.
        String token = new SessionStore(main).getApiToken();
        // With a balance of 1000, the 149 recharge succeeds and the 5000 one is refused. The
        // recharge by another user must not show up in this user's history.
        recharge(token, "149");
        recharge(token, "5000");
        recharge(server.newToken(server.users.get("9000000006")), "10");
        tap(main, "11");

        // The server sets the timestamps, so the expected text takes them from its records.
        JsonObject paid = server.transactions.get(0).getAsJsonObject(), refused = server.transactions.get(1).getAsJsonObject();
        // The refused recharge shows a deduction of 0.00, and the transaction IDs follow the order
        // of the requests.
        assertEquals("Recharge 9876543210 Rs 149.00\nStatus : SUCCESS\nDeduction : ₹ 149.00\nTrans ID : R1000\nTimestamp : " + paid.get("timestamp").getAsString()
                        + "|Recharge 9876543210 Rs 5000.00\nStatus : FAILED\nDeduction : ₹ 0.00\nTrans ID : R1001\nTimestamp : " + refused.get("timestamp").getAsString(),
                rows(next(main, HistoryActivity.class), R.id.history_list));
    }

    @Test
    public void historiesWithoutRecordsShowTheNoRecordsPicture() {
        // This user has no recharge or AePS records.
        CustomMain main = loginAs("9000000002", "master123");
        tap(main, "11");
        HistoryActivity recharges = next(main, HistoryActivity.class);
        assertEquals("", rows(recharges, R.id.history_list));
        tap(main, "12");
        DMRHistoryActivity aeps = next(main, DMRHistoryActivity.class);
        assertEquals("", rows(aeps, R.id.dmr_history_list));

        // getDrawable returns a new object each time, so the backgrounds are compared by their
        // shared ConstantState.
        Drawable.ConstantState noRecords = main.getDrawable(R.drawable.no_records).getConstantState();
        assertEquals(noRecords, recharges.findViewById(R.id.history_list).getBackground().getConstantState());
        assertEquals(noRecords, aeps.findViewById(R.id.dmr_history_list).getBackground().getConstantState());
        // An empty list is not treated as an error, so no alert is shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
    }

    @Test
    public void aepsHistoryListsTheUsersAepsTransactions() {
        CustomMain main = loginAs("9000000004", "retail123");
        tap(main, "12");

        assertEquals("AePS cash withdrawal Rs 300, SBI XXXX4321\nStatus : SUCCESS\nDeduction : ₹ 0.00\nTrans ID : AE2001\nTimestamp : 2024-03-05T11:20:00"
                        + "|AePS cash withdrawal Rs 2000, SBI XXXX4321\nStatus : FAILED\nDeduction : ₹ 0.00\nTrans ID : AE2002\nTimestamp : 2024-03-05T11:25:00",
                rows(next(main, DMRHistoryActivity.class), R.id.dmr_history_list));
    }

    @Test
    public void aepsTransactionsShowTheErrorWhenTheServerIsUnreachable() {
        CustomMain main = loginAs("9000000004", "retail123");
        // Stopped after login, so only the AePS history request fails.
        server.stop();
        tap(main, "12");
        next(main, DMRHistoryActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        assertEquals(AppConstants.serverErrorTitle, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    public void bankDetailsListTheCompanysBanks() {
        CustomMain main = loginAs("9000000004", "retail123");
        tap(main, "15");

        assertEquals("Bank Name : State Bank of India\nJalmerix Payments Pvt Ltd\nBank Account Number : 38012345678\nPune Camp\nBank IFSC Code : SBIN0000575"
                        + "|Bank Name : HDFC Bank\nJalmerix Payments Pvt Ltd\nBank Account Number : 50200012345678\nFC Road, Pune\nBank IFSC Code : HDFC0000146",
                rows(next(main, BankDetailsActivity.class), R.id.bank_list));
    }

    @Test
    public void listsTellWhenTheServerIsUnreachable() {
        CustomMain main = loginAs("9000000004", "retail123");
        server.stop();
        // These three lists all expect "Internal Server Error", while the AePS history expects
        // AppConstants.serverErrorTitle.
        assertEquals("Internal Server Error", errorOn(() -> {
            main.findViewById(R.id.notification).performClick();
            next(main, NotificationsActivity.class);
        }));
        assertEquals("Internal Server Error", errorOn(() -> { tap(main, "15"); next(main, BankDetailsActivity.class); }));
        assertEquals("Internal Server Error", errorOn(() -> { tap(main, "11"); next(main, HistoryActivity.class); }));
    }

    /** Opens a list screen and returns the text of the error dialog that it then shows. */
    private static String errorOn(Runnable open) {
        // Keeps the dialog shown before, so that an error left over from an earlier screen is not
        // taken as this one's.
        Dialog before = ShadowDialog.getLatestDialog();
        open.run();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Returns null if no new dialog came within the wait, so the assertion fails on null
        // rather than on older text.
        return ShadowDialog.getLatestDialog() == before ? null : ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    @Test
    public void theDrawersProfileShowsTheServersProfile() {
        CustomMain main = loginAs("9000000004", "retail123");
        // Changed after login, so the outlet can only show this value if the profile screen
        // fetches it from the server.
        server.users.get("9000000004").addProperty("outletname", "Ravi Mobile World");
        // Calls the drawer's item listener directly, passing the profile menu item.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_profile));
        MainProfileActivity profile = next(main, MainProfileActivity.class);
        TextView outlet = profile.findViewById(R.id.profile_outlet);
        // Waits for the outlet field to fill, which marks the end of the profile fetch.
        idleUntil(() -> outlet.getText().length() > 0);

        assertEquals("Ravi Kumar", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("9000000004", ((TextView) profile.findViewById(R.id.profile_username)).getText().toString());
        assertEquals("Ravi Mobile World", outlet.getText().toString());
    }

    /** A prepaid recharge of 9876543210 that the stand-in pays (or refuses) and records. */
    private void recharge(String token, String amount) throws IOException {
        // The URL is the server's domain followed by the USER_CALL path; server.name supplies each
        // form field's name.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.domain() + server.v5("USER_CALL")).openConnection();
        connection.setDoOutput(true);
        // Uses operator code 540 and the number 9876543210; PARAM_FIELD1 is sent as the text
        // "null".
        String form = server.name("PARAM_API") + "=" + token + "&" + server.name("PARAM_MOBILE_NUMBER") + "=9876543210&"
                + server.name("PARAM_CODE") + "=540&" + server.name("PARAM_AMOUNT") + "=" + amount + "&" + server.name("PARAM_FIELD1") + "=null";
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the whole response completes the request, so its transaction is recorded before
        // the next call starts.
        connection.getInputStream().readAllBytes();
    }
}
