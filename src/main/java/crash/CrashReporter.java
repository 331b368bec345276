/*
 * Keeps one lazily created instance that forwards breadcrumb messages and throwables to
 * FirebaseCrashlytics. logTag is an alias of log, and logException is an alias of recordException.
 */
package crash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends the screens' breadcrumbs and caught exceptions to Crashlytics.
 */
public class CrashReporter {
    private static CrashReporter instance;

    public static CrashReporter getInstance() {
        if (instance == null) instance = new CrashReporter();
        return instance;
    }

    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public void logTag(String tag) {
        log(tag);
    }

    public void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public void logException(Throwable throwable) {
        recordException(throwable);
    }
}
