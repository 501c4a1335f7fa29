/*
 * Binds news cards to a RecyclerView, optionally preceded by one subscribe row that appears only
 * when showSubscribeRow is set and the session is not subscribed. getItemCount, getItemViewType
 * and onBindViewHolder each re-read that subscription state, and the three checks must agree, so a
 * change to it needs the adapter refreshed. Binding reconciles each item's bookmark flag with the
 * session's added and removed bookmark id sets. It then fills text, thumbnail and click handlers
 * that forward to the listener.
 */
package app.newslist.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ViewInflater;

import app.core.AppUtils;
import app.core.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;

import java.util.List;

import listeners.NewsItemListener2;

/**
 * Row type 0 is the subscribe row and type 1 a news card.
 */
public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<CategoryNews> items;
    public final boolean showSubscribeRow;
    public final NewsItemListener2 listener;
    public final Context context;
    /**
     * Replaced in the constructor by the resources' metrics; onCreateViewHolder uses its
     * widthPixels to size rows.
     */
    public DisplayMetrics displayMetrics = new DisplayMetrics();


    public NewsAdapter(Context context, List<CategoryNews> items, boolean showSubscribeRow, NewsItemListener2 listener) {
        super();
        this.context = context;
        this.items = items;
        this.showSubscribeRow = showSubscribeRow;
        this.listener = listener;
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the subscribe row; for example 5 items with an unsubscribed
        // session give 6 rows, and a subscribed session gives 5.
        return (showSubscribeRow && !ThisApplication.getInstance().session.isSubscribed()) ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is returned only for position 0, under the same condition getItemCount uses;
        // every other position is a news card.
        if (showSubscribeRow && !ThisApplication.getInstance().session.isSubscribed() && position == 0) { //subscribe row comes first
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(holder.getAdapterPosition()) == 0) { //show subscribe row
            SubscribeViewHolder viewHolder = (SubscribeViewHolder) holder;
            // The click opens the subscription screen through AppUtils with this adapter's
            // context.
            viewHolder.subscribeButton.setOnClickListener(view -> AppUtils.openSubscriptionScreen(context));
        } else {
            int itemPosition;
            // Shifts past the subscribe row: with it shown, adapter position 3 reads items index
            // 2, and without it, index 3.
            if (showSubscribeRow && !ThisApplication.getInstance().session.isSubscribed())
                itemPosition = holder.getAdapterPosition() - 1;
            else
                itemPosition = holder.getAdapterPosition();
            CategoryNews item = items.get(itemPosition);

            // String.valueOf turns a null flag into "null", which fails this check, so only a flag
            // reading true, in any letter case, counts as bookmarked.
            if (String.valueOf(item.getIsBookmarked()).equalsIgnoreCase("true")) {
                // A flagged item stays bookmarked unless the session lists its id as removed, and
                // an unflagged one becomes bookmarked only if the session lists it as added. The
                // result is written back into the item, so the listener receives the reconciled
                // value.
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
            viewHolder.titleView.setText(title);
            String timeString = DateUtils.timeAgo(item.getDateNews());
            viewHolder.dateView.setText(timeString);
            // Fixes the image height at 150 dp converted to pixels, e.g. 450 px at density 3.0,
            // while the width matches the parent.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().density * 150));
            viewHolder.imageView.setLayoutParams(params);

            // Glide decodes the thumbnail at 200 by 100 px, center-cropped, and shows the
            // placeholder drawable until it loads.
            Glide.with(context).load(thumbnail_url)
                    .placeholder(context.getResources().getDrawable(R.drawable.placeholder))
                    .apply(new RequestOptions().centerCrop()).override(200, 100).into(viewHolder.imageView);


            viewHolder.cardView.setCardElevation(0f);

            viewHolder.shareButton.setOnClickListener(view -> listener.onShareClick(item));

            String isBookmarked = String.valueOf(item.getIsBookmarked());


            // Red icon for a bookmarked item, outline icon otherwise; both branches set an icon,
            // so a recycled holder never keeps the previous row's state.
            if (isBookmarked.equalsIgnoreCase("true")) {
                viewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_red_24dp);
            } else {
                viewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_24dp);
            }
            viewHolder.descriptionView.setVisibility(View.GONE);
            viewHolder.bookmarkButton.setOnClickListener(view -> listener.onBookmarkClick(item));

            // The second argument tells the listener whether this adapter was built with the
            // subscribe row enabled.
            viewHolder.itemView.setOnClickListener(view -> listener.onNewsClick(item, showSubscribeRow));

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View inflate = ViewInflater.inflate(parent, R.layout.list_element_subscribe, parent, false);
            // The subscribe row takes a third of the screen width and the parent's full height,
            // e.g. 360 px wide on a 1080 px screen.
            inflate.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels / 3, FrameLayout.LayoutParams.MATCH_PARENT));
            return new SubscribeViewHolder(inflate);
        } else {
            View inflate = ViewInflater.inflate(parent, R.layout.news_list_news_element, parent, false);
            // With the subscribe row enabled, cards also take a third of the width and full
            // height; otherwise they fill the width and wrap their content height.
            inflate.setLayoutParams(new FrameLayout.LayoutParams(showSubscribeRow ? displayMetrics.widthPixels / 3 : FrameLayout.LayoutParams.MATCH_PARENT,
                    !showSubscribeRow ? FrameLayout.LayoutParams.WRAP_CONTENT : FrameLayout.LayoutParams.MATCH_PARENT));
            return new NewsViewHolder(inflate);
        }
    }


    /**
     * Caches the card's views, looked up once by id when the holder is created.
     */
    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public final TextView dateView;

        public final ImageView imageView;
        public final AppCompatImageButton shareButton;

        public final AppCompatImageButton bookmarkButton;

        public final TextView descriptionView;

        public final CardView cardView;

        public NewsViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.first_row_title);
            this.dateView = view.findViewById(R.id.first_row_date_time);
            this.imageView = view.findViewById(R.id.first_row_newsImage);
            this.shareButton = view.findViewById(R.id.share_button_list_first);
            this.bookmarkButton = view.findViewById(R.id.bookmark_list_first);
            this.descriptionView = view.findViewById(R.id.txt_description);
            this.cardView = view.findViewById(R.id.card_news);
        }
    }


    /**
     * Holds the button that the subscribe row's bind wires to the subscription screen.
     */
    public static final class SubscribeViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatButton subscribeButton;

        public SubscribeViewHolder(View view) {
            super(view);
            this.subscribeButton = view.findViewById(R.id.btn_subscribe);
        }
    }


}
