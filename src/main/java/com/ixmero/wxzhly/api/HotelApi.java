/*
 * Loads hotel data: getHotel parses a single hotel with contact details, lowest price, photos and
 * a bookable flag, and listHotels parses summary entries for the whole list. Both strip any text
 * before the JSON start character and then parse. They wrap JSON errors in HttpException,
 * alongside requireBody's status failures.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.app.entity.HotelEntity;
import com.ixmero.wxzhly.network.BasicInfoApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HotelApi extends ApiClient {

	/**
	 * Created with each HotelApi and reused by both requests.
	 */
	private BasicInfoApi client = new BasicInfoApi();
	
	public final HotelEntity getHotel(String id) throws HttpException{
		HttpResult response = client.getBasicInfo("hotel",id);
		
		String str = requireBody(response);
		// The detail body is cut at the first '{', so any prefix before the object is ignored;
		// without any '{' the raw body is parsed and fails.
		int idx = str.indexOf("{");
        if(idx != -1){
        	str = str.substring(idx);
        }
		Logger.debug(str);
		HotelEntity hotel = new HotelEntity();
		try{
			JSONObject jsonObject = new JSONObject(str);
			hotel.setId(jsonObject.getInt("id"));
			hotel.setIcon(jsonObject.getString("icon"));
			hotel.setLatitude(jsonObject.getDouble("longitude"));
			hotel.setLongitude(jsonObject.getDouble("latitude"));
			hotel.setName(jsonObject.getString("name"));
			hotel.setPhone(jsonObject.getString("phone"));
			
			hotel.setMasterPic(jsonObject.getString("masterPic"));
			hotel.setAddress(jsonObject.getString("address"));
			hotel.setIntroduction(jsonObject.getString("introduction"));
			hotel.setType(jsonObject.getString("type"));
            // lowestPrice is read as an int; getInt truncates a fractional number, and a missing
            // value throws.
            hotel.setLowestPrice(jsonObject.getInt("lowestPrice"));
            
            //photos
			JSONArray  photosObject = jsonObject.getJSONArray("pics");
			
			// An empty pics array gives a zero-length photos array; on success photos are never
			// null.
			int photosLength = photosObject.length();
			String[] photos = new String[photosLength];
			for(int j=0; j< photosLength; j++){
				photos[j] = photosObject.getString(j);
			}
			hotel.setPhotos(photos);
			
			// Only the presence of isBooking matters, not its value. Present gives bookable false,
			// absent gives true.
			if(jsonObject.has("isBooking")){
				hotel.setBookable(false);
			}else{
				hotel.setBookable(true);
			}	
			 
		 } catch (JSONException e) {
	         throw new HttpException(e);
	     }
		   	
		
		return hotel;
	}
	
	public final ArrayList listHotels() throws HttpException{
		HttpResult response = client.getBasicInfoList("hotel");
		
		String str = requireBody(response);
		
		// Same prefix removal as getHotel, but at the first '[' because the list is an array.
		int idx = str.indexOf("[");
        if(idx != -1){
        	str = str.substring(idx);
        }
		
		Logger.debug(str);
		ArrayList<HotelEntity> hotels = new ArrayList<HotelEntity>();
		
		try{
			JSONArray jsonArray = new JSONArray(str);
			int len =jsonArray.length();
			// Any entry missing a required key aborts the list, so no partial list is returned.
			for(int i=0; i<len; i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				HotelEntity hotel = new HotelEntity();
				hotel.setId(jsonObject.getInt("id"));
				hotel.setIcon(jsonObject.getString("icon"));
				hotel.setLowestPrice(jsonObject.getInt("lowestPrice"));
				
				hotel.setName(jsonObject.getString("name"));
				hotel.setType(jsonObject.getString("type"));
				hotel.setLatitude(jsonObject.getDouble("longitude"));
				hotel.setLongitude(jsonObject.getDouble("latitude"));
				
				hotels.add(hotel);
			}
			 
		 } catch (JSONException e) {
	         throw new HttpException(e);
	     }
		   	
		
		return hotels;
	}
}
