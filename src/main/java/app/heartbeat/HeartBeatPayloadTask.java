/*
 * Builds the heartbeats header string on the controller's executor. It takes every stored
 * heartbeat and clears storage, then turns the heartbeats into JSON. The UTF-8 text is gzipped,
 * and the compressed bytes are Base64-encoded into an in-memory buffer, which is returned as a
 * string. The whole call holds the controller lock, so storage cannot change between reading and
 * clearing.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatPayloadTask implements Callable {
  public final HeartBeatController controller;

  public HeartBeatPayloadTask(HeartBeatController controller) {
    this.controller = controller;
  }

  @Override
  public final Object call() throws IOException, JSONException {
    String payloadHeader;
    synchronized (this.controller) {
      HeartBeatStorage localHeartBeatStorage = this.controller.storage.get();
      List<HeartBeatResult> resultList = localHeartBeatStorage.getHeartBeats();
      // Storage is cleared right after reading and before any encoding, so a failure later in this
      // call does not restore the cleared entries.
      localHeartBeatStorage.clearHeartBeats();
      JSONArray heartBeatsPayload = new JSONArray();

      // Each result becomes one object with agent and dates, for example agent "a" with dates
      // ["d1","d2"]. An empty list still yields an empty heartbeats array, so a header is produced
      // either way.
      for(int idx = 0; idx < resultList.size(); ++idx) {
        HeartBeatResult resultValue = resultList.get(idx);
        JSONObject singleHeartBeat = new JSONObject();
        singleHeartBeat.put("agent", resultValue.getUserAgent());
        singleHeartBeat.put("dates", new JSONArray(resultValue.getUsedDates()));
        heartBeatsPayload.put(singleHeartBeat);
      }

      JSONObject payloadObject = new JSONObject();
      payloadObject.put("heartbeats", heartBeatsPayload);
      payloadObject.put("version", "2");
      String rawPayload = payloadObject.toString();
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      Base64OutputStream outputStream =
              new Base64OutputStream(byteStream, 11);

      try {
        GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);

        // On failure, each nested block closes its own stream and attaches any close error as
        // suppressed, so the first exception is the one rethrown.
        try {
          gzipStream.write(rawPayload.getBytes("UTF-8"));
        } catch (Throwable gzipWrapperException) {
          try {
            gzipStream.close();
          } catch (Throwable closeExc) {
            gzipWrapperException.addSuppressed(closeExc);
          }

          throw gzipWrapperException;
        }

        // Closing the gzip stream writes its trailer and closes the Base64 stream it wraps; until
        // then the buffer holds incomplete data.
        gzipStream.close();
      } catch (Throwable wrappedCompressionError) {
        try {
          outputStream.close();
        } catch (Throwable throwable) {
          wrappedCompressionError.addSuppressed(throwable);
        }

        throw wrappedCompressionError;
      }

      outputStream.close();
      // byteStream is read only after the streams are closed, since both encoders write their last
      // bytes on close.
      payloadHeader = byteStream.toString("UTF-8");
      return payloadHeader;
    }
  }
}
