package documentor.generators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import documentor.Host;
import documentor.models.AIBenchInstanceModel;
import documentor.models.DatatypeModelFactory;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * The separators that HTMLFilesGenerator trims after the last item of a list and of a section.
 */
public class HTMLFilesGeneratorTest {

	@Test
	public void addListDropsTheSeparatorAfterTheLastItemAndWritesNothingWhenEmpty() throws Exception {
		HTMLFilesGenerator generator = new HTMLFilesGenerator(Host.scan());
		StringBuilder doc = new StringBuilder();

		generator.addList(Arrays.asList(DatatypeModelFactory.getModel(String.class), DatatypeModelFactory.getModel(Integer.class)), "Types", doc);
		generator.addList(new ArrayList<Object>(), "None", doc);

		assertTrue(doc.toString(), doc.toString().endsWith("<tr><td>\n      <code>java.lang.String</code>, \n      <code>java.lang.Integer</code>"
				+ "\n    </td></tr>\n  </tbody>\n</table>\n<br/>\n"));
	}

	@Test
	public void pluginBodyDropsTheSeparatorAfterTheLastBlockOfEachSection() throws Exception {
		AIBenchInstanceModel model = Host.scan();
		StringBuilder doc = new StringBuilder();

		new HTMLFilesGenerator(model).addPluginBody(model.getPlugins().get(0), doc);

		String body = doc.toString();
		// One rule before each of the three sections, and one between each two of its 2 operations,
		// its 2 datatypes (those of its ports and views) and its 1 view.
		assertEquals(body, 3 + 1 + 1 + 0, body.split("<hr/>", -1).length - 1);
		assertTrue(body, body.contains("</div>\n<br/>\n</div>\n\n<hr/>\n\n<div id=\"datatypes_section\""));
		assertTrue(body, body.contains("</div>\n<br/>\n</div>\n\n<hr/>\n\n<div id=\"views_section\""));
		assertTrue(body, body.endsWith("</div>\n<br/>\n</div>\n</body>\n"));
	}
}
