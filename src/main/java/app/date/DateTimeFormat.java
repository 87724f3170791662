/*
 * Formats and parses dates as year-month-day and 24-hour hours:minutes:seconds through one
 * SimpleDateFormat built for the given locale. Equality and hash follow that inner formatter.
 */
package app.date;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeFormat extends DateFormat {
    private SimpleDateFormat formatter;

    public DateTimeFormat(Locale locale) {
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DateTimeFormat && formatter.equals(((DateTimeFormat) o).formatter);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        return formatter.format(date, stringBuffer, fieldPosition);
    }

    @Override
    public int hashCode() {
        return formatter.hashCode();
    }

    @Override
    public Date parse(String string, ParsePosition parsePosition) {
        // A null string returns null here instead of reaching the inner parser.
        if (string == null)
            return null;
        return formatter.parse(string, parsePosition);
    }

    @Nullable
    @Override
    public Date parse(String source) throws ParseException {
        // Same null rule as the two-argument parse; other text that cannot be parsed still throws
        // ParseException.
        if (source == null)
            return null;
        return formatter.parse(source);
    }
}
