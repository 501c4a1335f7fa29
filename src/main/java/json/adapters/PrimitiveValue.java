/*
 * Holds one JSON scalar (a boolean, number or string) as a Gson JsonElement and converts between
 * those forms on demand. Characters become one-character strings on entry, and setValue rejects
 * other unsupported types. Equality compares integral numbers by long value and other numbers by
 * double value, so values of different numeric classes can be equal.
 */
package json.adapters;

import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

public final class PrimitiveValue extends JsonElement {

  /**
   * These are the classes setValue accepts besides Number and String subclasses; in practice this
   * admits Boolean.
   */
  public static final Class<?>[] SUPPORTED_TYPES = {
    int.class, long.class, short.class, float.class,
    double.class, byte.class, boolean.class, char.class,
    Integer.class, Long.class, Short.class, Float.class,
    Double.class, Byte.class, Boolean.class, Character.class
  };

  public Object value;

  public PrimitiveValue(Boolean bool) {
    setValue(bool);
  }

  public PrimitiveValue(Number number) {
    setValue(number);
  }

  public PrimitiveValue(String string) {
    setValue(string);
  }

  /**
   * A numeric string returns false here, so it never takes the long comparison in equals.
   */
  public static boolean isIntegral(PrimitiveValue pv) {
    if (pv.value instanceof Number) {
      Number num = (Number) pv.value;
      return num instanceof BigInteger || num instanceof Long || num instanceof Integer || num instanceof Short || num instanceof Byte;
    }
    return false;
  }

  /** Scalars are immutable, so the copy is this value. */
  @Override
  public PrimitiveValue deepCopy() {
    return this;
  }

  public final boolean getAsBoolean() {
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    // Other values go through their string form, so only a string equal to "true", ignoring case,
    // yields true.
    return Boolean.parseBoolean(getAsString());
  }

  public final Number getAsNumber() {
    return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
  }

  public final String getAsString() {
    if (value instanceof Number) {
      return getAsNumber().toString();
    } else if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    } else {
      return (String) value;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    PrimitiveValue s = (PrimitiveValue) obj;
    if (value == null) {
      return s.value == null;
    }

    // Example: Integer 5 and Long 5L both become 5L and compare equal, though Integer.equals(Long)
    // is false.
    if (isIntegral(this) && isIntegral(s)) {
      return getAsNumber().longValue() == s.getAsNumber().longValue();
    }
    // Here Integer 1 and Double 1.0 compare equal as doubles.
    if (value instanceof Number && s.value instanceof Number) {
      double a = getAsNumber().doubleValue();
      double b = s.getAsNumber().doubleValue();
      // two NaN values count as equal
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    return value.equals(s.value);
  }

  @Override
  public final int hashCode() {
    if (value == null) {
      return 31;
    }

    // Folds the long's high and low halves into an int, so 5L hashes to 5.
    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  public final void setValue(Object object) {
    if (object instanceof Character) {
      // characters are stored as single-character strings
      char c = (Character) object;
      value = String.valueOf(c);
    } else {
      boolean isPrimitiveOrString = (object instanceof Number)
              || (object instanceof String);

      // A null argument fails here on getClass.
      if (!isPrimitiveOrString) {
        Class<?> originalClass = object.getClass();

        for (Class<?> c : SUPPORTED_TYPES) {
          if (c.isAssignableFrom(originalClass)) {
            isPrimitiveOrString = true;
            break;
          }
        }
      }

      // The check runs before assignment, so a rejected call leaves value unchanged.
      $Gson$Preconditions.checkArgument(isPrimitiveOrString);
      this.value = object;
    }
  }
}
