/*
 * Stand-in for the Cobra HTML renderer: only what the plug-in calls, rendered by Swing's own HTML
 * support.
 */
package org.w3c.dom.html2;

/**
 * An element of a rendered page, such as a clicked link.
 */
public class HTMLElement {
	private final String tagName;
	private final String href;

	public HTMLElement(String tagName, String href) {
		this.tagName = tagName;
		this.href = href;
	}

	@Override
	public String toString() {
		return "<" + tagName + " href=\"" + href + "\">";
	}
}
