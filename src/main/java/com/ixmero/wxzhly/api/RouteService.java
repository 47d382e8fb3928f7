/*
 * Builds and stores a travel itinerary. getRoutes parses preset routes from BasicInfoApi.
 * planItinerary ranks every scenic spot with FavoriteComparator, picks spots for each requested
 * tag, spreads them over the days and writes them through saveItinerary to JourneyDao.
 * isInItinerary, getItinerary and clearItinerary read or wipe that same journey store. A spot
 * counts as a favorite when its id, as a string, is a key in the "Favorite" shared preferences.
 */
package com.ixmero.wxzhly.api;

import android.content.SharedPreferences;

import com.ixmero.framework.c.DatabaseException;
import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.ixmero.framework.util.MyApplication;
import com.ixmero.wxzhly.database.JourneyDao;
import com.ixmero.wxzhly.network.BasicInfoApi;
import com.app.entity.ItemEntity;
import com.app.entity.RecordEntity;
import com.app.entity.StatusEntity;
import com.app.entity.VenueDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteService extends ApiClient {
	private BasicInfoApi client;
	private JourneyDao itineraryStore;

	public RouteService() {
		this.client = new BasicInfoApi();
		this.itineraryStore = JourneyDao.getInstance();
	}

	public final ArrayList getRoutes() throws HttpException {
		HttpResult response = BasicInfoApi.getBasicInfoList("route");
		String body = requireBody(response);

		Logger.debug(body);

		try {
			ArrayList list = new ArrayList();

			JSONArray jsonArr = new JSONArray(body);
			int count = jsonArr.length();
			for (int i = 0; i < count; i++) {
				JSONObject json = jsonArr.getJSONObject(i);

				ItemEntity ent = new ItemEntity();
				// JSON keys land in setters with other names: id as sort order, price as count,
				// dayNumber as level, introduction as url and content as label. Any missing key
				// aborts the whole list.
				ent.setSortOrder(json.getInt("id"));
				ent.setName(json.getString("icon"));
				ent.setCount(json.getInt("price"));
				ent.setDescription(json.getString("title"));
				ent.setIcon(json.getString("type"));
				ent.setLevel(json.getInt("dayNumber"));
				ent.setUrl(json.getString("introduction"));
				ent.setLabel(json.getString("content"));

				list.add(ent);
			}

			return list;
		} catch (JSONException e) {
			throw new HttpException(e);
		}
	}

	public final boolean isInItinerary(int scenicId) throws DatabaseException {
		return this.itineraryStore.containsScenicSpot(scenicId);
	}

	public final boolean saveItinerary(Date travelDate, int days,
			int hotelId, String hotelName, int stayDays,
			HashMap itinerary)
			throws DatabaseException {
		this.itineraryStore.saveJourney(travelDate, days, hotelId,
				hotelName, stayDays, itinerary);
		// Always returns true, and a failed write surfaces only as DatabaseException.
		return true;
	}

	/**
	 * Ranks all scenic spots, then takes spots from the ranked list for each requested tag, as
	 * many as that tag's count. It spreads them over the days and saves the result as the
	 * itinerary.
	 */
	public final boolean planItinerary(Date travelDate, int days,
			ArrayList scenicTypes, int hotelId,
			String hotelName, int stayDays) throws DatabaseException,
			HttpException {
		ArrayList allScenic = new ScenicSpotApi().listScenicSpots();
		ArrayList rankedSpots = new ArrayList();
		// With no spots, rankedSpots stays empty, every tag picks nothing and the itinerary is
		// saved as null.
		if ((allScenic != null) && (allScenic.size() != 0)) {
			SharedPreferences favoritePrefs = MyApplication.getInstance()
					.getSharedPreferences("Favorite", 0);
			for (int i = 0; i < allScenic.size(); i++) {
				HashMap spot = new HashMap();
				String level = ((VenueDetailEntity) allScenic.get(i)).getGrade();
				Integer id = ((VenueDetailEntity) allScenic.get(i)).getId();
				// Grades map to levels 5 down to 1 by exact text match. Any other grade gets 0 and
				// sorts after the graded spots of the same favorite status.
				if (level.equals("5A级"))
					spot.put("级别", Integer.valueOf(5));
				else if (level.equals("4A级"))
					spot.put("级别", Integer.valueOf(4));
				else if (level.equals("3A级"))
					spot.put("级别", Integer.valueOf(3));
				else if (level.equals("2A级"))
					spot.put("级别", Integer.valueOf(2));
				else if (level.equals("1A级"))
					spot.put("级别", Integer.valueOf(1));
				else {
					spot.put("级别", Integer.valueOf(0));
				}
				spot.put("isFavorite",
						Boolean.valueOf(favoritePrefs.contains(id
								.toString())));
				spot.put("Id", id);
				spot.put("Tag",
						((VenueDetailEntity) allScenic.get(i)).getTag());
				spot.put("ItemName",
						((VenueDetailEntity) allScenic.get(i)).getName());

				rankedSpots.add(spot);
			}

			Collections.sort(rankedSpots, new FavoriteComparator(this));
		}

		int requestedTotal = 0;
		// The total only gates selection: if every requested count is zero, no spot is chosen.
		for (int m = 0; m < scenicTypes.size(); m++) {
			requestedTotal += new Integer(((VenueDetailEntity) scenicTypes.get(m))
					.getCount()).intValue();
		}

		ArrayList chosenSpots = new ArrayList();
		if (requestedTotal != 0) {
			for (int m = 0; m < scenicTypes.size(); m++) {
				int requested = new Integer(((VenueDetailEntity) scenicTypes.get(m))
						.getCount()).intValue();
				if (requested != 0) {
					// The type name is matched as a substring of the spot's Tag array text, so a
					// name contained in a longer tag also matches.
					String tag = ((VenueDetailEntity) scenicTypes.get(m))
							.getTypeName();
					int picked = 0;
					int size = rankedSpots.size();
					// take up to requested spots whose tags contain this tag, in sorted order
					for (int j = 0; (picked < requested) && (j < size); j++)
						try {
							// Tag must parse as a JSON array; if it does not, planning stops with
							// HttpException before anything is saved.
							JSONArray jsonTag = new JSONArray(((HashMap) rankedSpots
									.get(j)).get("Tag").toString());
							if (jsonTag.toString().indexOf(tag) != -1) {
								chosenSpots.add(rankedSpots.get(j));

								// Removing a picked spot keeps a later tag from choosing it again;
								// size is refreshed and j steps back to the spot that slid into place.
								rankedSpots.remove(j);
								size = rankedSpots.size();
								j--;
								picked++;
							}
						} catch (JSONException e) {
							throw new HttpException(e);
						}

				}

			}

		}

		HashMap itinerary = null;
		int perDay = 0;
		int leftover = 0;
		int n = chosenSpots.size();
		if (n != 0) {
			itinerary = new HashMap();
			// spread the chosen spots evenly over the days; leftovers go one per day from the first day
			perDay = n / days;
			if (perDay > 0) {
				leftover = n - perDay * days;
				int extra = 0;
				// From here on, n is reused as the index of the next evenly shared spot.
				n = 0;
				for (int i = 0; i < days; i++) {
					ArrayList daySpots = new ArrayList();
					// Each day key is travelDate plus i whole 24-hour spans, so it keeps
					// travelDate's time of day. The 24L keeps the product in long arithmetic.
					Date day = new Date(
							travelDate.getTime() + i * 24L * 3600 * 1000);

					for (int j = 0; j < perDay; j++) {
						StatusEntity daySpot = new StatusEntity();
						daySpot.setCode(((Integer) ((HashMap) chosenSpots
								.get(n + j)).get("Id")).intValue());
						daySpot
								.setMessage((String) ((HashMap) chosenSpots.get(n
										+ j)).get("Tag"));

						daySpots.add(daySpot);
					}

					n += perDay;
					if ((leftover > 0) && (extra < leftover)) {
						StatusEntity daySpot = new StatusEntity();
						daySpot.setCode(((Integer) ((HashMap) chosenSpots
								.get(perDay * days + extra)).get("Id")).intValue());
						daySpot.setMessage((String) ((HashMap) chosenSpots
								.get(perDay * days + extra)).get("Tag"));

						daySpots.add(daySpot);
						extra++;
					}
					itinerary.put(day, daySpots);
				}
			} else {
				// When there are fewer spots than days, for example 2 spots over 4 days, the first
				// two days get one spot each and the other two get empty lists, which are still
				// stored.
				for (int i = 0; i < days; i++) {
					ArrayList daySpots = new ArrayList();
					Date day = new Date(
							travelDate.getTime() + i * 24L * 3600 * 1000);

					if (i < n) {
						StatusEntity daySpot = new StatusEntity();
						daySpot.setCode(((Integer) ((HashMap) chosenSpots
								.get(i)).get("Id")).intValue());
						daySpot
								.setMessage((String) ((HashMap) chosenSpots
										.get(i)).get("Tag"));

						daySpots.add(daySpot);
					}
					itinerary.put(day, daySpots);
				}
			}
		}

		// itinerary stays null when no spot was chosen; the journey is then saved with empty days.
		saveItinerary(travelDate, days, hotelId, hotelName, stayDays,
				itinerary);

		return true;
	}

	public final RecordEntity getItinerary() throws DatabaseException {
		return this.itineraryStore.getJourney();
	}

	/**
	 * Wipes the whole journey store through clearAll and always returns true.
	 */
	public final boolean clearItinerary() throws DatabaseException {
		this.itineraryStore.clearAll();
		return true;
	}
}
