/*
 * Copies the "position" int from the fragment's arguments into ZyRunBodyFragment.position when
 * ARouter calls inject.
 */
package com.zm.sport_zy.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by the name "<target class>$$ARouter$$Autowired"
class `ZyRunBodyFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val target: ZyRunBodyFragment = `object` as ZyRunBodyFragment
    // The !! throws if the fragment has no arguments Bundle; a missing key yields 0.
    target.position = target.arguments!!.getInt("position")
  }
}
