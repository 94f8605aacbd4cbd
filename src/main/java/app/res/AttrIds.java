/*
 * Holds seventeen fixed int values, attr0 to attr16, rising with the name's number. Each value
 * also occurs in StyleableIds.ids12: for instance, attr0 = 2130968578 is ids12[4] and attr16 =
 * 2130968913 is ids12[113].
 */
package app.res;

public abstract class AttrIds {
    public static int attr0 = 2130968578;
    public static int attr1 = 2130968579;
    public static int attr2 = 2130968581;
    public static int attr3 = 2130968604;
    public static int attr4 = 2130968607;
    public static int attr5 = 2130968608;
    public static int attr6 = 2130968625;
    public static int attr7 = 2130968667;
    public static int attr8 = 2130968669;
    public static int attr9 = 2130968670;
    public static int attr10 = 2130968671;
    public static int attr11 = 2130968672;
    public static int attr12 = 2130968677;
    public static int attr13 = 2130968709;
    public static int attr14 = 2130968770;
    public static int attr15 = 2130968912;
    public static int attr16 = 2130968913;
}
