/*
 * Drives ReelsActivity against the local shop. Each test starts with the category chips and the
 * first page of reels loaded and at least one reel player bound. The tests cover chip selection
 * reloading the pager, pages appended as the user nears the end, a page dropped when it answers
 * after the category changed, error toasts, the back button, and only the current reel playing.
 * The helpers read the pager's inner RecyclerView to find the laid-out reels and their players.
 */
package wellavel.ir.styleziba.reels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import res.Ids;
import shop.ShopStub;
import wellavel.ir.styleziba.Host;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ReelsActivityTest {

    private ShopStub shop;
    private ActivityController<ReelsActivity> controller;
    private ReelsActivity activity;
    private ViewPager2 pager;
    private RecyclerView chips;

    @Before
    public void setUp() throws Exception {
        shop = Host.startShop();
        controller = Robolectric.buildActivity(ReelsActivity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(Ids.viewPager);
        chips = activity.findViewById(Ids.categoryList);
        // Four chips and ten reels come from the shop's first answers; also waiting for a player
        // means a reel has been bound.
        Host.idleUntil(() -> chips.getChildCount() == 4 && reelCount() == 10 && !players().isEmpty());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        shop.stop();
    }

    @Test
    public void showsTheChipsAndTheFirstPageOfReels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            labels.add(chip(i).getText().toString());
        }
        assertEquals(List.of("همه", "مانتو", "کیف", "کفش"), labels);
        assertEquals(View.GONE, activity.findViewById(Ids.loadingView).getVisibility());
        assertEquals("مانتو کتان بهاره", currentTitle());
        // The stand-in serves no video: the player's error hides the spinner.
        Host.idleUntil(() -> currentReel().findViewById(Ids.reelProgress).getVisibility() == View.GONE);
    }

    @Test
    public void aChipIsHighlightedAndReloadsItsCategoryAndAllReloadsEverything() {
        chip(2).performClick();
        Host.idleUntil(() -> reelCount() == 4);
        // Only the tapped chip takes the selected text colour, and chip 0 goes back to the other
        // colour.
        assertEquals(0xFF4A3800, chip(2).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, chip(0).getCurrentTextColor());
        assertEquals("کیف دستی چرم", currentTitle());

        chip(0).performClick();
        Host.idleUntil(() -> reelCount() == 10);
        assertEquals(0xFF4A3800, chip(0).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, chip(2).getCurrentTextColor());
        assertEquals("مانتو کتان بهاره", currentTitle());
    }

    @Test
    public void reachingOneOfTheLastTwoReelsAppendsTheNextPageUntilTheLast() {
        // Position 7 of 10 is not among the last two, 8 and 9, so no page is requested.
        pager.setCurrentItem(7, false);
        Host.idleFor(300);
        assertEquals(10, reelCount());

        pager.setCurrentItem(8, false);
        // Position 8 is among them, so the second page of ten is appended.
        Host.idleUntil(() -> reelCount() == 20);

        pager.setCurrentItem(18, false);
        // Position 18 of 20 fetches the last page, which holds one reel.
        Host.idleUntil(() -> reelCount() == 21);
        // Position 20 of 21 is among the last two, yet nothing more loads after the last page.
        pager.setCurrentItem(20, false);
        Host.idleFor(300);
        assertEquals(21, reelCount());
    }

    @Test
    public void aNextPageStillOnItsWayWhenTheCategoryChangesIsDroppedAndBlocksNothing() throws Exception {
        // A loopback socket with a backlog of one accepts the app's next-page request and holds it
        // unanswered, keeping that request in flight.
        try (ServerSocket slowShop = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept gives up after ten seconds rather than hanging the test if no request comes.
            slowShop.setSoTimeout(10_000);
            System.setProperty("shop.url", "http://127.0.0.1:" + slowShop.getLocalPort());
            pager.setCurrentItem(8, false);
            try (Socket heldRequest = slowShop.accept()) {
                // Restored before the chip tap, so the new category loads from the working shop.
                System.setProperty("shop.url", shop.url());
                chip(1).performClick();
                Host.idleUntil(() -> activity.findViewById(Ids.loadingView).getVisibility() == View.GONE);
                pager.setCurrentItem(8, false);
                // A next page for the new category arrives while the old request is still pending,
                // so that request blocked nothing.
                Host.idleUntil(() -> reelCount() == 12);

                // A late answer holding one more reel; if it were applied, the count would become
                // 13.
                heldRequest.getOutputStream().write(("HTTP/1.0 200 OK\r\n\r\n{\"items\":[{\"id\":99,\"title\":\"old\","
                        + "\"price\":1}],\"current_page\":2,\"last_page\":3}").getBytes(StandardCharsets.UTF_8));
                // Shutting the output ends the HTTP/1.0 body, and reading to end of stream waits
                // for the app to close its side.
                heldRequest.shutdownOutput();
                heldRequest.getInputStream().readAllBytes();
            }
        }
        Host.idleFor(300);
        assertEquals(12, reelCount());
    }

    @Test
    public void anUnreachableShopShowsAnErrorAndKeepsTheReels() {
        shop.stop();
        chip(1).performClick();
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("خطا: "));
        // The failed reload keeps the earlier ten reels and leaves the loading view hidden.
        assertEquals(10, reelCount());
        assertEquals(View.GONE, activity.findViewById(Ids.loadingView).getVisibility());
    }

    @Test
    public void theBackButtonFinishesTheScreen() {
        activity.findViewById(Ids.backButton).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheCurrentReelPlaysAcrossPageChangesPauseAndResume() {
        pager.setCurrentItem(1, false);
        Host.idleFor(50);
        assertOnlyPlaying(1);

        // Pausing stops every bound player, not only the current one.
        controller.pause();
        for (Player player : players().values()) {
            assertFalse(player.getPlayWhenReady());
        }

        controller.resume();
        assertOnlyPlaying(1);
    }

    @Test
    public void recycledReelsReleaseTheirPlayers() {
        // Copied before the reload, because players() reads whichever views are laid out at the
        // time.
        List<Player> before = new ArrayList<>(players().values());

        chip(3).performClick();
        Host.idleUntil(() -> reelCount() == 5);

        for (Player player : before) {
            assertTrue(((ExoPlayer) player).isReleased());
        }
    }

    private void assertOnlyPlaying(int position) {
        Map<Integer, Player> players = players();
        // More than one player is needed; a single current reel alone would pass without showing
        // that the others are stopped.
        assertTrue(players.size() > 1);
        for (Map.Entry<Integer, Player> entry : players.entrySet()) {
            assertEquals("reel " + entry.getKey(), entry.getKey() == position, entry.getValue().getPlayWhenReady());
        }
    }

    /** The players of the reels laid out now, by adapter position. */
    private Map<Integer, Player> players() {
        // The pager's first child is its internal RecyclerView, whose children are the reel views
        // laid out now.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        Map<Integer, Player> players = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            Player player = ((PlayerView) child.findViewById(Ids.playerView)).getPlayer();
            if (player != null) {
                // Keyed by binding adapter position; views with no player set are skipped.
                players.put(list.getChildViewHolder(child).getBindingAdapterPosition(), player);
            }
        }
        return players;
    }

    private int reelCount() {
        return pager.getAdapter().getItemCount();
    }

    private TextView chip(int index) {
        return (TextView) chips.getChildAt(index);
    }

    private View currentReel() {
        // findViewByPosition gives null when the current item is not laid out.
        return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    private String currentTitle() {
        return ((TextView) currentReel().findViewById(Ids.title)).getText().toString();
    }
}
