/*
 * Holds a user agent and its used dates as final fields, and builds equality, hashing and the text
 * form from both fields.
 */
package app.heartbeat;

import com.google.firebase.heartbeatinfo.HeartBeatResult;

import java.util.ArrayList;
import java.util.List;

/** Value class for the HeartBeatResult. */
public final class HeartBeatResultValue extends HeartBeatResult {
  public final String userAgent;
  public final List<String> usedDates;

  public HeartBeatResultValue(String userAgent, ArrayList<String> usedDates) {
    // userAgent must be non-null because equals and hashCode dereference it.
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    }
    this.userAgent = userAgent;
    // The list is stored by reference, not copied, so later changes made by the caller show up in
    // getUsedDates, equals and hashCode.
    this.usedDates = usedDates;
  }

  @Override
  public List<String> getUsedDates() {
    return this.usedDates;
  }

  @Override
  public String getUserAgent() {
    return this.userAgent;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any HeartBeatResult with an equal user agent and an equal date list counts as equal, not
    // only this class.
    if (o instanceof HeartBeatResult) {
      HeartBeatResult that = (HeartBeatResult) o;
      return this.userAgent.equals(that.getUserAgent()) && this.usedDates.equals(that.getUsedDates());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-and-xor mixing runs over the same two fields that equals compares, so two equal
    // instances of this class hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.userAgent.hashCode();
    h$ *= 1000003;
    h$ ^= this.usedDates.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "HeartBeatResult{" + "userAgent=" + userAgent + ", " + "usedDates=" + usedDates + "}";
  }

}
