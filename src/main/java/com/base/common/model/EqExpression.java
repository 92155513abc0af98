/*
 * Equality criterion: SimpleExpression takes the property, value and optional ignoreCase, and this
 * class supplies the = operator.
 */
package com.base.common.model;

public class EqExpression extends SimpleExpression {
	public EqExpression(String propertyName, Object value, boolean ignoreCase) {
		super(propertyName, value, ignoreCase);
	}

	public EqExpression(String propertyName, Object value) {
		super(propertyName, value);
	}

	String getOp() {
		return "=";
	}
}
