/*
 * Runs the app from its launcher intent and records the first screens it reaches, with no
 * assertions. Each screen is given five seconds to load. Its visible texts are then printed and
 * its decor view is drawn into a PNG named by its order and class. AppHost.startNext then gives
 * the screen it went on to. The loop stops after four screens or when no further screen was
 * started.
 */
package app.elriro.earnreward.paybites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.elriro.earnreward.paybites.Activities.PB_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: the stand-in server, then the launcher activity as the launcher intent starts
 * it, and each screen the app goes on to, printed (its texts) and written as a PNG to target/screens.
 * Run by `mvn -Pstart test`; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowAdvertisingIdClient.class, qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.start();
        // The component is set explicitly under the app's package, so the launcher intent names
        // exactly the splash activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("app.elriro.earnreward.paybites", PB_SplashActivity.class.getName());
        Activity screen = Robolectric.buildActivity(PB_SplashActivity.class, launcher).setup().get();
        File dir = new File("target/screens");
        dir.mkdirs();
        // Stops early when startNext yields null, meaning no further screen was started.
        for (int n = 1; screen != null && n <= 4; n++) {
            // A condition that never holds makes this a plain 5 s wait, letting the screen's
            // loading and timers run before it is captured.
            AppHost.runUntil(() -> false, 5000);
            show(screen, new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"));
            screen = AppHost.startNext();
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        // The decor view's root holds the whole window, toolbar and any content views included.
        View root = activity.getWindow().getDecorView().getRootView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
        // createBitmap throws on a zero width or height, so a view that was never laid out is
        // drawn into a 1 × 1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out so the printed list holds only what shows on the screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
