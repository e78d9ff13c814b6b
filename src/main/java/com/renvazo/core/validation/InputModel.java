package com.renvazo.core.validation;

import java.io.Serializable;

/**
 * The input of a service.
 */
public abstract class InputModel implements Serializable {

	private static final long serialVersionUID = 1L;
}
