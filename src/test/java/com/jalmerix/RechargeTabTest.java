/*
 * Tests the Services tab of the main screen: which tiles its grid shows for a user's flags, which
 * screen each tile starts, and the AePS balance flows behind two of its tiles. Each test logs in
 * through loginAs, opens the tab with openTab and taps tiles by their code. Tests edit the
 * server's user records before logging in, or before a result arrives, so that the app reads the
 * new values on its next request. Afterwards they check views, dialogs and the server's records
 * and log. startAeps must run before finishAeps: the first captures the request that starts the
 * Eko screen, and the second runs that screen and hands its result back.
 */
package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.JioBookingActivity;
import com.jalmerix.activity.LoadMoneyActivity;
import com.jalmerix.activity.LoginActivity;
import com.jalmerix.activity.OTPActivity;
import com.jalmerix.activity.OperatorsActivity;
import com.jalmerix.activity.PancardActivity;
import com.jalmerix.activity.ScanPayActivity;
import com.jalmerix.ekodmr.eko.MoneyActivity;
import com.jalmerix.ekosettlement.act.EkoSettlementActivity;
import com.jalmerix.ipaydmr.activity.MoneyIPayActivity;
import com.jalmerix.rbldmr.activity.MoneyRBLActivity;
import com.jalmerix.spdmr.sptransfer.MoneySPaisaActivity;
import com.jalmerix.usingupi.activity.UsingMobRobUPIActivity;

import adapters.RechargeGridAdapter;
import app.build.AppConstants;
import cn.pedant.SweetAlert.SweetAlertDialog;
import in.co.eko.ekopay.EkoPayActivity;

@RunWith(RobolectricTestRunner.class)
public class RechargeTabTest extends ServerTest {

    /**
     * Reads the tile codes in grid order from the RechargeGridAdapter's items, so the grid's
     * adapter must be that class. Duplicates are kept, as with the four "1001" tiles.
     */
    private static List<String> tiles(GridView grid) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            codes.add(((RechargeGridAdapter) grid.getAdapter()).items.get(i).getCode());
        }
        return codes;
    }

    private static void tap(GridView grid, String code) {
        // indexOf takes the first tile with that code, so the code must be in the grid.
        int i = tiles(grid).indexOf(code);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        // With a condition that is already true, idleUntil skips its loop and idles the main
        // looper once, so work posted by the click runs before the caller checks anything.
        idleUntil(() -> true);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Casts the latest dialog, so callers first wait until the result alert is the newest dialog.
     */
    private static SweetAlertDialog alert() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the move tile, types the amount and submits; returns the move dialog. */
    private static Dialog move(GridView grid, String amount) {
        // Tile "1500" opens the move dialog, which is then the latest dialog; its amount field and
        // submit button are driven directly.
        tap(grid, "1500");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.amt)).setText(amount);
        // Returns without waiting; each caller waits for the server's answer in its own way.
        dialog.findViewById(R.id.btn_submit).performClick();
        return dialog;
    }

    /** Starts AePS from its tile and returns what the Eko screen was started with. */
    private static ShadowActivity.IntentForResult startAeps(CustomMain main, GridView grid) {
        // getNextStartedActivityForResult removes each request as it returns it, so the empty loop
        // drains them all and the request taken after the tap is the AePS one.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the main screen's own earlier requests (the notification permission)
        }
        tap(grid, "14");
        // peek leaves the request in place so the next line can take it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Runs the Eko screen and hands its result back to the main screen. */
    private static void finishAeps(CustomMain main, ShadowActivity.IntentForResult started) {
        // Sets up the Eko screen with the exact intent the main screen sent, then passes its
        // result code and intent back, as the system does when a screen started for a result
        // returns.
        EkoPayActivity eko = Robolectric.buildActivity(EkoPayActivity.class, started.intent).setup().get();
        shadowOf(main).receiveResult(started.intent, shadowOf(eko).getResultCode(), shadowOf(eko).getResultIntent());
    }

    @Test
    public void tilesFollowTheUsersFlagsWhenExactlyTrue() {
        // Tiles in both expected lists, such as 25, 1500, 20 and the four 1001 tiles, show for
        // both users whatever the flags edited here say.
        assertEquals(Arrays.asList("25", "14", "1500", "20", "1", "2", "4", "3", "5", "6", "7", "8", "9", "10", "13", "19", "24",
                "16", "17", "15", "51", "53", "54", "1001", "1001", "1001", "1001"), tiles(openTab(loginAs("9000000004", "retail123"), R.id.navigation_setting)));

        // Flags other than exactly "true" hide their tiles; the UPI tiles need their name in upinativeapi.
        JsonObject plain = server.users.get("9000000006");
        // Only the exact lower-case "true" counts, so "TRUE" and "1" both leave their tiles out.
        // With "native|mrobox" no UPI tile appears, while "mrobo|native" later makes tile "60"
        // appear.
        plain.addProperty("enablemobile", "TRUE");
        plain.addProperty("enableaeps", "1");
        plain.addProperty("enableupinative", "true");
        plain.addProperty("upinativeapi", "native|mrobox");
        assertEquals(Arrays.asList("25", "1500", "20", "19", "24", "16", "17", "15", "1001", "1001", "1001", "1001"),
                tiles(openTab(loginAs("9000000006", "plain123"), R.id.navigation_setting)));
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Turns on further flags and a UPI name, so that tiles tapped below, such as 531, 11, 52
        // and 60, exist in the grid.
        JsonObject user = server.users.get("9000000004");
        for (String flag : new String[]{"enableaepssettlement", "enablepancardapplication", "enablebusbooking", "enableekoimps"}) {
            user.addProperty(flag, "true");
        }
        user.addProperty("upinativeapi", "mrobo|native");
        CustomMain main = loginAs("9000000004", "retail123");
        GridView grid = openTab(main, R.id.navigation_setting);

        // Each row holds a tile code, then the title and the type that OperatorsActivity must
        // receive as extras.
        String[][] operators = {{"1", "Mobile Recharge", "Prepaid"}, {"2", "Postpaid Bill", "Postpaid"},
                {"3", "Landline Bill", "Landline"}, {"4", "Datacard Recharge", "Data Card"}, {"5", "DTH Recharge", "DTH"},
                {"6", "Electricity Bill", "Electricity"}, {"7", "Gas Bill", "Gas"},
                {"8", "New DTH Connection", "DTH CONNECTION"}, {"9", "Insurance Premium", "Insurance Payment API"},
                {"10", "Water Bill", "Water Bill"}, {"19", "FASTag Recharge", "FASTag"}, {"24", "Loan Repayment", "Loan Repayment"}};
        for (String[] tile : operators) {
            tap(grid, tile[0]);
            // next checks the started class and takes the intent away, so each pass sees only the
            // start caused by its own tap.
            OperatorsActivity screen = next(main, OperatorsActivity.class);
            assertEquals(tile[1], screen.getIntent().getStringExtra(AppConstants.keyTitle));
            assertEquals(tile[2], screen.getIntent().getStringExtra(AppConstants.keyType));
        }
        Object[][] screens = {{"60", UsingMobRobUPIActivity.class}, {"25", LoadMoneyActivity.class},
                {"531", EkoSettlementActivity.class}, {"20", ScanPayActivity.class}, {"11", PancardActivity.class},
                {"13", JioBookingActivity.class}, {"51", MoneySPaisaActivity.class}, {"52", MoneyActivity.class},
                {"53", MoneyRBLActivity.class}, {"54", MoneyIPayActivity.class}};
        for (Object[] tile : screens) {
            tap(grid, (String) tile[0]);
            next(main, (Class<? extends Activity>) tile[1]);
        }
        // With earlier starts cleared, a null below shows that the coming-soon tap started
        // nothing.
        shadowOf(main).clearNextStartedActivities();
        for (String soon : new String[]{"12", "15", "16", "17"}) {
            // Reset so that the toast read next belongs to this tap alone.
            ShadowToast.reset();
            tap(grid, soon);
            assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void movingPartOfTheAepsBalanceChangesBothBalances() {
        CustomMain main = loginAs("9000000004", "retail123");

        // Moves 200 of the 500 AePS balance: main goes from 1000 to 1200 and AePS from 500 to 300.
        move(openTab(main, R.id.navigation_setting), "200");
        // The balances and the alert change only after the server answers, so the test waits on
        // the main balance text.
        idleUntil(() -> text(main, R.id.bal).equals("Main ₹ 1200.0"));

        assertEquals("Rs 200.00 moved to the main wallet", alert().getContentText());
        assertEquals("Main ₹ 1200.0", text(main, R.id.bal));
        assertEquals("Aeps ₹ 300.0", text(main, R.id.dmr_bal));
        // The server stores two decimals ("300.00"), while the screen shows one ("300.0").
        assertEquals("300.00", server.users.get("9000000004").get("dmrbalance").getAsString());
    }

    @Test
    public void emptyAmountIsCaughtAndAMoveAboveTheAepsBalanceIsRefused() {
        CustomMain main = loginAs("9000000004", "retail123");
        GridView grid = openTab(main, R.id.navigation_setting);

        // A lone space counts as an empty amount: the dialog stays open with its error showing,
        // and no request is sent, which is why only one movewallet request is counted below.
        Dialog dialog = move(grid, " ");
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.erroramt).getVisibility());

        // 600 is above the AePS balance of 500, so the server refuses the move.
        move(grid, "600");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Insufficient AePS balance: Rs 500.00", alert().getContentText());
        // After a refusal the main screen stays open and the AePS balance keeps its old value.
        assertFalse(main.isFinishing());
        assertEquals("Aeps ₹ 500.0", text(main, R.id.dmr_bal));
        assertEquals(1, server.log.stream().filter(request -> request.contains("movewallet")).count());
    }

    @Test
    public void aepsStartOpensTheEkoScreenAndRefreshesTheBalanceOnItsResult() {
        CustomMain main = loginAs("9000000004", "retail123");

        ShadowActivity.IntentForResult started = startAeps(main, openTab(main, R.id.navigation_setting));
        assertEquals(EkoPayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("9000000004", started.intent.getStringExtra("user_code"));
        assertEquals("aeps", started.intent.getStringExtra("product"));
        // Only the length of the secret key is checked.
        assertEquals(44, started.intent.getStringExtra("secret_key").length());

        // A withdrawal made on the Eko screen lands in the AePS balance.
        server.users.get("9000000004").addProperty("dmrbalance", "750.00");
        // The server already holds 750 when the result arrives, so the balance refresh that the
        // result starts reads 750.
        finishAeps(main, started);
        idleUntil(() -> text(main, R.id.dmr_bal).equals("Aeps ₹ 750.0"));
        assertEquals("Aeps ₹ 750.0", text(main, R.id.dmr_bal));
    }

    @Test
    public void aRefreshThatNeedsTheLoginAgainLeavesTheMainScreen() {
        CustomMain main = loginAs("9000000004", "retail123");
        ShadowActivity.IntentForResult started = startAeps(main, openTab(main, R.id.navigation_setting));
        // With the password changed on the server, the refresh after the AePS result cannot log in
        // again; the main screen finishes and starts LoginActivity.
        server.users.get("9000000004").addProperty("password", "changed1");
        finishAeps(main, started);
        idleUntil(main::isFinishing);
        next(main, LoginActivity.class);

        // Restores the password so that the second round can log in and reach a fresh main screen.
        server.users.get("9000000004").addProperty("password", "retail123");
        CustomMain otp = loginAs("9000000004", "retail123");
        ShadowActivity.IntentForResult startedOtp = startAeps(otp, openTab(otp, R.id.navigation_setting));
        // With otpstatus set to "true", the same refresh instead ends the main screen and starts
        // OTPActivity.
        server.users.get("9000000004").addProperty("otpstatus", "true");
        finishAeps(otp, startedOtp);
        idleUntil(otp::isFinishing);
        next(otp, OTPActivity.class);
    }
}
