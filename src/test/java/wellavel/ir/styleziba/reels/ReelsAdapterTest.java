/*
 * Checks how ReelsAdapter binds one Reel. The price and old price are formatted with digit
 * grouping and a fixed suffix, and the old price is shown struck through only when it is higher
 * than the price. A tap on the click area or a long press on the whole item opens LauncherActivity
 * on the reel's link, and nothing opens when there is no link.
 */
package wellavel.ir.styleziba.reels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.Reel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import res.Ids;
import wellavel.ir.styleziba.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class ReelsAdapterTest {

    /**
     * A plain Activity is enough as the adapter's context, and its shadow records the intents
     * started.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void thePriceIsGroupedAndTheOldPriceIsStruckThroughOnlyWhenHigher() {
        // 1,480,000 is above 1,250,000, so the old price shows.
        View discounted = bind(reel(1250000L, 1480000L, null));
        assertEquals("1,250,000 تومان", text(discounted, Ids.price));
        TextView oldPrice = discounted.findViewById(Ids.oldPrice);
        assertEquals(View.VISIBLE, oldPrice.getVisibility());
        assertEquals("1,480,000 تومان", oldPrice.getText().toString());
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        // Equal prices count as no discount and hide the old price, as a null old price does.
        assertEquals(View.GONE, bind(reel(990000L, 990000L, null)).findViewById(Ids.oldPrice).getVisibility());
        assertEquals(View.GONE, bind(reel(990000L, null, null)).findViewById(Ids.oldPrice).getVisibility());
    }

    @Test
    public void aTapOnTheClickAreaOrALongPressOpensTheLauncherOnTheProductLink() {
        View reel = bind(reel(1000L, null, "https://shop.example/product/5"));

        reel.findViewById(Ids.reelClickArea).performClick();
        assertOpenedLauncherOn("https://shop.example/product/5");
        // The long press is on the item view itself, not on the click area.
        reel.performLongClick();
        assertOpenedLauncherOn("https://shop.example/product/5");
    }

    @Test
    public void aReelWithNoLinkOpensNothing() {
        View reel = bind(reel(1000L, null, null));

        reel.findViewById(Ids.reelClickArea).performClick();
        reel.performLongClick();

        // Neither gesture started anything when the link is null.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void assertOpenedLauncherOn(String link) {
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Uri.parse(link), opened.getData());
    }

    /**
     * Only title, price, oldPrice and link are set; the URL fields stay null.
     */
    private static Reel reel(long price, Long oldPrice, String link) {
        Reel reel = new Reel();
        reel.title = "Reel";
        reel.price = price;
        reel.oldPrice = oldPrice;
        reel.link = link;
        return reel;
    }

    /** Binds one reel as the ViewPager would and gives its view. */
    private View bind(Reel reel) {
        List<Reel> reels = new ArrayList<>();
        reels.add(reel);
        // The adapter gets a one-element list, so position 0 is the only valid one.
        ReelsAdapter adapter = new ReelsAdapter(activity, reels);
        // A FrameLayout serves as the parent for inflation, with view type 0.
        ReelsAdapter.ReelViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
