/*
 * Observes a login flag and updates a header made of an icon, an initials badge, a name and a
 * login/logout label. When the flag is true and SYNC_COMPLETE is unset, it reads all stored
 * bookmarks once. It hands them to TagsSubmitCallback, whose BookmarkSyncCallback sets the flag
 * after a successful upload. It then shows the user's title-cased name and initials. It may also
 * open the expired-subscription dialog. When the flag is false, it restores the guest view.
 */
package app.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.core.AppUtils;
import app.network.BookmarkRepository;

import com.ixrotra.livelaw.ThisApplication;

import prefs.PreferenceStore;

public final class LoginStateObserver implements Observer {
    public final SubscriptionBaseActivity owner;
    public final ThisApplication app;
    public final ImageView nc_user_icon;
    public final TextView user_initials;
    public final TextView user_name;
    public final TextView login_action;

    public LoginStateObserver(SubscriptionBaseActivity subscriptionBaseActivity, ThisApplication app, ImageView nc_user_icon, TextView user_initials, TextView user_name, TextView login_action) {
        this.owner = subscriptionBaseActivity;
        this.app = app;
        this.nc_user_icon = nc_user_icon;
        this.user_initials = user_initials;
        this.user_name = user_name;
        this.login_action = login_action;
    }

    @Override
    public void onChanged(Object o) {
        // The cast unboxes the emitted value, so the observed data must emit a non-null Boolean.
        if((Boolean) o) {
            if(!PreferenceStore.getBoolean("SYNC_COMPLETE", false)) {
                BookmarkRepository repository = new BookmarkRepository(app);
                final LiveData bookmarks = repository.database.getBookmarkDao().getAll();
                final Observer submitCallback = new TagsSubmitCallback(this, repository);
                bookmarks.observe(owner, new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        // Removing itself before forwarding means only the first list emission is
                        // uploaded; later database changes do not trigger another upload.
                        bookmarks.removeObserver(this);
                        submitCallback.onChanged(value);
                    }
                });
            }
            nc_user_icon.setVisibility(View.GONE);
            user_initials.setVisibility(View.VISIBLE);
            // The trimmed, title-cased name must have at least one character, since substring(0,
            // 1) below takes the first letter.
            String username = AppUtils.toTitleCase(app.session.getUserDetails().getName().trim());
            user_name.setText(username);
            user_initials.setText(username.substring(0, 1));
            if(username.contains(" ")) {
                // Takes the first letter plus the letter right after the first space, for example
                // "Jane Doe" gives "JD"; a name without a space keeps the single letter set above.
                user_initials.setText(username.substring(0, 1) + username.substring(username.indexOf(" ") + 1, username.indexOf(" ") + 2));
            }
            login_action.setText("Logout");

            // String.valueOf turns a null expiry into "null", so only a value reading "true" in
            // any case opens the dialog, and reloadRequired must also be set.
            if(String.valueOf(app.session.getUser().getExpired()).equalsIgnoreCase("true") && app.reloadRequired) {
                owner.showSubscriptionExpiredDialog();
            }
        } else {
            nc_user_icon.setVisibility(View.VISIBLE);
            user_initials.setVisibility(View.INVISIBLE);
            user_name.setText("Guest");
            login_action.setText("Login");
        }
    }
}
