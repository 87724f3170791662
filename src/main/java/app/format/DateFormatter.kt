/*
 * Converts yyyy-MM-dd strings into long or short month-name dates, building new formatters on each
 * call. Any failure, including null input, is logged and returns an empty string.
 */
package app.format

import app.util.toCanadianLocale
import app.log.Logger2
import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatter {
	fun formatFullDate(date: String?): String {
		try {
			val strToDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault().toCanadianLocale())
			val dateToStr = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault().toCanadianLocale())
			return dateToStr.format(strToDate.parse(date))
		} catch (e: Exception) {
			Logger2.e(e)
		}
		return ""
	}

	fun formatShortDate(date: String?): String {
		try {
			val strToDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault().toCanadianLocale())
			val dateToStr =
				SimpleDateFormat("MMM dd", Locale.getDefault().toCanadianLocale())
			// Every period is removed from the output.
			return dateToStr.format(strToDate.parse(date)).replace(".", "")
		} catch (e: Exception) {
			Logger2.e(e)
		}
		return ""
	}

	companion object
}
