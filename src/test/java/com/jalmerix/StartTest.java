/*
 * Tests the login flow against the test server. The cases are an accepted login with its balances
 * and drawer, a wrong password, a login sent to a path the server doesn't know, empty fields
 * caught on the device, the OTP step, a server that stops before the main screen loads, and logout
 * from the drawer. Each case waits on a dialog, a started activity or a finishing activity before
 * it asserts.
 */
package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.LoginActivity;
import com.jalmerix.activity.OTPActivity;

import app.build.AppConstants;
import app.session.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    @Test
    public void goodLoginReachesTheMainScreenWithTheBalance() {
        CustomMain main = loginAs("9000000004", "retail123");

        assertEquals("Main ₹ 1000.0", ((TextView) main.findViewById(R.id.bal)).getText().toString());
        assertEquals("Aeps ₹ 500.0", ((TextView) main.findViewById(R.id.dmr_bal)).getText().toString());
        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertEquals("Ravi Kumar", ((TextView) drawer.getHeaderView(0).findViewById(R.id.name)).getText().toString());
        // The password stays in memory for the login's refreshes and is not stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getAll().containsValue("retail123"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = start();
        typeLogin(login, "9000000004", "wrong");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        assertEquals("Invalid user name or password", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aLoginAnsweredWithNotFoundShowsThatMessageOnly() {
        LoginActivity login = start();
        // Saves a domain with an "old/" path under the server's domain, so the login request gets
        // a not-found answer. The dialog must then carry AppConstants.errorNotFoundMessage rather
        // than any text from the server.
        new SessionStore(login).setDomain(server.domain() + "old/");
        typeLogin(login, "9000000004", "retail123");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        assertEquals(AppConstants.errorNotFoundMessage, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    public void emptyFieldsAreCaughtBeforeAnyRequest() {
        LoginActivity login = start();
        // Each empty field sets an error on its own EditText. The empty server.log afterwards
        // proves that neither attempt sent a request.
        typeLogin(login, "", "retail123");
        assertEquals(login.getString(R.string.err_msg_login_username), ((EditText) login.findViewById(R.id.input_username)).getError());
        typeLogin(login, "9000000004", "");
        assertEquals(login.getString(R.string.err_msg_login_password), ((EditText) login.findViewById(R.id.input_password)).getError());

        assertTrue(server.log.isEmpty());
    }

    @Test
    public void otpLoginTakesOnlyTheOtpItsLoginRecorded() {
        LoginActivity login = start();
        typeLogin(login, "9000000005", "otp12345");
        // For this user the login starts OTPActivity instead of finishing, so the test waits for a
        // started activity.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        OTPActivity otp = next(login, OTPActivity.class);
        ((EditText) otp.findViewById(R.id.input_otp)).setText("000000");
        otp.findViewById(R.id.btn_verify).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Invalid OTP", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertFalse(otp.isFinishing());

        ((EditText) otp.findViewById(R.id.input_otp)).setText(server.loginOtps.get("9000000005"));
        otp.findViewById(R.id.btn_verify).performClick();
        idleUntil(otp::isFinishing);

        next(otp, CustomMain.class);
        assertEquals("login", new SessionStore(otp).getUserLogin());
    }

    @Test
    public void anUnreachableServerShowsTheOfflineScreen() {
        LoginActivity login = start();
        typeLogin(login, "9000000004", "retail123");
        idleUntil(login::isFinishing);
        // The server stops after the login succeeded but before CustomMain starts, so the main
        // screen's own requests fail. It switches to offlineMode, lays out no drawer_layout and
        // shows the network message.
        server.stop();
        CustomMain main = next(login, CustomMain.class);
        idleUntil(() -> main.offlineMode);

        assertNull(main.findViewById(R.id.drawer_layout));
        assertEquals(main.getString(R.string.network_conn), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    public void drawerLogoutEndsTheSession() {
        CustomMain main = loginAs("9000000004", "retail123");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Calls the navigation listener directly instead of opening the drawer. Logout leaves
        // "logout" and the token "00" in the session and finishes the main screen.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_logout));

        SessionStore session = new SessionStore(main);
        assertEquals("logout", session.getUserLogin());
        assertEquals("00", session.getApiToken());
        assertTrue(main.isFinishing());
    }
}
