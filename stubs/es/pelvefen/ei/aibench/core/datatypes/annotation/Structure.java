/*
 * Stand-in for the AIBench host framework, which loads this plug-in: only what the plug-in calls.
 */
package es.pelvefen.ei.aibench.core.datatypes.annotation;

public enum Structure {
	SIMPLE, LIST, COMPLEX
}
