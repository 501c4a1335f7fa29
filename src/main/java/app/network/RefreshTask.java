/*
 * Runnable that calls refresh on the bookmark DAO of the given repository's database when run.
 */
package app.network;

public final class RefreshTask implements Runnable {

    public final BookmarkRepository newsRepository;

    public RefreshTask(BookmarkRepository newsRepository) {
        this.newsRepository = newsRepository;
    }

    @Override
    public final void run() {
        newsRepository.database.getBookmarkDao().refresh();
    }
}
