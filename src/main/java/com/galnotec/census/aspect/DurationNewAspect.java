/*
 * Times the span between two runs of DurationNewTrace-annotated methods or constructors that share
 * one en() key. After the first run, the current time is stored in mDurations. After the next run,
 * the elapsed milliseconds go to CensusModel.tjPtEnTm with pt() and en(), and the key is removed
 * so a new span can begin.
 */
package com.galnotec.census.aspect;

import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.DurationNewTrace;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.ConstructorSignature;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class DurationNewAspect {
	private static final String POINTCUT_METHOD =
			"execution(@com.galnotec.census.annotation.DurationNewTrace * *(..))";

	private static final String POINTCUT_CONSTRUCTOR =
			"execution(@com.galnotec.census.annotation.DurationNewTrace *.new(..))";

	/**
	 * Per-aspect state, read and written without locking; every member with the same en() shares
	 * one entry.
	 */
	private HashMap<String ,Long> mDurations = new HashMap<>();

	@Pointcut(POINTCUT_METHOD)
	public void methodAnnotatedWithDurationTrace() {}

	@Pointcut(POINTCUT_CONSTRUCTOR)
	public void constructorAnnotatedDurationTrace() {}

	// The first call for a key records the start time, the second reports the elapsed time
	@After("methodAnnotatedWithDurationTrace() || constructorAnnotatedDurationTrace()")
	public void afterJoinPoint(JoinPoint joinPoint) {
		Signature signature = joinPoint.getSignature();
		// Constructor join points need getConstructor; every other match is a method, so the cast
		// to MethodSignature holds.
		AnnotatedElement member = signature instanceof ConstructorSignature
				? ((ConstructorSignature) signature).getConstructor()
				: ((MethodSignature) signature).getMethod();
		DurationNewTrace durationTrace = member.getAnnotation( DurationNewTrace.class);
		String key = durationTrace.en();
		if(mDurations.containsKey(key)) {
			// A start stored at 1000 and a second run finishing at 4500 give 3500 ms.
			long time = System.currentTimeMillis() - mDurations.get(key);
			CensusModel.getInstance().tjPtEnTm(durationTrace.pt(),key, time);
			mDurations.remove(key);
		} else {
			mDurations.put(key, System.currentTimeMillis());
		}
	}
}
