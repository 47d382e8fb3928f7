package com.app.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so the raw lists images and reviews must hold Serializable elements or
 * serialization fails.
 */
public final class VenueDetailEntity implements Serializable {

    private int type;

    private String title;
	
    private String imageUrl;

   	private ArrayList images;

    private int rating;
    
    /**
     * A string defaulting to "0" rather than null, unlike the other string fields.
     */
    private String currency = "0";
    
    private int reviewCount;
    
    private String phone;
    
    /**
     * Unset coordinates read as 0.0 and look the same as a real zero.
     */
    private double latitude;
    
    private double longitude;
    
    private String address;

    /**
     * capacity has a setter but no getter in this class.
     */
    private int capacity;
	
    /**
     * tags, images and reviews are stored and returned by reference, so changes made anywhere are
     * shared.
     */
    private String[] tags;
    
    private String email;
    
    private String website;
    
    private String summary;
    
    private String description;
    
    private String openingHours;

    private ArrayList reviews;

    public final int getType() {
        return this.type;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setImages(ArrayList images) {
        this.images = images;
    }

    public final void setTags(String[] tags) {
        this.tags = tags;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setReviews(ArrayList reviews) {
        this.reviews = reviews;
    }

    public final int getRating() {
        return this.rating;
    }

    public final void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final int getReviewCount() {
        return this.reviewCount;
    }

    public final void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public final void setWebsite(String website) {
        this.website = website;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final double getLongitude() {
        return this.longitude;
    }
    
    public final void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public final String getWebsite() {
        return this.website;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

	public final String getImageUrl() {
        return this.imageUrl;
    }

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String[] getTags() {
        return this.tags;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getOpeningHours() {
        return this.openingHours;
    }

    public final ArrayList getImages() {
        return this.images;
    }

    public final ArrayList getReviews() {
        return this.reviews;
    }

    public final String getCurrency() {
            return currency;
    }

	public final String getEmail() {
		return email;
	}

}
