/*
 * Swing panel that renders an HTMLTextDocument with the Cobra HTML renderer. The constructor pairs
 * a simple user agent context with a renderer context bound to this panel and then loads the
 * document's text. The inner context class keeps the default link handling and also prints each
 * clicked link's element, URL and target to standard error.
 */
package documentor;

import documentor.generators.HTMLTextDocument;

import java.net.URL;

import org.lobobrowser.html.UserAgentContext;
import org.lobobrowser.html.gui.HtmlPanel;
import org.lobobrowser.html.test.SimpleHtmlRendererContext;
import org.lobobrowser.html.test.SimpleUserAgentContext;
import org.w3c.dom.html2.HTMLElement;

public class CobraHTMLView extends HtmlPanel {
	private static final long serialVersionUID = 1L;

	public CobraHTMLView(HTMLTextDocument html) {
		UserAgentContext ucontext = new SimpleUserAgentContext();
	    SimpleHtmlRendererContext rcontext = new SHRC(this, ucontext);
	    setHtml(html.toString(), "", rcontext);
	}
	
	private class SHRC extends SimpleHtmlRendererContext {
		public SHRC(HtmlPanel panel, UserAgentContext context) {
			super(panel, context);
		}
		
		@Override
		public void linkClicked(HTMLElement element, URL url, String target) {
			super.linkClicked(element, url, target);
		    System.err.println("HTML: " + element + "\nURL: " + url + "\nString: " + target + "\n");
		}
	}
}
