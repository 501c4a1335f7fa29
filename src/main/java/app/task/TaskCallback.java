/*
 * Contract for adding listeners that run on an executor and for dispatching a TaskOutcome.
 */
package app.task;

import app.outcome.TaskOutcome;

import java.util.concurrent.Executor;

public interface TaskCallback {
    void addListener(Executor executor, TaskListener listener);

    void dispatch(TaskOutcome outcome);
}
