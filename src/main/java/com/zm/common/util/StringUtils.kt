/*
 * True for null or zero-length text; text of only spaces is not empty.
 */
package com.zm.common.util

object StringUtils {
    fun isEmpty(str: String?): Boolean {
        return str.isNullOrEmpty()
    }
}
