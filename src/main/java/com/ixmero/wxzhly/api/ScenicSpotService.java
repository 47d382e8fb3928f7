/*
 * Loads gallery items of one type from BasicInfoApi, turning each object of the JSON array into a
 * GalleryEntity whose pictures are copied into a String array.
 */
package com.ixmero.wxzhly.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.ixmero.wxzhly.network.BasicInfoApi;
import com.app.entity.GalleryEntity;

public final class ScenicSpotService extends ApiClient {
	private BasicInfoApi client;

	public ScenicSpotService() {
		this.client = new BasicInfoApi();
	}

	public final ArrayList loadGalleryItems(String type) throws HttpException {
		HttpResult response = BasicInfoApi.getBasicInfoList(type);
		String body = requireBody(response);

		Logger.debug(body);

		try {
			ArrayList list = new ArrayList();

			JSONArray jsonArr = new JSONArray(body);
			int count = jsonArr.length();
			for (int i = 0; i < count; i++) {
				JSONObject json = jsonArr.getJSONObject(i);

				GalleryEntity item = new GalleryEntity();
				// id goes to code, icon to name, name to description and introduction to imageUrl.
				// Any missing key or wrong type aborts the whole list as HttpException.
				item.setCode(json.getInt("id"));
				item.setName(json.getString("icon"));
				item.setDescription(json.getString("name"));
				item.setImageUrl(json.getString("introduction"));
				JSONArray jsonPics = json.getJSONArray("pics");
				int size = jsonPics.length();
				// The array is sized to the pics list, so an empty list gives an empty array
				// rather than null.
				String[] pics = new String[size];
				for (int j = 0; j < size; j++) {
					pics[j] = jsonPics.getString(j);
				}
				item.setTags(pics);

				list.add(item);
			}

			return list;
		} catch (JSONException e) {
			throw new HttpException(e);
		}
	}
}
