/*
 * Runs each documentor operation through Host on the sample plugin and checks its product: printed
 * introspection, the scanned model, the text, both single-page HTML forms, the multi-file output
 * and saving. Link checks share two helpers: hasAnchor looks for an attribute carrying exactly a
 * label, and unanchored collects the in-page hrefs that hasAnchor cannot match. Tests that write
 * files use the TemporaryFolder rule, and the test that captures System.out restores it in a
 * finally block.
 */
package documentor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import documentor.generators.HTMLFilesGenerator;
import documentor.generators.HTMLTextDocument;
import documentor.models.AIBenchInstanceModel;
import documentor.models.DatatypeModel;
import documentor.models.OperationModel;
import documentor.models.PortModel;
import documentor.models.ViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The plug-in's operations, run as the host runs them on the example's sample plugin.
 */
public class OperationsTest {
	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String simpleNames(List<DatatypeModel> datatypes) {
		// A TreeSet sorts and removes duplicates, so the result is a stable string such as
		// [Alignment, SequenceSet] whatever order the model keeps.
		Set<String> names = new TreeSet<String>();
		for (DatatypeModel data : datatypes) names.add(data.getSimpleName());
		return names.toString();
	}

	private static boolean hasAnchor(String page, String attribute, String label) {
		// The \b stops a longer attribute ending in the same word, such as xid, from counting; the
		// optional space admits id ="x", and quote makes the dots in a label like
		// dt_example.sample.Alignment literal.
		return Pattern.compile("\\b" + attribute + " ?=\"" + Pattern.quote(label) + "\"").matcher(page).find();
	}

	/**
	 * The in-page hrefs of a page that have no anchor with that attribute, name or id.
	 */
	private static Set<String> unanchored(String page, String attribute) {
		Set<String> missing = new TreeSet<String>();
		// The group ends at the closing quote, so href="#pl_sample" yields pl_sample.
		Matcher href = Pattern.compile("href=\"#([^\"]+)\"").matcher(page);
		while (href.find()) {
			if (!hasAnchor(page, attribute, href.group(1))) missing.add(href.group(1));
		}
		return missing;
	}

	@Test
	public void introspectPrintsOperationsTheirInputTypesAndTheirViews() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflushing stream in UTF-8, read back below with the same charset.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		Object model;
		try {
			model = Host.run("documentor.introspect");
		} finally {
			System.setOut(out);
		}
		// Platform line separators become \n so the expected strings hold on any system; tabs in
		// them mark nesting under each operation name.
		String text = printed.toString("UTF-8").replace(System.lineSeparator(), "\n");
		assertTrue(text, text.contains("Align sequences\n\tInputs\n\t\tSequenceSet\n\tViewed with: SequenceView\n"));
		assertTrue(text, text.contains("Load sequences\n\tInputs\n\t\tFile\n\t\tInteger\n"));
		assertTrue(text, text.contains("Generate HTML files\n\tInputs\n\t\tAIBenchInstanceModel\n\t\tString\n\t\tFile\n"));
		assertTrue(model instanceof AIBenchInstanceModel);
	}

	@Test
	public void scanModelsTheDocumentedPluginAndNotThePlugInItself() throws Exception {
		AIBenchInstanceModel model = Host.scan();

		Set<String> ids = new HashSet<String>();
		for (OperationModel op : model.getOperations()) ids.add(op.getID());
		// Only the sample plugin's two operations appear, none of the documentor's own, although
		// Host loads its descriptor as well.
		assertEquals(new HashSet<String>(Arrays.asList("sample.load", "sample.align")), ids);
		assertEquals("Sample", Host.operation(model, "sample.load").getPluginName());

		List<PortModel> load = Host.operation(model, "sample.load").getPorts();
		// Ports arrive in their order: port 0 is INPUT with an incoming type only, port 2 is
		// OUTPUT with an outgoing type only, matching LoadSequences' annotations.
		assertEquals("INPUT", load.get(0).getDirection());
		assertEquals("java.io.File", load.get(0).getIncoming().getName());
		assertEquals(null, load.get(0).getOutgoing());
		assertEquals("validateFile", load.get(0).getValidateMethod());
		assertEquals("java.lang.Integer", load.get(1).getIncoming().getName());
		assertEquals("1", load.get(1).getDefaultValue());
		assertEquals(null, load.get(2).getIncoming());
		assertEquals("example.sample.SequenceSet", load.get(2).getOutgoing().getName());
		PortModel align = Host.operation(model, "sample.align").getPorts().get(0);
		// A BOTH port carries both types: the parameter as incoming and the return value as
		// outgoing.
		assertEquals("BOTH", align.getDirection());
		assertEquals("example.sample.SequenceSet", align.getIncoming().getName());
		assertEquals("example.sample.Alignment", align.getOutgoing().getName());

		assertTrue(Host.datatype(model, "Sequence").isSimple());
		assertTrue(Host.datatype(model, "SequenceSet").isList());
		assertTrue(Host.datatype(model, "Alignment").isComplex());

		// The single view must be bound to exactly Alignment and SequenceSet, compared as sorted
		// simple names.
		assertEquals(1, model.getViews().size());
		ViewModel view = model.getViews().get(0);
		assertEquals("Sequence view", view.getName());
		assertEquals("sample", view.getPluginID());
		assertEquals("[Alignment, SequenceSet]", simpleNames(view.getDatatypes()));

		// The one transformer must show on both ends: in Alignment's transformedInto and in
		// SequenceSet's transformedFrom.
		assertEquals(1, model.getTransformers().size());
		assertEquals("[SequenceSet]", simpleNames(Host.datatype(model, "Alignment").getTransformedInto()));
		assertEquals("[Alignment]", simpleNames(Host.datatype(model, "SequenceSet").getTransformedFrom()));
	}

	@Test
	public void txtHasTheFourSections() throws Exception {
		String txt = (String) Host.run("documentor.txt", Host.scan());

		// indexOf gives -1 for a missing heading; since the first must be at least 0 and each
		// later one larger, all four exist in this order.
		int operations = txt.indexOf("OPERATIONS\n"), datatypes = txt.indexOf("DATATYPES\n"),
				transformers = txt.indexOf("TRANSFORMERS\n"), views = txt.indexOf("VIEWS\n");
		assertTrue(txt, 0 <= operations && operations < datatypes && datatypes < transformers && transformers < views);
		assertTrue(txt, txt.contains("Name: Align sequences\tID: sample.align\tPath: Sample/\n"));
		// A port row holds order, name, direction, incoming and outgoing types and description,
		// each followed by a tab.
		assertTrue(txt, txt.contains("\t1\tSequences\tBOTH\t@example.sample.SequenceSet()\t@example.sample.Alignment\tThe sequences to align\t\n"));
		assertTrue(txt, txt.contains("Name: example.sample.SequenceSet (LIST)\nListElements: getSequences (java.util.List)\n"));
		assertTrue(txt, txt.contains("Name: Alignment rows\tFrom: @example.sample.Alignment\tTo: @example.sample.SequenceSet\n"));
		// Searched only from the VIEWS heading on, so the name must appear in that section.
		assertTrue(txt, txt.substring(views).contains("Name: Sequence view"));
	}

	@Test
	public void htmlHasTheTitleAndAnAnchorForEveryInPageLink() throws Exception {
		String html = Host.run("documentor.html", Host.scan(), "Sample docs").toString();

		assertTrue(html, html.contains("<h1>Sample docs</h1>"));
		assertTrue(html, html.contains("href=\"#op_sample.align\""));
		assertTrue(html, html.contains("href=\"#dt_example.sample.Alignment\""));
		// Every in-page href needs an anchor under name and under id alike.
		assertEquals(new TreeSet<String>(), unanchored(html, "name"));
		assertEquals(new TreeSet<String>(), unanchored(html, "id"));
	}

	@Test
	public void htmlWithCssIsWellFormedXhtmlWhoseLinksMeetTheirIds() throws Exception {
		AIBenchInstanceModel model = Host.scan();
		String xhtml = Host.run("documentor.htmlcss", model, "Sample docs").toString();

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Keeps the parser from fetching an external DTD named by the doctype, so parsing works
		// offline.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// Parsing throws on markup that is not well-formed XML, which makes this line the
		// well-formedness check.
		org.w3c.dom.Element root = factory.newDocumentBuilder()
				.parse(new java.io.ByteArrayInputStream(xhtml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		assertEquals("html", root.getTagName());
		assertTrue(xhtml, xhtml.contains("<link type=\"text/css\" rel=\"stylesheet\" href=\"documentor.css\" />"));
		assertTrue(xhtml, xhtml.contains("<h1 class=\"title\">Sample docs</h1>"));
		assertTrue(xhtml, xhtml.contains("href=\"#vi_example.sample.SequenceView\""));
		assertEquals(new TreeSet<String>(), unanchored(xhtml, "id"));

		// An empty title must leave out the title heading altogether, not write an empty one.
		String untitled = Host.run("documentor.htmlcss", model, "").toString();
		assertFalse(untitled, untitled.contains("class=\"title\""));
	}

	@Test
	public void htmlFilesWritesTheSummaryAPagePerPluginAndTheIconsLinkedTogether() throws Exception {
		File dir = folder.getRoot();
		Host.run("documentor.htmlfiles", Host.scan(), "Project", dir);

		// The listing goes through a TreeSet because File.list returns names in no fixed order.
		assertArrayEquals(new String[] {"icons", "plugin_sample.html", "summary.html"}, new TreeSet<String>(Arrays.asList(dir.list())).toArray());
		assertArrayEquals(new String[] {"attach.png", "data.png", "datatype.png", "plugin.png", "process.png", "view.png"},
				new TreeSet<String>(Arrays.asList(new File(dir, "icons").list())).toArray());
		int links = 0;
		for (String page : new String[] {"summary.html", "plugin_sample.html"}) {
			String text = new String(Files.readAllBytes(new File(dir, page).toPath()), StandardCharsets.UTF_8);
			// Group 1 is the file part before any #, group 2 the fragment; the + needs at least
			// one character, so pure in-page links like href="#x" are skipped here.
			Matcher link = Pattern.compile("(?:href|src)=\"([^\"#]+)(?:#([^\"]*))?\"").matcher(text);
			while (link.find()) {
				// Targets resolve against the output folder, so links must be relative; each must
				// exist and, with a fragment, contain an element with that id.
				File target = new File(dir, link.group(1));
				assertTrue(page + " links " + link.group(0), target.isFile());
				if (link.group(2) != null) {
					String linked = new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8);
					assertTrue(page + " links " + link.group(0), hasAnchor(linked, "id", link.group(2)));
				}
				links++;
			}
		}
		// More than ten links keeps a pattern that matched nothing from passing.
		assertTrue(links > 10);
	}

	@Test
	public void htmlFilesCopiesTheIconsWhenThePlugInLiesUnderAPathWithASpace() throws Exception {
		// The directory the generator classes load from; toURI turns an escaped space back into a
		// real one.
		Path classes = Paths.get(HTMLFilesGenerator.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Path copy = new File(folder.getRoot(), "plug in").toPath();
		// Files.walk lists a directory before its contents, so each folder is created before its
		// files are copied; the root relativizes to an empty path and creates the plug in folder
		// itself.
		for (Path path : (Iterable<Path>) Files.walk(classes)::iterator) Files.copy(path, copy.resolve(classes.relativize(path).toString()));
		// The parent is the system loader's parent, so these classes come from the copy and not
		// from the test classpath, which would supply its own HTMLFilesGenerator and never
		// exercise the spaced path.
		ClassLoader loader = new URLClassLoader(new URL[] {copy.toUri().toURL()}, ClassLoader.getSystemClassLoader().getParent());
		// Classes from this loader are distinct from the imported ones, so everything here goes
		// through reflection; a cast would fail.
		Object model = loader.loadClass(AIBenchInstanceModel.class.getName()).newInstance();
		File dir = folder.newFolder("files");

		Object generator = loader.loadClass(HTMLFilesGenerator.class.getName()).getConstructor(model.getClass(), String.class, File.class).newInstance(model, "Project", dir);
		generator.getClass().getMethod("generate").invoke(generator);

		// The same six icons the other files test lists must be copied from the spaced path too.
		assertEquals(6, new File(dir, "icons").list().length);
	}

	@Test
	public void saveStringReplacesTheFileWithTheDocumentsText() throws Exception {
		File file = folder.newFile("doc.html");
		// A longer older text first, so a save that only overwrote the start would leave a tail
		// behind.
		Files.write(file.toPath(), "an older and much longer text".getBytes(StandardCharsets.UTF_8));

		Host.run("documentor.save", new HTMLTextDocument("<p>doc</p>"), file);

		assertEquals("<p>doc</p>", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		try {
			Host.run("documentor.save", new HTMLTextDocument("<p>doc</p>"), new File(folder.getRoot(), "missing/doc.html"));
			fail("saved into a missing folder");
		} catch (InvocationTargetException e) {
			assertTrue(e.getCause() instanceof UncheckedIOException);
		}
	}
}
