package com.jalmerix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/**
 * Starts the stand-in server for each test and waits on the main looper for the app's answers.
 */
public abstract class ServerTest {
    /** Packages whose classes are process-wide singletons (a static "instance"). */
    private static final String[] SINGLETON_PACKAGES = {"app/network", "app/request", "network", "api", "request", "requests"};
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0).start();
        // The app's loaders are process-wide singletons that keep the first Context they get;
        // each test has a new application, so they start again.
        for (String dir : SINGLETON_PACKAGES) {
            File[] classes = new File("target/classes/" + dir).listFiles((d, name) -> name.endsWith(".class") && !name.contains("$"));
            for (File file : classes == null ? new File[0] : classes) {
                String name = (dir + "/" + file.getName()).replace('/', '.').replace(".class", "");
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    if (field.getName().equals("instance") && Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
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

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
