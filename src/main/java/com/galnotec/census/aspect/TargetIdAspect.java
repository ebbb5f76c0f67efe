/*
 * Before any method annotated with TargetIdTrace executes, reads the annotation's event and the
 * method's first argument and passes both to CensusModel.tjTargetId. Annotating a method is
 * therefore enough to record the target id it was called with.
 */
package com.galnotec.census.aspect;

import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.TargetIdTrace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class TargetIdAspect {
    private static final String POINTCUT_METHOD = "execution(@com.galnotec.census.annotation.TargetIdTrace * *(..))";

    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithFromTrace() {
    }

    @Before("methodAnnotatedWithFromTrace()")
    public void beforeJoinPoint(JoinPoint joinPoint) {
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method method = methodSignature.getMethod();
        TargetIdTrace targetIdTrace = method.getAnnotation(TargetIdTrace.class);
        Object[] params = joinPoint.getArgs();
        // Falls back to 0 when there are no arguments or the first is null or not a Long. A
        // primitive long parameter still matches, because getArgs returns it boxed.
        Long targetId = 0L;
        if (null != params && params.length >= 1) {
            if (params[0] instanceof Long)
                targetId = (Long) params[0];
        }
        CensusModel.getInstance().tjTargetId(targetIdTrace.event(), targetId);
    }
}
