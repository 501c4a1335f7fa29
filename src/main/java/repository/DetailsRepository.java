package repository;

import com.ixrotra.livelaw.ThisApplication;

import app.core.UserSession;
import app.network.SubscriptionManager;

/**
 * The repository the article pages read: the API of SubscriptionManager plus the session, whose
 * lists (by parent id) are the pages' cache.
 */
public class DetailsRepository extends SubscriptionManager {
    public final UserSession cache = ThisApplication.getInstance().session;
}
