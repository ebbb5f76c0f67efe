/*
 * Before a FromTrace-annotated method or constructor runs, reads the annotation and passes its
 * event() and from() values to CensusModel.tj(en, kv), which forwards them to ANNModel.sendEvent.
 * The call's arguments are never read, so every execution of a given member sends the same pair.
 */
package com.galnotec.census.aspect;

import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.FromTrace;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.ConstructorSignature;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class FromAspect {
	private static final String POINTCUT_METHOD =
			"execution(@com.galnotec.census.annotation.FromTrace * *(..))";

	private static final String POINTCUT_CONSTRUCTOR =
			"execution(@com.galnotec.census.annotation.FromTrace *.new(..))";

	@Pointcut(POINTCUT_METHOD)
	public void methodAnnotatedWithFromTrace() {}

	@Pointcut(POINTCUT_CONSTRUCTOR)
	public void constructorAnnotatedFromTrace() {}

	@Before("methodAnnotatedWithFromTrace() || constructorAnnotatedFromTrace()")
	public void beforeJoinPoint(JoinPoint joinPoint) {
		FromTrace fromTrace;
		// Constructor executions expose a ConstructorSignature, not a MethodSignature, so without
		// this branch the cast below would throw ClassCastException for them.
		if (joinPoint.getSignature() instanceof ConstructorSignature) {
			fromTrace = (FromTrace) ((ConstructorSignature) joinPoint.getSignature()).getConstructor().getAnnotation(FromTrace.class);
		} else {
			MethodSignature signature = (MethodSignature) joinPoint.getSignature();
			Method method = signature.getMethod();
			fromTrace = method.getAnnotation(FromTrace.class);
		}
		CensusModel.getInstance().tj(fromTrace.event(), fromTrace.from());
	}
}
