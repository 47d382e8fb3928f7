/*
 * Feeds an expandable list from a HashMap of group name to a list of child maps, which must be set
 * through setGroups before the list asks for counts. Group positions are resolved by walking the
 * map's key set, so group order is the HashMap's iteration order. Child rows show a title and a
 * price, choose a background by their place in the group, and load their picture through the
 * activity's image loader. Tapping a child opens the detail screen.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

final class RouteRecommendAdapter extends BaseExpandableListAdapter {
    RouteRecommendAdapter(RouteRecommendActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies every key into an array in key-set iteration order and returns the key at position.
     * The work is linear in the group count and repeats for every group or child lookup. A
     * position at or past the group count throws ArrayIndexOutOfBoundsException.
     */
    private String getGroupKey(int position) {
        Set keys = groups.keySet();
        String groupKeys[] = new String[keys.size()];
        int count = 0;

        for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
            Object key = iterator.next();
            groupKeys[count] = (String) key;
            count++;
        }

        return groupKeys[position];
    }

    /**
     * Resolves the group key first and then looks up its child list, so every child method depends
     * on getGroupKey's ordering.
     */
    private ArrayList getChildList(int groupPosition) {
        String groupName = getGroupKey(groupPosition);
        return (ArrayList) groups.get(groupName);
    }

    /**
     * The map is kept by reference and read again on each adapter call, so later changes to it
     * show up once the list refreshes.
     */
    public final void setGroups(HashMap groups) {
        this.groups = groups;
    }

    public final Object getChild(int groupPosition, int childPosition) {
        return getChildList(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false.
     */
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        RouteItemHolder holder;
        ArrayList childList = getChildList(groupPosition);
        // Each child must be a HashMap whose "price" is an Integer; a missing "price" throws
        // NullPointerException when it is unboxed.
        HashMap childItem = (HashMap) childList.get(childPosition);
        String icon = (String) childItem.get("icon");
        String title = (String) childItem.get("title");
        int price = ((Integer) childItem.get("price")).intValue();
        String introduction = (String) childItem.get("introduction");

        // A row is inflated only when the list has none to recycle. A recycled row already carries
        // its holder in its tag.
        if (convertView == null) {
            holder = new RouteItemHolder(this);
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
                            R.layout.route_recommend_item, null);
            holder.picture = (ImageView) convertView
                    .findViewById(R.id.route_recommend_pic);
            holder.name = (TextView) convertView
                    .findViewById(R.id.route_recommend_name);
            holder.price = (TextView) convertView
                    .findViewById(R.id.route_recommend_price);
            convertView.setTag(holder);
        } else {
            holder = (RouteItemHolder) convertView.getTag();
        }

        // Example: a price of 120 is shown as "120元".
        String priceStr = String.valueOf(price) + "元";

        holder.name.setText(title);
        holder.price.setText(priceStr);

        // An only child, or the last child of a group, gets route_selector_list2, and every other
        // child gets route_selector_list1. Example: in a group of 3, positions 0 and 1 get list1
        // and position 2 gets list2.
        if (childList.size() == 1) {
            convertView.setBackgroundResource(R.drawable.route_selector_list2);
        } else {
            if (childPosition == childList.size() - 1) {
                convertView.setBackgroundResource(R.drawable.route_selector_list2);
            } else {
                convertView.setBackgroundResource(R.drawable.route_selector_list1);
            }
        }

        // The picture address is a fixed route-image path followed by the child's "icon" value.
        String picUrl = "http://mobile.travelguide.example:8101/data/route/" + icon;
        Bitmap bitmap = activity.imageLoader.getBitmap(picUrl);

        // On a cache hit the bitmap is shown at once. On a miss an ImageRequest built from the
        // child position as text, the address and 150 is queued, and the activity's default
        // picture is shown meanwhile.
        if (bitmap != null) {
            holder.picture.setImageBitmap(bitmap);
        } else {
            activity.imageLoader.enqueue(new ImageRequest(String
                    .valueOf(childPosition), picUrl, 150));
            holder.picture.setImageBitmap(activity.defaultPic);
        }

        // A new listener is set on every bind, so a recycled row opens the route it now shows and
        // not the one it was first inflated for.
        convertView.setOnClickListener(new RouteItemClickListener(this, icon,
                title, price, introduction));

        return convertView;
    }

    public final int getChildrenCount(int groupPosition) {
        return getChildList(groupPosition).size();
    }

    public final Object getGroup(int groupPosition) {
        return getChildList(groupPosition);
    }

    public final int getGroupCount() {
        return groups.size();
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        RouteGroupHolder holder;
        String key = getGroupKey(groupPosition);

        if (convertView == null) {
            holder = new RouteGroupHolder(this);
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
                            R.layout.route_recommend_item_type, null);
            holder.name = (TextView) convertView
                    .findViewById(R.id.route_recommend_type_name);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.route_recommend_type_icon);
            holder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.route_recommend_list_layout);
            convertView.setTag(holder);
        } else {
            holder = (RouteGroupHolder) convertView.getTag();
        }

        // Recycled header rows can arrive in either state, so both branches set both the arrow
        // icon and the layout background.
        if (isExpanded) {
            holder.icon.setBackgroundResource(R.drawable.list_more_press);
            holder.layout
                    .setBackgroundResource(R.drawable.route_recommend_list_bg_pressed);
        } else {
            holder.icon.setBackgroundResource(R.drawable.list_more_normal);
            holder.layout
                    .setBackgroundResource(R.drawable.route_recommend_list_bg_default);
        }

        // The header text is the group key itself.
        holder.name.setText(key);

        return convertView;
    }

    /**
     * Ids are positions that move whenever the map changes, so they are not declared stable.
     */
    public final boolean hasStableIds() {
        return false;
    }

    /**
     * Returning true lets every child row take clicks and selection.
     */
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    final RouteRecommendActivity activity;
    /**
     * Stays null until setGroups is called. Each value is an ArrayList of HashMap children.
     */
    HashMap groups;
}
