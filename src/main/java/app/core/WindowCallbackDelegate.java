/*
 * Wraps another Window.Callback, and each override here passes its call straight to that wrapped
 * callback. On a touch-down, dispatchTouchEvent first hit-tests the activity's view tree with
 * findTouchedView to find the deepest visible view under the finger. It then reads that view's id
 * name, class, text and content description before passing the event on. The context must be an
 * Activity, since it is cast to reach the decor view.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

public final class WindowCallbackDelegate implements Window.Callback {
    public final android.content.Context context;
    public final Window.Callback delegate;

    public WindowCallbackDelegate(android.content.Context context, Window.Callback delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @SuppressLint("ResourceType")
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only the first event of a gesture is hit-tested; move and up events go straight through.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            View view;
            // A decor view that is not a ViewGroup has no children to search, so no view is found.
            if (!(decorView instanceof ViewGroup)) {
                view = null;
            } else {
                // Touch position on screen, the same space as the child positions it is compared with
                view = findTouchedView((ViewGroup) decorView, motionEvent.getRawX(), motionEvent.getRawY());
            }
            if (view != null) {
                String name = "unknown";
                // getResourceEntryName throws NotFoundException for ids that are not resource ids,
                // leaving the name as "unknown".
                try {
                    if (view.getId() != View.NO_ID) {
                        name = context.getResources().getResourceEntryName(view.getId());
                    } else {
                        name = "no-id";
                    }
                } catch (Resources.NotFoundException e) {
                }

                // Only views with an id go further; idName is resolved by the same rule as name.
                if (!name.equals("no-id")) {
                    String idName = "unknown";
                    try {
                        if (view.getId() != View.NO_ID) {
                            idName = context.getResources().getResourceEntryName(view.getId());
                        } else {
                            idName = "no-id";
                        }
                    } catch (Resources.NotFoundException e) {
                    }

                    // For example, a button with id btn_confirm gives "AppCompatButton - id:
                    // btn_confirm".
                    String clickedView = view.getClass().getSimpleName() + " - id: " + idName;
                    String text = "";
                    String accessibilityLabel = "";
                    if (view instanceof android.widget.TextView) {
                        text = ((TextView) view).getText().toString();
                    }

                    if (view.getContentDescription() != null) {
                        accessibilityLabel = view.getContentDescription().toString();
                    }
                }
            }
        }
        // Every event is forwarded whatever the lookup found; the wrapped callback alone decides
        // whether it is consumed.
        return delegate.dispatchTouchEvent(motionEvent);
    }

    /**
     * Returns the deepest visible child of viewGroup whose on-screen bounds contain (x, y), or
     * null if none does. Children are scanned last to first, so the one drawn on top wins an
     * overlap. A group that is hit but has no hit child is returned itself. Example: a child at
     * screen (100, 200) sized 50×40 is hit at (150, 240), because edges are inclusive, and missed
     * at (151, 240).
     */
    public static View findTouchedView(ViewGroup viewGroup, float x, float y) {
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View view = viewGroup.getChildAt(i);
            // Hidden, gone and fully transparent views are skipped; a NaN alpha also fails the
            // test and is skipped.
            if (view.getVisibility() != View.VISIBLE || !(view.getAlpha() > 0f)) continue;

            int[] location = new int[2];
            // Screen coordinates match getRawX/getRawY from the caller, so nested offsets need no
            // adjustment.
            view.getLocationOnScreen(location);
            if (x >= location[0] && x <= location[0] + view.getWidth() &&
                    y >= location[1] && y <= location[1] + view.getHeight()) {
                if (view instanceof ViewGroup) {
                    View touchedView = findTouchedView((ViewGroup) view, x, y);
                    if (touchedView != null) {
                        return touchedView;
                    }
                }
                return view;
            }
        }
        return null;
    }

    /**
     * The key, trackball and generic-motion dispatchers below pass events on unchanged, with no
     * lookup.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return delegate.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return delegate.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * Panel and menu callbacks are forwarded so the wrapped callback still builds and handles the
     * window's menus.
     */
    @Override
    public View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate.onMenuItemSelected(featureId, item);
    }

    /**
     * Window lifecycle notifications (attributes, content, focus, attach, detach) are passed on
     * unchanged.
     */
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    /**
     * Both search-request overloads are forwarded, so each platform entry point reaches the
     * wrapped callback.
     */
    @Override
    public boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return delegate.onSearchRequested(searchEvent);
    }

    /**
     * Both action-mode start overloads are forwarded, so the wrapped callback decides how each
     * type of action mode is created.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        delegate.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        delegate.onActionModeFinished(mode);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return delegate.onWindowStartingActionMode(callback, type);
    }
}
