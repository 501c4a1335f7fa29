/*
 * Holds one image request: the context, target view and URL given to the constructor. execute
 * hands them to Glide, which loads the URL into the view under the given context.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the image at url into imageView.
 */
public final class ImageLoadTask {
    public final Context context;
    public final ImageView imageView;
    public final String url;

    public ImageLoadTask(Context context, ImageView imageView, String url) {
        this.context = context;
        this.imageView = imageView;
        this.url = url;
    }

    public void execute() {
        Glide.with(context).load(url).into(imageView);
    }
}
