package util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App-wide constants and executors.
 */
public final class AppConstants {
    static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private AppConstants() {
    }

    /** Runs tasks on the background thread (mode 1) or in the caller's thread (any other mode). */
    public static final class BackgroundExecutor implements Executor {
        public int mode;

        @Override
        public void execute(Runnable command) {
            if (mode == 1) {
                IO.execute(command);
            } else {
                command.run();
            }
        }
    }
}
