/*
 * Requests the "overview" list and maps each entry's icon, content, title and pics into a
 * PlaceEntity, keeping server order. Errors from the HTTP status, from array parsing or from a
 * missing key in any entry surface as HttpException and discard the partial list.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.app.entity.PlaceEntity;
import com.ixmero.wxzhly.network.BasicInfoApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OverviewApi extends ApiClient {
	private BasicInfoApi client = new BasicInfoApi();
	
	public final ArrayList listOverviews() throws HttpException{
		HttpResult response = client.getBasicInfoList("overview");
		
		String str = requireBody(response);
		
		Logger.debug(str);
		
		ArrayList<PlaceEntity> overviews = new ArrayList<PlaceEntity>();
		
		try{
			// No text before the array is stripped, so the body must begin as a JSON array.
			JSONArray jsonArray = new JSONArray(str);
			
			
			int len = jsonArray.length();
			for(int i = 0; i < len ; i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				PlaceEntity overview = new PlaceEntity();
				overview.setName(jsonObject.getString("icon"));
				overview.setPhone(jsonObject.getString("content"));
				overview.setAddress(jsonObject.getString("title"));
				
				//photos
				JSONArray  photosObject = jsonObject.getJSONArray("pics");
				
				// Each entry needs its own pics array; an empty one yields an empty photos array.
				int photosLength = photosObject.length();
				String[] photos = new String[photosLength];
				for(int j=0; j< photosLength; j++){
					photos[j] = photosObject.getString(j);
				}
				overview.setPhotos(photos);
				
				
				overviews.add(overview);
			}	
			
		}catch (JSONException e) {
            throw new HttpException(e);
        }
		
		return overviews;
		
	}
}
