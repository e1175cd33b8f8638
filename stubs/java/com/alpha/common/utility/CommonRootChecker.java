// Stand-in for com.alpha.common.utility.CommonRootChecker, a helper library that no registry serves.
// Only the member the project calls: the root check on the device's state.
package com.alpha.common.utility;

import android.os.Build;

import java.io.File;

public final class CommonRootChecker {

    // Places where rooting tools put the su binary or the superuser app.
    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    };

    private CommonRootChecker() {
    }

    /** True when the system is signed with test keys or an su binary is present. */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
