/*
 * Holds one gallery item as Java-serializable fields with no validation; since nothing is
 * transient, default serialization writes all five, including code and the tags array.
 */
package com.app.entity;

import java.io.Serializable;

public final class GalleryEntity implements Serializable {
	
	private int code;

	private String name;

	private String description;

	private String imageUrl;

	/**
	 * Stored and returned by reference, so changing the array from getTags alters this entity.
	 */
	private String[] tags;

	public final String getName() {
		return name;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setTags(String[] tags) {
		this.tags = tags;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String[] getTags() {
		return tags;
	}
}
