/*
 * Drives the Contact us screen against the test server as the seeded retailer. The saved support
 * details, a refreshed value, the call back request and the Telegram button are each checked.
 * Every test logs in first and waits for the main screen to save the settings, because the screen
 * shows what the session holds. Server state is read and changed through server.seed.
 */
package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalmerix.activity.ContactUsActivity;
import com.jalmerix.activity.CustomMain;

import app.session.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest extends ServerTest {

    /** Logs in, waits for the main screen's settings fetch to be saved, and opens Contact us. */
    private ContactUsActivity openContactUs() {
        CustomMain main = loginAs("9000000004", "retail123");
        // Without this wait the screen could open before the contact settings reach the session
        // and show empty fields.
        idleUntil(() -> !new SessionStore(main).getContact().isEmpty());
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_contact_us));
        return next(main, ContactUsActivity.class);
    }

    private static String text(ContactUsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSavedSupportDetails() {
        ContactUsActivity screen = openContactUs();

        assertEquals("1800-200-3000", text(screen, R.id.customer_care_no));
        assertEquals("10 AM to 7 PM, Monday to Saturday", text(screen, R.id.support_hour));
        assertEquals("support@jalmerix.example", text(screen, R.id.support_email));
        assertEquals("12 Market Road, Pune 411001", text(screen, R.id.support_address));
        assertEquals(true, text(screen, R.id.support_more).startsWith("Welcome To www.jalmerix.example\n"));
    }

    @Test
    public void refreshShowsADetailChangedOnTheServer() {
        CustomMain main = loginAs("9000000004", "retail123");
        idleUntil(() -> !new SessionStore(main).getContact().isEmpty());
        // Changed only after the first fetch is saved, so the new number can appear only if the
        // screen asks the server again.
        server.seed.getAsJsonObject("settings").addProperty("contact", "1800-999-0000");
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_contact_us));
        ContactUsActivity screen = next(main, ContactUsActivity.class);

        // The refresh is asynchronous; the screen first shows the saved number, then the server's.
        idleUntil(() -> text(screen, R.id.customer_care_no).equals("1800-999-0000"));
        assertEquals("1800-999-0000", text(screen, R.id.customer_care_no));
    }

    @Test
    public void callBackIsRecordedOnceAndASecondIsRefused() {
        ContactUsActivity screen = openContactUs();

        screen.findViewById(R.id.btn_customer).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog first = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, first.getAlertType());
        assertEquals("Success", first.getTitleText());
        assertEquals("Our support team will call you back on 9000000004 shortly", first.getContentText());
        // The server records each call back with the username of the logged-in user that asked for
        // it.
        assertEquals("9000000004", server.seed.getAsJsonArray("callbacks").get(0).getAsJsonObject().get("username").getAsString());

        screen.findViewById(R.id.btn_customer).performClick();
        // Waits for a dialog other than the first, since the first one is still the latest until
        // the second reply arrives.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog() != first);
        SweetAlertDialog second = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.ERROR_TYPE, second.getAlertType());
        assertEquals("Oops...", second.getTitleText());
        assertEquals("A call back request is already open for 9000000004", second.getContentText());
        // The refused request adds no second record.
        assertEquals(1, server.seed.getAsJsonArray("callbacks").size());
    }

    @Test
    public void telegramOpensTheStorePageUntilTheAppIsThereThenTheLink() {
        ContactUsActivity screen = openContactUs();

        screen.findViewById(R.id.telegram).performClick();
        // With no Telegram package on the device the button opens the store page for it.
        assertEquals("market://details?id=org.telegram.messenger", shadowOf(screen).getNextStartedActivity().getDataString());

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Installing the package through the shadow package manager makes the next click choose
        // the tg link instead.
        shadowOf(screen.getPackageManager()).installPackage(telegram);
        screen.findViewById(R.id.telegram).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("tg://resolve?domain=@rechargehub", intent.getDataString());
    }
}
