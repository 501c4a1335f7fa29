/*
 * Wires the tap on the tablet subcategory screen's no-internet view to the phone listener's
 * behaviour, which it inherits unchanged.
 */
package listeners;

import com.ixrotra.livelaw.activities.navigation.subcategory.SubCategoryListActivityTab;

/**
 * NoInternetRetryListener of the tablet subcategory screen.
 */
public final class NoInternetRetryTabListener extends NoInternetRetryListener {

    public NoInternetRetryTabListener(SubCategoryListActivityTab activity) {
        super(activity);
    }
}
