package app.elriro.earnreward.paybites;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/**
 * What Android gives the app and Robolectric does not by itself: the stand-in server on this
 * machine, Retrofit's main-thread callbacks (Retrofit picks them when it finds itself on Android's
 * VM), WorkManager started as its manifest provider starts it, and activities started the way the
 * app starts them. Test classes that use it also take ShadowAdvertisingIdClient (Play services).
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
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
    }

    /**
     * Runs the main looper, its clock going with the wall clock, until the condition holds or the
     * time is up; replies arrive meanwhile.
     */
    public static boolean runUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
        return controller.get();
    }
}
