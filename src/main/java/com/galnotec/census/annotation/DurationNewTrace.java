/*
 * Marks a method or constructor timed by DurationNewAspect: en() keys the start and stop runs, and
 * pt() travels with the reported duration.
 */
package com.galnotec.census.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DurationNewTrace {
	/**
	 * The ANN category.
	 *
	 * @return the ann category
	 */
	String pt();
	String en();

}
