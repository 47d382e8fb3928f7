/*
 * Lists the user's saved favorites of one kind and fetches each one's full record from the
 * matching remote API, and also adds or removes saved favorites. Each getter reads stored
 * TokenEntity rows for a fixed type code: 1 for attractions, 2 for hotels, 3 for dining rooms, 4
 * for entertainment and 5 for shopping. It passes each row's timestamp value, as a string, to the
 * fetcher as the item id. Results keep the store's order, with one request per favorite. saveItem
 * and deleteItem write to the same store, so the type code they are given decides which getter
 * will return the item.
 */
package com.ixmero.wxzhly.api;

import com.ixmero.framework.c.DatabaseException;
import com.ixmero.framework.c.HttpException;
import com.ixmero.wxzhly.database.FavoriteDao;
import com.app.entity.DiningRoomEntity;
import com.app.entity.EntertainmentEntity;
import com.app.entity.HotelEntity;
import com.app.entity.ShoppingEntity;
import com.app.entity.TokenEntity;
import com.app.entity.VenueDetailEntity;

import java.util.ArrayList;

public final class CategoryService extends ApiClient {
	private FavoriteDao favoriteStore;

	public CategoryService() {
		this.favoriteStore = FavoriteDao.getInstance();
	}

	public final ArrayList getAttractions() throws DatabaseException,
			HttpException {
		ArrayList favorites = this.favoriteStore.listByType(1);

		ArrayList attractions = new ArrayList();
		ScenicSpotApi scenicSpotApi = new ScenicSpotApi();

		// Every favorite costs one request, and an HttpException from any of them ends the loop
		// and drops the items fetched so far.
		for (int i = 0; i < favorites.size(); i++) {
			// The fetched entity's tag is overwritten with the stored token, which only
			// attractions do.
			VenueDetailEntity attraction = scenicSpotApi.getScenicSpot(String
					.valueOf(((TokenEntity) favorites.get(i)).getTimestamp()));

			attraction.setTag(((TokenEntity) favorites.get(i)).getToken());
			attractions.add(attraction);
		}

		return attractions;
	}

	/**
	 * Removes by id and type together, using the same type codes as the getters.
	 */
	public final void deleteItem(Long itemId, int itemType)
			throws DatabaseException {
		this.favoriteStore.remove(itemId, itemType);
	}

	/**
	 * An item saved here shows up only in the getter that lists its itemType.
	 */
	public final void saveItem(Long itemId, int itemType, String itemName)
			throws DatabaseException {
		this.favoriteStore.add(itemId, itemType, itemName);
	}

	public final ArrayList getHotels() throws DatabaseException, HttpException {
		ArrayList favorites = this.favoriteStore.listByType(2);

		ArrayList hotels = new ArrayList();
		HotelApi hotelApi = new HotelApi();

		for (int i = 0; i < favorites.size(); i++) {
			// The timestamp stored with the favorite is what gets sent as the hotel id.
			HotelEntity hotel = hotelApi.getHotel(String
					.valueOf(((TokenEntity) favorites.get(i)).getTimestamp()));

			hotels.add(hotel);
		}

		return hotels;
	}

	public final ArrayList getDiningRooms() throws DatabaseException,
			HttpException {
		ArrayList favorites = this.favoriteStore.listByType(3);

		ArrayList diningRooms = new ArrayList();
		DiningRoomApi diningRoomApi = new DiningRoomApi();

		for (int i = 0; i < favorites.size(); i++) {
			DiningRoomEntity diningRoom = diningRoomApi
					.getDiningRoom(String
							.valueOf(((TokenEntity) favorites.get(i))
									.getTimestamp()));

			diningRooms.add(diningRoom);
		}

		return diningRooms;
	}

	public final ArrayList getEntertainments() throws DatabaseException,
			HttpException {
		ArrayList favorites = this.favoriteStore.listByType(4);

		ArrayList entertainments = new ArrayList();
		EntertainmentApi entertainmentApi = new EntertainmentApi();

		for (int i = 0; i < favorites.size(); i++) {
			EntertainmentEntity entertainment = entertainmentApi
					.getEntertainment(String
							.valueOf(((TokenEntity) favorites.get(i))
									.getTimestamp()));

			entertainments.add(entertainment);
		}

		return entertainments;
	}

	public final ArrayList getShoppings() throws DatabaseException,
			HttpException {
		ArrayList favorites = this.favoriteStore.listByType(5);

		ArrayList shoppings = new ArrayList();
		ShoppingApi shoppingApi = new ShoppingApi();

		for (int i = 0; i < favorites.size(); i++) {
			ShoppingEntity shopping = shoppingApi.getShopping(String
					.valueOf(((TokenEntity) favorites.get(i)).getTimestamp()));

			shoppings.add(shopping);
		}

		return shoppings;
	}
}
