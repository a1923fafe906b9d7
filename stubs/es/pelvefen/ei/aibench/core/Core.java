/*
 * Stand-in for the AIBench host framework, which loads this plug-in: only what the plug-in calls.
 */
package es.pelvefen.ei.aibench.core;

import es.pelvefen.ei.aibench.core.datatypes.Transformer;
import es.pelvefen.ei.aibench.core.operation.OperationDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's registry of the loaded plugins' operations and transformers.
 */
public class Core {
	private static final Core INSTANCE = new Core();

	private final List<OperationDefinition<?>> operations = new ArrayList<OperationDefinition<?>>();
	private final List<Transformer> transformers = new ArrayList<Transformer>();

	public static Core getInstance() {
		return INSTANCE;
	}

	public List<OperationDefinition<?>> getOperations() {
		return new ArrayList<OperationDefinition<?>>(operations);
	}

	public List<Transformer> getTransformersBySource(Class<?> source) {
		List<Transformer> found = new ArrayList<Transformer>();
		for (Transformer transformer : transformers) {
			if (transformer.getSourceType().equals(source)) found.add(transformer);
		}
		return found;
	}

	public void registerOperation(OperationDefinition<?> operation) {
		operations.add(operation);
	}

	public void registerTransformer(Transformer transformer) {
		transformers.add(transformer);
	}
}
