/*
 * Holds a listing's display text and contact details as strings plus a raw list of tags; setters
 * store values unchanged and getters return them, with no checks on format.
 */
package com.app.entity;

import java.util.ArrayList;

public final class ListingEntity {

	private String title;
	
	private String subtitle;
    
	private String imageUrl;
	
	private String summary;
	
	/**
	 * A raw ArrayList, so element types are unchecked; getTags returns the same list object
	 * setTags received, and edits through either reference are shared.
	 */
	private ArrayList tags;
	
	private String website;

	private String phone;
	
	private String address;
	
	private String hours;
    
	private String email;

	/**
	 * Every getter returns null for a field whose setter never ran, since no field has an
	 * initializer.
	 */
	public final String getAddress() {
        return this.address;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTags(ArrayList tags) {
        this.tags = tags;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

	public final String getWebsite() {
        return this.website;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getHours() {
        return this.hours;
    }

    public final void setAddress(String address) {
        this.address = address;
    }
    
    public final ArrayList getTags() {
        return this.tags;
    }
    
    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getTitle() {
        return this.title;
    }
    
	public final void setWebsite(String website) {
        this.website = website;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setHours(String hours) {
        this.hours = hours;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
