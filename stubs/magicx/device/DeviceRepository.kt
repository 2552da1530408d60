/*
 * Stand-in for the outside device SDK (magicx.device), which no package registry serves: it keeps
 * the config it is initialised with and the anchor codes it is sent, and refuses codes before init.
 */
package magicx.device

import android.content.Context

object DeviceRepository {
    var config: DeviceConfig? = null

    val sentCodes = mutableListOf<Int>()

    fun init(context: Context, config: DeviceConfig) {
        this.config = config
    }

    fun sendAnchorCode(code: Int) {
        checkNotNull(config) { "DeviceRepository.init has not run" }
        sentCodes.add(code)
    }
}
