/*
 * Formats elapsed seconds as clock text; hours do not wrap at 24, so 90000 gives "25:00:00".
 */
package com.zm.module.walk.core

import java.util.Locale

object SportStepJsonUtils {
    /**
     * Seconds as HH:mm:ss, e.g. 3725 -> "01:02:05".
     */
    fun getTimeByHourStep(seconds: Long): String {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}
