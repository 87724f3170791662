/*
 * Device-clock time helpers that measure gaps between timestamps and decide whether a stored date
 * has expired.
 */
package app.ui2

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object ExpiryTimeCalculator {

    fun utcTimeMillis(): Long {
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone("UTC")
        return cal.timeInMillis
    }

    fun nowMillis() = System.currentTimeMillis()

    fun nowMinutes() = TimeUnit.MILLISECONDS.toMinutes(nowMillis())

    /**
     * Gives fromTime minus toTime in whole seconds, truncated, and 0 for a null fromTime; for
     * example, 5500 and 1000 give 4.
     */
    fun secondsBetween(fromTime: Long?, toTime: Long) = TimeUnit.MILLISECONDS.toSeconds(fromTime?.let { it - toTime } ?: 0)

    private fun daysSince(date1InMillis: Long) = Math.abs(TimeUnit.MILLISECONDS.toDays(nowMillis()) - TimeUnit.MILLISECONDS.toDays(date1InMillis)).toInt()

    /**
     * -1 marks an unset date and counts as expired; otherwise a date is expired when it is more
     * than 30 whole-day numbers from today, in either direction.
     */
    fun isExpired(dateInMillis: Long) = ((dateInMillis == -1L) || daysSince(dateInMillis) > 30)

}
