/*
 * Checks DeviceLauncher against magicx.device's DeviceRepository, which records the config it gets
 * and the codes sent: the application start must init it from the settings and package name,
 * account ids must reach it, and anchors sent before init are dropped.
 */
package com.bravavik.android.device

import com.bravavik.android.account.AccountRepository
import com.zm.sdk.launcher.platform.ZMSDK
import configs.getSp
import magicx.device.DeviceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 10: the app's start launches the device SDK with its settings; anchors reach it. */
@RunWith(RobolectricTestRunner::class)
class DeviceLauncherTest {
    private val app = RuntimeEnvironment.getApplication()
    private val launcher = DeviceLauncher.instance

    @Test
    fun theStartLaunchesTheSdkWithTheSettings() {
        // Clears the config from the start Robolectric already ran, so only this onCreate can set
        // it.
        DeviceRepository.config = null
        app.onCreate()
        val config = DeviceRepository.config!!
        assertEquals(
            listOf("device_app_id", "default", "device_app_key", "device_app_secret", "com.hm.ysdzt"),
            listOf(config.appId, config.qid, config.appKey, config.appSecret, config.packageAppId)
        )
        // A fresh test stores no account, so there is no primary id.
        assertNull(config.primaryId)

        launcher.sendAnchor(launcher.code400)
        assertEquals(400, DeviceRepository.sentCodes.last())
        assertEquals(3, launcher.getPlatformType())
        assertEquals(listOf(100, 200, 300), listOf(launcher.getCode100(), launcher.getCode200(), launcher.getCode300()))
    }

    @Test
    fun aSignedInAccountsIdsReachTheSdk() {
        // Stores ids where AccountRepository reads them; setCredentials must carry them into a new
        // config.
        getSp(app).edit().putString(AccountRepository.KEY_PRIMARY_ID, "p1")
            .putString(AccountRepository.KEY_SECONDARY_ID, "s1").commit()
        launcher.setCredentials("id", "key", "secret")
        val config = DeviceRepository.config!!
        assertEquals(listOf("id", "p1", "s1"), listOf(config.appId, config.primaryId, config.secondaryId))
    }

    @Test
    fun anUnsupportedSdkIsNotInitialised() {
        var initialised = false
        // A subclass reporting no support shows that launch skips init.
        object : ZMSDK() {
            override fun init() {
                initialised = true
            }

            override fun getPlatformType() = 0

            override fun isSupported() = false
        }.launch()
        assertFalse(initialised)
    }

    @Test
    fun anAnchorBeforeInitIsDropped() {
        DeviceRepository.config = null
        val sent = DeviceRepository.sentCodes.size
        launcher.sendAnchor(launcher.getCode100())
        // Sending before init would make the repository throw; the unchanged count shows the
        // launcher dropped the code instead.
        assertEquals(sent, DeviceRepository.sentCodes.size)
    }
}
