/*
 * Builds the page in one StringBuilder. The constructor reads the plugin order, names, operations,
 * views and datatypes from the instance model once; generate appends the header, the html element,
 * head and body in that order; getDoc wraps whatever has been appended so far. The inner Markup
 * writes operation, datatype and view blocks into that builder and sends its links, lists,
 * properties and block headers back through this class, whose own list, property and header
 * methods reach Markup's table versions. setTitle must come before generate, since addBody calls
 * equals on the title.
 */
package documentor.generators;

import documentor.models.AIBenchInstanceModel;
import documentor.models.DatatypeModel;
import documentor.models.OperationModel;
import documentor.models.PluginModel;
import documentor.models.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Renders an AIBench instance as one HTML page: an index, then its plugins, operations, datatypes
 * and views, every link an in-page anchor. Operations, datatypes, views, lists, properties and
 * headers take HTMLFilesGenerator's table markup.
 */
public class HTMLTextGenerator extends Generator {
	/**
	 * Passed to Markup's addHeader, addOperation, addDatatype and addView, so their blocks land in
	 * this page between the parts written here.
	 */
	protected StringBuilder doc;
	protected String title;
	/**
	 * Plugin ids in the order getPluginsSortedByName gives; every section and the index walk this
	 * list, so plugins keep that order throughout.
	 */
	protected List<String> pluginIDs;
	protected Map<String, String> pluginNames;
	/**
	 * Looked up by each id in pluginIDs; addBody calls isEmpty on the entry, so every plugin needs
	 * one, even an empty list.
	 */
	protected Map<String, List<OperationModel>> operations;
	protected Map<String, List<ViewModel>> views;
	protected List<DatatypeModel> datatypes;
	private final Markup markup;

	public HTMLTextGenerator(AIBenchInstanceModel instance) {
		super(instance);
		this.doc = new StringBuilder();
		this.pluginIDs = new ArrayList<String>();
		for (PluginModel plugin: instance.getPluginsSortedByName()) {
			pluginIDs.add(plugin.getId());
		}
		this.pluginNames = instance.getPluginNames();
		this.operations = instance.getOperationsByPlugin();
		this.views = instance.getViewsByPlugin();
		this.datatypes = instance.getDatatypes();
		this.markup = new Markup(instance);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void generate() {
		// The header goes before the html element. A second call appends a second page to the same
		// builder.
		addHeader();
		doc.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n");
		addHead();
		addBody();
		doc.append("</html>\n");
	}

	public HTMLTextDocument getDoc() {
		// Copies the text appended so far into a new document; before generate it holds an empty
		// page.
		return new HTMLTextDocument(doc.toString());
	}

	protected void addHeader() {
		markup.addHeader(doc);
	}

	protected void addHead() {
		doc.append("<head>\n");
		doc.append("  <meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" />\n");
		doc.append("  <title>" + title + "</title>\n");
		doc.append("  <meta name=\"generator\" content=\"AIBench Documentor\" />\n");
		doc.append("</head>\n");
	}

	protected void addBody() {
		doc.append("<body>\n");
		// An empty title leaves out the h1, though addHead still writes an empty title element.
		if (!title.equals("")) doc.append("<h1>" + title + "</h1>\n");
		addIndex();
		// Each section heading is an anchor under the label the index links to, such as #plugins
		// for this one.
		doc.append(sectionHeader(anchor("plugins", "Plugins")) + "\n\n");
		for (String plugin: pluginIDs) {
			addPlugin(plugin);
		}
		doc.append(sectionHeader(anchor("operations", "Operations")) + "\n\n");
		for (String plugin: pluginIDs) {
			// Plugins without operations add no blocks here, while the index still lists them with
			// an empty list.
			if (!operations.get(plugin).isEmpty()) addPluginOperations(plugin);
		}
		doc.append(sectionHeader(anchor("datatypes", "Datatypes")) + "\n\n");
		for (DatatypeModel data: datatypes) {
			// The same isDatatype filter as the index and datatypeLink, so links point only at
			// datatypes that get a block.
			if (data.isDatatype()) addDatatype(data);
		}
		doc.append(sectionHeader(anchor("views", "Views")) + "\n\n");
		for (String plugin: pluginIDs) {
			if (!views.get(plugin).isEmpty()) addPluginViews(plugin);
		}
		doc.append("</body>\n");
	}

	/**
	 * Links each section, then every plugin, the operations and views of each plugin, and the
	 * datatypes.
	 */
	protected void addIndex() {
		// Index headings link to the four section anchors addBody writes, by the same labels.
		doc.append("<h2><a href=\"#plugins\">Plugins</a></h2>\n<p>");
		for (String plugin: pluginIDs) {
			doc.append(pluginLink(plugin) + " ");
		}
		doc.append("</p>\n");
		doc.append("<h2><a href=\"#operations\">Operations</a></h2>\n");
		for (String plugin: pluginIDs) {
			addList(operations.get(plugin), pluginLink(plugin));
		}
		doc.append("<h2><a href=\"#datatypes\">Datatypes</a></h2>\n");
		// Filtered into a new list so the index names only the datatypes that receive a block
		// below.
		List<DatatypeModel> documented = new ArrayList<DatatypeModel>();
		for (DatatypeModel data: datatypes) {
			if (data.isDatatype()) documented.add(data);
		}
		addList(documented, "Datatypes");
		doc.append("<h2><a href=\"#views\">Views</a></h2>\n");
		for (String plugin: pluginIDs) {
			addList(views.get(plugin), pluginLink(plugin));
		}
	}

	protected void addPlugin(String plugin) {
		// The div id appends _block to the label, so for plugin sample the div is pl_sample_block
		// and the anchor inside stays pl_sample without a clash.
		doc.append("<div id=\"" + pluginLabel(plugin) + "_block\" class=\"plugin\">\n");
		doc.append(blockHeader(anchor(pluginLabel(plugin), pluginNames.get(plugin)), plugin) + "\n");
		addList(operations.get(plugin), "Operations");
		addList(views.get(plugin), "Views");
		doc.append("</div>\n");
	}

	protected void addPluginOperations(String plugin) {
		for (OperationModel op: operations.get(plugin)) {
			addOperation(op);
		}
	}

	protected void addPluginViews(String plugin) {
		for (ViewModel view: views.get(plugin)) {
			addView(view);
		}
	}

	protected void addOperation(OperationModel op) {
		markup.addOperation(op, doc);
	}

	protected void addDatatype(DatatypeModel data) {
		markup.addDatatype(data, doc);
	}

	protected void addView(ViewModel view) {
		markup.addView(view, doc);
	}

	@SuppressWarnings("rawtypes")
	protected void addList(List list, String title) {
		markup.tableList(list, title);
	}

	protected void addProperty(String name, String value) {
		// Routed like addList, for the same reason: Markup's addProperty override calls back here.
		markup.tableProperty(name, value);
	}

	protected String sectionHeader(String title) {
		return markup.sectionHeader(title);
	}

	protected String blockHeader(String title, String subtitle) {
		// Markup's blockHeader override calls back here, so the table header is reached through
		// tableBlockHeader.
		return markup.tableBlockHeader(title, subtitle);
	}

	////////////////////////////// LABELS /////////////////////////////////
	// A label is both the anchor's name and id and, after "#", the href of the links to it. Those of
	// operations, datatypes and views are HTMLFilesGenerator's, which writes their anchors.

	protected String pluginLabel(String plugin) {
		// For plugin sample this gives pl_sample, which pluginLink puts after # and anchor uses as
		// name and id.
		return "pl_" + plugin;
	}

	protected String operationLabel(OperationModel op) {
		return markup.operationLabel(op);
	}

	protected String datatypeLabel(DatatypeModel data) {
		return markup.datatypeLabel(data);
	}

	protected String viewLabel(ViewModel view) {
		return markup.viewLabel(view);
	}

	////////////////////////////// LINKS //////////////////////////////////

	protected String pluginLink(String plugin) {
		return "<a href=\"#" + pluginLabel(plugin) + "\">" + pluginNames.get(plugin) + "</a>";
	}

	protected String operationLink(OperationModel op) {
		return "<a href=\"#" + operationLabel(op) + "\">" + op.getName() + "</a>";
	}

	/**
	 * Only datatypes with isDatatype() have an anchor; the others are written as plain code.
	 */
	protected String datatypeLink(DatatypeModel data) {
		if (!data.isDatatype()) return "<code>" + data.getName() + "</code>";
		return "<a href=\"#" + datatypeLabel(data) + "\"><code>" + data.getName() + "</code></a>";
	}

	protected String viewLink(ViewModel view) {
		return "<a href=\"#" + viewLabel(view) + "\">" + view.getName() + "</a>";
	}

	private String anchor(String label, String text) {
		// Setting both name and id to the label lets an in-page href #label find the target by
		// either attribute.
		return "<a name=\"" + label + "\" id=\"" + label + "\">" + text + "</a>";
	}

	/**
	 * HTMLFilesGenerator's markup written into this page, with its labels: its links, lists,
	 * properties and block headers are this generator's, so that a subclass's overrides apply to
	 * them too.
	 */
	private class Markup extends HTMLFilesGenerator {
		Markup(AIBenchInstanceModel instance) {
			super(instance);
		}

		@Override
		protected String datatypeLink(DatatypeModel datatype) {
			return HTMLTextGenerator.this.datatypeLink(datatype);
		}

		@Override
		protected String viewLink(ViewModel view) {
			return HTMLTextGenerator.this.viewLink(view);
		}

		@Override
		protected String operationLink(OperationModel op) {
			return HTMLTextGenerator.this.operationLink(op);
		}

		@SuppressWarnings("rawtypes")
		@Override
		protected void addList(List list, String title, StringBuilder doc) {
			HTMLTextGenerator.this.addList(list, title);
		}

		@Override
		protected void addProperty(String name, String value, StringBuilder doc) {
			HTMLTextGenerator.this.addProperty(name, value);
		}

		@Override
		protected String blockHeader(String title, String subtitle) {
			return HTMLTextGenerator.this.blockHeader(title, subtitle);
		}

		/**
		 * These entries reach the superclass's own table markup, bypassing the overrides above
		 * that would send the call back to the outer class.
		 */
		@SuppressWarnings("rawtypes")
		void tableList(List list, String title) {
			super.addList(list, title, doc);
		}

		void tableProperty(String name, String value) {
			super.addProperty(name, value, doc);
		}

		String tableBlockHeader(String title, String subtitle) {
			return super.blockHeader(title, subtitle);
		}
	}
}
