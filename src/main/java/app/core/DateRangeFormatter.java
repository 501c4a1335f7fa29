/*
 * Turns a date-range picker's confirmed selection, a Pair of epoch-millisecond Longs, into two
 * strings. One is "yyyy-MM-dd -- yyyy-MM-dd" for requests and the other is " From dd/MM/yyyy to
 * dd/MM/yyyy" for display; both go to callback.onSuccess.
 */
package app.core;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateRangeFormatter implements MaterialPickerOnPositiveButtonClickListener {
    public final ResultCallback callback;

    public DateRangeFormatter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        androidx.core.util.Pair dateRange = (androidx.core.util.Pair) obj;
        // A null start or end would throw when unboxed for new Date below.
        Long startDate = (Long) dateRange.first;
        Long endDate = (Long) dateRange.second;

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // Both formats use UTC to match the picker's UTC-midnight values; a local zone west of UTC
        // would show the previous day.
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String inputDate1 = inputFormat.format(new Date(startDate));
        String inputDate2 = inputFormat.format(new Date(endDate));

        String displayText = " From " + outputFormat.format(new Date(startDate)) + " to " + outputFormat.format(new Date(endDate));
        String apiFormat = inputDate1 + " -- " + inputDate2;

        callback.onSuccess(apiFormat, displayText);
    }
}
