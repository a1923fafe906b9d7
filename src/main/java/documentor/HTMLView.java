/*
 * Read-only Swing editor pane that shows an HTMLTextDocument wrapped in html tags and scrolls to
 * in-page anchors when links are clicked.
 */
package documentor;

import documentor.generators.HTMLTextDocument;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTML;

public class HTMLView extends JEditorPane {
	private static final long serialVersionUID = 1L;

	public HTMLView(HTMLTextDocument text) {
		super("text/html", "<html>" + text.toString() + "</html>");
		setEditable(false);
		addHyperlinkListener(new HyperlinkListener() {
		    public void hyperlinkUpdate(HyperlinkEvent he) {
		        HyperlinkEvent.EventType type = he.getEventType();
		        // Only ACTIVATED events, which are clicks, scroll the pane; ENTERED and EXITED
		        // hover events are ignored.
		        if (type == HyperlinkEvent.EventType.ACTIVATED) {
		            AttributeSet as = (AttributeSet)
		                    he.getSourceElement().getAttributes().getAttribute(HTML.Tag.A);
		            // The href's first character is dropped before scrolling, so "#plugins"
		            // becomes the reference "plugins".
		            String ref = (String) as.getAttribute(HTML.Attribute.HREF);

		            ((JEditorPane)he.getSource()).scrollToReference(ref.substring(1));
		        }
		    }
		});
	}
}
