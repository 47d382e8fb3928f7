/*
 * Backs HotelBookingActivity's expandable room list with the map that BookingQueryCallback builds.
 * Groups are addressed by position, and activity.getGroupName turns each position into a map key.
 * The group count comes from the map's size, so the activity's names must match the map's keys.
 * Group rows show the name and an expand icon; child rows show a room's policy name, amenities and
 * average price, and open the order screen when tapped. Row views are recycled through view
 * holders kept in their tags.
 */
package com.ixmero.wxzhly.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 酒店房间列表适配器
 * 
 * 
 */
final class HotelRoomAdapter extends BaseExpandableListAdapter {
    final HotelBookingActivity activity;
    /**
     * Stays null until setGroupData is called. getGroupCount dereferences it, so it must be set
     * before the adapter is attached, as BookingQueryCallback does.
     */
    private HashMap groupData;

    HotelRoomAdapter(HotelBookingActivity act) {
        activity = act;
    }

    /**
     * Looks up the child list under the name the activity gives for this position. A name with no
     * entry yields null, and every caller that uses the result would then throw
     * NullPointerException.
     */
    private ArrayList getChildList(int groupPosition) {
        String key = activity.getGroupName(groupPosition);
        return (ArrayList) groupData.get(key);
    }

    public void setGroupData(HashMap hashMap) {
        groupData = hashMap;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return getChildList(groupPosition).get(childPosition);
    }

    /**
     * Child and group ids are just positions, which matches hasStableIds returning false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        String groupName = activity.getGroupName(groupPosition);
        RoomViewHolder holder;
        HashMap room = (HashMap) getChildList(groupPosition).get(childPosition);
        // An AvgPrice of "128.0" becomes "均价：￥128.0/天".
        String avgPriceText = "均价：￥" + (String) room.get("AvgPrice") + "/天";
        room.get("RoomBreakfast");
        String roomAmountAdvice = (String) room.get("RoomAmountAdvice");
        String policyName = (String) room.get("PolicyName");
        String isWifi = (String) room.get("Adsl");
        String bed = (String) room.get("Bed");
        String bedWidth = (String) room.get("BedWidth");
        String wifiText;
        // Only the exact string "1" adds the free-internet label; null or any other value leaves
        // it empty, giving e.g. "|X(Y)".
        if ("1".equals(isWifi)) {
            wifiText = "免费上网";
        } else {
            wifiText = "";
        }
        // Adsl "1", Bed "X" and BedWidth "Y" give "免费上网|X(Y)".
        String amenities = wifiText + "|" + bed + "(" + bedWidth + ")";

        // A row is inflated only when no recycled view is offered; a reused row already carries
        // its holder in the tag.
        if (convertView == null) {
            holder = new RoomViewHolder(this);
            convertView = LayoutInflater.from(
                    activity.getApplicationContext()).inflate(
                    R.layout.hotel_booking_item, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.booking_detail_title);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.booking_detail_content);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.booking_detail_price);
            convertView.setTag(holder);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
        }
        holder.titleView.setText(policyName);
        holder.contentView.setText(amenities);
        holder.priceView.setText(avgPriceText);
        // A new listener is attached on every bind, so a recycled row always carries the positions
        // and values of the item it currently shows.
        convertView
                .setOnClickListener(new RoomItemClickListener(this, groupPosition, childPosition, room, roomAmountAdvice, groupName, policyName));
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return getChildList(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getChildList(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        String groupName = activity.getGroupName(groupPosition);
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder(this);
            convertView = LayoutInflater.from(
                    activity.getApplicationContext()).inflate(
                    R.layout.hotel_booking_item_type, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.hotelbooking_title_type_name);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.hotelbooking_title_type_icon);
            holder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.hotelbooking_title_list_layout);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The icon is set on every bind because a recycled view may come from a group in the other
        // state.
        if (isExpanded) {
            holder.iconView
                    .setBackgroundResource(R.drawable.list_more_press);
        } else {
            holder.iconView
                    .setBackgroundResource(R.drawable.list_more_normal);
        }
        holder.titleView.setText(groupName);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children are tapped through the row's own listener set in getChildView, not through the
     * list's child selection.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
