package cache;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * The app's event bus (EventBus's default one): sticky events carry the chosen plan between
 * screens.
 */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    /** The sticky events; clear() removes them all. */
    public final HashMap<Class<?>, Object> cache = new HashMap<Class<?>, Object>() {
        @Override
        public void clear() {
            EventBus.getDefault().removeAllStickyEvents();
        }
    };

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public static CacheManager get() {
        return INSTANCE;
    }

    public static CacheManager getDefault() {
        return INSTANCE;
    }

    /** Posts event as sticky, so a screen that registers later still gets it. */
    public void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public void put(Object event) {
        postSticky(event);
    }

    public void post(Object event) {
        postSticky(event);
    }

    public void putPlans(Object event) {
        postSticky(event);
    }

    public void savePlan(Object event) {
        postSticky(event);
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
