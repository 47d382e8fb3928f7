/*
 * Loads restaurant data through BasicInfoApi: getDiningRoom returns one restaurant by id with full
 * detail and photos, and listDiningRooms returns the whole list with summary fields only. Both
 * methods check the HTTP result with requireBody and parse the body as JSON. Any JSON failure,
 * including a missing required key, becomes HttpException, so callers handle a single exception
 * type.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.app.entity.DiningRoomEntity;
import com.ixmero.wxzhly.network.BasicInfoApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DiningRoomApi extends ApiClient {
	/**
	 * Each instance owns its own BasicInfoApi, used for both requests.
	 */
	private BasicInfoApi client = new BasicInfoApi();
	
	public final DiningRoomEntity getDiningRoom(String id) throws HttpException{
		HttpResult response = client.getBasicInfo("restaurant",id);
		
		String str = requireBody(response);
		
		Logger.debug(str);
		DiningRoomEntity diningRoom = new DiningRoomEntity();
		
		try{
			// No leading text is stripped before parsing here, so the body must already be a JSON
			// object.
			JSONObject jsonObject = new JSONObject(str);
		
			diningRoom.setId(jsonObject.getInt("id"));
			diningRoom.setIcon(jsonObject.getString("icon"));
			diningRoom.setLatitude(jsonObject.getDouble("longitude"));
			diningRoom.setLongitude(jsonObject.getDouble("latitude"));
			diningRoom.setName(jsonObject.getString("name"));
			diningRoom.setPhone(jsonObject.getString("phone"));
			
			diningRoom.setType(jsonObject.getString("type"));
			diningRoom.setMasterPic(jsonObject.getString("masterPic"));
			diningRoom.setAddress(jsonObject.getString("address"));
			diningRoom.setIntroduction(jsonObject.getString("introduction"));
		 	diningRoom.setAverageSpend(jsonObject.getInt("averageSpend"));
		 	
		 	//photos
			JSONArray  photosObject = jsonObject.getJSONArray("pics");
			
			// Copies pics into a String array of the same length; an empty pics array gives an
			// empty array, while a missing pics key throws.
			int photosLength = photosObject.length();
			String[] photos = new String[photosLength];
			for(int j=0; j< photosLength; j++){
				photos[j] = photosObject.getString(j);
			}
			diningRoom.setPhotos(photos);
			
		 } catch (JSONException e) {
	         throw new HttpException(e);
	     }
		
		return diningRoom;
	}
	
	public final ArrayList listDiningRooms() throws HttpException {
		

		HttpResult response = client.getBasicInfoList("restaurant");
		
		String str = requireBody(response);
		
		Logger.debug(str);
		ArrayList<DiningRoomEntity> diningRooms = new ArrayList<DiningRoomEntity>();
		try{
			// Every listed entry must carry id, icon, averageSpend, name, type, longitude and
			// latitude; one bad entry fails the whole list instead of being skipped.
			JSONArray jsonArray = new JSONArray(str);
			int len = jsonArray.length();
			
			for(int i=0; i<len; i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				DiningRoomEntity diningRoom = new DiningRoomEntity();
				
			    
				diningRoom.setId(jsonObject.getInt("id"));
				diningRoom.setIcon(jsonObject.getString("icon"));
				diningRoom.setAverageSpend(jsonObject.getInt("averageSpend"));
				
				
				diningRoom.setName(jsonObject.getString("name"));
				diningRoom.setType(jsonObject.getString("type"));
				diningRoom.setLatitude(jsonObject.getDouble("longitude"));
				diningRoom.setLongitude(jsonObject.getDouble("latitude"));
							  
		       
				diningRooms.add(diningRoom);
			}	
			
		}catch (JSONException e) {
            throw new HttpException(e);
        }		
		return diningRooms;
		
	}
}
