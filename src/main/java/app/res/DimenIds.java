/*
 * Holds nine int values, dimen0 to dimen8, which rise with the name's number but with gaps, as
 * from dimen1 = 2131165207 to dimen2 = 2131165243.
 */
package app.res;

public abstract class DimenIds {
    public static int dimen0 = 2131165206;
    public static int dimen1 = 2131165207;
    public static int dimen2 = 2131165243;
    public static int dimen3 = 2131165244;
    public static int dimen4 = 2131165245;
    public static int dimen5 = 2131165342;
    public static int dimen6 = 2131165343;
    public static int dimen7 = 2131165345;
    public static int dimen8 = 2131165346;
}
