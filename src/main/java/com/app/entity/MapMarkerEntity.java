/*
 * Describes one map marker as a GeoPoint from the map library, an int type, a title, a radius and
 * a status, each stored and returned as given.
 */
package com.app.entity;

import com.amap.mapapi.core.GeoPoint;

public final class MapMarkerEntity {
	
	private GeoPoint location;
	
	private int type;

	private String title;
	
	private int radius;
	
	/**
	 * Explicitly 0; radius and type also start at 0 and location stays null until setLocation
	 * runs.
	 */
	private int status = 0;

	public final int getType() {
		return type;
	}

	public final void setLocation(GeoPoint location) {
		this.location = location;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final String getTitle() {
		return title;
	}

	public final void setRadius(int radius) {
		this.radius = radius;
	}

	public final GeoPoint getLocation() {
		return location;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final int getRadius() {
		return radius;
	}

	public final int getStatus() {
		return status;
	}
}
