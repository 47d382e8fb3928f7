/*
 * Holds one list item's ordering, label, name, description, count, level, icon and url; setters
 * store values unchanged and getters return them, with no validation or derived values.
 */
package com.app.entity;

public final class ItemEntity {

	/**
	 * sortOrder, count and level are ints that default to 0 until set, so an unset value cannot be
	 * told apart from an explicit 0.
	 */
	private int sortOrder;
    
	private String label;
    
	private String name;

	private String description;

	private int count;

	private int level;
    
	/**
	 * Stays null until setIcon runs.
	 */
	private String icon;
    
	private String url;

    public final String getName() {
        return this.name;
    }

    public final void setSortOrder(int value) {
        this.sortOrder = value;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }
    
    public final String getIcon() {
        return this.icon;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setLabel(String label) {
            this.label = label;
    }
}
