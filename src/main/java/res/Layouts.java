package res;

import wellavel.ir.styleziba.R;

/** Layout ids of the app's own resources, as aapt's R gives them; non-final like the app.res tables. */
public abstract class Layouts {
    /**
     * Each field follows a layout file name, so renaming a file changes R's field.
     */
    public static int activityReels = R.layout.activity_reels;
    public static int itemCategory = R.layout.item_category;
    public static int itemReel = R.layout.item_reel;
}
