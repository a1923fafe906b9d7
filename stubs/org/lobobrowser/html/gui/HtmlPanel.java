/*
 * Stand-in for the Cobra HTML renderer: only what the plug-in calls, rendered by Swing's own HTML
 * support.
 */
package org.lobobrowser.html.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTML;

import org.lobobrowser.html.test.SimpleHtmlRendererContext;
import org.w3c.dom.html2.HTMLElement;

/**
 * A panel that renders an HTML page and sends each link click to its renderer context. It scrolls
 * the page itself, also where it is put in a scroll pane.
 */
public class HtmlPanel extends JPanel implements Scrollable {
	private static final long serialVersionUID = 1L;

	private final JEditorPane pane = new JEditorPane();

	public HtmlPanel() {
		super(new BorderLayout());
		pane.setEditable(false);
		add(new JScrollPane(pane));
	}

	/**
	 * Shows the page. A clicked link's href is resolved against uri, and uri against the working
	 * directory.
	 */
	public void setHtml(String html, final String uri, final SimpleHtmlRendererContext context) {
		pane.setContentType("text/html");
		// Swing's HTML reader drops a page whose head names its charset, unless told otherwise.
		pane.getDocument().putProperty("IgnoreCharsetDirective", Boolean.TRUE);
		pane.setText(html);
		pane.setCaretPosition(0);
		pane.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent event) {
				if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
				AttributeSet link = (AttributeSet) event.getSourceElement().getAttributes().getAttribute(HTML.Tag.A);
				String href = (String) link.getAttribute(HTML.Attribute.HREF);
				try {
					URL url = new URL(new URL(new File(".").toURI().toURL(), uri), href);
					context.linkClicked(new HTMLElement("a", href), url, (String) link.getAttribute(HTML.Attribute.TARGET));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void scrollToAnchor(String name) {
		pane.scrollToReference(name);
	}

	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction) {
		return pane.getScrollableUnitIncrement(visible, orientation, direction);
	}

	public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction) {
		return pane.getScrollableBlockIncrement(visible, orientation, direction);
	}

	public boolean getScrollableTracksViewportWidth() {
		return true;
	}

	public boolean getScrollableTracksViewportHeight() {
		return true;
	}
}
