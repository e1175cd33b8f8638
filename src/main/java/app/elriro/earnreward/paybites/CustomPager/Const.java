/*
 * Declares an empty class with no fields or methods.
 */
package app.elriro.earnreward.paybites.CustomPager;

public class Const {
}
