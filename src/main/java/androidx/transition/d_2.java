package androidx.transition;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

/**
 * The project's own Android 10 window call, kept under the name its caller uses (an API outline of
 * the shrunk build, not a transition class): the navigation bar keeps the colour the screen sets,
 * with no contrast scrim over it.
 */
public final class d_2 {

    @RequiresApi(Build.VERSION_CODES.Q)
    public static void n(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
