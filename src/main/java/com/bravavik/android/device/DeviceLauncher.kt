/*
 * Connects the app to DeviceRepository. init builds a DeviceConfig from the credentials, a default
 * id from ConfigStore and the current account's two ids, then passes it to DeviceRepository.init.
 * setCredentials stores credentials in companion fields, which every instance shares, before it
 * calls launch(). A single eagerly created instance is exposed.
 */
package com.bravavik.android.device

import com.bravavik.android.account.AccountRepository
import com.bravavik.android.config.AppConfig
import com.bravavik.android.util.ConfigStore
import com.bravavik.android.util.Logger
import com.zm.sdk.launcher.infomation.InformationCenter
import com.zm.sdk.launcher.platform.ZMSDK
import magicx.device.DeviceConfig
import magicx.device.DeviceRepository

class DeviceLauncher : ZMSDK() {
    override fun init() {
        Logger.log("Device devices appId:" + InformationCenter.getAppId())
        // Both account ids are null when there is no account, and each id comes from its own
        // getAccount() call.
        DeviceRepository.init(getContext(), DeviceConfig.Builder(
            appId,
            ConfigStore.getString("DEFAULT_QID"),
            appKey,
            appSecret,
            InformationCenter.getAppId(),
            AccountRepository.getAccount()?.getPrimaryId(),
            AccountRepository.getAccount()?.getSecondaryId()
        ).build())
    }

    override fun getPlatformType(): Int {
        return 3
    }

    override fun isSupported(): Boolean {
        // Support is decided entirely by AppConfig.
        return AppConfig.isDeviceSupported()
    }

    /**
     * The code accessors and code400 return fixed companion constants 100, 200, 300 and 400.
     */
    fun getCode100(): Int {
        return CODE_100
    }

    fun getCode200(): Int {
        return CODE_200
    }

    fun getCode300(): Int {
        return CODE_300
    }

    val code400: Int
        get() = CODE_400

    fun sendAnchor(type: Int) {
        // runCatching discards any exception from sendAnchorCode, so a failed send is silent to
        // callers.
        runCatching {
            DeviceRepository.sendAnchorCode(type)
        }
    }

    fun setCredentials(appId: String, appKey: String, appSecret: String) {
        // Writes companion state rather than instance state, so every DeviceLauncher sees these
        // values.
        DeviceLauncher.appId = appId
        DeviceLauncher.appKey = appKey
        DeviceLauncher.appSecret = appSecret
        launch()
    }

    companion object {
        val instance: DeviceLauncher = DeviceLauncher()

        private val CODE_100 = 100
        private val CODE_200 = 200
        private val CODE_300 = 300
        private val CODE_400 = 400

        var appId: String? = null
        var appKey: String? = null
        var appSecret: String? = null
    }
}
