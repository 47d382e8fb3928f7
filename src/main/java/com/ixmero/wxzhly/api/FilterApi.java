/*
 * Builds filter options for a category: a list that starts with a fixed label, followed by the
 * category's location strings. For scenicSpot only, the tag strings from a second request are
 * appended after them. The result is a two-slot array: slot 1 holds the combined list. Slot 0 is 0
 * for other categories and, for scenicSpot, the index where tags begin.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.ixmero.wxzhly.network.BasicInfoApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class FilterApi extends ApiClient {
	private BasicInfoApi client = new BasicInfoApi();
	
	public final Object[] loadFilterOptions(String infoCategory) throws HttpException{
		
		HttpResult  response = client.getBasicInfoCategory(infoCategory);
		String str = requireBody(response);
		
		Logger.debug(str);
		int idx = str.indexOf("[");
        if(idx != -1){
        	str = str.substring(idx);
        }
        
        Object[] filterOption = new Object[2];
	     filterOption[0] = 0;
		//locations
		ArrayList<String> locations = new ArrayList<String>();
		// The label always sits at index 0, ahead of every location.
		locations.add("查看全部");
		 try {
	         JSONArray locationsObject = new JSONArray(str);
	         
	         int len = locationsObject.length();
	         
	         for (int i = 0; i < len; i++) {
	             
	             locations.add(locationsObject.getString(i));
	         }	
		 } catch (JSONException e) {
	         throw new HttpException(e);
	     }
		 if(!infoCategory.equals("scenicSpot")){
			 filterOption[1] = locations;
		 }else{
			// Recorded before tags are appended, so it counts the label plus the locations; for
			// example, three locations give 4, and tags start at index 4.
			filterOption[0] = locations.size();
			//tags
			response = client.getBasicInfoTags();
			str = requireBody(response);
			Logger.debug(str);
			idx = str.indexOf("[");
	        if(idx != -1){
	        	str = str.substring(idx);
	        } 	
			try {
		        JSONArray tagsObject = new JSONArray(str);
		         
		        int len = tagsObject.length();
		         
		        for (int i = 0; i < len; i++) {
		            locations.add(tagsObject.getString(i));

		            } 
		         
		     } catch (JSONException e) {
		         throw new HttpException(e);
		     } 
			filterOption[1] = locations;
		 }	 
	    
		return filterOption;
	}

}
