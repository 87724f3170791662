/*
 * Static helpers for null checks, duplicate detection and turning date text into epoch
 * milliseconds.
 */
package app.contacts.support

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class DateUtils {
    companion object DateParser {
        /** Whether every value is given (none is null). */
        fun isValid(vararg values: Any?): Boolean = values.none { it == null }

        /**
         * For (1, 2, 1) the set has 2 elements against 3 arguments, so the result is false; two
         * nulls also count as a repeat.
         */
        fun allUnique(vararg variables: Any?): Boolean {
            return variables.toSet().size == variables.size
        }

        /**
         * Yields 0 for null or unparseable input, which is indistinguishable from the epoch
         * itself; parsing uses the default time zone.
         */
        fun parseToMillis(stringDate: String?, pattern: String): Long {
            var millis: Long = 0
            if (stringDate != null) {
                try {
                    val date: Date = SimpleDateFormat(pattern).parse(stringDate)
                    millis = date.time
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            return millis
        }
    }
}
