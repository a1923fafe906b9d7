/*
 * Stand-in for the AIBench host framework, which loads this plug-in: only what the plug-in calls.
 */
package es.pelvefen.ei.aibench.workbench.interfaces;

/**
 * A view that a plugin registers for a datatype.
 */
public interface IViewFactory {
	String getViewName();

	Class<?> getComponentClass();

	String getPluginUID();

	String getPluginName();
}
