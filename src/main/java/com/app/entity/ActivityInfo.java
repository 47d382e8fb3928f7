/*
 * Holds the text describing one listed activity as a plain mutable bean. Each of its fifteen
 * private String fields has a final getter and setter that read or assign it directly. Nothing is
 * validated, parsed or defaulted, so every field starts as null and any value, including null or
 * an empty string, is stored as given.
 */
package com.app.entity;

/**
 * The class and its accessors are final, so no subclass can change how values are read or written.
 */
public final class ActivityInfo {
	private String title;
	private String subtitle;
	private String imageUrl;
	private String address;
	/**
	 * Kept as raw text with no date format enforced; startTime and endTime are the same, so any
	 * comparison or ordering must parse them first.
	 */
	private String date;
	private String phone;
	private String content;
	/**
	 * A String rather than a number, so no arithmetic or currency rounding happens here; callers
	 * parse it if they need a numeric value.
	 */
	private String price;
	private String category;
	private String author;
	private String startTime;
	private String endTime;
	private String contact;
	private String remark;
	private String link;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getDate() {
		return date;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getCategory() {
		return category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final String getAuthor() {
		return author;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}

	public final String getStartTime() {
		return startTime;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final String getEndTime() {
		return endTime;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public final String getContact() {
		return contact;
	}

	public final void setContact(String contact) {
		this.contact = contact;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getLink() {
		return link;
	}

	public final void setLink(String link) {
		this.link = link;
	}
}
