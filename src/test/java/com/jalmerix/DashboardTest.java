/*
 * Checks the dashboard grid that CustomMain shows for each login: the notice line, the panel title
 * and the menu per role, the exact-true rule for permission flags, the screens each entry opens
 * and three logout outcomes. The helpers read labels straight from the grid's adapter and tap
 * entries by position, so menus are compared as one joined string. Logins go through the test
 * server, whose users, notices, tokens and handlers the tests change before or after logging in.
 */
package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalmerix.activity.AccountFillsActivity;
import com.jalmerix.activity.BankDetailsActivity;
import com.jalmerix.activity.CommActivity;
import com.jalmerix.activity.CreateUsersActivity;
import com.jalmerix.activity.CreditAndDebitNewActivity;
import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.DMRAccountFillsActivity;
import com.jalmerix.activity.DMRHistoryActivity;
import com.jalmerix.activity.DownActivity;
import com.jalmerix.activity.DownlineOutActivity;
import com.jalmerix.activity.HistoryActivity;
import com.jalmerix.activity.LoginActivity;
import com.jalmerix.activity.OutActivity;
import com.jalmerix.activity.PaymentRequestActivity;
import com.jalmerix.activity.ReportActivity;
import com.jalmerix.activity.UserListActivity;
import com.jalmerix.activity.UserPaymentRequestActivity;

import app.build.AppConstants;
import app.session.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends ServerTest {

    /** Opens the dashboard tab and returns its grid. */
    private static GridView openDashboard(CustomMain main) {
        return openTab(main, R.id.navigation_sms);
    }

    /** The labels the grid shows, one line each, joined by "|". */
    private static String menu(GridView grid) {
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each position, so the
            // labels need no scrolling.
            View item = grid.getAdapter().getView(i, null, grid);
            // Line breaks inside a label become spaces, so a two-line label compares as one
            // phrase; the first label gets no leading bar.
            labels.append(i == 0 ? "" : "|").append(((TextView) item.findViewById(R.id.android_gridview_text)).getText().toString().replace('\n', ' '));
        }
        return labels.toString();
    }

    private static void tap(GridView grid, int position) {
        // The position is passed as the id too.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Opens the dashboard and taps its last entry, Logout. */
    private static void logout(CustomMain main) {
        GridView grid = openDashboard(main);
        tap(grid, grid.getAdapter().getCount() - 1);
    }

    @Test
    public void noticeLineShowsTheLoginsAdminNoticesAndHidesWhenThereAreNone() {
        TextView notice = openDashboard(loginAs("9000000004", "retail123")).getRootView().findViewById(R.id.marqueetext);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // Each notice follows three spaces; non-breaking spaces are turned into plain ones before
        // comparing.
        assertEquals("   Welcome to the retailer app   Server maintenance on Sunday night", notice.getText().toString().replace('\u00a0', ' '));

        while (server.notices.size() > 0) server.notices.remove(0);
        notice = openDashboard(loginAs("9000000004", "retail123")).getRootView().findViewById(R.id.marqueetext);
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void eachRoleShowsItsPanelAndMenu() {
        // Each row holds the mobile, the password, the expected panel title and the expected menu.
        // A null title means the panel is hidden; the API user's empty title means it stays
        // visible but blank.
        String[][] roles = {
                {"9000000001", "super123", "Super Distributor Panel", "Add Users|Credit & Debit|Commission|Master Distributor list|Distributor list|Retailer list|Recharge Transactions|Aeps Transactions|DownLine Transactions|My Outstandings|Downline Outstandings|Bank Details|Account fills|Aeps Account fills|Payment Request|User Payment Request|Logout"},
                {"9000000002", "master123", "Master Distributor Panel", "Add Users|Credit & Debit|Distributor list|Retailer list|Commission|Bank Details|Recharge Transactions|Aeps Transactions|DownLine Transactions|My Outstandings|Downline Outstandings|Account fills|Aeps Account fills|Payment Request|User Payment Request|Logout"},
                {"9000000003", "dist123", "Distributor Panel", "Add Users|Credit & Debit|Retailer list|Recharge Transactions|Aeps Transactions|DownLine Transactions|My Outstandings|Downline Outstandings|Commission|Bank Details|Account fills|Aeps Account fills|Payment Request|User Payment Request|Logout"},
                {"9000000007", "api12345", "", "Recharge Transactions|Bank Details|Account fills|Payment Request|Logout"},
                {"9000000004", "retail123", null, "Recharge Transactions|Aeps Transactions|Commission|My Outstandings|Bank Details|Account fills|Aeps Account fills|Payment Request|Logout"},
                {"9000000006", "plain123", null, "Recharge Transactions|Commission|Bank Details|Account fills|Logout"},
        };
        for (String[] role : roles) {
            GridView grid = openDashboard(loginAs(role[0], role[1]));
            TextView panel = grid.getRootView().findViewById(R.id.panel);
            // The mobile is the assertion message, so a failure names the login whose row broke.
            assertEquals(role[0], role[2] == null ? View.GONE : View.VISIBLE, panel.getVisibility());
            // Only a visible panel has its text checked.
            if (role[2] != null) assertEquals(role[0], role[2], panel.getText().toString());
            assertEquals(role[0], role[3], menu(grid));
        }
    }

    @Test
    public void flagsCountOnlyWhenExactlyTrue() {
        // Each of these values is not exactly true, so the super distributor's menu loses the
        // entries the flags allow and Credit & Debit shortens to Credit.
        JsonObject user = server.users.get("9000000001");
        user.addProperty("allowreversebalance", "TRUE");
        user.addProperty("allowcreatemdealer", "1");
        user.addProperty("allowcreatedealer", "True");
        user.addProperty("enablecredit", "yes");
        user.addProperty("allowupdatepaymentrequests", " true");
        user.addProperty("separatedmrbalance", "false");

        assertEquals("Add Users|Credit|Commission|Retailer list|Recharge Transactions|DownLine Transactions|Bank Details|Account fills|Payment Request|Logout",
                menu(openDashboard(loginAs("9000000001", "super123"))));
    }

    @Test
    public void eachEntryAndTheReportsButtonOpenTheirScreens() {
        CustomMain main = loginAs("9000000001", "super123");
        GridView grid = openDashboard(main);
        // One screen per grid entry in the super distributor's order, Logout left out; the three
        // list entries all open UserListActivity.
        Class<?>[] screens = {CreateUsersActivity.class, CreditAndDebitNewActivity.class, CommActivity.class,
                UserListActivity.class, UserListActivity.class, UserListActivity.class, HistoryActivity.class,
                DMRHistoryActivity.class, DownActivity.class, OutActivity.class, DownlineOutActivity.class,
                BankDetailsActivity.class, AccountFillsActivity.class, DMRAccountFillsActivity.class,
                PaymentRequestActivity.class, UserPaymentRequestActivity.class};
        // The role extra's key comes from the session, so the test follows whatever name the app
        // uses.
        String roleKey = new SessionStore(main).getParamRole();
        String roles = "";
        for (int i = 0; i < screens.length; i++) {
            tap(grid, i);
            Activity screen = next(main, screens[i].asSubclass(Activity.class));
            // Only the three list screens add their role, giving one word and a space each.
            if (screen instanceof UserListActivity) roles += screen.getIntent().getStringExtra(roleKey) + " ";
        }
        assertEquals("MDealer Dealer Vendor ", roles);

        // The floating button opens the reports screen, apart from the grid.
        grid.getRootView().findViewById(R.id.fab).performClick();
        next(main, ReportActivity.class);
    }

    @Test
    public void logoutEndsTheTokenOnTheServerAndReturnsToLogin() {
        CustomMain main = loginAs("9000000004", "retail123");
        SessionStore session = new SessionStore(main);
        // Read before logout so the server's token table can be checked afterwards.
        String token = session.getApiToken();

        logout(main);
        idleUntil(main::isFinishing);

        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        // A successful logout marks the session as logged out and resets the token to 00.
        assertEquals("logout", session.getUserLogin());
        assertEquals("00", session.getApiToken());
        next(main, LoginActivity.class);
        // The server has dropped the token, so it cannot be used again.
        assertFalse(server.tokens.containsKey(token));
    }

    @Test
    public void logoutOfAnEndedSessionStillReturnsToLogin() {
        CustomMain main = loginAs("9000000004", "retail123");
        // Clearing the server's tokens makes the logout reply refer to a session that no longer
        // exists.
        server.tokens.clear();
        int toasts = ShadowToast.shownToastCount();

        logout(main);
        idleUntil(main::isFinishing);

        // No toast is added in this case, yet the token is reset and the login screen still opens.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("00", new SessionStore(main).getApiToken());
        next(main, LoginActivity.class);
    }

    @Test
    public void logoutServerErrorIsShownAndKeepsTheSession() {
        CustomMain main = loginAs("9000000004", "retail123");
        String token = new SessionStore(main).getApiToken();
        // The handler throws for the logout path under the V5 prefix, so the server answers with
        // an error.
        server.on(server.settings.get("V5").getAsString() + "logout", call -> {
            throw new IllegalStateException("database down");
        });

        Dialog before = ShadowDialog.getLatestDialog();

        logout(main);
        // Waits for a new dialog, since one may already exist from logging in.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);

        assertEquals(AppConstants.errorInternalMessage, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // The screen stays open and the token is kept, so the user is still logged in.
        assertFalse(main.isFinishing());
        assertEquals(token, new SessionStore(main).getApiToken());
    }
}
