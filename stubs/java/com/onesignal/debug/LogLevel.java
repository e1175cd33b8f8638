// Stand-in for com.onesignal.debug.LogLevel (push service SDK, see com/onesignal/OneSignal.java).
package com.onesignal.debug;

public enum LogLevel {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
}
