/*
 * Fetches a weather forecast and copies its weatherinfo fields into one ActivityInfo. These cover
 * today's date, weekday, temperature, weather and wind, then temperature and weather for three
 * more days, plus those days' weekday names taken from the weekdays list.
 */
package com.ixmero.wxzhly.api;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.ixmero.wxzhly.network.WeatherApi;
import com.app.entity.ActivityInfo;

public final class WeatherService extends ApiClient {
	private WeatherApi weatherApi;
	/**
	 * Seven weekday names in order, starting with Sunday; the modulo-7 lookups in getWeather
	 * depend on that order and count.
	 */
	private ArrayList weekdays;

	public WeatherService() {
		this.weatherApi = new WeatherApi();

		this.weekdays = new ArrayList();
		this.weekdays.add("星期日");
		this.weekdays.add("星期一");
		this.weekdays.add("星期二");
		this.weekdays.add("星期三");
		this.weekdays.add("星期四");
		this.weekdays.add("星期五");
		this.weekdays.add("星期六");
	}

	public final ActivityInfo getWeather() throws HttpException {
		HttpResult response = WeatherApi.getWeather();
		String body = requireBody(response);

		Logger.debug(body);

		try {
			ActivityInfo info = new ActivityInfo();
			JSONObject jsonInfo = new JSONObject(body);
			JSONObject jsonWeather = jsonInfo.getJSONObject("weatherinfo");
			info.setSubtitle(jsonWeather.getString("date_y"));
			// Keys land in unrelated setters, for example week in imageUrl and fchh in title, so
			// readers of ActivityInfo must follow this mapping.
			info.setImageUrl(jsonWeather.getString("week"));
			info.setAddress(jsonWeather.getString("temp1"));
			info.setDate(jsonWeather.getString("weather1"));
			info.setPhone(jsonWeather.getString("wind1"));
			info.setTitle(jsonWeather.getString("fchh"));
			// names of the next three days after today's weekday
			for (int i = 0; i < 7; ++i) {
				if (jsonWeather.getString("week").equals(
						weekdays.get(i))) {
					info.setCategory((String) weekdays
							.get((i + 1) % 7));
					info.setEndTime((String) weekdays
							.get((i + 2) % 7));
					info.setLink((String) weekdays.get((i + 3) % 7));
				}
			}
			info.setContent(jsonWeather.getString("temp2"));
			info.setPrice(jsonWeather.getString("weather2"));
			info.setAuthor(jsonWeather.getString("temp3"));
			info.setStartTime(jsonWeather.getString("weather3"));
			info.setContact(jsonWeather.getString("temp4"));
			info.setRemark(jsonWeather.getString("weather4"));

			return info;
		} catch (JSONException e) {
			throw new HttpException(e);
		}
	}
}
