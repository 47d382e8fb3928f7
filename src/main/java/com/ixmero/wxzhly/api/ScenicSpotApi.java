/*
 * Loads scenic spot data in three forms: full detail for one spot, summary entries for the list,
 * and the tag names. The detail path also builds optional audio entries and a list of typed prices
 * from a nested object. Every method checks the HTTP result with requireBody, trims leading text
 * up to the expected JSON start character, parses, and converts JSON failures into HttpException.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.app.entity.GeoEntity;
import com.app.entity.VenueDetailEntity;
import com.ixmero.wxzhly.network.BasicInfoApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScenicSpotApi extends ApiClient {
	/**
	 * Shared by all three methods of this instance.
	 */
	private BasicInfoApi client = new BasicInfoApi();
	
    /**
     * Required keys throw HttpException when missing. audio and 17uPrice are optional and leave
     * audios or prices null when absent.
     */
    public final VenueDetailEntity getScenicSpot(String id) throws HttpException {
		
		HttpResult response = client.getBasicInfo("scenicSpot",id);
		
		String str = requireBody(response);
		Logger.debug(str);
		
		// Cut at the first '{' so any text ahead of the object is skipped before parsing.
		int idx = str.indexOf("{");
        if(idx != -1){
        	str = str.substring(idx);
        }
		VenueDetailEntity scenicSpot = new VenueDetailEntity();
		
		try{
			JSONObject jsonObject = new JSONObject(str);
			
			scenicSpot.setId(jsonObject.getInt("id"));
			
			scenicSpot.setLatitude(jsonObject.getDouble("longitude"));
			scenicSpot.setLongitude(jsonObject.getDouble("latitude"));
		
			scenicSpot.setName(jsonObject.getString("name"));
		
			scenicSpot.setPhone(jsonObject.getString("phone"));
			
			scenicSpot.setIcon(jsonObject.getString("icon"));
			
			scenicSpot.setMasterPic(jsonObject.getString("masterPic"));
			scenicSpot.setAddress(jsonObject.getString("address"));
			
			// playtime must be numeric or a numeric string; getInt throws otherwise.
			scenicSpot.setPlaytime(jsonObject.getInt("playtime"));
			scenicSpot.setGrade(jsonObject.getString("type"));
						
			
			scenicSpot.setIntroduction(jsonObject.getString("introduction"));
			//pics
			JSONArray  picsObject = jsonObject.getJSONArray("pics");
			
			// An empty pics array gives an empty pics array on the entity, never null.
			int picsLength = picsObject.length();
			String[] pics = new String[picsLength];
			for(int j=0; j< picsLength; j++){
				pics[j] = picsObject.getString(j);
			}
			scenicSpot.setPics(pics);
			
			
			//price
			JSONObject  priceObject = jsonObject.getJSONObject("price");
			scenicSpot.setAdultPrice(priceObject.getInt("adult"));
			
			// hasAudio becomes 1 whenever the key exists, even if the audio array is empty, so
			// callers may see hasAudio 1 with an empty list.
			if(jsonObject.has("audio")){
				JSONArray audioObject = jsonObject.getJSONArray("audio");
				ArrayList<GeoEntity> audios = new ArrayList<GeoEntity>();
			
				int audioCount = audioObject.length();
				for(int k =0; k < audioCount; k++){
					
					GeoEntity audio = new GeoEntity();
					
					JSONObject jsonAudio = audioObject.getJSONObject(k);
					
					audio.setName(jsonAudio.getString("icon"));	
	                audio.setDescription(jsonAudio.getString("name"));
	                // seq is kept as the entry's count, and entries stay in array order rather
	                // than being sorted by it.
	                audio.setCount(jsonAudio.getInt("seq"));
	                audio.setLatitude(jsonAudio.getDouble("longitude"));
					audio.setLongitude(jsonAudio.getDouble("latitude"));
					audio.setUrl(jsonAudio.getString("url"));
	          
	                audios.add(audio);
				}
				scenicSpot.setHasAudio(1);		
				scenicSpot.setAudios(audios);
			}else{
				scenicSpot.setHasAudio(0);		
				// Callers must handle null audios whenever hasAudio is 0.
				scenicSpot.setAudios(null);
			}
			
			if(jsonObject.has("17uPrice")){
				//17uPrice
				JSONObject uPriceObject = jsonObject.getJSONObject("17uPrice");
				ArrayList<HashMap<String, Object>> prices = new ArrayList <HashMap<String, Object>>();
				
	            // Each key of 17uPrice becomes one map; for example {"adult":80,"child":40} gives
	            // two maps, one with PriceType adult and PriceValue 80. Order follows keys(), and
	            // values are stored raw, so a number stays a Number and a nested object stays a
	            // JSONObject.
	            Iterator<String> keyIter = uPriceObject.keys();
	            while(keyIter.hasNext()){
	            	HashMap<String, Object> item = new HashMap<String, Object>();
					String key = keyIter.next();
					item.put("PriceType", key);
					item.put("PriceValue", uPriceObject.get(key));			
	                prices.add(item);
				}
	            scenicSpot.setPrices(prices);
				
			}else{
				scenicSpot.setPrices(null);
			}			
			
		}catch (JSONException e) {
            throw new HttpException(e);
        }
		
		return scenicSpot;
		
    }
	
	
	 public final ArrayList listScenicSpots() throws HttpException {
	        

			HttpResult response = client.getBasicInfoList("scenicSpot");
			
			String str = requireBody(response);
			
			// The list body is cut at the first '[' before parsing as an array.
			int idx = str.indexOf("[");
	        if(idx != -1){
	        	str = str.substring(idx);
	        }
			Logger.debug(str);
			// Any entry with a missing key aborts the whole list with HttpException.
			ArrayList<VenueDetailEntity> scenicSpots = new ArrayList<VenueDetailEntity>();
			try{
				
				JSONArray jsonArray = new JSONArray(str);
				int len = jsonArray.length();
				
				for(int i=0; i<len; i++){
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					VenueDetailEntity scenicSpot = new VenueDetailEntity();
					
					scenicSpot.setId(jsonObject.getInt("id"));
					scenicSpot.setIcon(jsonObject.getString("icon"));
									
					// List entries carry a flat adultPrice key, unlike the nested price object
					// read by getScenicSpot.
					scenicSpot.setAdultPrice(jsonObject.getInt("adultPrice"));
				
                    // hasAudio must be numeric or a numeric string, since a JSON boolean makes
                    // getInt throw. Its value goes straight into hasAudio, unlike the 0/1 flag
                    // set by getScenicSpot.
                    scenicSpot.setHasAudio(jsonObject.getInt("hasAudio"));
					scenicSpot.setTag(jsonObject.getString("tag"));
					scenicSpot.setName(jsonObject.getString("name"));
				
					scenicSpot.setLatitude(jsonObject.getDouble("longitude"));
					scenicSpot.setLongitude(jsonObject.getDouble("latitude"));
					scenicSpot.setGrade(jsonObject.getString("type"));
					
					scenicSpots.add(scenicSpot);
				}	
				
			}catch (JSONException e) {
	            throw new HttpException(e);
	        }
			
			return scenicSpots;
			
	 }
	 
	 /**
	  * This uses the same tags request as FilterApi. Each name is wrapped in its own entity with
	  * only typeName set.
	  */
	 public final ArrayList listScenicSpotTags() throws HttpException {
	        

			HttpResult response = client.getBasicInfoTags();
			
			String str = requireBody(response);
			
			Logger.debug(str);
			int idx = str.indexOf("[");
	        if(idx != -1){
	        	str = str.substring(idx);
	        }
			ArrayList<VenueDetailEntity> scenicSpotNames = new ArrayList<VenueDetailEntity>();
			try{
				// Entries need not be strings: toString turns a number such as 5 into "5".
				JSONArray jsonArray = new JSONArray(str);
				int len = jsonArray.length();
				
				for(int i=0; i<len; i++){
					
					VenueDetailEntity scenicSpot = new VenueDetailEntity();
					scenicSpot.setTypeName(jsonArray.get(i).toString());

					// Order matches the tags array; duplicates are kept as separate entities.
					scenicSpotNames.add(scenicSpot);
				}					
			}catch (JSONException e) {
	            throw new HttpException(e);
	        }
			return scenicSpotNames;			
	 }

}
