package example;

import documentor.generators.HTMLTextDocument;

import es.pelvefen.ei.aibench.PluginLoader;
import es.pelvefen.ei.aibench.core.Core;
import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.aibench.workbench.Workbench;
import es.pelvefen.ei.aibench.workbench.interfaces.IViewFactory;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Does the host's part for the plug-in: loads its descriptor and the given ones, runs its operations
 * as the host would, and shows its views of the HTML document.
 * Arguments: output directory, title, project name, then the plugin descriptors to document.
 */
public class Main {

	public static void main(String[] args) throws Exception {
		File out = new File(args[0]);
		load(Arrays.copyOfRange(args, 3, args.length));
		run("documentor.introspect");
		Object model = run("documentor.scan");
		out.mkdirs();
		run("documentor.save", run("documentor.txt", model), new File(out, "documentation.txt"));
		final HTMLTextDocument html = (HTMLTextDocument) run("documentor.html", model, args[1]);
		run("documentor.save", html, new File(out, "documentation.html"));
		run("documentor.save", run("documentor.htmlcss", model, args[1]), new File(out, "documentation-css.html"));
		Files.copy(new File("documentor.css").toPath(), new File(out, "documentor.css").toPath(), StandardCopyOption.REPLACE_EXISTING);
		File files = new File(out, "files");
		files.mkdirs();
		run("documentor.htmlfiles", model, args[2], files);
		System.out.println("Documentation written to " + out.getAbsolutePath());
		if (!GraphicsEnvironment.isHeadless()) {
			SwingUtilities.invokeAndWait(() -> show(html));
		}
	}

	/**
	 * Loads the plug-in's own descriptor from the classpath, then the given descriptor files.
	 */
	public static void load(String... descriptors) throws Exception {
		try (InputStream own = Main.class.getResourceAsStream("/plugin.xml")) {
			PluginLoader.load(own);
		}
		for (String descriptor : descriptors) {
			try (InputStream in = new FileInputStream(descriptor)) {
				PluginLoader.load(in);
			}
		}
	}

	/**
	 * Runs the registered operation with that id: creates it and calls its ports in port order, each
	 * port that is not OUTPUT with the next input. Returns what the last port returned.
	 */
	public static Object run(String id, Object... inputs) throws Exception {
		for (OperationDefinition<?> operation : Core.getInstance().getOperations()) {
			if (!operation.getID().equals(id)) continue;
			Object instance = operation.getClazz().newInstance();
			Iterator<Object> in = Arrays.asList(inputs).iterator();
			Object result = null;
			for (Port port : operation.getPorts()) {
				for (Method method : operation.getClazz().getMethods()) {
					if (!port.equals(method.getAnnotation(Port.class))) continue;
					result = method.invoke(instance, port.direction() == Direction.OUTPUT ? new Object[0] : new Object[] {in.next()});
				}
			}
			return result;
		}
		throw new IllegalArgumentException("No operation " + id);
	}

	/**
	 * One window with a tab for each view registered for HTMLTextDocument.
	 */
	private static void show(HTMLTextDocument html) {
		JTabbedPane tabs = new JTabbedPane();
		for (IViewFactory view : Workbench.getInstance().getDataTypeViews(HTMLTextDocument.class)) {
			try {
				Component component = (Component) view.getComponentClass().getConstructor(HTMLTextDocument.class).newInstance(html);
				tabs.addTab(view.getViewName(), new JScrollPane(component));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		JFrame frame = new JFrame("Documentor");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(tabs);
		frame.setSize(900, 700);
		frame.setVisible(true);
	}
}
