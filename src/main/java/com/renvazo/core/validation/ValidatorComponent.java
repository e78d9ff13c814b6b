package com.renvazo.core.validation;

/**
 * A check run on a service's input before the service processes it; it may also fill defaults.
 */
public interface ValidatorComponent {

	void preProcess(InputModel inputModel);
}
