/*
 * Keeps one instance for each application object. getInstance makes a new one when none exists or
 * when ThisApplication.instance has changed since the last was made, which drops every cached
 * object. The getters create the Gson and the repositories on their first call and return the same
 * object afterwards, while the public fields are assigned from outside.
 */
package json;

import com.google.gson.Gson;
import com.ixrotra.livelaw.ThisApplication;

import app.core.UserSession;
import app.network.BookmarkRepository;
import app.network.NewsRepository;
import app.network.SubscriptionManager;
import app.network.UserRepository;

/**
 * The app-wide holder of the session, the one Gson and the repositories, each made on first use.
 * It lives as long as its application object.
 */
public final class JsonProvider {
    private static JsonProvider instance;

    /**
     * Captured at construction and compared in getInstance. If ThisApplication.instance was still
     * null then, the first call after it is set builds a new instance.
     */
    private final ThisApplication app = ThisApplication.instance;

    public UserSession session;
    public SubscriptionManager repository;
    public SubscriptionManager newsRepository;
    public SubscriptionManager buzzRepository;
    private Gson gson;
    private UserRepository userRepository;
    private UserRepository categoryRepository;
    private NewsRepository news;
    private BookmarkRepository bookmarkRepository;

    /**
     * Synchronized on the class, so concurrent callers get the same instance. A replaced instance
     * keeps its own caches, but getInstance no longer reaches them.
     */
    public static synchronized JsonProvider getInstance() {
        if (instance == null || instance.app != ThisApplication.instance) {
            instance = new JsonProvider();
        }
        return instance;
    }

    /**
     * Each lazy getter is synchronized on the instance, so concurrent first calls still create
     * only one object per field.
     */
    public synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    // The same Gson under the names callers use.
    public Gson getMapper() {
        return getGson();
    }

    public Gson getSerializer() {
        return getGson();
    }

    public Gson getParser() {
        return getGson();
    }

    public Gson getConverter() {
        return getGson();
    }

    public synchronized UserRepository getUserRepository() {
        if (userRepository == null) {
            userRepository = new UserRepository();
        }
        return userRepository;
    }

    /**
     * Has its own field, so it is a separate UserRepository from the one getUserRepository
     * returns.
     */
    public synchronized UserRepository getCategoryRepository() {
        if (categoryRepository == null) {
            categoryRepository = new UserRepository();
        }
        return categoryRepository;
    }

    public synchronized NewsRepository getNewsRepository() {
        if (news == null) {
            news = new NewsRepository();
        }
        return news;
    }

    public synchronized BookmarkRepository getBookmarkRepository() {
        if (bookmarkRepository == null) {
            // Built with ThisApplication.getInstance() rather than the captured app field.
            bookmarkRepository = new BookmarkRepository(ThisApplication.getInstance());
        }
        return bookmarkRepository;
    }
}
