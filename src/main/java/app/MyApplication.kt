/*
 * Sets process-wide state once per app start: the Context shared through Kue, ARouter and its
 * route groups, and the device SDK credentials from ConfigStore.
 */
package app

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$hw_run`
import com.bravavik.android.device.DeviceLauncher
import com.bravavik.android.util.ConfigStore
import com.zm.common.Kue

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        // Needed before the ConfigStore reads below, which open the settings file through Kue.kue.
        Kue.kue = this
        ARouter.init(this)
        // No annotation processor runs, so the route groups are registered here.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$hw_run`())
        DeviceLauncher.instance.setCredentials(
            ConfigStore.getString("DEVICE_APP_ID"),
            ConfigStore.getString("DEVICE_APP_KEY"),
            ConfigStore.getString("DEVICE_APP_SECRET")
        )
    }

    companion object {
        private var instance: MyApplication? = null

        /**
         * Null until onCreate has run.
         */
        fun getApp(): MyApplication? {
            return instance
        }
    }
}
