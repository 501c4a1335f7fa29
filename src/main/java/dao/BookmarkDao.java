package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Queries on the local BookmarkedNews table.
 */
public interface BookmarkDao {
    /** The news ids saved on this device; updates when the table changes. */
    LiveData<List<Integer>> getAll();

    /** Empties the table once its ids are on the server. */
    void refresh();
}
