/*
 * Implements BookmarkDao on a Room database with raw SQL. getAll gives live, ordered ids, and
 * refresh deletes every row inside a transaction.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * BookmarkDao on Room's database (the project ships no annotation processor, so this is written by
 * hand the way Room generates it).
 */
public final class BookmarkDaoImpl implements BookmarkDao {
    /**
     * The shared database handle. Its invalidation tracker pushes new id lists to getAll
     * observers.
     */
    private final RoomDatabase __db;

    public BookmarkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public LiveData<List<Integer>> getAll() {
        // The query reruns whenever the BookmarkedNews table is invalidated while the LiveData is
        // observed, and false means it runs outside a transaction. Rows come back oldest-saved
        // first because of the ORDER BY generatedId, and the try-with-resources closes the cursor
        // even if reading throws.
        return __db.getInvalidationTracker().createLiveData(new String[]{"BookmarkedNews"}, false, () -> {
            try (Cursor cursor = __db.query("SELECT id FROM BookmarkedNews ORDER BY generatedId", null)) {
                List<Integer> ids = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ids.add(cursor.getInt(0));
                }
                return ids;
            }
        });
    }

    @Override
    public void refresh() {
        // Throws on the main thread, so refresh must be called from a background thread. The
        // transaction makes the delete all-or-nothing, and ending it lets Room notify getAll
        // observers of the change.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM BookmarkedNews");
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
