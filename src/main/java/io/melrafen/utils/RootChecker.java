/*
 * Static check that walks a fixed list of file paths and returns true at the first one that
 * exists.
 */
package io.melrafen.utils;

import java.io.File;

/**
 * A device counts as rooted when an su binary or a superuser app is found in the usual places.
 */
public class RootChecker {

    private static final String[] PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    };

    public static boolean isDeviceRooted() {
        for (String path : PATHS) {
            // exists is false when the path is absent or cannot be checked, so an unreadable
            // location counts as absent.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
