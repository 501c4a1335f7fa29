package auth.internal;

import android.os.Looper;

import com.google.android.gms.internal.firebase_auth_api.a7_2;

import java.util.concurrent.Executor;

/**
 * Runs every task on the main looper.
 */
public final class MainThreadExecutor implements Executor {
    public static final MainThreadExecutor instance = new MainThreadExecutor();
    public final a7_2 mainHandler = new a7_2(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        // Tasks are always posted through mainHandler, even when execute is called from the main
        // thread.
        this.mainHandler.post(runnable);
    }
}
