/*
 * Requests the "exhact" list and maps at most its first six entries into DetailEntity objects,
 * returned in server order. The body must be a JSON array with no leading text. An HTTP failure, a
 * non-array body or a missing key in any entry that is read raises HttpException.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.app.entity.DetailEntity;
import com.ixmero.wxzhly.network.BasicInfoApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExhibitionApi extends ApiClient {
	private BasicInfoApi client = new BasicInfoApi();
	
	public final ArrayList listExhibitions() throws HttpException {
		HttpResult response = client.getBasicInfoList("exhact");
		
		String json = requireBody(response);
		Logger.debug(json);

		ArrayList<DetailEntity> exhibitions = new ArrayList<DetailEntity>();
		
		try {
	        // Entries past the sixth are never inspected, so a malformed seventh entry causes no
	        // error.
	        JSONArray jsonArray = new JSONArray(json);
	        // only the first six entries are read; fewer give a shorter list
	        int len = Math.min(6, jsonArray.length());

	        for (int i = 0; i < len; i++) {
	            JSONObject jsonObject = jsonArray.getJSONObject(i);
	            DetailEntity exhibition = new DetailEntity();

	            // getInt also accepts a numeric string id; a non-numeric id throws and fails the
	            // whole list.
	            exhibition.setSortOrder(jsonObject.getInt("id"));
	            exhibition.setNote(jsonObject.getString("icon"));
	            
	            exhibition.setSubtitle(jsonObject.getString("hold_time_end"));
	            exhibition.setImageUrl(jsonObject.getString("name"));
	            
	            exhibition.setDetail(jsonObject.getString("type"));
	            exhibition.setTitle(jsonObject.getString("hold_time_start"));
	            exhibition.setSummary(jsonObject.getString("address"));
	            
	            exhibitions.add(exhibition);
	        }

	    } catch (JSONException e) {
	        throw new HttpException(e);
	    }
		
		return exhibitions;
	}

}
