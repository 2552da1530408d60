/*
 * The first getString opens the file through Kue.kue, so Kue must be set first; if loading throws,
 * lazy tries again on the next call.
 */
package com.bravavik.android.util

import com.zm.common.Kue
import java.util.Properties

/**
 * The app's settings, read once from assets/config.properties that ships with the app.
 */
object ConfigStore {
    private val settings: Properties by lazy {
        Properties().apply { Kue.kue.assets.open("config.properties").use { load(it) } }
    }

    /**
     * The value under key, or "" when the settings don't hold it.
     */
    fun getString(key: String): String {
        return settings.getProperty(key, "")
    }
}
