/*
 * Loads shopping places: getShopping parses one place with contact details, office hours and
 * photos, and listShoppings parses summary entries with id, icon, name, type and coordinates. Both
 * pass the HTTP result through requireBody and parse the body with no prefix stripping. Any JSON
 * failure is reported as HttpException.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.app.entity.ShoppingEntity;
import com.ixmero.wxzhly.network.BasicInfoApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShoppingApi extends ApiClient {
	/**
	 * Each ShoppingApi keeps its own BasicInfoApi for both calls.
	 */
	private BasicInfoApi client = new BasicInfoApi();
	
	public final ShoppingEntity getShopping(String id) throws HttpException{
		HttpResult response = client.getBasicInfo("shopping",id);
		
		String str = requireBody(response);
		
		Logger.debug(str);
		ShoppingEntity shopping = new ShoppingEntity();
		
		try {
	        // The body must parse as a JSON object directly; leading text is not removed as it is
	        // in HotelApi.
	        JSONObject jsonObject = new JSONObject(str);

	        shopping.setId(jsonObject.getInt("id"));
	        shopping.setIcon(jsonObject.getString("icon"));
	        shopping.setLatitude(jsonObject.getDouble("longitude"));
	        shopping.setLongitude(jsonObject.getDouble("latitude"));
	        shopping.setName(jsonObject.getString("name"));
	        shopping.setPhone(jsonObject.getString("phone"));
	        shopping.setMasterPic(jsonObject.getString("masterPic"));

	        shopping.setAddress(jsonObject.getString("address"));
	        shopping.setIntroduction(jsonObject.getString("introduction")); 
	        shopping.setType(jsonObject.getString("type"));  
	        // officeHours is required text; a missing key fails the whole detail load rather than
	        // leaving it unset.
	        shopping.setOfficeHours(jsonObject.getString("officeHours"));
	        
			
			//photos
			JSONArray  photosObject = jsonObject.getJSONArray("pics");
			
			// pics is required; its entries are copied in order, and an empty array gives zero
			// photos.
			int photosLength = photosObject.length();
			String[] photos = new String[photosLength];
			for(int j=0; j< photosLength; j++){
				photos[j] = photosObject.getString(j);
			}
			shopping.setPhotos(photos);	
			 
	     } catch (JSONException e) {
	         throw new HttpException(e);
	     }     	
	     return shopping;
	}
	
	public final ArrayList listShoppings() throws HttpException {
		

		HttpResult response = client.getBasicInfoList("shopping");
		
		String str = requireBody(response);
		
		Logger.debug(str);
		ArrayList<ShoppingEntity> shoppings = new ArrayList<ShoppingEntity>();
		try{
			
			// The body must already be a JSON array, since no '[' search is done here.
			JSONArray jsonArray = new JSONArray(str);
			int len = jsonArray.length();
			
			for(int i=0; i<len; i++){
				
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ShoppingEntity shopping = new ShoppingEntity();
				
				shopping.setId(jsonObject.getInt("id"));
				shopping.setIcon(jsonObject.getString("icon"));
				shopping.setName(jsonObject.getString("name"));
				
				shopping.setType(jsonObject.getString("type"));
				shopping.setLatitude(jsonObject.getDouble("longitude"));
				shopping.setLongitude(jsonObject.getDouble("latitude"));
								
				
				// Entries are appended in server order; one entry missing a key discards the list.
				shoppings.add(shopping);
			}	
		}catch (JSONException e) {
            throw new HttpException(e);
        }
		return shoppings;
		
	}
}
