/*
 * Starts HotelOrderActivity for one room row. It packs the hotel name, the row positions, the
 * current date fields, the average price, the room amount advice, the group name and the policy
 * name into the intent's extras. HotelRoomAdapter.getChildView creates a new instance on every
 * bind.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

/**
 * 房间列表项点击事件监听器
 * 
 * 
 */
final class RoomItemClickListener implements View.OnClickListener {

    private final int groupPosition;
    private final int childPosition;
    private final HotelRoomAdapter adapter;

    private final HashMap roomMap;
    private final String roomAmountAdvice;
    /**
     * Holds the group name from the adapter, sent under the key "RoomName".
     */
    private final String roomName;
    private final String policyName;

    RoomItemClickListener(HotelRoomAdapter aAdapter, int aGroupPosition,
            int aChildPosition, HashMap aRoomMap, String aRoomAmountAdvice,
            String aRoomName, String aPolicyName) {
        adapter = aAdapter;

        groupPosition = aGroupPosition;
        childPosition = aChildPosition;

        roomMap = aRoomMap;
        roomAmountAdvice = aRoomAmountAdvice;
        roomName = aRoomName;
        policyName = aPolicyName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("hotelName", adapter.activity.hotelName);
        bundle.putInt("groupPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);
        // The dates are read from the activity's fields at click time, not when the row was bound.
        bundle.putString("startDate",
                adapter.activity.startDateInput.getText().toString());
        bundle.putString("endDate", adapter.activity.endDateInput.getText()
                .toString());
        // The price is read from the room map's "AvgPrice" but sent as "AvePrice"; the receiving
        // screen must use these exact key spellings, including "PoliceName".
        bundle.putString("AvePrice", (String) roomMap.get("AvgPrice"));
        bundle.putString("RoomAmountAdvice", roomAmountAdvice);
        bundle.putString("RoomName", roomName);
        bundle.putString("PoliceName", policyName);
        intent.putExtras(bundle);
        // The activity serves as the context for the explicit target class.
        intent.setClass(adapter.activity, HotelOrderActivity.class);
        adapter.activity.startActivity(intent);
    }
}
