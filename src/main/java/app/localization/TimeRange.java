/*
 * Declares a span described by a start value and an end value, both longs.
 */
package app.localization;

public interface TimeRange {

    long getStart();

    long getEnd();
}
