/*
 * Sets ZyRunSportFragment.position from its "position" argument when BaseFragment injects; a
 * missing key gives 0, and no bundle at all throws.
 */
package com.zm.sport_zy.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this class by the name "<target class>$$ARouter$$Autowired"
class `ZyRunSportFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any) {
    val target: ZyRunSportFragment = `object` as ZyRunSportFragment
    target.position = target.arguments!!.getInt("position")
  }
}
