/*
 * Loads the info list for a given type from BasicInfoApi and turns each JSON object into a
 * NoteEntity.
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
import com.app.entity.NoteEntity;

public final class NewsService extends ApiClient {
	private BasicInfoApi client;

	public NewsService() {
		this.client = new BasicInfoApi();
	}

	public final ArrayList loadNews(String type) throws HttpException {
		HttpResult response = BasicInfoApi.getBasicInfoList(type);
		String body = requireBody(response);

		Logger.debug(body);

		try {
			ArrayList list = new ArrayList();

			// The body must be a JSON array whose elements all have icon, title and html.
			// Otherwise the JSONException is rethrown as HttpException and no partial list is
			// returned.
			JSONArray jsonArr = new JSONArray(body);
			int count = jsonArr.length();
			for (int i = 0; i < count; i++) {
				JSONObject json = jsonArr.getJSONObject(i);

				NoteEntity ent = new NoteEntity();
				// icon goes to name, title to content and html to note.
				ent.setName(json.getString("icon"));
				ent.setContent(json.getString("title"));
				ent.setNote(json.getString("html"));

				list.add(ent);
			}

			return list;
		} catch (JSONException e) {
			throw new HttpException(e);
		}
	}
}
