/*
 * Parses yyyy-MM-dd strings and formats the result as day-month or day-month-year text, with the
 * day placed first for French. The locale is fixed at construction, and the display formats are
 * built on first use. A null string yields null, but an unparseable one throws ParseException from
 * parse.
 */
package app.format

import app.util.isEnglish
import app.util.isFrench
import app.util.toCanadianLocale
import java.text.DateFormat
import java.text.FieldPosition
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parses ISO dates (yyyy-MM-dd) and formats them as localized day/month texts.
 */
class LocalizedDateFormat2 : DateFormat() {
	val locale: Locale = Locale.getDefault().toCanadianLocale()
	private val dayMonthFormat by lazy {
		SimpleDateFormat(if (locale.isFrench()) "dd MMM" else "MMM dd", locale)
	}
	private val dayMonthYearFormat by lazy {
		SimpleDateFormat(if (locale.isFrench()) "dd MMM yyyy" else "MMM dd, yyyy", locale)
	}
	private val isoFormat = SimpleDateFormat("yyyy-MM-dd", locale)

	private fun formatTrimmed(formatter: DateFormat, date: Date): String {
		val formatted = formatter.format(date)

		// Only English output has its periods removed; other locales keep them.
		return if (locale.isEnglish()) formatted.replace(".", "") else formatted
	}

	fun formatDayMonth(dateString: String?): String? =
		parse(dateString)?.run { formatTrimmed(dayMonthFormat, this) }

	/**
	 * The inherited DateFormat.format(Date) ends here, giving day-month text without the period
	 * trimming.
	 */
	override fun format(
		date: Date,
		toAppendTo: StringBuffer,
		fieldPosition: FieldPosition,
	): StringBuffer = dayMonthFormat.format(date, toAppendTo, fieldPosition)

	fun formatDayMonthYear(dateString: String?): String? =
		parse(dateString)?.run { formatTrimmed(dayMonthYearFormat, this) }

	override fun parse(source: String?): Date? = source?.let { isoFormat.parse(it) }

	override fun parse(source: String, pos: ParsePosition): Date? = isoFormat.parse(source, pos)
}
