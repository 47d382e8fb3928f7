/*
 * Exercises the local database through CategoryService, RouteService and the FavoriteDao and
 * JourneyDao singletons. Favourites are saved with an id, a type and a tag, listed per type and
 * deleted by id and type. An itinerary is saved with a start date and a map of days. It is read
 * back as a RecordEntity whose extras map each day's date to its spots, then cleared.
 * TestEnv.setUp nulls DatabaseManager.database before each test.
 */
package com.ixmero.wxzhly.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.entity.RecordEntity;
import com.app.entity.StatusEntity;
import com.app.entity.TokenEntity;
import com.app.settings.DateUtil;
import com.ixmero.wxzhly.TestEnv;
import com.ixmero.wxzhly.api.CategoryService;
import com.ixmero.wxzhly.api.RouteService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
	/**
	 * One day in milliseconds, used to build the day keys that follow the start date.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	@Before
	public void setUp() {
		TestEnv.setUp();
	}

	@Test
	public void favouritesAreStoredListedByTypeAndRemoved() throws Exception {
		CategoryService service = new CategoryService();
		// The second favourite has type 2 and an empty tag, so listing type 1 must return only the
		// first.
		service.saveItem(Long.valueOf(3), 1, "园林景观");
		service.saveItem(Long.valueOf(7), 2, "");
		ArrayList scenic = FavoriteDao.getInstance().listByType(1);
		assertEquals(1, scenic.size());
		// The returned TokenEntity carries the saved id in its timestamp and the tag in its token.
		assertEquals(Long.valueOf(3), ((TokenEntity) scenic.get(0)).getTimestamp());
		assertEquals("园林景观", ((TokenEntity) scenic.get(0)).getToken());
		// Deleting by id 3 and type 1 removes only that row; the type 2 favourite stays.
		service.deleteItem(Long.valueOf(3), 1);
		assertEquals(0, FavoriteDao.getInstance().listByType(1).size());
		assertEquals(1, FavoriteDao.getInstance().listByType(2).size());
	}

	@Test
	public void itineraryIsSavedReadBackAndCleared() throws Exception {
		RouteService service = new RouteService();
		Date start = DateUtil.toDate(2026, 5, 1);
		HashMap days = new HashMap();
		days.put(new Date(start.getTime() + 2 * DAY), spots(11, 12));
		// The arguments are the start date, 3 days, 5, a hotel name, 2 and the day map; below they
		// read back as timestamp, pageIndex, retryCount, title and pageSize.
		service.saveItinerary(start, 3, 5, "太湖饭店", 2, days);

		RecordEntity journey = service.getItinerary();
		assertEquals(start, journey.getTimestamp());
		assertEquals(3, journey.getPageIndex());
		assertEquals(5, journey.getRetryCount());
		assertEquals("太湖饭店", journey.getTitle());
		assertEquals(2, journey.getPageSize());
		HashMap extras = journey.getExtras();
		// Three days give three keys, start, start + DAY and start + 2 * DAY, and only the last
		// key has spots.
		assertEquals(3, extras.size());
		assertEquals(0, ((ArrayList) extras.get(start)).size());
		assertEquals(0, ((ArrayList) extras.get(new Date(start.getTime() + DAY))).size());
		ArrayList third = (ArrayList) extras.get(new Date(start.getTime() + 2 * DAY));
		assertEquals(2, third.size());
		assertEquals(11, ((StatusEntity) third.get(0)).getCode());
		// Spot 12, saved on the third day, can also be looked up by id.
		assertTrue(JourneyDao.getInstance().containsScenicSpot(12));

		service.clearItinerary();
		assertNull(service.getItinerary());
	}

	@Test
	public void itineraryWithoutSpotsKeepsEmptyDays() throws Exception {
		RouteService service = new RouteService();
		Date start = DateUtil.toDate(2026, 5, 1);
		// A null day map still gives one empty entry per day, 2 here.
		service.saveItinerary(start, 2, 5, "太湖饭店", 1, null);
		assertEquals(2, service.getItinerary().getExtras().size());
	}

	/**
	 * Builds spots with the given codes, each with the JSON array message that itinerary spots
	 * carry.
	 */
	private static ArrayList spots(int... ids) {
		ArrayList list = new ArrayList();
		for (int id : ids) {
			StatusEntity spot = new StatusEntity();
			spot.setCode(id);
			spot.setMessage("[\"园林景观\"]");
			list.add(spot);
		}
		return list;
	}
}
