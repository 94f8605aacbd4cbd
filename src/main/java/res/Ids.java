package res;

import wellavel.ir.styleziba.R;

/** View ids of the app's own layouts, as aapt's R gives them; non-final like the app.res tables. */
public abstract class Ids {
    /**
     * The tests find views through these fields. A renamed layout id must be renamed here too, or
     * lookups return null.
     */
    public static int viewPager = R.id.viewPager;
    public static int loadingView = R.id.loadingView;
    public static int backButton = R.id.backButton;
    public static int categoryList = R.id.categoryList;
    public static int playerView = R.id.playerView;
    public static int thumbnail = R.id.thumbnail;
    public static int title = R.id.title;
    public static int price = R.id.price;
    public static int oldPrice = R.id.oldPrice;
    public static int reelClickArea = R.id.reelClickArea;
    public static int reelProgress = R.id.reelProgress;
}
