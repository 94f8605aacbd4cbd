/*
 * Holds eleven int values, layout0 to layout10, rising in name order with gaps (layout0 =
 * 2131558400, layout1 = 2131558402), so no value can be computed from another by its index.
 */
package app.res;

public abstract class LayoutIds {
    public static int layout0 = 2131558400;
    public static int layout1 = 2131558402;
    public static int layout2 = 2131558403;
    public static int layout3 = 2131558405;
    public static int layout4 = 2131558411;
    public static int layout5 = 2131558414;
    public static int layout6 = 2131558415;
    public static int layout7 = 2131558417;
    public static int layout8 = 2131558418;
    public static int layout9 = 2131558419;
    public static int layout10 = 2131558427;
}
