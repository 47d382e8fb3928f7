package com.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcel round trip keeps only capacity, name, address, rating, phone, latitude and longitude.
 * Description, imageUrl, openingHours, category, ticketInfo and photos come back null.
 */
public class EntertainmentEntity implements Parcelable {
	private int capacity;
	private String name;
	private String address;
	private int rating;
	private String phone;
	private double latitude;
	private double longitude;
	private String description;
	private String imageUrl;
	private String openingHours;
	private String category;
	private String ticketInfo;
	private String[] photos;

	public EntertainmentEntity() {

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

	public final int getCapacity() {
		return capacity;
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

	/**
	 * Returns the stored array itself, so changes the caller makes show up in this entity.
	 */
	public final String[] getPhotos() {
		return photos;
	}

	public final String getTicketInfo() {
		return ticketInfo;
	}

	public final String getCategory() {
		return category;
	}

	public final String getImageUrl() {
		return imageUrl;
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

	public final void setCapacity(int value) {
		capacity = value;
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

	public final void setPhotos(String[] values) {
		photos = values;
	}

	public final void setTicketInfo(String value) {
		ticketInfo = value;
	}

	public final void setCategory(String value) {
		category = value;
	}

	public final void setImageUrl(String value) {
		imageUrl = value;
	}
	
	/**
	 * Reads must follow writeToParcel's order and types exactly. Swapping or dropping one shifts
	 * every later field.
	 */
	private EntertainmentEntity(Parcel inParcel) {
		capacity = inParcel.readInt();
		name = inParcel.readString();
		address = inParcel.readString();
		rating = inParcel.readInt();
		phone = inParcel.readString();
		latitude = inParcel.readDouble();
		longitude = inParcel.readDouble();
	}

	// Package-level entry point for the creator; the byte argument is unused.
	EntertainmentEntity(Parcel inParcel, byte marker) {
		this(inParcel);
	}

	/**
	 * Android finds this field by the name CREATOR when unparcelling, so it must stay public and
	 * static.
	 */
	public static final Parcelable.Creator CREATOR = new EntertainmentEntityCreator();

	/**
	 * Zero, because no file descriptors are written.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel outParcel, int flags) {
		outParcel.writeInt(capacity);
		outParcel.writeString(name);
		outParcel.writeString(address);
		outParcel.writeInt(rating);
		outParcel.writeString(phone);
		outParcel.writeDouble(latitude);
		outParcel.writeDouble(longitude);
	}
}
