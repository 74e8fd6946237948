package cc.cloudist.acplibrary;

/**
 * Stand-in for the ACProgressLite library's constants, which no registry here serves: only the
 * member CricSense uses. The app passes 100 where it means a clockwise spin.
 */
public class ACProgressConstant {
    public static final int DIRECT_CLOCKWISE = 100;
}
