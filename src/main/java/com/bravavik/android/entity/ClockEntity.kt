/*
 * Mutable data holder for a clock entry, with its flag and timing fields.
 */
package com.bravavik.android.entity

data class ClockEntity(
    var id: Int,
    var name: String,
    var isClockFlag: Boolean,
    var lastClockTime: Long,
    var continueTime: Int
)
