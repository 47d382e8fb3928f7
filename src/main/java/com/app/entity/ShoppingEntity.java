package com.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * There is no capacity field, so the parcel layout starts with rating. It cannot be read back as
 * another entity type. Brand, category, description, imageUrl, openingHours and photos come back
 * null.
 */
public class ShoppingEntity implements Parcelable {
	private String brand;
	private String category;
	private int rating;
	private String name;
	private String address;
	private String phone;
	private double latitude;
	private double longitude;
	private String description;
	private String imageUrl;
	private String openingHours;
	private String[] photos;

	public ShoppingEntity() {

	}

	public final String getName() {
		return name;
	}

	public final String getAddress() {
		return address;
	}

	public final String getPhone() {
		return phone;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final int getRating() {
		return rating;
	}

	public final String getDescription() {
		return description;
	}

	public final String getOpeningHours() {
		return openingHours;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getBrand() {
		return brand;
	}

	public final String getCategory() {
		return category;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes show up in this entity.
	 */
	public final String[] getPhotos() {
		return photos;
	}

	public final void setName(String value) {
		name = value;
	}

	public final void setAddress(String value) {
		address = value;
	}

	public final void setPhone(String value) {
		phone = value;
	}

	public final void setLatitude(double value) {
		latitude = value;
	}

	public final void setLongitude(double value) {
		longitude = value;
	}

	public final void setRating(int value) {
		rating = value;
	}

	public final void setDescription(String value) {
		description = value;
	}

	public final void setOpeningHours(String value) {
		openingHours = value;
	}

	public final void setImageUrl(String value) {
		imageUrl = value;
	}

	public final void setBrand(String value) {
		brand = value;
	}

	public final void setCategory(String value) {
		category = value;
	}

	public final void setPhotos(String[] values) {
		photos = values;
	}
	
	/**
	 * Reads must follow writeToParcel's order and types exactly. Swapping or dropping one shifts
	 * every later field.
	 */
	private ShoppingEntity(Parcel inParcel) {
		rating = inParcel.readInt();
		name = inParcel.readString();
		address = inParcel.readString();
		phone = inParcel.readString();
		latitude = inParcel.readDouble();
		longitude = inParcel.readDouble();
	}

	// Package-level entry point for the creator; the byte argument is unused.
	ShoppingEntity(Parcel inParcel, byte marker) {
		this(inParcel);
	}

	/**
	 * Android finds this field by the name CREATOR when unparcelling, so it must stay public and
	 * static.
	 */
	public static final Parcelable.Creator CREATOR = new ShoppingEntityCreator();

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel outParcel, int i) {
		outParcel.writeInt(rating);
		outParcel.writeString(name);
		outParcel.writeString(address);
		outParcel.writeString(phone);
		outParcel.writeDouble(latitude);
		outParcel.writeDouble(longitude);
	}
}
