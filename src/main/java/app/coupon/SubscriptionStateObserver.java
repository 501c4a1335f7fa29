/*
 * Observes a login flag and updates a greeting, a subscribe button and a login button. On true
 * with SYNC_COMPLETE unset, it reads the stored bookmarks once. It passes them to
 * CategoriesSubmitCallback, whose FeedSyncCallback marks the sync complete on success. It then
 * greets the user by title-cased name and labels the subscribe button from the session's
 * subscription state. On false it shows the guest labels.
 */
package app.coupon;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.core.AppUtils;
import app.network.BookmarkRepository;

import com.ixrotra.livelaw.ThisApplication;

import prefs.PreferenceStore;

public final class SubscriptionStateObserver implements Observer {
    public final SubscriptionBaseActivity owner;
    public final ThisApplication app;
    public final TextView greeting_view;
    public final AppCompatButton subscribe_btn;
    public final AppCompatButton login_btn;

    public SubscriptionStateObserver(SubscriptionBaseActivity subscriptionBaseActivity, ThisApplication app, TextView greeting_view, AppCompatButton subscribe_btn, AppCompatButton login_btn) {
        this.owner = subscriptionBaseActivity;
        this.app = app;
        this.greeting_view = greeting_view;
        this.subscribe_btn = subscribe_btn;
        this.login_btn = login_btn;
    }

    @Override
    public void onChanged(Object o) {
        if((Boolean) o) {
            if(!PreferenceStore.getBoolean("SYNC_COMPLETE", false)) {
                BookmarkRepository repository = new BookmarkRepository(app);
                final LiveData bookmarks = repository.database.getBookmarkDao().getAll();
                final Observer submit = new CategoriesSubmitCallback(this, repository);
                // The observer removes itself on the first emission, so later bookmark changes are
                // not uploaded again.
                bookmarks.observe(owner, new Observer() {
                    @Override
                    public void onChanged(Object list) {
                        bookmarks.removeObserver(this);
                        // The flag is read again at delivery time because it may have been set
                        // between registering the observer and the first emission; a set flag
                        // skips the upload.
                        if(!PreferenceStore.getBoolean("SYNC_COMPLETE", false)) {
                            submit.onChanged(list);
                        }
                    }
                });
            }
            greeting_view.setText("Hi, "+AppUtils.toTitleCase(app.session.getUserDetails().getName()));
            if(app.session.isSubscribed()) {
                subscribe_btn.setText("Subscribed");
            } else {
                subscribe_btn.setText("Subscribe");
            }
            login_btn.setText("Logout");

            // A null expiry reads as "null" and never matches; reloadRequired must also be true
            // for the dialog to open.
            if(String.valueOf(app.session.getUser().getExpired()).equalsIgnoreCase("true") && app.reloadRequired) {
                owner.showSubscriptionExpiredDialog();
            }
        } else {
            greeting_view.setText("Hi, Guest");
            subscribe_btn.setText("Subscribe");
            login_btn.setText("Login");
        }
    }
}
