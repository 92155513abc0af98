/*
 * Compares two properties for equality by giving PropertyExpression the = operator.
 */
package com.base.common.model;

public class EqPropertyExpression extends PropertyExpression {

	public EqPropertyExpression(String propertyName,
			String otherPropertyName) {
		super(propertyName, otherPropertyName);
	}

	String getOp() {
		return "=";
	}
}
