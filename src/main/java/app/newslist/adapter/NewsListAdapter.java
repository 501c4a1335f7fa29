/*
 * Feeds a RecyclerView with news rows: an optional tag header when tagTitle is set, then the
 * articles, then a trailing load-more row when hasMoreItems is set. Without a tag the first
 * article uses a larger layout; with a tag the header takes position 0 and article positions shift
 * by one. Each bind slides in rows that have not yet been animated. Before drawing the bookmark
 * icon, it merges each article's bookmark flag with the session's locally bookmarked and
 * unbookmarked ids. Share, bookmark, row and load-more clicks are passed to NewsItemListener, with
 * the index into news where one applies.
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
import androidx.recyclerview.widget.RecyclerView;

import app.core.DateUtils;
import listeners.NewsItemListener;
import helpers.ViewInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;

import java.util.List;
import java.util.Locale;

public final class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<CategoryNews> news;
    public final NewsItemListener listener;
    public final Context context;
    /**
     * Stops the load-more row from sending repeated requests; it is set on the first click and
     * cleared each time that row is bound again.
     */
    public boolean loadMoreClicked = false;
    /**
     * When true, the item count includes one trailing load-more row.
     */
    public boolean hasMoreItems = false;
    public String tagTitle = null;
    /**
     * The highest adapter position that has been animated so far; starting at -1 lets position 0
     * animate too.
     */
    public int lastAnimatedPosition = -1;

    public NewsListAdapter(Context context, List<CategoryNews> news, String tagTitle, NewsItemListener listener) {
        this.context = context;
        this.news = news;
        this.listener = listener;
        this.tagTitle = tagTitle;
    }

    @Override
    public int getItemCount() {
        int count;
        // An empty list shows nothing, not even the tag header or the load-more row.
        if (this.news.isEmpty()) {
            count = 0;
        } else {
            int size = this.news.size();
            // Example: 10 articles with a tag and more items gives 12 rows; with no tag and no
            // more items it gives 10.
            count = this.hasMoreItems ? (this.tagTitle != null ? size + 2 : size + 1) : (this.tagTitle != null ? size + 1 : size);
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        byte type;
        // With a tag, position 0 is the header and no row gets type 0, so every article uses the
        // common layout. The last position becomes the load-more row only while hasMoreItems is
        // true.
        if (this.tagTitle != null && position == 0) {
            type = 3;
        } else if (position == 0) {
            type = 0;
        } else if (position == this.getItemCount() - 1 && this.hasMoreItems) {
            type = 2;
        } else {
            type = 1;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        // Only rows beyond the highest one animated so far slide in, so scrolling back up does not
        // replay the animation.
        if (pos > this.lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            this.lastAnimatedPosition = pos;
        }

        int type = this.getItemViewType(holder.getAdapterPosition());
        // With a tag, adapter position p reads news index p - 1. Example: with a tag, position 1
        // reads news.get(0).
        final int index = this.tagTitle != null && holder.getAdapterPosition() != 0 ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
        if (type == 3) {
            TagHeaderViewHolder headerViewHolder = (TagHeaderViewHolder) holder;
            // The tag appears twice, the second time lower-cased with the device's default locale.
            String header = "Get Latest News, Breaking News about " + this.tagTitle + ". Stay connected to all updated on " + this.tagTitle.toLowerCase(Locale.getDefault());
            headerViewHolder.title.setText(header);
        } else if (type == 0) {
            final CategoryNews model = (CategoryNews) this.news.get(index);
            // Runs before the flag is read below, so the icon reflects local bookmark changes as
            // well as the server value.
            this.updateBookmarkState(model);
            final String heading = model.getHeading();
            String imageUrl = DateUtils.buildImageUrl(model.getMediaId());
            FirstRowViewHolder firstRowViewHolder = (FirstRowViewHolder) holder;
            firstRowViewHolder.title.setText(heading);
            firstRowViewHolder.source.setText(model.getSource());
            String dateTime = DateUtils.timeAgo(model.getDateNews());
            firstRowViewHolder.date.setText(dateTime);
            // The first row's image is only centre-cropped; common rows also round the corners
            // with a radius of 15.
            Glide.with(this.context).load(imageUrl).placeholder(this.context.getResources().getDrawable(R.drawable.placeholder)).apply(new RequestOptions().centerCrop()).into(firstRowViewHolder.image);
            View.OnClickListener shareClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Each listener captures the news index computed at bind time, not the adapter
                    // position.
                    listener.onShareClick(index);
                }
            };
            firstRowViewHolder.shareButton.setOnClickListener(shareClickListener);
            // String.valueOf turns a null flag into "null", which counts as not bookmarked, so
            // only a case-insensitive "true" shows the filled icon.
            if (String.valueOf(model.getIsBookmarked()).equalsIgnoreCase("true")) {
                firstRowViewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_red_24dp);
            } else {
                firstRowViewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_24dp);
            }

            View.OnClickListener bookmarkClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onBookmarkClick(index);
                }
            };
            firstRowViewHolder.bookmarkButton.setOnClickListener(bookmarkClickListener);
            View.OnClickListener itemClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onItemClick(index);
                }
            };
            holder.itemView.setOnClickListener(itemClickListener);
        } else if (type == 1) {
            final CategoryNews model = (CategoryNews) this.news.get(index);
            this.updateBookmarkState(model);
            final String heading = model.getHeading();
            String imageUrl = DateUtils.buildImageUrl(model.getMediaId());
            CommonRowViewHolder commonRowViewHolder = (CommonRowViewHolder) holder;
            commonRowViewHolder.title.setText(heading);
            String dateTime = DateUtils.timeAgo(model.getDateNews());
            commonRowViewHolder.date.setText(dateTime);
            Glide.with(this.context).load(imageUrl).placeholder(this.context.getResources().getDrawable(R.drawable.placeholder)).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(15)))).into(commonRowViewHolder.image);
            View.OnClickListener shareClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onShareClick(index);
                }
            };
            commonRowViewHolder.shareButton.setOnClickListener(shareClickListener);
            if (String.valueOf(model.getIsBookmarked()).equalsIgnoreCase("true")) {
                commonRowViewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_red_24dp);
            } else {
                commonRowViewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_24dp);
            }

            View.OnClickListener bookmarkClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onBookmarkClick(index);
                }
            };
            commonRowViewHolder.bookmarkButton.setOnClickListener(bookmarkClickListener);
            View.OnClickListener itemClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onItemClick(index);
                }
            };
            holder.itemView.setOnClickListener(itemClickListener);
        } else if (type == 2) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            if (this.hasMoreItems) {
                loadMoreViewHolder.loaderContainer.setVisibility(View.VISIBLE);
            } else {
                loadMoreViewHolder.loaderContainer.setVisibility(View.GONE);
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Only the first click after a bind calls onLoadMoreClick; later clicks are
                    // ignored until the row is bound again.
                    if (!NewsListAdapter.this.loadMoreClicked) {
                        NewsListAdapter.this.listener.onLoadMoreClick(view);
                    }

                    NewsListAdapter.this.loadMoreClicked = true;
                }
            };
            loadMoreViewHolder.itemView.setOnClickListener(onClickListener);
            // Rebinding the load-more row re-enables its click.
            NewsListAdapter.this.loadMoreClicked = false;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object itemView;
        RecyclerView.ViewHolder viewHolder;
        // Type 3 is the tag header, 0 the large first row and 2 the load-more row; any other type
        // uses the common article layout.
        if (viewType == 3) {
            itemView = ViewInflater.inflate(parent, R.layout.list_item_tag_list_header, parent, false);
            viewHolder = (RecyclerView.ViewHolder) (new TagHeaderViewHolder((View) itemView));
        } else if (viewType == 0) {
            itemView = ViewInflater.inflate(parent, R.layout.news_list_first_row, parent, false);
            viewHolder = (RecyclerView.ViewHolder) (new FirstRowViewHolder((View) itemView));
        } else if (viewType == 2) {
            itemView = ViewInflater.inflate(parent, R.layout.news_list_last_load_row, parent, false);
            viewHolder = (RecyclerView.ViewHolder) (new LoadMoreViewHolder((View) itemView));
        } else {
            itemView = ViewInflater.inflate(parent, R.layout.news_list_common_rows, parent, false);
            viewHolder = (RecyclerView.ViewHolder) (new CommonRowViewHolder((View) itemView));
        }

        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        holder.itemView.clearAnimation();
    }

    // Applies bookmark changes made locally on top of the state sent by the server
    public void updateBookmarkState(CategoryNews model) {
        // Mutates the model so that later reads see the merged value. A server "true" becomes null
        // if the id is in unbookmarkedIds. Any other value becomes "true" only if the id is in
        // bookmarkedIds, and null otherwise. Example: a server null with the id in bookmarkedIds
        // becomes "true".
        if (String.valueOf(model.getIsBookmarked()).equalsIgnoreCase("true")) {
            if (!ThisApplication.getInstance().session.unbookmarkedIds.contains(model.getNewsId())) {
                model.setIsBookmarked("true");
            } else {
                model.setIsBookmarked((String) null);
            }
        } else if (!ThisApplication.getInstance().session.bookmarkedIds.contains(model.getNewsId())) {
            model.setIsBookmarked((String) null);
        } else {
            model.setIsBookmarked("true");
        }

    }

    public static final class TagHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public TagHeaderViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tag_sub_title);
        }
    }

    public static final class FirstRowViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView source;
        public final TextView date;
        public final ImageView image;
        public final AppCompatImageButton shareButton;
        public final AppCompatImageButton bookmarkButton;

        public FirstRowViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.first_row_title);
            this.source = (TextView) itemView.findViewById(R.id.first_row_source);
            this.date = (TextView) itemView.findViewById(R.id.first_row_date_time);
            this.image = (ImageView) itemView.findViewById(R.id.first_row_newsImage);
            this.shareButton = (AppCompatImageButton) itemView.findViewById(R.id.share_button_list_first);
            this.bookmarkButton = (AppCompatImageButton) itemView.findViewById(R.id.bookmark_list_first);
        }
    }

    /**
     * Keeps only the loader container; the title and progress bar are looked up but not stored.
     */
    public static final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final View loaderContainer;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            TextView title = (TextView) itemView.findViewById(R.id.tv_load_more);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progress);
            this.loaderContainer = itemView.findViewById(R.id.clLoader);
        }
    }

    public static final class CommonRowViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;
        public final ImageView image;
        public final AppCompatImageButton shareButton;
        public final AppCompatImageButton bookmarkButton;

        public CommonRowViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.common_row_title);
            this.date = (TextView) itemView.findViewById(R.id.common_row_date_time);
            this.image = (ImageView) itemView.findViewById(R.id.common_row_newsImage);
            this.shareButton = (AppCompatImageButton) itemView.findViewById(R.id.share_button_list_common);
            this.bookmarkButton = (AppCompatImageButton) itemView.findViewById(R.id.bookmark_list_common);
            TextView txtRead = (TextView) itemView.findViewById(R.id.txt_read);
        }
    }
}
