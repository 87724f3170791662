/*
 * Each call returns a new Calendar set to the current moment.
 */
package com.mivaria.nova.common.ui

import java.util.Calendar

internal object CalendarFactory : () -> Calendar {
    override operator fun invoke(): Calendar {
        return Calendar.getInstance()
    }

}
