/*
 * Holds a named map point with a count, url, description and coordinates as Java-serializable
 * fields; setters store values unchanged, so strings may be null and coordinates are not
 * range-checked.
 */
package com.app.entity;

import java.io.Serializable;

public final class GeoEntity implements Serializable {
	
	private String name;

	private int count;
    
    private String url;

    private String description;
	
    /**
     * latitude and longitude default to 0.0, so an entity whose setters never ran reads as the
     * point 0,0 rather than as missing.
     */
    private double latitude;

    private double longitude;

    public final String getDescription() {
        return description;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }   
    
}
