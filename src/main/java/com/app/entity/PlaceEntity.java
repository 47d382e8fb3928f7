/*
 * Holds a place's name, address, phone and photos; values are stored unchanged and the photos
 * array is kept by reference, so changes made through getPhotos reach this entity.
 */
package com.app.entity;

public final class PlaceEntity {
	
	private String name;
	
	private String address;
	
	private String phone;
	
	private String[] photos;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setPhotos(String[] photos) {
		this.photos = photos;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}
	
	public final String[] getPhotos() {
		return photos;
	}
}
