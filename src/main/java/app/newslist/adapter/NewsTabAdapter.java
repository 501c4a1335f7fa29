/*
 * Feeds a tab's news list in which row 0 is a header, rows 1 to items.size() are news items
 * shifted by one, and an optional loading footer follows the last item. The header's content, and
 * whether an empty list shows anything, depend on ThisApplication's sortCategory string. Row taps
 * are turned into item indexes when they happen and passed to the NewsListTabEnhancedItemListener,
 * and the footer asks that listener's fragment to load more. Each position slides in the first
 * time it is bound while scrolling forward.
 */
package app.newslist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ViewInflater;
import listeners.EnhancedNewsItemListener;
import app.core.AppUtils;
import app.core.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTabEnhanced;
import com.ixrotra.livelaw.fragments.newslist.NewsListTabEnhancedItemListener;
import com.ixrotra.livelaw.network.models.CategoryNews;

import java.util.List;
import java.util.Locale;

/**
 * View types are 3 for the header, 1 for a news row and 2 for the loading footer.
 */
public final class NewsTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final EnhancedNewsItemListener listener;
    public final Context context;
    public final List<CategoryNews> items;
    /**
     * Set by a footer tap so that repeated taps are ignored; cleared each time the footer row is
     * bound again.
     */
    public boolean loadingMore = false;
    /**
     * Adds the footer row at position items.size() + 1.
     */
    public boolean showFooter = false;
    /**
     * Header title shown on category and bookmarks pages.
     */
    public String tagTitle = "";
    /**
     * Highest position animated so far; it starts at -1 so that position 0 animates too.
     */
    public int lastAnimatedPosition = -1;

    /**
     * Holder for news rows; text sizes are scaled from the app's font size, with the title 2 above
     * it and the date 3 below it.
     */
    public static final class TabRowHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageButton shareButton;
        public final TextView titleView;
        public final AppCompatImageButton bookmarkButton;
        public final ImageView imageView;
        public final TextView dateView;

        public TabRowHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.common_row_title);
            dateView = itemView.findViewById(R.id.common_row_date_time);
            imageView = itemView.findViewById(R.id.common_row_newsImage);
            shareButton = (AppCompatImageButton) itemView.findViewById(R.id.share_button_list_common);
            bookmarkButton = (AppCompatImageButton) itemView.findViewById(R.id.bookmark_list_common);

            titleView.setTextSize(AppUtils.getScaledFontSize() + 2);
            dateView.setTextSize(AppUtils.getScaledFontSize() - 3);
        }
    }

    /**
     * Holder for the footer; only the loader container is kept.
     */
    public static final class TabLoadMoreHolder extends RecyclerView.ViewHolder {

        public final View loaderView;

        public TabLoadMoreHolder(View itemView) {
            super(itemView);
            TextView tvLoadMore;
            ProgressBar loadMoreProgress;
            tvLoadMore = itemView.findViewById(R.id.tv_load_more);
            loadMoreProgress = itemView.findViewById(R.id.load_more_progress);
            loaderView = itemView.findViewById(R.id.clLoader);


        }

    }

    /**
     * Holder for the header row: a container holding the title, plus a subtitle used on tag pages.
     */
    public static final class TabHeaderHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout headerContainer;
        public final TextView titleView;
        public final TextView subtitleView;

        public TabHeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_header);
            headerContainer = itemView.findViewById(R.id.news_header);
            ImageView headerIcon = itemView.findViewById(R.id.bt_header);
            subtitleView = itemView.findViewById(R.id.tag_sub_title);
            titleView.setTextSize(AppUtils.getScaledFontSize() + 3);
        }
    }

    /**
     * The listener is stored under its EnhancedNewsItemListener type; click handlers cast it back
     * to NewsListTabEnhancedItemListener to reach its fragment.
     */
    public NewsTabAdapter(Context context, List items, NewsListTabEnhancedItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the header, so item i sits at position i + 1.
        if (position == 0 ) {
            return 3;
        }
        else if (position ==  (items.size()+1)&& showFooter) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing on category and bookmarks pages, and only the header
        // elsewhere.
        if (items.isEmpty()) {
            if (ThisApplication.getInstance().sortCategory.equals("category") || ThisApplication.getInstance().sortCategory.equals("BookmarksPage")) {
                return 0;
            } else {
                return 1;
            }
        } else if (showFooter) {
            // The count is the header, plus the items, plus the footer.
            return items.size() + 2;
        } else {
            return items.size() + 1;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listPosition) {

        // Only positions beyond the furthest one animated so far slide up, so scrolling back or
        // rebinding a row does not replay the animation.
        if(holder.getAdapterPosition() > lastAnimatedPosition) {
           Animation bottomToUp = AnimationUtils.loadAnimation(context,R.anim.up_from_bottom);
          holder.itemView.startAnimation(bottomToUp);
           lastAnimatedPosition = holder.getAdapterPosition();
        }
        switch (getItemViewType(holder.getAdapterPosition())) {
            case 3:
                TabHeaderHolder tabHeaderHolder = (TabHeaderHolder) holder;
                // Category and bookmarks pages show the header with tagTitle; other pages hide it.
                if (ThisApplication.getInstance().sortCategory.equals("category")) {
                    tabHeaderHolder.headerContainer.setVisibility(View.VISIBLE);
                    tabHeaderHolder.subtitleView.setVisibility(View.GONE);
                    tabHeaderHolder.titleView.setText(tagTitle);
                } else if (ThisApplication.getInstance().sortCategory.equals("BookmarksPage")) {
                    tabHeaderHolder.headerContainer.setVisibility(View.VISIBLE);
                    tabHeaderHolder.subtitleView.setVisibility(View.GONE);
                    tabHeaderHolder.titleView.setText(tagTitle);
                } else {
                    tabHeaderHolder.headerContainer.setVisibility(View.GONE);
                    // On a tag page the sort key carries the tag after the prefix: "TAG_NAME:Tax"
                    // gives "Tax" in the subtitle's first mention and "tax" at its end.
                    if(ThisApplication.getInstance().sortCategory.startsWith("TAG_NAME:")){
                        String tagNames = ThisApplication.getInstance().sortCategory.replace("TAG_NAME:","");
                        tabHeaderHolder.subtitleView.setText("Get Latest News, Breaking News about "+tagNames+". Stay connected to all updated on "+tagNames.toLowerCase(Locale.getDefault()));
                        tabHeaderHolder.subtitleView.setVisibility(View.VISIBLE);
                    }
                    else tabHeaderHolder.subtitleView.setVisibility(View.GONE);

                }
                break;
            case 1:
                // Shifted past the header: position 1 shows items.get(0).
                int index = holder.getAdapterPosition() - 1;
                CategoryNews holderVO = (CategoryNews) items.get(index);
                // Reconcile the bookmark flag with bookmarks added or removed on this device
                if (String.valueOf(holderVO.getIsBookmarked()).equalsIgnoreCase("true")) {
                    // Same reconciliation against this device's added and removed bookmark ids,
                    // leaving the flag exactly "true" or null.
                    if (!ThisApplication.getInstance().session.removedBookmarkIds.contains(holderVO.getNewsId())) {
                        holderVO.setIsBookmarked("true");
                    } else {
                        holderVO.setIsBookmarked(null);
                    }
                } else {
                    if (!ThisApplication.getInstance().session.addedBookmarkIds.contains(holderVO.getNewsId())) {
                        holderVO.setIsBookmarked(null);
                    } else {
                        holderVO.setIsBookmarked("true");
                    }
                }

                String heading = holderVO.getHeading();
                String mediaUrl = DateUtils.buildImageUrl(holderVO.getMediaId());

                TabRowHolder rowHolder = (TabRowHolder) holder;
                rowHolder.titleView.setText(heading);
                String date = DateUtils.timeAgo(holderVO.getDateNews());
                // "minutes" is checked first because it contains "minute": "5 minutes" becomes "5
                // MIN", whereas the second branch alone would give "5 MINs".
                if(date.contains("minutes")){
                    date=date.replace("minutes","MIN");
                }else if(date.contains("minute")){
                    date=date.replace("minute","MIN");
                }
                rowHolder.dateView.setText(date);

                // The image is centre-cropped into its view with no size override.
                Glide.with(context)
                        .load(mediaUrl)
                        .placeholder(context.getResources().getDrawable(R.drawable.placeholder))
                        .apply(new RequestOptions().centerCrop())
                        .into(rowHolder.imageView);

                rowHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time and indexes fragment.newsList rather
                        // than items, so the share uses whatever entry that list holds at the same
                        // index.
                        int position = holder.getAdapterPosition() - 1;
                        NewsListFragmentTabEnhanced fragment = ((NewsListTabEnhancedItemListener) listener).fragment;
                        AppUtils.logShare(fragment.analytics, "news", ((CategoryNews) fragment.newsList.get(position)).getNewsId(),
                                ((CategoryNews) fragment.newsList.get(position)).getHeading());
                        AppUtils.shareNews((CategoryNews) fragment.newsList.get(position), fragment.requireActivity());
                    }
                });
                // The share icon is always tinted black; the bookmark icon and tint below follow
                // the reconciled flag.
                rowHolder.shareButton.setImageTintList(context.getResources().getColorStateList(R.color.we_black));
                if (String.valueOf(holderVO.getIsBookmarked()).equalsIgnoreCase("true")) {
                    rowHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_red_24dp);
                    rowHolder.bookmarkButton.setImageTintList(context.getResources().getColorStateList(R.color.colorAccent));

                } else {
                    rowHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_24dp);
                    rowHolder.bookmarkButton.setImageTintList(context.getResources().getColorStateList(R.color.we_black));
                }

                // Bookmark and row taps pass the item index, derived at tap time, to the listener.
                rowHolder.bookmarkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((NewsListTabEnhancedItemListener) listener).onBookmarkClick(holder.getAdapterPosition() - 1);
                    }
                });

                rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((NewsListTabEnhancedItemListener) listener).onNewsClick(holder.getAdapterPosition() - 1);
                    }
                });
                break;

            case 2:
                TabLoadMoreHolder loadMoreHolder = (TabLoadMoreHolder) holder;
                // showFooter is true whenever type 2 is returned, so the loader shows on each
                // bind.
                if (showFooter) {
                    loadMoreHolder.loaderView.setVisibility(View.VISIBLE);
                } else {
                    loadMoreHolder.loaderView.setVisibility(View.GONE);
                }
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first tap swaps the footer's label for its progress bar, marks the
                        // fragment as loading and calls fragment.loadNews.
                        if (!loadingMore) {
                            NewsListTabEnhancedItemListener itemListener = (NewsListTabEnhancedItemListener) listener;
                            view.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.tv_load_more).setVisibility(View.INVISIBLE);
                            NewsListFragmentTabEnhanced fragment = itemListener.fragment;
                            fragment.isLoadingMore = true;
                            fragment.loadNews(view);
                        }
                        // Set on every tap, so further taps do nothing until the footer is bound
                        // again.
                        loadingMore = true;
                    }
                };

                loadMoreHolder.itemView.setOnClickListener(onClickListener);
                // Rebinding the footer lets the next tap start another load.
                loadingMore = false;
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        // Stops the slide-in animation if the row leaves the window mid-animation.
        holder.itemView.clearAnimation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        View inflate;
        // The header, footer and news rows each have their own layout; any other type code gets a
        // news row.
        if (i == 3) {
            inflate = ViewInflater.inflate(parent, R.layout.news_header_item, parent, false);
            return new TabHeaderHolder(inflate);
        } else if (i == 2) {
            inflate = ViewInflater.inflate(parent, R.layout.news_list_last_load_row_enhanced, parent, false);
            return new TabLoadMoreHolder(inflate);
        } else {
            inflate = ViewInflater.inflate(parent, R.layout.news_list_row_enhanced, parent, false);
            return new TabRowHolder(inflate);
        }
    }
}
