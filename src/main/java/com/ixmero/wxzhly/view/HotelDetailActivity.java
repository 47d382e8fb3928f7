/*
 * Shows one hotel on the shared detail layout. loadData sets the type fields and title from the
 * intent extras and asks ConfigAction to load the hotel by id through a HotelDetailCallback.
 * onDataLoaded adjusts the buttons and divider. onClick opens the introduction, the map or the
 * booking screen. The hotel field stays null until it is assigned; onClick checks this before
 * using it.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixmero.wxzhly.R;
import com.ixmero.wxzhly.data.ConfigAction;
import com.app.entity.HotelEntity;

/**
 * 酒店详情。
 * 
 */
public class HotelDetailActivity extends HomeBaseDetailType1Activity {
    
    /** 酒店 */
    protected HotelEntity hotel;
    protected ConfigAction hotelService;

    /** 星级名称转为数字等级，无法识别时为"-1" */
    static String toStarLevel(String starName) {
        // starName must not be null, because equals is called on it; an exact match such as "三星级"
        // gives "3", and any other text gives "-1".
        return starName.equals("五星级") ? "5"
                : starName.equals("四星级") ? "4"
                : starName.equals("三星级") ? "3"
                : starName.equals("二星级") ? "2" : starName.equals("一星级") ? "1" : "-1";
    }

    @Override
    protected final void loadData() {
        photoType = "hotel";
        // photoType and itemCode are set before the request; 2 is also the "type" value sent to
        // the map screen.
        itemCode = 2;
        
        hotelService = new ConfigAction();
        final Bundle bundle = getIntent().getExtras();
        title = bundle.getString("name");
        itemId = bundle.getInt("id");
        titleView.setText(title);
        itemName = "";
        // Runs after itemId and itemName are assigned in the lines above.
        refreshFavorite();
        
        // The id goes to the request as a String inside an Object array.
        hotelService.loadHotel( new HotelDetailCallback(this),
                new Object[] {String.valueOf(itemId)} );
    }

    @Override
    protected final void onDataLoaded() {
        journeyButton.setVisibility(View.INVISIBLE);
        audioButton.setVisibility(View.INVISIBLE);
        lineView.setImageDrawable(getResources().
                getDrawable(R.drawable.comm_detail_introduction_line));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the booking works without the details, which a failed load never brings.
        if (hotel == null && v.getId() != R.id.detail_booking)
            return;
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        
        switch (v.getId()) {
        case R.id.detail_description:
            bundle.putString("introduction", hotel.getIntroduction());
            intent.putExtras(bundle);
            intent.setClass(HotelDetailActivity.this, CommIntroductionActivity.class);
            startActivity(intent);
            break;
        case R.id.comm_btn_right2:
            final Intent mapIntent = new Intent(HotelDetailActivity.this, MapNavigationActivity.class);
            final Bundle mapBundle = new Bundle();
            // The whole hotel entity is handed to the map screen as a Parcelable, together with
            // type 2.
            mapBundle.putParcelable("hotel", hotel);
            mapBundle.putInt("type", 2);
            mapIntent.putExtras(mapBundle);
            startActivity(mapIntent);
            break;
        case R.id.detail_booking:
            final Intent hotelBookingIntent = new Intent();
            final Bundle hotelBookingBundle = new Bundle();
            // Only the id is sent to the booking screen, under the key it reads with getInt.
            hotelBookingBundle.putInt("HotelId", itemId);
            hotelBookingIntent.putExtras(hotelBookingBundle);
            hotelBookingIntent.setClass(HotelDetailActivity.this, HotelBookingActivity.class);
            startActivity(hotelBookingIntent);
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests started through hotelService in loadData.
        hotelService.cancelAll();
    }
}
