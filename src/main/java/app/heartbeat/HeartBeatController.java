/*
 * Records and reports heartbeats kept in a HeartBeatStorage. registerHeartBeat decides right away
 * whether the current time should be recorded. getHeartBeatsHeader and flushHeartBeats instead
 * hand a HeartBeatPayloadTask or HeartBeatRecordTask to a one-thread executor. All three of these
 * paths lock this controller before touching storage, so they do not interleave with each other.
 * Storage comes from a HeartBeatStorageProvider built from the context and the persistence key.
 */
package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.compat.ContextState;
import app.components.HeartBeatStorageProvider;
import app.inject.ValueProvider;
import app.platform.UserAgentSource;
import app.tasks.FutureResult;
import app.tasks.TaskHelper;

/** Implementation for the heartbeat controller. */
public final class HeartBeatController implements HeartBeatsHeaderProvider, HeartBeatRegistrar {
  public final Context context;
  public static final HeartBeatThreadFactory threadFactory = new HeartBeatThreadFactory();
  public final ValueProvider<HeartBeatStorage> storage;
  public final Set<HeartBeatListener> subscribers;
  public final Executor executor;
  public final ValueProvider<UserAgentSource> userAgentProvider;

  // Not meant to be called; always fails.
  public HeartBeatController() {
    throw null;
  }

  public HeartBeatController(
          Context context,
          String persistenceKey,
          Set<HeartBeatListener> subscribers,
          ValueProvider<UserAgentSource> userAgentProvider) {
    HeartBeatStorageProvider storageProvider = new HeartBeatStorageProvider(context, persistenceKey);
    // Core size 0, maximum 1 and an unbounded queue mean tasks wait in the queue and run one at a
    // time on a single thread, in submission order. That thread ends after 30 idle seconds.
    ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
            0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
    this.storage = storageProvider;
    this.subscribers = subscribers;
    this.executor = threadPool;
    this.userAgentProvider = userAgentProvider;
    this.context = context;
  }

  @Override
  public final FutureResult getHeartBeatsHeader() {
    // When ContextState.isReady is false, no task is queued and the caller gets an already
    // completed result holding an empty string.
    if (!ContextState.isReady(this.context)) {
      return TaskHelper.completed("");
    }
    HeartBeatPayloadTask formatTask =
            new HeartBeatPayloadTask(this);
    // The header is built on the executor thread, so the returned result completes only after
    // every task queued before it has run.
    return TaskHelper.callAsync(this.executor, formatTask);
  }

  @Override
  public final int registerHeartBeat() {
    boolean shouldRecord;

    // The controller lock keeps the check and the write below from interleaving with the payload
    // and record tasks, which lock the same object.
    synchronized(this) {
      long timestampMs = System.currentTimeMillis();
      HeartBeatStorage localStorage = this.storage.get();

      synchronized(localStorage) {
        shouldRecord = localStorage.shouldRecordHeartBeat(timestampMs);
      }

      if (!shouldRecord) {
        // 1 is returned when storage declines this timestamp, and nothing is written.
        return 1;
      }

      synchronized(localStorage) {
        String nowDateFormat = localStorage.formatDate(System.currentTimeMillis());
        // The last-used date is committed to preferences before recordDate is called, and both
        // happen under the storage lock.
        localStorage.preferences.edit()
                .putString("last-used-date", nowDateFormat)
                .commit();
        localStorage.recordDate(nowDateFormat);
      }
    }

    // 3 is returned only after the date has been both committed and recorded.
    return 3;
  }

  public final void flushHeartBeats() {
    // With no subscribers, or when the context is not ready, nothing is stored; the completed
    // results made in these branches are not kept.
    if (this.subscribers.size() <= 0) {
      TaskHelper.completed(null);
    } else if (!ContextState.isReady(this.context)) {
      TaskHelper.completed(null);
    } else {
      HeartBeatRecordTask recordTask =
              new HeartBeatRecordTask(this);
      // A header task queued before this one runs first, so it does not see the heartbeat stored
      // here.
      TaskHelper.callAsync(this.executor, recordTask);
    }
  }
}
