package com.renvazo.core.validation;

import java.io.Serializable;

/**
 * The output of a service.
 */
public abstract class OutputModel implements Serializable {

	private static final long serialVersionUID = 1L;
}
