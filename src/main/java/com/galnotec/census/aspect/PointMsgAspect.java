/*
 * Intercepts, through AspectJ, executions of methods annotated with PointMsgTrace. Before the
 * method body runs, it reports the annotation's pt and en values to the CensusModel singleton,
 * together with a message taken from the method's first argument.
 */
package com.galnotec.census.aspect;

import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.PointMsgTrace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class PointMsgAspect {
    private static final String POINTCUT_METHOD = "execution(@com.galnotec.census.annotation.PointMsgTrace * *(..))";

    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithFromTrace() {
    }

    @Before("methodAnnotatedWithFromTrace()")
    public void beforeJoinPoint(JoinPoint joinPoint) {
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method method = methodSignature.getMethod();
        PointMsgTrace pointMsgTrace = method.getAnnotation(PointMsgTrace.class);
        Object[] params = joinPoint.getArgs();
        // The message stays empty unless the first argument is a non-null String. For example, a
        // call with (42, "x") reports an empty message because only index 0 is checked.
        String msg = "";
        if (null != params && params.length >= 1 && null != params[0]) {
            if (params[0].getClass() == String.class)
                msg = (String) params[0];
        }
        CensusModel.getInstance().tjPtEnMsg(pointMsgTrace.pt(), pointMsgTrace.en(), msg);
    }
}
