/*
 * Runs the app's Action classes against the local server, each with a TestEnv.Result as callback,
 * and checks the parsed entities. The areas covered are lists and details of every kind, filter
 * options, information pages, weather and version, room queries, orders, favourites and automatic
 * itinerary planning. The run helper turns each callback call into a blocking one. Several tests
 * change the server's data through the StandInServer returned by TestEnv.setUp and put it back in
 * finally blocks, so later checks see the full data again.
 */
package com.ixmero.wxzhly.data;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.entity.ActivityInfo;
import com.app.entity.DetailEntity;
import com.app.entity.DiningRoomEntity;
import com.app.entity.EntertainmentEntity;
import com.app.entity.GalleryEntity;
import com.app.entity.HotelEntity;
import com.app.entity.ItemEntity;
import com.app.entity.KeyValueEntity;
import com.app.entity.ListingEntity;
import com.app.entity.NoteEntity;
import com.app.entity.PlaceEntity;
import com.app.entity.RecordEntity;
import com.app.entity.ShoppingEntity;
import com.app.entity.StatusEntity;
import com.app.entity.TitleEntity;
import com.app.entity.VenueDetailEntity;
import com.app.settings.DateUtil;
import com.ixmero.framework.a.TaskCallback;
import com.ixmero.wxzhly.TestEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The data jobs of the screens, through the app's Actions, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerDataJobsTest {
	/**
	 * The handle on the running server is used to edit its item arrays, set the version code and
	 * read the order log.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = TestEnv.setUp();
	}

	/**
	 * Hands a fresh Result to the call and blocks in get until the first callback. An onError
	 * becomes an AssertionError, so every job run this way must succeed for the test to go on.
	 */
	private static Object run(java.util.function.Consumer<TaskCallback> call) {
		TestEnv.Result result = new TestEnv.Result();
		call.accept(result);
		return result.get();
	}

	@Test
	public void listsOfEveryKind() {
		List scenic = (List) run(cb -> new ControlAction().loadScenicSpots(cb));
		assertEquals(6, scenic.size());
		assertEquals("无锡太湖云岛景区", ((VenueDetailEntity) scenic.get(0)).getName());
		assertEquals("5A级", ((VenueDetailEntity) scenic.get(0)).getGrade());
		List hotels = (List) run(cb -> new ConfigAction().loadHotels(cb));
		assertEquals("太湖云庭大酒店", ((HotelEntity) hotels.get(0)).getName());
		assertEquals(4, hotels.size());
		List dining = (List) run(cb -> new FileListAction().loadDiningRooms(cb));
		assertEquals("太湖船菜馆", ((DiningRoomEntity) dining.get(0)).getName());
		List venues = (List) run(cb -> new DownloadAction().loadEntertainments(cb));
		assertEquals("湖滨影城", ((EntertainmentEntity) venues.get(0)).getName());
		List shops = (List) run(cb -> new DetailAction().loadShoppings(cb));
		assertEquals(3, shops.size());
		assertEquals("超市", ((ShoppingEntity) shops.get(1)).getType());
	}

	@Test
	public void detailOfEveryKind() {
		VenueDetailEntity spot = (VenueDetailEntity) run(cb -> new ControlAction().loadScenicSpot(cb, new Object[] { "1" }));
		assertEquals("无锡太湖云岛景区", spot.getName());
		assertEquals(1, spot.getHasAudio());
		assertTrue(spot.getPrices().size() > 0);
		HotelEntity hotel = (HotelEntity) run(cb -> new ConfigAction().loadHotel(cb, new Object[] { "103" }));
		assertEquals("运河人家宾馆", hotel.getName());
		DiningRoomEntity dining = (DiningRoomEntity) run(cb -> new FileListAction().loadDiningRoom(cb, new Object[] { "202" }));
		assertEquals("南长街家常小馆", dining.getName());
		EntertainmentEntity venue = (EntertainmentEntity) run(cb -> new DownloadAction().loadEntertainment(cb, new Object[] { "303" }));
		assertEquals("运河茶吧", venue.getName());
		ShoppingEntity shop = (ShoppingEntity) run(cb -> new DetailAction().loadShopping(cb, new Object[] { "401" }));
		assertEquals("锡城购物中心", shop.getName());
	}

	@Test
	public void filterCategoriesAndTags() {
		// The result is an array: index 0 is the position where tags start in the option list, and
		// index 1 is the options themselves, with "查看全部" first.
		Object[] scenic = (Object[]) run(cb -> new DeleteAction().loadFilterOptions(cb, new Object[] { "scenicSpot" }));
		ArrayList options = (ArrayList) scenic[1];
		assertEquals("查看全部", options.get(0));
		assertEquals("5A级", options.get(1));
		// Options before tagStart are categories and those from tagStart on are tags; for example
		// "3A级" sits in the first part and "园林景观" in the second.
		int tagStart = ((Integer) scenic[0]).intValue();
		assertTrue(options.subList(0, tagStart).contains("3A级"));
		assertTrue(options.subList(tagStart, options.size()).contains("园林景观"));
		Object[] hotel = (Object[]) run(cb -> new DeleteAction().loadFilterOptions(cb, new Object[] { "hotel" }));
		assertTrue(((ArrayList) hotel[1]).contains("经济酒店"));
		List tags = (List) run(cb -> new ControlAction().loadScenicSpotTags(cb));
		assertEquals(6, tags.size());
	}

	@Test
	public void informationLists() {
		List exhibitions = (List) run(cb -> new CleanAction().loadExhibitions(cb));
		assertEquals(6, exhibitions.size());
		assertEquals("太湖樱花节", ((DetailEntity) exhibitions.get(0)).getImageUrl());
		// Removes the sixth exhibition on the server to show that the list follows the server's
		// count, 6 then 5; the finally appends it back.
		Object sixth = server.items("exhact").remove(5);
		try {
			assertEquals(5, ((List) run(cb -> new CleanAction().loadExhibitions(cb))).size());
		} finally {
			server.items("exhact").put(sixth);
		}
		List overview = (List) run(cb -> new ClearAllAction().loadOverviews(cb));
		assertEquals("特产", ((PlaceEntity) overview.get(3)).getAddress());
		List specialties = (List) run(cb -> new ListAction().getList(cb, new Object[] { "specialty" }));
		assertEquals("酱排骨", ((GalleryEntity) specialties.get(0)).getDescription());
		List traffic = (List) run(cb -> new TaskQueryAction().loadNews(cb, new Object[] { "trafficInfo" }));
		assertEquals("出租车", ((NoteEntity) traffic.get(0)).getContent());
		List faq = (List) run(cb -> new CacheClearAction().loadConsults(cb));
		assertEquals(21, faq.size());
		assertEquals("去太湖云岛景区怎么走？", ((TitleEntity) faq.get(0)).getSubtitle());
		List routes = (List) run(cb -> new ScheduleAction().loadRoutes(cb));
		assertEquals("太湖山水一日游", ((ItemEntity) routes.get(0)).getDescription());
	}

	@Test
	public void weatherAndVersion() {
		ActivityInfo weather = (ActivityInfo) run(cb -> new StopAction().loadWeather(cb));
		assertEquals("2024年3月7日", weather.getSubtitle());
		assertEquals("多云", weather.getDate());
		assertEquals("[1]", run(cb -> new StatusAction().loadVersion(cb)));
		// The version job returns the server's current code in brackets, so moving the code from 1
		// to 2 changes the answer to "[2]".
		server.setVersionCode(2);
		assertEquals("[2]", run(cb -> new StatusAction().loadVersion(cb)));
	}

	@Test
	public void roomQueryGivesNightlyPricesOrNoBooking() {
		// The arguments are hotel id, arrival and departure; the three nights between the dates
		// give three nightly prices joined by semicolons in the first tag's value.
		List rooms = (List) run(cb -> new ReportAction().queryRooms(cb, new Object[] { "104", "2026-3-5", "2026-3-8" }));
		ListingEntity room = (ListingEntity) rooms.get(0);
		assertEquals("锡城快捷酒店", room.getTitle());
		KeyValueEntity policy = (KeyValueEntity) room.getTags().get(0);
		assertEquals("159;189;189", policy.getValue());
		// For hotel 103 the job succeeds with a null value rather than calling onError, since run
		// would otherwise fail.
		assertNull(run(cb -> new ReportAction().queryRooms(cb, new Object[] { "103", "2026-3-5", "2026-3-8" })));
	}

	@Test
	public void ordersAreAcceptedOrRefused() {
		// The arguments are in the order orderTickets reads them; changing only the ticket type
		// below turns an accepted order into a refused one.
		Object[] ticket = { "无锡太湖云岛景区", "成人票", "2026-5-1", "2", "张三", "13912345678", "张三", "13912345678", "320201199001011234" };
		String number = (String) run(cb -> new ReportAction().orderTickets(cb, ticket));
		// The server answers with an order number, or "-1" when it refuses; trim drops whitespace
		// around the body.
		assertNotEquals("-1", number.trim());
		ticket[1] = "夜场票";
		assertEquals("-1", ((String) run(cb -> new ReportAction().orderTickets(cb, ticket))).trim());

		Object[] room = { "2026-5-1", "2026-5-3", "锡城快捷酒店", "经济大床房(大床)", "1", "李四", "13812345678", "18:00" };
		String hotelOrder = ((String) run(cb -> new ReportAction().bookHotel(cb, room))).trim();
		assertNotEquals("-1", hotelOrder);
		List<String> orders = server.getOrders();
		// The last entry of the server's order log starts the booked number followed by a space,
		// which ties the returned number to the stored order.
		assertTrue(orders.get(orders.size() - 1).contains(hotelOrder + " "));
		// Asking for 11 rooms instead of 1 is refused with "-1".
		room[4] = "11";
		assertEquals("-1", ((String) run(cb -> new ReportAction().bookHotel(cb, room))).trim());
	}

	@Test
	public void favouritesAreFetchedAgainFromTheServer() {
		TaskStateAction favourites = new TaskStateAction();
		// The arguments are the item id 2, type 1 and its tag; listing favourites then fetches
		// spot 2 from the server by that id.
		run(cb -> favourites.addFavorite(cb, new Object[] { Long.valueOf(2), Integer.valueOf(1), "宗教名胜" }));
		List spots = (List) run(cb -> favourites.loadFavoriteAttractions(cb));
		assertEquals(1, spots.size());
		assertEquals("无锡梁溪古寺", ((VenueDetailEntity) spots.get(0)).getName());
	}

	@Test
	public void autoPlannedItineraryPicksSpotsByTag() {
		ArrayList types = new ArrayList();
		VenueDetailEntity relics = new VenueDetailEntity();
		relics.setTypeName("文物古迹");
		relics.setCount("3");
		types.add(relics);
		Object[] args = { DateUtil.toDate(2026, 5, 1), Integer.valueOf(2), types, Integer.valueOf(101), "太湖云庭大酒店", Integer.valueOf(1) };
		assertEquals(Boolean.TRUE, run(cb -> new ScheduleAction().planItinerary(cb, args)));
		RecordEntity journey = (RecordEntity) run(cb -> new ScheduleAction().loadItinerary(cb));
		ArrayList<Integer> ids = new ArrayList<Integer>();
		// Extras map each day to its chosen spots, and every chosen spot carries the requested tag
		// in its message.
		for (Object day : journey.getExtras().values()) {
			for (Object spot : (ArrayList) day) {
				ids.add(((StatusEntity) spot).getCode());
				assertTrue(((StatusEntity) spot).getMessage().contains("文物古迹"));
			}
		}
		// three spots carry the tag, two of them next to each other in the ranking
		assertEquals(3, ids.size());

		// no type asked for, or no spot served: the itinerary is kept with empty days
		relics.setCount("0");
		// With a count of "0" no spot is requested; planning still succeeds, and the saved
		// itinerary keeps its two days with empty lists.
		assertEquals(Boolean.TRUE, run(cb -> new ScheduleAction().planItinerary(cb, args)));
		assertEquals(asList(0, 0), daySizes((RecordEntity) run(cb -> new ScheduleAction().loadItinerary(cb))));
		relics.setCount("3");
		// Empties the server's scenic spot array so planning has no candidates; the finally
		// appends every spot back in its original order.
		JSONArray spots = server.items("scenicSpot");
		List<Object> held = new ArrayList<Object>();
		while (spots.length() > 0) {
			held.add(spots.remove(0));
		}
		try {
			assertEquals(Boolean.TRUE, run(cb -> new ScheduleAction().planItinerary(cb, args)));
		} finally {
			for (Object spot : held) {
				spots.put(spot);
			}
		}
		assertEquals(asList(0, 0), daySizes((RecordEntity) run(cb -> new ScheduleAction().loadItinerary(cb))));
	}

	/**
	 * Sizes follow the iteration order of the extras map.
	 */
	private static List<Integer> daySizes(RecordEntity journey) {
		List<Integer> sizes = new ArrayList<Integer>();
		for (Object day : journey.getExtras().values()) {
			sizes.add(((ArrayList) day).size());
		}
		return sizes;
	}
}
