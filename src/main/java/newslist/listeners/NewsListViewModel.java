package newslist.listeners;

import androidx.lifecycle.d0_2;

import com.ixrotra.livelaw.network.models.CategoryNews;

import app.network.BookmarkRepository;
import app.network.NewsRepository;

import provider.JsonProvider;

public final class NewsListViewModel extends d0_2 {

  /**
   * Both repositories are taken from the shared JsonProvider when the view model is created.
   */
  public final NewsRepository remoteSource = JsonProvider.getInstance().getNewsRepository();

  public final BookmarkRepository repository = JsonProvider.getInstance().getBookmarkRepository();

  public final void addNews(String parentId, CategoryNews news) {
    // Adding passes null as the second argument. Updating needs only the tab parent id and the
    // item.
    repository.addNews(parentId, null, news);
  }

  public final void updateNews(String tabParentId, CategoryNews news) {
    repository.updateNews(tabParentId, news);
  }
}
