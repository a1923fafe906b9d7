/*
 * Stand-in for the Cobra HTML renderer: only what the plug-in calls, rendered by Swing's own HTML
 * support.
 */
package org.lobobrowser.html.test;

import java.net.URL;

import org.lobobrowser.html.UserAgentContext;
import org.lobobrowser.html.gui.HtmlPanel;
import org.w3c.dom.html2.HTMLElement;

/**
 * Handles what happens in an HtmlPanel.
 */
public class SimpleHtmlRendererContext {
	private final HtmlPanel panel;

	public SimpleHtmlRendererContext(HtmlPanel panel, UserAgentContext context) {
		this.panel = panel;
	}

	/**
	 * Takes the panel to the link's #anchor.
	 */
	public void linkClicked(HTMLElement element, URL url, String target) {
		if (url.getRef() != null) panel.scrollToAnchor(url.getRef());
	}
}
