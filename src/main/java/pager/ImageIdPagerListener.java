package pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the home's category pager: the view with the given id (the first row's image)
 * moves at half the page's speed while a page is swiped.
 */
public final class ImageIdPagerListener implements ViewPager.PageTransformer {
    private final int viewId;

    public ImageIdPagerListener(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public void transformPage(View page, float position) {
        View image = page.findViewById(viewId);
        if (image != null && position > -1 && position < 1) {
            image.setTranslationX(-position * page.getWidth() / 2);
        }
    }
}
