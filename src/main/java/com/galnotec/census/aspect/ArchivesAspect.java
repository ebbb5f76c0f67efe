/*
 * Before each ArchivesTrace-annotated method runs, reports the annotation's event name together
 * with the call's first two arguments, as a user id and a source, through CensusModel.tjArchives.
 */
package com.galnotec.census.aspect;

import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.ArchivesTrace;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class ArchivesAspect {
	private static final String POINTCUT_METHOD =
			"execution(@com.galnotec.census.annotation.ArchivesTrace * *(..))";

	@Pointcut(POINTCUT_METHOD)
	public void methodAnnotatedWithFromTrace() {}

	@Before("methodAnnotatedWithFromTrace()")
	public void beforeJoinPoint(JoinPoint joinPoint) {
		String event = "";
		// Fallback when the arguments do not match: 0L goes out, which tjArchives turns into the
		// text "0" with msg + "".
		Long userId = 0L;
		String from = "";
		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		Method method = signature.getMethod();
		ArchivesTrace archivesTrace = method.getAnnotation(ArchivesTrace.class);
		Object[] arr = joinPoint.getArgs();

		// Only (Long userId, String from, ...) methods carry the archive details
		if(arr != null && arr.length >= 2 && arr[0] instanceof Long && arr[1] instanceof String) {
			userId = (Long) arr[0];
			from = (String) arr[1];
		}
		event = archivesTrace.event();
		// from is passed second and userId third; tjArchives reorders them, sending the id as text
		// before from.
		CensusModel.getInstance().tjArchives(event, from, userId);
	}
}
