/*
 * Receives the result of the route-loading task for RouteRecommendActivity. On failure it closes
 * the loading dialog and shows a long toast. On success it groups the returned ItemEntity list
 * into a map keyed by each entity's getIcon() value, gives that map to the activity's expandable
 * adapter and attaches the adapter to the list.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.ItemEntity;

import java.util.ArrayList;
import java.util.HashMap;

final class RouteDataCallback extends BaseTaskCallback {
    RouteDataCallback(RouteRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(FrameworkException ex) {
        ex.printStackTrace();
        activity.loadingDialog.dismiss();
        ToastUtil.showLongToast("加载数据失败，请检查网络");
    }

    @Override
    public final void onSuccess(Object result) {
        // result must be an ArrayList of ItemEntity, or the casts below throw ClassCastException.
        ArrayList routeList = (ArrayList) result;
        activity.loadingDialog.dismiss();
        // A fresh map replaces any earlier grouping, so a second load does not merge with the
        // first.
        activity.groupedRoutes = new HashMap();

        // group the routes by their category
        for (int i = 0; i < routeList.size(); i++) {
            // Each child map uses the keys getChildView reads: "icon" takes getName(), "title"
            // takes getDescription(), "price" takes getCount() boxed as an Integer, and
            // "introduction" takes getUrl().
            HashMap map = new HashMap();
            String key = ((ItemEntity) routeList.get(i)).getIcon();
            map.put("icon", ((ItemEntity) routeList.get(i)).getName());
            map.put("title", ((ItemEntity) routeList.get(i)).getDescription());
            map.put("price", Integer.valueOf(((ItemEntity) routeList
                    .get(i)).getCount()));
            map.put("introduction", ((ItemEntity) routeList.get(i)).getUrl());
            ArrayList list = (ArrayList) activity.groupedRoutes
                    .get(key);
            // The first entity with a given key creates that group's list, and later entities with
            // the same key are appended in result order.
            if (list == null) {
                list = new ArrayList();
                activity.groupedRoutes.put(key, list);
            }
            list.add(map);
        }

        activity.recommendAdapter.setGroups(activity.groupedRoutes);
        activity.recommendList.setAdapter(activity.recommendAdapter);
        activity.recommendList.setSelector(activity.getResources().getDrawable(
                R.drawable.route_selector_list));
    }

    final RouteRecommendActivity activity;
}
