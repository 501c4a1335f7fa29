/*
 * Lists sub-categories in a RecyclerView as title-only rows that slide in the first time each
 * position is bound. A null or empty list gives no rows. Tapping a row passes its SubCategory to
 * the listener's onCategoryClick.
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
import listeners.CategoryFragmentListener;

public final class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<SubCategory> subCategories;

        public final CategoryClickListener listener;

        public final Context context;

        /**
         * Highest position animated so far; starting at -1 lets the first row animate.
         */
        public int lastAnimatedPosition = -1;

        public SubCategoryAdapter(Context context, ArrayList<SubCategory> subCategories, CategoryFragmentListener listener) {
            super();
            this.context = context;
            this.subCategories = subCategories;
            this.listener = listener;
        }
        @Override
        public int getItemCount() {
            // Treats a null list like an empty one, returning 0 rows.
            return (subCategories != null && !subCategories.isEmpty()) ? subCategories.size() : 0;
        }

    @Override
    public int getItemViewType(int position) {
        // Both branches return 1, so every row is bound as a category row.
        if (position == subCategories.size()) {
            return 1;
        } else {
            return 1;
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Compares the position argument; rows at or below the last animated position appear
        // without animation.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = position;
        }
        int itemViewType = getItemViewType(position);
            if (itemViewType == 1) {
                final SubCategory subCategory = subCategories.get(position);
                String name = subCategory.getName();

                CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
                viewHolder.titleView.setText(name);
                // The SubCategory captured here is the one bound to this row, so a tap reports it
                // directly.
                viewHolder.itemView.setOnClickListener(view -> {
                    listener.onCategoryClick(subCategory);
                });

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
        // A recycled row would otherwise carry a running slide-in into its next position.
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
