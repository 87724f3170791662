/*
 * Formats dates with a weekday for display, choosing French or English patterns from the default
 * locale after LocaleExtensionsKt adjusts it. The short pattern drives format, parse, equals and
 * hashCode. The long pattern is used only by formatLong, and the ISO and time formatters are built
 * fresh on each call.
 */
package app.format;

import app.util.LocaleExtensionsKt;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DayDateFormat extends DateFormat {
    private SimpleDateFormat shortFormat;
    private SimpleDateFormat longFormat;

    public DayDateFormat() {
        Locale locale = LocaleExtensionsKt.toCanadianLocale(Locale.getDefault());

        // French puts the weekday first with a comma and the day before the month. Other languages
        // put the month before the day and a comma before the year.
        if (locale.getLanguage().equalsIgnoreCase("fr")) {
            shortFormat = new SimpleDateFormat("EEE, dd MMM yyyy", locale);
            longFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy", locale);
        }
        else {
            shortFormat = new SimpleDateFormat("EEE MMM dd, yyyy", locale);
            longFormat = new SimpleDateFormat("EEEE MMMM dd, yyyy", locale);
        }
    }

    public String formatLong(Date date) {
        return longFormat.format(date);
    }

    public String formatIsoDate(Date date) {
        // A null date returns null. The pattern uses Locale.CANADA, not the adjusted default
        // locale.
        if (date == null)
            return null;
        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
            return isoFormat.format(date);
        }
        catch(android.net.ParseException e) {
            return null;
        }
    }

    /**
     * Returns a new formatter on each call, using a 12-hour clock with an am/pm marker, so a
     * caller can change it without affecting other callers.
     */
    public SimpleDateFormat getTimeFormat() {
        SimpleDateFormat timeFormat;
        Locale locale = LocaleExtensionsKt.toCanadianLocale(Locale.getDefault());
        if (locale.getLanguage().equalsIgnoreCase("fr"))
            timeFormat = new SimpleDateFormat("dd MMM yyyy 'à' hh:mm:ss a", locale);
        else
            timeFormat = new SimpleDateFormat("MMM dd, yyyy 'at' hh:mm:ss a", locale);
        return timeFormat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof DayDateFormat))
            return false;
        // Only shortFormat is compared, and hashCode matches that choice.
        return shortFormat.equals(((DayDateFormat) o).shortFormat);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        return shortFormat.format(date, stringBuffer, fieldPosition);
    }

    @Override
    public int hashCode() {
        return shortFormat.hashCode();
    }

    @Override
    public Date parse(String string, ParsePosition parsePosition) {
        return shortFormat.parse(string, parsePosition);
    }

}
