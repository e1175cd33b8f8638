/*
 * Declares an empty utility class with no members, so nothing here runs.
 */
package app.elriro.earnreward.paybites.Utils;

public class PB_AdsUtils {
}
