/*
 * Compares campaign, statement and update dates, as epoch milliseconds, with a last-seen timestamp
 * and with the current UTC time.
 */
package app.updates

import app.updates.model.UpdateItem
import app.contacts.support.DateUtils
import app.notifications2.Notification
import app.util.toCanadianLocale
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class NoticeDateFilter {

    fun getCurrentUtcMillis(): Long {
        // Formatting now and parsing it back drops milliseconds, giving the current time truncated
        // to the second; a parse failure returns 0.
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault().toCanadianLocale())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val formattedDate = dateFormat.format(Date())
            val parsedDate = dateFormat.parse(formattedDate)
            parsedDate.time
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    fun countNewCampaigns(campaigns: List<UpdateItem>, lastSeenDate: Long): Int {
        // Campaigns use the full timestamp pattern, while statements and updates use the date-only
        // pattern through toMillis.
        return campaigns.count { DateUtils.parseToMillis(it.startDate, "yyyy-MM-dd'T'HH:mm:ss'Z'") > lastSeenDate }
    }

    fun countNewStatements(statements: List<Notification>, lastSeenDate: Long): Int {
        return statements.count { it.startDate.toMillis() > lastSeenDate }
    }

    fun isNextUpdatePending(nextUpdate: String?, lastSeenDate: Long): Boolean {
        // A null date gives false; otherwise the date must be both before now and after
        // lastSeenDate.
        return nextUpdate != null && nextUpdate.toMillis() < getCurrentUtcMillis() && nextUpdate.toMillis() > lastSeenDate
    }

    fun isStale(startTime: Long): Boolean {
        // Negative start times count as stale; toHours truncates, so 23h59m ago gives 23 and
        // false, while 24h ago gives true.
        return startTime < 0 || TimeUnit.MILLISECONDS.toHours(getCurrentUtcMillis() - startTime) >= 24
    }

    private fun String.toMillis(): Long {
        return DateUtils.parseToMillis(this, "yyyy-MM-dd")
    }

    companion object
}
