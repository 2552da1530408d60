/*
 * Subclasses give the platform type, the support check and the setup, and reach the application
 * Context through getContext, which reads Kue.
 */
package com.zm.sdk.launcher.platform

import android.content.Context
import com.zm.common.Kue

/**
 * One outside SDK that the app launches; init() runs only where isSupported().
 */
abstract class ZMSDK {
    abstract fun init()

    abstract fun getPlatformType(): Int

    abstract fun isSupported(): Boolean

    fun getContext(): Context {
        return Kue.kue
    }

    fun launch() {
        if (isSupported()) {
            init()
        }
    }
}
