/*
 * Default uncaught exception handler. It logs the crash under the tag melrafen with the installing
 * Context's class name and the thread name, then forwards the crash to the handler it replaced.
 */
package io.melrafen.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception with the screen that installed it, then hands it on to the handler
 * that was there before. Each screen installs a new one in place of the last.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;
    private final String screen;

    public CrashReporter(Context context) {
        // Only the class's simple name is kept, not the Context, so the handler holds no reference
        // to the screen.
        screen = context.getClass().getSimpleName();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Installing over another CrashReporter takes that one's previous handler, so the chain
        // never grows. Screens A then B leave B forwarding straight to the handler that was there
        // before A.
        previous = current instanceof CrashReporter ? ((CrashReporter) current).previous : current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("melrafen", "Crash in " + screen + " on " + thread.getName(), e);
        // With no earlier handler, the crash is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
