/*
 * Tests the recharge path reached from the Services tab: the operator list, the recharge screen,
 * plan picking, the confirm dialog and the result alert, as well as the screen's input checks and
 * contact picking. openService logs in and opens a service tile, and openRecharge then clicks an
 * operator on that list. pickPlan types a number and picks a plan, which fills in the amount.
 * recharge presses Recharge and then Continue, and waits for the result alert. Assertions compare
 * what the screen shows with what the server stored (users, transactions, log). Contacts answers
 * contact queries in the one test that registers it.
 */
package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalmerix.activity.OperatorsActivity;
import com.jalmerix.activity.ROffersActivity;
import com.jalmerix.plan.activity.PlanActivity;

import app.build.AppConstants;
import plans.SimplePlanFragment;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends ServerTest {

    /** A phone book whose one contact's number is the last segment of the picked address. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true tells the framework that the provider loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query, whatever its projection or selection, gets one row with one Phone.NUMBER
            // column holding the URI's decoded last segment. A URI ending in "98765-43210" yields
            // "98765-43210".
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookup and writes are not supported; they return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps a tile of the Services tab (by its code) and returns the operator list it opens. */
    private OperatorsActivity openService(String code) {
        // Each call logs in afresh as the same retailer, so each test starts from a new session.
        return openTile(loginAs("9000000004", "retail123"), R.id.navigation_setting, code, OperatorsActivity.class);
    }

    private static String[] names(AdapterView<?> list) {
        String[] names = new String[list.getAdapter().getCount()];
        // Uses each adapter item's string form as the row's text.
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(list.getAdapter().getItem(i));
        return names;
    }

    private static void click(AdapterView<?> list, String row) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The first row whose text starts with the given text is clicked, so a shorter prefix
            // can match a longer name placed earlier in the list.
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(row)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // A row that is missing fails the test rather than clicking nothing.
        throw new AssertionError(row + " not in the list");
    }

    /** The recharge screen of a prepaid operator, as a retailer reaches it. */
    private ROffersActivity openRecharge(String operator) {
        // Tile "1" opens the prepaid operator list, titled "Mobile Recharge" as checked below.
        OperatorsActivity operators = openService("1");
        click(operators.findViewById(R.id.operator_list), operator);
        return next(operators, ROffersActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the number, opens the R-Offer plans and picks the plan of that amount. */
    private static void pickPlan(ROffersActivity screen, String number, String amount) {
        ((EditText) screen.findViewById(R.id.input_prepaidnumber)).setText(number);
        // The R-Offer button opens PlanActivity for the number just typed.
        screen.findViewById(R.id.mdi_roffer).performClick();
        PlanActivity plans = next(screen, PlanActivity.class);
        // The fragment check comes first, so the cast and the planList read are only tried once
        // the fragment is attached; the wait ends when the list has an adapter.
        idleUntil(() -> plans.getSupportFragmentManager().findFragmentById(R.id.container_mplan) != null
                && ((SimplePlanFragment) plans.getSupportFragmentManager().findFragmentById(R.id.container_mplan)).planList.getAdapter() != null);
        ListView list = ((SimplePlanFragment) plans.getSupportFragmentManager().findFragmentById(R.id.container_mplan)).planList;
        // Plan rows start with the rupee prefix, then the amount and a newline. The newline keeps
        // "149" from matching a row such as "1499".
        click(list, AppConstants.rupeeSymbolPrefix + amount + "\n");
        // Picking a plan ends PlanActivity, which hands the amount back to the recharge screen.
        assertEquals(true, plans.isFinishing());
    }

    /** Presses Recharge, then Continue in the confirm dialog, and returns the result's dialog. */
    private static SweetAlertDialog recharge(ROffersActivity screen) {
        screen.findViewById(R.id.recharge).performClick();
        // Continue sits in the confirm dialog that Recharge has just shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aServiceListsItsOperatorsAndOneOpensTheRechargeScreen() {
        OperatorsActivity operators = openService("1");
        assertEquals("Mobile Recharge", operators.getTitle().toString());
        // The operators are listed in the order the server returns them.
        assertEquals("[Airtel, Vodafone Idea, Jio, BSNL]", java.util.Arrays.toString(names(operators.findViewById(R.id.operator_list))));

        click(operators.findViewById(R.id.operator_list), "Jio");
        ROffersActivity screen = next(operators, ROffersActivity.class);
        assertEquals("Jio", text(screen, R.id.input_op));
        // The balance comes from the user's stored 1000.00 and is shown with one decimal.
        assertEquals("₹ 1000.0", text(screen, R.id.balance));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mdi_roffer).getVisibility());
    }

    @Test
    public void aDthRechargeThroughAnROfferPlanSucceeds() {
        OperatorsActivity operators = openService("5");
        click(operators.findViewById(R.id.operator_list), "Tata Play");
        ROffersActivity screen = next(operators, ROffersActivity.class);
        pickPlan(screen, "1122334455", "349");
        SweetAlertDialog result = recharge(screen);

        assertEquals("SUCCESS", result.getTitleText());
        assertEquals("Recharge of 1122334455 for Rs 349.00 is successful", result.getContentText());
        assertEquals("₹ 651.0", text(screen, R.id.balance));
        // This operator's transaction is recorded with code "506", while the prepaid operator
        // below records "540".
        assertEquals("506", server.transactions.get(0).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void aConfirmedRechargeSucceedsAndLowersTheBalance() {
        ROffersActivity screen = openRecharge("Airtel");
        pickPlan(screen, "9876543210", "149");
        screen.findViewById(R.id.recharge).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the amount, the operator and the number before anything is
        // sent.
        assertEquals("₹ 149", ((TextView) confirm.findViewById(R.id.confirm_title)).getText().toString());
        assertEquals("Airtel", ((TextView) confirm.findViewById(R.id.confirm_message)).getText().toString());
        assertEquals("9876543210", ((TextView) confirm.findViewById(R.id.confirm_description)).getText().toString());
        confirm.findViewById(R.id.confirm_positive).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog result = (SweetAlertDialog) ShadowDialog.getLatestDialog();

        assertEquals(SweetAlertDialog.SUCCESS_TYPE, result.getAlertType());
        assertEquals("SUCCESS", result.getTitleText());
        assertEquals("Recharge of 9876543210 for Rs 149.00 is successful", result.getContentText());
        // 1000 minus 149 leaves 851: "851.0" on screen and "851.00" on the server.
        assertEquals("₹ 851.0", text(screen, R.id.balance));
        // After a success the number field is cleared, ready for the next recharge.
        assertEquals("", text(screen, R.id.input_prepaidnumber));
        assertEquals("851.00", server.users.get("9000000004").get("balance").getAsString());
        JsonObject transaction = server.transactions.get(0).getAsJsonObject();
        // Joins four transaction fields so that one assertion checks them all.
        assertEquals("540 9876543210 149.00 SUCCESS", transaction.get("code").getAsString() + " " + transaction.get("mn").getAsString()
                + " " + transaction.get("amount").getAsString() + " " + transaction.get("status").getAsString());
    }

    @Test
    public void aRechargeAboveTheBalanceFailsAndLeavesItUnchanged() {
        // Set before login, so the app reads 100, which is less than the 149 plan.
        server.users.get("9000000004").addProperty("balance", "100.00");
        ROffersActivity screen = openRecharge("Airtel");
        pickPlan(screen, "9876543210", "149");
        SweetAlertDialog result = recharge(screen);

        assertEquals(SweetAlertDialog.ERROR_TYPE, result.getAlertType());
        assertEquals("FAILED", result.getTitleText());
        assertEquals("Insufficient balance for Rs 149.00", result.getContentText());
        assertEquals("₹ 100.0", text(screen, R.id.balance));
        assertEquals("100.00", server.users.get("9000000004").get("balance").getAsString());
        // A refused recharge is still recorded on the server, with status FAILED.
        assertEquals("FAILED", server.transactions.get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void aRechargeWithTheServerUnreachableShowsTheError() {
        ROffersActivity screen = openRecharge("Airtel");
        pickPlan(screen, "9876543210", "149");
        // The server is stopped only after the plan is picked, so only the recharge request itself
        // fails.
        server.stop();

        assertEquals(AppConstants.serverErrorTitle, recharge(screen).getContentText());
    }

    @Test
    public void theNumberAndAmountChecksStopTheRechargeOnTheScreen() {
        ROffersActivity screen = openRecharge("Airtel");
        EditText number = screen.findViewById(R.id.input_prepaidnumber);

        // An empty number gives err_msg_number; the nine-digit number below gives err_v_msg_number
        // instead.
        screen.findViewById(R.id.recharge).performClick();
        assertEquals(screen.getString(R.string.err_msg_number), text(screen, R.id.errorprepaidNumber));
        number.setText("987654321");
        screen.findViewById(R.id.recharge).performClick();
        assertEquals(screen.getString(R.string.err_v_msg_number), text(screen, R.id.errorprepaidNumber));
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        // While the number is invalid, the R-Offer button starts no screen.
        screen.findViewById(R.id.mdi_roffer).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        number.setText("9876543210");
        screen.findViewById(R.id.recharge).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.errorprepaidNumber).getVisibility());
        assertEquals(screen.getString(R.string.err_msg_amount), text(screen, R.id.errorinputAmount));
        // Passes when there is no dialog at all, or when the latest dialog is not the confirm
        // dialog.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive) != null);
        // No recharge request reached the server while the checks were failing.
        assertFalse(server.log.stream().anyMatch(request -> request.startsWith(server.v5("USER_CALL"))));
    }

    @Test
    public void aPickedContactsNumberIsCleanedOrRefused() {
        // Registered under the contacts authority before the screen opens, so the picked contact's
        // URI resolves to Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ROffersActivity screen = openRecharge("Airtel");
        // Each pair is the contact's raw number and the expected field text: separators, a leading
        // +91 and a leading 0 are dropped, and the eight-digit "1234 5678" is refused, leaving the
        // field empty.
        String[][] cases = {
                {"98765-43210", "9876543210"},
                {"+91 98765 43210", "9876543210"},
                {"+91 0987 654 3210", "9876543210"},
                {"0 98765 43210", "9876543210"},
                {"1234 5678", ""},
        };
        for (String[] pick : cases) {
            screen.findViewById(R.id.mdi_clipboard_account).performClick();
            Intent picker = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, picker.getAction());
            // appendPath encodes the spaces and "+", and getLastPathSegment in Contacts decodes
            // them back.
            Uri contact = ContactsContract.Data.CONTENT_URI.buildUpon().appendPath(pick[0]).build();
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(contact));
            // pick[0] is the failure message, so a failing case names itself.
            assertEquals(pick[0], pick[1], text(screen, R.id.input_prepaidnumber));
        }
        // The refusal toast ends with the digits alone: "1234 5678" becomes "12345678".
        assertEquals(screen.getString(R.string.err_msg_number_contact) + "12345678", ShadowToast.getTextOfLatestToast());
    }
}
