/*
 * Holds a title and subtitle string pair; each is null until its setter runs and is returned
 * exactly as stored.
 */
package com.app.entity;

public final class TitleEntity {

    private String title;

	private String subtitle;

    public final String getTitle() {
        return this.title;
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
        
}
