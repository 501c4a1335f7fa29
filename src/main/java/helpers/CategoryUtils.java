package helpers;

import android.util.SparseArray;

import com.ixrotra.livelaw.network.models.CategoryNews;

/**
 * Category names of news items.
 */
public final class CategoryUtils {
    private CategoryUtils() {
    }

    /** The name of the news item's main category, or null when it is not among labels. */
    public static String getCategoryName(CategoryNews news, SparseArray<String> labels) {
        String id = news.getMainCategory();
        if (id == null || labels == null) {
            return null;
        }
        try {
            return labels.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String resolveCategory(CategoryNews news, SparseArray<String> labels) {
        return getCategoryName(news, labels);
    }

    public static String findCategoryName(CategoryNews news, SparseArray<String> labels) {
        return getCategoryName(news, labels);
    }

    public static String getCategoryTitle(CategoryNews news, SparseArray<String> labels) {
        return getCategoryName(news, labels);
    }
}
