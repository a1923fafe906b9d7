/*
 * Stand-in for the AIBench host framework, which loads this plug-in: only what the plug-in calls,
 * and this, the loading of a plugin.
 */
package es.pelvefen.ei.aibench;

import es.pelvefen.ei.aibench.core.Core;
import es.pelvefen.ei.aibench.core.datatypes.Transformer;
import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.workbench.Workbench;
import es.pelvefen.ei.aibench.workbench.interfaces.IViewFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a plugin descriptor (plugin.xml) and registers the operations, transformers, views and
 * operation input dialogs that its extensions declare with Core and Workbench, under the plugin's
 * uid and name. The classes it names must be on the classpath.
 */
public class PluginLoader {

	public static void load(InputStream descriptor) throws Exception {
		Document plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(descriptor);
		final String uid = text(plugin, "uid"), name = text(plugin, "name");
		for (Element operation : declared(plugin, "aibench.core.operation-definition", "operation-description")) {
			Class<?> clazz = Class.forName(((Element) operation.getParentNode()).getAttribute("class"));
			Core.getInstance().registerOperation(new OperationDefinition<>(clazz, operation.getAttribute("uid"),
					operation.getAttribute("name"), operation.getAttribute("path"), uid, name));
		}
		for (Element transformer : declared(plugin, "aibench.core.transformer-definition", "transformer")) {
			Core.getInstance().registerTransformer(new Transformer(transformer.getAttribute("name"),
					Class.forName(transformer.getAttribute("sourceType")), Class.forName(transformer.getAttribute("destinyType"))));
		}
		for (final Element view : declared(plugin, "aibench.workbench.view", "view")) {
			final Class<?> component = Class.forName(view.getAttribute("class"));
			Workbench.getInstance().registerView(Class.forName(view.getAttribute("datatype")), new IViewFactory() {
				public String getViewName() {
					return view.getAttribute("name");
				}

				public Class<?> getComponentClass() {
					return component;
				}

				public String getPluginUID() {
					return uid;
				}

				public String getPluginName() {
					return name;
				}
			});
		}
		for (Element gui : declared(plugin, "aibench.workbench.view", "gui-operation")) {
			Workbench.getInstance().registerInputGUI(gui.getAttribute("operation"), Class.forName(gui.getAttribute("class")));
		}
	}

	private static String text(Document plugin, String tag) {
		return plugin.getDocumentElement().getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	/**
	 * The elements with that tag inside the extensions of that extension point.
	 */
	private static List<Element> declared(Document plugin, String extensionPoint, String tag) {
		List<Element> found = new ArrayList<Element>();
		NodeList elements = plugin.getElementsByTagName(tag);
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			if (((Element) element.getParentNode()).getAttribute("uid").equals(extensionPoint)) found.add(element);
		}
		return found;
	}
}
