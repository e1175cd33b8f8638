/*
 * Holds a single log-level constant, fixed at 0.
 */
package app.elriro.earnreward.paybites.Utils;

public class PB_AppLogger
{
    public static final int LOG_LEVEL = 0;
}
