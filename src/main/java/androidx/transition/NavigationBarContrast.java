/*
 * One static helper that turns off the navigation bar contrast the system would otherwise enforce
 * on the given window.
 */
package androidx.transition;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

/**
 * The project's own Android 10 window call (not a transition class): the navigation bar keeps
 * the colour the screen sets,
 * with no contrast scrim over it.
 */
public final class NavigationBarContrast {

    /**
     * Callers must check for API 29 or later first, because the window method does not exist on
     * older versions.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public static void disable(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
