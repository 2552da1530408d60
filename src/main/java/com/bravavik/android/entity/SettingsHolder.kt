/*
 * Mutable holder for an enabled flag and three texts, which default to off and empty.
 */
package com.bravavik.android.entity

class SettingsHolder {
    var enabled: Boolean = false
    var firstText: String = ""
    var secondText: String = ""
    var thirdText: String = ""
}
