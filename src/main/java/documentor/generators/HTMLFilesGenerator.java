/*
 * Builds a set of linked XHTML pages that document a project's plugins, operations, views and
 * datatypes, then writes them and their icons into a base directory. generate first builds a
 * summary page and then one page per plugin. Each page is built by appending to a StringBuilder
 * through the add and header helpers, and is kept as text in the docs map under its file name.
 * Only saveAll touches the disk. The label helpers produce both the anchor ids on one page and the
 * hrefs that point at them from other pages, so the two must stay in step.
 */
package documentor.generators;

import documentor.models.AIBenchInstanceModel;
import documentor.models.DatatypeModel;
import documentor.models.OperationModel;
import documentor.models.PluginModel;
import documentor.models.PortModel;
import documentor.models.ViewModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HTMLFilesGenerator extends Generator {

    private File base;
    private String project;
    /**
     * Maps a page file name to its full page text. A second page with the same name replaces the
     * first, so two plugins with equal ids would leave only one page.
     */
    private Map<String, String> docs;
    /**
     * Hex colours without the leading '#', which callers add. Index 0 is used for section and
     * header backgrounds, 1 for OUTPUT port rows, 2 for other port directions, 3 for INPUT port
     * rows and 5 for list titles.
     */
    protected final String[] colors = {"566eb0", "7c9efc", "9da2b0", "e1e8fc", "4f4f4f", "b0b0b0"};

    /**
     * Leaves base, project and docs null, while generate needs all three; only the three-argument
     * constructor sets them.
     */
    public HTMLFilesGenerator(AIBenchInstanceModel instance) {
        super(instance);
    }

    public HTMLFilesGenerator(final AIBenchInstanceModel instance, final String project, final File base) {
        super(instance);
        this.base = base;
        this.project = project;
        this.docs = new HashMap<>();
    }

    /**
     * The order is fixed: all pages are built in memory first, and nothing is written until
     * saveAll runs at the end.
     */
    @Override
    public void generate() {
        generateSummary();
        for (final PluginModel plugin : instance.getPlugins()) {
            generatePluginDoc(plugin);
        }
        saveAll();
    }

    /**
     * Returns a new HTMLFilesDocument on every call.
     */
    public HTMLFilesDocument getDoc() {
        return new HTMLFilesDocument();
    }

    /**
     * Writes every page to base/<name>, then copies six icons into base/icons. These icon names
     * must match the img src paths used in the pages.
     */
    private void saveAll() {
        final String[] icons = {"attach.png", "data.png", "datatype.png", "plugin.png", "process.png", "view.png"};
        // An IOException on any page fails the generation.
        for (final String docName : this.docs.keySet()) {
            try {
                // Paths are joined with "/" and an existing file of the same name is overwritten.
                // HashMap key order is unspecified, so pages are written in no particular order.
                FileWriter fw = new FileWriter(this.base.getAbsolutePath() + "/" + docName);
                BufferedWriter bw = new BufferedWriter(fw);
                PrintWriter pw = new PrintWriter(bw);
                pw.print(this.docs.get(docName));
                pw.close();
                // PrintWriter swallows IOExceptions and only records them. Checking checkError
                // after close is therefore the only way a failed write or close is noticed here.
                if (pw.checkError()) throw new IOException("Could not write " + docName);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // mkdirs succeeds quietly when the directory already exists, and its result is not
        // checked.
        final File iconsDir = new File(this.base + "/icons");
        iconsDir.mkdirs();
        // These are declared outside the loop so that the finally block can close whatever the
        // last iteration opened.
        InputStream inStream = null;
        FileOutputStream outStream = null;
        ReadableByteChannel in;
        FileChannel out;
        try {
            for (final String icon : icons) {
                // Read as a stream, so the icon is found in a jar or under a path with spaces too.
                inStream = this.getClass().getResourceAsStream("/icons/" + icon);
                in = Channels.newChannel(inStream);
                // An icon that already exists in the target directory is overwritten.
                outStream = new FileOutputStream(iconsDir.getAbsoluteFile() + "/" + icon);
                out = outStream.getChannel();
                // Copies the whole icon, up to the end of its stream, into the new file.
                out.transferFrom(in, 0, Long.MAX_VALUE);
                // Closing both streams on each pass keeps only one icon's streams open at a time.
                // The next pass reassigns the variables.
                inStream.close();
                outStream.close();
            }
        } catch (IOException e) {
            // Unlike page writes, an icon IOException is only printed. It stops the remaining
            // icons from being copied, but generation still ends normally.
            e.printStackTrace();
            System.out.println(e);
        } finally {
            // Closes the streams left open when an exception stopped the loop part way through an
            // icon. Errors during this close are ignored.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Builds summary.html: project-wide totals, then one table row per plugin, sorted by name,
     * with its counts of operations, views and datatypes.
     */
    private void generateSummary() {
        StringBuilder doc = new StringBuilder();
        this.addHeader(doc);
        doc.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n");
        doc.append("<head>\n");
        doc.append("  <meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" />\n");
        doc.append("  <title>" + this.project + "</title>\n");
        doc.append("  <meta name=\"generator\" content=\"AIBench Documentor\" />\n");
        doc.append("</head>\n");
        doc.append("<body>\n");
        doc.append("<h1>Summary of " + this.project + "</h1>\n");
        // The totals come from the instance-wide lists, not from sums of the per-plugin rows
        // below.
        doc.append("<p>Project containing " + this.instance.getPlugins().size() + " plugins with " + this.instance.getOperations().size() + " operations, " + this.instance.getViews().size() + " views and " + this.instance.getDatatypes().size() + " datatypes.</p>\n");

        doc.append("<table border=\"1\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">\n");
        doc.append("  <thead>\n");
        // colspan 4 spans the name column plus the three count columns.
        doc.append("   <tr><td colspan=\"4\" bgcolor=\"#" + this.colors[0] + "\"><h2><img src=\"icons/attach.png\"/><em>Plugins</em></h2></td></tr>\n");
        doc.append("  </thead>\n");
        doc.append("  <tbody>\n");
        doc.append("    <tr>\n");
        doc.append("      <th width=\"85%\" align=\"left\">Name</th>\n");
        // The three icon columns are in the same order as the cells filled for each plugin below:
        // operations, views, datatypes.
        doc.append("      <th width=\"5%\"><img src=\"icons/process.png\"/></th>\n");
        doc.append("      <th width=\"5%\"><img src=\"icons/view.png\"/></th>\n");
        doc.append("      <th width=\"5%\"><img src=\"icons/datatype.png\"/></th>\n");
        doc.append("    </tr>\n");

        for (PluginModel plugin : instance.getPluginsSortedByName()) {
            doc.append("    <tr>\n");
            // pluginLink points to plugin_<id>.html, the same key generatePluginDoc stores. The
            // link resolves once both files are saved into the same directory.
            doc.append("      <td align=\"left\">" + pluginLink(plugin) + "</td>\n");

            doc.append("      <td align=\"center\">" + plugin.getOperations().size() + "</td>\n");
            doc.append("      <td align=\"center\">" + plugin.getViews().size() + "</td>\n");
            doc.append("      <td align=\"center\">" + plugin.getDatatypes().size() + "</td>\n");
            doc.append("    </tr>\n");
        }

        doc.append("  </tbody>\n");
        doc.append("</table>\n");
        doc.append("</body>\n");
        doc.append("</html>\n");

        this.docs.put("summary.html", doc.toString());
    }

    /**
     * Stores the page under pluginLabel, which is the file name that pluginLink, operationLink and
     * viewLink put into their hrefs.
     */
    private void generatePluginDoc(PluginModel plugin) {
        StringBuilder doc = new StringBuilder();
        this.addHeader(doc);
        doc.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n");
        this.addPluginHead(plugin, doc);
        doc.append("\n");
        this.addPluginBody(plugin, doc);
        doc.append("</html>");

        this.docs.put(pluginLabel(plugin), doc.toString());
    }

    /**
     * The DOCTYPE must come before the html element, so both page builders call this first on an
     * empty builder.
     */
    protected void addHeader(StringBuilder doc) {
        doc.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"\n");
        doc.append("      \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n");
    }

    protected void addPluginHead(PluginModel plugin, StringBuilder doc) {
        doc.append("<head>\n");
        doc.append("  <meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" />\n");
        doc.append("  <title>" + this.project + " - " + plugin.getName() + "</title>\n");
        doc.append("  <meta name=\"generator\" content=\"AIBench Documentor\" />\n");
        doc.append("</head>\n");
    }

    /**
     * Emits the title, the index, then the operations, datatypes and views sections in that order.
     * Each section appears only when it has entries and carries an anchor ("operations",
     * "datatypes", "views").
     */
    protected void addPluginBody(PluginModel plugin, StringBuilder doc) {
        doc.append("<body>\n");

        // Title
        doc.append("<h1><img src=\"icons/plugin.png\"/>" + plugin.getName() + "</h1>\n");
        doc.append("<p>Plugin containing " + plugin.getOperations().size() + " operations, " + plugin.getViews().size() + " views and " + plugin.getDatatypes().size() + " datatypes.</p>\n");

        // Index
        addPluginIndex(plugin, doc);

        // Operations
        if (plugin.hasOperations()) {
            doc.append("\n<hr/>\n\n");
            doc.append("<div id=\"operations_section\" class=\"section\">\n");
            doc.append("<br/>\n");
            doc.append(sectionHeader("<a id=\"operations\" name=\"operations\">Operations</a>") + "\n\n");
            for (OperationModel op : plugin.getOperationsSortedByName()) {
                addOperation(op, doc);
                doc.append("\n<hr/>\n\n");
            }
            // Removes the separator appended after the last operation. "\n<hr/>\n\n" is 1+5+1+1 =
            // 8 characters. This relies on the loop having appended at least one separator;
            // otherwise it would cut into the section header.
            doc.setLength(doc.length() - 8);
            doc.append("<br/>\n");
            doc.append("</div>\n");
        }

        // Datatypes
        List<DatatypeModel> datatypes = plugin.getDatatypesSortedByName();
        // Drops entries that are not real datatypes. Removing through the iterator avoids
        // ConcurrentModificationException, but it needs getDatatypesSortedByName to return a
        // modifiable list.
        Iterator<DatatypeModel> it = datatypes.iterator();
        while (it.hasNext()) {
            if (!it.next().isDatatype()) {
                it.remove();
            }
        }
        // After filtering, a plugin whose datatypes are all non-datatypes gets no Datatypes
        // section at all.
        if (!datatypes.isEmpty()) {
            doc.append("\n<hr/>\n\n");
            doc.append("<div id=\"datatypes_section\" class=\"section\">\n");
            doc.append("<br/>\n");
            doc.append(sectionHeader("<a id=\"datatypes\" name=\"datatypes\">Datatypes</a>") + "\n\n");
            for (DatatypeModel data : datatypes) {
                if (data.isDatatype()) {
                    addDatatype(data, doc);
                    doc.append("\n<hr/>\n\n");
                }
            }
            // The list is non-empty and every entry passed isDatatype, so at least one 8-character
            // separator was appended for this trim to remove.
            doc.setLength(doc.length() - 8);
            doc.append("<br/>\n");
            doc.append("</div>\n");
        }

        // Views
        if (plugin.hasViews()) {
            doc.append("\n<hr/>\n\n");
            doc.append("<div id=\"views_section\" class=\"section\">\n");
            doc.append("<br/>\n");
            doc.append(sectionHeader("<a id=\"views\" name=\"views\">Views</a>") + "\n\n");
            for (ViewModel data : plugin.getViewsSortedByName()) {
                addView(data, doc);
                doc.append("\n<hr/>\n\n");
            }
            // Same 8-character trim of the trailing separator as in the operations section.
            doc.setLength(doc.length() - 8);
            doc.append("<br/>\n");
            doc.append("</div>\n");
        }

        doc.append("</body>\n");
    }

    /**
     * Builds the index block at the top of a plugin page: an operations table, a datatypes
     * cross-reference table and a views table, each with its own condition.
     */
    protected void addPluginIndex(PluginModel plugin, StringBuilder doc) {
        doc.append("<div id=\"index\">\n");

        // Ops
        if (plugin.hasOperations()) {
            doc.append("<table border=\"1\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">\n");
            doc.append("  <thead>\n");
            doc.append("    <tr><td colspan=\"2\" bgcolor=\"#" + this.colors[0] + "\"><h2><img src=\"icons/process.png\"/><em>Operations</em></h2></td></tr>\n");
            doc.append("  </thead>\n");
            doc.append("  <tbody>\n");
            doc.append("    <tr>\n");
            doc.append("      <th width=\"33%\" align=\"left\">Name</th>\n");
            doc.append("      <th width=\"67%\" align=\"left\">Description</th>\n");
            doc.append("    </tr>\n");

            for (OperationModel op : plugin.getOperationsSortedByName()) {
                doc.append("    <tr>\n");
                doc.append("      <td align=\"left\">" + operationLink(op) + "</td>\n");
                // The description goes in as raw HTML, unlike addOperation, which turns its
                // newlines into <br/>.
                doc.append("      <td align=\"left\">" + op.getDescription() + "</td>\n");
                doc.append("    </tr>\n");
            }

            doc.append("  </tbody>\n");
            doc.append("</table>\n");
            doc.append("<br/>\n");
        }

        // The datatypes table depends on operations or views, not on datatypes. It can therefore
        // appear with only its header rows, and it lists unfiltered entries, which datatypeLink
        // shows as plain code.
        if (plugin.hasOperations() || plugin.hasViews()) {
            // Dts
            doc.append("<table border=\"1\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">\n");
            doc.append("  <thead>\n");
            doc.append("    <tr><td colspan=\"3\" bgcolor=\"#" + this.colors[0] + "\"><h2><img src=\"icons/datatype.png\"/><em>Datatypes</em></h2></td></tr>\n");
            doc.append("  </thead>\n");
            doc.append("  <tbody>\n");
            doc.append("    <tr>\n");
            doc.append("      <th width=\"33%\" align=\"left\">Class</th>\n");
            doc.append("      <th width=\"33%\" align=\"left\"><img src=\"icons/process.png\"/>Used by</th>\n");
            doc.append("      <th width=\"33%\" align=\"left\"><img src=\"icons/view.png\"/>Viewed by</th>\n");
            doc.append("    </tr>\n");

            for (DatatypeModel data : plugin.getDatatypesSortedByName()) {
                doc.append("    <tr>\n");
                doc.append("      <td align=\"left\">" + datatypeLink(data) + "</td>\n");
                doc.append("      <td><dl>\n");
                // The "Used by" cell splits operations into input and output groups. It stays an
                // empty dl when the datatype is used by neither.
                List<OperationModel> input = data.getInputFor();
                if (!input.isEmpty()) {
                    doc.append("         <dt>As an input:</dt>\n");
                    doc.append("         <dd><ul>\n");
                    for (OperationModel op : input) {
                        doc.append("            <li>" + operationLink(op) + "</li>\n");
                    }
                    doc.append("         </ul></dd>\n");
                }
                List<OperationModel> output = data.getOutputFor();
                if (!output.isEmpty()) {
                    doc.append("         <dt>As an output:</dt>\n");
                    doc.append("         <dd><ul>\n");
                    for (OperationModel op : output) {
                        doc.append("            <li>" + operationLink(op) + "</li>\n");
                    }
                    doc.append("         </ul></dd>\n");
                }
                doc.append("      </dl></td>\n");
                doc.append("      <td>\n");
                doc.append("        <ul>\n");
                // The "Viewed by" cell lists every view of the datatype. Because viewLink builds a
                // cross-page href, the views may live on other plugin pages.
                for (ViewModel view : data.getViews()) {
                    doc.append("            <li>" + viewLink(view) + "</li>\n");
                }
                doc.append("         </ul>\n");
                doc.append("      </td>\n");
                doc.append("    </tr>\n");
            }
            doc.append("  </tbody>\n");
            doc.append("</table>\n");
            doc.append("<br/>\n");
        }

        if (plugin.hasViews()) {
            // Views
            doc.append("<table border=\"1\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">\n");
            doc.append("  <thead>\n");
            doc.append("    <tr><td colspan=\"2\" bgcolor=\"#" + this.colors[0] + "\"><h2><img src=\"icons/view.png\"/><em>Views</em></h2></td></tr>\n");
            doc.append("  </thead>\n");
            doc.append("  <tbody>\n");
            doc.append("    <tr>\n");
            doc.append("      <th width=\"50%\" align=\"left\">Name</th>\n");
            doc.append("      <th width=\"50%\" align=\"left\"><img src=\"icons/datatype.png\"/>Shows</th>\n");
            doc.append("    </tr>\n");

            // Each row lists the datatypes the view shows. Through datatypeLink, these are linked
            // only when they are real datatypes.
            for (ViewModel view : plugin.getViewsSortedByName()) {
                doc.append("    <tr>\n");
                doc.append("      <td align=\"left\">" + viewLink(view) + "</td>\n");

                doc.append("      <td>\n");
                doc.append("        <ul>\n");
                for (DatatypeModel data : view.getDatatypes()) {
                    doc.append("            <li>" + datatypeLink(data) + "</li>\n");
                }
                doc.append("         </ul>\n");
                doc.append("      </td>\n");
                doc.append("    </tr>\n");
            }

            doc.append("  </tbody>\n");
            doc.append("</table>\n");
            doc.append("<br/>\n");
        }

        doc.append("</dl>\n");
        doc.append("<br/>\n");
        doc.append("</div>\n");
    }

    /**
     * Renders one operation block. Its anchor op_<ID> matches the href from operationLink, and the
     * operation's ID is shown in the header subtitle.
     */
    protected void addOperation(OperationModel op, StringBuilder doc) {
        doc.append("<div id=\"" + operationLabel(op) + "_block\" class=\"operation\">\n");
        doc.append(blockHeader("<a name=\"" + operationLabel(op) + "\" id =\"" + operationLabel(op) + "\">" + op.getName() + "</a>", op.getID()) + "\n");
        // Adding <br/> before each newline makes multi-line descriptions keep their line breaks in
        // the browser.
        doc.append("<p><em>" + op.getDescription().replace("\n", "<br/>\n") + "</em></p>\n");
        doc.append("<table border=\"1\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">\n");
        doc.append("  <tbody>\n");
        doc.append("    <tr bgcolor=\"#" + this.colors[0] + "\">\n");
        doc.append("      <th width=\"5%\">Order</th>\n");
        doc.append("      <th width=\"17%\">Name</th>\n");
        doc.append("      <th width=\"8%\">Direction</th>\n");
        doc.append("      <th width=\"30%\">Type</th>\n");
        doc.append("      <th width=\"30%\">Description</th>\n");
        doc.append("      <th width=\"10%\">Validate method</th>\n");
        doc.append("    </tr>\n");

        for (PortModel port : op.getPorts()) {
            String dir = port.getDirection();
            String bgcolor = "";
            // Picks the row colour by direction: "INPUT" uses colors[3], "OUTPUT" uses colors[1],
            // and any other value uses colors[2].
            if (dir.equals("INPUT")) {
                bgcolor = this.colors[3];
            } else if (dir.equals("OUTPUT")) {
                bgcolor = this.colors[1];
            } else {
                bgcolor = this.colors[2];
            }
            doc.append("    <tr bgcolor=\"#" + bgcolor + "\">\n");

            doc.append("      <td align=\"right\">" + port.getOrder() + "</td>\n");
            // Empty text is replaced by &nbsp; so the cell is not empty. The same rule applies to
            // description and validate method.
            doc.append("      <td><em>" + (port.getName().equals("") ? "&nbsp;" : port.getName()) + "</em></td>\n");
            doc.append("      <td align=\"center\">" + port.getDirection() + "</td>\n");

            // The Type cell follows the same three-way split. For example, an INPUT port whose
            // incoming type is a non-datatype named Integer, with default "5", yields
            // "<code>Integer</code> [5]". Any other direction shows both the IN and OUT types on
            // two lines.
            if (dir.equals("INPUT")) {
                doc.append("      <td>" + datatypeLink(port.getIncoming()) + (port.getDefaultValue().equals("") ? "" : " [" + port.getDefaultValue() + "]") + "</td>\n");
            } else if (dir.equals("OUTPUT")) {
                doc.append("      <td>" + datatypeLink(port.getOutgoing()) + "</td>\n");
            } else {
                doc.append("      <td>IN:&nbsp;" + datatypeLink(port.getIncoming()) + (port.getDefaultValue().equals("") ? "" : " [" + port.getDefaultValue() + "]") + "<br/>");
                doc.append("OUT:&nbsp;" + datatypeLink(port.getOutgoing()) + "</td>\n");
            }
            doc.append("      <td><em>" + (port.getDescription().equals("") ? "&nbsp;" : port.getDescription().replace("\n", "<br/>\n")) + "</em></td>\n");
            doc.append("      <td>" + (port.getValidateMethod().equals("") ? "&nbsp;" : port.getValidateMethod()) + "</td>\n");

            doc.append("    </tr>\n");
        }

        doc.append("  </tbody>\n");
        doc.append("</table>\n");

        // Path is always shown. GUI, progress method and cancel method appear only when non-empty,
        // and the two method names get "()" appended.
        addProperty("Path", op.getPath(), doc);
        if (!op.getGui().equals("")) {
            addProperty("GUI", "<code>" + op.getGui() + "</code>", doc);
        }
        if (!op.getProgressMethod().equals("")) {
            addProperty("Progress Method", "<code>" + op.getProgressMethod() + "()</code>", doc);
        }
        if (!op.getCancelMethod().equals("")) {
            addProperty("Cancel Method", "<code>" + op.getCancelMethod() + "()</code>", doc);
        }
        doc.append("</div>\n");
    }

    /**
     * Renders one datatype block under the anchor dt_<name>, with its structure kind as the header
     * subtitle.
     */
    protected void addDatatype(DatatypeModel data, StringBuilder doc) {
        doc.append("<div id=\"" + datatypeLabel(data) + "_block\" class=\"datatype\">\n");

        String struct = "";
        // These checks are separate ifs rather than else-ifs, so if several flags are true the
        // last one wins: COMPLEX over LIST over SIMPLE. With none set, struct stays empty and
        // blockHeader shows no parentheses.
        if (data.isSimple()) {
            struct = "SIMPLE";
        }
        if (data.isList()) {
            struct = "LIST";
        }
        if (data.isComplex()) {
            struct = "COMPLEX";
        }
        doc.append(blockHeader("<a name=\"" + datatypeLabel(data) + "\" id=\"" + datatypeLabel(data) + "\">" + data.getName() + "</a>", struct));

        if (data.isList()) {
            // Shows the list element's name and its datatype, for example "item
            // (<code>String</code>)" when String is not a real datatype.
            addProperty("ListElements", data.getListElements().getName() + " (" + datatypeLink(data.getListElements().getDatatype()) + ")", doc);
        }
        if (data.isComplex()) {
            addList(data.getProperties(), "Properties", doc);
            addList(data.getClipboards(), "Clipboard elements", doc);
        }
        // addList skips empty lists, so only the relationships that exist get a table.
        addList(data.getInputFor(), "Used as input by", doc);
        addList(data.getOutputFor(), "Used as output by", doc);
        addList(data.getViews(), "Viewed by", doc);
        addList(data.getTransformedFrom(), "Transformable from", doc);
        addList(data.getTransformedInto(), "Transformable into", doc);

        doc.append("</div>\n");
    }

    /**
     * Renders a view block under the anchor vi_<componentName>, matching viewLink. The empty
     * subtitle leaves the header as the bare name.
     */
    protected void addView(ViewModel view, StringBuilder doc) {
        doc.append("<div id=\"" + viewLabel(view) + "_block\" class=\"view\">\n");
        doc.append(blockHeader("<a name=\"" + viewLabel(view) + "\" id=\"" + viewLabel(view) + "\">" + view.getName() + "</a>", "") + "\n");
        addList(view.getDatatypes(), "Shows", doc);
        doc.append("</div>\n");
    }

    /**
     * Renders a one-cell table of comma-separated items chosen by runtime type. Objects of any
     * other type add only a separator. The early return on an empty list keeps the final
     * two-character trim from cutting into the table markup. For example, views A and B give "A,
     * B" with each item on its own line, after the trailing ", " is removed.
     */
    protected void addList(List list, String title, StringBuilder doc) {
        if (list.isEmpty()) {
            return;
        }

        doc.append("<table border=\"1\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">\n");
        doc.append("  <tbody>\n");
        doc.append("    <tr  bgcolor=\"#" + this.colors[5] + "\"><th align=\"left\">" + title + "</th></tr>\n");
        doc.append("    <tr><td>");
        for (Object o : list) {
            doc.append("\n      ");
            if (o instanceof OperationModel) {
                doc.append(operationLink((OperationModel) o));
            } else if (o instanceof ViewModel) {
                doc.append(viewLink((ViewModel) o));
            } else if (o instanceof DatatypeModel) {
                doc.append(datatypeLink((DatatypeModel) o));
            } else if (o instanceof DatatypeModel.MethodModel) {
                doc.append(((DatatypeModel.MethodModel) o).getName() + " (" + datatypeLink(((DatatypeModel.MethodModel) o).getDatatype()) + ")");
            }
            doc.append(", ");
        }
        doc.setLength(doc.length() - 2);
        doc.append("\n    </td></tr>\n");
        doc.append("  </tbody>\n");
        doc.append("</table>\n<br/>\n");
    }

    protected void addProperty(String name, String value, StringBuilder doc) {
        // The value is inserted as raw HTML, which callers use to pass <code> markup.
        doc.append("<dl><dt><strong>" + name + ":</strong></dt><dd>" + value + "</dd></dl>\n");
    }

    //////////////////////////// UTILS /////////////////////////////////////
    protected String datatypeLink(DatatypeModel datatype) {
        // Only real datatypes get a link. The href has no page name, so it targets a dt_ anchor on
        // the page where the link appears. Blocks for such anchors are rendered only for
        // isDatatype entries.
        if (datatype.isDatatype()) {
            return "<a href=\"#" + datatypeLabel(datatype) + "\"><code>" + datatype.getName() + "</code></a>";
        } else {
            return "<code>" + datatype.getName() + "</code>";
        }
    }

    protected String viewLink(ViewModel view) {
        // Unlike datatypeLink, this includes the plugin page file, so it resolves from the summary
        // or from another plugin's page.
        return "<a href=\"" + pluginLabel(view.getPlugin()) + "#" + viewLabel(view) + "\">" + view.getName() + "</a>";
    }

    protected String operationLink(OperationModel op) {
        return "<a href=\"" + pluginLabel(op.getPlugin()) + "#" + operationLabel(op) + "\">" + op.getName() + "</a>";
    }

    protected String pluginLink(PluginModel plugin) {
        return "<a href=\"" + pluginLabel(plugin) + "\">" + plugin.getName() + "</a>";
    }

    protected String pluginLabel(PluginModel plugin) {
        // Serves as both the docs key and the file name, so it must be unique per plugin.
        return "plugin_" + plugin.getId() + ".html";
    }

    protected String operationLabel(OperationModel op) {
        return "op_" + op.getID();
    }

    protected String datatypeLabel(DatatypeModel dt) {
        // Anchors are keyed by name, so two datatypes with the same name on one page share a
        // single anchor.
        return "dt_" + dt.getName();
    }

    protected String viewLabel(ViewModel vi) {
        return "vi_" + vi.getComponentName();
    }

    protected String sectionHeader(String title) {
        // Wraps the title in a single-cell, full-width table with a colors[0] background.
        return "<table border=\"1\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">\n" +
                "  <tbody><tr bgcolor=\"#" + this.colors[0] + "\"><th align=\"left\"><h1>" + title + "</h1></th></tr></tbody>\n"
                + "</table>";
    }

    protected String blockHeader(String title, String subtitle) {
        // Adds the subtitle in parentheses only when it is non-empty: ("Foo", "LIST") gives
        // "<h2>Foo (LIST)</h2>", while ("Foo", "") gives "<h2>Foo</h2>".
        return "<h2>" + title + (subtitle.equals("") ? "" : " (" + subtitle + ")") + "</h2>";
    }
}
