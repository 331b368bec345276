/*
 * Covers the Jio Phone Booking screen, opened from tile 13 of the Services tab, against the test
 * server. A booking needs a ten-digit number, an OTP the server records in jioOtps, then a
 * validated OTP; only then does the booking button show with the amount filled in. The helpers
 * wait for the server's dialog after each button press. The tests check the terms page, the number
 * and OTP checks, an unreachable server, a paid booking with the new balance, and the order of the
 * form's field checks.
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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.JioBookingActivity;

@RunWith(RobolectricTestRunner.class)
public class JioBookingTest extends ServerTest {

    /**
     * A full ten-digit number; the tests also use a nine-digit one to trigger the length error.
     */
    private static final String NUMBER = "9876543210";

    /** Logs in as the retailer and taps the Jio Phone Booking tile of the Services tab. */
    private JioBookingActivity open() {
        CustomMain main = loginAs("9000000004", "retail123");
        return openTile(main, R.id.navigation_setting, "13", JioBookingActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Presses a button and returns the SweetAlert dialog that the server's answer brings. */
    private static SweetAlertDialog press(Activity screen, int button) {
        // Kept so the wait below ends only when the press brings a new SweetAlert, not one already
        // showing.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(button).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the screen, has an OTP sent to the number and validates the one the server sent. */
    private JioBookingActivity validated() {
        JioBookingActivity screen = open();
        type(screen, R.id.input_number, NUMBER);
        press(screen, R.id.getotp);
        // The server keeps the OTP it sent per number, so the test types the right one.
        type(screen, R.id.input_otp, server.jioOtps.get(NUMBER));
        press(screen, R.id.validateotp);
        return screen;
    }

    @Test
    public void theTermsPageLoadsFromTheDomain() {
        JioBookingActivity screen = open();
        // The terms are loaded into the screen's WebView; the shadow gives the last URL it was
        // asked to load.
        String url = shadowOf((WebView) screen.findViewById(R.id.content)).getLastLoadedUrl();

        assertEquals(server.domain() + "jiophoneterms", url);
    }

    @Test
    public void anOtpIsSentOnlyForAFullNumber() {
        JioBookingActivity screen = open();
        // An empty number and a nine-digit one show different errors and no OTP is sent.
        screen.findViewById(R.id.getotp).performClick();
        assertEquals(screen.getString(R.string.err_msg_mobile), text(screen, R.id.errorNumber));
        type(screen, R.id.input_number, "987654321");
        screen.findViewById(R.id.getotp).performClick();
        assertEquals(screen.getString(R.string.err_msg_vmobile), text(screen, R.id.errorNumber));
        assertTrue(server.jioOtps.isEmpty());

        type(screen, R.id.input_number, NUMBER);
        SweetAlertDialog sent = press(screen, R.id.getotp);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, sent.getAlertType());
        assertEquals("OTP sent to " + NUMBER, sent.getContentText());
        // The OTP the server sent for the number is six characters long.
        assertEquals(6, server.jioOtps.get(NUMBER).length());
    }

    @Test
    public void getOtpTellsWhenTheServerIsUnreachable() {
        JioBookingActivity screen = open();
        // With the server stopped the request fails and a warning dialog appears.
        server.stop();
        type(screen, R.id.input_number, NUMBER);
        SweetAlertDialog failed = press(screen, R.id.getotp);

        assertEquals(SweetAlertDialog.WARNING_TYPE, failed.getAlertType());
        assertEquals("Internal Server Error", failed.getContentText());
    }

    @Test
    public void aWrongOtpIsRefused() {
        JioBookingActivity screen = open();
        type(screen, R.id.input_number, NUMBER);
        press(screen, R.id.getotp);
        // A five-digit OTP that does not match the sent one.
        type(screen, R.id.input_otp, "12345");
        SweetAlertDialog refused = press(screen, R.id.validateotp);

        assertEquals(SweetAlertDialog.ERROR_TYPE, refused.getAlertType());
        assertEquals("Invalid OTP", refused.getContentText());
        // After a refusal the booking stays hidden and the OTP can be typed and validated again.
        assertEquals(View.GONE, screen.findViewById(R.id.recharge).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.validateotp).getVisibility());
        assertTrue(screen.findViewById(R.id.input_otp).isEnabled());
    }

    @Test
    public void aBookingAfterTheRightOtpSucceedsAndLowersTheBalance() {
        JioBookingActivity screen = validated();
        assertEquals("OTP verified", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recharge).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.validateotp).getVisibility());
        assertFalse(screen.findViewById(R.id.input_otp).isEnabled());
        // The seeded retailer starts with 1000 and the amount field is filled with 699.
        assertEquals("₹ 1000.0", text(screen, R.id.balance));
        assertEquals("699", text(screen, R.id.input_amount));

        type(screen, R.id.input_name, "Ravi Kumar");
        type(screen, R.id.input_address, "12 MG Road, Pune");
        type(screen, R.id.input_pincode, "411001");
        screen.findViewById(R.id.recharge).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("₹ 699", ((TextView) confirm.findViewById(R.id.confirm_title)).getText().toString());
        assertEquals(NUMBER, ((TextView) confirm.findViewById(R.id.confirm_description)).getText().toString());
        confirm.findViewById(R.id.confirm_positive).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_title) != null);
        Dialog result = ShadowDialog.getLatestDialog();

        assertEquals("SUCCESS", ((TextView) result.findViewById(R.id.confirm_title)).getText().toString());
        assertEquals("JioPhone\n" + NUMBER + "\n₹ 699", ((TextView) result.findViewById(R.id.confirm_message)).getText().toString());
        // 1000 minus the 699 booking leaves 301, both on the screen and on the server.
        assertEquals("₹ 301.0", text(screen, R.id.balance));
        assertEquals("301.00", server.users.get("9000000004").get("balance").getAsString());
        JsonObject booking = server.transactions.get(0).getAsJsonObject();
        // The server stores code JPB, the number, the amount, field1 of 1 and field2 holding name,
        // address and pincode joined by bars, form-encoded so spaces become plus signs and the
        // comma becomes %2C.
        assertEquals("JPB " + NUMBER + " 699.00 1 Ravi+Kumar|12+MG+Road%2C+Pune|411001", booking.get("code").getAsString() + " "
                + booking.get("mn").getAsString() + " " + booking.get("amount").getAsString() + " " + booking.get("field1").getAsString()
                + " " + booking.get("field2").getAsString());
        result.findViewById(R.id.confirm_positive).performClick();
        // Closing the result dialog clears the number field.
        assertEquals("", text(screen, R.id.input_number));
    }

    @Test
    public void theBookingChecksCatchAnEmptyNameAndRunInTheCodesOrder() {
        JioBookingActivity screen = validated();
        // Number and amount are emptied so the first and last checks fail as well.
        type(screen, R.id.input_number, "");
        type(screen, R.id.input_amount, "");
        // Each row holds an error view, its expected message and the field that clears it, in the
        // order the checks run.
        int[][] steps = {
                {R.id.errorNumber, R.string.err_msg_mobile, R.id.input_number},
                {R.id.errorname, R.string.err_msg_fullname, R.id.input_name},
                {R.id.erroraddress, R.string.err_msg_address, R.id.input_address},
                {R.id.errorpincode, R.string.err_msg_pincode, R.id.input_pincode},
                {R.id.errorinputAmount, R.string.err_msg_amount, R.id.input_amount},
        };
        for (int i = 0; i < steps.length; i++) {
            screen.findViewById(R.id.recharge).performClick();
            for (int j = 0; j < steps.length; j++) {
                // Only the failing check's error shows; all others are gone, including those of
                // fields filled earlier.
                assertEquals(i + "," + j, j == i ? View.VISIBLE : View.GONE, screen.findViewById(steps[j][0]).getVisibility());
            }
            assertEquals(screen.getString(steps[i][1]), text(screen, steps[i][0]));
            // The latest dialog is still the OTP one, so no confirm dialog opened.
            assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive));
            // The number gets its full value back; the other fields only need to be non-empty, so
            // 1 is enough.
            type(screen, steps[i][2], i == 0 ? NUMBER : "1");
        }
        // No booking request reached the server at any step.
        assertFalse(server.log.stream().anyMatch(request -> request.startsWith(server.v5("USER_CALL"))));
    }
}
