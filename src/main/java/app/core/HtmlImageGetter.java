/*
 * Loads the image tags of an HTML text for a TextView. getDrawable returns an empty
 * LevelListDrawable at once and starts a Glide load into it. When the image arrives it is added as
 * level 1 and sized to the TextView's width, and the text is set again so the view lays out with
 * the now-sized drawable.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of an HTML text into its TextView: each starts empty and is drawn once loaded.
 */
public final class HtmlImageGetter implements Html.ImageGetter {
    public final TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        Glide.with(textView).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Width is capped at the TextView's current width, with a floor of 1 while the
                // view is unmeasured; height keeps the aspect ratio. For example, a 1200x800 image
                // in a 600-px view gives 600x400.
                int width = Math.min(resource.getIntrinsicWidth(), Math.max(textView.getWidth(), 1));
                // A zero intrinsic width would divide by zero, so such an image gets height 0.
                int height = resource.getIntrinsicWidth() == 0 ? 0
                        : resource.getIntrinsicHeight() * width / resource.getIntrinsicWidth();
                holder.addLevel(1, 1, resource);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the same text again makes the TextView re-measure with the holder's new
                // bounds; otherwise the image keeps empty bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
