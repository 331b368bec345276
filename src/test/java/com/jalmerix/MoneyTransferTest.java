/*
 * Covers money transfers end to end against the test server as the seeded retailer: RBL transfers
 * with their sender lookup, limits and session keep-alive, IPay bank lookup, account verification,
 * beneficiary add and OTP confirmation, and loading money through the payment screen. RBL flows go
 * start screen, tabs with the sender's beneficiaries, then the transfer screen. IPay flows go
 * start screen, tabs, then possibly the OTP screen. Assertions read both the screens and the
 * server's log, users and seed, and most waits poll until an asynchronous reply has changed the
 * views.
 */
package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.LoadMoneyActivity;
import com.jalmerix.ipaydmr.activity.IPayOTPActivity;
import com.jalmerix.ipaydmr.activity.IPayTabsActivity;
import com.jalmerix.ipaydmr.activity.MoneyIPayActivity;
import com.jalmerix.payu.PayuActivity;
import com.jalmerix.rbldmr.activity.MoneyRBLActivity;
import com.jalmerix.rbldmr.activity.RBLTabsActivity;
import com.jalmerix.rbldmr.activity.RBLTransferActivity;

import app.build.AppConstants;
import app.network.StatusLoader;
import app.session.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest extends ServerTest {

    /** Logs the seeded retailer (RBL and IPay on) in and taps the service's tile. */
    private CustomMain openTile(String code) {
        // Tile codes used below are 53 for RBL and 54 for IPay.
        CustomMain main = loginAs("9000000004", "retail123");
        tapTile(openTab(main, R.id.navigation_setting), code);
        return main;
    }

    /** Types the sender's mobile number on a money-transfer start screen and proceeds. */
    private static void proceed(Activity start, String mobile) {
        ((EditText) start.findViewById(R.id.input_mobile)).setText(mobile);
        start.findViewById(R.id.btn_proceed).performClick();
        // The start screen finishes only after the server accepts the sender, so this waits for
        // the lookup.
        idleUntil(start::isFinishing);
    }

    /** From the grid to the RBL transfer to a sender's beneficiary. */
    private RBLTransferActivity openTransfer(CustomMain main, String sender, int row) {
        MoneyRBLActivity start = next(main, MoneyRBLActivity.class);
        proceed(start, sender);
        RBLTabsActivity tabs = next(start, RBLTabsActivity.class);
        // The beneficiary list is loaded asynchronously; the adapter is set only when it arrives.
        idleUntil(() -> tabs.list.getAdapter() != null);
        tabs.list.performItemClick(tabs.list.getAdapter().getView(row, null, tabs.list), row, row);
        RBLTransferActivity transfer = next(tabs, RBLTransferActivity.class);
        // Opening a transfer sends one keep request for the RBL session; waiting for it keeps
        // later log checks in order.
        idleUntil(() -> requests("ws/rbl/keep") == 1);
        return transfer;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SweetAlertDialog alert() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private long requests(String path) {
        // Counts logged requests by path prefix, so query strings do not matter.
        return server.log.stream().filter(request -> request.startsWith(path)).count();
    }

    @Test
    public void rblTransferSendsTheAmountAndRefreshesTheSenderAndTheBalance() {
        CustomMain main = openTile("53");
        RBLTransferActivity transfer = openTransfer(main, "9800000001", 0);
        assertEquals("Asha Verma", text(transfer, R.id.sendername));
        assertEquals("Available Monthly Limit ₹ 25000.0", text(transfer, R.id.limit));
        assertEquals("State Bank of India / Vikram Verma / 30012345678 / SBIN0001234", text(transfer, R.id.bankname) + " / "
                + text(transfer, R.id.acname) + " / " + text(transfer, R.id.acno) + " / " + text(transfer, R.id.ifsc));
        // The keep request carries the session id the RBL login returned.
        assertTrue(server.log.stream().anyMatch(r -> r.startsWith("ws/rbl/keep") && r.contains("rbl_session_id=RS1001")));

        transfer.findViewById(R.id.neft).performClick();
        ((EditText) transfer.findViewById(R.id.input_amt)).setText("500");
        transfer.findViewById(R.id.btn_transfer).performClick();
        assertEquals("30012345678", alert().getTitleText());
        alert().findViewById(R.id.confirm_button).performClick();
        // Both updates arrive asynchronously: 1000 minus 500 gives the main balance of 500, and
        // 25000 minus 500 gives the limit of 24500.
        idleUntil(() -> text(main, R.id.bal).equals("Main ₹ 500.0") && text(transfer, R.id.limit).endsWith("24500.0"));

        assertEquals("Main ₹ 500.0", text(main, R.id.bal));
        assertEquals("Available Monthly Limit ₹ 24500.0", text(transfer, R.id.limit));
        // The amount field is cleared after a successful transfer.
        assertEquals("", text(transfer, R.id.input_amt));
        assertEquals("SUCCESS: Rs 500.00 sent to Vikram Verma by NEFT", alert().getTitleText() + ": " + alert().getContentText());
        // field1 joins the beneficiary and sender ids and field2 holds the chosen mode.
        assertTrue(server.log.stream().anyMatch(r -> r.startsWith("ws/mobile/v5/transfer") && r.contains("field1=RB2001_RA1001") && r.contains("field2=NEFT")));
        // The server credits the amount to the sender's first beneficiary.
        assertEquals("500.00", server.seed.getAsJsonArray("rblsenders").get(0).getAsJsonObject()
                .getAsJsonArray("beneficiaries").get(0).getAsJsonObject().get("credited").getAsString());

        transfer.findViewById(R.id.back).performClick();
        RBLTabsActivity tabs = next(transfer, RBLTabsActivity.class);
        idleUntil(() -> tabs.list.getAdapter() != null);
        // Going back reloads the tabs, which list the sender's two beneficiaries.
        assertEquals(2, tabs.list.getAdapter().getCount());
    }

    @Test
    public void rblTransferShowsAFemaleSenderWithHerLimit() {
        CustomMain main = openTile("53");
        // Set before the transfer screen opens so it reads the female gender for its icon.
        new SessionStore(main).setGender("FEMALE");
        RBLTransferActivity transfer = openTransfer(main, "9800000001", 0);
        assertEquals("Asha Verma", text(transfer, R.id.sendername));
        assertEquals("Available Monthly Limit ₹ 25000.0", text(transfer, R.id.limit));
        assertNotNull(((ImageView) transfer.findViewById(R.id.gender)).getDrawable());
    }

    @Test
    public void rblUnknownSenderStaysOnTheStartScreenWithTheMessage() {
        CustomMain main = openTile("53");
        MoneyRBLActivity start = next(main, MoneyRBLActivity.class);
        ((EditText) start.findViewById(R.id.input_mobile)).setText("9811111111");
        start.findViewById(R.id.btn_proceed).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Sender not registered", alert().getContentText());
        // An unregistered sender keeps the start screen open so the number can be changed.
        assertFalse(start.isFinishing());
    }

    @Test
    public void rblStartShowsTheErrorWhenTheServerIsUnreachable() {
        MoneyRBLActivity start = next(openTile("53"), MoneyRBLActivity.class);
        server.stop();
        ((EditText) start.findViewById(R.id.input_mobile)).setText("9800000001");
        start.findViewById(R.id.btn_proceed).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // A stopped server shows the server error title as the dialog's text.
        assertEquals(AppConstants.serverErrorTitle, alert().getContentText());
    }

    @Test
    public void twoRblRequestsAtOnceEachAnswerTheirOwnCaller() {
        CustomMain main = loginAs("9000000004", "retail123");
        SessionStore session = new SessionStore(main);
        Map<String, String> params = new HashMap<>();
        params.put(session.getParamApi(), session.getApiToken());
        params.put(session.getParamFormat(), session.getParamJsonFile());
        Map<String, String> keep = new HashMap<>(params);
        keep.put(session.getParamRblSessionId(), "RS0000");
        List<String> first = new ArrayList<>(), second = new ArrayList<>();
        // Both requests go through the same StatusLoader instance before either reply arrives.
        StatusLoader.getInstance(main).request((code, message) -> first.add(code + " " + message), session.getDomain() + session.getRblWs() + session.getRblLogin(), params);
        StatusLoader.getInstance(main).request((code, message) -> second.add(code + " " + message), session.getDomain() + session.getRblWs() + session.getRblKeep(), keep);
        idleUntil(() -> first.size() + second.size() == 2);

        // Each listener gets only its own reply: the login's session id, and the keep's failure
        // for the stale RS0000 id.
        assertEquals("[SUCCESS RS1001]", first.toString());
        assertEquals("[FAILED RBL session expired]", second.toString());
    }

    @Test
    public void rblAmountsOutsideTheLimitsAreRefusedOnTheScreen() {
        RBLTransferActivity transfer = openTransfer(openTile("53"), "9800000002", 0);
        EditText amount = transfer.findViewById(R.id.input_amt);
        // Each pair is an amount and the error it shows: empty, below 100, above 5000, and above
        // this sender's 1500 monthly limit.
        String[][] cases = {{"", "Please enter an amount"}, {"99", "Minimum amount is ₹ 100"},
                {"5001", "Maximum amount is ₹ 5000"}, {"1501", "Available Monthly Limit ₹ 1500"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            Dialog before = ShadowDialog.getLatestDialog();
            transfer.findViewById(R.id.btn_transfer).performClick();
            assertEquals(c[1], text(transfer, R.id.errorinputAmt));
            assertEquals(View.VISIBLE, transfer.findViewById(R.id.errorinputAmt).getVisibility());
            // A refused amount opens no confirm dialog.
            assertEquals(before, ShadowDialog.getLatestDialog());
        }
        amount.setText("1500");
        // Typing a valid amount hides the error without another press.
        assertEquals(View.GONE, transfer.findViewById(R.id.errorinputAmt).getVisibility());
        // None of the refused amounts reached the server.
        assertEquals(0, requests("ws/mobile/v5/transfer"));
    }

    @Test
    public void ipayLooksUpTheBankVerifiesTheAccountAndAddsTheBeneficiary() {
        CustomMain main = openTile("54");
        MoneyIPayActivity start = next(main, MoneyIPayActivity.class);
        proceed(start, "9800000011");
        IPayTabsActivity tabs = next(start, IPayTabsActivity.class);
        assertEquals("Suresh Patil", tabs.getTitle().toString());

        tabs.findViewById(R.id.btn_add).performClick();
        // Only the account number is checked first; the IFSC error stays hidden.
        assertEquals("Please enter the account number", text(tabs, R.id.errorinputNumber));
        assertEquals(View.GONE, tabs.findViewById(R.id.errorinputIfsc).getVisibility());

        ((EditText) tabs.findViewById(R.id.input_number)).setText("20098765432");
        // Tapping the IFSC field starts the bank lookup; the search button shows when it returns.
        tabs.findViewById(R.id.input_ifsc).performClick();
        idleUntil(() -> tabs.findViewById(R.id.search).getVisibility() == View.VISIBLE);
        tabs.findViewById(R.id.search).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView banks = picker.findViewById(R.id.banklist);
        // The picker lists three branches, and typing in its search field filters them down to
        // one.
        assertEquals(3, banks.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.search_field)).setText("shivaji");
        assertEquals(1, banks.getAdapter().getCount());
        banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
        assertEquals("SBIN0005678", text(tabs, R.id.input_ifsc));

        ((EditText) tabs.findViewById(R.id.input_name)).setText("Rahul");
        ((EditText) tabs.findViewById(R.id.input_mobile)).setText("9876543210");
        tabs.findViewById(R.id.btn_validate).performClick();
        // Validation first asks for confirmation with the deduction warning before any request.
        assertEquals(AppConstants.deductFiveWarning2, alert().getContentText());
        alert().findViewById(R.id.confirm_button).performClick();
        // Waits for the second remitter details request, the refresh that follows a verification.
        idleUntil(() -> requests("ws/ipay/remitterdetails") == 2);

        // The typed name is replaced by the account holder's name returned by verification.
        assertEquals("Rahul Deshmukh", text(tabs, R.id.input_name));
        // The retailer's 1000 balance is cut by 5 for the verification, leaving 995.
        assertEquals("995.00", server.users.get("9000000004").get("balance").getAsString());
        // The verification credits 1.00 to the verified account in the seed.
        assertEquals("1.00", server.seed.getAsJsonArray("bankaccounts").get(1).getAsJsonObject().get("credited").getAsString());

        tabs.findViewById(R.id.btn_add).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Transaction Successful", alert().getContentText());
        // The account number field is cleared after the beneficiary is added.
        assertEquals("", text(tabs, R.id.input_number));
        alert().findViewById(R.id.confirm_button).performClick();
        // Confirming the success dialog opens a fresh tabs screen and finishes the old one.
        next(tabs, IPayTabsActivity.class);
        assertTrue(tabs.isFinishing());
        assertEquals("Rahul Deshmukh", server.seed.getAsJsonArray("ipayremitters").get(0).getAsJsonObject()
                .getAsJsonArray("beneficiaries").get(0).getAsJsonObject().get("ipay_benificiary_name").getAsString());
    }

    @Test
    public void ipayBeneficiaryOfAnUnverifiedRemitterIsConfirmedWithTheOtp() {
        MoneyIPayActivity start = next(openTile("54"), MoneyIPayActivity.class);
        proceed(start, "9800000012");
        IPayTabsActivity tabs = next(start, IPayTabsActivity.class);
        ((EditText) tabs.findViewById(R.id.input_number)).setText("30012345678");
        ((EditText) tabs.findViewById(R.id.input_ifsc)).setText("SBIN0001234");
        ((EditText) tabs.findViewById(R.id.input_name)).setText("Vikram Verma");
        ((EditText) tabs.findViewById(R.id.input_mobile)).setText("9876500000");
        // This remitter is unverified, so adding the beneficiary leaves tabs for the OTP screen.
        tabs.findViewById(R.id.btn_add).performClick();
        idleUntil(tabs::isFinishing);

        IPayOTPActivity otp = next(tabs, IPayOTPActivity.class);
        // The new beneficiary's id reaches the OTP screen as an intent extra.
        assertEquals("IB1IR3002", otp.getIntent().getStringExtra(AppConstants.keyBeneficiaryId));
        EditText code = otp.findViewById(R.id.input_otp);
        otp.findViewById(R.id.btn_verify).performClick();
        // An empty code is refused on the field itself, without a request.
        assertEquals("Please enter the OTP", code.getError().toString());

        JsonObject beneficiary = server.seed.getAsJsonArray("ipayremitters").get(1).getAsJsonObject()
                .getAsJsonArray("beneficiaries").get(0).getAsJsonObject();
        code.setText("000000"); // the recorded OTP is from 100000 to 999999
        otp.findViewById(R.id.btn_verify).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Oops...: Invalid OTP", alert().getTitleText() + ": " + alert().getContentText());

        // The seed holds the OTP the server recorded for this beneficiary.
        code.setText(beneficiary.get("otp").getAsString());
        otp.findViewById(R.id.btn_verify).performClick();
        idleUntil(() -> "Success".equals(alert().getTitleText()));
        assertEquals("Beneficiary Vikram Verma confirmed", alert().getContentText());
        // The right OTP makes the server mark the beneficiary active.
        assertEquals("active", beneficiary.get("status").getAsString());
        alert().findViewById(R.id.confirm_button).performClick();
        next(otp, IPayTabsActivity.class);
        // Closing the success dialog opens tabs again and finishes the OTP screen.
        assertTrue(otp.isFinishing());
    }

    @Test
    public void loadMoneyShowsTheSummaryAndRefreshesTheBalancesOnReturn() {
        CustomMain main = loginAs("9000000004", "retail123");
        // Load money is reached from the navigation drawer's add entry.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_add));
        LoadMoneyActivity load = next(main, LoadMoneyActivity.class);
        assertEquals("₹ 1000.00", text(load, R.id.bal));
        ((EditText) load.findViewById(R.id.input_amt)).setText("750");
        load.findViewById(R.id.btn_proceed).performClick();
        PayuActivity payu = next(load, PayuActivity.class);
        // The payment screen shows the user's name, mobile and the amount typed on the previous
        // screen.
        assertEquals("Ravi Kumar / 9000000004 / ₹ 750", text(payu, R.id.name) + " / " + text(payu, R.id.user_name) + " / " + text(payu, R.id.amt));

        int sent = server.log.size();
        shadowOf(payu).clearNextStartedActivities();
        payu.findViewById(R.id.pay_now_button).performClick();
        idleUntil(() -> true);
        // Pay now starts no activity and sends no request in this setup.
        assertNull(shadowOf(payu).getNextStartedActivity());
        assertEquals(sent, server.log.size());

        // Meanwhile the distributor credits the wallet; the return from payment reads it.
        server.users.get("9000000004").addProperty("balance", "1250.00");
        // Returning from payment, even cancelled, makes both screens read the balance again from
        // the server.
        payu.onActivityResult(1, Activity.RESULT_CANCELED, null);
        // The load screen shows two decimals and the main screen one, so each is polled in its own
        // format.
        idleUntil(() -> text(load, R.id.bal).equals("₹ 1250.00") && text(main, R.id.bal).equals("Main ₹ 1250.0"));
        assertEquals("₹ 1250.00", text(load, R.id.bal));
        assertEquals("Main ₹ 1250.0", text(main, R.id.bal));
    }
}
