/*
 * Handles the result of the room query that SearchClickListener starts. It first dismisses the
 * activity's progress dialog, then turns the returned list of listings into a map from a group
 * label to a list of room maps. Each listing becomes one group and each of its tags becomes one
 * child row. The map goes to the activity's adapter, and the adapter is attached to the room list.
 * When the list is null or empty, only the empty view's text is set; all other state is written
 * into fields of the activity.
 */
package com.ixmero.wxzhly.view;

import android.widget.TextView;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.Logger;
import com.app.entity.KeyValueEntity;
import com.app.entity.ListingEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 预订房间查询回调类
 * 
 * 
 */
final class BookingQueryCallback extends BaseTaskCallback {

    private final HotelBookingActivity activity;

    BookingQueryCallback(HotelBookingActivity act) {
        activity = act;
    }

    @Override
    public void onError(FrameworkException ex) {
        ex.printStackTrace();
        // The dialog is dismissed on failure too, so the one opened by SearchClickListener does
        // not stay on screen.
        activity.progressDialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result) {
        // Unchecked cast: a result of any other type throws ClassCastException here.
        ArrayList<ListingEntity> dataList = (ArrayList<ListingEntity>) result;
        activity.progressDialog.dismiss();
        if (dataList != null && !dataList.isEmpty()) {
            activity.groupList = dataList;
            // The first listing's title becomes the hotel name that RoomItemClickListener later
            // passes on.
            activity.hotelName = activity.groupList.get(0).getTitle();
            for (int i = 0; i < activity.groupList.size(); i++) {
                ArrayList<HashMap<String, String>> listContent = new ArrayList<HashMap<String, String>>();
                // The group key is the phone followed by the hours in parentheses, e.g. "A(B)".
                // Two listings with the same phone and hours share one key, so the later one's
                // list replaces the earlier one in groupMap.
                String key = activity.groupList.get(i).getPhone() + "("
                        + activity.groupList.get(i).getHours() + ")";
                int len = activity.groupList.get(i).getTags().size();
                for (int j = 0; j < len; j++) {
                    // HotelRoomAdapter.getChildView and RoomItemClickListener read these same keys
                    // back.
                    HashMap room = new HashMap();
                    room.put("AvgPrice", ((KeyValueEntity) activity.groupList.get(i).getTags()
                            .get(j)).getKey());
                    room.put("RoomBreakfast", ((KeyValueEntity) activity.groupList.get(i).getTags()
                            .get(j)).getLabel());
                    room.put("RoomAmountAdvice", ((KeyValueEntity) activity.groupList.get(i)
                            .getTags().get(j)).getValue());
                    room.put("PolicyName", ((KeyValueEntity) activity.groupList.get(i).getTags()
                            .get(j)).getUnit());
                    room.put("Adsl", activity.groupList.get(i).getWebsite());
                    room.put("Bed", activity.groupList.get(i).getHours());
                    room.put("BedWidth", activity.groupList.get(i).getAddress());
                    String avgPrice = ((KeyValueEntity) activity.groupList.get(i).getTags()
                            .get(j)).getKey();
                    Logger.debug("Room   " + key + " "
                            + ((KeyValueEntity) activity.groupList.get(i).getTags().get(j)).getUnit());
                    // Tags whose key is exactly "0.0" are dropped. A group can end up with an
                    // empty list and still appear as a group with no children. A null key throws
                    // NullPointerException here.
                    if (!avgPrice.equals("0.0")) {
                        listContent.add(room);
                    }
                }
                // groupMap is not cleared first, so entries under other keys from earlier searches
                // remain.
                activity.groupMap.put(key, listContent);
                Logger.debug("listContent  "
                        + activity.groupMap.toString());
            }
            // The adapter keeps this same map reference rather than a copy made here.
            activity.adapter
                    .setGroupData(activity.groupMap);
            activity.roomList
                    .setAdapter(activity.adapter);
            activity.roomList
                    .setSelector(activity
                            .getResources()
                            .getDrawable(R.drawable.route_selector_list));
        } else {
            TextView empty = (TextView) activity.findViewById(android.R.id.empty);
            empty.setText("此酒店暂时无法预订！");
        }
    }
}
