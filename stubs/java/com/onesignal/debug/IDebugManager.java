// Stand-in for com.onesignal.debug.IDebugManager (push service SDK, see com/onesignal/OneSignal.java).
package com.onesignal.debug;

public interface IDebugManager {
    void setLogLevel(LogLevel level);
}
