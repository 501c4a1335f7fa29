package app.heartbeat;

import com.google.android.gms.tasks.Task;

/** Interface to provide the heartbeats header. */
public interface HeartBeatsHeaderProvider {
  /**
   * @return header heartbeats as the Task
   */
  Task<String> getHeartBeatsHeader();
}
