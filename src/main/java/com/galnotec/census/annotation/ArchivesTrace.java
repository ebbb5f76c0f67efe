/*
 * Marks methods that ArchivesAspect reports, before they run, as an archive event named by
 * event(); retained at runtime for reflective lookup.
 */
package com.galnotec.census.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ArchivesTrace {
	/**
	 * The ANN category.
	 *
	 * @return the ann category
	 */
	String event();
}
