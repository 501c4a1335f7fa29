/*
 * Binds a paged news list to a RecyclerView, adding a trailing load-more row when showLoadMore is
 * set and the list is not empty. Rows slide in with an entry animation the first time their
 * position is bound, tracked by lastAnimatedPosition, and the animation is cleared when a row
 * detaches. News rows reconcile each item's bookmark flag with the session's added and removed
 * bookmark id sets before filling text, thumbnail and click handlers that forward to the listener.
 * Tapping the load-more row calls onLoadMoreClick.
 */
package app.newslist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ViewInflater;

import app.core.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;

import java.util.ArrayList;
import java.util.List;

import listeners.NewsItemListener2;

public final class PaginatedNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<CategoryNews> items;
    public final NewsItemListener2 listener;
    public final Context context;
    /**
     * The adapter itself never sets this; after a caller changes it, the adapter needs a refresh
     * so the row count and types update.
     */
    public boolean showLoadMore = false;
    /**
     * Highest adapter position that has already run the entry animation; -1 means none yet, so
     * position 0 animates on its first bind.
     */
    public int lastAnimatedPosition = -1;

    public PaginatedNewsAdapter(Context context, ArrayList<CategoryNews> items, NewsItemListener2 listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, so the load-more row is never shown on its own.
        if (items.isEmpty())
            return 0;
        else {
            if (showLoadMore) {
                return items.size() + 1;
            } else {
                return items.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 only for the extra row at index items.size(); e.g. 10 items with showLoadMore
        // give 11 rows, and position 10 is the load-more row.
        if (position == items.size() && showLoadMore)//last position
            return 2;//loadmore
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        // Only positions past the highest animated so far slide in; after binding 0 to 7,
        // scrolling back to 3 shows that row without animation.
        if (adapterPosition > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = adapterPosition;
        }

        int type = getItemViewType(holder.getAdapterPosition());

        if (type == 1) {
            // No offset is needed because the load-more row, when present, is always last.
            CategoryNews item = items.get(holder.getAdapterPosition());

            // A null flag becomes "null" and fails this test. A flagged item stays bookmarked
            // unless its id is in the session's removed set, and an unflagged one turns bookmarked
            // only if its id is in the added set; the outcome is stored back in the item.
            if (String.valueOf(item.getIsBookmarked()).equalsIgnoreCase("true")) {
                if (!ThisApplication.getInstance().session.removedBookmarkIds.contains(item.getNewsId())) {
                    item.setIsBookmarked("true");
                } else {
                    item.setIsBookmarked(null);
                }
            } else {
                if (!ThisApplication.getInstance().session.addedBookmarkIds.contains(item.getNewsId())) {
                    item.setIsBookmarked(null);
                } else {
                    item.setIsBookmarked("true");
                }

            }

            String title = item.getHeading();
            String thumbnail_url = DateUtils.buildImageUrl(item.getMediaId());
            NewsViewHolder viewHolder = (NewsViewHolder) holder;
            viewHolder.descriptionView.setVisibility(View.GONE);
            viewHolder.titleView.setText(title);
            String timeString = DateUtils.timeAgo(item.getDateNews());
            viewHolder.dateView.setText(timeString);
            // Image height is 150 dp in pixels, e.g. 450 px at density 3.0, and the width matches
            // the parent.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().density * 150));
            viewHolder.imageView.setLayoutParams(params);

            // Glide decodes the thumbnail at 200 by 100 px, center-cropped, with the placeholder
            // shown until loading finishes.
            Glide.with(context).load(thumbnail_url)
                    .placeholder(context.getResources().getDrawable(R.drawable.placeholder))
                    .apply(new RequestOptions().centerCrop()).override(200, 100).into(viewHolder.imageView);

            viewHolder.shareButton.setOnClickListener(view -> listener.onShareClick(item));

            String isBookmarked = String.valueOf(item.getIsBookmarked());

            // Sets an icon in both branches, so a recycled holder shows this item's bookmark state
            // and not the previous one's.
            if (isBookmarked.equalsIgnoreCase("true")) {
                viewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_red_24dp);
            } else {
                viewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_24dp);
            }

            viewHolder.bookmarkButton.setOnClickListener(view -> listener.onBookmarkClick(item));

            // The second argument to onNewsClick is always false here.
            viewHolder.itemView.setOnClickListener(view -> listener.onNewsClick(item, false));
        } else if (type == 2) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            // Type 2 is only returned while showLoadMore is true, so the loader is visible
            // whenever this row is bound.
            if (showLoadMore) {
                loadMoreViewHolder.loaderView.setVisibility(View.VISIBLE);
            } else {
                loadMoreViewHolder.loaderView.setVisibility(View.GONE);
            }

            // Any tap on the row is forwarded to the listener along with the tapped view.
            loadMoreViewHolder.itemView.setOnClickListener(view -> {
                listener.onLoadMoreClick(view);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View inflate = ViewInflater.inflate(parent, R.layout.news_list_last_load_row, parent, false);
            return new LoadMoreViewHolder(inflate);
        } else {
            View inflate = ViewInflater.inflate(parent, R.layout.news_list_news_element, parent, false);
            // News rows fill the width and wrap their height.
            inflate.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            return new NewsViewHolder(inflate);
        }
    }

    // stops the entry animation of the row
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // A holder recycled for another position would otherwise resume the previous slide-in.
        holder.itemView.clearAnimation();
    }


    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public final TextView dateView;

        public final ImageView imageView;

        public final TextView descriptionView;

        public final AppCompatImageButton shareButton;

        public final AppCompatImageButton bookmarkButton;

        public NewsViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.first_row_title);
            this.dateView = view.findViewById(R.id.first_row_date_time);
            this.imageView = view.findViewById(R.id.first_row_newsImage);
            this.descriptionView = view.findViewById(R.id.txt_description);
            this.shareButton = view.findViewById(R.id.share_button_list_first);
            this.bookmarkButton = view.findViewById(R.id.bookmark_list_first);

        }
    }

    /**
     * Keeps the loader container whose visibility onBindViewHolder toggles.
     */
    public static final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final View loaderView;

        public LoadMoreViewHolder(View view) {
            super(view);
            TextView tv_load_more = view.findViewById(R.id.tv_load_more);
            ProgressBar progressBar = view.findViewById(R.id.load_more_progress);
            loaderView = view.findViewById(R.id.clLoader);
        }
    }


}
