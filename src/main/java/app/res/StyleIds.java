/*
 * Holds two int values in non-final static fields, with style0 below style1.
 */
package app.res;

public abstract class StyleIds {
    public static int style0 = 2131886084;
    public static int style1 = 2131886375;
}
