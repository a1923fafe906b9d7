/*
 * Renders the model as one XHTML page styled by an external stylesheet. It overrides the parent
 * generator's hooks so that each part is wrapped in div, table and dl markup carrying id and class
 * attributes. Every hook appends to the inherited doc buffer, and addBody sets the page order:
 * title, index, then the plugin, operation, datatype and view sections. The index's top-level
 * links point to the fixed section ids plugins, operations, datatypes and views that addBody
 * writes.
 */
package documentor.generators;

import documentor.models.AIBenchInstanceModel;
import documentor.models.DatatypeModel;
import documentor.models.OperationModel;
import documentor.models.PortModel;
import documentor.models.ViewModel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class HTMLCSSTextGenerator extends HTMLTextGenerator {

	public HTMLCSSTextGenerator(AIBenchInstanceModel instance) {
		super(instance);
	}

	/**
	 * An XML declaration is only allowed at the very start of a document, so this hook must write
	 * before anything else reaches the buffer. The doctype follows it.
	 */
	@Override
	protected void addHeader() {
		doc.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		doc.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"\n");
		doc.append("      \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n");
	}

	/**
	 * The stylesheet href is relative, so a browser looks for documentor.css in the same directory
	 * as the page. The UTF-8 meta matches the XML declaration.
	 */
	@Override
	protected void addHead() { // TODO Add the possibility of specifying a path for the css relative to the resulting html file.
		doc.append("<head>\n");
		doc.append("  <meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" />\n");
		doc.append("  <title>" + title + "</title>\n");
		doc.append("  <meta name=\"generator\" content=\"AIBench Documentor\" />\n");
		doc.append("  <link type=\"text/css\" rel=\"stylesheet\" href=\"documentor.css\" />\n");
		doc.append("</head>\n");
	}
	
	/**
	 * Reads documentor.css relative to the process working directory and appends each line with a
	 * four-space indent. On a read error the stack trace is printed, and the lines already copied
	 * stay in the buffer.
	 */
	protected void addCSS() {
		try {
			FileReader fr = new FileReader("documentor.css");
			BufferedReader br = new BufferedReader(fr);
			String s;
			while((s = br.readLine()) != null) {
				doc.append("    " + s);
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The result of operations.get and views.get is dereferenced unchecked, so both need an entry
	 * for every plugin id. Plugins with no operations or views get no block, and only models whose
	 * isDatatype is true are written.
	 */
	@Override
	protected void addBody() { //TODO Indent all doc into the body tags
		doc.append("<body>\n");
		if (!title.equals("")) doc.append("<h1 class=\"title\">" + title + "</h1>\n");
		addIndex();
		doc.append("<div id=\"plugins_section\" class=\"section\">\n");
		doc.append(sectionHeader("<a id=\"plugins\">Plugins</a>") + "\n\n");
		for (String plugin: pluginIDs) {
			addPlugin(plugin);
		}
		doc.append("</div>\n");
		doc.append("<div id=\"operations_section\" class=\"section\">\n");
		doc.append(sectionHeader("<a id=\"operations\">Operations</a>") + "\n\n");
		for (String plugin: pluginIDs) {
			if (!operations.get(plugin).isEmpty()) addPluginOperations(plugin);
		}
		doc.append("</div>\n");
		doc.append("<div id=\"datatypes_section\" class=\"section\">\n");
		doc.append(sectionHeader("<a id=\"datatypes\">Datatypes</a>") + "\n\n");
		for (DatatypeModel data: datatypes) {
			if (data.isDatatype()) addDatatype(data);
		}
		doc.append("</div>\n");
		doc.append("<div id=\"views_section\" class=\"section\">\n");
		doc.append(sectionHeader("<a id=\"views\">Views</a>") + "\n\n");
		for (String plugin: pluginIDs) {
			if (!views.get(plugin).isEmpty()) addPluginViews(plugin);
		}
		doc.append("</div>\n");
		doc.append("</body>\n");
	}

	/**
	 * Builds a nested definition list in which each top-level term links to a section anchor.
	 * Under Operations and Views, each plugin term links to the plugin's own anchor, followed by
	 * its items. The skip rules repeat addBody's, so an item is indexed only when its block
	 * exists.
	 */
	@Override
	protected void addIndex() {
		doc.append("<div id=\"index\">\n");
		doc.append("<dl>\n");
		doc.append("  <dt><a href=\"#plugins\">Plugins</a></dt>\n");
		doc.append("  <dd><ul>\n");
		for (String plugin: pluginIDs) {
			doc.append("    <li><a href=\"#" + pluginLabel(plugin) + "\">" + pluginNames.get(plugin) + "</a></li>\n");
		}
		doc.append("  </ul></dd>\n");
		doc.append("  <dt><a href=\"#operations\">Operations</a></dt>\n");
		doc.append("  <dd><dl>\n");
		for (String plugin: pluginIDs) {
			if (!operations.get(plugin).isEmpty()) {
				doc.append("  <dt><a href=\"#" + pluginLabel(plugin) + "\">" + pluginNames.get(plugin) + "</a></dt>\n");
				doc.append("    <dd><ul>\n");
				for (OperationModel op: operations.get(plugin)) {
					doc.append("    <li>" + operationLink(op) + "</li>\n");
				}
				doc.append("    </ul></dd>\n");
			}
		}
		doc.append("  </dl></dd>\n");
		doc.append("  <dt><a href=\"#datatypes\">Datatypes</a></dt>\n");
		doc.append("  <dd><ul>\n");
		for (DatatypeModel data: datatypes) {
			if (data.isDatatype()) doc.append("    <li><a href=\"#" + datatypeLabel(data) + "\">" + data.getName() + "</a></li>\n");
		}
		doc.append("  </ul></dd>\n");
		doc.append("  <dt><a href=\"#views\">Views</a></dt>\n");
		doc.append("  <dd><dl>\n");
		for (String plugin: pluginIDs) {
			if (!views.get(plugin).isEmpty()) {
				doc.append("  <dt><a href=\"#" + pluginLabel(plugin) + "\">" + pluginNames.get(plugin) + "</a></dt>\n");
				doc.append("    <dd><ul>\n");
				for (ViewModel view: views.get(plugin)) {
					doc.append("    <li><a href=\"#" + viewLabel(view) + "\">" + view.getName() + "</a></li>\n");
				}
				doc.append("    </ul></dd>\n");
			}
		}
		doc.append("  </dl></dd>\n");
		doc.append("</dl>\n");
		doc.append("</div>\n");
	}
	
	/**
	 * The _op_block suffix keeps this wrapper id distinct from the plugin's own anchor and from
	 * its views wrapper. A plugin labelled p1 gets p1_op_block here and p1_vi_block in
	 * addPluginViews.
	 */
	@Override
	protected void addPluginOperations(String plugin) {
		doc.append("<div id=\"" + pluginLabel(plugin) + "_op_block\" class=\"pluginops\">\n");
		for (OperationModel op: operations.get(plugin)) {
			addOperation(op);
		}
		doc.append("</div>\n");
	}
	
	@Override
	protected void addPluginViews(String plugin) {
		doc.append("<div id=\"" + pluginLabel(plugin) + "_vi_block\" class=\"pluginviews\">\n");
		for (ViewModel view: views.get(plugin)) {
			addView(view);
		}
		doc.append("</div>\n");
	}
	
	/**
	 * Writes one operation block: a header holding the operation anchor with the ID as subtitle,
	 * then the description with newlines turned into br tags, a six-column ports table and the
	 * properties. Each row's class is the lowercased direction, so INPUT gives the class input for
	 * the stylesheet to match.
	 */
	@Override
	protected void addOperation(OperationModel op) {
		doc.append("<div id=\"" + operationLabel(op) + "_block\" class=\"operation\">\n");
		doc.append(blockHeader("<a id =\"" + operationLabel(op) + "\">" + op.getName() + "</a>", op.getID()) + "\n");
		doc.append("<p class=\"description\">" + op.getDescription().replace("\n", "<br/>\n") + "</p>\n");
		doc.append("<table class=\"ports\">\n");
		doc.append("  <col class=\"order\" /><col class=\"name\" /><col class=\"direction\" /><col class=\"type\" /><col class=\"description\" /><col class=\"validate\" />\n");
		doc.append("  <thead>\n");
		doc.append("    <tr>\n");
		doc.append("      <th>Order</th>\n");
		doc.append("      <th>Name</th>\n");
		doc.append("      <th>Direction</th>\n");
		doc.append("      <th>Type</th>\n");
		doc.append("      <th>Description</th>\n");
		doc.append("      <th>Validate method</th>\n");
		doc.append("    </tr>\n");
		doc.append("  </thead>\n");
		doc.append("  <tbody>\n");
		for (PortModel port: op.getPorts()) {
			String dir = port.getDirection();
			doc.append("    <tr class=\"" + dir.toLowerCase() + "\">\n");
			doc.append("      <td class=\"order\">" + port.getOrder() + "</td>\n");
			// Empty values become &nbsp; so the cell is still drawn.
			doc.append("      <td class=\"name\">" + (port.getName().equals("")?"&nbsp;":port.getName()) + "</td>\n");
			doc.append("      <td class=\"direction\">" + port.getDirection() + "</td>\n");
			// INPUT ports show the incoming type plus any default in brackets, so a default of 10
			// renders as [10]. OUTPUT shows the outgoing type. Any other direction, such as BOTH,
			// gets both types in separate in and out spans.
			if (dir.equals("INPUT")) {
				doc.append("      <td class=\"type\">" + datatypeLink(port.getIncoming()) +
						(!port.getDefaultValue().equals("")?" <span class=\"default\">[" + port.getDefaultValue() + "]</span>":"")
						+ "</td>\n");
			} else if (dir.equals("OUTPUT")) {
				doc.append("      <td class=\"type\">" + datatypeLink(port.getOutgoing()) + "</td>\n");
			} else {
				doc.append("      <td class=\"type\"><span class=\"in\">" + datatypeLink(port.getIncoming()) + 
						(!port.getDefaultValue().equals("")?" <span class=\"default\">[" + port.getDefaultValue() + "]</span>":"") + 
						"</span> ");
				doc.append("<span class=\"out\">" + datatypeLink(port.getOutgoing()) + "</span></td>\n");
			}
			doc.append("      <td class=\"description\">" + (port.getDescription().equals("")?"&nbsp;":port.getDescription().replace("\n", "<br/>\n")) + "</td>\n");
			doc.append("      <td class=\"validate\">" + (port.getValidateMethod().equals("")?"&nbsp;":port.getValidateMethod()) + "</td>\n");
			doc.append("    </tr>\n");
		}
		doc.append("  </tbody>\n");
		doc.append("</table>\n");
		// Path and Plugin are always listed. GUI, progress and cancel appear only when non-empty,
		// and the two method names are shown as calls, so cancel becomes cancel().
		addProperty("Path", op.getPath());
		if (!op.getGui().equals("")) addProperty("GUI", "<code>" + op.getGui() + "</code>");
		if (!op.getProgressMethod().equals("")) addProperty("Progress Method", "<code>" + op.getProgressMethod() + "()</code>");
		if (!op.getCancelMethod().equals("")) addProperty("Cancel Method", "<code>" + op.getCancelMethod() + "()</code>");
		addProperty("Plugin", pluginLink(op.getPluginID()));
		doc.append("</div>\n");
	}
	
	/**
	 * An empty list writes nothing, not even its title. Items are rendered by runtime type: a
	 * MethodModel shows its name and then its datatype link in parentheses, and an object of any
	 * other type yields an empty list item.
	 */
	@Override
	protected void addList(List list, String title) {
		if (list.isEmpty()) return;
		doc.append("<dl class=\"list\">\n");
		doc.append("  <dt>" + title + "</dt>\n");
		doc.append("  <dd><ul>\n");
		for (Object o: list) {
			doc.append("    <li>");
			if (o instanceof OperationModel) {
				doc.append(operationLink((OperationModel) o));
			} else if (o instanceof ViewModel) {
				doc.append(viewLink((ViewModel) o));
			} else if (o instanceof DatatypeModel) {
				doc.append(datatypeLink((DatatypeModel) o));
			} else if (o instanceof DatatypeModel.MethodModel) {
				doc.append(((DatatypeModel.MethodModel)o).getName() + " (" + datatypeLink(((DatatypeModel.MethodModel)o).getDatatype()) + ")");
			}
			doc.append("</li>\n");
		}
		doc.append("  </ul></dd>\n");
		doc.append("</dl>\n");
	}
	
	@Override
	protected void addProperty(String name, String value) {
		doc.append("<dl class=\"property\"><dt>" + name + "</dt><dd>" + value + "</dd></dl>\n");
	}
	
	@Override
	protected String sectionHeader(String title) {
		return "<h1>" + title + "</h1>\n";
	}
	
	/**
	 * The subtitle span is left out when the subtitle is empty. blockHeader("Foo", "a.b") gives
	 * the Foo title span followed by a block_subtitle span holding (a.b).
	 */
	@Override
	protected String blockHeader(String title, String subtitle) {
		return "<h2><span class=\"block_title\">" + title + "</span>" + (subtitle.equals("")?"":" <span class=\"block_subtitle\">(" + subtitle + ")</span>") + "</h2>";
	}

}
