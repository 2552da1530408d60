/*
 * Switches read from ConfigStore.
 */
package com.bravavik.android.config

import com.bravavik.android.util.ConfigStore

object AppConfig {
    /**
     * Whether the device SDK runs in this build, from the DEVICE_SUPPORTED setting.
     */
    fun isDeviceSupported(): Boolean {
        // Only "true", in any case, gives true; any other or missing value gives false.
        return ConfigStore.getString("DEVICE_SUPPORTED").toBoolean()
    }
}
