/*
 * Stand-in for the AIBench host framework, which loads this plug-in: only what the plug-in calls.
 */
package es.pelvefen.ei.aibench.core.operation;

import es.pelvefen.ei.aibench.core.operation.annotation.Cancel;
import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.aibench.core.operation.annotation.Progress;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * An operation class as its plugin descriptor declares it. Its ports are the methods annotated
 * with Port, in port order.
 */
public class OperationDefinition<T> {
	private final Class<T> clazz;
	private final String id;
	private final String name;
	private final String path;
	private final String pluginID;
	private final String pluginName;
	private final List<Method> ports = new ArrayList<Method>();

	public OperationDefinition(Class<T> clazz, String id, String name, String path, String pluginID, String pluginName) {
		this.clazz = clazz;
		this.id = id;
		this.name = name;
		this.path = path;
		this.pluginID = pluginID;
		this.pluginName = pluginName;
		for (Method method : clazz.getMethods()) {
			if (method.isAnnotationPresent(Port.class)) ports.add(method);
		}
		ports.sort(Comparator.comparingInt((Method method) -> method.getAnnotation(Port.class).order()));
	}

	public Class<T> getClazz() {
		return clazz;
	}

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getPluginID() {
		return pluginID;
	}

	public String getPluginName() {
		return pluginName;
	}

	public String getDescription() {
		return clazz.getAnnotation(Operation.class).description();
	}

	public List<Port> getPorts() {
		List<Port> annotations = new ArrayList<Port>();
		for (Method port : ports) annotations.add(port.getAnnotation(Port.class));
		return annotations;
	}

	/**
	 * The argument type of each port that is not OUTPUT, in port order.
	 */
	@SuppressWarnings("rawtypes")
	public List<Class> getIncomingArgumentTypes() {
		return argumentTypes(Direction.OUTPUT);
	}

	/**
	 * The return type of each port that is not INPUT, in port order.
	 */
	@SuppressWarnings("rawtypes")
	public List<Class> getOutcomingArgumentTypes() {
		return argumentTypes(Direction.INPUT);
	}

	public Method getMonitorBeanMethod() {
		return marked(Progress.class);
	}

	public Method getCancelMethod() {
		return marked(Cancel.class);
	}

	@SuppressWarnings("rawtypes")
	private List<Class> argumentTypes(Direction other) {
		List<Class> types = new ArrayList<Class>();
		for (Method port : ports) {
			if (port.getAnnotation(Port.class).direction() == other) continue;
			types.add(other == Direction.OUTPUT ? port.getParameterTypes()[0] : port.getReturnType());
		}
		return types;
	}

	private Method marked(Class<? extends Annotation> marker) {
		for (Method method : clazz.getMethods()) {
			if (method.isAnnotationPresent(marker)) return method;
		}
		return null;
	}
}
