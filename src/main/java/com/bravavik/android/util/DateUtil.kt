/*
 * Moves a date to the end of its day in the default time zone.
 */
package com.bravavik.android.util

import java.util.Calendar
import java.util.Date

object DateUtil {
    /**
     * The last millisecond (23:59:59.999) of the day that holds date.
     */
    fun getDayLastTime(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The date fields stay; e.g. 10:15 on any day becomes 23:59:59.999 that day.
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.time
    }
}
