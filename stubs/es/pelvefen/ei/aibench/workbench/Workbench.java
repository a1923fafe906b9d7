/*
 * Stand-in for the AIBench host framework, which loads this plug-in: only what the plug-in calls.
 */
package es.pelvefen.ei.aibench.workbench;

import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.workbench.interfaces.IViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's registry of the views of each datatype and of the input dialog of each operation.
 */
public class Workbench {
	private static final Workbench INSTANCE = new Workbench();

	private final Map<Class<?>, List<IViewFactory>> views = new HashMap<Class<?>, List<IViewFactory>>();
	private final Map<String, Class<?>> inputGUIs = new HashMap<String, Class<?>>();

	public static Workbench getInstance() {
		return INSTANCE;
	}

	/**
	 * The views registered for the datatype; an empty list where there are none.
	 */
	public List<IViewFactory> getDataTypeViews(Class<?> datatype) {
		List<IViewFactory> registered = views.get(datatype);
		return registered == null ? new ArrayList<IViewFactory>() : new ArrayList<IViewFactory>(registered);
	}

	/**
	 * The input dialog class registered for the operation, or null.
	 */
	public Class<?> getInputGUIClass(OperationDefinition<?> operation) {
		return inputGUIs.get(operation.getID());
	}

	public void registerView(Class<?> datatype, IViewFactory view) {
		if (!views.containsKey(datatype)) views.put(datatype, new ArrayList<IViewFactory>());
		views.get(datatype).add(view);
	}

	public void registerInputGUI(String operationID, Class<?> gui) {
		inputGUIs.put(operationID, gui);
	}
}
