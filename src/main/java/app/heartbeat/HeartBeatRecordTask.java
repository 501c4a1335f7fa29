/*
 * Stores one heartbeat when the controller's executor runs it, pairing the user agent from
 * userAgentProvider with the current time.
 */
package app.heartbeat;

import java.util.concurrent.Callable;

public final class HeartBeatRecordTask implements Callable {
  public final HeartBeatController controller;

  public HeartBeatRecordTask(HeartBeatController controller) {
    this.controller = controller;
  }

  @Override
  public final Object call() {
    HeartBeatController controller = this.controller;

    // Locks the controller like registerHeartBeat and the payload task, so storing never
    // interleaves with building or clearing a header.
    synchronized(controller) {
      HeartBeatStorage localStorage = controller.storage.get();
      String rawHeartBeatData =
              controller.userAgentProvider.get().getUserAgent();
      long timestampMs = System.currentTimeMillis();
      localStorage.storeHeartBeat(timestampMs, rawHeartBeatData);
    }

    return null;
  }
}
