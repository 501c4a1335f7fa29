package binding.views;

import binding.BindingUtils;

/**
 * BindingUtils under the name some bindings use.
 */
public final class ViewFinder extends BindingUtils {
    private ViewFinder() {
    }
}
