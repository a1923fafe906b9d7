package documentor;

import documentor.models.AIBenchInstanceModel;
import documentor.models.DatatypeModel;
import documentor.models.OperationModel;

import example.Main;

/**
 * Loads the plug-in and the example's sample plugin into the host stand-in, once for all tests, and
 * runs the plug-in's operations there.
 */
public final class Host {
	private static boolean loaded;

	public static synchronized void load() throws Exception {
		if (!loaded) Main.load("example/sample/plugin.xml");
		loaded = true;
	}

	/**
	 * Runs an operation as the host does, port by port.
	 */
	public static Object run(String id, Object... inputs) throws Exception {
		load();
		return Main.run(id, inputs);
	}

	public static AIBenchInstanceModel scan() throws Exception {
		return (AIBenchInstanceModel) run("documentor.scan");
	}

	public static DatatypeModel datatype(AIBenchInstanceModel model, String simpleName) {
		for (DatatypeModel data : model.getDatatypes()) {
			if (data.getSimpleName().equals(simpleName)) return data;
		}
		throw new AssertionError("no datatype " + simpleName);
	}

	public static OperationModel operation(AIBenchInstanceModel model, String id) {
		for (OperationModel op : model.getOperations()) {
			if (op.getID().equals(id)) return op;
		}
		throw new AssertionError("no operation " + id);
	}
}
