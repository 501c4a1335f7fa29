/*
 * Builds a side menu for a RecyclerView: a fixed block of menu entries comes first, then one row
 * for each element of the categories list, and each element's getType decides whether it is drawn
 * as a category row or a sub-category row. The size of the menu block depends on whether the
 * session is logged in (4 rows or 2). Every adapter position is therefore shifted by
 * getHeaderCount before it indexes into categories. The selection fields hold adapter positions
 * and are compared during binding. collapseCategory edits the shared categories list in place and
 * redraws every row.
 */
package app.newslist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import listeners.CategoryListener;
import helpers.ViewInflater;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.fragments.newslist.CategoryListListener;
import com.ixrotra.livelaw.network.models.Category;
import com.ixrotra.livelaw.network.models.SubCategory;

import java.util.ArrayList;
import java.util.List;

public final class CategoryMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Category> categories;
    public final CategoryListener listener;
    public final Context context;
    /**
     * Holds an adapter position that includes the menu-entry offset, not an index into categories;
     * the two selection fields are matched only against row positions in onBindViewHolder.
     */
    public int selectedCategoryPosition;
    public int selectedSubCategoryPosition;
    public int anchorPosition;

    public CategoryMenuAdapter(Context context, List categories, CategoryListListener listener) {
        // Starting at the header count selects the first category row: position 4 when logged in,
        // 2 for a guest.
        this.selectedCategoryPosition = getHeaderCount();
        this.selectedSubCategoryPosition = 0;
        this.anchorPosition = 0;
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    // Menu row data: title, icon resource and menu type
    public static ArrayList<Object> buildMenuRow(int position) {
        // Logged-in users get four entries (Subscription, Saved Articles, Profile, Settings) and
        // guests get two (Subscription, Settings), which matches getHeaderCount; any other
        // position returns an empty list, so callers pass only positions below the header count.
        ArrayList row = new ArrayList();
        if (ThisApplication.getInstance().session.isLoggedIn()) {
            switch (position) {
                case 0:
                    row.add("Subscription");
                    row.add(R.drawable.ic_award);
                    row.add(MenuType.SUBSCRIPTION);
                    break;
                case 1:
                    row.add("Saved Articles");
                    row.add(R.drawable.ic_saved_articles);
                    row.add(MenuType.SAVED_ARTICLES);
                    break;
                case 2:
                    row.add("Profile");
                    row.add(R.drawable.ic_user_check);
                    row.add(MenuType.PROFILE);
                    break;
                case 3:
                    row.add("Settings");
                    row.add(R.drawable.outline_settings_24);
                    row.add(MenuType.SETTINGS);
            }
        } else {
            switch (position) {
                case 0:
                    row.add("Subscription");
                    row.add(R.drawable.ic_award);
                    row.add(MenuType.SUBSCRIPTION);
                    break;
                case 1:
                    row.add("Settings");
                    row.add(R.drawable.outline_settings_24);
                    row.add(MenuType.SETTINGS);
            }
        }

        return row;
    }

    /**
     * Must stay in step with the switch cases in buildMenuRow. The session is read on every call,
     * so logging in or out shifts every category row by two positions.
     */
    public static int getHeaderCount() {
        return ThisApplication.getInstance().session.isLoggedIn() ? 4 : 2;
    }

    @Override
    public int getItemCount() {
        // Example: logged in with 10 categories gives 4 + 10 = 14 rows.
        return getHeaderCount() + categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Menu entries get view type 3; other rows use their category's own type, which
        // onCreateViewHolder maps as 1 to a category row and anything else to a sub-category row.
        // Example: a guest at position 2 reads categories.get(0).
        if (position < getHeaderCount()) {
            type = 3;
        } else {
            type = ((Category) categories.get(position - getHeaderCount())).getType();
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's current adapter position is the value compared with the selection fields
        // and handed to the click listeners.
        int categoryPosition = holder.getAdapterPosition();
        if (categoryPosition < getHeaderCount()) {
            // buildMenuRow is rebuilt for each field read: element 0 is the title, 1 the drawable
            // id and 2 the MenuType.
            String title = (String) buildMenuRow(categoryPosition).get(0);
            ((CategoryMenuAdapter.MenuItemViewHolder) holder).title.setText(title);
            // Only the Saved Articles entry can show the selected background; other menu entries
            // keep the plain background even when their position equals selectedCategoryPosition.
            if (selectedCategoryPosition == categoryPosition && ((CategoryMenuAdapter.MenuType) buildMenuRow(categoryPosition).get(2)).equals(CategoryMenuAdapter.MenuType.SAVED_ARTICLES)) {
                ((CategoryMenuAdapter.MenuItemViewHolder) holder).title.setBackgroundResource(R.drawable.category_bg_selected);
            } else {
                ((CategoryMenuAdapter.MenuItemViewHolder) holder).title.setBackgroundResource(R.drawable.category_bg);
            }

            // Settings is the last entry in both the logged-in and the guest menu, so the divider
            // separates the menu block from the categories below it.
            if (((CategoryMenuAdapter.MenuType) buildMenuRow(categoryPosition).get(2)).equals(CategoryMenuAdapter.MenuType.SETTINGS)) {
                ((CategoryMenuAdapter.MenuItemViewHolder) holder).divider.setVisibility(View.VISIBLE);
            } else {
                ((CategoryMenuAdapter.MenuItemViewHolder) holder).divider.setVisibility(View.GONE);
            }

            ((CategoryMenuAdapter.MenuItemViewHolder) holder).title.setCompoundDrawablesWithIntrinsicBounds((Integer) buildMenuRow(categoryPosition).get(1), 0, 0, 0);
            // The listener gets this adapter and the row's adapter position, so it can read and
            // change the selection fields.
            View.OnClickListener menuRowClickListener = new MenuRowClickListener(this, categoryPosition);
            ((CategoryMenuAdapter.MenuItemViewHolder) holder).title.setOnClickListener(menuRowClickListener);
        } else {
            // Removing the menu offset turns the adapter position into an index into categories;
            // for example, logged in at position 6 this gives index 2.
            int index = holder.getAdapterPosition() - getHeaderCount();
            Category c = (Category) categories.get(index);
            String title = c.getName();
            c.getCatId();
            if (c.getType() == 1) {
                // A category is highlighted only when it is the selected row and the
                // application-wide sortCategory equals "category". Otherwise the selection icon is
                // INVISIBLE, so it still keeps its space in the layout.
                if (selectedCategoryPosition == categoryPosition && ThisApplication.getInstance().sortCategory.equals("category")) {
                    ((CategoryMenuAdapter.CategoryViewHolder) holder).container.setBackgroundResource(R.drawable.category_bg_selected);
                    ((CategoryMenuAdapter.CategoryViewHolder) holder).selectionIcon.setVisibility(View.VISIBLE);
                } else {
                    ((CategoryMenuAdapter.CategoryViewHolder) holder).container.setBackgroundResource(R.drawable.category_bg);
                    ((CategoryMenuAdapter.CategoryViewHolder) holder).selectionIcon.setVisibility(View.INVISIBLE);
                }

                ((CategoryMenuAdapter.CategoryViewHolder) holder).title.setText(title);
                // The arrow appears only for categories that have sub-categories; it points up
                // while the category is expanded and down while collapsed.
                if (c.getSubCategoryList().isEmpty()) {
                    ((CategoryMenuAdapter.CategoryViewHolder) holder).dropDownIcon.setVisibility(View.INVISIBLE);
                } else {
                    ((CategoryMenuAdapter.CategoryViewHolder) holder).dropDownIcon.setVisibility(View.VISIBLE);
                    if (c.isExpanded()) {
                        ((CategoryMenuAdapter.CategoryViewHolder) holder).dropDownIcon.setImageResource(R.drawable.baseline_keyboard_arrow_up_24);
                    } else {
                        ((CategoryMenuAdapter.CategoryViewHolder) holder).dropDownIcon.setImageResource(R.drawable.baseline_keyboard_arrow_down_24);
                    }
                }

                View.OnClickListener categoryClickListener = new CategoryClickListener(categoryPosition, holder, this, c);
                holder.itemView.setOnClickListener(categoryClickListener);
            } else {
                // Sub-category rows show selection by text colour, matched against
                // selectedSubCategoryPosition as an adapter position.
                if (selectedSubCategoryPosition == categoryPosition) {
                    ((CategoryMenuAdapter.SubCategoryViewHolder) holder).title.setTextColor(this.context.getColor(R.color.colorAccent));
                } else {
                    ((CategoryMenuAdapter.SubCategoryViewHolder) holder).title.setTextColor(this.context.getColor(R.color.colorCategory));
                }

                ((CategoryMenuAdapter.SubCategoryViewHolder) holder).title.setText(title);
                View.OnClickListener subCategoryClickListener = new SubCategoryClickListener(categoryPosition, holder, this, c);
                holder.itemView.setOnClickListener(subCategoryClickListener);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object itemView;
        RecyclerView.ViewHolder viewHolder;
        // Type 3 is a menu entry, type 1 a category, and every other type uses the sub-category
        // layout.
        if (viewType == 3) {
            itemView = ViewInflater.inflate(parent, R.layout.categories_menu_item, parent, false);
            viewHolder = new CategoryMenuAdapter.MenuItemViewHolder((View) itemView);
        } else if (viewType == 1) {
            itemView = ViewInflater.inflate(parent, R.layout.news_list_category_item, parent, false);
            viewHolder = new CategoryMenuAdapter.CategoryViewHolder((View) itemView);
        } else {
            itemView = ViewInflater.inflate(parent, R.layout.news_list_sub_category_item, parent, false);
            viewHolder = new CategoryMenuAdapter.SubCategoryViewHolder((View) itemView);
        }

        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clears any animation still attached to the row's view when it leaves the window.
        holder.itemView.clearAnimation();
    }

    /**
     * Takes an index into categories with no menu offset. It marks the category collapsed and, for
     * type-1 entries, removes one list element after it for each of its sub-categories.
     */
    public void collapseCategory(int position) {
        Category category = (Category) this.categories.get(position);
        ((Category) this.categories.get(position)).setExpanded(false);
        List<SubCategory> subCategories = category.getSubCategoryList();
        if (((Category) this.categories.get(position)).getType() == 1) {
            // Sub-category rows sit directly below their category
            for (SubCategory subCategory : subCategories) {
                // Removing at the same index each time works because every removal shifts the next
                // sub-category into position + 1. Example: a category at index 3 with two
                // sub-categories removes index 4 twice.
                this.categories.remove(position + 1);
            }

            // A full refresh is used because every later row changes position.
            this.notifyDataSetChanged();
        }

    }

    public static final class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final View divider;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv_side_menu);
            this.divider = itemView.findViewById(R.id.divider);
            // Menu-entry text follows the app's scaled font size; category rows do the same, while
            // sub-category rows keep their layout size.
            this.title.setTextSize(AppUtils.getScaledFontSize());
        }
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final TextView title;
        public final ImageView dropDownIcon;
        public final ImageView selectionIcon;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.container = (ConstraintLayout) itemView.findViewById(R.id.cl_category);
            this.title = (TextView) itemView.findViewById(R.id.tv_menu_item);
            this.dropDownIcon = (ImageView) itemView.findViewById(R.id.iv_drop_down);
            this.selectionIcon = (ImageView) itemView.findViewById(R.id.iv_selection);
            this.title.setTextSize(AppUtils.getScaledFontSize());
        }
    }

    public static final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv_sub_cat_item);
        }
    }

    /**
     * Identifies each menu entry, so binding can pick the Saved Articles highlight and the
     * Settings divider without relying on positions.
     */
    public enum MenuType {
        SUBSCRIPTION,
        SAVED_ARTICLES,
        PROFILE,
        SETTINGS;

        private MenuType() {
        }
    }
}
