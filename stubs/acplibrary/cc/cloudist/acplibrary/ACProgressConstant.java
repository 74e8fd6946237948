/*
 * Holds the one direction value.
 */
package cc.cloudist.acplibrary;

/**
 * Stand-in for the ACProgressLite library's constants, which no registry here serves: only the
 * member CricSense uses. DIRECT_CLOCKWISE is 100, the bare number the app's code gave for a
 * clockwise spin.
 */
public class ACProgressConstant {
    public static final int DIRECT_CLOCKWISE = 100;
}
