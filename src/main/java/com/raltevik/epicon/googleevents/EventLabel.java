/*
 * Single-constant enum whose toString yields the label text "signup method" instead of the
 * constant name signupmethod.
 */
package com.raltevik.epicon.googleevents;

public enum EventLabel {
	
	 /*Name(Value)*/
    signupmethod("signup method")
    ;
	private final String text;

	private EventLabel(final String text) {
		this.text = text;
	}

	/* (non-Javadoc)
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public String toString() {
		return text;
	}

}
