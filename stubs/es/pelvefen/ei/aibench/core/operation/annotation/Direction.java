/*
 * Stand-in for the AIBench host framework, which loads this plug-in: only what the plug-in calls.
 */
package es.pelvefen.ei.aibench.core.operation.annotation;

public enum Direction {
	INPUT, OUTPUT, BOTH
}
