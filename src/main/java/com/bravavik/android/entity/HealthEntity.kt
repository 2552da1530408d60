/*
 * Mutable data holder in which every field has a default, allowing empty construction.
 */
package com.bravavik.android.entity

data class HealthEntity(
    var titile :String="",
    var icon :Int =0,
    var power:Float=0F,
    var add_time :String="",
    var desc :String=""
)
