package app.contacts

import java.util.Calendar

// - class to return some attributes about the time of day
class TimeOfDay {
    /**
     * HOUR_OF_DAY runs 0 to 23 in the default time zone.
     */
    private fun currentHour() = Calendar.getInstance()[Calendar.HOUR_OF_DAY]

    fun isMorning(): Boolean {
        val hour = currentHour()
        return hour in 0..11
    }

    fun isAfternoon(): Boolean {
        val hour = currentHour()
        return hour in 12..16
    }

    /**
     * Each check reads the clock again, so calls straddling an hour boundary can disagree.
     */
    fun isEvening(): Boolean {
        val hour = currentHour()
        // Hour 24 never occurs, so evening is 17 to 23.
        return hour in 17..24
    }
}
