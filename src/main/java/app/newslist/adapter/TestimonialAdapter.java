/*
 * Binds testimonial rows from four parallel lists, reading the same position from each: quote
 * text, username, designation and avatar image URL. The row count comes from testimonials alone,
 * so the other three lists need at least as many entries. Each bind starts a new ImageLoadTask
 * that puts the image at imageUrl into the row's avatar view.
 */
package app.newslist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.livelaw.R;

import app.core.ImageLoadTask;

import java.util.List;

public final class TestimonialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handed to every ImageLoadTask created during binding.
     */
    public final Context context;
    public final List<String> testimonials, designations, usernames, imageUrls;

    public TestimonialAdapter(Context context, List<String> testimonials, List<String> designations, List<String> usernames, List<String> imageUrls) {
        this.context = context;
        this.testimonials = testimonials;
        this.designations = designations;
        this.usernames = usernames;
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testimonial_list_row, parent, false);
        return new TestimonialViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // All four lists are read at the same index, so their entries must line up one for one.
        String subText = testimonials.get(position);
        String username = usernames.get(position);
        String designation = designations.get(position);
        String imageUrl = imageUrls.get(position);
        TestimonialViewHolder subHolder = (TestimonialViewHolder) holder;
        subHolder.testimonialText.setText(subText);
        subHolder.usernameText.setText(username);
        subHolder.designationText.setText(designation);
        // Started on every bind, including rebinds of recycled rows, so a row scrolled back into
        // view loads its avatar again.
        new ImageLoadTask(context, subHolder.avatarImage, imageUrl).execute();
    }

    @Override
    public int getItemCount() {
        // Equals testimonials.size(); an empty list gives no rows.
        return testimonials.isEmpty() ? 0 : testimonials.size();
    }

    /**
     * Holds the three text views and the avatar view, looked up once per inflated row.
     */
    public static final class TestimonialViewHolder extends RecyclerView.ViewHolder {

        public final TextView testimonialText, usernameText, designationText;
        public final ImageView avatarImage;

        public TestimonialViewHolder(@NonNull View itemView) {
            super(itemView);
            testimonialText = itemView.findViewById(R.id.tv_testimonial);
            usernameText = itemView.findViewById(R.id.tv_username);
            designationText = itemView.findViewById(R.id.tv_designation);
            avatarImage = itemView.findViewById(R.id.iv_profile);
        }
    }
}
