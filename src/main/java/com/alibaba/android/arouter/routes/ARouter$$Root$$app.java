/*
 * Maps the group name "PAGE" to the class whose loadInto registers that group's routes, putting
 * one entry into the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("PAGE", ARouter$$Group$$PAGE.class);
  }
}
