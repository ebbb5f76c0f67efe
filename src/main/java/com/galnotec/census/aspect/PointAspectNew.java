/*
 * Follows the PointAspect flow for PointTraceNew. Before each annotated method or constructor
 * runs, a VLBlock goes to VLScheduler.instance.schedule(0, 0, ...). Its process method then looks
 * up the annotation and sends pt() and en() through CensusModel.tj(en, kv).
 */
package com.galnotec.census.aspect;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.PointTraceNew;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.ConstructorSignature;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class PointAspectNew {
	private static final String POINTCUT_METHOD =
			"execution(@com.galnotec.census.annotation.PointTraceNew * *(..))";

	private static final String POINTCUT_CONSTRUCTOR =
			"execution(@com.galnotec.census.annotation.PointTraceNew *.new(..))";

	@Pointcut(POINTCUT_METHOD)
	public void methodAnnotatedWithPointTrace() {}

	@Pointcut(POINTCUT_CONSTRUCTOR)
	public void constructorAnnotatedPointTrace() {}

	@Before("methodAnnotatedWithPointTrace() || constructorAnnotatedPointTrace()")
	public void beforeJoinPoint(final JoinPoint joinPoint) {
		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean error) {
				// Picks the constructor or the method carrying PointTraceNew, since join points
				// for the two kinds expose different signature types.
				AnnotatedElement method = joinPoint.getSignature() instanceof ConstructorSignature
						? ((ConstructorSignature) joinPoint.getSignature()).getConstructor()
						: ((MethodSignature) joinPoint.getSignature()).getMethod();
				PointTraceNew pointTrace = method.getAnnotation(PointTraceNew.class);
				// pt() fills tj's first parameter and en() its second, so they reach
				// ANNModel.sendEvent in that order.
				CensusModel.getInstance().tj(pointTrace.pt(), pointTrace.en());
			}
		});
	}
}
