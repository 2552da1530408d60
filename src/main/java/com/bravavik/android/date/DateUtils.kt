/*
 * Gives today's date in the device time zone; Locale.US keeps the digits Western whatever the
 * device language.
 */
package com.bravavik.android.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * Today as yyyy-MM-dd.
     */
    fun getCurrentDay(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }
}
