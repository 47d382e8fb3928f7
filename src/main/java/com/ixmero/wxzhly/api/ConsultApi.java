/*
 * Fetches the consult list and turns each question/answer entry into a TitleEntity, with the
 * question as subtitle and the answer as title. HTTP failures from requireBody and JSON parse or
 * missing-key failures both reach callers as HttpException.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.app.entity.TitleEntity;
import com.ixmero.wxzhly.network.BasicInfoApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsultApi extends ApiClient {
	private BasicInfoApi client = new BasicInfoApi();
	
	public final ArrayList listConsults() throws HttpException {
	       

		HttpResult response = client.getBasicInfoList("consult");
		
		String str = requireBody(response);
		// Drops any text before the first '[' so the array can be parsed; with no '[' the body is
		// parsed unchanged and fails if it is not an array.
		int idx = str.indexOf("[");
        if(idx != -1){
        	str = str.substring(idx);
        }
		Logger.debug(str);
		ArrayList<TitleEntity> consults = new ArrayList<TitleEntity>();
		try{
			JSONArray jsonArray = new JSONArray(str);
			
			
			int len = jsonArray.length();
			for(int i=0; i< len; i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				TitleEntity consult = new TitleEntity();
				consult.setSubtitle(jsonObject.getString("question"));
				consult.setTitle(jsonObject.getString("answer"));
				
				consults.add(consult);
							
			}	
			
		}catch (JSONException e) {
            throw new HttpException(e);
        }
		
		return consults;
		
          
	 }
}
