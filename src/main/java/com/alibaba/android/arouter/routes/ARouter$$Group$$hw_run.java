/*
 * Registers three fragment routes of the "hw_run" group into a caller-supplied path-to-metadata
 * map, so each path string can later be resolved to its fragment class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zm.sport_zy.fragment.ZyBodyRunningFragment;
import com.zm.sport_zy.fragment.ZyRunBodyFragment;
import com.zm.sport_zy.fragment.ZyRunSportFragment;

import java.util.Map;

public class ARouter$$Group$$hw_run implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path given to RouteMeta.build, and Map.put replaces any existing entry
    // with the same key.
    atlas.put("/hw_run/zy_body_health", RouteMeta.build(RouteType.FRAGMENT, ZyRunBodyFragment.class, "/hw_run/zy_body_health", "hw_run", null, -1, Integer.MIN_VALUE));
    atlas.put("/hw_run/zy_body_running_health", RouteMeta.build(RouteType.FRAGMENT, ZyBodyRunningFragment.class, "/hw_run/zy_body_running_health", "hw_run", null, -1, Integer.MIN_VALUE));
    atlas.put("/hw_run/zy_sport_health", RouteMeta.build(RouteType.FRAGMENT, ZyRunSportFragment.class, "/hw_run/zy_sport_health", "hw_run", null, -1, Integer.MIN_VALUE));
  }
}
