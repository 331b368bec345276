package com.jalmerix;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.jalmerix.activity.LoginActivity;

import app.network.LoginManager;
import app.session.SessionStore;
import listener.ResponseListener;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest extends ServerTest {
    private Context context;
    private SessionStore session;
    private String code;
    private String message;

    @Before
    public void loadSettings() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The launcher loads the shipped settings through the session's config writers.
        Robolectric.buildActivity(LoginActivity.class).setup();
        session = new SessionStore(context);
        session.setDomain(server.domain());
    }

    private void login(String username, String password) {
        Map<String, String> params = new HashMap<>();
        params.put(session.getParamUserId(), username);
        params.put(session.getParamPassword(), password);
        params.put(session.getParamIpAddress(), session.getDeviceId());
        params.put(session.getParamFormat(), session.getParamJsonFile());
        ResponseListener listener = (c, m) -> { code = c; message = m; };
        LoginManager.getInstance(context).requestLogin(listener, username, password, true,
                session.getDomain() + session.getV5Value() + session.getUserLogins(), params);
        idleUntil(() -> code != null);
    }

    @Test
    public void goodLoginSavesTheUsersSession() {
        login("9000000004", "retail123");

        assertEquals("SUCCESS", code);
        assertEquals("1000.00", session.getUserBalance());
        assertEquals("Ravi", session.getFirstName());
        assertEquals("Vendor", session.getUserRole());
        assertEquals("login", session.getUserLogin());
    }

    @Test
    public void wrongPasswordFailsAndSavesNothing() {
        login("9000000004", "wrong");

        assertEquals("FAILED", code);
        assertEquals("Invalid user name or password", message);
        assertEquals("logout", session.getUserLogin());
        assertEquals("00", session.getApiToken());
    }
}
