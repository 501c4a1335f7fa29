/*
 * Lists tag strings and, when hasMore is set, one extra trailing row that works as a More/Less
 * toggle. Position tags.size() is the toggle (view type 1) and every lower position is a tag (type
 * 0), so getItemCount, getItemViewType and onBindViewHolder must agree on that split. Tapping a
 * tag passes its text to the TagActionListener. Tapping the toggle flips expanded and passes the
 * new value on. The adapter never rebinds after a toggle, so the label and arrow change only when
 * the row is bound again.
 */
package app.newslist.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.livelaw.R;

import helpers.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public final class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface TagActionListener {
        void onTagClick(String tag);
        void onExpandToggle(boolean expanded);
    }

    public final List<String> tags;
    public final TagActionListener listener;
    public boolean hasMore = false;      // does "More" exist?
    /**
     * Starts false, so the toggle first reads "More" with a down arrow; each toggle tap flips it.
     */
    public boolean expanded = false;

    // single constructor with hasMore included
    public TagAdapter(ArrayList<String> tags, boolean hasMore, TagActionListener listener) {
        this.tags = tags;
        this.hasMore = hasMore;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty tag list shows nothing, not even the toggle. Example: 5 tags with hasMore give
        // 6 rows, and the sixth, at position 5, is the toggle.
        if (tags.isEmpty()) return 0;
        return hasMore ? tags.size() + 1 : tags.size(); // +1 only if More is visible
    }

    @Override
    public int getItemViewType(int position) {
        if (hasMore && position == tags.size()) {
            return 1; // More button
        }
        return 0; // normal tag
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only 0 and 1 arrive here; any value other than 0
        // gets the toggle layout.
        if (viewType == 0) {
            return new TagViewHolder(
                    ViewInflater.inflate(parent, R.layout.list_item_tag, parent, false)
            );
        } else {
            return new MoreViewHolder(
                    ViewInflater.inflate(parent, R.layout.list_item_tag_more, parent, false)
            );
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Held as final so the click listener reports the tag bound at this position.
            final String tag = tags.get(position);

            // Bind tag
            TagViewHolder tagHolder = (TagViewHolder) holder;
            tagHolder.tagText.setText(tag);
            // A TextView set to marquee ellipsizing scrolls only while selected; the layout
            // decides whether that applies.
            tagHolder.tagText.setSelected(true);

            tagHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTagClick(tag);
                }
            });

        } else {
            // Bind "More/Less"
            MoreViewHolder moreHolder = (MoreViewHolder) holder;
            String label = expanded ? "Less" : "More";
            int icon = expanded ? R.drawable.baseline_keyboard_arrow_up_24 : R.drawable.baseline_keyboard_arrow_down_24;

            moreHolder.moreText.setText(label);
            // Puts the arrow on the left; the zeros clear any drawable on the other three sides.
            moreHolder.moreText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

            moreHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expanded = !expanded; // toggle
                    // The listener gets the state after the flip, so it receives true right after
                    // a "More" tap.
                    listener.onExpandToggle(expanded);
                }
            });

        }
    }

    // ViewHolders
    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tag clicks are taken on the view with id parent rather than on the text itself.
         */
        public final TextView tagText;
        public final FrameLayout container;

        public TagViewHolder(@NonNull View view) {
            super(view);
            tagText = view.findViewById(R.id.txt_tag);
            container = view.findViewById(R.id.parent);
        }
    }

    public static final class MoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * Like tag rows, the toggle takes clicks on its parent container.
         */
        public final TextView moreText;
        public final FrameLayout container;

        public MoreViewHolder(@NonNull View view) {
            super(view);
            moreText = view.findViewById(R.id.txt_more);
            container = view.findViewById(R.id.parent);
        }
    }
}
