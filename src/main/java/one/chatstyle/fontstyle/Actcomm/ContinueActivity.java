/*
 * A bare static counter with no reset of its own; the tests set it back to zero before each case.
 */
package one.chatstyle.fontstyle.Actcomm;

/**
 * Holds the tap count that the four home icons share, so that their taps alternate between the
 * first and the second interstitial.
 */
public class ContinueActivity {
    public static int clickCount = 0;
}
