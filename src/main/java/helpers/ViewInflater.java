/*
 * Static helpers for list screens. One inflates a layout using the context of a given view group;
 * the others set the visibility of two child views in one call, and the four extra visibility
 * methods each forward to setVisibilities unchanged.
 */
package helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers shared by the list screens.
 */
public final class ViewInflater {
    /**
     * Only static methods, so no instances.
     */
    private ViewInflater() {
    }

    /** Inflates layoutId with the context of contextView. */
    public static View inflate(ViewGroup contextView, int layoutId, ViewGroup root, boolean attachToRoot) {
        // contextView only supplies the context. The new view joins root only when attachToRoot is
        // true, and root may be a different group from contextView.
        return LayoutInflater.from(contextView.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Sets the visibility of two children of view, found by id. */
    public static void setVisibilities(View view, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        // Both ids must exist under view, or findViewById returns null and the call throws. If the
        // first id is missing, the second child is left unchanged.
        view.findViewById(firstId).setVisibility(firstVisibility);
        view.findViewById(secondId).setVisibility(secondVisibility);
    }

    /**
     * Same arguments and effect as setVisibilities.
     */
    public static void setViewVisibilities(View view, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        setVisibilities(view, firstId, firstVisibility, secondId, secondVisibility);
    }

    public static void toggleVisibility(View view, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        setVisibilities(view, firstId, firstVisibility, secondId, secondVisibility);
    }

    public static void setChildVisibilities(View view, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        setVisibilities(view, firstId, firstVisibility, secondId, secondVisibility);
    }

    public static void setLoadingState(View view, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        setVisibilities(view, firstId, firstVisibility, secondId, secondVisibility);
    }
}
