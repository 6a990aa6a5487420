/*
 * Carries an empty list's hint text and a flag; BaseTabActivity gives the empty page this hint
 * only when the flag is set, and otherwise sets a blank text.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

/**
 * What an empty list shows.
 */
public class EmptyViewConfig {
	private String hintText;
	private boolean showHint;

	public EmptyViewConfig() {
	}

	public String getHintText() {
		return hintText;
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}

	public boolean isShowHint() {
		return showHint;
	}

	public void setShowHint(boolean showHint) {
		this.showHint = showHint;
	}
}
