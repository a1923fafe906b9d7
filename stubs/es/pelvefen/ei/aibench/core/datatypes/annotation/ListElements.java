/*
 * Stand-in for the AIBench host framework, which loads this plug-in: only what the plug-in calls.
 */
package es.pelvefen.ei.aibench.core.datatypes.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the getter that returns the elements of a LIST datatype.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ListElements {
}
