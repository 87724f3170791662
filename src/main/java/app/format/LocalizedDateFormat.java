/*
 * Formats dates as day, month and year text for display, in UTC by default. Every method shares
 * two mutable formatters. setLocale and formatTime replace them, so later format, parse, equals
 * and hashCode calls follow whichever pattern was set last.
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

public class LocalizedDateFormat extends DateFormat {
    private SimpleDateFormat shortFormat;
    private SimpleDateFormat longFormat;

    public LocalizedDateFormat() {
        // The no-argument constructor puts both formatters in UTC.
        this (true);
    }
    public String formatLongMonth(Date date){
        return longFormat.format(date);
    }

    /**
     * Replaces both formatters with month-and-year patterns in the given locale and the default
     * zone, dropping any UTC setting, and returns the short form.
     */
    public String setLocale(Date date, Locale locale) {
        shortFormat = new SimpleDateFormat("MMM, yyyy", locale);
        longFormat = new SimpleDateFormat("MMMM, yyyy", locale);
        return shortFormat.format(date);
    }

    public String formatTime(Date date){
        Locale locale = LocaleExtensionsKt.toCanadianLocale(Locale.getDefault());
        // Overwrites shortFormat with a time pattern that includes the zone name, so later format
        // calls print times, not dates.
        shortFormat = new SimpleDateFormat("h:mm:ss a z", locale);
        return shortFormat.format(date);
    }

    public LocalizedDateFormat(boolean utc) {
        Locale locale = LocaleExtensionsKt.toCanadianLocale(Locale.getDefault());

        // French uses the same abbreviated-month pattern for both formatters. Other languages get
        // an abbreviated short pattern and a full-month long one.
        if (locale.getLanguage().equalsIgnoreCase("fr")) {
            shortFormat = new SimpleDateFormat("dd MMM yyyy", locale);
            longFormat = new SimpleDateFormat("dd MMM yyyy", locale);
        }
        else {
            shortFormat = new SimpleDateFormat("MMM dd, yyyy", locale);
            longFormat = new SimpleDateFormat("MMMM dd, yyyy", locale);
        }

        if (utc) {
            shortFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            longFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalizedDateFormat && shortFormat.equals(((LocalizedDateFormat) o).shortFormat);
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
