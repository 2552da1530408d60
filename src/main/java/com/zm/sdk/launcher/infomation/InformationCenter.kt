/*
 * Reads app identity through Kue.kue, which must be set first.
 */
package com.zm.sdk.launcher.infomation

import com.zm.common.Kue

object InformationCenter {
    /**
     * The app's application id (its package name).
     */
    fun getAppId(): String {
        return Kue.kue.packageName
    }
}
