/*
 * Holds eighteen int values, view0 to view17, rising in name order with uneven gaps from view0 =
 * 2131361832 to view17 = 2131362054; only view0 to view2 are consecutive.
 */
package app.res;

/**
 * The class is abstract and every member is static, so it is used only through its fields.
 */
public abstract class ViewIds {
    public static int view0 = 2131361832;
    public static int view1 = 2131361833;
    public static int view2 = 2131361834;
    public static int view3 = 2131361837;
    public static int view4 = 2131361838;
    public static int view5 = 2131361840;
    public static int view6 = 2131361868;
    public static int view7 = 2131361879;
    public static int view8 = 2131361880;
    public static int view9 = 2131361882;
    public static int view10 = 2131361951;
    public static int view11 = 2131361973;
    public static int view12 = 2131362013;
    public static int view13 = 2131362017;
    public static int view14 = 2131362020;
    public static int view15 = 2131362026;
    public static int view16 = 2131362050;
    public static int view17 = 2131362054;
}
