/*
 * Shows each HTML view of the generated documentation inside a laid-out scroll pane, activates a
 * link as a click would, and checks that the target anchor ends up visible. Both tests build the
 * page through Host; the Cobra test also captures System.err to check what the view logs for the
 * click.
 */
package documentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import documentor.generators.HTMLTextDocument;

import java.awt.Container;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.html.HTML;

import org.junit.Test;

/**
 * The plug-in's two views of an HTMLTextDocument, each shown in a scroll pane as the host shows it.
 */
public class ViewsTest {

	private static HTMLTextDocument documentation() throws Exception {
		return (HTMLTextDocument) Host.run("documentor.html", Host.run("documentor.scan"), "Sample docs");
	}

	private static void show(Container view) {
		JScrollPane scroll = new JScrollPane(view);
		// No window is shown, so the size is set and the layout run by hand to give every
		// component bounds.
		scroll.setSize(600, 300);
		layOut(scroll);
	}

	private static void layOut(Container container) {
		// doLayout arranges only direct children, so recursion reaches nested containers such as
		// the viewport.
		container.doLayout();
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof Container) layOut((Container) child);
		}
	}

	/**
	 * Activates the page's link to that href, as a click on it does.
	 */
	private static void click(JEditorPane pane, String href) {
		ElementIterator elements = new ElementIterator(pane.getDocument());
		for (Element element = elements.first(); element != null; element = elements.next()) {
			// Swing's HTML document stores a link's attributes under HTML.Tag.A on the text inside
			// the a element.
			AttributeSet link = (AttributeSet) element.getAttributes().getAttribute(HTML.Tag.A);
			if (link != null && href.equals(link.getAttribute(HTML.Attribute.HREF))) {
				// Fires for the first matching element only; returning keeps other runs of the
				// same link from firing again.
				pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, href, element));
				return;
			}
		}
		throw new AssertionError("no link to " + href);
	}

	/**
	 * The top of the named anchor lies in the pane's visible part.
	 */
	private static void assertShowsAnchor(JEditorPane pane, String name) throws Exception {
		ElementIterator elements = new ElementIterator(pane.getDocument());
		for (Element element = elements.first(); element != null; element = elements.next()) {
			AttributeSet anchor = (AttributeSet) element.getAttributes().getAttribute(HTML.Tag.A);
			if (anchor != null && name.equals(anchor.getAttribute(HTML.Attribute.NAME))) {
				// The rectangle of the anchor's first character in pane coordinates.
				Rectangle at = pane.modelToView(element.getStartOffset());
				// Requiring y above 0 keeps an anchor at the very top, visible with no scrolling,
				// from passing.
				assertTrue(at + " out of " + pane.getVisibleRect(), at.y > 0 && pane.getVisibleRect().contains(at.x, at.y));
				return;
			}
		}
		throw new AssertionError("no anchor " + name);
	}

	@Test
	public void htmlViewScrollsToTheAnchorOfAClickedLink() throws Exception {
		HTMLView view = new HTMLView(documentation());
		show(view);
		// Puts the view at the top before the click, so only the link can bring the anchor into
		// sight.
		view.setCaretPosition(0);

		click(view, "#dt_example.sample.SequenceSet");

		assertShowsAnchor(view, "dt_example.sample.SequenceSet");
	}

	@Test
	public void cobraViewHandlesAndLogsAClickedLink() throws Exception {
		CobraHTMLView view = new CobraHTMLView(documentation());
		show(view);
		// The Cobra view wraps its own scroll pane, so the editor pane is taken from that pane's
		// viewport.
		JEditorPane pane = (JEditorPane) ((JScrollPane) view.getComponent(0)).getViewport().getView();

		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		System.setErr(new PrintStream(logged, true, "UTF-8"));
		try {
			click(pane, "#dt_example.sample.SequenceSet");
		} finally {
			System.setErr(err);
		}

		String log = logged.toString("UTF-8");
		assertTrue(log, log.startsWith("HTML: <a href=\"#dt_example.sample.SequenceSet\">"));
		assertTrue(log, log.contains("URL: file:"));
		assertTrue(log, log.contains("#dt_example.sample.SequenceSet" + System.lineSeparator() + "String: null"));
		assertShowsAnchor(pane, "dt_example.sample.SequenceSet");
		// Splitting gives one more part than there are HTML: entries, so this proves the click was
		// logged exactly once.
		assertEquals(1, log.split("HTML: ").length - 1);
	}
}
