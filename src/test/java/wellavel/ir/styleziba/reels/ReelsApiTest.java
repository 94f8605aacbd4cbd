package wellavel.ir.styleziba.reels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.Reel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shop.ShopStub;
import wellavel.ir.styleziba.Host;

@RunWith(RobolectricTestRunner.class)
public class ReelsApiTest {

    private ShopStub shop;

    @Before
    public void setUp() throws Exception {
        shop = Host.startShop();
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    @Test
    public void aDiscountedProductShowsItsOffPriceWithItsPriceAsTheOldPrice() {
        // Loads page 1 of category 1.
        Page page = load(1, 1);
        assertTrue(page.hasMore);
        assertEquals(10, page.reels.size());

        Reel discounted = page.reels.get(0);
        assertEquals("مانتو کتان بهاره", discounted.title);
        assertEquals(990000, discounted.price);
        // The value is boxed to a Long so that it matches the boxed oldPrice field. An int literal
        // would box to Integer and not be equal to it.
        assertEquals(Long.valueOf(1250000), discounted.oldPrice);
        assertEquals(shop.url() + "/media/placeholder.png", discounted.thumbnailUrl);
        assertEquals(shop.url() + "/media/1.mp4", discounted.videoUrl);
        assertEquals(shop.url() + "/product/1", discounted.link);

        // Product 2 has no off_price key, product 4 a JSON null one.
        assertEquals(1480000, page.reels.get(1).price);
        assertNull(page.reels.get(1).oldPrice);
        assertEquals(2350000, page.reels.get(3).price);
        assertNull(page.reels.get(3).oldPrice);
    }

    @Test
    public void anUnreachableShopGivesAnErrorForReelsAndNoCategories() {
        // Stopping the shop first means both the reels request and the categories request fail to
        // connect.
        shop.stop();
        Page page = load(null, 1);
        List<List<Category>> categories = new ArrayList<>();
        // The callback adds the list it receives to this outer list, so the test can wait on the
        // outer list becoming non-empty.
        ReelsApi.fetchCategories(categories::add);
        Host.idleUntil(() -> !categories.isEmpty());

        // The error message is also the assertion's failure text, so a failing run shows the
        // message that actually arrived.
        assertTrue(page.error, page.error.startsWith("ConnectException: "));
        // A failed categories fetch gives an empty list, not an error.
        assertTrue(categories.get(0).isEmpty());
    }

    private static class Page {
        List<Reel> reels;
        boolean hasMore;
        String error;
    }

    private static Page load(Integer categoryId, int number) {
        Page page = new Page();
        ReelsApi.loadReels(categoryId, number, new ReelsApi.ReelsCallback() {
            @Override
            public void onLoaded(List<Reel> items, boolean hasMore) {
                page.reels = items;
                page.hasMore = hasMore;
            }

            @Override
            public void onError(String message) {
                page.error = message;
            }
        });
        // Waiting ends on either callback.
        Host.idleUntil(() -> page.reels != null || page.error != null);
        return page;
    }
}
