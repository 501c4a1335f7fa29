/*
 * Binds testimonial text, username and designation from three parallel lists into rows of a tab
 * layout. When there is more than one testimonial, each new row gets a fixed width of three
 * quarters of the screen width. With one testimonial, the row keeps the size its layout file gives
 * it. The width is worked out once and then reused from cardWidth.
 */
package app.newslist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.livelaw.R;

import java.util.List;

public final class TestimonialTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> testimonials, designations, usernames;
    // Card width, computed once from the screen width; 0 until then
    public int cardWidth = 0;

    public TestimonialTabAdapter(Context context, List<String> testimonials, List<String> designations, List<String> usernames) {
        this.context = context;
        this.testimonials = testimonials;
        this.designations = designations;
        this.usernames = usernames;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.testimonial_list_row_tab, parent, false);
        // The check runs when a holder is created, not at bind. Rows created earlier keep their
        // width if the list size changes later.
        if (this.testimonials.size() > 1) {
            if (this.cardWidth == 0) {
                final DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
                final int screenWidth = metrics.widthPixels;
                // Example: a 1080-pixel-wide screen gives Math.round(810.0f), which is 810 pixels.
                this.cardWidth = Math.round(screenWidth * 0.75f);
            }
            // These params replace the inflated ones, so the width, height and any margins set on
            // the row root in XML are not kept.
            final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(this.cardWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }
        return new TestimonialTabViewHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // position indexes all three lists, so designations and usernames need at least
        // testimonials.size() entries.
        final String subText = testimonials.get(position);
        final String username = usernames.get(position);
        final String designation = designations.get(position);
        final TestimonialTabViewHolder subHolder = (TestimonialTabViewHolder) holder;
        subHolder.testimonialText.setText(subText);
        subHolder.usernameText.setText(username);
        subHolder.designationText.setText(designation);
    }

    @Override
    public int getItemCount() {
        // Equals testimonials.size(); an empty list gives no rows.
        return testimonials.isEmpty() ? 0 : testimonials.size();
    }

    public static final class TestimonialTabViewHolder extends RecyclerView.ViewHolder {

        public final TextView testimonialText, usernameText, designationText;

        public TestimonialTabViewHolder(@NonNull View itemView) {
            super(itemView);
            testimonialText = itemView.findViewById(R.id.tv_testimonial);
            usernameText = itemView.findViewById(R.id.tv_username);
            designationText = itemView.findViewById(R.id.tv_designation);
        }
    }
}
