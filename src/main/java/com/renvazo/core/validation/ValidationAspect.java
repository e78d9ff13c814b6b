package com.renvazo.core.validation;

import com.renvazo.core.EcommService;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

/**
 * Runs a service's validators, in list order, on its input before {@link EcommService#process} runs;
 * a validator's exception stops the call.
 */
@Aspect
@Component
public class ValidationAspect {

	@Around("execution(* com.renvazo.core.EcommService+.process(..))")
	public Object validate(ProceedingJoinPoint joinPoint) throws Throwable {
		InputModel input = (InputModel) joinPoint.getArgs()[0];
		for (ValidatorComponent validator : ((EcommService<?, ?>) joinPoint.getTarget()).getValidator()) {
			validator.preProcess(input);
		}
		return joinPoint.proceed();
	}
}
