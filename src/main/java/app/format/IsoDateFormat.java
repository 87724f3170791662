/*
 * Formats and parses calendar dates as year-month-day through one SimpleDateFormat. It uses the
 * default time zone and a locale derived from the default when the object is created.
 */
package app.format;

import app.util.LocaleExtensionsKt;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IsoDateFormat extends DateFormat {
    /**
     * Built per instance; equals and hashCode depend on this delegate's settings.
     */
    private SimpleDateFormat delegate = new SimpleDateFormat("yyyy-MM-dd", LocaleExtensionsKt.toCanadianLocale(Locale.getDefault()));
    
    @Override
    public boolean equals(Object o) {
        return o instanceof IsoDateFormat && delegate.equals(((IsoDateFormat) o).delegate);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        return delegate.format(date, stringBuffer, fieldPosition);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public Date parse(String string, ParsePosition parsePosition) {
        // Reads from the given position and returns null on a mismatch, as SimpleDateFormat does.
        return delegate.parse(string, parsePosition);
    }
}
