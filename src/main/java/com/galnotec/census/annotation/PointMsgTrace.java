/*
 * Runtime-retained marker for methods and constructors holding two names, pt() and en(), both
 * required since neither declares a default.
 */
package com.galnotec.census.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PointMsgTrace {
	/**
	 * The ANN category.
	 *
	 * @return the ann category
	 */
	String pt();
	String en();
}
