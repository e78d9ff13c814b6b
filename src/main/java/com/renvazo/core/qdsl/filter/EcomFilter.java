/*
 * Holds one filter clause as a serializable bean, filled from JSON through the no-argument
 * constructor and setters, or built with the three-argument constructor. EcomPredicatesBuilder
 * writes it as field symbol "value" and passes the value through String.valueOf, so a null value
 * is written as the text null.
 */
package com.renvazo.core.qdsl.filter;

import java.io.Serializable;

/**
 * One filter clause: a dotted property path, an operation and a value.
 */
public class EcomFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String field;
	private EComFilterOperation operation;
	private Object value;

	public EcomFilter() {
	}

	public EcomFilter(String field, EComFilterOperation operation, Object value) {
		this.field = field;
		this.operation = operation;
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public EComFilterOperation getOperation() {
		return operation;
	}

	public void setOperation(EComFilterOperation operation) {
		this.operation = operation;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
