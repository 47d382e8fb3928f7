/*
 * Carries one dining place between Android components: setters fill the fields, writeToParcel
 * flattens a fixed subset into a Parcel, and CREATOR rebuilds an instance from it through the
 * package-level constructor, which delegates to the private one. Writer and reader must list the
 * same fields in the same order, because a Parcel keeps no field names and is read back purely by
 * position.
 */
package com.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcel round trip keeps only id, icon, name, averageSpend, type, latitude and longitude.
 * Phone, introduction, address, masterPic and photos come back null.
 */
public class DiningRoomEntity implements Parcelable {
	private int id;
	private String icon;
	private String name;
	/**
	 * Whole units only; the int type allows no fraction.
	 */
	private int averageSpend;
	private String type;
	private double latitude;
	private double longitude;
	private String phone;
	private String introduction;
	private String address;
	private String masterPic;
	private String[] photos;

	public DiningRoomEntity() {

	}

	public final String getIcon() {
		return icon;
	}

	public final String getName() {
		return name;
	}

	public final String getType() {
		return type;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final int getId() {
		return id;
	}

	public final int getAverageSpend() {
		return averageSpend;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getAddress() {
		return address;
	}

	public final String[] getPhotos() {
		return photos;
	}

	public final String getMasterPic() {
		return masterPic;
	}

	public final String getIntroduction() {
		return introduction;
	}

	public final void setIcon(String value) {
		icon = value;
	}

	public final void setName(String value) {
		name = value;
	}

	public final void setType(String value) {
		type = value;
	}

	public final void setLatitude(double value) {
		latitude = value;
	}

	public final void setLongitude(double value) {
		longitude = value;
	}

	public final void setId(int value) {
		id = value;
	}

	public final void setAverageSpend(int value) {
		averageSpend = value;
	}

	public final void setPhone(String value) {
		phone = value;
	}

	public final void setAddress(String value) {
		address = value;
	}

	public final void setMasterPic(String value) {
		masterPic = value;
	}

	public final void setPhotos(String[] values) {
		photos = values;
	}

	public final void setIntroduction(String value) {
		introduction = value;
	}
	
	/**
	 * Reads int, string, string, int, string, double, double, mirroring writeToParcel; moving or
	 * adding a read here without the same change there shifts every later value.
	 */
	private DiningRoomEntity(Parcel inParcel) {
		id = inParcel.readInt();
		icon = inParcel.readString();
		name = inParcel.readString();
		averageSpend = inParcel.readInt();
		type = inParcel.readString();
		latitude = inParcel.readDouble();
		longitude = inParcel.readDouble();
	}

	// Package-level entry point for the creator; the byte argument is unused.
	DiningRoomEntity(Parcel inParcel, byte marker) {
		this(inParcel);
	}

	/**
	 * Android looks this field up by the exact name CREATOR; being a raw Creator, createFromParcel
	 * returns Object and callers must cast.
	 */
	public static final Parcelable.Creator CREATOR = new DiningRoomEntityCreator();

	public int describeContents() {
		return 0;
	}

	/**
	 * flags is ignored, and this sequence defines the layout the private constructor expects.
	 */
	public void writeToParcel(Parcel outParcel, int flags) {
		outParcel.writeInt(id);
		outParcel.writeString(icon);
		outParcel.writeString(name);
		outParcel.writeInt(averageSpend);
		outParcel.writeString(type);
		outParcel.writeDouble(latitude);
		outParcel.writeDouble(longitude);
	}
}
