/*
 * Marks a method or constructor so PointAspectNew schedules sending its pt() and en() pair each
 * time it starts executing.
 */
package com.galnotec.census.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PointTraceNew {
	/**
	 * The ANN category.
	 *
	 * @return the ann category
	 */
	String pt();
	String en();
}
