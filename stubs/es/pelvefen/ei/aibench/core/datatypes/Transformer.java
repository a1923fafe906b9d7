/*
 * Stand-in for the AIBench host framework, which loads this plug-in: only what the plug-in calls.
 */
package es.pelvefen.ei.aibench.core.datatypes;

/**
 * A transformer that a plugin declares from one datatype into another.
 */
public class Transformer {
	private final String name;
	private final Class<?> sourceType;
	private final Class<?> destinyType;

	public Transformer(String name, Class<?> sourceType, Class<?> destinyType) {
		this.name = name;
		this.sourceType = sourceType;
		this.destinyType = destinyType;
	}

	public String getName() {
		return name;
	}

	public Class<?> getSourceType() {
		return sourceType;
	}

	public Class<?> getDestinyType() {
		return destinyType;
	}
}
