/*
 * Stand-in for the AIBench host framework, which loads this plug-in: only what the plug-in calls.
 */
package es.pelvefen.ei.aibench.core.operation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a port method of an operation. The host calls the ports in their order: a port that is not
 * OUTPUT takes one argument, and a port that is not INPUT returns a result.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Port {
	Direction direction() default Direction.INPUT;
	String name() default "";
	int order() default -1;
	String description() default "";
	String defaultValue() default "";
	String validateMethod() default "";
}
