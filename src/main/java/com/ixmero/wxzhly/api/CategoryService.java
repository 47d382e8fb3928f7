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

/**
 * Builds favorite lists from FavoriteDao entries, one listByType code per method: 1 attractions, 2
 * hotels, 3 dining rooms, 4 entertainment, 5 shopping.
 */
public final class CategoryService extends ApiClient {
	private FavoriteDao favoriteStore;

	public CategoryService() {
		this.favoriteStore = null;
		this.favoriteStore = FavoriteDao.getInstance();
	}

	/**
	 * Makes one remote lookup per stored entry, in stored order, keyed by the entry's timestamp as
	 * a decimal string. Any HttpException discards the whole list, and no favorites gives an empty
	 * list.
	 */
	public final ArrayList getAttractions() throws DatabaseException,
			HttpException {
		Object localObject = new ArrayList();
		ArrayList localList1 = this.favoriteStore.listByType(1);

		ArrayList localList2 = new ArrayList();
		ScenicSpotApi localScenicSpotApi = new ScenicSpotApi();

		for (int i = 0; i < localList1.size(); i++) {
			Object localObject2 = new VenueDetailEntity();
			// The entity built just above is replaced by the fetched one. Its address is then
			// overwritten with the stored token, which only attractions do.
			localObject2 = localScenicSpotApi.getScenicSpot(String
					.valueOf(((TokenEntity) localList1.get(i)).getTimestamp()));

			((VenueDetailEntity) localObject2)
					.setAddress(((TokenEntity) localList1.get(i)).getToken());
			localList2.add(localObject2);
		}

		return localList2;
	}

	public final void deleteItem(Long paramLong, int paramInt)
			throws DatabaseException {
		this.favoriteStore.remove(paramLong, paramInt);
	}

	public final void saveItem(Long paramLong, int paramInt, String paramString)
			throws DatabaseException {
		this.favoriteStore.add(paramLong, paramInt, paramString);
	}

	/**
	 * Same pattern as getAttractions, but the fetched entity is kept unchanged.
	 */
	public final ArrayList getHotels() throws DatabaseException, HttpException {
		Object localObject = new ArrayList();
		ArrayList localList1 = this.favoriteStore.listByType(2);

		ArrayList localList2 = new ArrayList();
		HotelApi localHotelApi = new HotelApi();

		for (int i = 0; i < localList1.size(); i++) {
			Object localObject2 = new HotelEntity();
			localObject2 = localHotelApi.getHotel(String
					.valueOf(((TokenEntity) localList1.get(i)).getTimestamp()));

			localList2.add(localObject2);
		}

		return localList2;
	}

	public final ArrayList getDiningRooms() throws DatabaseException,
			HttpException {
		Object localObject = new ArrayList();
		ArrayList localList1 = this.favoriteStore.listByType(3);

		ArrayList localList2 = new ArrayList();
		DiningRoomApi localDiningRoomApi = new DiningRoomApi();

		for (int i = 0; i < localList1.size(); i++) {
			Object localObject2 = new DiningRoomEntity();
			localObject2 = localDiningRoomApi
					.getDiningRoom(String
							.valueOf(((TokenEntity) localList1.get(i))
									.getTimestamp()));

			localList2.add(localObject2);
		}

		return localList2;
	}

	public final ArrayList getEntertainments() throws DatabaseException,
			HttpException {
		Object localObject = new ArrayList();
		ArrayList localList1 = this.favoriteStore.listByType(4);

		ArrayList localList2 = new ArrayList();
		EntertainmentApi localEntertainmentApi = new EntertainmentApi();

		for (int i = 0; i < localList1.size(); i++) {
			Object localObject2 = new EntertainmentEntity();
			localObject2 = localEntertainmentApi
					.getEntertainment(String
							.valueOf(((TokenEntity) localList1.get(i))
									.getTimestamp()));

			localList2.add(localObject2);
		}

		return localList2;
	}

	public final ArrayList getShoppings() throws DatabaseException,
			HttpException {
		Object localObject = new ArrayList();
		ArrayList localList1 = this.favoriteStore.listByType(5);

		ArrayList localList2 = new ArrayList();
		ShoppingApi localShoppingApi = new ShoppingApi();

		for (int i = 0; i < localList1.size(); i++) {
			Object localObject2 = new ShoppingEntity();
			localObject2 = localShoppingApi.getShopping(String
					.valueOf(((TokenEntity) localList1.get(i)).getTimestamp()));

			localList2.add(localObject2);
		}

		return localList2;
	}
}
