/*
 * Binds related news items to a RecyclerView as simple rows with a title and a rounded thumbnail.
 * Each bind first slides in positions not yet animated, tracked by lastAnimatedPosition. It then
 * reconciles the item's bookmark flag with the session's added and removed bookmark id sets.
 * Tapping a row forwards the item to the listener with false as the second argument.
 */
package app.newslist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ViewInflater;

import app.core.DateUtils;
import app.newsdetails.TabNewsItemListener;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;

import java.util.ArrayList;
import java.util.List;

import listeners.NewsItemListener2;

public final class RelatedNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<CategoryNews> items;
    public final NewsItemListener2 listener;
    public final Context context;
    /**
     * Starts at -1 so that position 0 animates on its first bind.
     */
    public int lastAnimatedPosition = -1;

    public RelatedNewsAdapter(FragmentActivity context, ArrayList<CategoryNews> items, TabNewsItemListener listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        // Only positions beyond the highest one already animated slide in; e.g. after binding 0 to
        // 4, scrolling back to 2 shows no animation.
        if (adapterPosition > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = adapterPosition;
        }

        CategoryNews item = items.get(holder.getAdapterPosition());

        // The flag is reconciled with the session's id sets even though this row shows no bookmark
        // icon, so the item passed to onNewsClick carries the session's bookmark state.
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

        RelatedViewHolder viewHolder = (RelatedViewHolder) holder;

        viewHolder.titleView.setText(title);


        // Rounds the thumbnail corners with a 3 px radius and shows the placeholder drawable until
        // loading finishes.
        Glide.with(context).load(thumbnail_url)
                .placeholder(context.getResources().getDrawable(R.drawable.placeholder))
                .apply(new RequestOptions().transform(new RoundedCorners(3)))
                .into(viewHolder.imageView);

        viewHolder.itemView.setOnClickListener(view -> listener.onNewsClick(item, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = ViewInflater.inflate(parent, R.layout.news_list_related_items_tab, parent, false);
        return new RelatedViewHolder(inflate);
    }

    // stops the entry animation of the row
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // A row recycled for another position would otherwise carry an unfinished slide-in into
        // it.
        holder.itemView.clearAnimation();
    }


    /**
     * Holds the title and thumbnail views of one related row.
     */
    public static final class RelatedViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public final ImageView imageView;

        public RelatedViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.common_row_title);
            this.imageView = view.findViewById(R.id.common_row_newsImage);
        }
    }
}
