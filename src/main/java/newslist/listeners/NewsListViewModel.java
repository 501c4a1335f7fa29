/*
 * Holds the news and bookmark repositories obtained from the shared JsonProvider and forwards
 * bookmark additions and removals to the bookmark repository.
 */
package newslist.listeners;

import androidx.lifecycle.ViewModel;

import com.ixrotra.livelaw.network.models.CategoryNews;

import app.network.BookmarkRepository;
import app.network.NewsRepository;

import json.JsonProvider;

public final class NewsListViewModel extends ViewModel {

  public final NewsRepository remoteSource = JsonProvider.getInstance().getNewsRepository();

  public final BookmarkRepository repository = JsonProvider.getInstance().getBookmarkRepository();

  public final void addBookmark(String parentId, CategoryNews news) {
    // Null is passed as the middle argument, so only the parent ID and news item are supplied.
    repository.addBookmark(parentId, null, news);
  }

  public final void removeBookmark(String tabParentId, CategoryNews news) {
    repository.removeBookmark(tabParentId, news);
  }
}
