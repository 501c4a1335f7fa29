/*
 * Stores a Status code and message plus the current time in SharedPreferences; commit() makes the
 * write synchronous, so it finishes before saveStatus returns.
 */
package auth.internal;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public final class ProcessDeathHelper {
    public static final ProcessDeathHelper instance;

    public static void saveStatus(Context context, Status status) {
        context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0).edit().putInt("statusCode", status.getStatusCode()).putString("statusMessage", status.getStatusMessage()).putLong("timestamp", System.currentTimeMillis()).commit();
    }

    public ProcessDeathHelper() {
    }

    static {
        instance = new ProcessDeathHelper();
    }
}
