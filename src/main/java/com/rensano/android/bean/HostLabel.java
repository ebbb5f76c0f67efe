package com.rensano.android.bean;

/**
 * A tab of the hall: the label's id and its name (999 is the hot tab).
 */
public class HostLabel {
	private int id;
	private String tagName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
