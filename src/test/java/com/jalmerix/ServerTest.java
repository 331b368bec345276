package com.jalmerix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import com.jalmerix.activity.CustomMain;
import com.jalmerix.activity.LoginActivity;

import adapters.GridAdapter;
import adapters.RechargeGridAdapter;
import app.model.TransactionRecord;
import app.session.SessionStore;
import standin.StandInServer;

/**
 * Starts the stand-in server for each test, drives the app from its start, and waits on the main
 * looper for the app's answers.
 */
public abstract class ServerTest {
    /** Packages whose classes are process-wide singletons (a static "instance"). */
    private static final String[] SINGLETON_PACKAGES = {"app/network", "app/request", "network", "api", "request", "requests"};

    /**
     * A new server per test, so data changed by one test never reaches the next.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0).start();
        // The app's loaders are process-wide singletons that keep the first Context they get;
        // each test has a new application, so they start again.
        for (String dir : SINGLETON_PACKAGES) {
            // listFiles returns null for a missing directory, which is handled on the next line.
            // Names with "$" are nested classes and are skipped. The path is relative to the
            // working directory, so the tests must run from the module root.
            File[] classes = new File("target/classes/" + dir).listFiles((d, name) -> name.endsWith(".class") && !name.contains("$"));
            for (File file : classes == null ? new File[0] : classes) {
                // For example "app/network/Foo.class" becomes the class name "app.network.Foo".
                String name = (dir + "/" + file.getName()).replace('/', '.').replace(".class", "");
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    // Only a static field named exactly "instance" is cleared; any other static
                    // state is kept across tests.
                    if (field.getName().equals("instance") && Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        // For a static field the target object is ignored, so null is passed.
                        field.set(null, null);
                    }
                }
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    protected static void idleUntil(BooleanSupplier condition) {
        // After 30000 ms the loop ends without failing, and the caller's own assertion reports
        // what did not happen.
        long deadline = System.currentTimeMillis() + 30000;
        while (!holds(condition) && System.currentTimeMillis() < deadline) {
            // idle() runs the tasks already posted to the main looper. The sleep gives background
            // threads, such as network calls, time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the condition holds runs callbacks posted together with the change,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A condition that reads a view not yet filled (a null adapter) does not hold yet. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /** Starts the launcher, as the app starts, pointed at the stand-in server. */
    protected LoginActivity start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The domain is stored after the launcher is created and before any login is typed.
        new SessionStore(login).setDomain(server.domain());
        return login;
    }

    /** Types the user name and password on the login screen and presses Login. */
    protected static void typeLogin(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.input_username)).setText(username);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Opens the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started the intent is null and this throws a NullPointerException; if
        // another screen was started, the class names differ.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built with the same intent, so it gets the same extras.
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Logs in from the app's start and returns the main screen, after its one refresh of the
     * user's data.
     */
    protected CustomMain loginAs(String username, String password) {
        LoginActivity login = start();
        typeLogin(login, username, password);
        // The login screen finishes after starting the main screen.
        idleUntil(login::isFinishing);
        CustomMain refresh = next(login, CustomMain.class);
        // That first main screen refreshes the user's data, then finishes and starts a second one,
        // which is the one returned.
        idleUntil(refresh::isFinishing);
        return next(refresh, CustomMain.class);
    }

    /** Selects a bottom tab of the main screen (Dashboard or Services) and returns its grid. */
    protected static GridView openTab(CustomMain main, int tabId) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(tabId);
        // The grid is looked up only after the selected tab has put it on screen.
        idleUntil(() -> main.findViewById(R.id.gridview) != null);
        return main.findViewById(R.id.gridview);
    }

    /** Taps the grid tile with the given code, as a user taps it. */
    protected static void tapTile(GridView grid, String code) {
        // The two tabs use different adapters. Any other adapter type fails here with a
        // ClassCastException.
        List<TransactionRecord> items = grid.getAdapter() instanceof GridAdapter
                ? ((GridAdapter) grid.getAdapter()).items : ((RechargeGridAdapter) grid.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCode().equals(code)) {
                // Every tile with a matching code is clicked, not just the first. getView with a
                // null convertView builds a new view for the click.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
    }

    /** Opens a tab, taps the tile with the given code and opens the screen it starts. */
    protected static <T extends Activity> T openTile(CustomMain main, int tabId, String code, Class<T> screen) {
        tapTile(openTab(main, tabId), code);
        return next(main, screen);
    }
}
