/*
 * Holds one titled content record in seven plain fields with no validation; each setter stores its
 * argument as given, nulls included, and each getter returns the stored value.
 */
package com.app.entity;

public final class DetailEntity {

	/**
	 * Defaults to 0 until setSortOrder is called.
	 */
	private int sortOrder;
    
    private String title;

    private String subtitle;
    
    private String imageUrl;
    
    private String summary;
    
    private String detail;
    
    private String note;

    /**
     * Returns null until setTitle has been called, since no field has an initializer.
     */
    public final String getTitle() {
        return this.title;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final void setNote(String note) {
        this.note = note;
    }
    
}
