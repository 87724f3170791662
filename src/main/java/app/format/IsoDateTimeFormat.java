/*
 * Formats timestamps with a 'T' separator and milliseconds, then appends a literal 'Z'. setUtc
 * switches the delegate to UTC; until then the default zone is used, but 'Z' is still appended.
 */
package app.format;

import app.util.LocaleExtensionsKt;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class IsoDateTimeFormat extends DateFormat {
    private SimpleDateFormat delegate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", LocaleExtensionsKt.toCanadianLocale(Locale.getDefault()));

    public void setUtc() {
        delegate.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    
    @Override
    public boolean equals(Object o) {
        return o instanceof IsoDateTimeFormat && delegate.equals(((IsoDateTimeFormat) o).delegate);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        // The 'Z' goes into the same buffer after the delegate's output on every call.
        return delegate.format(date, stringBuffer, fieldPosition).append('Z');
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public Date parse(String string, ParsePosition parsePosition) {
        // The pattern has no zone field, so a trailing 'Z' is left unread and the text is taken in
        // the delegate's current zone.
        return delegate.parse(string, parsePosition);
    }
}
