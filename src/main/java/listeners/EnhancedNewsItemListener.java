package listeners;

/**
 * Row actions of NewsTabAdapter, by news index.
 */
public interface EnhancedNewsItemListener {

    void onNewsClick(int position);

    void onBookmarkClick(int position);
}
