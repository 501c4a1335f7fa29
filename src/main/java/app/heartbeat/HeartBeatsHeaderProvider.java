package app.heartbeat;

import app.tasks.FutureResult;

/** Interface to provide the heartbeats header. */
public interface HeartBeatsHeaderProvider {
  /**
   * @return header heartbeats as the Task
   */
  FutureResult getHeartBeatsHeader();
}
