package app.core;

import n5.Task;

/**
 * Completion handler that does nothing; the task's result is never inspected.
 */
public final class EmptyCompleteListener implements n5.c_2<Void> {
    @Override
    public final void onComplete(Task<Void> task) {
    }
}
