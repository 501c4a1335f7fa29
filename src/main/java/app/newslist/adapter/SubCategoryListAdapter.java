/*
 * Lists sub-categories in a RecyclerView, each as a row showing only its name and sliding in the
 * first time its position is bound. A null or empty list yields no rows. A tap hands the row's
 * SubCategory to the listener's onCategoryClick.
 */
package app.newslist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ViewInflater;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.SubCategory;

import java.util.ArrayList;
import java.util.List;

import app.listener.CategoryClickListener;
import listeners.SubCategoryFragmentListener;

public final class SubCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<SubCategory> subCategories;

    public final CategoryClickListener listener;

    public final Context context;

    /**
     * Tracks the highest position already animated; -1 means the first bind of position 0 still
     * animates.
     */
    public int lastAnimatedPosition = -1;

    public SubCategoryListAdapter(Context context, ArrayList<SubCategory> subCategories, SubCategoryFragmentListener listener) {
        super();
        this.context = context;
        this.subCategories = subCategories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is counted as empty, giving 0 rows.
        return (subCategories != null && !subCategories.isEmpty()) ? subCategories.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Either branch yields type 1, so every position is bound as a category row.
        if (position == subCategories.size()) {
            return 1;
        } else {
            return 1;
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the position argument; once a position has animated, scrolling back to it or above
        // shows the row without animation.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = position;
        }
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            final SubCategory subCategory = subCategories.get(position);
            String name = subCategory.getName();
            String catIds = subCategory.getCatId();
            String imageAddress = subCategory.getImageUrl();

            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

            viewHolder.titleView.setText(name);

            // The captured SubCategory is the one this row was bound with, so the tap reports that
            // entry.
            viewHolder.itemView.setOnClickListener(view -> listener.onCategoryClick(subCategory));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = ViewInflater.inflate(parent, R.layout.inflate_category_list_row, parent, false);
        return new CategoryViewHolder(inflate);
    }

    // stops the entry animation of the row
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Clearing here keeps a recycled row from reappearing partway through its previous
        // slide-in.
        holder.itemView.clearAnimation();
    }


    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public CategoryViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.common_row_title);
        }
    }
}
