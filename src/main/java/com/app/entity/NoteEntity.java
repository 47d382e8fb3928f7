/*
 * Holds a name, content and note as serializable strings; each is null until set and stored
 * exactly as passed.
 */
package com.app.entity;

import java.io.Serializable;

public final class NoteEntity implements Serializable {
		
	private String name;
	
	private String content;
	
	private String note;

	public final String getContent() {
		return content;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getNote() {
		return note;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setNote(String note) {
		this.note = note;
	}
}
