/*
 * Stand-in for the outside device SDK (magicx.device), which no package registry serves: it only
 * keeps the values it is given.
 */
package magicx.device

class DeviceConfig private constructor(
    val appId: String?,
    val qid: String?,
    val appKey: String?,
    val appSecret: String?,
    val packageAppId: String?,
    val primaryId: String?,
    val secondaryId: String?
) {
    class Builder(
        private val appId: String?,
        private val qid: String?,
        private val appKey: String?,
        private val appSecret: String?,
        private val packageAppId: String?,
        private val primaryId: String?,
        private val secondaryId: String?
    ) {
        fun build(): DeviceConfig {
            return DeviceConfig(appId, qid, appKey, appSecret, packageAppId, primaryId, secondaryId)
        }
    }
}
