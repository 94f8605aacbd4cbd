/*
 * Adapter for the vertical reel pager. Each holder shows a reel's title, thumbnail and prices, and
 * holds at most one ExoPlayer, built on bind and released when the view is recycled. The active
 * position, which ReelsActivity sets through setCurrentPosition, decides at bind time whether a
 * reel autoplays; the activity also toggles attached holders through setPlaying. Tapping the click
 * area or long-pressing opens the reel's link in LauncherActivity.
 */
package wellavel.ir.styleziba.reels;

import res.Ids;
import res.Layouts;

import model.Reel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import wellavel.ir.styleziba.LauncherActivity;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ReelsAdapter extends RecyclerView.Adapter<ReelsAdapter.ReelViewHolder> {

    private final Context context;
    /**
     * The given list is kept and mutated in place by setReels and appendReels.
     */
    private final List<Reel> reels;
    /**
     * NO_POSITION means no reel is active yet, so nothing autoplays before the first page change.
     */
    private int currentPosition = RecyclerView.NO_POSITION;

    public ReelsAdapter(Context context, List<Reel> reels) {
        this.context = context;
        this.reels = reels;
    }

    public void setReels(List<Reel> newReels) {
        reels.clear();
        reels.addAll(newReels);
        notifyDataSetChanged();
    }

    public void appendReels(List<Reel> more) {
        int start = reels.size();
        reels.addAll(more);
        // Only the new range is announced. For example, appending 5 reels to 10 inserts positions
        // 10 to 14.
        notifyItemRangeInserted(start, more.size());
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    @Override
    public void onViewRecycled(ReelViewHolder holder) {
        super.onViewRecycled(holder);
        // Releasing here ties each player to one binding; after recycling, player is null, so the
        // next bind of this holder builds a fresh player.
        holder.release();
    }

    @Override
    public int getItemCount() {
        return reels.size();
    }

    @Override
    public void onBindViewHolder(ReelViewHolder holder, int position) {
        bindReel(holder, position);
    }

    @Override
    public ReelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(Layouts.itemReel, parent, false);
        return new ReelViewHolder(v);
    }

    public void bindReel(ReelViewHolder holder, int position) {
        // A holder autoplays only when its position equals the recorded active one; while that is
        // NO_POSITION, no bind starts playback.
        holder.bind(reels.get(position), position == currentPosition);
    }

    class ReelViewHolder extends RecyclerView.ViewHolder {

        private final PlayerView playerView;
        private final ImageView thumbnail;
        private final TextView titleView;
        private final TextView priceView;
        private final TextView oldPriceView;
        private final View clickArea;
        private final ProgressBar progressBar;

        private ExoPlayer player;
        private Reel reel;

        ReelViewHolder(View itemView) {
            super(itemView);
            playerView = itemView.findViewById(Ids.playerView);
            thumbnail = itemView.findViewById(Ids.thumbnail);
            titleView = itemView.findViewById(Ids.title);
            priceView = itemView.findViewById(Ids.price);
            oldPriceView = itemView.findViewById(Ids.oldPrice);
            clickArea = itemView.findViewById(Ids.reelClickArea);
            progressBar = itemView.findViewById(Ids.reelProgress);
        }

        void bind(Reel r, boolean shouldPlay) {
            this.reel = r;

            // Title
            titleView.setText(r.title);

            // Thumbnail
            thumbnail.setVisibility(View.VISIBLE);
            // The thumbnail is shown again on every bind and stays visible until the player
            // renders its first frame.
            if (r.thumbnailUrl != null && !r.thumbnailUrl.isEmpty()) {
                Glide
                        .with(context)
                        .load(r.thumbnailUrl)
                        .into(thumbnail);
            } else {
                // A recycled view would otherwise keep the previous reel's thumbnail.
                Glide.with(context).clear(thumbnail);
            }

            // Prices
            NumberFormat fmt = NumberFormat.getInstance(Locale.ENGLISH);
            // The English locale groups digits with commas whatever the device language, e.g.
            // 1250000 becomes 1,250,000 followed by the fixed suffix.
            priceView.setText(fmt.format(r.price) + " تومان");
            // The struck-through old price appears only when it exceeds the current one, e.g. old
            // 200000 against 150000. An equal or null old price hides the view.
            if (r.oldPrice != null && r.oldPrice > r.price) {
                oldPriceView.setVisibility(View.VISIBLE);
                oldPriceView.setPaintFlags(
                        oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceView.setText(fmt.format(r.oldPrice) + " تومان");
            } else {
                oldPriceView.setVisibility(View.GONE);
            }

            // Prepare player
            preparePlayer();

            // Autoplay only active item
            setPlaying(shouldPlay);

            // Tap to open product link
            clickArea.setOnClickListener(v -> openLink());
            itemView.setOnLongClickListener(v -> {
                openLink();
                return true;
            });
        }

        private void openLink() {
            if (reel != null && reel.link != null && !reel.link.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(reel.link));
                // setClass makes the intent explicit, so the link opens in the app's own launcher,
                // with the URL as data, rather than being resolved by the system.
                intent.setClass(context, LauncherActivity.class);
                context.startActivity(intent);
            }
        }

        private void preparePlayer() {
            // Returns early when a player already exists, so rebinding never builds a second one.
            // Also returns when the reel has no video, leaving only the thumbnail.
            if (player != null || reel == null || reel.videoUrl == null || reel.videoUrl.isEmpty())
                return;

            progressBar.setVisibility(View.VISIBLE);

            // Keeps between 3 and 15 seconds buffered. Playback starts after 0.3 s of buffer and
            // resumes after 0.6 s following a rebuffer, favouring quick starts.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(3000, 15000, 300, 600)
                    .build();

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
            // Forcing the lowest bitrate picks the smallest track whenever the source offers
            // several.
            trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                            .setForceLowestBitrate(true));

            player = new ExoPlayer.Builder(context)
                    .setLoadControl(loadControl)
                    .setTrackSelector(trackSelector)
                    .build();
            playerView.setPlayer(player);

            player.setMediaItem(MediaItem.fromUri(reel.videoUrl));
            // REPEAT_MODE_ONE loops the single item. prepare starts loading before play is
            // requested, so a bound neighbour is buffering before it is swiped to.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            player.prepare();

            // Listener to hide loading spinner & thumbnail once first frame is ready
            player.addListener(new Player.Listener() {
                @Override
                public void onRenderedFirstFrame() {
                    // وقتی ویدیو آماده پخش شد
                    progressBar.setVisibility(View.GONE);
                    thumbnail.setVisibility(View.GONE);
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }

        void setPlaying(boolean play) {
            if (player != null) {
                // setPlayWhenReady(true) waits until enough is buffered before playing; false
                // pauses without releasing.
                player.setPlayWhenReady(play);
            }
        }

        void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
