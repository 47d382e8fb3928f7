/*
 * Holds one displayable entry as four strings, key, label, value and unit, each null until set;
 * the value is kept as text, so any number keeps whatever form the caller gave it.
 */
package com.app.entity;

public final class KeyValueEntity {
	
	private String key;
	
	private String label;
	
	private String value;
	
	private String unit;

	public final String getKey() {
		return key;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final String getUnit() {
		return unit;
	}

	public final void setUnit(String unit) {
		this.unit = unit;
	}
	
}
