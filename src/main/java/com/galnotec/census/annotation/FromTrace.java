package com.galnotec.census.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention lets FromAspect read event and from through reflection before each call.
 */
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FromTrace {
	/**
	 * The ANN event.
	 *
	 * @return the ann event
	 */
	String event();

	/**
	 * The ANN from.
	 *
	 * @return the ann from
	 */
	String from();
}
