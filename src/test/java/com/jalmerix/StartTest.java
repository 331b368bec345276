package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.LoginActivity;

import app.session.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    @Test
    public void goodLoginReachesTheMainScreenWithTheBalance() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new SessionStore(login).setDomain(server.domain());
        ((EditText) login.findViewById(R.id.input_username)).setText("9000000004");
        ((EditText) login.findViewById(R.id.input_password)).setText("retail123");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CustomMain.class.getName(), next.getComponent().getClassName());
        CustomMain refresh = Robolectric.buildActivity(CustomMain.class, next).setup().get();
        idleUntil(refresh::isFinishing);
        CustomMain main = Robolectric.buildActivity(CustomMain.class, shadowOf(refresh).getNextStartedActivity()).setup().get();

        assertEquals("Main ₹ 1000.0", ((TextView) main.findViewById(R.id.bal)).getText().toString());
        assertEquals("Aeps ₹ 500.0", ((TextView) main.findViewById(R.id.dmr_bal)).getText().toString());
    }
}
