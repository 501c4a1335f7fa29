package auth.internal;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public final class ProcessDeathHelper {
    public static final ProcessDeathHelper instance;
    public final StatusStore store;

    /**
     * commit() writes synchronously, so the code, message and timestamp are stored before this
     * returns. Mode 0 is MODE_PRIVATE.
     */
    public static void saveStatus(Context context, Status status) {
        context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0).edit().putInt("statusCode", status.b).putString("statusMessage", status.c).putLong("timestamp", System.currentTimeMillis()).commit();
    }

    public ProcessDeathHelper() {
        StatusStore statusStore = StatusStore.instance;
        // StatusCache.instance is created lazily, only if nothing has created it yet.
        if (StatusCache.instance == null) {
            StatusCache.instance = new StatusCache();
        }
        this.store = statusStore;
    }

    static {
        // Runs once, when the class is loaded.
        instance = new ProcessDeathHelper();
    }
}
