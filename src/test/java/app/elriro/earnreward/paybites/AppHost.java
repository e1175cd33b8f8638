package app.elriro.earnreward.paybites;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import standin.server.StandInServer;

/**
 * What Android gives the app and Robolectric does not by itself: the stand-in server on this
 * machine, Retrofit's main-thread callbacks (Retrofit picks them when it finds itself on Android's
 * VM), and activities started the way the app starts them.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the stand-in server and lets Retrofit deliver replies on the main thread. */
    public static void start() throws Exception {
        StandInServer.start();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper until the condition holds or the time is up; replies arrive meanwhile. */
    public static boolean runUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Creates the activity that the app last asked to start, with its intent. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() throws Exception {
        Intent next = ShadowApplication.getInstance().getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
        return controller.get();
    }
}
