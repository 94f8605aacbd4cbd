package res;

import wellavel.ir.styleziba.R;

/** Drawable ids of the app's own resources, as aapt's R gives them; non-final like the app.res tables. */
public abstract class Drawables {
    /**
     * These are non-final, so the values are read at run time and not inlined as constants.
     */
    public static int notificationIcon = R.drawable.notification_icon;
    public static int categorySelected = R.drawable.category_selected;
    public static int categoryUnselected = R.drawable.category_unselected;
}
