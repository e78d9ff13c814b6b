/*
 * Tests ValidationAspect by weaving it with AspectJProxyFactory around an inner Service whose
 * getValidator returns the validators given to proxy. Every validator and process append to the
 * shared calls list, so the list records the call order. The tests show that validators run in
 * list order before process, and that a ValidateException from one stops the rest and reaches the
 * caller with its code.
 */
package com.renvazo.core.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.renvazo.core.EcommService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;

public class ValidationAspectTest {

	/**
	 * JUnit makes a new instance for each test, so each test starts with an empty list.
	 */
	private final List<String> calls = new ArrayList<>();
	private final Input input = new Input();

	@Test
	public void validatorsRunInOrderBeforeProcess() {
		EcommService<Input, String> service = proxy(validator("first"), validator("second"));
		assertEquals("done", service.process(input));
		assertEquals(Arrays.asList("first", "second", "process"), calls);
	}

	@Test
	public void failingValidatorStopsTheCall() {
		// ValidatorComponent is written as a lambda, taking the input model.
		ValidatorComponent failing = inputModel -> {
			calls.add("failing");
			throw new ValidateException("CODE");
		};
		EcommService<Input, String> service = proxy(validator("first"), failing, validator("second"));
		try {
			service.process(input);
			fail("expected ValidateException");
		} catch (ValidateException e) {
			assertEquals("CODE", e.getErrorCode());
		}
		// Neither the later validator nor process ran.
		assertEquals(Arrays.asList("first", "failing"), calls);
	}

	private ValidatorComponent validator(String name) {
		return inputModel -> {
			// Checks that the aspect passes each validator the very object given to process.
			assertSame(input, inputModel);
			calls.add(name);
		};
	}

	private EcommService<Input, String> proxy(ValidatorComponent... validators) {
		// Service is an inner class, so it can write to this test's calls list.
		AspectJProxyFactory factory = new AspectJProxyFactory(new Service(Arrays.asList(validators)));
		factory.addAspect(ValidationAspect.class);
		return factory.getProxy();
	}

	static class Input extends InputModel {
		private static final long serialVersionUID = 1L;
	}

	class Service implements EcommService<Input, String> {

		private final List<ValidatorComponent> validators;

		Service(List<ValidatorComponent> validators) {
			this.validators = validators;
		}

		@Override
		public String process(Input in) {
			calls.add("process");
			return "done";
		}

		@Override
		public List<ValidatorComponent> getValidator() {
			return validators;
		}
	}
}
