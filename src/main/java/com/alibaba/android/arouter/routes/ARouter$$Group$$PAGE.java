/*
 * Registers five activity routes into a caller-supplied map from path to RouteMeta, all under the
 * group "page". The root table in ARouter$$Root$$app names this class for the group key "PAGE".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garsatro.laya.page.edit.EditActivity;
import com.garsatro.laya.page.profile.ProfileActivity;
import com.garsatro.laya.page.wallet.CoinActivity;
import com.garsatro.laya.page.wallet.GoldActivity;
import com.garsatro.laya.page.web.WebActivity;

import java.util.Map;

public class ARouter$$Group$$PAGE implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each map key is the upper-case path, but the RouteMeta keeps the lower-case path and group
    // "page". No parameter types are given, and every entry passes the same -1 and -2147483648.
    // Calling loadInto again overwrites the same five keys.
    atlas.put("/PAGE/EDIT", RouteMeta.build(RouteType.ACTIVITY, EditActivity.class, "/page/edit", "page", null, -1, -2147483648));
    atlas.put("/PAGE/GAMECOIN", RouteMeta.build(RouteType.ACTIVITY, CoinActivity.class, "/page/gamecoin", "page", null, -1, -2147483648));
    atlas.put("/PAGE/GOLD", RouteMeta.build(RouteType.ACTIVITY, GoldActivity.class, "/page/gold", "page", null, -1, -2147483648));
    atlas.put("/PAGE/PROFILE", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/page/profile", "page", null, -1, -2147483648));
    atlas.put("/PAGE/WEB", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/page/web", "page", null, -1, -2147483648));
  }
}
