/*
 * Logs every uncaught exception with its stack trace, the device maker, model, Android release and
 * API level, the app package and the thread name. It then passes the same thread and exception on
 * to the handler it was built with.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Logs an uncaught exception with the device it happened on, then hands it to the previous
 * handler.
 */
public final class DeviceInfoExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;

    public DeviceInfoExceptionHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("LegalNews", "Crash on " + Build.MANUFACTURER + " " + Build.MODEL + ", Android "
                + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "), app "
                + context.getPackageName() + ", thread " + thread.getName(), throwable);
        // With no previous handler, the log line is all that happens to the exception.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
