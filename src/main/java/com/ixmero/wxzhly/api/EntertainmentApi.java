/*
 * Loads entertainment venues: getEntertainment parses one venue by id into a detailed entity with
 * traffic text and photos, and listEntertainments parses the list into lighter entities. Each
 * request goes through requireBody and then JSON parsing. A failed HTTP status, a malformed body
 * or a missing key surfaces as HttpException, and nothing partial is returned.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.app.entity.EntertainmentEntity;
import com.ixmero.wxzhly.network.BasicInfoApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EntertainmentApi extends ApiClient {
	/**
	 * One BasicInfoApi per instance, shared by both methods.
	 */
	private BasicInfoApi client = new BasicInfoApi();
	
	public final EntertainmentEntity getEntertainment(String id) throws HttpException{
		HttpResult response = client.getBasicInfo("entertainment",id);
		
		String str = requireBody(response);
		
		Logger.debug(str);
		EntertainmentEntity entertainment = new EntertainmentEntity();
		
		try {
	        // The body is parsed as a JSON object with no prefix stripping, so any leading text
	        // makes parsing fail.
	        JSONObject jsonObject = new JSONObject(str);

	        entertainment.setId(jsonObject.getInt("id"));
	        entertainment.setIcon(jsonObject.getString("icon"));
	        entertainment.setLatitude(jsonObject.getDouble("longitude"));
	        entertainment.setLongitude(jsonObject.getDouble("latitude"));
	        entertainment.setName(jsonObject.getString("name"));
	        entertainment.setPhone(jsonObject.getString("phone"));
	        entertainment.setType(jsonObject.getString("type"));
	     
	        
	        entertainment.setMasterPic(jsonObject.getString("masterPic"));
	        entertainment.setAddress(jsonObject.getString("address"));
	        entertainment.setIntroduction(jsonObject.getString("introduction"));
	        
            
            //traffic
			entertainment.setTraffic(jsonObject.getString("traffic"));
			
			//photos
			JSONArray  photosObject = jsonObject.getJSONArray("pics");
			
			// pics is copied entry by entry into a String array of matching length; zero pics
			// yields an empty array rather than null.
			int photosLength = photosObject.length();
			String[] photos = new String[photosLength];
			for(int j=0; j< photosLength; j++){
				photos[j] = photosObject.getString(j);
			}
			entertainment.setPhotos(photos);
			 
	     } catch (JSONException e) {
	         throw new HttpException(e);
	     }     	
	     return entertainment;
	}
	
	public final ArrayList listEntertainments() throws HttpException {
		

		HttpResult response = client.getBasicInfoList("entertainment");
		
		String str = requireBody(response);
		
		Logger.debug(str);
		ArrayList<EntertainmentEntity> entertainments = new ArrayList<EntertainmentEntity>();
		try{
			
			// Unlike ConsultApi, this does not remove text before the first '[', so the body must
			// already be a JSON array.
			JSONArray jsonArray = new JSONArray(str);
			int len = jsonArray.length();
			
			for(int i=0; i<len; i++){
				
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// List entries set averageSpend, which getEntertainment does not read.
				// Photos, ticket info and description are not set here.
				EntertainmentEntity entertainment = new EntertainmentEntity();
				
				entertainment.setId(jsonObject.getInt("id"));
				entertainment.setIcon(jsonObject.getString("icon"));
				entertainment.setAverageSpend(jsonObject.getInt("averageSpend"));
				
				entertainment.setName(jsonObject.getString("name"));
				entertainment.setType(jsonObject.getString("type"));
				entertainment.setLatitude(jsonObject.getDouble("longitude"));
				entertainment.setLongitude(jsonObject.getDouble("latitude"));
								
				// Entries keep the server's order; a failure on any entry discards those already
				// parsed.
				entertainments.add(entertainment);
			}	
		}catch (JSONException e) {
            throw new HttpException(e);
        }
		return entertainments;
		
	}
}
