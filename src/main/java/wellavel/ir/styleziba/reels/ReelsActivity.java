/*
 * Shows short product videos in a vertical pager under a horizontal category bar. Choosing a
 * category sets selectedCategoryId and calls loadReels, which restarts paging at page 1 and
 * replaces the list. Scrolling near the end calls loadMoreIfNeeded to append the next page. Both
 * paths share the loading, hasMore, page and generation fields; generation discards responses for
 * a superseded list. Playback follows the selected page, and onPause pauses every attached player.
 */
package wellavel.ir.styleziba.reels;

import res.Ids;
import res.Layouts;

import model.Reel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class ReelsActivity extends Activity {

    private ViewPager2 viewPager;
    private ReelsAdapter adapter;
    private CategoryAdapter categoryAdapter;
    private View loadingView;

    private Integer selectedCategoryId = null; // null = همه
    /**
     * The last page requested for the current list. loadReels resets it to 1, and loadMoreIfNeeded
     * increments it before each request.
     */
    private int page = 1;
    /**
     * Guards against requesting a next page while the first page or another next page is in flight.
     */
    private boolean loading = false;
    /**
     * Set from each response's more flag. Once it is false, no further pages are requested until
     * the list is reloaded.
     */
    private boolean hasMore = true;
    /**
     * Bumped by each loadReels; a response from an earlier list is dropped.
     */
    private int generation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityReels);

        viewPager = findViewById(Ids.viewPager);
        loadingView = findViewById(Ids.loadingView);

        // Back button
        findViewById(Ids.backButton).setOnClickListener(v -> finish());

        // Vertical ViewPager
        adapter = new ReelsAdapter(this, new ArrayList<>());
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setAdapter(adapter);
        // Keeps one neighbouring page bound on each side, so the next reel's player is already
        // prepared before it scrolls in.
        viewPager.setOffscreenPageLimit(1);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updatePlayback(position);
                loadMoreIfNeeded(position);
            }
        });

        // Category RecyclerView
        RecyclerView catRecycler = findViewById(Ids.categoryList);
        // Any tap reloads from page 1, including a tap on the category already selected.
        categoryAdapter = new CategoryAdapter(this, category -> {
            selectedCategoryId = category == null ? null : category.id;
            loadReels();
        });
        catRecycler.setLayoutManager(
                new LinearLayoutManager(
                        this,
                        RecyclerView.HORIZONTAL,
                        false));
        catRecycler.setAdapter(categoryAdapter);

        // Load categories then first page
        ReelsApi.fetchCategories(categories -> categoryAdapter.setCategories(categories));
        // Categories and the first page load independently; the category response only fills the
        // bar and does not touch the reel list.
        loadReels();
    }

    private void loadReels() {
        page = 1;
        hasMore = true;
        // No next page is asked for until this first page is in.
        loading = true;
        // Pre-incrementing invalidates the callbacks of every request still in flight. For
        // example, a page-3 response for the old category that arrives after this call carries a
        // smaller generation and is dropped.
        final int requestGeneration = ++generation;
        loadingView.setVisibility(View.VISIBLE);
        ReelsApi.loadReels(selectedCategoryId, page,
                new ReelsApi.ReelsCallback() {
                    @Override
                    public void onLoaded(List<Reel> items, boolean more) {
                        if (requestGeneration != generation)
                            return;
                        loading = false;
                        loadingView.setVisibility(View.GONE);
                        hasMore = more;
                        adapter.setReels(items);
                        // updatePlayback below records position 0 in the adapter, so the rebinding
                        // triggered by setReels starts that reel even if its view is not yet
                        // attached.
                        viewPager.setCurrentItem(0, false);
                        if (!items.isEmpty())
                            updatePlayback(0);
                    }

                    @Override
                    public void onError(String error) {
                        if (requestGeneration != generation)
                            return;
                        loading = false;
                        // The previous reels stay displayed, so no page of the new filter is
                        // appended to them.
                        hasMore = false;
                        loadingView.setVisibility(View.GONE);
                        Toast.makeText(ReelsActivity.this, "خطا: " + error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void loadMoreIfNeeded(int position) {
        if (loading || !hasMore)
            return;
        // Fetches once the selected page is within the last two. For example, with 10 reels (count
        // minus 2 is 8), it triggers at position 8 or 9.
        if (position >= adapter.getItemCount() - 2) {
            loading = true;
            // Captures the current generation without bumping it, so a reload started meanwhile
            // makes this response stale.
            final int requestGeneration = generation;
            ReelsApi.loadReels(selectedCategoryId, ++page,
                    new ReelsApi.ReelsCallback() {
                        @Override
                        public void onLoaded(List<Reel> items, boolean more) {
                            if (requestGeneration != generation)
                                return;
                            loading = false;
                            hasMore = more;
                            // appendReels inserts after the existing items, leaving the current
                            // page and its playback undisturbed.
                            adapter.appendReels(items);
                        }

                        @Override
                        public void onError(String error) {
                            if (requestGeneration != generation)
                                return;
                            // Steps the counter back so the failed page is asked for again.
                            page--;
                            loading = false;
                        }
                    });
        }
    }

    private void updatePlayback(int activePosition) {
        adapter.setCurrentPosition(activePosition);
        // ViewPager2's first child is its internal RecyclerView. Only attached holders are reached
        // here; holders bound later pick up the active position from the adapter.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        if (recyclerView == null)
            return;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof ReelsAdapter.ReelViewHolder) {
                // Only the holder whose adapter position matches plays; every other attached
                // holder is paused.
                boolean active = holder.getBindingAdapterPosition() == activePosition;
                ((ReelsAdapter.ReelViewHolder) holder).setPlaying(active);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        setReelsPlaying(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePlayback(viewPager.getCurrentItem());
    }

    /**
     * Applies one state to every attached player without changing the adapter's recorded active
     * position.
     */
    private void setReelsPlaying(boolean isPlaying) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        if (recyclerView == null)
            return;

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof ReelsAdapter.ReelViewHolder) {
                ((ReelsAdapter.ReelViewHolder) holder).setPlaying(isPlaying);
            }
        }
    }
}
