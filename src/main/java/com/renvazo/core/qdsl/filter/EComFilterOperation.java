package com.renvazo.core.qdsl.filter;

/**
 * The comparison of one filter clause, bound from JSON by name; the symbol is its token in the filter
 * string.
 */
public enum EComFilterOperation {

	EQUALS("="),
	NOT_EQUALS("!="),
	EQUALS_IGNORECASE("ieq"),
	GREATERTHAN(">"),
	LESSTHAN("<"),
	GREATHERTHANEQUAL(">="),
	LESSTHANEQUAL("<="),
	LIKE("like");

	private final String symbol;

	EComFilterOperation(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}
}
